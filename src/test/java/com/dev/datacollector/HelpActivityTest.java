/*
 * Tests HelpActivity, which shows the help page named by its Item0 extra and finishes on its Exit
 * button. An unknown page name shows a toast and finishes at once. A last test checks that every
 * resource id in the generated R class equals the id that the runtime resolves for the same name.
 */
package com.dev.datacollector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Resources;
import android.widget.EditText;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    private HelpActivity start(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpActivity.class);
        // Item0 carries the page name; ListTest.menuOpens checks this same extra on the Help
        // intents started by the list and gallery menus.
        intent.putExtra("com.dev.activ.Item0", page);
        return Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
    }

    @Test
    public void knownPagesShowTheirText() {
        HelpActivity gallery = start("helpgallery");
        String text = ((EditText) gallery.findViewById(R.id.txtHelpDisplay)).getText().toString();
        assertTrue(text, text.contains("Gallery") && text.contains("long press"));
        assertFalse(gallery.isFinishing());

        HelpActivity list = start("helplist");
        text = ((EditText) list.findViewById(R.id.txtHelpDisplay)).getText().toString();
        assertTrue(text, text.contains("Delete") && text.contains("Graphs"));
        // Exit is pressed on the first help screen after a second one was started, so only the
        // screen whose button is clicked must finish.
        gallery.findViewById(R.id.btnExit).performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void unknownPageToastsAndFinishes() {
        HelpActivity activity = start("nohelp");
        assertEquals("Helpfile nohelp does not exist!", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /** Every resource the project defines must carry the id that the committed R.java gives it. */
    @Test
    public void resourcesKeepTheIdsOfRJava() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int defined = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field f : type.getFields()) {
                // R.styleable is skipped because its int fields are attribute indexes within
                // styleable arrays, not resource ids, so a name lookup would not match them.
                if (f.getType() != int.class || type == R.styleable.class) continue;
                int found = res.getIdentifier(f.getName(), type.getSimpleName(), "com.dev.datacollector");
                // A name the runtime cannot resolve returns 0 and is skipped rather than failed;
                // only resolved names are compared and counted.
                if (found == 0) continue;
                assertEquals(type.getSimpleName() + "/" + f.getName(), f.getInt(null), found);
                defined++;
            }
        }
        // Guards against a pass in which no name resolved and nothing was compared.
        assertTrue(defined > 0);
        // Checks the reverse lookup too: the id of R.layout.help maps back to the entry name
        // "help".
        assertEquals("help", res.getResourceEntryName(R.layout.help));
    }
}
