/*
 * Draws a translucent textured cube with edges of length 1.0, centred on the origin, as twelve
 * triangles, two per face, each with its own three-vertex buffer. loadGLTexture must run first on
 * a thread with a current GL context. It generates six texture names through texBuf and uploads
 * the same 64x64 image into each one with BindTexture. draw then binds one texture per face and
 * issues two three-index draws per face. All twelve draws share colBuf and ixdBuf.
 */
package com.dev.datacollector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

// Полупрозрачный
class TExplosionP1
{
	/**
	 * Side in pixels of the square read from the bitmap and uploaded; a bitmap smaller than 64 by
	 * 64 makes Bitmap.getPixels throw.
	 */
	private static final int TEX_SIZE = 64;

	//Вершины сделанные из 32х битных чисел
	int one = 0x8000;
	/**
	 * Half-extents of the cube: 0x8000 in GL_FIXED 16.16 is 0.5, so every coordinate is ±0.5.
	 */
	int width = one;
	int height = one;
	int depth = one;
	int two = one * 2;

	//Каждая вершина состоит из трёх целых (x, y, z)
	//Каждая грань куба состоит из двух треугольников
	int vrtTD[] = { // geometry
			-width, -height, depth,	//нижняя левая
			width, height, depth,	//верхняя правая
			width, -height, depth	//нижняя правая
	}, vrtTU[] = { -width, -height, depth, //нижняя левая
				   -width, height, depth,  //верхняя левая
				   width, height, depth	   //верхняя правая
	}, vrtBD[] = { width, -height, -depth, //нижняя левая
				   -width, height, -depth, //верхняя правая
				   -width, -height, -depth //нижняя правая
	}, vrtBU[] = { width, -height, -depth, //нижняя левая
				   width, height, -depth,  //верхняя левая
				   -width, height, -depth  //верхняя правая
	}, vrtSD[] = { width, -height, depth, //нижняя левая
				   width, height, -depth, //верхняя правая
				   width, -height, -depth //нижняя правая
	}, vrtSU[] = { width, -height, depth, //нижняя левая
				   width, height, depth,  //верхняя левая
				   width, height, -depth  //верхняя правая
	}, vrtND[] = { -width, -height, -depth, //нижняя левая
				   -width, height, depth,   //верхняя правая
				   -width, -height, depth   //нижняя правая
	}, vrtNU[] = { -width, -height, -depth, //нижняя левая
				   -width, height, -depth,  //верхняя левая
				   -width, height, depth	//верхняя правая
	}, vrtWD[] = { -width, -height, -depth, //нижняя левая
				   width, -height, depth,   //верхняя правая
				   width, -height, -depth   //нижняя правая
	}, vrtWU[] = { -width, -height, -depth, //нижняя левая
				   -width, -height, depth,  //верхняя левая
				   width, -height, depth	//верхняя правая
	}, vrtOD[] = { -width, height, depth, //нижняя левая
				   width, height, -depth, //верхняя правая
				   width, height, depth   //нижняя правая
	}, vrtOU[] = { -width, height, depth,  //нижняя левая
				   -width, height, -depth, //верхняя левая
				   width, height, -depth   //верхняя правая
	}, col[] = { one, one,one,one,one,one, one, one, one,  one, one,one
	};

	//index of vertices
	byte idx[] = { 0, 1, 2
	};

	//Текстурные координаты нижнего (D) и верхнего (U) треугольника грани
	float crdD[] = new float[] {
			0, 0,
			1,	1,
			1,	0,
	}, crdU[] = new float[] {
			0, 0,
			0, 1,
			1, 1,
	};


	/**
	 * Holds the six names from glGenTextures; its length must cover that count and every index
	 * passed to texBuf.get.
	 */
	int tex[] = new int[6];
	/**
	 * U and D are a face's upper and lower triangles; T and B lie at z = ±0.5, N and S at x =
	 * ∓0.5, W and O at y = ∓0.5. colBuf holds 12 values, four components for each of the three
	 * vertices per draw, all 0.5, so color and alpha are at half strength.
	 */
	private IntBuffer vrtBuf_SU = TShape.intBuffer(vrtSU),
			vrtBuf_SD = TShape.intBuffer(vrtSD),
			vrtBuf_NU = TShape.intBuffer(vrtNU),
			vrtBuf_ND = TShape.intBuffer(vrtND),
			vrtBuf_TU = TShape.intBuffer(vrtTU),
			vrtBuf_TD = TShape.intBuffer(vrtTD),
			vrtBuf_BU = TShape.intBuffer(vrtBU),
			vrtBuf_BD = TShape.intBuffer(vrtBD),
			vrtBuf_WU = TShape.intBuffer(vrtWU),
			vrtBuf_WD = TShape.intBuffer(vrtWD),
			vrtBuf_OU = TShape.intBuffer(vrtOU),
			vrtBuf_OD = TShape.intBuffer(vrtOD),
			colBuf = TShape.intBuffer(col);
	/**
	 * Indices 0, 1, 2 pick the three vertices of whichever vertex buffer is current, so one index
	 * buffer serves every triangle.
	 */
	private ByteBuffer ixdBuf = ByteBuffer.wrap(idx);

