/*
 * Robolectric tests for the gallery grid of profile 1. The setup writes picture files into the
 * profile's folder and stores four pins that point at some of those files, at a video name and at
 * a missing file. Each test opens the grid through openGallery, which drains the main looper with
 * MapTest.idle. The tests then check clicks, long presses, buttons and the menu by reading the
 * intents, result codes and toasts that Robolectric records. Seed, TestFiles and
 * ListTest.menuOpens hold the shared setup and checks.
 */
package com.dev.datacollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {

    /**
     * The assertions below expect three grid cells from these four pins: cells 0, 1 and 2 hold the
     * first, third and fourth pin, and the blankpic pin gets no cell.
     */
    @Before
    public void picturesVideoAndPin() throws Exception {
        Seed.profiles();
        // Each picture name has a .jpg and a .png copy. The viewer below receives the .png name,
        // and the external ACTION_VIEW receives the .jpg path.
        TestFiles.picture(new File(TestFiles.folder(1), "1010224101112.jpg"), 64, 48);
        TestFiles.picture(new File(TestFiles.folder(1), "1010224101112.png"), 8, 6);
        TestFiles.picture(new File(TestFiles.folder(1), "1020224101112.png"), 8, 6);
        Seed.pin(1, "1010224101112.jpg", "01/02/24", "54109409", "-1585952", "Red light");
        Seed.pin(1, "blankpic.jpg", "01/02/24", "54110409", "-1584952", "Pin only");
        Seed.pin(1, "1020224101112.mp4", "02/02/24", "54111409", "-1583952", "Clip");
        // No file is written for this pin's name, so a long press on its cell (cell 2) has nothing
        // to open.
        Seed.pin(1, "1030224101112.jpg", "02/02/24", "54112409", "-1582952", "Lost");
    }

    /**
     * Extra intselactivity 0 selects the first profile, whose title is "UFOObserver 1". The idle
     * after setup().visible() runs the work the activity posted before the caller asserts
     * anything.
     */
    static GridViewActivity openGallery() {
        Intent intent = new Intent(Seed.ctx(), GridViewActivity.class).putExtra("com.dev.activ.intselactivity", 0);
        GridViewActivity gallery = Robolectric.buildActivity(GridViewActivity.class, intent).setup().visible().get();
        MapTest.idle();
        return gallery;
    }

    /**
     * Calls the long-click listener directly with a null view and with position and id both equal
     * to cell. The idle afterwards lets any dialog appear or any activity start before the caller
     * inspects it.
     */
    static void longPress(GridViewActivity gallery, int cell) {
        GridView grid = gallery.findViewById(R.id.gridview);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, cell, cell);
        MapTest.idle();
    }

    @Test
    public void galleryShowsAPictureCellPerItemAndOpensItsViewer() {
        GridViewActivity gallery = openGallery();
        assertEquals("UFOObserver 1", gallery.getTitle().toString());
        GridView grid = gallery.findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());
        // A click on position 1 fills the name line: the row number ("2:"), the .png name, the
        // date, and a time taken from the name's digits.
        grid.performItemClick(null, 1, 1);
        assertEquals("2:1020224101112.png 02/02/24 10:11:12", ((TextView) gallery.findViewById(R.id.txtViewName)).getText().toString());

        // Cell 1's pin names an .mp4, so a long press starts the video player rather than showing
        // a dialog.
        longPress(gallery, 1);
        Intent video = shadowOf(gallery).getNextStartedActivity();
        assertEquals(DisplayPicturePlayActivity2.class.getName(), video.getComponent().getClassName());

        // The display button only asks first; the viewer starts after the dialog's positive
        // button, and it receives the .png name, the profile folder name and Item13.
        grid.performItemClick(null, 0, 0);
        gallery.findViewById(R.id.btnPicDisplay).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MapTest.idle();
        Intent viewer = shadowOf(gallery).getNextStartedActivity();
        assertEquals(DisplayPictureActivity2.class.getName(), viewer.getComponent().getClassName());
        assertEquals("1010224101112.png", viewer.getStringExtra("com.dev.activities.Item0"));
        assertEquals("DataCollector1", viewer.getStringExtra("com.dev.activities.Item1"));
        assertEquals("1013", viewer.getStringExtra("com.dev.activities.Item13"));

        longPress(gallery, 0);
        // Choosing item 1 of the long-press list, then OK, hands the .jpg to an outside viewer as
        // image/jpeg through ACTION_VIEW.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MapTest.idle();
        Intent other = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        assertEquals("image/jpeg", other.getType());
        assertTrue(other.getDataString().endsWith("/DataCollector1/1010224101112.jpg"));

        longPress(gallery, 2);
        assertEquals("File:   [1030224101112.jpg]   does not exist !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mapListAndMenuOfTheGallery() {
        GridViewActivity gallery = openGallery();
        // Result codes 120 and 121 are the ones the launcher routes to the map and the list
        // screens (see LauncherTest.childResultsRouteOnToTheNextScreen). The list result also
        // carries row 0.
        gallery.findViewById(R.id.btnMap).performClick();
        assertEquals(120, shadowOf(gallery).getResultCode());
        GridViewActivity toList = openGallery();
        toList.findViewById(R.id.btnList).performClick();
        assertEquals(121, shadowOf(toList).getResultCode());
        assertEquals(0, shadowOf(toList).getResultIntent().getIntExtra("com.dev.activ.intselrow", -1));

        GridViewActivity menu = openGallery();
        String[][] items = {{"Export", ExportActivity.class.getName()}, {"Help", HelpActivity.class.getName()},
                {"Config", ConfigActivity.class.getName()}};
        // The last item picked is Config. Feeding its started intent back with result 106 and
        // twelve names Item0..Item11 renames the screen to Item0.
        Intent started = ListTest.menuOpens(menu, items, "helpgallery");
        Intent names = new Intent();
        for (int i = 0; i < 12; i++) names.putExtra("com.dev.activ.Item" + i, i == 0 ? "Birds" : "Field" + i);
        shadowOf(menu).receiveResult(started, 106, names);
        assertEquals("Birds", menu.getTitle().toString());
    }
}
