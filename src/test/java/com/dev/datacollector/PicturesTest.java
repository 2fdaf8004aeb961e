/*
 * Exercises the gallery picture and video viewers, the share screens, the Facebook screens and the
 * pinch-zoom viewers under Robolectric, asserting what each shows, which intents it starts and
 * which result code it sets. galleryItem, shareExtras and facebookExtras build the extras each
 * kind of screen expects. start, answerYes and shownPicture are also used by EditorTest. answerYes
 * needs a click that raised a confirmation dialog first, and shownPicture needs the picture in the
 * first cell of the first row of tableview2.
 */
package com.dev.datacollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode gives bitmaps real pixels, so the widths checked after rotating, scaling
 * and pinching are actual results.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturesTest {

    /**
     * Sets the component on the caller's intent, changing it in place, then builds the activity
     * and runs it through create, start and resume.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The extras GridViewActivity hands the picture and video viewers. */
    static Intent galleryItem(String thumbnail) {
        Intent intent = new Intent();
        // Index 0 is the thumbnail name the viewers map to a .jpg. Index 4 is the 2 that opens the
        // viewer title, and 2 and 3 are its date and time. 6 and 7 are position scaled by a
        // million, shared as 54.109409.
        String[] values = {thumbnail, "DataCollector1", "01/02/24", "10:11:12", "2", null,
                "54109409", "-1585952", "21.5", "48.2", "123", "4", "5", "1013"};
        for (int i = 0; i < values.length; i++) {
            if (i != 5) intent.putExtra("com.dev.activities.Item" + i, values[i]);
        }
        // Item5 goes in as an int, unlike every other item.
        intent.putExtra("com.dev.activities.Item5", 0);
        return intent;
    }

    static void answerYes() {
        // Fails if no dialog was shown, since the latest dialog would be null. Idling the main
        // looper runs whatever the yes button posted before the caller asserts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ImageView shownPicture(Activity activity) {
        // The picture is taken as the first cell of the first row; changing that layout breaks
        // every caller.
        TableLayout table = activity.findViewById(R.id.tableview2);
        return (ImageView) ((TableRow) table.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void viewerRotatesSavesAndShares() throws Exception {
        // A 64x32 .jpg and an 8x4 .png thumbnail; the viewer is given the .png name but shows the
        // 64-wide .jpg.
        File jpg = TestFiles.picture(new File(TestFiles.folder(1), "B010224101112.jpg"), 64, 32);
        TestFiles.picture(new File(TestFiles.folder(1), "B010224101112.png"), 8, 4);
        DisplayPictureActivity2 viewer = start(DisplayPictureActivity2.class, galleryItem("B010224101112.png"));
        assertEquals("2:B010224101112.jpg 01/02/24 10:11:12", ((TextView) viewer.findViewById(R.id.editPicName)).getText().toString());
        assertEquals(64, ((BitmapDrawable) shownPicture(viewer).getDrawable()).getBitmap().getWidth());

        // Rotate swaps the sides, so the 64x32 bitmap becomes 32 wide.
        viewer.findViewById(R.id.btnRotate).performClick();
        assertEquals(32, ((BitmapDrawable) shownPicture(viewer).getDrawable()).getBitmap().getWidth());

        viewer.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(OtherEmailActivity.class.getName(), share.getComponent().getClassName());
        // Share passes the thumbnail name and the position divided by a million, 54109409 becoming
        // 54.109409.
        assertEquals("B010224101112.png", share.getStringExtra("com.dev.activ.Item2"));
        assertEquals("54.109409", share.getStringExtra("com.dev.activ.Item3"));
        assertEquals("1013", share.getStringExtra("com.dev.activ.Item11"));

        // Save finishes the viewer and rewrites both files turned: the .jpg becomes 32x64, and the
        // 8x4 .png is then checked at 8 on its second side.
        viewer.findViewById(R.id.btnSave).performClick();
        assertTrue(viewer.isFinishing());
        assertEquals(32, TestFiles.size(jpg)[0]);
        assertEquals(64, TestFiles.size(jpg)[1]);
        assertEquals(8, TestFiles.size(new File(TestFiles.folder(1), "B010224101112.png"))[1]);
    }

    @Test
    public void missingPictureShowsPin() {
        // Bnothere.png maps to Bnothere.jpg, which is absent, so the title reports it and the pin
        // drawable is shown.
        DisplayPictureActivity2 viewer = start(DisplayPictureActivity2.class, galleryItem("Bnothere.png"));
        assertEquals("Bnothere.jpg does not exist!", ((TextView) viewer.findViewById(R.id.editPicName)).getText().toString());
        assertEquals(R.drawable.pin, shadowOf(shownPicture(viewer).getDrawable()).getCreatedFromResId());
    }

    /**
     * Unlike the gallery extras, the position here is already in degrees, starting at Item3, and
     * Item5 is left empty.
     */
    static Intent shareExtras(String file) {
        Intent intent = new Intent();
        intent.putExtra("com.dev.activ.Item1", 0);
        intent.putExtra("com.dev.activ.Item2", file);
        String[] values = {"54.109409", "-1.585952", "", "21.5", "48.2", "123", "4", "5", "1013"};
        for (int i = 0; i < values.length; i++) intent.putExtra("com.dev.activ.Item" + (i + 3), values[i]);
        return intent;
    }

    @Test
    public void shareScreenSendsByEmailOtherAndFacebook() {
        OtherEmailActivity screen = start(OtherEmailActivity.class, shareExtras("B1.png"));
        screen.findViewById(R.id.radio_email).performClick();
        // High resolution attaches the .jpg rather than the .png named in the extras, as the
        // EXTRA_STREAM check shows.
        screen.findViewById(R.id.radio_highres).performClick();
        screen.findViewById(R.id.btnSend).performClick();
        assertEquals("Send E-Mail?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answerYes();
        // The mail goes out wrapped in a chooser; the actual send intent is its EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Where am I ?", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The text holds the position and a map link built from the same two coordinates.
        assertTrue(text, text.contains("Lat 54.109409 Long -1.585952\nhttp://maps.google.com/maps?q=54.109409,-1.585952"));
        assertTrue(text, text.contains("Pressure=1013 Milli Bars") && text.contains("Camera Roll=5 Degrees"));
        assertTrue(mail.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/DataCollector1/B1.jpg"));
        assertEquals("Preparing E-Mail", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.radio_sms).performClick();
        screen.findViewById(R.id.radio_lowres).performClick();
        screen.findViewById(R.id.btnSend).performClick();
        answerYes();
        Intent other = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("*/*", other.getType());

        // The Facebook choice starts FaceBookActivity directly, without a chooser, passing
        // latitude as Item2.
        screen.findViewById(R.id.radio_facebook).performClick();
        screen.findViewById(R.id.btnSend).performClick();
        answerYes();
        Intent facebook = shadowOf(screen).getNextStartedActivity();
        assertEquals(FaceBookActivity.class.getName(), facebook.getComponent().getClassName());
        assertEquals("54.109409", facebook.getStringExtra("com.dev.activ.Item2"));

        screen.findViewById(R.id.btnExit).performClick();
        // Exit sets result code 111.
        assertEquals(111, shadowOf(screen).getResultCode());
    }

    @Test
    public void videoViewerPlaysAndSharesTheVideo() {
        DisplayPicturePlayActivity2 viewer = start(DisplayPicturePlayActivity2.class, galleryItem("1010224101112.png"));
        viewer.findViewById(R.id.btnPlay).performClick();
        Intent play = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        assertTrue(play.getData().toString().endsWith("/DataCollector1/1010224101112.mp4"));

        viewer.findViewById(R.id.btnShare).performClick();
        Intent shareIntent = shadowOf(viewer).getNextStartedActivity();
        assertEquals("1010224101112.mp4", shareIntent.getStringExtra("com.dev.activ.Item2"));

        // The share intent the viewer started is fed straight into the video share screen, which
        // attaches the .mp4.
        OtherEmailPlayActivity share = start(OtherEmailPlayActivity.class, shareIntent);
        share.findViewById(R.id.btnSend).performClick();
        answerYes();
        Intent mail = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", mail.getType());
        assertTrue(mail.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/DataCollector1/1010224101112.mp4"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Lat 54.109409 Long -1.585952"));
        share.findViewById(R.id.btnExit).performClick();
        assertEquals(111, shadowOf(share).getResultCode());
    }

    /**
     * Two pointers with ids 0 and 1 at the given points; down and event time are both now,
     * precision is 1 on each axis, and meta, buttons, device, edge flags, source and flags are 0.
     */
    static MotionEvent twoFingers(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0; coords[0].y = y0; coords[1].x = x1; coords[1].y = y1;
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** A two-finger pinch through the viewer's own touch handling. */
    static float pinch(Activity viewer, PinchImageView view) {
        // The second finger goes down with pointer index 1 in the action's index bits. The fingers
        // start 100 by 10 apart, about 100.5, and move to 200 by 20, about 201, twice as far,
        // which is the scale of 2 the tests expect.
        viewer.onTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 110));
        viewer.onTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 50, 100, 250, 120));
        return view.getScale();
    }

    @Test
    public void pinchZoomsAndOkOpensFacebook() throws Exception {
        TestFiles.picture(new File(TestFiles.folder(1), "B2.jpg"), 80, 60);
        DisplayPictureActivity3 viewer = start(DisplayPictureActivity3.class, galleryItem("B2.png"));
        // Opens at scale 1 before any touch.
        assertEquals(1f, viewer.imgView.getScale(), 0.001f);
        assertEquals(2f, pinch(viewer, viewer.imgView), 0.05f);

        // OK passes the thumbnail name, not the .jpg, to the Facebook screen as Item1.
        viewer.findViewById(R.id.btnOk).performClick();
        Intent facebook = shadowOf(viewer).getNextStartedActivity();
        assertEquals(FaceBookActivity.class.getName(), facebook.getComponent().getClassName());
        assertEquals("B2.png", facebook.getStringExtra("com.dev.activ.Item1"));
        viewer.findViewById(R.id.btnExit).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(viewer).getResultCode());
    }

    /**
     * Item0 is an int and the file name goes in Item1, with latitude and longitude in degrees in
     * Item2 and Item3.
     */
    static Intent facebookExtras(String file) {
        return new Intent().putExtra("com.dev.activ.Item0", 0).putExtra("com.dev.activ.Item1", file)
                .putExtra("com.dev.activ.Item2", "54.109409").putExtra("com.dev.activ.Item3", "-1.585952");
    }

    @Test
    public void facebookSignsInAndPostsThePicture() throws Exception {
        TestFiles.picture(new File(TestFiles.folder(1), "mymappos.jpg"), 40, 30);
        FaceBookActivity screen = start(FaceBookActivity.class, facebookExtras("mymappos.jpg"));
        assertEquals("Lat:54.109409 Long:-1.585952", ((TextView) screen.findViewById(R.id.txtMessage)).getText().toString());
        // screen.facebook exposes the access token and the posted photos to the test; a token is
        // present as soon as the screen starts.
        assertNotNull(screen.facebook.getAccessToken());
        screen.findViewById(R.id.btnSend).performClick();
        // Idling lets the send finish on the main looper, showing the toast and closing the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sent to Facebook", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        Bundle photo = screen.facebook.photos.get(0);
        assertEquals("Lat:54.109409 Long:-1.585952", photo.getString("message"));
        // The posted picture is the raw file, so its byte count equals the length of mymappos.jpg.
        assertEquals(new File(TestFiles.folder(1), "mymappos.jpg").length(), photo.getByteArray("picture").length);

        // With gone.jpg the pin is shown, and send posts nothing and leaves the screen open.
        FaceBookActivity missing = start(FaceBookActivity.class, facebookExtras("gone.jpg"));
        assertEquals(R.drawable.pin, shadowOf(shownPicture(missing).getDrawable()).getCreatedFromResId());
        missing.findViewById(R.id.btnSend).performClick();
        assertTrue(missing.facebook.photos.isEmpty());
        assertFalse(missing.isFinishing());
    }

    @Test
    public void mapCaptureSharesAddressAndPosition() {
        // Item5 is the address, which heads the mail text before the position and map link.
        Intent intent = new Intent().putExtra("com.dev.activ.Item0", "").putExtra("com.dev.activ.Item1", 0)
                .putExtra("com.dev.activ.Item2", "mymappos.jpg").putExtra("com.dev.activ.Item3", "54.109409")
                .putExtra("com.dev.activ.Item4", "-1.585952").putExtra("com.dev.activ.Item5", "1 High Street");
        OtherEmailActivityMap screen = start(OtherEmailActivityMap.class, intent);
        screen.findViewById(R.id.radio_email).performClick();
        screen.findViewById(R.id.btnSend).performClick();
        answerYes();
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Here I am at\n1 High Street\nLat 54.109409 Long -1.585952\nhttp://maps.google.com/maps?q=54.109409,-1.585952",
                mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(mail.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/DataCollector1/mymappos.jpg"));
    }

    @Test
    public void albumPictureIsShownZoomedAndChosenForFacebook() throws Exception {
        // A 60x40 picture outside the app folders, handed to the chooser as the album's pick.
        File picked = TestFiles.picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.jpg"), 60, 40);
        OtherFaceBookActivity chooser = start(OtherFaceBookActivity.class, new Intent().putExtra("com.dev.activ.Item0", 0));
        // The default choice is the album: confirming starts ACTION_PICK.
        chooser.findViewById(R.id.btnSend).performClick();
        answerYes();
        Intent pick = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent display = shadowOf(chooser).getNextStartedActivity();

        DisplayPictureUriActivity viewer = start(DisplayPictureUriActivity.class, display);
        // The displayed bitmap is 30 wide, half the 60-pixel picture.
        assertEquals(60, ((BitmapDrawable) shownPicture(viewer).getDrawable()).getBitmap().getWidth() * 2);
        assertEquals(2f, pinch(viewer, viewer.imgView), 0.05f);
        viewer.findViewById(R.id.btnSelect).performClick();
        // Select returns 157 with the picked URI as a string in Item0a; handed back to the
        // chooser, it starts FaceBookActivity.
        assertEquals(157, shadowOf(viewer).getResultCode());
        assertEquals(Uri.fromFile(picked).toString(), shadowOf(viewer).getResultIntent().getStringExtra("com.dev.activ.Item0a"));

        shadowOf(chooser).receiveResult(display, 157, shadowOf(viewer).getResultIntent());
        assertEquals(FaceBookActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());

        DisplayPictureUriActivity again = start(DisplayPictureUriActivity.class, display);
        // Album returns 155 and Exit RESULT_CANCELED, each on a fresh viewer from the same intent.
        again.findViewById(R.id.btnAlbum).performClick();
        assertEquals(155, shadowOf(again).getResultCode());
        DisplayPictureUriActivity leave = start(DisplayPictureUriActivity.class, display);
        leave.findViewById(R.id.btnExit).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(leave).getResultCode());
    }

    @Test
    public void internetFacebookOpensTheWebSite() {
        OtherFaceBookActivity chooser = start(OtherFaceBookActivity.class, new Intent().putExtra("com.dev.activ.Item0", 0));
        // On this screen radio_email is the website choice, which opens the site with ACTION_VIEW.
        chooser.findViewById(R.id.radio_email).performClick();
        chooser.findViewById(R.id.btnSend).performClick();
        answerYes();
        Intent web = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.facebook.com", web.getDataString());
        assertEquals("Preparing Facebook Website", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherSendsThroughTheShareChooser() {
        OtherFaceBookActivity chooser = start(OtherFaceBookActivity.class, new Intent().putExtra("com.dev.activ.Item0", 0));
        // radio_sms selects Other, shown in txtSelection, and sends an ACTION_SEND through the
        // share chooser.
        chooser.findViewById(R.id.radio_sms).performClick();
        assertEquals("Other Selected", ((TextView) chooser.findViewById(R.id.txtSelection)).getText().toString());
        chooser.findViewById(R.id.btnSend).performClick();
        assertEquals("Send Other?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answerYes();
        Intent share = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
