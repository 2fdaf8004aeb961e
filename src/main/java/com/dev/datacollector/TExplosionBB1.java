/*
 * Draws one explosion frame as a texture on a quad. loadGLTexture creates and fills the texture
 * once, and draw binds it on every frame and blends the quad by its alpha, so a GL context must be
 * current and loadGLTexture must run before draw.
 */
package com.dev.datacollector;

import android.content.Context;
import android.graphics.BitmapFactory;

import javax.microedition.khronos.opengles.GL10;

/**
 * Billboard of the enemy explosion: a quad textured with one explosion frame.
 */
class TExplosionBB1 {

	/**
	 * Indexed by loadGLTexture's intFrame, so only 0 to 2 are valid and other values throw.
	 */
	private static final int[] FRAMES = {R.drawable.explosion6, R.drawable.explosion7, R.drawable.explosion8};

	BitmapFactory.Options options = new BitmapFactory.Options();
	private int intExplosionNumber;
	private int[] tex = new int[1];
	private Quad qd = new Quad();

	public TExplosionBB1(int intExplosionNum)
	{
		intExplosionNumber = intExplosionNum;
		options.inScaled = false;
	}

	/** Loads explosion frame intFrame (0 to 2) as this billboard's texture. */
	public void loadGLTexture(GL10 gl, Context context, int intFrame)
	{
		gl.glGenTextures(1, tex, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, tex[0]);
		TShape.texImage(gl, BitmapFactory.decodeResource(context.getResources(), FRAMES[intFrame], options));
	}

	public void draw(GL10 gl)
	{
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, tex[0]);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		qd.draw(gl);
		gl.glDisable(GL10.GL_BLEND);
	}
}
