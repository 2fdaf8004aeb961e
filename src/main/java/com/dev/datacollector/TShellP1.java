/*
 * Builds and draws a small textured cube. It is made of twelve three-vertex arrays in 16.16 fixed
 * point, two triangles for each of six faces, which are turned into GL buffers when the object is
 * created. loadGLTexture generates six texture names and uploads one bitmap into each. draw points
 * GL at each triangle in turn and issues one indexed draw per triangle. Both methods go through
 * texBuf, so loadGLTexture must run on the GL thread before draw; until then texBuf holds zeros
 * and draw binds texture name 0.
 */
package com.dev.datacollector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

class TShellP1 {
   
    /**
     * Half of 65536, so 0.5 in the 16.16 fixed point that the GL_FIXED pointers in draw read.
     * width, height and depth are 32768 / 6 = 5461 by integer division, about 0.083, so the cube
     * spans -5461..5461 on each axis.
     */
    int one = 32768;
    int width = one / 6;
    int height = one / 6;
    int depth = one / 6;
	   //Top Down
    int vrtTD[] = { -width, -height, depth,
			   width, height, depth, 
			   width, -height, depth };
	   //Top Up
    int vrtTU[] = { -width, -height, depth,
			   -width, height, depth, 
			   width, height, depth };
	   
	   //Bottom Down
    int vrtBD[] = { width, -height, -depth,
			   -width, height, -depth, 
			   -width, -height, -depth };
	   //Bottom Up
    int vrtBU[] = { width, -height, -depth,
			   width, height, -depth, 
			   -width, height, -depth };   
	   //Side1 Down
    int vrtSD[] = { width, -height, depth,
			   width, height, -depth, 
			   width, -height, -depth };
	   //Side1 Up
    int vrtSU[] = { width, -height, depth,
			   width, height, depth, 
			   width, height, -depth };
	   //Side2 Down
    int vrtND[] = { -width, -height, -depth,
			   -width, height, depth, 
			   -width, -height, depth };
	   //Side2 Up
    int vrtNU[] = { -width, -height, -depth,
			   -width, height, -depth, 
			   -width, height, depth };
	   //Side3 Down
    int vrtWD[] = { -width, -height, -depth,
			   width, -height, depth, 
			   width, -height, -depth };
	   //Side3 Up
    int vrtWU[] = { -width, -height, -depth,
			   -width, -height, depth, 
			   width, -height, depth };
	   //Side4 Down
    int vrtOD[] = { -width, height, depth,
			   width, height, -depth, 
			   width, height, depth };
	   //Side4 Up
    int vrtOU[] = { -width, height, depth,
			   -width, height, -depth, 
			   width, height, -depth };	 
	   /**
	    * Twelve entries of 0.5 in fixed point, giving four RGBA components for each of the three
	    * vertices a draw call reads.
	    */
	   int col[] = {one,one,one,one,
			   one,one,one,one,one,one,one,one};
	   /**
	    * One index per vertex, so every glDrawElements call in draw draws the three vertices of
	    * whichever array glVertexPointer last set.
	    */
	   byte idx[] = {0,1,2};
	   /**
	    * (u,v) pairs for the Down triangles: (0,0),(1,1),(1,0). With crdU's (0,0),(0,1),(1,1),
	    * both triangles give the shared diagonal corners the same coordinates, so one face shows
	    * the whole 0..1 square of the texture.
	    */
	   float crdD[] = {0,0,1, 1,1 , 0};
	   float crdU[] = {0,0,0, 1,1, 1};
	   //Size of each texture in pixels.
	   private static final int TEX_SIZE = 64;
	   /**
	    * Filled with texture names by glGenTextures through texBuf, which wraps this same array.
	    */
	   int[] tex = new int[6];
	   
	   /**
	    * Each vertex array is copied into a GL buffer once, at construction, through TShape
	    * helpers; draw only repoints GL at these buffers.
	    */
	   private IntBuffer vrtBuf_SU = TShape.intBuffer(vrtSU);
	   private IntBuffer vrtBuf_SD = TShape.intBuffer(vrtSD);
	   private IntBuffer vrtBuf_NU = TShape.intBuffer(vrtNU);
	   private IntBuffer vrtBuf_ND = TShape.intBuffer(vrtND);
	   
