/*
 * Opens MoreOptionActivity by an explicit intent and drives its rate, feedback and back buttons.
 * The second test checks that building and tearing down the screen, with no clicks, never shows a
 * dialog.
 */
package com.cydanex.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.cydanex.R;
import com.cydanex.dialog.RateDialog;
import com.cydanex.feedback.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The more-options screen as the menu's item 11 opens it. */
@RunWith(RobolectricTestRunner.class)
public class MoreOptionActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<MoreOptionActivity> open() {
        // setup() carries the screen through create, start and resume, so its buttons can be
        // clicked.
        return Robolectric.buildActivity(MoreOptionActivity.class, new Intent(app, MoreOptionActivity.class)).setup();
    }

    @Test
    public void rateShowsTheDialogUntilCloseFeedbackOpensTheFormBackFinishes() {
        ActivityController<MoreOptionActivity> controller = open();
        MoreOptionActivity screen = controller.get();

        screen.findViewById(R.id.rate_us).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateDialog);
        assertTrue(rate.isShowing());

        screen.findViewById(R.id.feedback).performClick();
        Intent feedback = shadowOf(screen).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // Building FeedbackActivity from the captured intent checks that it can be created from
        // what the screen sent.
        Robolectric.buildActivity(FeedbackActivity.class, feedback).setup();

        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
        // Tearing the screen down must also dismiss the rate dialog that is still open on top of
        // it.
        controller.pause().stop().destroy();
        assertFalse(rate.isShowing());
    }

    @Test
    public void closingWithoutRatingShowsNoDialog() {
        open().pause().stop().destroy();
        // getLatestDialog is null only if nothing was shown in this test, so the lifecycle alone
        // opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
