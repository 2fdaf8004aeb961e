/*
 * Tests UFOObserverActivity, the launcher: first-run seeding of seven profile folders and a zip on
 * external storage, the profile radio buttons and their confirm dialog, the missing-SD-card note,
 * the comet flight that ends in the map, web pages, the earth texture menu, the back key, and
 * routing of child results to the next screen. GlHost replaces the GL surface, so start() must
 * mount storage, build the activity, idle, create the surface and then drain render requests.
 * Every launcher goes into started, so that @After stops each game thread.
 */
package com.dev.datacollector;

import static com.dev.datacollector.MapTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.RadioButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = GlHost.class)
public class LauncherTest {

    /**
     * Every launcher a test builds is added here; stopGameThreads walks this list after each test.
     */
    final List<UFOObserverActivity> started = new ArrayList<UFOObserverActivity>();

    @After
    public void stopGameThreads() {
        for (UFOObserverActivity launcher : started) {
            // Skips launchers that hold no game thread; setRunning(false) asks the others to stop.
            if (launcher.mGameThread != null) launcher.mGameThread.setRunning(false);
        }
    }

    /** Starts the app as its host does, with the SD card mounted, and lets the scene load. */
    UFOObserverActivity start(int width, int height) {
        // Storage is mounted before the build, because a launcher built without it shows the
        // SD-card note instead (see withoutAnSdCardTheNoteShowsAndOkFinishes).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UFOObserverActivity launcher = Robolectric.buildActivity(UFOObserverActivity.class).setup().visible().get();
        started.add(launcher);
        idle();
        // The renderer was handed to GlHost during setup, so the surface can only be created
        // afterwards. Up to 100 requested frames are then drawn so that the scene loads.
        GlHost.surface(width, height);
        GlHost.drawRequested(100);
        return launcher;
    }

    static String radio(Activity launcher, int id) {
        // Trimmed so that spaces around a radio label do not affect the comparison.
        return ((RadioButton) launcher.findViewById(id)).getText().toString().trim();
    }

    static void answer(int button) {
        // The idle after the click runs whatever the dialog's handler posted before the caller
        // asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void firstStartSeedsTheStoreAndTheFoldersAndASecondKeepsThem() throws Exception {
        UFOObserverActivity launcher = start(320, 470);
        assertEquals("UFO Observer    (ver 1.0)", launcher.getTitle().toString());
        assertEquals("UFOObserver 1", radio(launcher, R.id.radio_activity1));
        assertEquals("UFOObserver 7", radio(launcher, R.id.radio_activity7));
        // All seven folders, DataCollector1 to DataCollector7, must each hold a non-empty copy of
        // every listed asset.
        for (int n = 1; n <= 7; n++) {
            File folder = new File(Environment.getExternalStorageDirectory(), "DataCollector" + n);
            for (String name : new String[] {"MAPVIEWV31.html", "MAPSTREETVIEWV31.html", "MAPVIEWV3DIRECT.html", "include.js",
                    "labels.js", "streetmenu.js", "help.html", "blankpic.png", "mymappos.jpg"}) {
                assertTrue(folder + "/" + name, new File(folder, name).length() > 0);
            }
        }
        try (ZipFile zip = new ZipFile(new File(Environment.getExternalStorageDirectory(), "UFOOBSERVER.zip"))) {
            assertTrue(zip.size() > 0);
        }

        DbAdapter db = new DbAdapter(Seed.ctx()).open();
        // Renames profile 3 to "Birds" in the store. The second start then shows "Birds", which
        // proves that it reads the existing rows rather than seeding them again.
        db.updateConfActivityItem(3, "activity3Arch", "activity3Curr", "3", "Birds", "Field1", "Field2", "Field3", "Field4",
                "Field5", "Field6", "Field7", "Field8", "Pressure mB", "Temp. Celsius", "Mag.Field uT");
        db.close();
        UFOObserverActivity again = start(320, 470);
        assertEquals("Birds", radio(again, R.id.radio_activity3));
        db = new DbAdapter(Seed.ctx()).open();
        // The table still holds seven profiles after the second start, so no rows were added
        // twice. The 20 by 16 array only gives room for the rows.
        assertEquals(7, db.fetchConfActivityTableToArray(new String[20][16]));
        db.close();
    }

