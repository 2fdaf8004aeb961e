/*
 * Robolectric tests that drive MapViewActivity against a seeded profile with two pins and check
 * what the activity shows, stores and starts. DeviceGeocoder stands in for the platform geocoder,
 * and the @Before method seeds a media provider, the profile, its folder, one picture and two
 * pins. openMap builds and shows the activity and keeps its controller in a static field. Tests
 * then click views or feed results back through receiveResult, and read the outcome from dialogs,
 * toasts, started intents, the MapView, or the current and archive tables through DbAdapter.
 * Main-looper work runs only when idle() is called, so each helper idles after any click that
 * posts work.
 */
package com.dev.datacollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode lets MapView.draw write real pixels, which the pin-colour scan reads. The
 * Config shadows swap in DeviceGeocoder and EditorTest.DeviceVideoDecoder for every test in this
 * class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {MapTest.DeviceGeocoder.class, EditorTest.DeviceVideoDecoder.class})
public class MapTest {

    /** Plays the device's geocoder: "Leeds" is at 53.8, -1.55, other names are not found; a position is "High Street, Leeds, GB". */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Ignores its arguments and always returns the same single address. The map-capture test
         * relies on this address, expecting "High Street,Leeds,GB" when the locality parts are
         * joined with commas.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lon, int max) {
            Address a = new Address(Locale.UK);
            a.setAddressLine(0, "High Street");
            a.setThoroughfare("High Street");
            a.setLocality("Leeds");
            a.setCountryCode("GB");
            List<Address> found = new ArrayList<Address>();
            found.add(a);
            return found;
        }

        /**
         * Only an exact, case-sensitive "Leeds" yields a result; any other name returns an empty
         * list. The search test turns 53.8 into a map centre of 53800000 in E6 units.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            List<Address> found = new ArrayList<Address>();
            if (name.equals("Leeds")) {
                Address a = new Address(Locale.UK);
                a.setLatitude(53.8);
                a.setLongitude(-1.55);
                a.setAddressLine(0, "Leeds");
                found.add(a);
            }
            return found;
        }
    }

    // The provider directory must be set before the provider is registered under the "media"
    // authority. The first pin's picture file is written at 64x48. The second pin names
    // "blankpic.jpg", for which no file is created. Pin coordinates are given as E6 strings, so
    // "54109409" is 54.109409 degrees.
    @Before
    public void twoPins() throws Exception {
        EditorTest.MediaStoreProvider.dir = Seed.ctx().getCacheDir();
        Robolectric.setupContentProvider(EditorTest.MediaStoreProvider.class, "media");
        Seed.profiles();
        Seed.current(1);
        TestFiles.folder(1);
        TestFiles.picture(new File(TestFiles.folder(1), "1010224101112.jpg"), 64, 48);
        Seed.pin(1, "1010224101112.jpg", "01/02/24", "54109409", "-1585952", "Red light");
        Seed.pin(1, "blankpic.jpg", "02/02/24", "54110409", "-1584952", "Second");
    }

    static LocationManager locations() {
        return (LocationManager) Seed.ctx().getSystemService(Context.LOCATION_SERVICE);
    }

    /** A GPS fix at 54.2, -1.6 before the map opens (automatic mode). */
    static void gpsFix() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(54.2);
        fix.setLongitude(-1.6);
        fix.setAccuracy(8);
        fix.setTime(System.currentTimeMillis());
        // Must run before openMap so the activity finds this fix when it starts. The latitude 54.2
        // shows up as a map centre of 54200000 in the automatic-mode test.
        shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    // Holds only the most recently opened activity. Tests that open several maps in a row can
    // therefore pause or stop only the last one.
    static ActivityController<MapViewActivity> controller;

    static MapViewActivity openMap() {
        // The extra's value 0 comes back unchanged in result intents, as the pin and navigation
        // tests assert.
        Intent intent = new Intent(Seed.ctx(), MapViewActivity.class).putExtra("com.dev.activ.intselactivity", 0);
        // setup() runs create, start and resume; visible() attaches the window so the MapView gets
        // a size, which projection and drawing depend on. The idle() that follows runs posted work
        // such as the start-up dialog.
        controller = Robolectric.buildActivity(MapViewActivity.class, intent).setup().visible();
        idle();
        return controller.get();
    }

    static void idle() {
        // Runs every task queued on the main looper so far; clicks that post work have no visible
        // effect until this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String[] current() {
        // The activity's current row is read into a 2x27 buffer and only row 0 is returned. Tests
        // rely on column 4 and column 5 for the position in E6, and on columns 7, 13, 14, 15 and
        // 17 for other stored settings.
        String[][] row = new String[2][27];
        DbAdapter db = new DbAdapter(Seed.ctx()).open();
        db.fetchCurrActivityTableToArray("activity1Curr", row);
        db.close();
        return row[0];
    }

    static String[][] archive() {
        // The buffers have a fixed capacity of 200 rows. The fetch returns how many rows it
        // filled, and the copy trims to that count so rows.length equals the number of pins.
        // Column 0 holds the file name, column 3 the latitude and column 6 the pin's text.
        String[][] rows = new String[200][21];
        DbAdapter db = new DbAdapter(Seed.ctx()).open();
        int n = db.fetchArchActivityTableToArray("activity1Arch", new String[200], rows);
        db.close();
        String[][] out = new String[n][];
        System.arraycopy(rows, 0, out, 0, n);
        return out;
    }

    static String latestDialog() {
        // Reads the message of whichever alert dialog was shown last, so it must follow the click
        // that opens that dialog.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static void clickItem(int index) {
        // Clicks a list entry in the latest dialog, then idles so the chosen action runs.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        idle();
    }

    static MapView mapView(MapViewActivity map) {
        return map.findViewById(R.id.mapview);
    }

    static void tap(MapView view, GeoPoint at) {
        // Converting to pixels needs a laid-out view. A down and an up at the same pixel, sharing
        // one down time and 50 ms apart, form a single tap.
        Point p = view.getProjection().toPixels(at, null);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        idle();
    }

    @Test
    public void mapOpensOnTheProfileWithItsPinsAndTheSensorView() {
        MapViewActivity map = openMap();
        assertEquals("UFOObserver 1", map.getTitle().toString());
        // On opening, the map starts the sensor view for a result, passing the archive table name
        // as Item0.
        Intent sensor = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(SensorSurfaceViewActivity.class.getName(), sensor.getComponent().getClassName());
        assertEquals("activity1Arch", sensor.getStringExtra("com.dev.activ.Item0"));
        MapView view = mapView(map);
        assertEquals(15, view.getZoomLevel());
        assertTrue(view.isSatellite());
        // No last known location exists in this test, so the activity reports manual mode and
        // centres on the first pin's latitude.
        assertEquals("No Data Available. Will continue in Manual mode.", latestDialog());
        assertEquals(54109409, view.getMapCenter().getLatitudeE6());

        // The scan looks at a box 25 pixels wide and 35 tall, mostly above the second pin's anchor
        // point. It passes if any pixel in the box has the colour the test expects for that pin.
        // Math.max keeps the coordinates from going below zero at the left and top edges.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        Point pin = view.getProjection().toPixels(new GeoPoint(54110409, -1584952), null);
        boolean pinDrawn = false;
        for (int dx = -12; dx <= 12; dx++)
            for (int dy = -30; dy <= 4; dy++)
                pinDrawn |= drawn.getPixel(Math.max(0, pin.x + dx), Math.max(0, pin.y + dy)) == Color.rgb(0x6a, 0x1b, 0x9a);
        assertTrue("pin4 drawn at the second pin", pinDrawn);
    }

    @Test
    public void autoManualAndGpsNetworkSwitchAndAreStored() {
        // A GPS fix plus an enabled network provider puts the activity in automatic mode ("A"),
        // centred on the fix.
        gpsFix();
        shadowOf(locations()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        MapViewActivity map = openMap();
        Button auto = map.findViewById(R.id.gpson_off);
        assertEquals("A", auto.getText().toString());
        assertEquals(54200000, mapView(map).getMapCenter().getLatitudeE6());

        // Switching to the other provider stores "2" in column 13 and registers a network
        // listener.
        map.findViewById(R.id.gpsotherimage).performClick();
        assertEquals("other", ((Button) map.findViewById(R.id.gpsother)).getText().toString());
        assertEquals("2", current()[13]);
        assertFalse(shadowOf(locations()).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());

        // In manual mode ("M", column 15 "2"), a tap moves the stored position. The tolerance of
        // 30 E6 units allows for rounding in the pixel-to-coordinate conversion.
        auto.performClick();
        assertEquals("M", auto.getText().toString());
        assertEquals("2", current()[15]);
        tap(mapView(map), new GeoPoint(54201000, -1601000));
        assertEquals(54201000, Integer.parseInt(current()[4]), 30);
        assertEquals(-1601000, Integer.parseInt(current()[5]), 30);

        auto.performClick();
        assertEquals("A", auto.getText().toString());
        assertEquals("1", current()[15]);
        // Pauses and stops the activity before the test ends.
        controller.pause().stop();
    }

    // Expects the latest dialog to be the go-to dialog opened by menu entry 0. It fills in both
    // fields, saves, and idles so the move takes effect.
    static void gotoLatLong(String lat, String lon) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editLat)).setText(lat);
        ((EditText) dialog.findViewById(R.id.editLong)).setText(lon);
        dialog.findViewById(R.id.btnT2Save).performClick();
        idle();
    }

    @Test
    public void menuGotoMeSatSensorsConfigExportAndHelp() {
        MapViewActivity map = openMap();
        map.findViewById(R.id.btnMenuButton).performClick();
        clickItem(0);
        // A latitude of 95 is outside -90..90 and is rejected with a dialog; the second, valid
        // attempt moves the map to 40, -3.5 at zoom 18 and stores the latitude in column 4.
        gotoLatLong("95", "-3.5");
        assertEquals("Latitude must be within -90 and 90", latestDialog());
        map.findViewById(R.id.btnMenuButton).performClick();
        clickItem(0);
        gotoLatLong("40", "-3.5");
        assertEquals(40000000, mapView(map).getMapCenter().getLatitudeE6());
        assertEquals(-3500000, mapView(map).getMapCenter().getLongitudeE6());
        assertEquals(18, mapView(map).getZoomLevel());
        assertEquals("40000000", current()[4]);

        map.findViewById(R.id.btnMenuButton).performClick();
        clickItem(1);
        assertTrue(latestDialog(), latestDialog().startsWith("Your Current Position is"));

        map.findViewById(R.id.btnMenuButton).performClick();
        // Menu entry 4 turns satellite view off and stores "1" in column 14.
        clickItem(4);
        assertFalse(mapView(map).isSatellite());
        assertEquals("1", current()[14]);

        map.findViewById(R.id.btnMenuButton).performClick();
        clickItem(2);
        Intent config = shadowOf(map).getNextStartedActivity();
        assertEquals(ConfigActivity.class.getName(), config.getComponent().getClassName());
        assertEquals("UFOObserver 1", config.getStringExtra("com.dev.activ.Item0"));
        Intent names = new Intent();
        // The config result carries twelve extras, Item0 to Item11. Result code 106 makes Item0
        // ("Birds") the new title.
        for (int i = 0; i < 12; i++) names.putExtra("com.dev.activ.Item" + i, i == 0 ? "Birds" : "Label" + i);
        shadowOf(map).receiveResult(config, 106, names);
        assertEquals("Birds", map.getTitle().toString());

        map.findViewById(R.id.btnMenuButton).performClick();
        clickItem(6);
        Intent export = shadowOf(map).getNextStartedActivity();
        assertEquals(ExportActivity.class.getName(), export.getComponent().getClassName());
        assertEquals("activity1Arch", export.getStringExtra("com.dev.activ.Item0"));

        // Selecting options item 7 sets result 171 and finishes the map.
        map.onOptionsItemSelected(new RoboMenuItem(7).setTitle("Help"));
        assertEquals(171, shadowOf(map).getResultCode());
        assertTrue(map.isFinishing());
    }

    @Test
    public void searchMovesTheMapAndKeepsTheHistory() throws Exception {
        MapViewActivity map = openMap();
        map.findViewById(R.id.search).performClick();
        Intent searchIntent = shadowOf(map).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), searchIntent.getComponent().getClassName());
        // The search screen is built from the intent the map started. Its result of 151 and its
        // result intent are passed back to the map, which centres on the geocoded 53.8.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup().get();
        ((EditText) search.findViewById(R.id.userText)).setText("Leeds");
        search.findViewById(R.id.search).performClick();
        assertEquals(151, shadowOf(search).getResultCode());
        shadowOf(map).receiveResult(searchIntent, 151, shadowOf(search).getResultIntent());
        idle();
        assertEquals(53800000, mapView(map).getMapCenter().getLatitudeE6());

        // A second search screen shows the stored history, with "Leeds" as the first entry.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup().get();
        assertEquals("Leeds", ((ListView) again.findViewById(android.R.id.list)).getItemAtPosition(0));
        ListAdapter history = again.getListAdapter();
        ((EditText) again.findViewById(R.id.userText)).setText("Leeds");
        // Typing replaces the list adapter asynchronously. The loop sleeps 20 ms and idles the
        // main looper on each pass for up to five seconds, until the adapter instance changes. If
        // it never changes, the loop ends and assertNotSame fails.
        for (long until = System.currentTimeMillis() + 5000; again.getListAdapter() == history && System.currentTimeMillis() < until; idle()) {
            Thread.sleep(20);
        }
        assertNotSame(history, again.getListAdapter());
        assertTrue(((String) again.getListAdapter().getItem(0)).startsWith("Leeds"));
        controller.pause().stop().destroy();
    }

    @Test
    public void whereAmIJumpsToAChosenPin() {
        MapViewActivity map = openMap();
        map.findViewById(R.id.whereami).performClick();
        // List entry 1 picks the second pin; confirming centres the map on its latitude 54110409.
        clickItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(54110409, mapView(map).getMapCenter().getLatitudeE6());

        DbAdapter db = new DbAdapter(Seed.ctx()).open();
        // With all archive rows deleted, the same button shows "No Pins !" instead of a choice.
        db.deleteAllArchActivityItem("activity1Arch", 0);
        db.close();
        map.findViewById(R.id.whereami).performClick();
        assertEquals("No Pins !", latestDialog());
    }

    @Test
    public void pinStoresANewPinAndReturnsToTheLauncher() {
        MapViewActivity map = openMap();
        // Pinning adds a third archive row using the placeholder file name "blankpic.jpg". Its
        // latitude equals the map centre at opening, which is the first pin's. The activity then
        // returns result 120 with the profile index.
        map.findViewById(R.id.btnPin).performClick();
        idle();
        assertEquals(120, shadowOf(map).getResultCode());
        assertEquals(0, shadowOf(map).getResultIntent().getIntExtra("com.dev.activ.intselactivity", -1));
        String[][] rows = archive();
        assertEquals(3, rows.length);
        assertEquals("blankpic.jpg", rows[2][0]);
        assertEquals(54109409, Double.parseDouble(rows[2][3]), 0.5);
        assertEquals("1", rows[2][11]);
    }

    // Pulls intents off the started-activity queue, discarding each one whose action differs, and
    // fails with the action as the message if none matches. Skipped intents are consumed, so later
    // reads start after the match.
    static Intent startedFor(MapViewActivity map, String action) {
        Intent started = shadowOf(map).getNextStartedActivity();
        while (started != null && !action.equals(started.getAction())) started = shadowOf(map).getNextStartedActivity();
        assertNotNull(action, started);
        return started;
    }

    @Test
    public void cameraPhotoAndVideoBecomePins() throws Exception {
        MapViewActivity map = openMap();
        map.findViewById(R.id.btnCamera).performClick();
        // Confirming the camera dialog with its default choice starts an image capture.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent camera = startedFor(map, MediaStore.ACTION_IMAGE_CAPTURE);
        // The test writes a 160x120 picture to the EXTRA_OUTPUT path before returning RESULT_OK.
        // The activity adds a pin for it and writes a .png next to it that is 20 pixels wide.
        File photo = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        TestFiles.picture(photo, 160, 120);
        shadowOf(map).receiveResult(camera, Activity.RESULT_OK, new Intent());
        String[][] rows = archive();
        assertEquals(3, rows.length);
        assertEquals(photo.getName(), rows[2][0]);
        assertEquals(20, TestFiles.size(new File(photo.getPath().replace(".jpg", ".png")))[0]);

        // A 4-byte clip is placed in the media provider's directory so that the content URI
        // returned below resolves to it.
        java.nio.file.Files.write(new File(EditorTest.MediaStoreProvider.dir, "clip.mp4").toPath(), new byte[] {1, 2, 3, 4});
        map.findViewById(R.id.btnCamera).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent video = startedFor(map, MediaStore.ACTION_VIDEO_CAPTURE);
        shadowOf(map).receiveResult(video, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/video/media/clip.mp4")));
        rows = archive();
        assertEquals(4, rows.length);
        // The stored video name is "1" followed by 14 or 15 digits and ".mp4". The file copied
        // into the profile folder keeps all 4 bytes, and a .png of the same name is created beside
        // it.
        assertTrue(rows[3][0], rows[3][0].matches("1\\d{14,15}\\.mp4"));
        assertEquals(4, new File(TestFiles.folder(1), rows[3][0]).length());
        assertTrue(new File(TestFiles.folder(1), rows[3][0].replace(".mp4", ".png")).exists());
    }

    @Test
    public void tagIsEditedStoredAndShown() {
        MapViewActivity map = openMap();
        map.findViewById(R.id.btnTag).performClick();
        Intent tagIntent = shadowOf(map).getNextStartedActivity();
        while (!EditMapTagActivity.class.getName().equals(tagIntent.getComponent().getClassName())) tagIntent = shadowOf(map).getNextStartedActivity();
        assertEquals("Here I Am", tagIntent.getStringExtra("com.dev.activ.Item0"));
        EditMapTagActivity tag = Robolectric.buildActivity(EditMapTagActivity.class, tagIntent).setup().get();
        ((EditText) tag.findViewById(R.id.editTag)).setText("  ");
        tag.findViewById(R.id.btnT2Save).performClick();
        assertEquals("Enter Map Tag ", latestDialog());
        assertFalse(tag.isFinishing());
        ((android.widget.Spinner) tag.findViewById(R.id.spTagList)).setSelection(1);
        tag.findViewById(R.id.btnT2Tag).performClick();
        tag.findViewById(R.id.btnT2Save).performClick();
        assertEquals(133, shadowOf(tag).getResultCode());
        shadowOf(map).receiveResult(tagIntent, 133, shadowOf(tag).getResultIntent());
        assertEquals("Lets Go Here", current()[17]);

        // A fresh editor is needed because the first one finished on save; Cancel returns
        // RESULT_CANCELED.
        EditMapTagActivity cancel = Robolectric.buildActivity(EditMapTagActivity.class, tagIntent).setup().get();
        cancel.findViewById(R.id.btnCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
    }

    @Test
    public void captureSavesTheMapPictureAndSharesIt() {
        MapViewActivity map = openMap();
        // Capturing writes mymappos.jpg to the profile folder before the share screen starts.
        // Intents without a component are skipped while looking for it.
        map.findViewById(R.id.btnCaptureMap).performClick();
        idle();
        assertTrue(new File(TestFiles.folder(1), "mymappos.jpg").length() > 0);
        Intent share = shadowOf(map).getNextStartedActivity();
        while (!OtherEmailActivityMap.class.getName().equals(share.getComponent() == null ? "" : share.getComponent().getClassName())) share = shadowOf(map).getNextStartedActivity();
        assertEquals("mymappos.jpg", share.getStringExtra("com.dev.activ.Item2"));
        // Item3 is the map-centre latitude in degrees, and Item5 is the DeviceGeocoder address
        // joined with commas.
        assertEquals("54.109409", share.getStringExtra("com.dev.activ.Item3"));
        assertEquals("High Street,Leeds,GB", share.getStringExtra("com.dev.activ.Item5"));
    }

    @Test
    public void navigationButtonsHandTheProfileBackOrOpenTheirViews() {
        // List and gallery each get a freshly opened map. They must set result codes 121 and 122
        // and hand back the profile index 0.
        int[][] buttons = {{R.id.btnList, 121}, {R.id.btnGallery, 122}};
        for (int[] b : buttons) {
            MapViewActivity map = openMap();
            map.findViewById(b[0]).performClick();
            assertEquals(b[1], shadowOf(map).getResultCode());
            assertEquals(0, shadowOf(map).getResultIntent().getIntExtra("com.dev.activ.intselactivity", -1));
        }
        for (int choice = 0; choice < 2; choice++) {
            MapViewActivity map = openMap();
            map.findViewById(R.id.btnStreetView).performClick();
            // Street-view choice 0 ends with result 125 and choice 1 with 300.
            clickItem(choice);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(choice == 0 ? 125 : 300, shadowOf(map).getResultCode());
        }
        MapViewActivity map = openMap();
        map.findViewById(R.id.btnTwitter).performClick();
        assertEquals("http://www.twitter.com", startedFor(map, Intent.ACTION_VIEW).getDataString());
        map.findViewById(R.id.btnFaceBook).performClick();
        assertEquals("http://www.facebook.com", startedFor(map, Intent.ACTION_VIEW).getDataString());
        map.findViewById(R.id.btnHelpButton).performClick();
        assertTrue(startedFor(map, Intent.ACTION_VIEW).getDataString().endsWith("/help.aspx"));
        map.findViewById(R.id.btnMapsImage).performClick();
        assertTrue(latestDialog().startsWith("Sorry - This Feature Requires Google Maps To Be Installed"));
        map.findViewById(R.id.btnStreetView2).performClick();
        assertTrue(latestDialog().startsWith("Sorry - This Feature Requires Google Street View To Be Installed"));
    }

    @Test
    public void aChildsLauncherResultIsPassedUpAndTheMapStops() {
        MapViewActivity map = openMap();
        // The first started intent is the sensor view. A child result of 120 is copied to the
        // map's own result, and the map finishes.
        shadowOf(map).receiveResult(shadowOf(map).getNextStartedActivity(), 120, new Intent());
        assertEquals(120, shadowOf(map).getResultCode());
        assertTrue(map.isFinishing());
        controller.pause().stop();
    }

    @Test
    public void sensorViewResultsShowTheNewPinOrStartTheCameraApp() {
        MapViewActivity map = openMap();
        Intent sensor = shadowOf(map).getNextStartedActivity();
        // The new pin is seeded after the map has opened. Result 301 must reload the pins, show
        // the saved toast and centre on the new pin.
        Seed.pin(1, "1020224101112.jpg", "03/02/24", "54108409", "-1586952", "");
        shadowOf(map).receiveResult(sensor, 301, new Intent());
        assertEquals("Image saved to Folder DataCollector1", ShadowToast.getTextOfLatestToast());
        assertEquals(54108409, mapView(map).getMapCenter().getLatitudeE6());
        // Results 302 and 303 start image and video capture; RESULT_CANCELED leaves the map open.
        shadowOf(map).receiveResult(sensor, 302, new Intent());
        assertNotNull(startedFor(map, MediaStore.ACTION_IMAGE_CAPTURE));
        shadowOf(map).receiveResult(sensor, 303, new Intent());
        assertNotNull(startedFor(map, MediaStore.ACTION_VIDEO_CAPTURE));
        shadowOf(map).receiveResult(sensor, Activity.RESULT_CANCELED, new Intent());
        assertFalse(map.isFinishing());
    }

    @Test
    public void albumPickGoesThroughThePictureScreenToFacebook() {
        MapViewActivity map = openMap();
        Intent any = shadowOf(map).getNextStartedActivity();
        // Result 155 from any child starts an image pick. The picked URI goes to
        // DisplayPictureUriActivity under the "com.dev.activities." prefix. A 157 result carrying
        // Item0a then opens OtherFaceBookActivity with that URI as Item1.
        shadowOf(map).receiveResult(any, 155, new Intent());
        Intent pick = startedFor(map, Intent.ACTION_PICK);
        shadowOf(map).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        Intent display = shadowOf(map).getNextStartedActivity();
        assertEquals(DisplayPictureUriActivity.class.getName(), display.getComponent().getClassName());
        assertEquals("content://media/external/images/media/7", display.getStringExtra("com.dev.activities.Item0"));
        shadowOf(map).receiveResult(display, 157, new Intent().putExtra("com.dev.activ.Item0a", "content://media/external/images/media/7"));
        Intent facebook = shadowOf(map).getNextStartedActivity();
        assertEquals(OtherFaceBookActivity.class.getName(), facebook.getComponent().getClassName());
        assertEquals("content://media/external/images/media/7", facebook.getStringExtra("com.dev.activ.Item1"));
    }

    static void draw(MapView view) {
        // Renders into a throwaway bitmap so that overlay drawing runs. The sensor test draws
        // after each tap before checking the result.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void sensorsDriveCompassAndPinInfoWindowOpensTheEditor() {
        SensorManager sensors = (SensorManager) Seed.ctx().getSystemService(Context.SENSOR_SERVICE);
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        Sensor magnetic = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        // Sensors must be added before openMap so the activity can find and register for them.
        shadowOf(sensors).addSensor(orientation);
        shadowOf(sensors).addSensor(magnetic);
        MapViewActivity map = openMap();
        // The field magnitude is sqrt(30² + 40²) = 50.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetic, new float[] {30, 40, 0}).build(), magnetic);
        assertEquals(50.0, map.dblMagPowerValue, 0.01);
        MapView view = mapView(map);
        GeoPoint second = new GeoPoint(54110409, -1584952);
        tap(view, second);
        draw(view);
        Point pin = view.getProjection().toPixels(second, null);
        long t = SystemClock.uptimeMillis();
        // A second tap 40 pixels right of and above the pin lands on the info window that the
        // first tap and draw opened. This opens the editor for pin 2.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pin.x + 40, pin.y - 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, pin.x + 40, pin.y - 40, 0));
        draw(view);
        assertEquals("Please wait.Loading EDITOR for Pin 2 ....", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 12; i++) {
            // Twelve orientation readings of 123 degrees, with timestamps 100 ms apart in
            // nanoseconds.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[] {123, 4, 5})
                    .setTimestamp((i + 1) * 100_000_000L).build(), orientation);
        }
        idle();
        // the platform's legacy orientation filter smooths the heading towards 123
        int heading = Integer.parseInt(map.ACTIVITYCURRAttributes[0][24]);
        assertTrue("heading " + heading, heading > 100 && heading <= 123);
        // Skips started intents that have no component or point elsewhere, until the editor's
        // intent appears; Item6 carries the pin's text.
        Intent edit = shadowOf(map).getNextStartedActivity();
        while (!EditItemActivity2Mod.class.getName().equals(edit.getComponent() == null ? "" : edit.getComponent().getClassName())) edit = shadowOf(map).getNextStartedActivity();
        assertEquals("Second", edit.getStringExtra("com.dev.activ.Item6"));

        EditItemActivity2Mod editor = Robolectric.buildActivity(EditItemActivity2Mod.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.editCat1)).setText("Renamed");
        editor.findViewById(R.id.btnT2Save).performClick();
        // Editor result 102 writes the new text to the second archive row (column 6) and to
        // current column 7.
        shadowOf(map).receiveResult(edit, 102, shadowOf(editor).getResultIntent());
        assertEquals("Renamed", archive()[1][6]);
        assertEquals("Renamed", current()[7]);
    }
}
