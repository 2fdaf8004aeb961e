/*
 * Loads a triangle mesh from an asset text file and a texture from a drawable, then draws them
 * with GL client-side arrays. loadObj parses position, texture-coordinate and normal lines, turns
 * every face corner into its own vertex, and packs the results into three direct float buffers.
 * loadGLTexture creates a GL texture and hands the decoded bitmap to the static texImage, which
 * TExplosionBB1 uses too. draw binds the texture and the three buffers and issues a single
 * triangle draw, so both loads must already have run with a current GL context.
 */
package com.dev.datacollector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Textured 3-D model: a Wavefront mesh read from the app's assets (v, vt, vn and f lines; faces
 * are split into triangles) with a texture taken from a drawable by name.
 */
class TShape {

	BitmapFactory.Options options = new BitmapFactory.Options();
	private Context mContext;
	private FloatBuffer vertexBuffer;
	private FloatBuffer texBuffer;
	private FloatBuffer normalBuffer;
	/**
	 * Stays 0 until loadObj runs, and also when the file has no faces or cannot be opened; draw
	 * then skips drawing.
	 */
	private int intNumVertices = 0;
	private int[] tex = new int[1];

	public TShape(Context context)
	{
		mContext = context;
		options.inScaled = false;
	}

	/** Reads the mesh of the asset strFileName, e.g. "earth2.obj". */
	public void loadObj(String strFileName)
	{
		// v, vt and vn are the file's indexed tables; verts, uvs and norms get one entry per
		// triangle corner and always grow together, so the three stay the same length.
		List<float[]> v = new ArrayList<float[]>(), vt = new ArrayList<float[]>(), vn = new ArrayList<float[]>();
		List<float[]> verts = new ArrayList<float[]>(), uvs = new ArrayList<float[]>(), norms = new ArrayList<float[]>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(mContext.getAssets().open(strFileName)));
			String strLine;
			while ((strLine = reader.readLine()) != null) {
				// Trimming first stops leading spaces from producing an empty first token; a blank
				// line yields one empty token that matches no keyword.
				String[] s = strLine.trim().split("\\s+");
				if (s[0].equals("v")) v.add(new float[] {Float.parseFloat(s[1]), Float.parseFloat(s[2]), Float.parseFloat(s[3])});
				else if (s[0].equals("vt")) vt.add(new float[] {Float.parseFloat(s[1]), Float.parseFloat(s[2])});
				else if (s[0].equals("vn")) vn.add(new float[] {Float.parseFloat(s[1]), Float.parseFloat(s[2]), Float.parseFloat(s[3])});
				else if (s[0].equals("f")) {
					// a face of n corners becomes the triangles (1, k, k+1)
					for (int k = 2; k + 1 < s.length; k++) {
						// Worked case: a quad "f 1 2 3 4" runs k = 2 and k = 3, giving triangles
						// (1,2,3) and (1,3,4), which is six vertices; a triangle runs once, and a
						// face with fewer than three corners adds nothing.
						for (String strCorner : new String[] {s[1], s[k], s[k + 1]}) {
							// A corner may be "p", "p/t", "p//n" or "p/t/n". Indices are 1-based,
							// hence the - 1. A bad or out-of-range index throws an exception that
							// the IOException handler does not catch.
							String[] idx = strCorner.split("/");
							verts.add(v.get(Integer.parseInt(idx[0]) - 1));
							// An empty slot as in "p//n", or a missing one, gets a zero (0,0)
							// coordinate so that uvs stays aligned with verts.
							uvs.add(idx.length > 1 && idx[1].length() > 0 ? vt.get(Integer.parseInt(idx[1]) - 1) : new float[2]);
							// A missing normal becomes (0,0,0) for the same alignment.
							norms.add(idx.length > 2 ? vn.get(Integer.parseInt(idx[2]) - 1) : new float[3]);
						}
					}
				}
			}
			reader.close();
		} catch (IOException e) {
			// After a read error, whatever was parsed so far is still packed below. Faces are
			// added whole, so the result is a partial but well-formed mesh.
			Log.e("TShape()", "TShape() loadObj() " + strFileName + ": " + e.getMessage());
		}
		intNumVertices = verts.size();
		vertexBuffer = floatBuffer(flatten(verts, 3));
		texBuffer = floatBuffer(flatten(uvs, 2));
		normalBuffer = floatBuffer(flatten(norms, 3));
	}

	private static float[] flatten(List<float[]> list, int n)
	{
		// Each entry must hold at least n floats. With n = 2, four uv pairs give an 8-float array.
		float[] out = new float[list.size() * n];
		for (int i = 0; i < list.size(); i++)
			System.arraycopy(list.get(i), 0, out, i * n, n);
		return out;
	}

	/** A direct buffer in native order, as GL reads it. */
	static FloatBuffer floatBuffer(float[] values)
	{
		// Four bytes per float; the buffer is direct and in native order so that GL can read the
		// memory outside the Java heap.
		ByteBuffer bb = ByteBuffer.allocateDirect(values.length * 4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(values);
		// put leaves the position at the end, and rewinding makes GL read from the first value.
		fb.position(0);
		return fb;
	}

	/** The int counterpart of floatBuffer, for fixed-point vertices and colours. */
	static IntBuffer intBuffer(int[] values)
	{
		IntBuffer ib = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
		ib.put(values);
		ib.position(0);
		return ib;
	}

	/** Loads the drawable named strDrawableName, e.g. "earth_landflip", as the model's texture. */
	public void loadGLTexture(GL10 gl, Context context, String strDrawableName)
	{
		// getIdentifier returns 0 when no drawable has that name.
		int id = context.getResources().getIdentifier(strDrawableName, "drawable", context.getPackageName());
		gl.glGenTextures(1, tex, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, tex[0]);
		texImage(gl, BitmapFactory.decodeResource(context.getResources(), id, options));
	}

	/**
	 * Uploads bmp into the texture bound now, repacked as the T* classes do: red and blue swap for
	 * GL_RGBA and the rows flip so that row 0 is the bottom.
	 */
	static void texImage(GL10 gl, Bitmap bmp)
	{
		int intWidth = bmp.getWidth();
		int intHeight = bmp.getHeight();
		int[] pix = new int[intWidth * intHeight];
		bmp.getPixels(pix, 0, intWidth, 0, 0, intWidth, intHeight);
		int[] Re_pix = new int[intWidth * intHeight];
		// Source row i goes to row intHeight - i - 1, so with a height of 4, row 0 lands in row 3
		// and row 3 in row 0.
		for (int i = 0; i < intHeight; i++) {
			for (int j = 0; j < intWidth; j++) {
				int p = pix[(i * intWidth) + j];
				// The mask keeps alpha and green and trades red with blue: 0xFF112233 becomes
				// 0xFF332211. The mask is applied before the shift, so the sign of p cannot leak
				// in.
				Re_pix[((intHeight - i - 1) * intWidth) + j] = (p & 0xff00ff00) | ((p & 0x00ff0000) >> 16) | ((p & 0x000000ff) << 16);
			}
		}
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, intWidth, intHeight,
				0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, IntBuffer.wrap(Re_pix));
		// Only level 0 is uploaded, so the filters must not ask for mipmaps or GL treats the
		// texture as incomplete.
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
	}

	public void draw(GL10 gl)
	{
		if (intNumVertices == 0)
			return;
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, tex[0]);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);
		gl.glNormalPointer(GL10.GL_FLOAT, 0, normalBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, intNumVertices);
		// Turning the arrays off afterward stops later draws with other arrays from reading these
		// buffers.
		gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
