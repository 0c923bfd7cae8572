// Stand-in for the locker SDK's host screen: a plain activity that opens and closes.
package org.galvalor.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class DismissActivity extends Activity implements View.OnClickListener {

    /** The live instance, so dismiss() can close it from outside. */
    private static WeakReference<DismissActivity> current;

    /** Opens the screen. Callers pass the application context, so it goes into a new task. */
    public static void start(Context context) {
        Intent intent = new Intent(context, DismissActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Closes the live screen, if there is one. */
    public static void dismiss() {
        DismissActivity activity = current != null ? current.get() : null;
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = new WeakReference<DismissActivity>(this);
        // A tap anywhere closes the screen, like the back key.
        FrameLayout root = new FrameLayout(this);
        root.setOnClickListener(this);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (current != null && current.get() == this) {
            current = null;
        }
    }
}