    @Test
    public void withoutAnSdCardTheNoteShowsAndOkFinishes() throws Exception {
        // Storage is not set to mounted here, so the launcher shows the SD-card note.
        ActivityController<UFOObserverActivity> controller = Robolectric.buildActivity(UFOObserverActivity.class).setup();
        UFOObserverActivity launcher = controller.get();
        started.add(launcher);
        assertEquals("Sorry. This App requires an SD Card.", MapTest.latestDialog());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(launcher.isFinishing());
        // The thread is captured before destroy. The join waits up to 5 seconds, and the assertion
        // then requires the thread to have ended.
        Thread game = launcher.mGameThread;
        controller.pause().stop().destroy();
        game.join(5000);
        assertFalse(game.isAlive());
    }

    @Test
    public void profileThreeYesFliesTheCometAndOpensItsMap() {
        UFOObserverActivity launcher = start(320, 470);
        RadioButton three = launcher.findViewById(R.id.radio_activity3);
        // Selecting a radio button shows a toast and asks for confirmation. Answering No leaves
        // the launcher without starting anything.
        three.performClick();
        assertEquals("UFOObserver 3 Selected", ShadowToast.getTextOfLatestToast().trim());
        assertEquals("Use UFOObserver 3 ?", MapTest.latestDialog());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(launcher).getNextStartedActivity());

