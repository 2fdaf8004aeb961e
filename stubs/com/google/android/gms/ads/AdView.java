/* Stand-in for the Google Mobile Ads banner view, an ad service; the app only declares a field of it. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
}
