package com.dev.datacollector;

import android.app.Activity;

/** Named by the launcher's and screens' intents, which no path fires; the code names nothing more of it. */
public class SensorCameraView extends Activity {
}
