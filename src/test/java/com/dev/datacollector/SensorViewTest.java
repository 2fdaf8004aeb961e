/*
 * Drives SensorSurfaceViewActivity for profile 2 with fake sensors and a fake camera. It then
 * checks the texts on screen, the result code that each button sets, and the archive row and files
 * that a picture leaves. @Before seeds the database and the picture folder. sensors() is called
 * before open() and readings() after it, because events reach only listeners that are already
 * registered.
 */
package com.dev.datacollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;

/**
 * NATIVE graphics makes Bitmap.compress produce real image bytes, and the Config puts DeviceCamera
 * in place of the Camera shadow for every test here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = SensorViewTest.DeviceCamera.class)
public class SensorViewTest {

    /** Plays the device's camera: a picture is a real 160x120 JPEG. */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        @RealObject Camera camera;

        @Override
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The shutter and raw callbacks are ignored, and the jpeg callback runs at once on the
            // calling thread, so the stored file can be checked right after performClick.
            Bitmap picture = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
            picture.eraseColor(0xff336699);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            jpeg.onPictureTaken(bytes.toByteArray(), camera);
        }
    }

    @Before
    public void profile() {
        // Profile 2's current row supplies the position shown on screen, and folder(2) creates
        // DataCollector2, where the take test looks for the saved files.
        Seed.profiles();
        Seed.current(2);
        TestFiles.folder(2);
    }

    static final int[] TYPES = {Sensor.TYPE_ORIENTATION, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_PRESSURE, Sensor.TYPE_AMBIENT_TEMPERATURE};

    /** The device's sensors: orientation, magnetic field, pressure and temperature. */
    static Sensor[] sensors() {
        SensorManager manager = (SensorManager) Seed.ctx().getSystemService(Context.SENSOR_SERVICE);
        Sensor[] sensors = new Sensor[TYPES.length];
        for (int i = 0; i < TYPES.length; i++) {
            // addSensor makes each sensor visible through the shadowed manager's getDefaultSensor
            // and getSensorList.
            sensors[i] = ShadowSensor.newInstance(TYPES[i]);
            shadowOf(manager).addSensor(sensors[i]);
        }
        return sensors;
    }

    /**
     * values[i] goes to sensors[i], so the arrays follow the order of TYPES, and there must be at
     * least as many arrays as sensors.
     */
    static void readings(Sensor[] sensors, float[]... values) {
        SensorManager manager = (SensorManager) Seed.ctx().getSystemService(Context.SENSOR_SERVICE);
        for (int i = 0; i < sensors.length; i++) {
            shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensors[i], values[i]).build(), sensors[i]);
        }
    }

    static SensorSurfaceViewActivity open() {
        Intent intent = new Intent(Seed.ctx(), SensorSurfaceViewActivity.class)
                .putExtra("com.dev.activ.Item0", "activity2Arch").putExtra("com.dev.activ.Item1", 1);
        return Robolectric.buildActivity(SensorSurfaceViewActivity.class, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void takeStoresThePictureWithTheReadings() throws Exception {
        Sensor[] sensors = sensors();
        for (int take = 1; take <= 2; take++) {
            SensorSurfaceViewActivity screen = open();
            // The expected texts follow from these values: a heading of 123.4 shows 123, the field
            // (30, 40, 0) has magnitude sqrt(900+1600)=50 uT, 1013.2 shows 1013 and 21.5 shows 21,
            // so fractions are cut, not rounded.
            readings(sensors, new float[] {123.4f, -4.6f, 5f}, new float[] {30f, 40f, 0f}, new float[] {1013.2f}, new float[] {21.5f});
            assertEquals("Deg North 123", text(screen, R.id.txtDescr1));
            assertEquals("Mag Field 50 uT", text(screen, R.id.txtDescr4));
            assertEquals("Pressure 1013 mB", text(screen, R.id.txtDescr5));
            assertEquals("Temperature 21 C", text(screen, R.id.txtDescr6));
            // The seeded microdegrees 54109409 and -1585952 are divided by a million for display.
            assertEquals("Lat 54.109409 Long -1.585952", text(screen, R.id.txtLocation));
            screen.findViewById(R.id.btnCamera).performClick();
            assertEquals(301, shadowOf(screen).getResultCode());
            assertTrue(screen.isFinishing());

            String[] ids = new String[200];
            String[][] rows = new String[200][21];
            DbAdapter db = new DbAdapter(Seed.ctx()).open();
            // The count grows by one per take, and take n lands in row n-1; the arrays allow up to
            // 200 rows of 21 columns.
            assertEquals(take, db.fetchArchActivityTableToArray("activity2Arch", ids, rows));
            db.close();
            String[] row = rows[take - 1];
            assertTrue(row[0], row[0].matches("2\\d{14,15}\\.jpg"));
            assertEquals("54109409", row[3]);
            assertEquals("1", row[11]);
            // Stored readings are cut to whole numbers too: pressure, temperature, field and
            // heading, then -4.6 becomes -4 and 5 stays 5.
            assertEquals("1013 21 50 123 -4 5", String.join(" ", row[15], row[16], row[17], row[18], row[19], row[20]));
            assertEquals(160, TestFiles.size(new File(TestFiles.folder(2), row[0]))[0]);
            // The picture keeps the camera's 160-pixel width, and a PNG with the same name and 20
            // pixels wide is written beside it.
            assertEquals(20, TestFiles.size(new File(TestFiles.folder(2), row[0].replace(".jpg", ".png")))[0]);
            Thread.sleep(20);
        }
    }

    @Test
    public void photoAndVideoAskForTheCameraApp() {
        SensorSurfaceViewActivity photo = open();
        photo.findViewById(R.id.btnOk).performClick();
        // Each button gets a fresh screen: btnOk finishes with 302 and btnPlay with 303.
        assertEquals(302, shadowOf(photo).getResultCode());
        SensorSurfaceViewActivity video = open();
        video.findViewById(R.id.btnPlay).performClick();
        assertEquals(303, shadowOf(video).getResultCode());
    }

    @Test
    public void backCancelsAndWithoutSensorsNoReadingsShow() {
        SensorSurfaceViewActivity screen = open();
        // sensors() is not called here, so no sensor exists and the reading texts stay empty.
        assertEquals("", text(screen, R.id.txtDescr1) + text(screen, R.id.txtDescr4) + text(screen, R.id.txtDescr5));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        DbAdapter db = new DbAdapter(Seed.ctx()).open();
        assertEquals(0, db.fetchArchActivityTableNumRecords("activity2Arch"));
        db.close();
    }
}
