/*
 * Stand-in for the Facebook sign-in service of the legacy Facebook Android SDK, which needs
 * Facebook's servers and app. Only the members that FaceBookActivity calls: sign-in succeeds at
 * once with a local token; the photos posted through AsyncFacebookRunner are kept here.
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Facebook {

    public interface DialogListener {
        void onComplete(Bundle values);
        void onFacebookError(FacebookError e);
        void onError(DialogError e);
        void onCancel();
    }

    private final String appId;
    private String accessToken;
    /** The photos posted through this session, each with its "message" and "picture". */
    public final List<Bundle> photos = new ArrayList<Bundle>();

    public Facebook(String appId) {
        this.appId = appId;
    }

    /**
     * Ignores the activity and permissions and shows no dialog, unlike the SDK, which asks the
     * user first.
     */
    public void authorize(Activity activity, String[] permissions, DialogListener listener) {
        accessToken = "token-" + appId + "-" + System.currentTimeMillis();
        Bundle values = new Bundle();
        values.putString("access_token", accessToken);
        listener.onComplete(values);
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Does nothing, while the SDK finishes single sign-on here with the activity result.
     */
    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
    }
}
