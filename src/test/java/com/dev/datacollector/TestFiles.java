/*
 * Creates and measures image files in per-profile folders under the external storage directory:
 * picture() writes inputs, and size() reads back the sizes of pictures the app wrote.
 */
package com.dev.datacollector;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/** Files on the test's SD card: real JPEG/PNG pictures (tests run with native graphics). */
final class TestFiles {
    private TestFiles() {}

    static File folder(int profile) {
        File dir = new File(Environment.getExternalStorageDirectory(), "DataCollector" + profile);
        // The result of mkdirs is ignored, so calling folder() again for an existing folder just
        // returns the same path.
        dir.mkdirs();
        return dir;
    }

    static File picture(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 120, 200));
        bitmap.setPixel(0, 0, Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The extension picks the format: .png gives PNG and any other name gives JPEG; PNG
            // ignores the quality of 90.
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static int[] size(File file) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is read and no pixels are decoded; decodeStream returns null but fills
        // outWidth and outHeight, which are -1 if the file cannot be decoded.
        options.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(file)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        return new int[] {options.outWidth, options.outHeight};
    }
}
