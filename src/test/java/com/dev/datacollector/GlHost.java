/*
 * Robolectric shadow of GLSurfaceView, letting LauncherTest drive the app's renderer by hand
 * instead of through a GL thread. setRenderer keeps the renderer in a static field and resets the
 * request counter, and requestRender only counts. surface() and drawRequested() then call the
 * renderer's callbacks on one shared no-op GL10. All state is static, so the renderer set last is
 * the one both helpers drive, and surface() must follow a setRenderer call.
 */
package com.dev.datacollector;

import android.opengl.GLSurfaceView;

import com.dev.host.NoOpGL10;

import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plays the device's GL surface for the launcher: keeps the renderer that the app sets, counts
 * render requests, and runs the renderer's callbacks on a no-op GL10 when asked.
 */
@Implements(GLSurfaceView.class)
public class GlHost extends org.robolectric.shadows.ShadowGLSurfaceView {
    /**
     * A single no-op GL10 passed to every callback; GL calls made on it draw nothing.
     */
    static final GL10 GL = NoOpGL10.create();
    static GLSurfaceView.Renderer renderer;
    static final AtomicInteger requests = new AtomicInteger();

    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer r) {
        renderer = r;
        // The count restarts with each new renderer, so requests left by an earlier launcher are
        // not drawn by this one.
        requests.set(0);
    }

    /**
     * Left empty, together with onPause and onResume, so frames come only from surface() and
     * drawRequested().
     */
    @Implementation
    protected void setRenderMode(int mode) {}

    @Implementation
    protected void requestRender() {
        requests.incrementAndGet();
    }

    @Implementation
    protected void onPause() {}

    @Implementation
    protected void onResume() {}

    /** The surface appears: onSurfaceCreated, onSurfaceChanged, then a first frame. */
    static void surface(int width, int height) {
        renderer.onSurfaceCreated(GL, null);
        renderer.onSurfaceChanged(GL, width, height);
        renderer.onDrawFrame(GL);
    }

    /** Draws one frame for each pending render request, up to max frames; returns the frames drawn. */
    static int drawRequested(int max) {
        int frames = 0;
        // A frame may call requestRender again, so max bounds the loop. For example, with 5
        // pending requests and max 3, three frames are drawn, 3 is returned and 2 requests stay
        // pending.
        while (frames < max && requests.get() > 0) {
            requests.decrementAndGet();
            renderer.onDrawFrame(GL);
            frames++;
        }
        return frames;
    }
}
