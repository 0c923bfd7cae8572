/*
 * Builds a title-less dialog in code: a close icon at the top, a title, a message, and a row of
 * two buttons aligned to the end. All three controls share one click handler, which always
 * dismisses the dialog first and then passes the view id to the listener, except for close. The
 * listener is a public field read at click time, so it can be set any time before the user taps.
 */
package com.cydanex.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydanex.R;

/**
 * Asks the user to turn on the app's accessibility service for automatic boosting. The content is
 * built in the constructor, so its views can be found before show(). Cancel (R.id.btn_cancel) and
 * enable (R.id.btn) close the dialog and report their id to the listener; close (R.id.btn_close)
 * only closes it.
 */
public class AuthDialog extends Dialog implements View.OnClickListener {

    /**
     * May stay null; clicks then only dismiss the dialog.
     */
    public Listener listener;

    public AuthDialog(Activity activity) {
        super(activity);
        // Must come before setContentView, which runs at the end of the constructor; requesting a
        // window feature after the content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This is 16 dp in pixels, for example 32 at density 2.0; half of it is used for vertical
        // spacing.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad / 2, pad, pad / 2);

        ImageView close = new ImageView(activity);
        close.setId(R.id.btn_close);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(this);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.END;
        root.addView(close, closeParams);

        TextView title = new TextView(activity);
        title.setText(R.string.auth_dialog_title);
        title.setTextSize(18);
        root.addView(title);

        TextView message = new TextView(activity);
        message.setText(R.string.auth_dialog_message);
        message.setPadding(0, pad / 2, 0, pad);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        buttons.addView(newButton(R.id.btn_cancel, R.string.auth_dialog_not_now));
        buttons.addView(newButton(R.id.btn, R.string.label_turn_on));
        root.addView(buttons);

        setContentView(root);
    }

    /**
     * Each button gets this dialog as its click handler, so onClick sees every button and tells
     * them apart by id.
     */
    private Button newButton(int id, int text) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        button.setOnClickListener(this);
        return button;
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog is already closed even if the listener throws.
        dismiss();
        if (v.getId() != R.id.btn_close && listener != null) {
            listener.onButtonClick(v.getId());
        }
    }

    public interface Listener {
        void onButtonClick(int id);
    }
}
