/*
 * Writes fixed rows into the app's database through DbAdapter, so a test can start one screen
 * without the launcher. Each helper opens its own adapter on the application context, writes, and
 * closes it again, so the helpers can be called in any order. The profile number picks the table
 * names activityNArch and activityNCurr.
 */
package com.dev.datacollector;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

/** Rows that the launcher seeds on a first start, and observations, for screens started directly. */
final class Seed {
    private Seed() {}

    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** The selected-profile row and the seven profile configurations, as the launcher writes them. */
    static void profiles() {
        DbAdapter db = new DbAdapter(ctx()).open();
        db.createSelectedActivityItem("0");
        for (int n = 1; n <= 7; n++) {
            // n runs from 1 to 7, so profile n gets the tables activitynArch and activitynCurr and
            // the title UFOObserver n.
            db.createConfActivityItem("activity" + n + "Arch", "activity" + n + "Curr", "" + n, "UFOObserver " + n,
                    "Field1", "Field2", "Field3", "Field4", "Field5", "Field6", "Field7", "Field8",
                    "Pressure mB", "Temp. Celsius", "Mag.Field uT");
        }
        db.close();
    }

    /** The profile's current row with the launcher's defaults (position 54.109409, -1.585952; automatic GPS, zoom 15). */
    static void current(int profile) {
        DbAdapter db = new DbAdapter(ctx()).open();
        // Latitude and longitude are stored as text in microdegrees, so 54109409 stands for
        // 54.109409 degrees.
        db.createCurrActivityItem("activity" + profile + "Curr", "mush1.png", "25/09/09", "12:35:00", "54109409", "-1585952",
                "", "", "", "", "", "", "1", "1", "2", "1", "15", "Here I Am", "", "", "", "", "", "", "0", "0", "0");
        db.close();
    }

    /** One observation shown on the map: picture, date, time, microdegrees, descriptor 1 and readings. */
    static long pin(int profile, String image, String date, String lat, String lon, String descr1) {
        DbAdapter db = new DbAdapter(ctx()).open();
        long id = db.createArchActivityItem("activity" + profile + "Arch", image, date, "10:11:12", lat, lon, "",
                descr1, "", "", "", "", "1", "", "", "", "1013", "21", "48", "123", "4", "5");
        db.close();
        return id;
    }
}
