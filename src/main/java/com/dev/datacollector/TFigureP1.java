package com.dev.datacollector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

//******************
//TFigureP1 class 
//******************
class TFigureP1 { 
 
		/**
		 * Side of every uploaded texture, in pixels. GLES 1.x needs power-of-two sizes, and both
		 * pixel loops and getPixels assume exactly TEX_SIZE x TEX_SIZE.
		 */
		private static final int TEX_SIZE = 64;
		// we want to see icon at original size 
		BitmapFactory.Options options = new BitmapFactory.Options();   
		
		// verticies of a cuboid, placed VERTICALLY
		// here we are using X/Y and Z reversed, due to hand
		// coordinate system in android!
		int one = 0x10000;
		/**
		 * The vertices are GL_FIXED 16.16 values, so one = 0x10000 = 1.0. The height runs from
		 * -1.0 to 1.0.
		 */
		int height = one; // Verical
		/**
		 * Half-width 0.5 (0x8000), so the face is 1.0 wide, half as wide as it is tall.
		 */
		int width = one / 2; // faing the camera
		/**
		 * 0x10000 / 128 = 512, about 0.0078, so the cuboid is nearly a flat card.
		 */
		int depth = one / 128; // horozontal, thin

		/**
		 * Each face is two triangles held in their own 3-vertex arrays. The pair shares the edge
		 * from (-w,-h) to (w,h). The D triangle lies below that diagonal and the U triangle above
		 * it.
		 */
		int vrtTD[] = { 
				-width, -height, depth, 
				width, height, depth,
				width, -height, depth };
		/**
		 * The vertex order matches crdU, giving texture corners (0,0), (0,1), (1,1).
		 */
		int vrtTU[] = { 
				-width, -height, depth, 
				-width, height, depth, 
				width, height, depth };

		/**
		 * The back face at -depth lists its vertices mirrored in x. This keeps them clockwise when
		 * seen from behind, as glFrontFace(GL_CW) expects.
		 */
		int vrtBD[] = {
				width, -height, -depth, 
				-width, height, -depth, 
				-width, -height, -depth };
		int vrtBU[] = { 
				width, -height, -depth, 
				width, height, -depth, 
				-width, height, -depth };

		/**
		 * The side at +width. Its vertices vary in depth in place of x.
		 */
		int vrtSD[] = { 
				width, -height, depth, 
				width, height, -depth, 
				width, -height, -depth };
		int vrtSU[] = { 
				width, -height, depth, 
				width, height, depth, 
				width, height, -depth };

		/**
		 * The side at -width, mirrored against the S pair.
		 */
		int vrtND[] = { 
				-width, -height, -depth, 
				-width, height, depth, 
				-width, -height, depth };
		int vrtNU[] = { 
				-width, -height, -depth, 
				-width, height, -depth, 
				-width, height, depth };

		/**
		 * The face at -height. It is drawn with texture 4 in draw().
		 */
		int vrtWD[] = { 
				-width, -height, -depth, 
				width, -height, depth, 
				width, -height, -depth };
		int vrtWU[] = { 
				-width, -height, -depth, 
				-width, -height, depth, 
				width, -height, depth };

		/**
		 * The face at +height. It is drawn with texture 5 in draw().
		 */
		int vrtOD[] = { 
				-width, height, depth, 
				width, height, -depth, 
				width, height, depth };
		int vrtOU[] = { 
				-width, height, depth, 
				-width, height, -depth, 
				width, height, -depth };

		// every vertex has one color (white, opaque)
		int[] col = new int[] { 
				one, one, one, one, // 1
				one, one, one, one, // 2
				one, one, one, one, // 3
		};

		// we may play with textures
		// all are mapped per full edge, each from (0, 0) to (1, 1)

		// several verticies may share one texture coordinates point
		// also many plygongs may share one texture

		// solder: head down to camera
		byte[] idx = new byte[] { 
				// DOWN TO CAMERA
				0, 1, 2, };

		// idx array is the same, as all triangles are
		// defined same way: the first is bottom/left,
		// the head is middle/top

		// idx array is the same, 0 - 1 - 2
		float[] crdD = new float[] { 
				0, 0, 
				1, 1, 
				1, 0, };

		// solder: head up from camera
		float[] crdU = new float[] { 
				0, 0, 
				0, 1, 
				1, 1, };

		// use IntBuffer for better performance
		// upper case: U, lower case: D
		private IntBuffer vrtBuf_SU;
		/**
		 * All these buffers wrap the field arrays, so changing an array later also changes what is
		 * drawn.
		 */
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

		/**
		 * Four GL_FIXED components per vertex, for three vertices. Every triangle reuses the same
		 * colors.
		 */
		private IntBuffer colBuf;

		/**
		 * Indices 0,1,2 serve every triangle, because each vertex array holds exactly three
		 * vertices.
		 */
		private ByteBuffer ixdBuf;
		
		private IntBuffer texBuf;
		
