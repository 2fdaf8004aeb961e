/*
 * Builds a thin textured panel centred on the origin from twelve fixed-point triangles and renders
 * it through OpenGL ES 1.x. The constructor sets the bitmap decode options and wraps every array
 * in a buffer. loadGLTexture, with a GL context current, creates six texture names. It decodes the
 * tree64png and blacktrans64 drawables at their stored pixel size, converts a 64 by 64 block of
 * each to RGBA row order flipped vertically, and uploads it. draw depends on those names. It draws
 * each face as a U and a D triangle with matching texture coordinates, using slot 0 for four faces
 * and slots 4 and 5 for the last two.
 */
package com.dev.datacollector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

class TTreeP1 {
	/**
	 * Every texture is 64 by 64, and BindTexture never rescales, so decoded bitmaps must be at
	 * least this size.
	 */
	private static final int TEX_SIZE = 64;
	/**
	 * inScaled = false makes decodeResource return the drawable at its stored pixel size instead
	 * of scaling for screen density, which keeps the fixed 64 by 64 getPixels read valid.
	 */
	BitmapFactory.Options options;
	/**
	 * In 16.16 fixed point one is 2.0, so the panel spans ±1.0 in x, ±2.0 in y and only ±1/256 in
	 * z.
	 */
	int one = (1 << 16) << 1;

	int height = one;
	int width = one / 2;
	int depth = one / 512;

	/**
	 * One triangle per array, three x,y,z vertices each; U/D pairs cover S (x=+width), N
	 * (x=-width), T (z=+depth), B (z=-depth), W (y=-height) and O (y=+height).
	 */
	int[] vrtSD = { width, -height, depth, width, height, -depth, width,
			-height, -depth };
	int[] vrtSU = { width, -height, depth, width, height, depth, width, height,
			-depth };

	int[] vrtND = { -width, -height, -depth, -width, height, depth, -width,
			-height, depth };
	int[] vrtNU = { -width, -height, -depth, -width, height, -depth, -width,
			height, depth };

	int[] vrtTD = { -width, -height, depth, width, height, depth, width,
			-height, depth };
	int[] vrtTU = { -width, -height, depth, -width, height, depth, width,
			height, depth };

	int[] vrtBD = { width, -height, -depth, -width, height, -depth, -width,
			-height, -depth };
	int[] vrtBU = { width, -height, -depth, width, height, -depth, -width,
			height, -depth };

	int[] vrtWD = { -width, -height, -depth, width, -height, depth, width,
			-height, -depth };
	int[] vrtWU = { -width, -height, -depth, -width, -height, depth, width,
			-height, depth };

	int[] vrtOD = { -width, height, depth, width, height, -depth, width,
			height, depth };
	int[] vrtOU = { -width, height, depth, -width, height, -depth, width,
			height, -depth };

	/**
	 * RGBA for three vertices, each component 2.0 in fixed point, shared by every triangle draw
	 * issues.
	 */
	int[] col = { one, one, one, one, one, one, one, one, one, one, one, one };
	/**
	 * The single triangle 0,1,2, reused with whichever vertex buffer is current.
	 */
	byte[] idx = { 0, 1, 2 };

	/**
	 * U coordinates pair with U vertex arrays and D with D; TD corners (-w,-h), (w,h), (w,-h) get
	 * (0,0), (1,1), (1,0).
	 */
	float[] crdD = { 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, };
	float[] crdU = { 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, };

	/**
	 * Filled with six texture names by glGenTextures through the wrapping texBuf.
	 */
	int[] tex = new int[6];
	private IntBuffer vrtBuf_SU;
	private IntBuffer vrtBuf_SD;
	private IntBuffer vrtBuf_NU;
	private IntBuffer vrtBuf_ND;
	private IntBuffer vrtBuf_TU;
	private IntBuffer vrtBuf_TD;
	private IntBuffer vrtBuf_BU;
	private IntBuffer vrtBuf_BD;
	private IntBuffer vrtBuf_WU;
	private IntBuffer vrtBuf_WD;
	private IntBuffer vrtBuf_OU;
	private IntBuffer vrtBuf_OD;
	private IntBuffer colBuf;
	private ByteBuffer ixdBuf;
	private IntBuffer texBuf;
	private FloatBuffer crdUBuf;
	private FloatBuffer crdDBuf;

	/**
	 * The buffers wrap the arrays above without copying, so each shares its array's storage.
	 */
	public TTreeP1() {
		options = new BitmapFactory.Options();
		options.inScaled = false;
		vrtBuf_SU = IntBuffer.wrap(vrtSU);
		vrtBuf_SD = IntBuffer.wrap(vrtSD);
		vrtBuf_NU = IntBuffer.wrap(vrtNU);
		vrtBuf_ND = IntBuffer.wrap(vrtND);

		vrtBuf_TU = IntBuffer.wrap(vrtTU);
		vrtBuf_TD = IntBuffer.wrap(vrtTD);

		vrtBuf_BU = IntBuffer.wrap(vrtBU);
		vrtBuf_BD = IntBuffer.wrap(vrtBD);

		vrtBuf_WU = IntBuffer.wrap(vrtWU);
		vrtBuf_WD = IntBuffer.wrap(vrtWD);

		vrtBuf_OU = IntBuffer.wrap(vrtOU);
		vrtBuf_OD = IntBuffer.wrap(vrtOD);

		colBuf = IntBuffer.wrap(col);
		ixdBuf = ByteBuffer.wrap(idx);
		texBuf = IntBuffer.wrap(tex);
		crdUBuf = FloatBuffer.wrap(crdU);
		crdDBuf = FloatBuffer.wrap(crdD);
	};

