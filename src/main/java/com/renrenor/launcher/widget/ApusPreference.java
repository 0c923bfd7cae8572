/*
 * A settings row that inflates preference_layout into itself and sets up the title, summary,
 * switch, divider, icon and right arrow from the Preference styleable attributes when it is built.
 * After that, the setters change the summary and switch state, and setEnabled also enables or
 * disables the switch. When the view is detached, the dialog held in the dialog field is
 * dismissed.
 */
package com.renrenor.launcher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.renrenor.tools.booster.R;

public class ApusPreference extends LinearLayout {

    private ImageView icon;
    private TextView title;
    private TextView summary;
    private Switch switchView;
    private View divider;
    private ImageView rightArrow;
    private View spinner;

    /**
     * Read in onDetachedFromWindow, where its alertDialog, if any, is dismissed when the row
     * leaves the window.
     */
    private AlertDialogController dialog;

    public ApusPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every attribute is read from this array before a.recycle() at the end of the
        // constructor, which must stay the last use.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Preference);
        // Passing this as the root attaches the inflated children, so the findViewById calls below
        // find them.
        inflate(context, com.cydanex.R.layout.preference_layout, this);
        title = (TextView) findViewById(com.facebook.ads.R.id.title);
        summary = (TextView) findViewById(org.galvalor.sdk.R.id.summary);
        switchView = (Switch) findViewById(com.cydanex.R.id.switch1);
        rightArrow = (ImageView) findViewById(com.cydanex.R.id.right_arrow);
        icon = (ImageView) findViewById(com.facebook.ads.R.id.icon);
        divider = findViewById(com.cydanex.R.id.divider);
        spinner = findViewById(com.cydanex.R.id.spinner);
        // A resource id of 0 means unset.
        int titleResid = a.getResourceId(R.styleable.Preference_prefTitle, 0);
        // The layout's title text is replaced only when a resource id is given.
        if (titleResid > 0) {
            title.setText(titleResid);
        }
        // A color of 0 is treated as unset, so a fully transparent color given here leaves the
        // layout's color in place.
        int titleTextColor = a.getColor(R.styleable.Preference_prefTitleColor, 0);
        if (titleTextColor != 0) {
            title.setTextColor(titleTextColor);
        }
        int summaryResid = a.getResourceId(R.styleable.Preference_prefSummary, 0);

        // The summary is made visible only when a resource is given; otherwise it keeps the
        // layout's visibility.
        if (summaryResid > 0) {
            summary.setVisibility(VISIBLE);
            summary.setText(summaryResid);
        }
        int summaryTextColor = a.getColor(R.styleable.Preference_prefSummaryColor, 0);
        if (summaryTextColor != 0) {
            summary.setTextColor(summaryTextColor);
        }

        boolean showSwitch = a.getBoolean(R.styleable.Preference_prefShowSwitch, false);
        // Without prefShowSwitch the switch is GONE and takes no space.
        switchView.setVisibility(showSwitch ? VISIBLE : GONE);
        switchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        boolean hideDivider = a.getBoolean(R.styleable.Preference_prefHideDivider, false);
        // The divider is shown unless prefHideDivider is true.
        divider.setVisibility(hideDivider ? GONE : VISIBLE);

        Drawable iconDrawable = a.getDrawable(R.styleable.Preference_prefIcon);
        if (iconDrawable != null) {
            icon.setVisibility(VISIBLE);
            icon.setImageDrawable(iconDrawable);
        }
        Drawable rightArrowDrawable = a.getDrawable(R.styleable.Preference_prefRightArrow);
        if (rightArrowDrawable != null) {
            rightArrow.setVisibility(VISIBLE);
            rightArrow.setImageDrawable(rightArrowDrawable);
        }

        a.recycle();
    }

    /**
     * When the state changes, CompoundButton.setChecked also calls any listener set through
     * setOnCheckedChangeListener.
     */
    public void setChecked(boolean checked) {
        if (switchView != null) {
            switchView.setChecked(checked);
        }
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        if (switchView != null) {
            switchView.setOnCheckedChangeListener(listener);
        }
    }

    public void setSummary(int resid) {
        if (summary != null) {
            // A resid of 0 or below, or an empty string in the other overload, is ignored: the
            // summary is neither hidden nor cleared, so the old text stays.
            if (resid > 0) {
                summary.setVisibility(VISIBLE);
                summary.setText(resid);
            }
        }
    }

    public void setSummary(String desc) {
        if (summary != null) {
            if (!TextUtils.isEmpty(desc)) {
                summary.setVisibility(VISIBLE);
                summary.setText(desc);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (switchView != null) {
            switchView.setEnabled(enabled);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (dialog != null) {
            if (dialog.alertDialog != null) {
                dialog.alertDialog.dismiss();
            }
        }
    }

    public Switch getSwitch() {
        return switchView;
    }
}
