/*
 * Robolectric tests of the configuration, export and row-mailing screens, driving each one through
 * its buttons and checking the files and result intents it leaves behind. table builds the extras
 * those screens expect for a profile numbered 1 to 7, and export names the file written in that
 * profile's folder. Seed adds database rows and TestFiles creates the folder before
 * PicturesTest.start launches a screen; the order matters because UtilitiesActivity2ListSel counts
 * its rows in onCreate.
 */
package com.dev.datacollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfigExportTest {

    static Intent table(int profile) {
        // Profile numbers are 1-based but the screens' index is 0-based, so table(3) names table
        // activity3Arch with index 2.
        return new Intent().putExtra("com.dev.activ.Item0", "activity" + profile + "Arch").putExtra("com.dev.activ.Item1", profile - 1);
    }

    static File export(int profile, String name) {
        // Matches the folder the screens build from the index, where profile 3 gives
        // DataCollector3.
        return new File(Environment.getExternalStorageDirectory(), "DataCollector" + profile + "/" + name);
    }

    @Test
    public void configReturnsTheEditedNamesOrNothingOnCancel() {
        Intent intent = new Intent();
        // Twelve extras: the title in Item0 and Field1 to Field11 in Item1 to Item11.
        for (int i = 0; i < 12; i++) intent.putExtra("com.dev.activ.Item" + i, i == 0 ? "UFOObserver 1" : "Field" + i);
        ConfigActivity config = PicturesTest.start(ConfigActivity.class, intent);
        assertEquals("Field3", config.editConfig[3].getText().toString());
        config.editConfig[0].setText("Birds");
        config.editConfig[1].setText("Species");
        config.findViewById(R.id.btnConfig).performClick();
        // 106 is the save result; fields left unedited come back as sent, as Item2 and Item11
        // show.
        assertEquals(106, shadowOf(config).getResultCode());
        Intent result = shadowOf(config).getResultIntent();
        assertEquals("Birds", result.getStringExtra("com.dev.activ.Item0"));
        assertEquals("Species", result.getStringExtra("com.dev.activ.Item1"));
        assertEquals("Field2", result.getStringExtra("com.dev.activ.Item2"));
        assertEquals("Field11", result.getStringExtra("com.dev.activ.Item11"));

        ConfigActivity cancel = PicturesTest.start(ConfigActivity.class, intent);
        cancel.findViewById(R.id.btnCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
    }

    @Test
    public void exportWritesCsvAndXmlOfTheObservations() throws Exception {
        Seed.profiles();
        // Coordinates are stored as integers in millionths of a degree, as the asserts below show:
        // 54109409 is exported as 54.109409 and -120000 as -0.12.
        Seed.pin(3, "3010224101112.jpg", "01/02/24", "54109409", "-1585952", "Red light");
        Seed.pin(3, "blankpic.jpg", "02/02/24", "51500000", "-120000", "Second");
        TestFiles.folder(3);
        ExportActivity screen = PicturesTest.start(ExportActivity.class, table(3));
        screen.findViewById(R.id.btnExport).performClick();
        List<String> csv = Files.readAllLines(export(3, "export.csv").toPath());
        // One header line plus one line per seeded row.
        assertEquals(3, csv.size());
        // Fixed columns come first, then the profile's field names.
        assertTrue(csv.get(0), csv.get(0).startsWith("\"ROW\",\"IMAGE\",\"DATE\",\"TIME\",\"LATITUDE\",\"LONGITUDE\",\"LOCATION\",\"Field1\""));
        assertTrue(csv.get(1), csv.get(1).contains("\"54.109409\",\"-1.585952\""));
        assertTrue(csv.get(2), csv.get(2).contains("\"51.5\",\"-0.12\""));
        assertEquals("Exported to " + export(3, "export.csv"), ((TextView) screen.findViewById(R.id.txtNote)).getText().toString());

        screen.findViewById(R.id.radio_xml).performClick();
        screen.findViewById(R.id.btnExport).performClick();
        String xml = new String(Files.readAllBytes(export(3, "export.xml").toPath()));
        // Splitting on "<row>" yields one more piece than there are rows, hence the - 1.
        assertEquals(2, xml.split("<row>").length - 1);
        assertTrue(xml, xml.contains("<col name='Field1'>Second</col>"));
        screen.findViewById(R.id.btnExit).performClick();
        // 109 is ExportActivity's Exit result code.
        assertEquals(109, shadowOf(screen).getResultCode());
    }

    @Test
    public void exportOfAnEmptyProfileHoldsOnlyTheHeader() throws Exception {
        Seed.profiles();
        TestFiles.folder(4);
        ExportActivity screen = PicturesTest.start(ExportActivity.class, table(4));
        screen.findViewById(R.id.btnExport).performClick();
        // A profile with no rows still gets its header line and an XML table element with no row
        // elements.
        assertEquals(1, Files.readAllLines(export(4, "export.csv").toPath()).size());
        screen.findViewById(R.id.radio_xml).performClick();
        screen.findViewById(R.id.btnExport).performClick();
        String xml = new String(Files.readAllBytes(export(4, "export.xml").toPath()));
        assertTrue(xml, xml.contains("<table name='activity4Arch'>") && !xml.contains("<row>"));
    }

    @Test
    public void emailDatabaseSendsTheChosenRows() throws Exception {
        Seed.profiles();
        Seed.pin(1, "a.jpg", "01/02/24", "54109409", "-1585952", "first");
        Seed.pin(1, "b.jpg", "02/02/24", "51500000", "-120000", "second");
        Seed.pin(1, "c.jpg", "03/02/24", "40000000", "-3500000", "third");
        TestFiles.folder(1);
        UtilitiesActivity2ListSel screen = PicturesTest.start(UtilitiesActivity2ListSel.class, table(1));
        ((Spinner) screen.findViewById(R.id.spRowsFrom)).setSelection(2);
        ((Spinner) screen.findViewById(R.id.spRowsTo)).setSelection(1);
        // From position 2 (row 3) after To position 1 (row 2) must be refused: the note appears
        // and no chooser starts.
        screen.findViewById(R.id.btnSend).performClick();
        assertEquals("Select rows From no later than To", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        ((Spinner) screen.findViewById(R.id.spRowsFrom)).setSelection(0);
        // From 0 to 1 exports rows 1 and 2 only, so the CSV holds the header plus two lines and
        // the third pin is left out.
        screen.findViewById(R.id.btnSend).performClick();
        List<String> csv = Files.readAllLines(export(1, "export.csv").toPath());
        assertEquals(3, csv.size());
        assertTrue(csv.get(1).contains("first") && csv.get(2).contains("second"));
        // The started activity is the chooser, and the mail intent sits inside it under
        // EXTRA_INTENT.
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("file://" + export(1, "export.csv"), mail.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertEquals("UFOObserver 1 rows 1 to 2", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        screen.findViewById(R.id.btnExit).performClick();
        // 104 is UTIL_DATA.
        assertEquals(104, shadowOf(screen).getResultCode());
    }
}
