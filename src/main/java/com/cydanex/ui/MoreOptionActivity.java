/*
 * Settings screen whose back, rate-us and feedback views all go through one onClick: back
 * finishes, rate-us shows a rate dialog that is built on the first tap and reused on later taps,
 * and feedback opens FeedbackActivity. onDestroy dismisses the dialog.
 */
package com.cydanex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.apusapps.tools.booster.util.ToastUtils;
import com.cydanex.R;
import com.cydanex.dialog.RateDialog;
import com.cydanex.feedback.FeedbackActivity;

public class MoreOptionActivity extends Activity implements View.OnClickListener {

    private RateDialog rateDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_more_option_activity);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.rate_us).setOnClickListener(this);
        findViewById(R.id.feedback).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                finish();
                break;
            }
            case R.id.rate_us: {
                if (rateDialog == null) {
                    rateDialog = new RateDialog(this);
                }
                ToastUtils.showDialog(rateDialog);
                break;
            }
            case R.id.feedback: {
                // The intent names FeedbackActivity through the application context, but this
                // activity starts it, so no NEW_TASK flag is needed.
                startActivity(new Intent(getApplicationContext(), FeedbackActivity.class));
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // rateDialog is still null here if the rate button was never tapped.
        ToastUtils.dismissDialog(rateDialog);
    }
}
