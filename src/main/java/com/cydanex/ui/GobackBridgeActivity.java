/*
 * Opens BoostMainActivity in a new task placed above home, clearing activities above it and
 * carrying over this activity's extras, then finishes even if the launch throws.
 */
package com.cydanex.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 启动BoostMainActivity(带上本Intent的extras)后立即结束自己
 */
public class GobackBridgeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, BoostMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        try {
            Intent incoming = getIntent();
            // Extras are copied only when present.
            if (incoming != null && incoming.getExtras() != null) {
                intent.putExtras(incoming.getExtras());
            }
            startActivity(intent);
        } catch (Exception e) {
            // do nothing
        }
        finish();
    }
}
