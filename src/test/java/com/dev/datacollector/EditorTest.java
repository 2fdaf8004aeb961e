/*
 * Drives the item editor, its picture and video viewers and its two album importers under
 * Robolectric, checking what each screen shows, which activity it starts and which result code and
 * extras it hands back. Two nested classes replace device services: DeviceVideoDecoder shadows
 * MediaMetadataRetriever so every video reads as 320x240 with a grey frame unless its file is
 * empty, and MediaStoreProvider answers content queries with a path under a shared directory.
 * listRow builds the extras a list row gives the editor. pick, importer and saved walk the album
 * flow from the editor's pick button to an importer's confirmed save.
 */
package com.dev.datacollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode gives Bitmap real pixels, so widths asserted after rotating and scaling are
 * actual results; the Config line installs DeviceVideoDecoder for every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditorTest.DeviceVideoDecoder.class)
public class EditorTest {

    /** Plays the device's video decoder: every video is 320x240, 1 s long, with a solid frame; an empty file has no frame. */
    @Implements(MediaMetadataRetriever.class)
    public static class DeviceVideoDecoder {
        /**
         * Set by setDataSource and read by both frame methods, so a data source must be set before
         * any frame is asked for; only its length is used.
         */
        private File source;

        /**
         * Only the path overload is replaced, so the frame methods depend on the code under test
         * handing the decoder a path.
         */
        @Implementation
        protected void setDataSource(String path) {
            source = new File(path);
        }

        /**
         * Any key other than width and height answers 1000, which covers the duration in
         * milliseconds (the 1 s in the class comment) and any other key asked.
         */
        @Implementation
        protected String extractMetadata(int key) {
            return key == MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH ? "320"
                    : key == MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT ? "240" : "1000";
        }

        /**
         * A zero-length source gives null, the case the noframe.mp4 check relies on; any other
         * file gives a full 320x240 frame whatever time or option is asked.
         */
        @Implementation
        protected Bitmap getFrameAtTime(long timeUs, int option, MediaMetadataRetriever.BitmapParams params) {
            return source.length() == 0 ? null : frame(320, 240);
        }

        /**
         * Honours the asked size, so a request for 100x75 gets a 100x75 bitmap, again null for an
         * empty source.
         */
        @Implementation
        protected Bitmap getScaledFrameAtTime(long timeUs, int option, int width, int height, MediaMetadataRetriever.BitmapParams params) {
            return source.length() == 0 ? null : frame(width, height);
        }

