/*
 * Draws a large textured slab of stars, built like a cube from twelve fixed-point triangles, two
 * for each of six faces, each drawn with its own vertex buffer and a shared three-entry index
 * buffer. The constructor copies every array into direct native-order buffers and stores which of
 * four star images to use. loadGLTexture, run on the GL thread, generates six texture names and
 * uploads the chosen image into the first, which draw then binds for every triangle. loadGLTexture
 * must come before draw, or draw binds texture name 0.
 */
package com.dev.datacollector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

class TStarsP1 {

	
	/**
	 * Used for the star decodes. The constructor sets inScaled to false so a resource is decoded
	 * at its stored pixel size rather than scaled for screen density, which keeps a 256 by 256
	 * image at the size BindTexture reads.
	 */
	BitmapFactory.Options options = new BitmapFactory.Options();
	//Used to store the star map number for each quad.
	private int intStarMapNumber = 0;
	
    /**
     * Values in 16.16 fixed point, where 65536 is 1.0. The front face lies at z = -3.0 (196608)
     * and the back at z = -4.0 (262144); x spans ±92.0 (6029312) and y spans ±100.0 (6553600), a
     * slab far wider and taller than it is deep.
     */
    int one = 65536;
    int frontdepth = 196608;
    int backdepth = 262144;
    int halfwidth = 6029312;
    int upper = 6553600;
    int lower = 6553600;
	   //Top Down               
    int vrtTD[] = { -halfwidth, -lower, -frontdepth,
    		        halfwidth, upper, -frontdepth, 
    		        halfwidth, -lower, -frontdepth };
	   //Top Up               
    int vrtTU[] = { -halfwidth, -lower, -frontdepth,
    		        -halfwidth, upper, -frontdepth, 
    		        halfwidth, upper, -frontdepth };
	   
	   //Bottom Down             
    int vrtBD[] = { halfwidth, -lower, -backdepth,
    		        -halfwidth, upper, -backdepth, 
    		        -halfwidth, -lower, -backdepth };
	   //Bottom Up              
    int vrtBU[] = { halfwidth, -lower, -backdepth,
    		        halfwidth, upper, -backdepth, 
    		        -halfwidth, upper, -backdepth };   
	   //Side1 Down              
    int vrtSD[] = { halfwidth, -lower, -frontdepth,
    		        halfwidth, upper, -backdepth, 
    		        halfwidth, -lower, -backdepth };
	   //Side1 Up              
    int vrtSU[] = { halfwidth, -lower, -frontdepth,
    		        halfwidth, upper, -frontdepth, 
    		        halfwidth, upper, -backdepth };
	   //Side2 Down              
    int vrtND[] = { -halfwidth, -lower, -backdepth,
    		        -halfwidth, upper, -frontdepth, 
    		        -halfwidth, -lower, -frontdepth };
	   //Side2 Up              
    int vrtNU[] = { -halfwidth, -lower, -backdepth,
                    -halfwidth, upper, -backdepth, 
                    -halfwidth, upper, -frontdepth };
	   //Side3 Down              
    int vrtWD[] = { -halfwidth, -lower, -backdepth,
                    halfwidth, -lower, -frontdepth, 
                    halfwidth, -lower, -backdepth };
	   //Side3 Up              
    int vrtWU[] = { -halfwidth, -lower, -backdepth,
                    -halfwidth, -lower, -frontdepth, 
                    halfwidth, -lower, -frontdepth };
	   //Side4 Down              
    int vrtOD[] = { -halfwidth, upper, -frontdepth,
                    halfwidth, upper, -backdepth, 
                    halfwidth, upper, -frontdepth };
	   //Side4 Up              
    int vrtOU[] = { -halfwidth, upper, -frontdepth,
                    -halfwidth, upper, -backdepth, 
                    halfwidth, upper, -backdepth };	 
	   /**
	    * Twelve 1.0 entries, RGBA for each of the three vertices per draw call, so the colour
	    * array is opaque white.
	    */
	   int col[] = {one,one,one,one,
			   one,one,one,one,one,one,one,one};
	   /**
	    * One index per vertex: each draw call uses the three vertices of the array glVertexPointer
	    * last set.
	    */
	   byte idx[] = {0,1,2};
	   /**
	    * (u,v) pairs (0,0),(1,1),(1,0) for Down triangles; crdU gives (0,0),(0,1),(1,1) for Up
	    * triangles, so the shared diagonal corners agree.
	    */
	   float crdD[] = {0,0,1, 1,1 , 0};
	   float crdU[] = {0,0,0, 1,1, 1};
	   
	   /**
	    * Side of the square region BindTexture reads from the star bitmap. The bitmap must be at
	    * least 256 by 256, or getPixels throws IllegalArgumentException.
	    */
	   private static final int TEX_SIZE = 256;
	   int[] tex = new int[6];
	   
