package com.cydanex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.apusapps.launcher.cpu.CpuConsumingApps;
import com.cydanex.HostApps;
import com.cydanex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: the list of CPU-hungry apps (issue 12). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostApps.class)
public class CpuConsumingListActivityTest {

    /**
     * Nothing in the build fills CpuConsumingApps (its writer, a CPU monitor, is missing), so the
     * test puts the packages into its holder as that monitor would.
     */
    @SuppressWarnings("unchecked")
    private static void hold(String... pkgs) throws Exception {
        Field field = CpuConsumingApps.class.getDeclaredField("packages");
        field.setAccessible(true);
        Collections.addAll((List<String>) field.get(null), pkgs);
    }

    @Before
    public void setUp() {
        HostApps.clear();
        CpuConsumingApps.reset();
    }

    @After
    public void tearDown() {
        CpuConsumingApps.reset();
    }

    /** No starter exists: the screen opened by its component, once its list has loaded. */
    private static CpuConsumingListActivity open() throws InterruptedException {
        CpuConsumingListActivity a = Robolectric.buildActivity(CpuConsumingListActivity.class).setup().get();
        for (int i = 0; i < 40 && a.findViewById(R.id.loading_view).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return a;
    }

    /** A tap on row i; the next tap is taken 400 ms later, when the click guard lets go. */
    private static void tap(CpuConsumingListActivity a, int i) {
        ListView list = (ListView) a.findViewById(R.id.listView_white);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static boolean ticked(CpuConsumingListActivity a, int i) {
        ListView list = (ListView) a.findViewById(R.id.listView_white);
        return ((CheckBox) ((LinearLayout) list.getAdapter().getView(i, null, list)).getChildAt(2)).isChecked();
    }

    private static boolean performEnabled(CpuConsumingListActivity a) {
        return a.findViewById(R.id.btn_perform).isEnabled();
    }

    @Test
    public void listsTheHeldAppsCheckedAndOpensEachCheckedAppsPage() throws Exception {
        HostApps.run("com.example.game", "Game", 0, false);
        HostApps.run("com.example.video", "Video", 0, false);
        hold("com.example.game", "com.example.video");
        CpuConsumingListActivity a = open();

        ListView list = (ListView) a.findViewById(R.id.listView_white);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Game", ((TextView) ((LinearLayout) row).getChildAt(1)).getText().toString());
        assertTrue(ticked(a, 0));
        assertTrue(ticked(a, 1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_layout).getVisibility());
        assertTrue(performEnabled(a));

        tap(a, 0);
        assertFalse(ticked(a, 0));
        assertTrue(performEnabled(a)); // one app is still checked
        a.findViewById(R.id.btn_perform).performClick();

        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, page.getAction());
        assertEquals(Uri.fromParts("package", "com.example.video", null), page.getData());
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_USER_ACTION
                | Intent.FLAG_ACTIVITY_NO_ANIMATION;
        assertEquals(flags, page.getFlags() & flags);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(CpuConsumingApps.getPackages());
        assertTrue(a.isFinishing());
    }

    @Test
    public void tapsToggleAndTheButtonFollowsTheCount() throws Exception {
        hold("com.example.game", "com.example.video");
        CpuConsumingListActivity a = open();
        View right = a.findViewById(R.id.right_btn);

        tap(a, 0);
        assertEquals(View.INVISIBLE, right.getVisibility());
        tap(a, 1);
        assertFalse(ticked(a, 1));
        assertFalse(performEnabled(a));
        assertEquals(View.VISIBLE, right.getVisibility());
        tap(a, 1);
        assertTrue(ticked(a, 1));
        assertTrue(performEnabled(a));

        // a second tap within 400 ms is dropped
        ListView list = (ListView) a.findViewById(R.id.listView_white);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(ticked(a, 0));
    }

    @Test
    public void withNothingHeldItShowsTheHintAndBackFinishes() throws Exception {
        CpuConsumingListActivity a = open();
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_layout).getVisibility());
        assertEquals(0, ((ListView) a.findViewById(R.id.listView_white)).getAdapter().getCount());

        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
