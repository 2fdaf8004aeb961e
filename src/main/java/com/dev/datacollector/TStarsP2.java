/*
 * Builds a thin box centred on the origin out of twelve fixed-point triangles, two per face, and
 * renders it textured through OpenGL ES 1.x. loadGLTexture must run first, with a GL context
 * current. It creates six texture names and fills them from the orionsirius64 and blacktrans64
 * drawables. Each bitmap is forced to 128 by 128, its red and blue channels are swapped, its rows
 * are flipped, and it is uploaded. draw then binds those names. For each face it points GL at the
 * face's U and D vertex buffers with matching texture coordinates and draws both through the
 * shared three-entry index buffer.
 */
package com.dev.datacollector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

class TStarsP2 {
	/**
	 * Side length of every uploaded texture; BindTexture resizes or crops each bitmap to exactly
	 * this square before upload.
	 */
	private static final int TEX_SIZE = 128;
	/**
	 * GL_FIXED values are 16.16 fixed point, so one = 131072 means 2.0; height and width are 16.0,
	 * and depth = 256 means 1/256, making the box a near-flat slab.
	 */
	int one = (1 << 16) << 1;
	int height = one * 8;
	int width = one * 8;
	int depth = one / 512;

	/**
	 * Each array holds one triangle as three x,y,z vertices, and each U/D pair covers one face: S
	 * at x=+width, N at x=-width, T at z=+depth, B at z=-depth, W at y=-height, O at y=+height.
	 */
	int[] vrtSD = { width, -height, depth, width, height,-depth, width,-height,-depth };
	int[] vrtSU = { width, -height, depth, width, height, depth, width, height,-depth };

	int[] vrtND = { -width,-height,-depth,-width,  height, depth,-width,-height, depth };
	int[] vrtNU = { -width,-height,-depth,-width,  height,-depth,-width, height, depth };

	int[] vrtTD = { -width,-height,depth, width , height,  depth, width,-height,  depth };
	int[] vrtTU = { -width,-height,depth,-width  ,  height,  depth, width, height,  depth };

	int[] vrtBD = { width,-height,-depth, -width,  height, -depth,-width,-height,-depth };
	int[] vrtBU = { width,-height,-depth, width,   height, -depth,-width, height,-depth };

	int[] vrtWD = { -width,-height,-depth, width,  -height, depth, width, -height,-depth };
	int[] vrtWU = { -width,-height,-depth, -width, -height, depth, width, -height, depth };

	int[] vrtOD = { -width,height, depth, width ,  height, -depth, width,  height,  depth };
	int[] vrtOU = { -width,height, depth,-width ,  height, -depth, width,  height, -depth };

	/**
	 * Twelve entries give RGBA for three vertices, each component 2.0 in fixed point, so all
	 * triangles share one colour array.
	 */
	int[] col = { one, one, one, one, one, one, one, one, one, one, one, one };
	/**
	 * Indices 0,1,2 in order, so each glDrawElements call renders the single triangle in whichever
	 * vertex buffer is current.
	 */
	byte[] idx = { 0, 1, 2 };

	/**
	 * D coordinates pair with the D vertex arrays and U with the U arrays; for example the TU
	 * corners (-w,-h), (-w,h), (w,h) get (0,0), (0,1), (1,1).
	 */
	float[] crdD = { 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, };
	float[] crdU = { 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, };

	/**
	 * Receives the six texture names from glGenTextures through texBuf, which wraps this array;
	 * slots are then addressed by index 0 to 5.
	 */
	int[] tex = new int[6];
	/**
	 * Each buffer wraps its array rather than copying it, so an edit to the array shows up in what
	 * draw passes to GL.
	 */
	private IntBuffer vrtBuf_SU = IntBuffer.wrap(vrtSU);
	private IntBuffer vrtBuf_SD = IntBuffer.wrap(vrtSD);
	private IntBuffer vrtBuf_NU = IntBuffer.wrap(vrtNU);
	private IntBuffer vrtBuf_ND = IntBuffer.wrap(vrtND);
	private IntBuffer vrtBuf_TU = IntBuffer.wrap(vrtTU);
	private IntBuffer vrtBuf_TD = IntBuffer.wrap(vrtTD);
	private IntBuffer vrtBuf_BU = IntBuffer.wrap(vrtBU);
	private IntBuffer vrtBuf_BD = IntBuffer.wrap(vrtBD);
	private IntBuffer vrtBuf_WU = IntBuffer.wrap(vrtWU);
	private IntBuffer vrtBuf_WD = IntBuffer.wrap(vrtWD);
	private IntBuffer vrtBuf_OU = IntBuffer.wrap(vrtOU);
	private IntBuffer vrtBuf_OD = IntBuffer.wrap(vrtOD);
	private IntBuffer colBuf = IntBuffer.wrap(col);
	private ByteBuffer ixdBuf = ByteBuffer.wrap(idx);
	private IntBuffer texBuf = IntBuffer.wrap(tex);
	private FloatBuffer crdUBuf = FloatBuffer.wrap(crdU);
	private FloatBuffer crdDBuf = FloatBuffer.wrap(crdD);

