/*
 * Renders a translucent cube 1.0 on a side around the origin, drawn as twelve triangles, with each
 * triangle's three vertices in a buffer of their own. Before draw, loadGLTexture has to run with a
 * current GL context. It asks GL for six texture names through texBuf and fills each one with the
 * same 64x64 explosion3 image via BindTexture. draw then walks the six faces, binding one texture
 * and making two three-index draws per face. The color buffer and the index buffer are shared by
 * every draw.
 */
package com.dev.datacollector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

class TExplosionP2
{
	/**
	 * Width and height of the square region copied out of the bitmap; if the bitmap is smaller,
	 * Bitmap.getPixels throws.
	 */
	private static final int TEX_SIZE = 64;

	//Вершины сделанные из 32х битных чисел
	int one = 0x8000;
	/**
	 * 0x8000 is 0.5 in GL_FIXED 16.16, so the cube spans -0.5 to 0.5 on every axis.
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
	}, vrtOD[] = { -width, height, depth,//нижняя левая
				   width, height, -depth, //верхняя правая
				   width, height, depth   //нижняя правая
	}, vrtOU[] = { -width, height, depth, //нижняя левая
				   -width, height, -depth, //верхняя левая
				   width, height, -depth   //верхняя правая
	},
	//Цвет
	col[] = {one, one, one, one,
			one, one, one, one,
			one, one, one, one};

	//index of vertices
	byte idx[] = { 0, 1, 2,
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
	 * glGenTextures writes six names here through texBuf; keep the length at least that count and
	 * above every index read back.
	 */
	int tex[] = new int[6];
	/**
	 * T/B triangles sit at z = +0.5/-0.5, N/S at x = -0.5/+0.5, W/O at y = -0.5/+0.5. colBuf feeds
	 * four 0.5 components to each of the three vertices of a draw, halving color and alpha.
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
	 * The single index triple {0,1,2} means each draw uses the current vertex buffer's three
	 * vertices in order.
	 */
	private ByteBuffer ixdBuf = ByteBuffer.wrap(idx);

	/**
	 * Backed by tex, so names stored through the buffer can be read from either; get(num) is
	 * absolute and does not move the position.
	 */
	private IntBuffer texBuf = IntBuffer.wrap(tex);
	/**
	 * U maps bottom-left, top-left, top-right to (0,0), (0,1), (1,1); D maps bottom-left,
	 * top-right, bottom-right to (0,0), (1,1), (1,0).
	 */
	private FloatBuffer crdUBuf = TShape.floatBuffer(crdU), crdDBuf = TShape.floatBuffer(crdD);


	public TExplosionP2()
	{
	}

	public void loadGLTexture(final GL10 gl, final Context context)
	{
		// Names must exist before BindTexture binds texBuf.get(num).
		gl.glGenTextures(6, texBuf);
		Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.explosion3);

		BindTexture(0, bm , gl, context);
		BindTexture(1, bm , gl, context);
		BindTexture(2, bm , gl, context);
		BindTexture(3, bm , gl, context);
		BindTexture(4, bm , gl, context);
		BindTexture(5, bm , gl, context);
	}
	/**
	 * Copies the top-left 64x64 pixels of bm into slot num and leaves that slot bound; context
	 * goes unused.
	 */
	private void BindTexture(int num, Bitmap bm , final GL10 gl, final Context context){
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(num));
		//В bm должна быть входная картинка
		int pix[] = new int[TEX_SIZE * TEX_SIZE];
		bm.getPixels(pix, 0, TEX_SIZE, 0, 0, TEX_SIZE, TEX_SIZE);

		int pix1[] = new int[TEX_SIZE * TEX_SIZE];
		//Переcтавляем красный и синий
		int i = 0;
		while (i < TEX_SIZE) {
			int j = 0;
			while (j < TEX_SIZE)
				//Меняем местами красный и синий
			{
				int p = pix[i * TEX_SIZE + j];
				// With p packed ARGB, b takes the red byte to the low byte and r takes the blue
				// byte to bits 16-23; for p = 0xFF0A0B0C, b = 0x0A and r = 0x0C0000.
				int b = (p >> 16) & 0x000000ff, r = (p << 16) & 0x00ff0000;
				// Keeping alpha and green, 0xFF0A0B0C turns into 0xFF0C0B0A.
				int px1 = (p & 0xff00ff00) | r | b;
				// Output row is 63 - i, so bitmap row 0 ends up last and the image's bottom row
				// lies at t = 0.
				pix1[(TEX_SIZE - i - 1) * TEX_SIZE + j] = px1;

				j++;
			}

			i++;
		}


		IntBuffer tbuf = IntBuffer.wrap(pix1);
		tbuf.position(0);

		//Свойства текстуры
		gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, TEX_SIZE, TEX_SIZE, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, tbuf);

		// Only level 0 exists, so a non-mipmap minification filter is required; the default mipmap
		// filter would make the texture incomplete.
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
	}
	/**
	 * Performs the same swap, flip and upload as BindTexture, but decodes the bitmap from texImg
	 * itself.
	 */
	private void LoadTexture(int num, int texImg, final GL10 gl, final Context context){

		gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(num));
		//В bm должна быть входная картинка
		Bitmap bm = BitmapFactory.decodeResource(context.getResources(), texImg);

		int pix[] = new int[TEX_SIZE * TEX_SIZE];
		bm.getPixels(pix, 0, TEX_SIZE, 0, 0, TEX_SIZE, TEX_SIZE);

		int pix1[] = new int[TEX_SIZE * TEX_SIZE];
		//Переcтавляем красный и синий
		int i = 0;
		while (i < TEX_SIZE) {
			int j = 0;
			while (j < TEX_SIZE)
				//Меняем местами красный и синий
			{
				int p = pix[i * TEX_SIZE + j];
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
		//Цвет
		gl.glFrontFace(GL10.GL_CW);
		// Triangles are clockwise viewed from outside, matching GL_CW. Vertex, color and
		// texture-coordinate arrays must already be enabled, since draw enables none of them; it
		// leaves texturing on and the last texture bound.
		gl.glColorPointer(4, GL10.GL_FIXED, 0, colBuf);

		gl.glEnable(GL10.GL_TEXTURE_2D);


		//Передняя грань
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(0));
		// Only the vertex and texture-coordinate pointers change between triangles; colBuf stays
		// as the color source.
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
		// Top face uses slot 5; as on every face, crdUBuf goes with the U triangle and crdDBuf
		// with the D triangle.
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_OU);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
		gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_OD);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);
		gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
	}
}
