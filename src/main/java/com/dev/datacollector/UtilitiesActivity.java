package com.dev.datacollector;

import android.app.Activity;

/** The "E-Mail" screen that the gallery and map menus name; the code names nothing more of it. */
public class UtilitiesActivity extends Activity {
}
