/*
 * Stand-in for the legacy Facebook SDK's Graph API runner (see Facebook.java). It serves one
 * request, "POST me/photos" with a signed-in token and a picture, by keeping the photo in the
 * Facebook session and answering its new id; any other request answers onFacebookError.
 */
package com.facebook.android;

import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {

    public interface RequestListener {
        void onComplete(String response, Object state);
        void onIOException(IOException e, Object state);
        void onFileNotFoundException(FileNotFoundException e, Object state);
        void onMalformedURLException(MalformedURLException e, Object state);
        void onFacebookError(FacebookError e, Object state);
    }

    private final Facebook facebook;

    public AsyncFacebookRunner(Facebook facebook) {
        this.facebook = facebook;
    }

    /**
     * Calls the listener at once on the calling thread, unlike the SDK, which sends the request
     * from a background thread.
     */
    public void request(String graphPath, Bundle parameters, String httpMethod, RequestListener listener, Object state) {
        String token = facebook.getAccessToken();
        if (!"me/photos".equals(graphPath) || !"POST".equals(httpMethod) || token == null
                || !token.equals(parameters.getString("access_token")) || parameters.getByteArray("picture") == null) {
            listener.onFacebookError(new FacebookError("Unsupported request: " + httpMethod + " " + graphPath), state);
            return;
        }
        facebook.photos.add(parameters);
        listener.onComplete("{\"id\":\"" + facebook.photos.size() + "\"}", state);
    }
}
