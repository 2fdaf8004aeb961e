/* Stand-in for the legacy Facebook SDK's error type (see Facebook.java). */
package com.facebook.android;

public class FacebookError extends RuntimeException {
    public FacebookError(String message) {
        super(message);
    }
}