	public TStarsP2()
	{
 
	};

	/**
	 * Slots 0 and 1 take the orionsirius64 image and slots 2 to 5 take blacktrans64; the same
	 * decoded Bitmap is converted again for each slot it fills.
	 */
	public void loadGLTexture(GL10 gl, Context context, int intIsChecked) {
		gl.glGenTextures(6, texBuf);

		Bitmap tex1 = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.orionsirius64);
		Bitmap tex56 = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.blacktrans64);

		BindTexture(0, tex1, gl, context);
		BindTexture(1, tex1, gl, context);

		BindTexture(2, tex56, gl, context);
		BindTexture(3, tex56, gl, context);
		BindTexture(4, tex56, gl, context);
		BindTexture(5, tex56, gl, context);
	}

	/**
	 * A bitmap smaller than 128 by 128 is scaled up to that size; larger images are cropped to the
	 * top-left corner.
	 */
	private void BindTexture(int num, Bitmap bmp, GL10 gl, Context context) {
		// Binding first makes the following glTexImage2D and glTexParameterx calls apply to this
		// slot's texture name.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(num));
		// Scaling happens if either side is short, and the result is exactly 128 by 128 regardless
		// of aspect ratio; a 64 by 64 bitmap is doubled in both directions.
		if (bmp.getWidth() < TEX_SIZE || bmp.getHeight() < TEX_SIZE) {
			bmp = Bitmap.createScaledBitmap(bmp, TEX_SIZE, TEX_SIZE, true);
		}
		int[] pixels = new int[(TEX_SIZE * TEX_SIZE)];
		// Reads the top-left 128 by 128 block into a row-major array with a stride of 128.
		bmp.getPixels(pixels, 0, TEX_SIZE, 0, 0, TEX_SIZE, TEX_SIZE);
		int[] pix1 = new int[(TEX_SIZE * TEX_SIZE)];
		for (int i = 0; i < TEX_SIZE; i++) {
			for (int j = 0; j < TEX_SIZE; j++) {
				// Swap red and blue channels and flip the rows vertically.
				int pix = pixels[(i * TEX_SIZE) + j];
				// Worked example: pix = 0x80112233 gives pb = 0x11, pr = 0x330000 and pix &
				// 0xff00ff00 = 0x80002200, so px1 = 0x80332211. Alpha and green stay put while red
				// and blue trade places; the 0xff mask discards sign bits from the arithmetic
				// shift.
				int pb = (pix >> 16) & 0xff;
				int pr = (pix << 16) & 0xff0000;
				int px1 = (pix & 0xff00ff00) | pr | pb;
				// Source row i lands on row 127 - i, so row 0 becomes row 127. GL treats the first
				// uploaded row as t = 0, so the bitmap's top ends up at t = 1, which the U and D
				// coordinates map to the +height edge.
				pix1[(TEX_SIZE - i - 1) * TEX_SIZE + j] = px1;
			}
		}

		IntBuffer tbuf = IntBuffer.wrap(pix1);
		// GL reads pixel data from the buffer's current position, so this keeps the upload
		// starting at the first pixel.
		tbuf.position(0);

		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, TEX_SIZE,
				TEX_SIZE, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, tbuf);
		// Only level 0 is uploaded, and a linear minification filter lets the texture be used
		// without mipmap levels.
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_LINEAR);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

	}

	/**
	 * Same conversion as BindTexture, but it decodes the resource by id and does no scaling, so
	 * that image must be at least 128 by 128 for getPixels to read the block.
	 */
	private void LoadTexture(int num, int id, GL10 gl, Context context) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(num));
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), id);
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
		// Clockwise-wound triangles count as front-facing, which decides what is discarded if face
		// culling is on.
		gl.glFrontFace(GL10.GL_CW);
		gl.glColorPointer(4, GL10.GL_FIXED, 0, colBuf);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		// Slot 0 textures the T, B, N and S faces, eight triangles in all, since no other texture
		// is bound until the W face.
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

		// The W face switches to slot 4.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(4));

		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_WU);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE,
				ixdBuf);
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_WD);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE,
				ixdBuf);

		// The O face uses slot 5, and that binding stays active after draw returns.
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
