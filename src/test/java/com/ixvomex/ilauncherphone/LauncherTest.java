/*
 * Robolectric tests that install fake launcher apps into the shadow package manager, start
 * MainActivity and drive the resulting grid. addApp and startHome set up 80 apps, alternating user
 * and system, and return the grid. scroll, item, shown and longPress move the grid and find or act
 * on its visible cells. The tests cover labels after scrolling, tap launching, edit-mode uninstall
 * buttons, removal after resume, the home-settings shortcut, and GridAdapter's empty and
 * out-of-range cases.
 */
package com.ixvomex.ilauncherphone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    Application app = RuntimeEnvironment.getApplication();
    ShadowPackageManager packages = shadowOf(app.getPackageManager());
    ActivityController<MainActivity> home;

    /**
     * Registers a package whose activity name.Main answers MAIN/LAUNCHER and is labelled with the
     * package name, so the grid's query finds it and shows name as its title.
     */
    void addApp(String name, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.flags = flags;
        packages.installPackage(info);
        ComponentName main = new ComponentName(name, name + ".Main");
        packages.addActivityIfNotPresent(main).nonLocalizedLabel = name;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
    }

    /** Starts the home screen with 80 apps, every second one a system app. */
    GridView startHome() {
        // i % 2 * FLAG_SYSTEM evaluates left to right: App 0 gets flags 0 (user), App 1 gets
        // FLAG_SYSTEM, and App 2 gets 0 again.
        for (int i = 0; i < 80; i++) addApp("App " + i, i % 2 * ApplicationInfo.FLAG_SYSTEM);
        home = Robolectric.buildActivity(MainActivity.class).setup();
        // setup() runs the activity through resume, so the fragment has already built its adapter;
        // the grid is the first child MainActivity placed in the content view.
        return (GridView) ((ViewGroup) home.get().findViewById(android.R.id.content)).getChildAt(0);
    }

    static void scroll(GridView grid) {
        grid.setSelection(60);
        // Idling the main looper lets the pending layout run, and the assertion proves the grid
        // moved past the first screen, so recycled cells are what gets checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grid.getFirstVisiblePosition() > 30);
    }

    static View item(GridView grid, String label) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (label.equals(((TextView) item.findViewById(R.id.grid_item_label)).getText())) return item;
        }
        return null;
    }

    static GridItems shown(GridView grid, int child) {
        // Child indexes count from the first visible cell: with first visible position 40, child 2
        // is adapter item 42.
        return (GridItems) grid.getItemAtPosition(grid.getFirstVisiblePosition() + child);
    }

    static void longPress(GridView grid, View item) {
        // Calls the listener directly with the cell's real position, then idles so the redraw from
        // notifyDataSetChanged is laid out.
        grid.getOnItemLongClickListener().onItemLongClick(grid, item, grid.getPositionForView(item), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridShowsEachAppAfterScrolling() {
        GridView grid = startHome();
        assertEquals(81, grid.getCount());
        scroll(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Labels are unique, so the first child found with the item's title must be child i
            // itself; a recycled cell showing a stale label fails here.
            assertSame(grid.getChildAt(i), item(grid, shown(grid, i).title));
        }
    }

    @Test
    public void tapStartsTheApp() {
        GridView grid = startHome();
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        assertEquals(shown(grid, 1).pkgname, shadowOf(app).getNextStartedActivity().getPackage());
    }

    @Test
    public void editModeShowsUninstallForUserAppsOnlyAndDisablesItems() {
        GridView grid = startHome();
        longPress(grid, grid.getChildAt(0));
        scroll(grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Even-numbered apps are user apps, so the visible cells alternate between showing and
            // hiding the uninstall button.
            int visibility = shown(grid, i).appType.equals("user") ? View.VISIBLE : View.GONE;
            assertEquals(visibility, grid.getChildAt(i).findViewById(R.id.butt_cancel).getVisibility());
            assertFalse(grid.getAdapter().isEnabled(i));
        }
    }

    @Test
    public void uninstallAsksToRemoveTheAppAndLeavesEditMode() {
        GridView grid = startHome();
        // App 0 is chosen because index 0 makes it a user app, the kind that gets an uninstall
        // button.
        longPress(grid, item(grid, "App 0"));
        item(grid, "App 0").findViewById(R.id.butt_cancel).performClick();
        Intent delete = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:App 0", delete.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, delete.getFlags());
        assertEquals(0, GridFragment.editMode);
        assertEquals("App 0", ShadowToast.getTextOfLatestToast());
        // Removing its launcher activity and then cycling pause and resume makes onResume query
        // again, after which App 0 has no cell.
        packages.removeActivity(new ComponentName("App 0", "App 0.Main"));
        home.pause().resume();
        assertNull(item(grid, "App 0"));
    }

    @Test
    public void launcherIconOpensHomeSettings() {
        Robolectric.buildActivity(MainActivity1.class).setup();
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_HOME_SETTINGS, settings.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, settings.getFlags());
    }

    @Test
    public void adapterHasNoItemForNullArrayOrPositionOutOfRange() {
        // A null array counts as empty, lookups outside the array return null, and getItemId
        // reports 0.
        GridAdapter none = new GridAdapter(app, null);
        assertEquals(0, none.getCount());
        assertNull(none.getItem(0));
        GridAdapter one = new GridAdapter(app, new GridItems[1]);
        assertNull(one.getItem(-1));
        assertEquals(0, one.getItemId(1));
    }
}
