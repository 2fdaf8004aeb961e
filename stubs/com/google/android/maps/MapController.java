/* Stand-in for Google Maps v1: moves and zooms its MapView. See MapView.java. */
package com.google.android.maps;

public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public int setZoom(int zoomLevel) {
        return mapView.setZoom(zoomLevel);
    }

    /**
     * Jumps to the point at once, with no animation as in Maps v1.
     */
    public void animateTo(GeoPoint point) {
        mapView.setCenter(point);
    }

    public boolean zoomIn() {
        int before = mapView.getZoomLevel();
        return mapView.setZoom(before + 1) != before;
    }

    public boolean zoomOut() {
        int before = mapView.getZoomLevel();
        return mapView.setZoom(before - 1) != before;
    }
}
