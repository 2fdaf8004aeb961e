/*
 * Drives the map and web screens under Robolectric with native graphics. Before each test, profile
 * 2 is made current with two pins. Each test then opens a screen with the same launch extras and
 * lets the main looper go idle. It then checks four things: the URL the screen's WebView last
 * loaded, the export files in the profile's folder on external storage, the object bound to
 * JavaScript as "Android", and the raw page resources that call that bridge. The helpers open,
 * page, bridge and raw are shared by the tests, and keepsItsPageUntilDestroyed walks one screen
 * class through a full leave-and-return lifecycle.
 */
package com.dev.datacollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebMapsTest {

    /**
     * Runs before every test, so each one starts with profile 2 current, two pin rows, and
     * TestFiles.folder(2) prepared. The first pin's 54109409 and -1585952 are the values that
     * later show up as 54.109409 and -1.585952.
     */
    @Before
    public void twoPins() {
        Seed.profiles();
        Seed.current(2);
        Seed.pin(2, "2010224101112.jpg", "01/02/24", "54109409", "-1585952", "Red light");
        Seed.pin(2, "blankpic.jpg", "02/02/24", "51500000", "-120000", "Second");
        TestFiles.folder(2);
    }

    /** The extras the launcher hands a pins screen: profile 2's archive table and index. */
    static Intent pins(Class<? extends Activity> type) {
        return new Intent(Seed.ctx(), type).putExtra("com.dev.activ.Item0", "activity2Arch").putExtra("com.dev.activ.Item1", 1);
    }

    /**
     * setup() runs create, start and resume, and visible() attaches the window. Idling the main
     * looper afterwards lets work posted during startup run before the caller inspects the screen.
     */
    static <T extends Activity> T open(Class<T> type) {
        T activity = Robolectric.buildActivity(type, pins(type)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads the shadow's record of the last URL handed to the WebView, not anything rendered.
     */
    static String page(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Looks up the object registered under "Android", the name the raw pages call, as in
     * Android.getValueLat(). Callers cast it to the screen's own interface class.
     */
    static Object bridge(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getJavascriptInterface("Android");
    }

    /**
     * Reads the whole raw resource as UTF-8 so tests can search the packaged page text, and
     * try-with-resources closes the stream.
     */
    static String raw(int id) throws Exception {
        try (InputStream in = Seed.ctx().getResources().openRawResource(id)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void pinsPageExportsThePinsAndGivesItsPaneHeight() throws Exception {
        WebMapViewActivityHeight screen = open(WebMapViewActivityHeight.class);
        assertEquals("UFOObserver 2", screen.getTitle().toString());
        File folder = new File(Environment.getExternalStorageDirectory(), "DataCollector2");
        assertEquals("file://" + folder + "/MAPVIEWV31.html", page(screen));
        List<String> csv = Files.readAllLines(new File(folder, "export.csv").toPath());
        // One header line plus one line per seeded pin.
        assertEquals(3, csv.size());
        assertTrue(csv.get(0), csv.get(0).contains("\"LATITUDE\"") && csv.get(0).contains("\"Field1\""));
        assertTrue(csv.get(1), csv.get(1).contains("54.109409") && csv.get(1).contains("Red light"));
        String xml = new String(Files.readAllBytes(new File(folder, "export.xml").toPath()));
        // Splitting on "<row>" yields one more piece than there are rows: two rows give three
        // pieces, and 3 - 1 = 2.
        assertEquals(2, xml.split("<row>").length - 1);
        assertTrue(xml, xml.contains("<col name='Field1'>Red light</col>"));
        // The street view export must match export.xml byte for byte.
        assertEquals(xml, new String(Files.readAllBytes(new File(folder, "exportStreetView.xml").toPath())));
        // The pane height given to the page is the display height minus 100 pixels; for example, a
        // 470-pixel display would give 370.0.
        int height = screen.getWindowManager().getDefaultDisplay().getHeight() - 100;
        assertEquals((double) height, ((WebMapViewActivityHeight.JavaScriptInterface2) bridge(screen)).getValueLat(), 0);

        // the page reads that export, which its folder's web client lets through, and asks the bridge for its pane height
        WebView web = screen.findViewById(R.id.webview);
        // A null response means the client supplies nothing of its own, so the WebView loads the
        // export file itself.
        assertNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, "file://" + folder + "/export.xml"));
        assertTrue(raw(R.raw.streetviewheightsensorsv3_50).contains("paneHeight('pane')"));
        assertTrue(raw(R.raw.include).contains("'export.xml'"));
        assertTrue(raw(R.raw.streetmenu).contains("Android.getValueLat()"));
    }

    @Test
    public void mapAndStreetPageOfThePins() throws Exception {
        WebMapViewActivity1Height screen = open(WebMapViewActivity1Height.class);
        assertTrue(page(screen).endsWith("/DataCollector2/MAPSTREETVIEWV31.html"));
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DataCollector2/export.xml").exists());
        assertTrue(raw(R.raw.mapstreetviewheightsensorsv3_50).contains("showPins(pins, 'pins', 'map')"));
    }

    @Test
    public void currentPositionPages() throws Exception {
        // Adds a third row straight into profile 2's archive table. The export of
        // WebMapViewActivity2 must then hold exactly one row, and that row keeps the latitude text
        // 4.0E7 unchanged.
        DbAdapter4 db4 = new DbAdapter4(Seed.ctx()).open();
        db4.createArchActivityItem("activity2Arch", "blankpic.jpg", "03/02/24", "09:00:00", "4.0E7", "-3500000.0", "",
                "", "", "", "", "", "1", "", "", "", "0", "0", "0", "0", "0", "0");
        db4.close();
        WebMapViewActivity2 street = open(WebMapViewActivity2.class);
        assertTrue(page(street).endsWith("/DataCollector2/MAPVIEWV31.html"));
        String xml = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "DataCollector2/export.xml").toPath()));
        assertEquals(1, xml.split("<row>").length - 1);
        assertTrue(xml, xml.contains(">4.0E7<"));

        WebMapViewActivity3 directions = open(WebMapViewActivity3.class);
        assertTrue(page(directions).endsWith("/DataCollector2/MAPVIEWV3DIRECT.html"));
        // The directions screen gives the page the first pin's position scaled down by a million:
        // 54109409 becomes 54.109409 and -1585952 becomes -1.585952.
        WebMapViewActivity3.JavaScriptInterface2 position = (WebMapViewActivity3.JavaScriptInterface2) bridge(directions);
        assertEquals(54.109409, position.getValueLat(), 1e-9);
        assertEquals(-1.585952, position.getValueLong(), 1e-9);
        // WebView exposes only methods carrying @JavascriptInterface to page script, so each
        // bridge method must have it. showToast takes one String and the other two take no
        // arguments.
        for (String name : new String[] {"getValueLat", "getValueLong", "showToast"}) {
            Class<?>[] args = name.equals("showToast") ? new Class<?>[] {String.class} : new Class<?>[0];
            assertTrue(name, position.getClass().getMethod(name, args).isAnnotationPresent(JavascriptInterface.class));
        }
        assertTrue(raw(R.raw.mapviewdirectionsv3_1).contains("Android.getValueLong()"));
    }

    @Test
    public void listReturnsToTheMapAndCaptureSharesThePage() throws Exception {
        WebMapViewActivityHeight screen = open(WebMapViewActivityHeight.class);
        // Robolectric's WebView keeps a 0x0 frame; the device gives it the size its layout asks for
        WebView web = screen.findViewById(R.id.webview);
        // Gives the WebView a real width and height so the capture has a non-empty image to write
        // to mymappos.jpg.
        web.setRight(screen.getWindow().getDecorView().getWidth());
        web.setBottom(web.getLayoutParams().height);
        screen.findViewById(R.id.btnCaptureMap).performClick();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DataCollector2/mymappos.jpg").length() > 0);
        // Capturing also starts the email screen, passing the picture name and the archive index 1
        // that came in with the launch extras.
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(OtherEmailActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("mymappos.jpg", share.getStringExtra("com.dev.activ.Item2"));
        assertEquals(1, share.getIntExtra("com.dev.activ.Item1", -1));

        // The list button ends the screen with result code 120 and returns the same index 1 under
        // another key.
        screen.findViewById(R.id.btnList).performClick();
        assertEquals(120, shadowOf(screen).getResultCode());
        assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("com.dev.activ.intselactivity", -1));
    }

    /** Leaves the screen and comes back to it: its page stays, and only destroy releases it. */
    static <T extends Activity> void keepsItsPageUntilDestroyed(Class<T> type) {
        ActivityController<T> screen = Robolectric.buildActivity(type, pins(type)).setup();
        WebView web = screen.get().findViewById(R.id.webview);
        // Pausing, stopping and coming back must leave the WebView alive; only the later destroy
        // may release it.
        screen.pause().stop().restart().start().resume();
        assertFalse(type.getSimpleName(), shadowOf(web).wasDestroyCalled());
        screen.pause().stop().destroy();
        assertTrue(type.getSimpleName(), shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void aScreenLeftAndResumedKeepsItsPage() {
        // Every WebView screen gets the same pins extras and goes through the same cycle. The
        // class name is used as the assertion message so a failure shows which screen broke.
        keepsItsPageUntilDestroyed(WebMapViewActivity.class);
        keepsItsPageUntilDestroyed(WebMapViewActivity1.class);
        keepsItsPageUntilDestroyed(WebMapViewActivityHeight.class);
        keepsItsPageUntilDestroyed(WebMapViewActivity1Height.class);
        keepsItsPageUntilDestroyed(WebMapViewActivity2.class);
        keepsItsPageUntilDestroyed(WebMapViewActivity3.class);
        keepsItsPageUntilDestroyed(WebSiteViewActivity.class);
        keepsItsPageUntilDestroyed(WebSiteViewActivity2.class);
        keepsItsPageUntilDestroyed(WebFaceBookViewActivity.class);
    }

    @Test
    public void backGoesBackInThePageFirst() {
        WebMapViewActivity1Height screen = open(WebMapViewActivity1Height.class);
        WebView web = screen.findViewById(R.id.webview);
        // The shadow now reports history, so back must call goBack once and leave the activity
        // running rather than finishing it.
        shadowOf(web).setCanGoBack(true);
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(!screen.isFinishing());
    }
}
