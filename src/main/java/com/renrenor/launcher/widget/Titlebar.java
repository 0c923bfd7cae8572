/*
 * A title bar that inflates the titlebar layout into itself and reads the Titlebar styleable by
 * raw index. Index 1 sets the title, 2 the background color, 3 the right button text, 4 hides the
 * back view, and 5 and 0 supply the setting and more images. Every view is null-checked before
 * use, except title in setBackIconVisible. The setters adjust the title, back icon, background and
 * the setting and more buttons after construction.
 */
package com.renrenor.launcher.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrenor.tools.booster.R;
import com.renrenor.tools.booster.util.DisplayUtil;

public class Titlebar extends LinearLayout {

    private TextView title;
    private ImageView backIcon;
    private LinearLayout titlebarLayout;
    private TextView rightBtn;
    private LinearLayout settingLayout;
    private LinearLayout moreLayout;

    public Titlebar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Titlebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The indices read below are positions within R.styleable.Titlebar, so reordering its
        // attributes changes which value each index reads.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Titlebar, defStyleAttr, 0);
        inflate(getContext(), com.cydanex.R.layout.titlebar, this);
        title = (TextView) findViewById(com.facebook.ads.R.id.title);
        backIcon = (ImageView) findViewById(com.cydanex.R.id.back_icon);
        titlebarLayout = (LinearLayout) findViewById(com.cydanex.R.id.titlebar_layout);
        rightBtn = (TextView) findViewById(com.cydanex.R.id.right_btn);
        settingLayout = (LinearLayout) findViewById(com.cydanex.R.id.setting);
        moreLayout = (LinearLayout) findViewById(com.cydanex.R.id.more);


        String titleStr = a.getString(1);
        // With no title text the view becomes INVISIBLE rather than GONE, so it keeps its space.
        if (title != null) {
            if (!TextUtils.isEmpty(titleStr)) {
                title.setText(titleStr);
            } else {
                title.setVisibility(INVISIBLE);
            }
        }
        if (titlebarLayout != null) {
            // A color of 0 is treated as unset and keeps the layout's background.
            int bgColor = a.getColor(2, 0);
            if (bgColor != 0) {
                titlebarLayout.setBackgroundColor(bgColor);
            }
        }
        boolean hideBack = a.getBoolean(4, false);
        View backView = findViewById(com.cydanex.R.id.back);
        if (backView != null) {
            backView.setVisibility(hideBack ? GONE : VISIBLE);
        }
        if (title != null) {
            // Left padding is 16dp when the back view is hidden and 5dp when it is shown, matching
            // setBackIconVisible.
            title.setPadding(DisplayUtil.dip2px(context, hideBack ? 16.0F : 5.0F), 0, 0, 0);
        }

        if (rightBtn != null) {
            String rightBtnText = a.getString(3);
            if (!TextUtils.isEmpty(rightBtnText)) {
                rightBtn.setVisibility(VISIBLE);
                rightBtn.setText(rightBtnText);
            } else {
                rightBtn.setVisibility(GONE);
            }
        }

        // The setting and more layouts are made visible only when an image resource is given;
        // otherwise their visibility is left as the layout set it.
        int rightImg2ResId = a.getResourceId(5, 0);
        if (rightImg2ResId > 0) {
            if (settingLayout != null) {
                settingLayout.setVisibility(VISIBLE);
            }
            ImageView settingImg = (ImageView) findViewById(com.cydanex.R.id.setting_img);
            if (settingImg != null) {
                settingImg.setImageResource(rightImg2ResId);
            }
        }
        int rightImg1ResId = a.getResourceId(0, 0);
        if (rightImg1ResId > 0) {
            if (moreLayout != null) {
                moreLayout.setVisibility(VISIBLE);
            }
            ImageView moreImg = (ImageView) findViewById(com.cydanex.R.id.more_img);
            if (moreImg != null) {
                moreImg.setImageResource(rightImg1ResId);
            }
        }
        a.recycle();
    }

    public void setSettingEnable(boolean enabled) {
        if (settingLayout != null) {
            settingLayout.setEnabled(enabled);
        }
    }

    public void setMoreEnable(boolean enabled) {
        if (moreLayout != null) {
            moreLayout.setEnabled(enabled);
        }
    }

    public void setSingleLineFlag(boolean isSingleLine) {
        // Passing false does nothing: it does not restore multi-line text. Exceptions are
        // swallowed.
        try {
            if (isSingleLine) {
                if (title != null) {
                    title.setSingleLine(true);
                    title.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        } catch (Exception e) {
        }
    }

    public void setTitleGravity(int gravity) {
        try {
            if (title != null) {
                title.setGravity(gravity);
            }
        } catch (Exception e) {
        }
    }

    public void setBackIconVisible(boolean visible) {
        if (backIcon != null) {
            backIcon.setVisibility(visible ? VISIBLE : GONE);
            // Padding here is 5dp when the icon is visible and 16dp when hidden, as in the
            // constructor. title is not null-checked, so it must exist whenever backIcon does.
            title.setPadding(DisplayUtil.dip2px(getContext(), visible ? 5.0F : 16.0F), 0, 0, 0);
        }
    }

    /**
     * Setting the text also makes the title visible, which undoes the INVISIBLE state set in the
     * constructor when no title was given.
     */
    public void setTitle(String txt) {
        if (title != null) {
            title.setVisibility(VISIBLE);
            title.setText(txt);
        }
    }

    /**
     * 设置标题的字体颜色
     */
    public void setTitleColor(int color) {
        if (title != null) {
            title.setTextColor(color);
        }
    }

    public void setTitleVisible(int visibility) {
        if (title != null) {
            title.setVisibility(visibility);
        }
    }

    public void setBackIcon(int resId) {
        if (backIcon != null) {
            backIcon.setImageResource(resId);
        }
    }

    public void setBackIconColorFilter(int color) {
        if (backIcon != null) {
            backIcon.setColorFilter(color);
        }
    }

    /**
     * Colors the inner titlebar_layout instead of this view; the outer view's own background is
     * left unchanged.
     */
    @Override
    public void setBackgroundColor(int color) {
        if (titlebarLayout != null) {
            titlebarLayout.setBackgroundColor(color);
        }
    }

    /**
     * false sets GONE, so the space is released as well.
     */
    public void setRightSettingBtnVisible(boolean visible) {
        if (settingLayout != null) {
            settingLayout.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
