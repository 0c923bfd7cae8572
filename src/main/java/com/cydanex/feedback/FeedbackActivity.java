/*
 * Lays out a title, a multi-line input and a Send button in code. Send trims the text, ignores
 * empty input, and starts a mailto SENDTO intent whose subject is built from the app name and
 * version and whose body is the text. The activity finishes only after a mail app has started;
 * otherwise it stays open with the text kept and shows a toast.
 */
package com.cydanex.feedback;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydanex.R;

/**
 * The feedback form of the More screen. Send hands the text to a mail app; nothing goes to a
 * server.
 */
public class FeedbackActivity extends Activity implements View.OnClickListener {

    /**
     * Set in onCreate and read in onClick, which cannot fire before onCreate has run.
     */
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText(R.string.label_feedback);
        title.setTextSize(20);
        root.addView(title);

        input = new EditText(this);
        input.setHint(R.string.feedback_hint);
        input.setMinLines(5);
        root.addView(input, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button send = new Button(this);
        send.setText(R.string.feedback_send);
        send.setOnClickListener(this);
        root.addView(send);

        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        String text = input.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            // Blank or whitespace-only input does nothing and shows no message.
            return;
        }
        // The bare mailto: data fills in no recipient, and SENDTO limits the choice to apps that
        // handle mailto.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_mail_subject,
                getString(R.string.app_name), getString(R.string.app_version)));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        try {
            startActivity(intent);
            // Finishes only after startActivity returns, so a failed start keeps the typed text on
            // screen.
            finish();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.feedback_no_mail_app, Toast.LENGTH_SHORT).show();
        }
    }
}
