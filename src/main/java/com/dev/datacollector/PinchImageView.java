/*
 * Keeps zoom and pan in the view's own scale and translation properties, so getScale reads back
 * what zoomTo set. onTouchEventss records the finger distance and the scale when a pinch starts,
 * then on each move scales by the ratio of the new distance to the start distance.
 */
package com.dev.datacollector;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * An ImageView with a zoom state: zoomTo sets the scale, postTranslate pans, and a two-finger
 * pinch passed to onTouchEventss zooms by the ratio of the finger distances.
 */
public class PinchImageView extends ImageView 
{
	private float fltPinchStartDistance = 0;
	private float fltPinchStartScale = 1;

	public PinchImageView(Context context) 
	{
		super(context);
	}

	public float getScale() 
	{
		return getScaleX();
	}

	public void zoomTo(float scale) 
	{
		setScaleX(scale);
		setScaleY(scale);
	}

	public void postTranslate(float dx, float dy) 
	{
		setTranslationX(getTranslationX() + dx);
		setTranslationY(getTranslationY() + dy);
	}

	public boolean onTouchEventss(MotionEvent event) 
	{
		if (event.getPointerCount() < 2)
			return false;
		float fltDistance = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
		// A zero start distance also begins a pinch, so the first two-finger event seen starts one
		// even without ACTION_POINTER_DOWN.
		if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN || fltPinchStartDistance == 0) 
		{
			fltPinchStartDistance = fltDistance;
			fltPinchStartScale = getScale();
		} 
		else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && fltDistance > 0) 
		{
			// For example, a pinch starting at 100 px and scale 1.5 that reaches 150 px gives 1.5
			// × 150 / 100 = 2.25.
			zoomTo(fltPinchStartScale * fltDistance / fltPinchStartDistance);
		}
		return true;
	}
}
