/*
 * Stand-in for Google Maps v1 (com.google.android.maps), which no registry serves and whose map
 * tiles come from Google's servers. Only the members the app calls: the view keeps its centre,
 * zoom, satellite/traffic/street flags and overlays; it draws a plain ground (darker for
 * satellite) and then its overlays in order; a tap goes to the overlays, topmost first; the
 * built-in zoom controls zoom it.
 */
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ZoomButtonsController;
import android.widget.ZoomControls;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private static final int MAX_ZOOM = 21;

    private final MapController controller = new MapController(this);
    private final Projection projection = new Projection(this);
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final FrameLayout zoomContainer;
    private final ZoomButtonsController zoomButtons;
    private final GestureDetector taps;
    private GeoPoint centre = new GeoPoint(0, 0);
    private int zoom = 1;
    private boolean satellite, traffic, streetView;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        zoomContainer = new FrameLayout(context);
        ZoomControls zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(new OnClickListener() {
            public void onClick(View v) {
                controller.zoomIn();
            }
        });
        zoomControls.setOnZoomOutClickListener(new OnClickListener() {
            public void onClick(View v) {
                controller.zoomOut();
            }
        });
        zoomContainer.addView(zoomControls, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        zoomButtons = new ZoomButtonsController(this) {
            @Override
            public android.view.ViewGroup getContainer() {
                return zoomContainer;
            }
        };
        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                GeoPoint p = projection.fromPixels((int) e.getX(), (int) e.getY());
                for (int i = overlays.size() - 1; i >= 0; i--) {
                    if (overlays.get(i).onTap(p, MapView.this)) break;
                }
                invalidate();
                return true;
            }
        });
    }

    public MapController getController() {
        return controller;
    }

    public Projection getProjection() {
        return projection;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public ZoomButtonsController getZoomButtonsController() {
        return zoomButtons;
    }

    public void setBuiltInZoomControls(boolean on) {
        if (on && zoomContainer.getParent() == null) {
            addView(zoomContainer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.BOTTOM));
        } else if (!on) {
            removeView(zoomContainer);
        }
    }

    public void displayZoomControls(boolean takeFocus) {
        zoomContainer.setVisibility(VISIBLE);
    }

    public GeoPoint getMapCenter() {
        return centre;
    }

    void setCenter(GeoPoint point) {
        centre = point;
        invalidate();
    }

    public int getZoomLevel() {
        return zoom;
    }

    public int getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    int setZoom(int level) {
        zoom = Math.max(1, Math.min(MAX_ZOOM, level));
        invalidate();
        return zoom;
    }

    public int getLatitudeSpan() {
        return Math.abs(projection.fromPixels(0, 0).getLatitudeE6() - projection.fromPixels(0, getHeight()).getLatitudeE6());
    }

    public int getLongitudeSpan() {
        return (int) Math.round(getWidth() * 360E6 / projection.worldSize());
    }

    public boolean isSatellite() {
        return satellite;
    }

    public void setSatellite(boolean on) {
        satellite = on;
        invalidate();
    }

    public boolean isTraffic() {
        return traffic;
    }

    public void setTraffic(boolean on) {
        // Only stored: nothing is drawn for traffic, unlike Maps v1.
        traffic = on;
    }

    public void setStreetView(boolean on) {
        streetView = on;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(satellite ? Color.rgb(46, 74, 56) : Color.rgb(236, 229, 206));
        for (Overlay overlay : overlays) {
            // Each overlay gets only this pass with shadow false, while Maps v1 first draws a pass
            // with shadow true.
            overlay.draw(canvas, this, false, getDrawingTime());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are handled, so dragging does not pan the map as it does in Maps v1.
        return taps.onTouchEvent(event);
    }
}
