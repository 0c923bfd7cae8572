/*
 * A confirm dialog whose content is built by a separate init call rather than the constructor.
 * Callers must call init before show and before setLeftButton or setRightButton, which use the
 * buttons that init creates. Each setter sets a text and a listener, and neither one dismisses the
 * dialog.
 */
package com.cydanex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cydanex.R;

/**
 * A two-button confirm dialog. The buttons carry the ids R.id.btn_left and R.id.btn_right, and a
 * click hands the button itself to the listener, so one listener can serve both.
 */
public class CommonDialog extends Dialog {

    /**
     * Null until init runs, so the setters throw NullPointerException if called before it.
     */
    private Button leftButton;
    private Button rightButton;

    public CommonDialog(Context context) {
        super(context);
    }

    /**
     * Builds the content. Called once, right after the constructor.
     */
    public void init() {
        // Must come before setContentView. Calling init a second time would request the feature
        // after the content is set, and that throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(getContext());
        root.setPadding(pad, pad, pad, pad);
        leftButton = new Button(getContext());
        leftButton.setId(R.id.btn_left);
        rightButton = new Button(getContext());
        rightButton.setId(R.id.btn_right);
        // Zero width with weight 1 splits the row equally between the two buttons; one params
        // object serves both because neither button changes it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
        root.addView(leftButton, params);
        root.addView(rightButton, params);
        setContentView(root);
    }

    public void setLeftButton(int textResId, View.OnClickListener l) {
        leftButton.setText(textResId);
        leftButton.setOnClickListener(l);
    }

    public void setRightButton(int textResId, View.OnClickListener l) {
        rightButton.setText(textResId);
        rightButton.setOnClickListener(l);
    }
}
