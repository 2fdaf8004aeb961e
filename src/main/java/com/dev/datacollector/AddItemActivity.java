package com.dev.datacollector;

import android.app.Activity;

/** The "Add New" screen that the list menu names; the code names nothing more of it. */
public class AddItemActivity extends Activity {
}
