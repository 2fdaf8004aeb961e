/*
 * Tests the observation table of profile 1 (ListViewActivity). The table shows only the latest
 * date by default, can be narrowed by date spinners and a case-insensitive text filter, and stores
 * a map flag per row. It also deletes a row along with its files, edits a row through
 * EditItemActivity2Mod, opens graphs that react to a tap, and returns results through its buttons
 * and menu. The setup stores three observations: two on 01/02/24 and one on 02/02/24. The helpers
 * read the table's rows and MapTest.archive reads the stored archive.
 */
package com.dev.datacollector;

import static com.dev.datacollector.MapTest.archive;
import static com.dev.datacollector.MapTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListTest {

    /**
     * Row 1 is a pin whose .jpg and .png files exist. Row 2 ("Oak") is written straight into the
     * archive with "gusty" among its text fields. Row 3 ("Later") is the only row on the later
     * date.
     */
    @Before
    public void threeObservations() throws Exception {
        Seed.profiles();
        Seed.current(1);
        TestFiles.picture(new File(TestFiles.folder(1), "1010224101112.jpg"), 64, 48);
        TestFiles.picture(new File(TestFiles.folder(1), "1010224101112.png"), 8, 6);
        Seed.pin(1, "1010224101112.jpg", "01/02/24", "54109409", "-1585952", "Red light");
        DbAdapter db = new DbAdapter(Seed.ctx()).open();
        db.createArchActivityItem("activity1Arch", "blankpic.jpg", "01/02/24", "11:00:00", "54110409", "-1584952", "",
                "Oak", "", "", "", "", "1", "gusty", "", "", "1000", "20", "50", "90", "1", "2");
        db.close();
        Seed.pin(1, "blankpic.jpg", "02/02/24", "54111409", "-1583952", "Later");
    }

    /**
     * Row 0 only opens the list. A non-zero row, such as 3 in the edit test, makes the list start
     * the editor for that row at once.
     */
    static ListViewActivity openList(int row) {
        Intent intent = new Intent(Seed.ctx(), ListViewActivity.class)
                .putExtra("com.dev.activ.intselactivity", 0).putExtra("com.dev.activ.intselrow", row);
        ListViewActivity list = Robolectric.buildActivity(ListViewActivity.class, intent).setup().get();
        idle();
        return list;
    }

    static TableRow row(ListViewActivity list, int i) {
        // Child 0 of the table is its header, so data row i is child i + 1.
        return (TableRow) ((TableLayout) list.findViewById(R.id.tableviewT4_2)).getChildAt(i + 1);
    }

    /** The shown rows as "row:date name". */
    static List<String> shown(ListViewActivity list) {
        TableLayout table = list.findViewById(R.id.tableviewT4_2);
        List<String> rows = new ArrayList<String>();
        for (int i = 1; i < table.getChildCount(); i++) {
            TableRow r = (TableRow) table.getChildAt(i);
            // Child 1 holds the row number and date, for example "3:02/02/24 ", and child 2 holds
            // the name. The empty string forces string concatenation of the two CharSequences.
            rows.add(((TextView) r.getChildAt(1)).getText() + "" + ((TextView) r.getChildAt(2)).getText());
        }
        return rows;
    }

    /**
     * Spinner index 0 is 01/02/24 and index 1 is 02/02/24, as the assertions show. The idle after
     * the selections lets the spinner callbacks finish before the text is set. Each checkbox is
     * clicked only when its state differs, so the click handler runs and the box ends in the
     * wanted state.
     */
    static void filter(ListViewActivity list, int from, int to, String text, boolean useText, boolean allDates) {
        ((Spinner) list.findViewById(R.id.spDatesFrom)).setSelection(from);
        ((Spinner) list.findViewById(R.id.spDatesTo)).setSelection(to);
        idle();
        ((EditText) list.findViewById(R.id.edittext4_2a)).setText(text);
        CheckBox chk = list.findViewById(R.id.chkBoxFilter);
        if (chk.isChecked() != useText) chk.performClick();
        CheckBox all = list.findViewById(R.id.chkBoxFilterAll);
        if (all.isChecked() != allDates) all.performClick();
        list.findViewById(R.id.btnT4Filter).performClick();
        idle();
    }

    @Test
    public void listShowsTheLatestDateWithThumbnailsAndTheLabel() {
        ListViewActivity list = openList(0);
        assertEquals("UFOObserver 1", list.getTitle().toString());
        assertEquals("Field1", ((TextView) list.findViewById(R.id.txtviewdesc1)).getText().toString());
        // By default only the latest date's row is shown. Its blankpic file is absent, so the
        // thumbnail is the pin drawable resource and the map checkbox in child 3 is ticked.
        assertEquals(List.of("3:02/02/24 Later"), shown(list));
        ImageView thumb = (ImageView) row(list, 0).getChildAt(0);
        assertEquals(R.drawable.pin, shadowOf(thumb.getDrawable()).getCreatedFromResId());
        assertTrue(((CheckBox) row(list, 0).getChildAt(3)).isChecked());

        filter(list, 0, 1, "", false, false);
        assertEquals(List.of("1:01/02/24 Red light", "2:01/02/24 Oak", "3:02/02/24 Later"), shown(list));
        ImageView picture = (ImageView) row(list, 0).getChildAt(0);
        // Once the range covers both dates, row 0's thumbnail comes from its picture file, so no
        // resource id is recorded for it.
        assertEquals(0, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void dateRangeAndTextFilterNarrowTheList() {
        ListViewActivity list = openList(0);
        filter(list, 0, 0, "", false, false);
        assertEquals(List.of("1:01/02/24 Red light", "2:01/02/24 Oak"), shown(list));
        // The text filter ignores case ("RED" matches "Red light") and also matches other text
        // fields ("gust" finds the Oak row by its weather text).
        filter(list, 0, 1, "RED", true, false);
        assertEquals(List.of("1:01/02/24 Red light"), shown(list));
        filter(list, 0, 0, "gust", true, false);
        assertEquals(List.of("2:01/02/24 Oak"), shown(list));
        // With the all-dates box ticked, the 02/02/24 to 02/02/24 range is ignored and "red" finds
        // the 01/02/24 row.
        filter(list, 1, 1, "red", true, true);
        assertEquals(List.of("1:01/02/24 Red light"), shown(list));
        // A ticked text filter with empty text lets all three rows through.
        filter(list, 0, 1, "", true, false);
        assertEquals(3, shown(list).size());
    }

    @Test
    public void mapFlagOfARowIsStored() {
        ListViewActivity list = openList(0);
        filter(list, 0, 1, "", false, false);
        ((CheckBox) row(list, 1).getChildAt(3)).performClick();
        // Column 11 of the archive holds the map flag: it starts at "1" (ticked), one click stores
        // "0" and a second click stores "1" again.
        assertEquals("0", archive()[1][11]);
        ((CheckBox) row(list, 1).getChildAt(3)).performClick();
        assertEquals("1", archive()[1][11]);
    }

    @Test
    public void deleteRemovesTheSelectedRowAndItsFiles() {
        ListViewActivity list = openList(0);
        list.findViewById(R.id.okT4_2).performClick();
        // Delete without a selected row only shows a message; all three rows remain.
        assertEquals("Please click on row to DELETE", MapTest.latestDialog());
        assertEquals(3, archive().length);

        filter(list, 0, 1, "", false, false);
        // Clicking a row's date cell puts its row number into edittext4_2, which Delete then uses
        // after the OK confirmation.
        row(list, 0).getChildAt(1).performClick();
        assertEquals("1", ((EditText) list.findViewById(R.id.edittext4_2)).getText().toString());
        list.findViewById(R.id.okT4_2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, archive().length);
        assertEquals("Oak", archive()[0][6]);
        assertFalse(new File(TestFiles.folder(1), "1010224101112.jpg").exists());
        // Deleting the pin row also removes both files that share its base name, the .jpg and the
        // .png.
        assertFalse(new File(TestFiles.folder(1), "1010224101112.png").exists());
    }

    @Test
    public void editOpensTheEditorAndItsResultUpdatesTheRow() {
        ListViewActivity list = openList(0);
        list.findViewById(R.id.btnT4Edit).performClick();
        assertEquals("Please click on row to EDIT", MapTest.latestDialog());
        filter(list, 0, 1, "", false, false);
        ((ImageView) row(list, 1).getChildAt(0)).performClick();
        list.findViewById(R.id.btnT4Edit).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(EditItemActivity2Mod.class.getName(), edit.getComponent().getClassName());
        assertEquals("Oak", edit.getStringExtra("com.dev.activ.Item6"));

        EditItemActivity2Mod editor = Robolectric.buildActivity(EditItemActivity2Mod.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.editCat1)).setText("Beech");
        ((EditText) editor.findViewById(R.id.editDate)).setText("03/02/24");
        editor.findViewById(R.id.btnT2Save).performClick();
        // The editor's result intent is fed back with result code 102. The list then writes the
        // new name (column 6) and date (column 1) to archive row 1, and the new name also reaches
        // index 7 of MapTest.current().
        shadowOf(list).receiveResult(edit, 102, shadowOf(editor).getResultIntent());
        idle();
        assertEquals("Beech", archive()[1][6]);
        assertEquals("03/02/24", archive()[1][1]);
        assertEquals("Beech", MapTest.current()[7]);

        ListViewActivity direct = openList(3);
        Intent atOnce = shadowOf(direct).getNextStartedActivity();
        assertEquals("Later", atOnce.getStringExtra("com.dev.activ.Item6"));
    }

    /** Picks each menu item {title, class} and checks the screen it starts; Help opens the page help. Returns the last. */
    static Intent menuOpens(Activity screen, String[][] items, String help) {
        Intent started = null;
        for (String[] item : items) {
            screen.onOptionsItemSelected(new RoboMenuItem().setTitle(item[0]));
            started = shadowOf(screen).getNextStartedActivity();
            assertEquals(item[1], started.getComponent().getClassName());
            if (item[0].equals("Help")) assertEquals(help, started.getStringExtra("com.dev.activ.Item0"));
        }
        return started;
    }

    static void drawGraph(Activity graph) {
        View root = graph.getWindow().getDecorView();
        // The decor view may not have been laid out, so its size can be 0. Math.max keeps the
        // bitmap at least 1x1, because Bitmap.createBitmap rejects zero sizes. Drawing fills the
        // graph's point coordinates.
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void graphsPlotTheReadingsAndATapShowsItsRow() {
        ListViewActivity list = openList(0);
        list.findViewById(R.id.btnGraphs).performClick();
        // Item 2 of the graphs dialog becomes the intselrow 2 extra of the graph screen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        idle();
        Intent graphIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(UFOObserverActivityGraphsDisplay.class.getName(), graphIntent.getComponent().getClassName());
        assertEquals(2, graphIntent.getIntExtra("com.dev.activ.intselrow", -1));

        UFOObserverActivityGraphsDisplay graph = Robolectric.buildActivity(UFOObserverActivityGraphsDisplay.class, graphIntent).setup().visible().get();
        idle();
        drawGraph(graph);
        // Index 1 holds the point of row 2. The tap lands 3 pixels right of and above it, and the
        // view reports the row it hit as intInfoRowNumber 1.
        int x = graph.ACTIVDISPAttributesXCoordInt[1], y = graph.ACTIVDISPAttributesYCoordInt[1];
        assertTrue("point of row 2 plotted", y > 0);
        android.view.ViewGroup content = graph.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        View drawn = content.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        drawn.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x + 3, y - 3, 0));
        assertEquals(1, ((UFOObserverActivityGraphsDisplay.DrawOnTop) drawn).intInfoRowNumber);

        DbAdapter db = new DbAdapter(Seed.ctx()).open();
        // With the archive emptied, graphs 0 and 2 are drawn again; they must build and draw
        // without rows.
        db.deleteAllArchActivityItem("activity1Arch", 0);
        db.close();
        for (int graphNo : new int[] {0, 2}) {
            Intent all = new Intent(Seed.ctx(), UFOObserverActivityGraphsDisplay.class)
                    .putExtra("com.dev.activ.intselactivity", 0).putExtra("com.dev.activ.intselrow", graphNo);
            drawGraph(Robolectric.buildActivity(UFOObserverActivityGraphsDisplay.class, all).setup().visible().get());
        }
    }

    @Test
    public void mapAndGalleryButtonsHandTheProfileBack() {
        // Result codes 120 and 122 are the ones the launcher routes to the map and the gallery,
        // and both hand back profile 0.
        int[][] buttons = {{R.id.btnMap, 120}, {R.id.btnGallery, 122}};
        for (int[] b : buttons) {
            ListViewActivity list = openList(0);
            list.findViewById(b[0]).performClick();
            assertEquals(b[1], shadowOf(list).getResultCode());
            assertEquals(0, shadowOf(list).getResultIntent().getIntExtra("com.dev.activ.intselactivity", -1));
        }
    }

    @Test
    public void menuOpensEmailDatabaseExportConfigAndHelp() {
        ListViewActivity list = openList(0);
        String[][] items = {{"E-Mail Database", UtilitiesActivity2ListSel.class.getName()}, {"Export", ExportActivity.class.getName()},
                {"Help", HelpActivity.class.getName()}, {"Config", ConfigActivity.class.getName()}};
        Intent started = menuOpens(list, items, "helplist");
        Intent names = new Intent();
        // Item0 becomes the title and Item1 the first field's label. A newly opened list shows
        // both, so Config's result is stored, not only applied to the open screen.
        for (int i = 0; i < 12; i++) names.putExtra("com.dev.activ.Item" + i, i == 0 ? "Birds" : i == 1 ? "Species" : "Field" + i);
        shadowOf(list).receiveResult(started, 106, names);
        assertEquals("Birds", list.getTitle().toString());
        ListViewActivity again = openList(0);
        assertEquals("Birds", again.getTitle().toString());
        assertEquals("Species", ((TextView) again.findViewById(R.id.txtviewdesc1)).getText().toString());
    }
}