        /**
         * eraseColor fills every pixel with dark grey, so the frame written out as a thumbnail is
         * a non-empty image.
         */
        static Bitmap frame(int width, int height) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.DKGRAY);
            return bitmap;
        }
    }

    /**
     * Plays the phone's media store: every item is the file named in its last path segment, except
     * a "cloud" item, which has no file path; a scanned file keeps its own path.
     */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so the test can set it before Robolectric creates the provider; query resolves
         * every name against it, so it must be set before the first query.
         */
        static File dir;
        @Override public boolean onCreate() { return true; }
        /**
         * Answers any method name the same way, with a file URI built from arg under EXTRA_STREAM,
         * so a scanned file keeps its own path.
         */
        @Override public android.os.Bundle call(String method, String arg, android.os.Bundle in) {
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[] {uri.getLastPathSegment().startsWith("cloud") ? null : new File(dir, uri.getLastPathSegment()).getPath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The extras ListViewActivity.editItemData sends for row 2 of profile 1. */
    static Intent listRow(String image) {
        // The profile index and Item45 are ints and the record id a long, while every row value
        // below goes in as a string.
        Intent intent = new Intent().putExtra("com.dev.activ.intActivArrayIndex", 1).putExtra("com.dev.activ.lngRecordId", 2L)
                .putExtra("com.dev.activ.ItemX", "DataCollector1").putExtra("com.dev.activ.Item45", 0);
        // Index 0 is the file name and 1 and 2 the date and time. Index 3 is latitude scaled by a
        // million, shown by the share screen as 51.5 (51500000 / 1000000). Index 6 fills editCat1,
        // 16 reaches the viewer as Item8, and index 20 fills editTilt.
        String[] row = {image, "02/02/24", "10:11:12", "51500000", "-120000", "Leeds", "Oak", "tall", "", "", "", "", "s10", "", "",
                "1013", "21.5", "48.2", "123", "4", "5"};
        // Index 11 is never put. Index 20 is put as Item20a rather than Item20, because Item20
        // carries the title set next; for i = 20 the key is com.dev.activ.Item20a holding 5.
        for (int i = 0; i < row.length; i++) if (i != 11) intent.putExtra("com.dev.activ.Item" + (i == 20 ? "20a" : "" + i), row[i]);
        // Item20 becomes the editor's title, as the first test checks.
        intent.putExtra("com.dev.activ.Item20", "UFOObserver 1");
        // Items 21 to 31 are the eleven field labels; Field1 labels category 1 in txteditCat1.
        for (int i = 1; i <= 11; i++) intent.putExtra("com.dev.activ.Item" + (20 + i), "Field" + i);
        // Items 32 to 42 are last-used values, item 31+n for category n, so btnT2Cat2 brings back
        // last33.
        for (int i = 32; i <= 42; i++) intent.putExtra("com.dev.activ.Item" + i, "last" + i);
        return intent.putExtra("com.dev.activ.Item43", "54109409").putExtra("com.dev.activ.Item44", "-1585952");
    }

    /**
     * Casts to TextView, which also covers EditText ids since EditText extends TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void editorShowsTheRowAndReturnsTheEditedValues() {
        // start sets the component on the intent, so listRow needs no target class.
        EditItemActivity2Mod editor = PicturesTest.start(EditItemActivity2Mod.class, listRow("1010224101112.jpg"));
        assertEquals("UFOObserver 1", editor.getTitle().toString());
        assertEquals("Field1", text(editor, R.id.txteditCat1));
        assertEquals("Oak", text(editor, R.id.editCat1));
        assertEquals("48.2", text(editor, R.id.editCat11));
        assertEquals("5", text(editor, R.id.editTilt));
        // Category 2's last-used button copies last33 into editCat2, and that value is returned on
        // save.
        editor.findViewById(R.id.btnT2Cat2).performClick();
        assertEquals("last33", text(editor, R.id.editCat2));
        ((EditText) editor.findViewById(R.id.editCat1)).setText("Beech");
        ((EditText) editor.findViewById(R.id.editDate)).setText("03/02/24");
        // Save finishes with result code 102 and the whole row in the result intent, edited fields
        // included.
        editor.findViewById(R.id.btnT2Save).performClick();

        assertEquals(102, shadowOf(editor).getResultCode());
        Intent result = shadowOf(editor).getResultIntent();
        // Unedited fields come back as sent: the file name, Item12, Item15 and the tilt under
        // Item20a.
        assertEquals("1010224101112.jpg", result.getStringExtra("com.dev.activ.Item0"));
        assertEquals("03/02/24", result.getStringExtra("com.dev.activ.Item1"));
        assertEquals("Beech", result.getStringExtra("com.dev.activ.Item6"));
        assertEquals("last33", result.getStringExtra("com.dev.activ.Item7"));
        assertEquals("s10", result.getStringExtra("com.dev.activ.Item12"));
        assertEquals("1013", result.getStringExtra("com.dev.activ.Item15"));
        assertEquals("5", result.getStringExtra("com.dev.activ.Item20a"));

        // A fresh editor on the same row; cancelling sets RESULT_CANCELED, and no extras are
        // checked.
        EditItemActivity2Mod cancel = PicturesTest.start(EditItemActivity2Mod.class, listRow("1010224101112.jpg"));
        cancel.findViewById(R.id.btnCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
    }

    @Test
    public void displayShowsThePictureOrTheVideoOfTheItem() throws Exception {
        // A real 64x32 picture in profile 1's folder, so the viewer started below has a file to
        // rotate and save.
        TestFiles.picture(new File(TestFiles.folder(1), "B010224101112.jpg"), 64, 32);
        EditItemActivity2Mod editor = PicturesTest.start(EditItemActivity2Mod.class, listRow("B010224101112.jpg"));
        editor.findViewById(R.id.btnT2DisplayPic).performClick();
        // The viewer gets com.dev.activities keys with new positions: row index 16 arrives as
        // Item8 and index 15 as Item13.
        Intent show = shadowOf(editor).getNextStartedActivity();
        assertEquals(EditItemDispPicActivity2.class.getName(), show.getComponent().getClassName());
        assertEquals("21.5", show.getStringExtra("com.dev.activities.Item8"));
        assertEquals("1013", show.getStringExtra("com.dev.activities.Item13"));

        // Built from the captured intent, so the viewer sees exactly what the editor sent.
        EditItemDispPicActivity2 viewer = Robolectric.buildActivity(EditItemDispPicActivity2.class, show).setup().get();
        assertEquals("2:B010224101112.jpg 02/02/24 10:11:12", text(viewer, R.id.editPicName));
        viewer.findViewById(R.id.btnRotate).performClick();
        viewer.findViewById(R.id.btnShare).performClick();
        Intent share = shadowOf(viewer).getNextStartedActivity();
        assertEquals(OtherEmailActivity.class.getName(), share.getComponent().getClassName());
        // The share screen gets the position in degrees: 51500000 from the row becomes 51.5.
        assertEquals("51.5", share.getStringExtra("com.dev.activ.Item3"));
        viewer.findViewById(R.id.btnSave).performClick();
        // Rotating the 64x32 picture and saving leaves it 32 wide, and the save also writes a .png
        // beside it.
        assertEquals(32, TestFiles.size(new File(TestFiles.folder(1), "B010224101112.jpg"))[0]);
        assertTrue(new File(TestFiles.folder(1), "B010224101112.png").exists());

        // The same row with an .mp4 name makes Display start the play activity instead, with the
        // name unchanged in Item0.
        EditItemActivity2Mod video = PicturesTest.start(EditItemActivity2Mod.class, listRow("1010224101112.mp4"));
        video.findViewById(R.id.btnT2DisplayPic).performClick();
        Intent play = shadowOf(video).getNextStartedActivity();
        assertEquals(EditItemDispPicPlayActivity2.class.getName(), play.getComponent().getClassName());
        assertEquals("1010224101112.mp4", play.getStringExtra("com.dev.activities.Item0"));
    }

    /** Album pick through the editor: the album app is played by handing back a picked URI. */
    static Intent pick(EditItemActivity2Mod editor, Uri picked, Class<?> importer) {
        // Expects an ACTION_PICK and answers it with RESULT_OK and the given URI, then requires
        // the editor to start the named importer and returns that importer's start intent.
        editor.findViewById(R.id.btnT2GetPicName).performClick();
        Intent album = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(editor).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        Intent importIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals(importer.getName(), importIntent.getComponent().getClassName());
        return importIntent;
    }

    @Test
    public void albumPictureReplacesTheItemsPicture() throws Exception {
        // A 400x300 picture in the cache directory, outside the profile folder, so a successful
        // import must copy it in.
        File album = TestFiles.picture(new File(Seed.ctx().getCacheDir(), "holiday.jpg"), 400, 300);
        TestFiles.folder(1);
        EditItemActivity2Mod editor = PicturesTest.start(EditItemActivity2Mod.class, listRow("1010224101112.jpg"));
        Intent importIntent = pick(editor, Uri.fromFile(album), DisplayPictureUriActivity2.class);
        // pause().resume() after setup gives the importer a second resume before select is
        // pressed.
        DisplayPictureUriActivity2 importer = Robolectric.buildActivity(DisplayPictureUriActivity2.class, importIntent).setup().pause().resume().get();
        importer.findViewById(R.id.btnSelect).performClick();
        // Select asks for confirmation; answerYes presses yes and drains the main looper, so the
        // result is set before the asserts run.
        PicturesTest.answerYes();
        assertEquals(103, shadowOf(importer).getResultCode());
        String name = shadowOf(importer).getResultIntent().getStringExtra("com.dev.activ.Item0a");
        // The importer picks a new name: B, then 14 or 15 digits, then .jpg, so the test matches
        // the pattern rather than an exact name.
        assertTrue(name, name.matches("B\\d{14,15}\\.jpg"));
        assertEquals(400, TestFiles.size(new File(TestFiles.folder(1), name))[0]);
        // The copy keeps the full width of 400, while its .png thumbnail is 50 wide, an eighth of
        // 400.
        assertEquals(50, TestFiles.size(new File(TestFiles.folder(1), name.replace(".jpg", ".png")))[0]);

        // Hands the importer's result back to the editor under the same code 103; the editor then
        // shows the new name and returns it as Item0 on save.
        shadowOf(editor).receiveResult(importIntent, 103, shadowOf(importer).getResultIntent());
        assertEquals(name, text(editor, R.id.txtNewFileName));
        editor.findViewById(R.id.btnT2Save).performClick();
        assertEquals(name, shadowOf(editor).getResultIntent().getStringExtra("com.dev.activ.Item0"));

        // Started straight from an intent whose file URI points nowhere; confirming ends in the
        // error dialog instead of a result.
        DisplayPictureUriActivity2 unreadable = Robolectric.buildActivity(DisplayPictureUriActivity2.class,
                new Intent().putExtra("com.dev.activities.Item0", "file:///nowhere/gone.jpg").putExtra("com.dev.activities.Item1", 0)).setup().get();
        unreadable.findViewById(R.id.btnSelect).performClick();
        PicturesTest.answerYes();
        assertEquals("Sorry.There was a problem. Please try again.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void albumVideoReplacesTheItemsVideo() throws Exception {
        // The provider resolves names against the cache directory, where the picked video is
        // written next.
        MediaStoreProvider.dir = Seed.ctx().getCacheDir();
        // Twelve bytes are enough: the decoder shadow only checks the file is non-empty, and the
        // copy is later checked by the same length.
        try (FileOutputStream out = new FileOutputStream(new File(MediaStoreProvider.dir, "trip.mp4"))) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        TestFiles.folder(1);
        EditItemActivity2Mod editor = PicturesTest.start(EditItemActivity2Mod.class, listRow("1010224101112.mp4"));
        Intent importIntent = pick(editor, Uri.parse("content://media/external/video/media/trip.mp4"), DisplayPictureUriPlayActivity2.class);
        // saved confirms and waits, because this importer finishes from its own thread.
        DisplayPictureUriPlayActivity2 importer = saved(Robolectric.buildActivity(DisplayPictureUriPlayActivity2.class, importIntent).setup().get());
        assertEquals(168, shadowOf(importer).getResultCode());
        String name = shadowOf(importer).getResultIntent().getStringExtra("com.dev.activ.Item0a");
        // Imported video names start with 1 rather than B.
        assertTrue(name, name.matches("1\\d{14,15}\\.mp4"));
        // The copy keeps all 12 bytes, and both a .png and a .jpg are written from the decoder's
        // frame.
        assertEquals(12, new File(TestFiles.folder(1), name).length());
        assertTrue(new File(TestFiles.folder(1), name.replace(".mp4", ".png")).length() > 0);
        assertTrue(new File(TestFiles.folder(1), name.replace(".mp4", ".jpg")).length() > 0);
        // Code 168 hands the new video name back to the editor, which shows it as the new file
        // name.
        shadowOf(editor).receiveResult(importIntent, 168, shadowOf(importer).getResultIntent());
        assertEquals(name, text(editor, R.id.txtNewFileName));

        // a video that gives no frame shows the play icon alone and still saves
        new FileOutputStream(new File(MediaStoreProvider.dir, "noframe.mp4")).close();
        // The empty noframe.mp4 makes both decoder frame methods return null.
        DisplayPictureUriPlayActivity2 noFrame = importer(importIntent, "noframe.mp4");
        Bitmap icon = ((BitmapDrawable) PicturesTest.shownPicture(noFrame).getDrawable()).getBitmap();
        // With no frame the shown bitmap is the play icon itself, compared by width.
        assertEquals(BitmapFactory.decodeResource(noFrame.getResources(), R.drawable.avplay2).getWidth(), icon.getWidth());
        // Saving still returns 168 even though no frame was taken.
        assertEquals(168, shadowOf(saved(noFrame)).getResultCode());

        // a picked video whose file is gone, or that has no file path, is not handed back as saved
        DisplayPictureUriPlayActivity2 gone = saved(importer(importIntent, "gone.mp4"));
        // gone.mp4 has a path from the provider but no file, so the save ends cancelled with an
        // error toast.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gone).getResultCode());
        assertEquals("Sorry.There was a problem. Please try again.", ShadowToast.getTextOfLatestToast());
        // cloud7.mp4 gets a null DATA column from query, which also ends cancelled.
        DisplayPictureUriPlayActivity2 cloud = saved(importer(importIntent, "cloud7.mp4"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cloud).getResultCode());
    }

    /** The video importer as the editor starts it, for another picked video. */
    static DisplayPictureUriPlayActivity2 importer(Intent importIntent, String video) {
        // Copies the editor's import intent and replaces only Item0, so every other extra matches
        // what the editor sent.
        return Robolectric.buildActivity(DisplayPictureUriPlayActivity2.class,
                new Intent(importIntent).putExtra("com.dev.activities.Item0", "content://media/external/video/media/" + video)).setup().get();
    }

    /** Confirms the importer's save and waits for its saving thread to hand back the result. */
    static DisplayPictureUriPlayActivity2 saved(DisplayPictureUriPlayActivity2 importer) throws InterruptedException {
        importer.findViewById(R.id.btnSelect).performClick();
        PicturesTest.answerYes();
        // Polls up to 500 times with 20 ms sleeps, about 10 s in all, calling MapTest.idle each
        // turn so the saving thread's result can be delivered; it returns even if the importer
        // never finished, leaving the caller's assert to fail.
        for (int i = 0; i < 500 && !importer.isFinishing(); i++) {
            Thread.sleep(20);
            MapTest.idle();
        }
        return importer;
    }
}