	/**
	 * Shares tex as its backing array, so names generated through this buffer also appear in tex;
	 * get(num) reads by absolute index.
	 */
	private IntBuffer texBuf = IntBuffer.wrap(tex);
	/**
	 * Together crdU and crdD map the whole image once onto each face, split along the bottom-left
	 * to top-right diagonal.
	 */
	private FloatBuffer crdUBuf = TShape.floatBuffer(crdU), crdDBuf = TShape.floatBuffer(crdD);


	public TExplosionP1()
	{
	}

	public void loadGLTexture(final GL10 gl, final Context context)
	{
		// Must precede BindTexture, which binds texBuf.get(num).
		gl.glGenTextures(6, texBuf);
		Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.explosion4);
		BindTexture(0, bm , gl, context);
		BindTexture(1, bm , gl, context);
		BindTexture(2, bm , gl, context);
		BindTexture(3, bm , gl, context);
		BindTexture(4, bm , gl, context);
		BindTexture(5, bm , gl, context);
	}
	/**
	 * Uploads the top-left 64x64 pixels of bm into slot num and leaves that texture bound; context
	 * is not read.
	 */
	private void BindTexture(int num, Bitmap bm , final GL10 gl, final Context context){
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(num));
		//В bm должна быть входная картинка
		int pix[] = new int[TEX_SIZE * TEX_SIZE];
		bm.getPixels(pix, 0, TEX_SIZE, 0, 0, TEX_SIZE, TEX_SIZE);

		int pix1[] = new int[TEX_SIZE * TEX_SIZE];
		//Переcтавляем красный и синий
		int i = 0, p;
		while (i < TEX_SIZE) {
			int j = 0;
			while (j < TEX_SIZE)
				//Меняем местами красный и синий
			{
				p = pix[i * TEX_SIZE + j];
				// Android pixels are packed ARGB: b brings the red byte down to bits 0-7, r lifts
				// the blue byte to bits 16-23; for p = 0xFF112233, b = 0x11 and r = 0x330000.
				int b = (p >> 16) & 0x000000ff, r = (p << 16) & 0x00ff0000;
				// Alpha and green stay put, so 0xFF112233 becomes 0xFF332211.
				int px1 = (p & 0xff00ff00) | r | b;
				// Rows are flipped too: bitmap row 0 goes to row 63, so the bitmap's bottom row
				// sits at t = 0, where the bottom-left vertices sample.
				pix1[(TEX_SIZE - i - 1) * TEX_SIZE + j] = px1;

				j++;
			}

			i++;
		}


		IntBuffer tbuf = IntBuffer.wrap(pix1);
		tbuf.position(0);

		//Свойства текстуры
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, TEX_SIZE, TEX_SIZE, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, tbuf);

		// Only level 0 is uploaded, so the minification filter must be a non-mipmap mode; the GL
		// default uses mipmaps and would leave the texture incomplete.
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
	}
	/**
	 * Same conversion and upload as BindTexture, except it decodes its own bitmap from the
	 * resource id texImg.
	 */
	private void LoadTexture(int num, int texImg, final GL10 gl, final Context context){

		gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(num));
		//В bm должна быть входная картинка
		Bitmap bm = BitmapFactory.decodeResource(context.getResources(), texImg);

		int pix[] = new int[TEX_SIZE * TEX_SIZE];
		bm.getPixels(pix, 0, TEX_SIZE, 0, 0, TEX_SIZE, TEX_SIZE);

		int pix1[] = new int[TEX_SIZE * TEX_SIZE];
		//Переcтавляем красный и синий
		int i = 0, p;
		while (i < TEX_SIZE) {
			int j = 0;
			while (j < TEX_SIZE)
				//Меняем местами красный и синий
			{
				p = pix[i * TEX_SIZE + j];
				int b = (p >> 16) & 0x000000ff, r = (p << 16) & 0x00ff0000;
				int px1 = (p & 0xff00ff00) | r | b;
				pix1[(TEX_SIZE - i - 1) * TEX_SIZE + j] = px1;

				j++;
			}

			i++;
		}


		IntBuffer tbuf = IntBuffer.wrap(pix1);
		tbuf.position(0);

		//Свойства текстуры
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, TEX_SIZE, TEX_SIZE, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, tbuf);

		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
	}

	public void draw(final GL10 gl)
	{
		// Vertices are listed clockwise as seen from outside; the front U triangle runs
		// (-0.5,-0.5), (-0.5,0.5), (0.5,0.5), which matters once face culling is on.
		gl.glFrontFace(GL10.GL_CW);
		// draw enables none of the client arrays, so the vertex, color and texture-coordinate
		// arrays must already be enabled; front face, texturing and the last bound texture stay
		// set after return.
		gl.glColorPointer(4, GL10.GL_FIXED, 0, colBuf);

		gl.glEnable(GL10.GL_TEXTURE_2D);


		//Передняя грань
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(0));
		// Vertex and texture-coordinate pointers are reset before each triangle, while the color
		// pointer stays on colBuf.
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_TU);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_TD);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);



		//Задняя грань
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(1));
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_BU);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_BD);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);


		//Левая грань
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(2));
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_NU);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_ND);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);


		//Правая грань
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(3));
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_SU);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_SD);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);


		//Нижняя грань
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(4));
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_WU);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_WD);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);

		//Верхняя грань
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(5));
		// Top face, slot 5; like every face, its U triangle takes crdUBuf and its D triangle
		// crdDBuf, and swapping them would misalign the image along the diagonal.
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_OU);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_OD);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
	}
}