	/**
	 * Slots 0 and 1 get tree64png and slots 2 to 5 get blacktrans64, each converted separately by
	 * BindTexture.
	 */
	public void loadGLTexture(GL10 gl, Context context, int intIsChecked) {
		gl.glGenTextures(6, texBuf);

		Bitmap tex1 = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.tree64png, options);
		Bitmap tex56 = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.blacktrans64, options);

		BindTexture(0, tex1, gl, context);
		BindTexture(1, tex1, gl, context);

		BindTexture(2, tex56, gl, context);
		BindTexture(3, tex56, gl, context);
		BindTexture(4, tex56, gl, context);
		BindTexture(5, tex56, gl, context);
	}

	private void BindTexture(int num, Bitmap bmp, GL10 gl, Context context) {
		// Binding selects which texture name the upload and filter settings below modify.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(num));
		int[] pixels = new int[(TEX_SIZE * TEX_SIZE)];
		// The top-left 64 by 64 block is read with stride 64; a larger bitmap contributes only
		// that corner.
		bmp.getPixels(pixels, 0, TEX_SIZE, 0, 0, TEX_SIZE, TEX_SIZE);
		int[] pix1 = new int[(TEX_SIZE * TEX_SIZE)];
		for (int i = 0; i < TEX_SIZE; i++) {
			for (int j = 0; j < TEX_SIZE; j++) {
				// Swap red and blue channels and flip the rows vertically.
				int pix = pixels[(i * TEX_SIZE) + j];
				// Worked example: 0xFF0A0B0C yields pb = 0x0A, pr = 0x0C0000 and kept bits
				// 0xFF000B00, so px1 = 0xFF0C0B0A, with red and blue exchanged.
				int pb = (pix >> 16) & 0xff;
				int pr = (pix << 16) & 0xff0000;
				int px1 = (pix & 0xff00ff00) | pr | pb;
				// Row i moves to row 63 - i. The bitmap's top row becomes the last uploaded row,
				// at t = 1, which the coordinate arrays place on the +height edge.
				pix1[(TEX_SIZE - i - 1) * TEX_SIZE + j] = px1;
			}
		}

		IntBuffer tbuf = IntBuffer.wrap(pix1);
		// GL starts reading at the buffer position, here the first converted pixel.
		tbuf.position(0);

		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, TEX_SIZE,
				TEX_SIZE, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, tbuf);
		// Linear filtering at level 0 only, so no mipmap levels are needed for sampling.
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_LINEAR);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

	}

	/**
	 * Decodes by resource id with the same unscaled options, then converts and uploads as
	 * BindTexture does; the image must be at least 64 by 64.
	 */
	private void LoadTexture(int num, int id, GL10 gl, Context context) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(num));
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), id,
				options);
		int[] pixels = new int[(TEX_SIZE * TEX_SIZE)];
		bmp.getPixels(pixels, 0, TEX_SIZE, 0, 0, TEX_SIZE, TEX_SIZE);
		int[] pix1 = new int[(TEX_SIZE * TEX_SIZE)];
		for (int i = 0; i < TEX_SIZE; i++) {
			for (int j = 0; j < TEX_SIZE; j++) {
				// Swap red and blue channels and flip the rows vertically.
				int pix = pixels[(i * TEX_SIZE) + j];
				int pb = (pix >> 16) & 0xff;
				int pr = (pix << 16) & 0xff0000;
				int px1 = (pix & 0xff00ff00) | pr | pb;
				pix1[(TEX_SIZE - i - 1) * TEX_SIZE + j] = px1;
			}
		}
		IntBuffer tbuf = IntBuffer.wrap(pix1);
		tbuf.position(0);

		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, TEX_SIZE,
				TEX_SIZE, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, tbuf);

		// You can specify GL_NEAREST (not so subtle)
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_LINEAR);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

	}

	public void draw(GL10 gl) {
		// Front faces are clockwise, which matters only when culling is enabled.
		gl.glFrontFace(GL10.GL_CW);
		gl.glColorPointer(4, GL10.GL_FIXED, 0, colBuf);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		// Slot 0 covers T, B, N and S.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(0));
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_TU);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE,
				ixdBuf);
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_TD);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE,
				ixdBuf);

		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_BU);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE,
				ixdBuf);
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_BD);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE,
				ixdBuf);

		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_NU);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE,
				ixdBuf);
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_ND);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE,
				ixdBuf);

		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_SU);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE,
				ixdBuf);
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_SD);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE,
				ixdBuf);

		// Slot 4 covers the W face.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(4));

		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_WU);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE,
				ixdBuf);
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_WD);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE,
				ixdBuf);

		// Slot 5 covers the O face and remains bound afterwards.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(5));

		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_OU);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE,
				ixdBuf);
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_OD);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE,
				ixdBuf);

	}
}
