package com.dev.datacollector;

import android.app.Activity;

/** The "After Upgrade" screen that UpgradeASVActivity starts; the code names nothing more of it. */
public class UpgradeASVAfterActivity extends Activity {
}
