/*
 * Starts whichever activity the manifest declares as launcher, found through the package manager
 * rather than named. The order is: mount storage, start and show the activity, drain the main
 * looper, play the GL surface if GlHost holds a renderer, drain again, then print, capture the
 * screen and press BACK.
 */
package com.dev.datacollector;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Starts the app as its host would: the manifest's MAIN/LAUNCHER activity with the SD card
 * mounted, the GL surface's callbacks played on a no-op GL10; prints the title and the texts on
 * screen, writes target/start.png, then presses BACK. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = GlHost.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Storage is mounted before the activity starts, so the app sees an SD card from its first
        // lifecycle call.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity matches the MAIN/LAUNCHER intent within this package; if the manifest
        // has no such activity it gives null and the test fails here.
        String launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher);
        // visible() attaches the window, so the decor view is measured and laid out and gets a
        // real width and height.
        Activity activity = Robolectric.buildActivity(type, main).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // GL callbacks are played only when a renderer is held, using the decor view's size as the
        // surface size.
        if (GlHost.renderer != null) {
            GlHost.surface(root.getWidth(), root.getHeight());
            GlHost.drawRequested(100);
        }
        // This drains whatever the GL callbacks posted before anything is read from the screen.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Title: " + activity.getTitle());
        printTexts(root);
        // createBitmap throws on a zero width or height, so this step relies on the layout done by
        // visible().
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());

        // The key goes through the view hierarchy to the activity, as a hardware key would, and
        // the printed flag shows whether BACK finished the activity.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        System.out.println("BACK: finishing=" + activity.isFinishing());
    }

    static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with all its children, and empty texts
        // are not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
