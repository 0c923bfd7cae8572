// Stand-in for the notification box screen: a plain, empty activity that opens and closes on back.
package org.galvalor.notification.box.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class NotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