	   private IntBuffer vrtBuf_TU = TShape.intBuffer(vrtTU);
	   private IntBuffer vrtBuf_TD = TShape.intBuffer(vrtTD);
	   private IntBuffer vrtBuf_BU = TShape.intBuffer(vrtBU);
	   private IntBuffer vrtBuf_BD = TShape.intBuffer(vrtBD);
	   
	   private IntBuffer vrtBuf_WU = TShape.intBuffer(vrtWU);
	   private IntBuffer vrtBuf_WD = TShape.intBuffer(vrtWD);
	   
	   private IntBuffer vrtBuf_OU = TShape.intBuffer(vrtOU);
	   private IntBuffer vrtBuf_OD = TShape.intBuffer(vrtOD);
	   
	   private IntBuffer colBuf = TShape.intBuffer(col);
	   private ByteBuffer ixdBuf = ByteBuffer.wrap(idx); 
	   private IntBuffer texBuf = IntBuffer.wrap(tex);
	   private FloatBuffer crdUBuf = TShape.floatBuffer(crdU);
	   private FloatBuffer crdDBuf = TShape.floatBuffer(crdD);
	   
       public TShellP1(){}
       //Loads the textures for the sides of the cuboid.
	   public void loadGLTexture(GL10 gl, Context context) {
	        //generate the textures
		    gl.glGenTextures(6, texBuf);	
		    // One decoded bitmap is shared by all six uploads. BindTexture reads only its top-left
		    // 64 by 64 pixels, and getPixels throws IllegalArgumentException if the bitmap is
		    // smaller.
		    Bitmap tex128 = BitmapFactory.decodeResource(context.getResources(), R.drawable.explosion1); 
		    BindTexture(0, tex128, gl, context);
		    BindTexture(1, tex128, gl, context);
		    BindTexture(2, tex128, gl, context);
		    BindTexture(3, tex128, gl, context);
		    BindTexture(4, tex128, gl, context);
		    BindTexture(5, tex128, gl, context);
	   }

	   /**
	    * Uploads a 64 by 64 region of bmp into texture slot num. Android pixels are ARGB ints; the
	    * loop swaps the red and blue bytes and flips rows so that GL, which reads the first row as
	    * the bottom, shows the image upright. Example: 0x80112233 becomes 0x80332211, whose bytes
	    * on a little-endian device read 0x11, 0x22, 0x33, 0x80, the R, G, B, A order that GL_RGBA
	    * with GL_UNSIGNED_BYTE expects.
	    */
	   private void BindTexture(int num, Bitmap bmp, GL10 gl, Context context){
		   // Binding first makes the glTexImage2D and glTexParameterx calls below apply to this
		   // texture name.
		   gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(num));
		   int[] pix = new int[TEX_SIZE * TEX_SIZE];
		   bmp.getPixels(pix, 0, TEX_SIZE, 0, 0, TEX_SIZE, TEX_SIZE);
		   int[] Re_pix = new int[TEX_SIZE * TEX_SIZE];
		   int a = 0xff000000;
		   int r = 0x00ff0000;
		   int g = 0x0000ff00;
		   int b = 0x000000ff;
		   
		   for(int i = 0; i < TEX_SIZE; i++){
			   for(int j = 0; j < TEX_SIZE; j++){
				   a = 0xff000000 & pix[(i * TEX_SIZE) + j];				   
				   r = (0x00ff0000 & pix[(i * TEX_SIZE) + j]) >> 16;
				   g = 0x0000ff00 & pix[(i * TEX_SIZE) + j];	
				   b = (0x000000ff & pix[(i * TEX_SIZE) + j]) << 16;
				   // Source row i lands in row TEX_SIZE - i - 1; for i = 0 that row starts at
				   // index 63 * 64 = 4032.
				   Re_pix[((TEX_SIZE - i - 1)* TEX_SIZE) + j] = (a | r | g | b);					   
			   }
		   }
		   
