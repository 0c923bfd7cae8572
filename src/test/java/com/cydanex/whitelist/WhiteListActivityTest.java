/*
 * Walks the ignore-list flow between BoostMainActivity, UserWhiteListActivity and
 * AddUserWhiteListActivity. The boost screen opens the user list for request 101, and the user
 * list opens the add screen for request 1. Each screen finishes with RESULT_OK and an intent
 * holding AddedList or RecoverList, which the test hands back with receiveResult. WhiteListStore
 * is the state they share, and the boost screen's rows change state by what the result lists.
 * Background loads are awaited by polling the main looper, and because a second click within 400
 * ms is dropped, the tests idle 400 ms between clicks that must both count.
 */
package com.cydanex.whitelist;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.apus.taskmanager.processclear.ProcessRunningInfo;
import com.cydanex.HostApps;
import com.cydanex.R;
import com.cydanex.taskmanager.WhiteListStore;
import com.cydanex.ui.BoostMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The white-list screens, started from the boost screen's white-list button, and the boost
 * screen's onActivityResult.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WhiteListActivityTest.SharedProcessApps.class)
public class WhiteListActivityTest {

    /** HostApps plus, when set, one process that three packages share. */
    @Implements(ActivityManager.class)
    public static class SharedProcessApps extends HostApps {
        /**
         * Packages of the one extra process; null adds none. Tests set it before the screens query
         * running processes.
         */
        static String[] shared;

        @Resetter
        public static void reset() {
            // Runs between tests so a shared process set by one test does not show up in the next;
            // clear() empties the HostApps state too.
            clear();
            shared = null;
        }