        // Continue asks again for the profile that is currently selected.
        launcher.findViewById(R.id.btnContinue).performClick();
        assertEquals("Use UFOObserver 3 ?", MapTest.latestDialog());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, launcher.theview.getVisibility());
        Intent map = null;
        // The map starts only after the comet animation runs through its frames. Each pass sleeps
        // 20 ms, draws up to 10 requested frames, idles, and looks for a started activity, giving
        // up after 30 seconds of wall time.
        long until = System.currentTimeMillis() + 30000;
        while (map == null && System.currentTimeMillis() < until) {
            SystemClock.sleep(20);
            GlHost.drawRequested(10);
            idle();
            map = shadowOf(launcher).getNextStartedActivity();
        }
        assertEquals(MapViewActivity.class.getName(), map.getComponent().getClassName());
        // The extra is the zero-based profile index: radio 3 gives 2, and radio 2 below gives 1.
        assertEquals(2, map.getIntExtra("com.dev.activ.intselactivity", -1));
        assertTrue(launcher.clsExplosions[0].blnExplosionStarted);

        // On the 240x320 surface, the started intent is read right after the answer, with no
        // polling of frames.
        UFOObserverActivity small = start(240, 320);
        ((RadioButton) small.findViewById(R.id.radio_activity2)).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, shadowOf(small).getNextStartedActivity().getIntExtra("com.dev.activ.intselactivity", -1));
    }

    @Test
    public void webSitesOpenAndTheirExitsReturn() {
        UFOObserverActivity launcher = start(320, 470);
        launcher.findViewById(R.id.btnWebSite).performClick();
        Intent site = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WebSiteViewActivity.class.getName(), site.getComponent().getClassName());
        WebSiteViewActivity web = Robolectric.buildActivity(WebSiteViewActivity.class, site).setup().get();
        web.findViewById(R.id.btnExit).performClick();
        // The web page's Exit returns 126. Handing 126 back to the launcher starts no further
        // screen.
        assertEquals(126, shadowOf(web).getResultCode());
        launcher.onActivityResult(126, 126, shadowOf(web).getResultIntent());
        assertNull(shadowOf(launcher).getNextStartedActivity());

        // Result 171 opens WebSiteViewActivity2 for profile 0, and that screen's Exit returns 120,
        // the code the launcher routes to the map.
        launcher.onActivityResult(171, 171, new Intent().putExtra("com.dev.activ.intselactivity", 0));
        Intent help = shadowOf(launcher).getNextStartedActivity();
        WebSiteViewActivity2 web2 = Robolectric.buildActivity(WebSiteViewActivity2.class, help).setup().get();
        web2.findViewById(R.id.btnExit).performClick();
        assertEquals(120, shadowOf(web2).getResultCode());
    }

    /**
     * Builds a fresh RoboMenu each call and lets onPrepareOptionsMenu fill it. The " ON" suffix in
     * a title marks the texture that is in use.
     */
    static List<String> menu(UFOObserverActivity launcher) {
        Menu menu = new RoboMenu(launcher);
        launcher.onPrepareOptionsMenu(menu);
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < menu.size(); i++) items.add(menu.getItem(i).getTitle().toString());
        return items;
    }

    @Test
    public void earthTextureMenuIsStoredPerProfile() {
        UFOObserverActivity launcher = start(320, 470);
        assertEquals(List.of("Clouds ON", "Land", "Night"), menu(launcher));
        // Item id 2 is the "Land" entry. One requested frame is drawn after the change before the
        // menu is read again.
        launcher.onOptionsItemSelected(new RoboMenu(launcher).add(0, 2, 0, "Land"));
        GlHost.drawRequested(1);
        assertEquals(List.of("Clouds", "Land ON", "Night"), menu(launcher));
        // A new launcher shows the same choice, so the choice is stored, not only kept by the
        // first activity.
        UFOObserverActivity again = start(320, 470);
        assertEquals(List.of("Clouds", "Land ON", "Night"), menu(again));
    }

    @Test
    public void backStopsTheGameThreadAndFinishesWith141() throws Exception {
        UFOObserverActivity launcher = start(320, 470);
        Thread game = launcher.mGameThread;
        assertTrue(game.isAlive());
        // The back key goes to the GL view, not to the activity. It stops the game thread and
        // finishes the launcher with result 141.
        launcher.mGLSurfaceView.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.join(5000);
        assertFalse(game.isAlive());
        assertEquals(141, shadowOf(launcher).getResultCode());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void childResultsRouteOnToTheNextScreen() {
        UFOObserverActivity launcher = start(320, 470);
        // Each pair maps a result code, used as both request and result code, to the screen the
        // launcher must start next.
        Object[][] routes = {{120, MapViewActivity.class}, {121, ListViewActivity.class}, {122, GridViewActivity.class},
                {125, WebMapViewActivityHeight.class}, {300, WebMapViewActivity1Height.class}, {160, WebMapViewActivity2.class},
                {161, WebMapViewActivity3.class}, {171, WebSiteViewActivity2.class}};
        DbAdapter db = new DbAdapter(Seed.ctx()).open();
        // The stored selection and the extra both point at index 4, so the 125 route's archive
        // name "activity5Arch" belongs to the fifth profile.
        db.updateSelectedActivityItem(1, "4");
        db.close();
        for (Object[] route : routes) {
            int code = (Integer) route[0];
            launcher.onActivityResult(code, code, new Intent().putExtra("com.dev.activ.intselactivity", 4).putExtra("com.dev.activ.intselrow", 2));
            Intent next = shadowOf(launcher).getNextStartedActivity();
            assertEquals("result " + code, ((Class<?>) route[1]).getName(), next.getComponent().getClassName());
            // Only some routes pass the extras on; these checks pin the row for 121, the profile
            // for 120 and the archive name for 125.
            if (code == 121) assertEquals(2, next.getIntExtra("com.dev.activ.intselrow", -1));
            if (code == 120) assertEquals(4, next.getIntExtra("com.dev.activ.intselactivity", -1));
            if (code == 125) assertEquals("activity5Arch", next.getStringExtra("com.dev.activ.Item0"));
        }
        db = new DbAdapter(Seed.ctx()).open();
        db.updateConfActivityItem(2, "activity2Arch", "activity2Curr", "2", "Trees", "Field1", "Field2", "Field3", "Field4",
                "Field5", "Field6", "Field7", "Field8", "Pressure mB", "Temp. Celsius", "Mag.Field uT");
        db.close();
        // Result 131 makes the launcher reload the profile names from the store, so radio 2 shows
        // the "Trees" name written just above.
        launcher.onActivityResult(131, 131, new Intent());
        assertEquals("Trees", radio(launcher, R.id.radio_activity2));
    }
}