		/**
		 * The texture coordinates pair up with the vertex order: crdUBuf goes with the *U arrays
		 * and crdDBuf with the *D arrays. Swapping them mirrors the image on that triangle.
		 */
		private FloatBuffer crdUBuf;
		private FloatBuffer crdDBuf;
		
		// 6 textures here, per outer plane
		int[] tex = new int[6];

		/**
		 * All buffers are built once here, and draw() rebinds them on every frame.
		 */
		public TFigureP1() {		

			// we want to see icon as it is, without any scaling
			options.inScaled = false;  			
			
			// The vertex arrays are initialised before the constructor body runs, so wrapping them
			// here sees the final values.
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

			// glGenTextures writes the six texture names into tex through this buffer.
			// texBuf.get(n) then reads them back.
			texBuf = IntBuffer.wrap(tex);
			
			crdUBuf = FloatBuffer.wrap(crdU);
			crdDBuf = FloatBuffer.wrap(crdD);
			
		}

		//----------------------------------------		

		public void loadGLTexture(GL10 gl, Context context, int soldierUseOrNot) {
			
			// The custom image is read from <external storage>/DataCollector/figure1.png.
			String FOLDERPREF = "DataCollector"; // subfolder on external storage holding the custom figure
			String strFoldername=FOLDERPREF;
			String strFileName="figure1.png"; 
			boolean blnFileExits=true;
			FileInputStream fstream =null;
			
			
			// This must run before any BindTexture call, because it fills in the names that
			// BindTexture binds.
			gl.glGenTextures(6, texBuf);
			
			// load all pictures

			if(soldierUseOrNot==0){
				// using default silhouette	
				Bitmap bmpUp = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.soldiersilhouette1, options);
				// With soldierUseOrNot == 0 the bundled silhouette is always used. options keeps
				// it unscaled, so getPixels can read 64x64 from it.
				BindTexture(0, bmpUp, gl, context);
				BindTexture(1, bmpUp, gl, context);
				BindTexture(2, bmpUp, gl, context);
				BindTexture(3, bmpUp, gl, context);		
			}
			else{
				
				// Any nonzero soldierUseOrNot tries the custom image on external storage first.
				try {		
					
					fstream= new FileInputStream(Environment.getExternalStorageDirectory()+"/"+strFoldername+"/"+strFileName);
				} catch (FileNotFoundException e) {
					// A missing file is not an error: it falls back to the bundled silhouette
					// further down.
					blnFileExits=false;
				}
				
				Bitmap bitmapOrg=null;
				if(blnFileExits){
					// load our texture
					bitmapOrg=BitmapFactory.decodeStream(fstream, null, null);
				}
				if(bitmapOrg!=null){
					
					// The custom image may be any size, so it is scaled to TEX_SIZE x TEX_SIZE.
					// That keeps BindTexture's fixed 64x64 getPixels in bounds.
					int width=bitmapOrg.getWidth();
					int height=bitmapOrg.getHeight();
					// then write to a small square texture
					int newWidth = TEX_SIZE;
					int newHeight =TEX_SIZE;
					
					
					// calculate the scale
					float scaleWidth = ((float) newWidth) / width;
					// Each axis scales on its own, so aspect ratio is not kept. For example, a
					// 256x128 image gives 0.25 and 0.5, which produces 64x64.
					float scaleHeight = ((float) newHeight) / height;
					// createa matrix for the manipulation
					Matrix matrix = new Matrix();
					// resize the bit map
					matrix.postScale(scaleWidth, scaleHeight);
					// The last argument, true, turns on bilinear filtering while shrinking or
					// enlarging.
					Bitmap bmpUp = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height,
							matrix, true);

					// The same scaled bitmap fills slots 0 to 3.
					BindTexture(0, bmpUp, gl, context);
					BindTexture(1, bmpUp, gl, context);
					BindTexture(2, bmpUp, gl, context);
					BindTexture(3, bmpUp, gl, context);			
				}
				else{
					// This fallback is the same as the soldierUseOrNot == 0 branch.
					Bitmap bmpUp = BitmapFactory.decodeResource(context.getResources(),
							R.drawable.soldiersilhouette1, options);
					BindTexture(0, bmpUp, gl, context);
					BindTexture(1, bmpUp, gl, context);
					BindTexture(2, bmpUp, gl, context);
					BindTexture(3, bmpUp, gl, context);	
				}
				
			}
			
			// white cube by default
			Bitmap bmpWO = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.whitetrans64, options);
				
				// Here some textures get Bitmap from resouce
				BindTexture(4, bmpWO, gl, context);
				// Slots 4 and 5 always hold the whitetrans64 resource, whichever figure branch
				// ran.
				BindTexture(5, bmpWO, gl, context);
				
		}	
		
		//--------------------------------------------------------

		private void BindTexture(int num, Bitmap bmp, GL10 gl, Context context) {
			// Bind the texture to the OpenGL Buffers so we can write on it
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(num));				


				// bmp must be at least 64x64, or getPixels throws.
				int pixels[] = new int[TEX_SIZE * TEX_SIZE];
				bmp.getPixels(pixels, 0, TEX_SIZE, 0, 0, TEX_SIZE, TEX_SIZE);

				int pix1[] = new int[TEX_SIZE * TEX_SIZE];
				int pb;
				int pr;
				int pix;
				// Flip rows
				int i, j;
				// Row i of the bitmap goes to row TEX_SIZE-1-i. Bitmap rows start at the top,
				// while GL texture t = 0 is the bottom row.
				for (i = 0; i < TEX_SIZE; i++)
					for (j = 0; j < TEX_SIZE; j++) {
						// Android pixels are ARGB ints.
						pix = pixels[i * TEX_SIZE + j];
						// convert colors: swap red and blue
						pb = (pix >> 16) & 0xFF;
						// Only red and blue swap; alpha and green stay put. For example,
						// 0xFF112233 becomes 0xFF332211. In little-endian memory that int reads as
						// the bytes R,G,B,A, the layout GL_RGBA/GL_UNSIGNED_BYTE expects.
						pr = (pix << 16) & 0x00FF0000;
						pix1[(TEX_SIZE - i - 1) * TEX_SIZE + j] = pix & 0xFF00FF00
								| pr | pb;
					}
				// create Buffer and assign to the OpenGL buffers
				IntBuffer tbuf = IntBuffer.wrap(pix1);
				// The buffer starts reading at position 0.
				tbuf.position(0);				

				// putting new bitmap as 2D texture int OpenGL's memory:
				gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, TEX_SIZE, TEX_SIZE,
						0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, tbuf);
				// The default min filter uses mipmaps, and no mipmaps are uploaded. GL_LINEAR here
				// keeps the texture complete.
				gl.glTexParameterx(GL10.GL_TEXTURE_2D,
						GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
				// GL_LINEAR smooths the 64x64 image when it is enlarged on screen.
				gl.glTexParameterx(GL10.GL_TEXTURE_2D,
						GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
					
		}
		
		//--------------------------------------------------------

		private void LoadTexture(int num, int id, GL10 gl, Context context) {
			// Bind the texture to the OpenGL Buffers so we can write on it
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(num));				

				// This is the same upload as BindTexture, except the bitmap is decoded here from a
				// resource id. The resource must decode to at least 64x64.
				Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), id, options);

				int pixels[] = new int[TEX_SIZE * TEX_SIZE];
				bmp.getPixels(pixels, 0, TEX_SIZE, 0, 0, TEX_SIZE, TEX_SIZE);

				int pix1[] = new int[TEX_SIZE * TEX_SIZE];
				int pb;
				int pr;
				int pix;
				// Flip rows
				int i, j;
				for (i = 0; i < TEX_SIZE; i++)
					for (j = 0; j < TEX_SIZE; j++) {
						pix = pixels[i * TEX_SIZE + j];
						// convert colors: swap red and blue
						pb = (pix >> 16) & 0xFF;
						// The same red/blue swap as in BindTexture.
						pr = (pix << 16) & 0x00FF0000;
						pix1[(TEX_SIZE - i - 1) * TEX_SIZE + j] = pix & 0xFF00FF00
								| pr | pb;
					}
				// create Buffer and assign to the OpenGL buffers
				IntBuffer tbuf = IntBuffer.wrap(pix1);
				tbuf.position(0);			

				// putting new bitmap as 2D texture int OpenGL's memory:
				gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, TEX_SIZE, TEX_SIZE,
						0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, tbuf);
				gl.glTexParameterx(GL10.GL_TEXTURE_2D,
						GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
				gl.glTexParameterx(GL10.GL_TEXTURE_2D,
						GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
				
		}

		// -----------------------------------------------

		public void draw(GL10 gl) {

			// Triangles wound clockwise count as front-facing. Every vertex array above is listed
			// clockwise as seen from outside.
			gl.glFrontFace(GL10.GL_CW);

			// The color, texture-coordinate and vertex arrays are used only if their client states
			// are enabled, and this method does not enable them.
			gl.glColorPointer(4, GL10.GL_FIXED, 0, colBuf);

			// enable texture mapping
			gl.glEnable(GL10.GL_TEXTURE_2D);
					
			// the figure texture is used for the four side planes
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(0));			
			// down camera
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_TU);		
			// Each draw pairs a U vertex buffer with crdUBuf and a D buffer with crdDBuf.
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);				
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);

			// up camera
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_TD);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);				
			// The same three indices serve this triangle because the index buffer is shared.
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);

			//
			// top

			// down camera head:			
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_BU);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);				
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);

			// up camera:
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_BD);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);				
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);			

			//
			// bottom

			// down camera:			
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_NU);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);				
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);

			// up camera:
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_ND);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);				
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);

			//
			// front										

			// down camera:			
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_SU);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);				
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);

			// up camera:
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_SD);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);				
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);

			//
			// back -- default white texture
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(4));

			// down camera:			
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_WU);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);				
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);

			// up camera:
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_WD);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);				
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);

			//
			// up
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(5));

			// down camera:			
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_OU);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);				
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);

			// up camera:
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_OD);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);				
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);

		}

	}