		   IntBuffer bb2 = IntBuffer.wrap(Re_pix);
		   bb2.position(0);
		   
		   gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, TEX_SIZE, TEX_SIZE,
					0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, bb2);
		   // Linear filtering for both minification and magnification. Only level 0 is uploaded,
		   // so a mipmapped min filter would leave the texture incomplete.
		   gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, 
					GL10.GL_LINEAR);
		   gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, 
					GL10.GL_LINEAR);
	   }
	   
	   /**
	    * Same conversion and upload as BindTexture, but it decodes the bitmap from the given
	    * resource id itself, once per call.
	    */
	   private void LoadTexture(int num, int id, GL10 gl, Context context){
		   gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(num));
		   Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), id);
		   int[] pix = new int[TEX_SIZE * TEX_SIZE];
		   bmp.getPixels(pix, 0, TEX_SIZE, 0, 0, TEX_SIZE, TEX_SIZE);
		   int[] Re_pix = new int[TEX_SIZE * TEX_SIZE];
		   int a = 0xff000000;
		   int r = 0x00ff0000;
		   int g = 0x0000ff00;
		   int b = 0x000000ff;
		   
		   for(int i = 0; i < TEX_SIZE; i++){
			   for(int j = 0; j < TEX_SIZE; j++){
				   a = 0xff000000 & pix[(i * TEX_SIZE) + j];				   
				   r = (0x00ff0000 & pix[(i * TEX_SIZE) + j]) >> 16;
				   g = 0x0000ff00 & pix[(i * TEX_SIZE) + j];	
				   b = (0x000000ff & pix[(i * TEX_SIZE) + j]) << 16;
				   Re_pix[((TEX_SIZE - i - 1)* TEX_SIZE) + j] = (a | r | g | b);					   
			   }
		   }
		   
		   IntBuffer bb2 = IntBuffer.wrap(Re_pix);
		   bb2.position(0);
		   
		   gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, TEX_SIZE, TEX_SIZE,
					0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, bb2);
		   gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, 
					GL10.GL_LINEAR);
		   gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, 
					GL10.GL_LINEAR);
	   }
	   
	   //Draws the cuboid that the textures cover.
	   public void draw(GL10 gl) {
			//define the front face of the triangle
			gl.glFrontFace(GL10.GL_CW);
			//Setup its vertex and color data to be accessed and rendered
			gl.glColorPointer(4, GL10.GL_FIXED, 0, colBuf);
			//size alloc needed, xyz, type, offset dist, buffer
		
			gl.glEnable(GL10.GL_TEXTURE_2D);
			// The first texture name is bound once and stays bound for all twelve triangles below.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(0));
			// Each face is drawn as an Up triangle with crdUBuf, then a Down triangle with
			// crdDBuf. The vertex and coordinate pointers change together because each draw reads
			// indices 0..2 from both.
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_TU);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0,crdUBuf);
			//draws the bit buffer starting from the beginning
			//alloc of how many, type, offsest from start, buffer
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);		
			
			// Down triangle of the same z = +depth face.
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_TD);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, crdDBuf);
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
			
			// The opposite face at z = -depth. Its vertices are listed in mirrored order so that,
			// seen from outside, they still wind clockwise.
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_BU);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, crdUBuf);
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);		
			
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_BD);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, crdDBuf);
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);	
			
			// Faces at x = -width (N), x = +width (S), y = -height (W) and y = +height (O) follow
			// in the same Up/Down pattern.
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_NU);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, crdUBuf);
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);		
			
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_ND);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, crdDBuf);
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
			
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_SU);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, crdUBuf);
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);			
			
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_SD);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, crdDBuf);
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
			
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_WU);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, crdUBuf);
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);		
			
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_WD);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, crdDBuf);
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);	
			
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_OU);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, crdUBuf);
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);		
			
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_OD);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, crdDBuf);
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
	   }

	
}
