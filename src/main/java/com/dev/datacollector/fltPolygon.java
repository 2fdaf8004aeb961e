/*
 * Keeps references to the passed arrays, not copies, so later edits to them show here; npoints
 * bounds the corners used.
 */
package com.dev.datacollector;

/**
 * Two-dimensional float outline of a game entity on the X-Z plane, such as the helicopter's
 * collision area: the first intSize corners of fltX and fltZ.
 */
class fltPolygon {

	float[] xpoints;
	float[] zpoints;
	int npoints;

	public fltPolygon(float[] fltX, float[] fltZ, int intSize) {
		xpoints = fltX;
		zpoints = fltZ;
		npoints = intSize;
	}
}
