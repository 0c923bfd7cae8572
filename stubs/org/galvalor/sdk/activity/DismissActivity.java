// Stand-in for the locker SDK's host screen: a plain activity that opens and closes.
package org.galvalor.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

public class DismissActivity extends Activity implements View.OnClickListener {

    /** Opens the screen. Callers pass the application context, so it goes into a new task. */
    public static void start(Context context) {
        Intent intent = new Intent(context, DismissActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tap anywhere closes the screen, like the back key.
        FrameLayout root = new FrameLayout(this);
        root.setOnClickListener(this);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