	   /**
	    * All set in the constructor as direct buffers in native byte order, since GL10 pointer
	    * calls on Android take direct buffers and GL reads multi-byte values in the platform's
	    * order.
	    */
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

	   public TStarsP1(int intStarMapNum){
		   // Intialize buffers.            
			ByteBuffer vbb = ByteBuffer.allocateDirect(vrtSU.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			vrtBuf_SU = vbb.asIntBuffer();
			vrtBuf_SU.put(vrtSU);
			// put leaves the position at the end; resetting it to 0 makes GL read from the first
			// coordinate. Every buffer below repeats this step.
			vrtBuf_SU.position(0);
			
			vbb = ByteBuffer.allocateDirect(vrtSD.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			vrtBuf_SD = vbb.asIntBuffer();
			vrtBuf_SD.put(vrtSD);
			vrtBuf_SD.position(0);
			
			vbb = ByteBuffer.allocateDirect(vrtNU.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			vrtBuf_NU = vbb.asIntBuffer();
			vrtBuf_NU.put(vrtNU);
			vrtBuf_NU.position(0);
			
			vbb = ByteBuffer.allocateDirect(vrtND.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			vrtBuf_ND = vbb.asIntBuffer();
			vrtBuf_ND.put(vrtND);
			vrtBuf_ND.position(0);
			
			vbb = ByteBuffer.allocateDirect(vrtTU.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			vrtBuf_TU = vbb.asIntBuffer();
			vrtBuf_TU.put(vrtTU);
			vrtBuf_TU.position(0);
			
			vbb = ByteBuffer.allocateDirect(vrtTD.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			vrtBuf_TD = vbb.asIntBuffer();
			vrtBuf_TD.put(vrtTD);
			vrtBuf_TD.position(0);
			
			vbb = ByteBuffer.allocateDirect(vrtBU.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			vrtBuf_BU = vbb.asIntBuffer();
			vrtBuf_BU.put(vrtBU);
			vrtBuf_BU.position(0);
			
			vbb = ByteBuffer.allocateDirect(vrtBD.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			vrtBuf_BD = vbb.asIntBuffer();
			vrtBuf_BD.put(vrtBD);
			vrtBuf_BD.position(0);
			
			vbb = ByteBuffer.allocateDirect(vrtWU.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			vrtBuf_WU = vbb.asIntBuffer();
			vrtBuf_WU.put(vrtWU);
			vrtBuf_WU.position(0);
			
			vbb = ByteBuffer.allocateDirect(vrtWD.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			vrtBuf_WD = vbb.asIntBuffer();
			vrtBuf_WD.put(vrtWD);
			vrtBuf_WD.position(0);
			
			vbb = ByteBuffer.allocateDirect(vrtOU.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			vrtBuf_OU = vbb.asIntBuffer();
			vrtBuf_OU.put(vrtOU);
			vrtBuf_OU.position(0);
			
			vbb = ByteBuffer.allocateDirect(vrtOD.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			vrtBuf_OD = vbb.asIntBuffer();
			vrtBuf_OD.put(vrtOD);
			vrtBuf_OD.position(0);
			
			vbb = ByteBuffer.allocateDirect(col.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			colBuf = vbb.asIntBuffer();
			colBuf.put(col);
			colBuf.position(0);
			
			// Indices are single bytes, so no byte order is set.
			ixdBuf = ByteBuffer.allocateDirect(idx.length);
			ixdBuf.put(idx);
			ixdBuf.position(0);
			
			// texBuf starts as six zeros copied from tex. glGenTextures later writes the names
			// into this buffer, not into tex.
			vbb = ByteBuffer.allocateDirect(tex.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			texBuf = vbb.asIntBuffer();
			texBuf.put(tex);
			texBuf.position(0);
			
			vbb = ByteBuffer.allocateDirect(crdU.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			crdUBuf = vbb.asFloatBuffer();
			crdUBuf.put(crdU);
			crdUBuf.position(0);
			
			vbb = ByteBuffer.allocateDirect(crdD.length * 4);
			vbb.order(ByteOrder.nativeOrder());
			crdDBuf = vbb.asFloatBuffer();
			crdDBuf.put(crdD);
			crdDBuf.position(0);
		   options.inScaled = false;
		   // Any value outside 0..3 is still stored here but leaves loadGLTexture with no bitmap.
		   intStarMapNumber = intStarMapNum;
	   }

	   public void loadGLTexture(GL10 gl, Context context) {
		    // Reserves six names; only slot 0 is filled and drawn.
		    gl.glGenTextures(6, texBuf);	
		    Bitmap texStars = null;
		    
		    // Picks one of four star images. For any other number texStars stays null, and
		    // BindTexture then fails with a NullPointerException at getPixels.
		    switch(intStarMapNumber){
		    	case 0: 
		    	    texStars = BitmapFactory.decodeResource(context.getResources(), R.drawable.starsback2, options); 
		    	    break;
		    	case 1: 
		    	    texStars = BitmapFactory.decodeResource(context.getResources(), R.drawable.stars3, options); 
		    	    break;
		    	case 2: 
		    	    texStars = BitmapFactory.decodeResource(context.getResources(), R.drawable.stars4, options); 
		    	    break;
		    	case 3: 
		    	    texStars = BitmapFactory.decodeResource(context.getResources(), R.drawable.stars5, options); 
		    	    break;
		    } 
		    
		    Bitmap texWhite = BitmapFactory.decodeResource(context.getResources(), R.drawable.white64, options); 
		  
		    // Passes the 256 field as BindTexture's own size parameter.
		    BindTexture(0, texStars, gl, context, TEX_SIZE);
	   }

	   /**
	    * Same ARGB-to-RGBA byte swap and vertical flip as the cube's upload, sized by the TEX_SIZE
	    * parameter, which hides the static field. Example with TEX_SIZE 256: source row 0 goes to
	    * row 255, starting at index 255 * 256 = 65280.
	    */
	   private void BindTexture(int num, Bitmap bmp, GL10 gl, Context context, int TEX_SIZE){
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
				   Re_pix[((TEX_SIZE - i - 1)* TEX_SIZE) + j] = (a | r | g | b);					   
			   }
		   }
		   IntBuffer bb2 = IntBuffer.wrap(Re_pix);
		   bb2.position(0);
		   gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, TEX_SIZE, TEX_SIZE,
					0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, bb2);
		   // Linear filters with no mipmaps, because only level 0 is uploaded.
		   gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, 
					GL10.GL_LINEAR);
		   gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, 
					GL10.GL_LINEAR);
	   }
	   
	   /**
	    * Fixed 256 by 256 version of BindTexture. It decodes the resource itself without the
	    * shared options, so the density scaling that inScaled = false prevents elsewhere may apply
	    * here.
	    */
	   private void LoadTexture(int num, int id, GL10 gl, Context context){
		   gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(num));
		   Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), id);
		   int[] pix = new int[256 * 256];
		   bmp.getPixels(pix, 0, 256, 0, 0, 256, 256);
		   int[] Re_pix = new int[256 * 256];
		   int a = 0xff000000;
		   int r = 0x00ff0000;
		   int g = 0x0000ff00;
		   int b = 0x000000ff;
		   
		   for(int i = 0; i < 256; i++){
			   for(int j = 0; j < 256; j++){
				   a = 0xff000000 & pix[(i * 256) + j];				   
				   r = (0x00ff0000 & pix[(i * 256) + j]) >> 16;
				   g = 0x0000ff00 & pix[(i * 256) + j];	
				   b = (0x000000ff & pix[(i * 256) + j]) << 16;
				   Re_pix[((256 - i - 1) * 256) + j] = (a | r | g | b);					   
			   }
		   }
		   IntBuffer bb2 = IntBuffer.wrap(Re_pix);
		   bb2.position(0);
		   gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, 256, 256,
					0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, bb2);
		   gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, 
					GL10.GL_LINEAR);
		   gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, 
					GL10.GL_LINEAR);
	   }
	   
	   
	   /**
	    * Clockwise winding counts as front-facing for all twelve triangles. The texture enable and
	    * binding set here stay in effect after the method returns.
	    */
	   public void draw(GL10 gl) {
			gl.glFrontFace(GL10.GL_CW);
			gl.glColorPointer(4, GL10.GL_FIXED, 0, colBuf);
			gl.glEnable(GL10.GL_TEXTURE_2D);
			// Only the first texture name, the one loadGLTexture filled, is bound, and it serves
			// every face.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(0));
			// Front face at z = -3.0. Each face is an Up triangle with crdUBuf plus a Down
			// triangle with crdDBuf, with matching coordinates on the shared diagonal, so the
			// whole image covers the 184 by 200 rectangle.
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_TU);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0,crdUBuf);
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);		
			
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_TD);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, crdDBuf);
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
			
			// Back face at z = -4.0. Its vertex order is mirrored so it winds clockwise when seen
			// from behind.
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_BU);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, crdUBuf);
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);		
			
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_BD);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, crdDBuf);
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);			
			
			// Side faces at x = -92 and x = +92, then y = -100 and y = +100, each only 1.0 deep.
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
			
			// Last draw. No pointer or texture state is reset afterwards, so later drawing
			// inherits these settings.
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, vrtBuf_OD);
			gl.glTexCoordPointer(2,GL10.GL_FLOAT, 0, crdDBuf);
			gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
	   }

	
}
