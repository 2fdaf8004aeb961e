/*
 * Stand-in for Google Maps v1: converts between positions and the pixels of its MapView, in the
 * Web Mercator projection at the map's zoom, with the map's centre in the middle of the view.
 */
package com.google.android.maps;

import android.graphics.Point;

public class Projection {
    private final MapView mapView;

    Projection(MapView mapView) {
        this.mapView = mapView;
    }

    public Point toPixels(GeoPoint in, Point out) {
        if (out == null) out = new Point();
        GeoPoint centre = mapView.getMapCenter();
        out.x = (int) Math.round(worldX(in.getLongitudeE6()) - worldX(centre.getLongitudeE6()) + mapView.getWidth() / 2.0);
        out.y = (int) Math.round(worldY(in.getLatitudeE6()) - worldY(centre.getLatitudeE6()) + mapView.getHeight() / 2.0);
        return out;
    }

    /**
     * Package-private here, while Maps v1 lets apps call fromPixels.
     */
    GeoPoint fromPixels(int x, int y) {
        GeoPoint centre = mapView.getMapCenter();
        double wx = worldX(centre.getLongitudeE6()) + x - mapView.getWidth() / 2.0;
        double wy = worldY(centre.getLatitudeE6()) + y - mapView.getHeight() / 2.0;
        double lon = wx / worldSize() * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy / worldSize()))));
        return new GeoPoint((int) Math.round(lat * 1E6), (int) Math.round(lon * 1E6));
    }

    double worldSize() {
        return 256.0 * (1 << mapView.getZoomLevel());
    }

    private double worldX(int longitudeE6) {
        return (longitudeE6 / 1E6 + 180) / 360 * worldSize();
    }

    private double worldY(int latitudeE6) {
        double sin = Math.sin(Math.toRadians(latitudeE6 / 1E6));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize();
    }
}
