/* Stand-in for the legacy Facebook SDK's dialog error type (see Facebook.java). */
package com.facebook.android;

public class DialogError extends Throwable {
}
