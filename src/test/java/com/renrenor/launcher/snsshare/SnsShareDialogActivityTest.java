/*
 * Robolectric tests that open SnsShareDialogActivity with the extras the boost screen's share item
 * passes, after registering fake ACTION_SEND text/plain handlers with the shadowed package
 * manager. With two or more handlers the grid lists each one and then a QR cell. Tapping a handler
 * sends the message straight to that package, and tapping the QR cell starts QRCodeActivity. With
 * fewer than two handlers the activity shows no grid and hands the message to a system chooser
 * during setup. Each test must register its handlers before calling open(), because open() runs
 * the whole launch.
 */
package com.renrenor.launcher.snsshare;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cydanex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share dialog as the menu's share item opens it, and the QR screen it leads to. */
@RunWith(RobolectricTestRunner.class)
public class SnsShareDialogActivityTest {

    /**
     * Robolectric resets this application for every test, so the handlers registered and the
     * started activities recorded never carry over between tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The Intent BoostMainActivity's share item sends. */
    private SnsShareDialogActivity open() {
        Intent share = new Intent(app, SnsShareDialogActivity.class);
        // The message and subject come from resources, and the tests compare against their English
        // texts.
        share.putExtra("extra_sns_message", app.getString(R.string.boost_share_message));
        share.putExtra("extra_sns_subject", app.getString(R.string.boost_share_title));
        // setup() drives create, start and resume, so the grid already exists or the activity is
        // already finishing when this returns.
        return Robolectric.buildActivity(SnsShareDialogActivity.class, share).setup().get();
    }

    /** An installed app that takes a shared text. */
    private void shareTarget(String pkg, String label) {
        // Both activityInfo and its applicationInfo carry the package, and nonLocalizedLabel lets
        // loadLabel return the label with no resources behind it.
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = pkg;
        target.activityInfo.name = pkg + ".Share";
        target.activityInfo.applicationInfo = new ApplicationInfo();
        target.activityInfo.applicationInfo.packageName = pkg;
        target.nonLocalizedLabel = label;
        // A handler is registered only for an ACTION_SEND intent typed text/plain, so the
        // activity's query must use that action and type to see it.
        shadowOf(app.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
    }

    private static String label(GridView grid, int position) {
        // A null convertView makes the adapter inflate a fresh cell, so no layout pass is needed
        // before reading its label.
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.app_label)).getText().toString();
    }

    private static void tap(GridView grid, int position) {
        ListAdapter adapter = grid.getAdapter();
        // performItemClick calls the grid's item click listener with the position and id, as a tap
        // would.
        grid.performItemClick(adapter.getView(position, null, grid), position, adapter.getItemId(position));
    }

    @Test
    public void listsTheTextTargetsAndAQrCellAndTappingOneSendsTheMessageToIt() {
        shareTarget("com.example.mail", "Mail");
        shareTarget("com.example.chat", "Chat");
        shareTarget("com.example.notes", "Notes");
        SnsShareDialogActivity dialog = open();
        GridView grid = (GridView) dialog.findViewById(R.id.gridView);
        // Three handlers plus the QR cell make 4, and the handlers keep their registration order:
        // Mail at 0, Chat at 1, Notes at 2, QR at 3.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("Mail", label(grid, 0));
        assertEquals("Notes", label(grid, 2));
        assertEquals("QR code", label(grid, 3));
        // With three handlers the dialog stays open and waits for a choice.
        assertFalse(dialog.isFinishing());

        tap(grid, 1);
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The intent names Chat's package itself, so no chooser appears.
        assertEquals("com.example.chat", sent.getPackage());
        assertEquals("text/plain", sent.getType());
        assertEquals("I just sped up my phone with Booster.", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Share Booster", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void theQrCellOpensTheQrScreenWhoseBackFinishes() {
        shareTarget("com.example.mail", "Mail");
        shareTarget("com.example.chat", "Chat");
        SnsShareDialogActivity dialog = open();
        // With two handlers, Mail sits at 0 and Chat at 1, so the QR cell is at 2.
        tap((GridView) dialog.findViewById(R.id.gridView), 2);
        Intent qr = shadowOf(dialog).getNextStartedActivity();
        assertEquals(QRCodeActivity.class.getName(), qr.getComponent().getClassName());
        assertTrue(dialog.isFinishing());

        // The QR screen is built from the exact intent the dialog started, so it gets whatever
        // extras the dialog put on it.
        Activity qrScreen = Robolectric.buildActivity(QRCodeActivity.class, qr).setup().get();
        qrScreen.findViewById(R.id.back).performClick();
        assertTrue(qrScreen.isFinishing());
    }

    @Test
    public void withFewerThanTwoTargetsItSharesAtOnceAndFinishes() {
        shareTarget("com.example.mail", "Mail");
        SnsShareDialogActivity dialog = open();
        // With one handler the dialog finishes inside setup() and never shows its grid.
        assertTrue(dialog.isFinishing());
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent travels inside the chooser as EXTRA_INTENT, and the subject becomes the
        // chooser's EXTRA_TITLE.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("I just sped up my phone with Booster.", shared.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Share Booster", chooser.getStringExtra(Intent.EXTRA_TITLE));
    }
}