        @Implementation
        @Override
        protected List<RunningAppProcessInfo> getRunningAppProcesses() {
            // The extra process gets pid 2000, is named after its first package, lists all three
            // packages, and is appended to the list HostApps already built.
            List<RunningAppProcessInfo> list = super.getRunningAppProcesses();
            if (shared != null) {
                list.add(new RunningAppProcessInfo(shared[0], 2000, shared));
            }
            return list;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 80 × 25 ms, about 2 s, idling the main looper each round so posted work runs. The
        // final assert fails the test on timeout.
        for (int i = 0; i < 80 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The boost screen as the launcher starts it, after its scan and white-list check. */
    private BoostMainActivity boostScreen() throws InterruptedException {
        // The launcher's intent for this app, the way a user opens the boost screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        BoostMainActivity boost = Robolectric.buildActivity(BoostMainActivity.class, launch).setup().get();
        View button = boost.findViewById(R.id.btn_white_list);
        // Waits for exactly three rows; the four-app test relies on the white-listed Notes not
        // being a row.
        waitFor(() -> button.getVisibility() == View.VISIBLE && rows(boost).size() == 3);
        return boost;
    }

    private static List<ProcessRunningInfo> rows(BoostMainActivity boost) {
        Adapter adapter = ((AdapterView<?>) boost.findViewById(R.id.listview)).getAdapter();
        List<ProcessRunningInfo> rows = new ArrayList<>();
        // A null adapter gives an empty list, so waitFor can poll before the list is filled.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add((ProcessRunningInfo) adapter.getItem(i));
        }
        return rows;
    }

    private static ProcessRunningInfo rowOf(BoostMainActivity boost, String pkg) {
        for (ProcessRunningInfo info : rows(boost)) {
            if (info.packageName.equals(pkg)) {
                return info;
            }
        }
        // A missing package fails the test with its name as the message.
        throw new AssertionError(pkg);
    }

    private static int stateOf(BoostMainActivity boost, String pkg) {
        return rowOf(boost, pkg).state;
    }

    private static String tips(BoostMainActivity boost) {
        return ((TextView) boost.findViewById(R.id.tips)).getText().toString();
    }

    /** Clicks the white-list button and returns the intent it sent for result 101. */
    private static Intent openWhiteList(BoostMainActivity boost) {
        boost.findViewById(R.id.btn_white_list).performClick();
        IntentForResult sent = shadowOf(boost).getNextStartedActivityForResult();
        assertEquals(UserWhiteListActivity.class.getName(), sent.intent.getComponent().getClassName());
        assertEquals(101, sent.requestCode);
        return sent.intent;
    }

    private static <T extends AbsWhiteListActivity> T loaded(Class<T> cls, Intent intent) throws InterruptedException {
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        // The screens load their lists on loadTask, so the lists are read only after that load
        // ends.
        waitFor(() -> screen.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        return screen;
    }

    private static List<String> listed(AbsWhiteListActivity screen) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's items in list order, so the lists compared below are in screen
        // order.
        for (WhiteListItem item : screen.adapter.items) {
            names.add(item.packageName);
        }
        return names;
    }

    private static void tap(AbsWhiteListActivity screen, int position) {
        // No row view is passed; the screen reacts to the position alone.
        screen.listView.performItemClick(null, position, position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void removingAnAppFromTheWhiteListReselectsItOnTheBoostScreen() throws Exception {
        HostApps.run("com.example.mail", "Mail", 52000, false);
        HostApps.run("com.example.maps", "Maps", 148000, false);
        HostApps.run("com.example.music", "Music", 87000, false);
        HostApps.run("com.example.notes", "Notes", 0, false);
        // Notes was put in the white list earlier and is not running now.
        WhiteListStore.addToWhiteList(app, "com.example.notes");
        BoostMainActivity boost = boostScreen();
        assertEquals("3 apps selected", tips(boost));
        // Unticking Maps on the boost screen puts it in the white list.
        AdapterView<?> cells = boost.findViewById(R.id.listview);
        // Maps' index in the adapter serves both to pick the child to click and as the position.
        int maps = rows(boost).indexOf(rowOf(boost, "com.example.maps"));
        cells.performItemClick(cells.getChildAt(maps), maps, maps);
        shadowOf(Looper.getMainLooper()).idle();
        // Once unticked, Maps' row state becomes 103 and the selected count drops from 3 to 2.
        assertEquals(103, stateOf(boost, "com.example.maps"));
        assertEquals("2 apps selected", tips(boost));
        // Lets the 400 ms click guard lapse so the white-list button click is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        Intent opened = openWhiteList(boost);
        UserWhiteListActivity screen = loaded(UserWhiteListActivity.class, opened);
        assertEquals("Ignore list", text(screen, R.id.title));
        // Both white-listed apps are listed, including Notes, which has no row on the boost
        // screen.
        assertEquals(Arrays.asList("com.example.maps", "com.example.notes"), listed(screen));
        assertEquals("Remove", text(screen, R.id.btn_perform));
        // No row is selected yet, so Remove starts disabled.
        assertFalse(screen.performButton.isEnabled());

        tap(screen, 0);
        assertEquals("1 selected", text(screen, R.id.white_list_summary));
        assertTrue(screen.performButton.isEnabled());
        // The right button hides once something is selected.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.right_btn).getVisibility());
        tap(screen, 1); // within 400 ms of the last tap: dropped
        assertEquals("1 selected", text(screen, R.id.white_list_summary));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        tap(screen, 1);
        assertEquals("2 selected", text(screen, R.id.white_list_summary));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        // Removes both selected apps from WhiteListStore and returns them as RecoverList. Nothing
        // was added in this visit, so AddedList is absent.
        screen.performButton.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Arrays.asList(), WhiteListStore.getWhiteList(app));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Arrays.asList("com.example.maps", "com.example.notes"),
                result.getStringArrayListExtra("RecoverList"));
        assertNull(result.getStringArrayListExtra("AddedList"));

        // The boost screen matches the result to its own request intent. Maps returns to state 101
        // and counts as selected again, 2 + 1 = 3, while Notes, having no row, changes nothing.
        shadowOf(boost).receiveResult(opened, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(101, stateOf(boost, "com.example.maps"));
        assertEquals(3, rows(boost).size());
        assertEquals("3 apps selected", tips(boost));
    }

    @Test
    public void addingFromAnEmptyListIgnoresTheAppOnTheBoostScreen() throws Exception {
        HostApps.run("com.example.mail", "Mail", 52000, false);
        HostApps.run("com.example.maps", "Maps", 148000, false);
        HostApps.run("com.example.music", "Music", 87000, false);
        BoostMainActivity boost = boostScreen();
        assertEquals("3 apps selected", tips(boost));

        Intent opened = openWhiteList(boost);
        UserWhiteListActivity screen = loaded(UserWhiteListActivity.class, opened);
        // With an empty store the hint shows and the perform button reads Add instead of Remove.
        assertEquals("No apps in the ignore list", text(screen, R.id.empty_view));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
        assertEquals("Add", text(screen, R.id.btn_perform));
        screen.performButton.performClick();
        IntentForResult sent = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AddUserWhiteListActivity.class.getName(), sent.intent.getComponent().getClassName());
        // The add screen is opened for request 1, not 101.
        assertEquals(1, sent.requestCode);

        AddUserWhiteListActivity add = loaded(AddUserWhiteListActivity.class, sent.intent);
        assertEquals("Add to ignore list", text(add, R.id.title));
        // Music's index is looked up, so the test does not depend on the add screen's order.
        int music = listed(add).indexOf("com.example.music");
        tap(add, music);
        assertEquals("1 selected", text(add, R.id.white_list_summary));
        add.performButton.performClick();
        // The toast counts what was added, 1 here.
        assertEquals("1 apps added to the ignore list", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("com.example.music"), WhiteListStore.getWhiteList(app));
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Intent added = shadowOf(add).getResultIntent();
        // The add screen reports the new entry as AddedList.
        assertEquals(Arrays.asList("com.example.music"), added.getStringArrayListExtra("AddedList"));

        shadowOf(screen).receiveResult(sent.intent, Activity.RESULT_OK, added);
        // The user list reloads after the result and now shows Music, so the button turns to
        // Remove.
        waitFor(() -> listed(screen).size() == 1);
        assertEquals("Remove", text(screen, R.id.btn_perform));
        screen.findViewById(R.id.back).performClick(); // within 400 ms of Perform: dropped
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
        // The user list passes on what its child added: AddedList carries Music although this
        // screen removed nothing, and RecoverList is absent.
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Arrays.asList("com.example.music"), result.getStringArrayListExtra("AddedList"));
        assertNull(result.getStringArrayListExtra("RecoverList"));

        shadowOf(boost).receiveResult(opened, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        // Music was added, so its row goes to 103 and 3 - 1 = 2 apps stay selected.
        assertEquals(103, stateOf(boost, "com.example.music"));
        assertEquals("2 apps selected", tips(boost));
    }

    @Test
    public void anAppAddedThenRecoveredInOneVisitStaysSelected() throws Exception {
        HostApps.run("com.example.mail", "Mail", 52000, false);
        HostApps.run("com.example.maps", "Maps", 148000, false);
        HostApps.run("com.example.music", "Music", 87000, false);
        BoostMainActivity boost = boostScreen();
        Intent opened = openWhiteList(boost);
        UserWhiteListActivity screen = loaded(UserWhiteListActivity.class, opened);
        screen.performButton.performClick();
        IntentForResult sent = shadowOf(screen).getNextStartedActivityForResult();
        AddUserWhiteListActivity add = loaded(AddUserWhiteListActivity.class, sent.intent);
        tap(add, listed(add).indexOf("com.example.music"));
        add.performButton.performClick();
        shadowOf(screen).receiveResult(sent.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        waitFor(() -> listed(screen).size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Selects Music, the only entry in the reloaded user list; the 400 ms idles around this
        // tap let both it and Perform through the guard.
        tap(screen, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        screen.performButton.performClick();
        assertTrue(WhiteListStore.getWhiteList(app).isEmpty());
        Intent result = shadowOf(screen).getResultIntent();
        // Music was added and then removed in the same visit, so the result does not report it as
        // added.
        assertNull(result.getStringArrayListExtra("AddedList"));

        shadowOf(boost).receiveResult(opened, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        // With no addition reported, the boost screen keeps Music at 101 and all 3 apps selected.
        assertEquals(101, stateOf(boost, "com.example.music"));
        assertEquals("3 apps selected", tips(boost));
    }

    @Test
    public void addScreenListsUnlistedAppsUserAppsFirst() throws Exception {
        HostApps.run("com.android.clock", "Clock", 0, true);          // system, no process: kept, last
        HostApps.run("com.android.phone", "Phone", 0, true);          // system, shares a process: left out
        HostApps.run("com.example.zip", "Zip", 0, false);             // user app: kept
        HostApps.run("com.example.mail", "Mail", 52000, false);       // already listed: left out
        // Phone's process is the shared one built by SharedProcessApps, along with two packages
        // never run through HostApps.
        SharedProcessApps.shared = new String[]{"com.android.phone", "com.android.contacts", "com.android.dialer"};
        WhiteListStore.addToWhiteList(app, "com.example.mail");

        // Opened directly, not from the boost screen, so only the list screens are exercised.
        UserWhiteListActivity screen = loaded(UserWhiteListActivity.class, new Intent(app, UserWhiteListActivity.class));
        assertEquals(Arrays.asList("com.example.mail"), listed(screen));
        // The right button also opens the add screen, for request 1 like Perform.
        screen.findViewById(R.id.right_btn).performClick();
        IntentForResult sent = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(1, sent.requestCode);

        // Zip comes before Clock although com.android sorts before com.example: user apps come
        // first regardless of name.
        AddUserWhiteListActivity add = loaded(AddUserWhiteListActivity.class, sent.intent);
        // The app itself is in WhiteListStore's "group" and is never offered.
        assertEquals(Arrays.asList("com.example.zip", "com.android.clock"), listed(add));

        // Mail leaves the white list meanwhile (a tap on its boost-screen row), and the add
        // screen returns with nothing added: the reload finds the list empty.
        WhiteListStore.removeFromWhiteList(app, "com.example.mail");
        // An empty result intent carries neither list, yet the user list still reloads from
        // WhiteListStore.
        shadowOf(screen).receiveResult(sent.intent, Activity.RESULT_OK, new Intent());
        waitFor(() -> screen.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertTrue(listed(screen).isEmpty());
        // whiteList, the screen's own list, is emptied as well as the adapter.
        assertTrue(screen.whiteList.isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
        assertEquals("Add", text(screen, R.id.btn_perform));
    }
}
