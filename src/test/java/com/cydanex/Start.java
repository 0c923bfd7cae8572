/*
 * Resolves the launcher Intent from the package manager, turns its component class name into an
 * Activity class and drives that activity through setup. It then pumps the main looper in 50 ms
 * real-time steps for about two seconds so that background work can post its results, and then
 * walks the view tree depth first.
 */
package com.cydanex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on its host (Robolectric): launches the manifest's launcher activity through the
 * Application, as Android does, lets the main looper run and prints the texts the screen shows.
 * A few apps run beside it, as on a device. Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApps.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Memory values are in kilobytes; each call adds a background process with the next pid.
        HostApps.run("com.example.mail", "Mail", 52000, false);
        HostApps.run("com.example.maps", "Maps", 148000, false);
        HostApps.run("com.example.music", "Music", 87000, false);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Forty rounds of sleep plus idle: the sleep lets worker threads finish, and the idle runs
        // whatever they posted to the main looper.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + cls.getName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view prunes its whole subtree; isShown is false for all of its descendants as
        // well, so nothing visible is lost.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
