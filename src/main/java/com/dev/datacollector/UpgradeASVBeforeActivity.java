package com.dev.datacollector;

import android.app.Activity;

/** The "Before Upgrade" screen that UpgradeASVActivity starts; the code names nothing more of it. */
public class UpgradeASVBeforeActivity extends Activity {
}
