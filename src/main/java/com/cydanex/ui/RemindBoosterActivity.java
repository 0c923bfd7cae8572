/*
 * Reminder dialog offering to open BoostMainActivity, showing one of three randomly chosen sets of
 * title, message and button text. The booster button launches BoostMainActivity in a new task with
 * extra_from set to 1 and closes the dialog. Any other way out counts as a cancel and is reported
 * by an update on MonitorContract.REMIND_URI with empty values.
 */
package com.cydanex.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cydanex.R;
import com.cydanex.monitor.MonitorContract;

import java.util.Random;

/**
 * 是否进入任务管理的提醒对话框
 */
public class RemindBoosterActivity extends Activity implements View.OnClickListener {

    private TextView boosterButton;
    /**
     * Set only by the booster button; onDestroy skips the cancel update when it is true.
     */
    private boolean boosterClicked;
    private TextView titleView;
    private TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remind_boost_dialog_layout);
        boosterButton = (TextView) findViewById(R.id.btn_booster);
        titleView = (TextView) findViewById(R.id.textView_title);
        messageView = (TextView) findViewById(R.id.textView_message);
        boosterButton.setOnClickListener(this);
        Random random = new Random();
        // nextInt(3) - 1 gives -1, 0 or 1 with equal chance: 0 picks the test_3 texts, 1 the
        // test_2 texts, and -1 falls to default with the test_4 texts.
        int type = random.nextInt(3) - 1;
        switch (type) {
            case 0:
                titleView.setText(R.string.remind_boost_dialog_title_test_3);
                messageView.setText(R.string.remind_boost_dialog_msg_test_3);
                boosterButton.setText(R.string.remind_boost_dialog_btn_booster_test_3);
                break;
            case 1:
                titleView.setText(R.string.remind_boost_dialog_title_test_2);
                messageView.setText(R.string.remind_boost_dialog_msg_test_2);
                boosterButton.setText(R.string.remind_boost_dialog_btn_booster_test_2);
                break;
            case 2:
                titleView.setText(R.string.remind_boost_dialog_title_test_4);
                messageView.setText(R.string.remind_boost_dialog_msg_test_4);
                boosterButton.setText(R.string.remind_boost_dialog_btn_booster_test_4);
                break;
            default:
                titleView.setText(R.string.remind_boost_dialog_title_test_4);
                messageView.setText(R.string.remind_boost_dialog_msg_test_4);
                boosterButton.setText(R.string.remind_boost_dialog_btn_booster_test_4);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_booster://进入任务管理界面
                boosterClicked = true;
                Intent intent = new Intent(this, BoostMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("extra_from", 1);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the dialog; because boosterClicked stays false, onDestroy sends the same
        // update again, so a back press reports twice.
        super.onBackPressed();
        ContentResolver resolver = getContentResolver();
        ContentValues values = new ContentValues();
        // The update carries no column values; only the call on REMIND_URI reaches the provider.
        resolver.update(MonitorContract.REMIND_URI, values, null, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭对话框的操作，都认为用户取消了
        if (!boosterClicked) {
            ContentResolver resolver = getContentResolver();
            ContentValues values = new ContentValues();
            resolver.update(MonitorContract.REMIND_URI, values, null, null);
        }
    }

}
