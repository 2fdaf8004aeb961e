package com.dev.datacollector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A cuboid with the same vertex layout as TFigureP1. Each of its six faces has its own texture
 * slot.
 */
class TMissileP1 {
  
  /**
   * Side of every uploaded texture, in pixels. Every decoded resource must be at least 64x64,
   * because getPixels reads that block and the resources are not rescaled.
   */
  private static final int TEX_SIZE=64;
  
  // verticies of a cuboid
  int one = 0x8000;
  /**
   * Here one = 0x8000 is 0.5 in 16.16 fixed point. The half-width is 0x8000 / 3 = 10922, about
   * 0.167.
   */
  int width = one/3;
  /**
   * The half-height is 0x10000 = 1.0, making the cuboid 2.0 tall and about 0.33 across.
   */
  int height = one * 2;
  /**
   * Same as width, so the cross-section is square.
   */
  int depth = one/3;
  int two = one * 2;
  
  // 12 triangles, 2 triangles per plane
  
  int vrtTD[] = new int[]{-width, -height, depth,     width, height, depth    ,width, -height, depth};
  /**
   * The U triangle lies above the diagonal from (-w,-h) to (w,h) and the D triangle below it.
   * Their vertex order matches crdU and crdD.
   */
  int vrtTU[] = new int[]{-width, -height, depth,     -width, height, depth   ,width, height, depth  };
  
  /**
   * The back face is mirrored in x, so it stays clockwise under GL_CW when seen from behind.
   */
  int vrtBD[] = new int[]{width, -height, -depth,  -width, height, -depth ,-width, -height, -depth};
  int vrtBU[] = new int[]{width, -height, -depth,  width, height, -depth  ,-width, height, -depth};
      
  /**
   * The side at +width.
   */
  int vrtSD[] = new int[]{width, -height, depth, width, height, -depth    , width, -height, -depth};
  int vrtSU[] = new int[]{width, -height, depth, width, height, depth     , width, height, -depth};
  
  /**
   * The side at -width.
   */
  int vrtND[] = new int[]{-width, -height, -depth, -width, height, depth  , -width, -height, depth};
  int vrtNU[] = new int[]{-width, -height, -depth, -width, height, -depth , -width, height, depth};
  
  /**
   * The end at -height. It gets texture 4 (explosion2).
   */
  int vrtWD[] = new int[]{-width, -height, -depth,   width, -height, depth     , width, -height, -depth};
  int vrtWU[] = new int[]{-width, -height, -depth,  -width, -height, depth       , width, -height, depth};
  
  /**
   * The end at +height. It gets texture 5 (explosion1).
   */
  int vrtOD[] = new int[]{-width, height, depth,      width, height, -depth      , width, height, depth};
  int vrtOU[] = new int[]{-width, height, depth,      -width, height, -depth     , width, height, -depth};
  
  // every vertex has exactly one color
  
  int[] col = new int[]{one, one, one, one,    // 1
                      one, one, one, one,    // 2
                      one, one, one, one,    // 3
                      };
  
  // we may play with textures
  // all are mapped per full edge, each from (0, 0) to (1, 1)
  
  // several verticies may share one texture coordinates point
  // also many plygongs may share one texture
  
  // solder: head down to camera
  byte[] idx = new byte[]{
      // DOWN TO CAMERA
      0,1,2, 
  }; 
  // idx array is the same
  
  // solder: head down to camera
  float[] crdD = new float[]{
      0,0, 1,1, 1,0,
  };
  
  
  // solder: head up from camera
  float[] crdU = new float[]{
      0,0, 0,1, 1,1,
  };   
  
  // use IntBuffer for better performance
  // upper case: U, lower case: D
  private IntBuffer vrtBuf_SU = TShape.intBuffer(vrtSU);
  /**
   * These field initialisers run in textual order, so each array is already filled when it is
   * copied.
   */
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
  
  /**
   * col is built from one = 0x8000, so every color component, alpha included, is 0.5 rather than
   * 1.0.
   */
  private IntBuffer colBuf = TShape.intBuffer(col);
  /**
   * Indices 0,1,2 serve every triangle, because each vertex array holds three vertices.
   */
  private ByteBuffer ixdBuf = ByteBuffer.wrap(idx);
  
  private IntBuffer texBuf;
  
  private FloatBuffer crdUBuf;
  private FloatBuffer crdDBuf;
  
  int[] tex = new int[6];
  
  public TMissileP1(){
    
    // glGenTextures fills tex through this buffer.
    texBuf = IntBuffer.wrap(tex);
    crdUBuf = TShape.floatBuffer(crdU);
    crdDBuf = TShape.floatBuffer(crdD);
    
  }

//----------------------------------------

  public void loadGLTexture(GL10 gl, Context context){
    
    // This generates the six names before BindTexture binds them.
    gl.glGenTextures(6, texBuf);
    
    // load all pictures, there are three textures:
    Bitmap missiletex1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.missiletex1);
    // These calls do not pass options, so they get the default density scaling. The decoded size
    // must still be at least 64x64.
    Bitmap explosion2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.explosion2);
    Bitmap explosion1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.explosion1);
      
    // The four long sides share the missile texture but use separate GL names.
    BindTexture(0, missiletex1, gl, context);		
    BindTexture(1, missiletex1, gl, context);
    BindTexture(2, missiletex1, gl, context);
    BindTexture(3, missiletex1, gl, context);
      
    // The two ends get the explosion images.
    BindTexture(4, explosion2, gl, context);		
    BindTexture(5, explosion1, gl, context);      
    
  }

//--------------------------------------------------------

private void BindTexture(int num, Bitmap bmp, GL10 gl, Context context){  
  // Bind the texture to the OpenGL Buffers so we can write on it
  gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(num));				
  
  // getPixels throws if bmp is smaller than TEX_SIZE in either dimension.
  int pixels[] = new int[TEX_SIZE * TEX_SIZE];
  bmp.getPixels(pixels, 0, TEX_SIZE, 0, 0, TEX_SIZE, TEX_SIZE);
  
  int pix1[] = new int[TEX_SIZE * TEX_SIZE];
  int pb;
  int pr;
  int pix;
  // Flip rows
  int i, j;
  // Rows are flipped: bitmap row 0 is the top, but GL texture row 0 is the bottom.
  for(i=0; i<TEX_SIZE; i++)
    for(j=0; j<TEX_SIZE; j++)
    {
      pix = pixels[i*TEX_SIZE+j];
      // convert colors: swap red and blue
      pb = (pix>>16)&0xFF;
      // Red and blue swap while alpha and green stay, so 0xFF112233 becomes 0xFF332211. The
      // uploaded bytes then read R,G,B,A on a little-endian device.
      pr = (pix<<16)&0x00FF0000;
      pix1[(TEX_SIZE - i - 1)*TEX_SIZE+j] = (pix&0xFF00FF00) | pr | pb;
    }
  // create Buffer and assign to the OpenGL buffers 
  IntBuffer tbuf = IntBuffer.wrap(pix1);
  // The buffer starts reading at position 0.
  tbuf.position(0);				
  
  // putting new bitmap as 2D texture int OpenGL's memory:
  gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, TEX_SIZE, TEX_SIZE, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, tbuf);
  // With no mipmaps uploaded, the default mipmap min filter would leave the texture incomplete.
  gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,	GL10.GL_LINEAR);
  gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,	GL10.GL_LINEAR);
}

//--------------------------------------------------------

private void LoadTexture(int num, int id, GL10 gl, Context context){  
  // Bind the texture to the OpenGL Buffers so we can write on it
  gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(num));				
  // This is the same upload as BindTexture, except the bitmap is decoded here from a resource id.
  Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), id);
  
  int pixels[] = new int[TEX_SIZE * TEX_SIZE];
  bmp.getPixels(pixels, 0, TEX_SIZE, 0, 0, TEX_SIZE, TEX_SIZE);
  
  int pix1[] = new int[TEX_SIZE * TEX_SIZE];
  int pb;
  int pr;
  int pix;
  // Flip rows
  int i, j;
  for(i=0; i<TEX_SIZE; i++)
    for(j=0; j<TEX_SIZE; j++)
    {
      pix = pixels[i*TEX_SIZE+j];
      // convert colors: swap red and blue
      pb = (pix>>16)&0xFF;
      // The same red/blue swap as in BindTexture.
      pr = (pix<<16)&0x00FF0000;
      pix1[(TEX_SIZE - i - 1)*TEX_SIZE+j] = (pix&0xFF00FF00) | pr | pb;
    }
  // create Buffer and assign to the OpenGL buffers 
  IntBuffer tbuf = IntBuffer.wrap(pix1);
  tbuf.position(0);				
  
  // putting new bitmap as 2D texture int OpenGL's memory:
  gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, TEX_SIZE, TEX_SIZE, 0, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, tbuf);
  gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,	GL10.GL_LINEAR);
  gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,	GL10.GL_LINEAR);
}

// -----------------------------------------------
  public void draw(GL10 gl){
    
    // Clockwise triangles count as front faces. The vertex arrays are listed to match.
    gl.glFrontFace(GL10.GL_CW);  
    
    // The pointers are used only if the caller has enabled the matching client states.
    gl.glColorPointer(4, GL10.GL_FIXED , 0, colBuf);
    
    gl.glEnable(GL10.GL_TEXTURE_2D);
    
    // Each face binds its own slot 0 to 5 before drawing its two triangles.
    gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(0));
    // down camera:
    gl.glVertexPointer(3,  GL10.GL_FIXED, 0, vrtBuf_TU);
    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);				
    gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
                
    // up camera:
    gl.glVertexPointer(3,  GL10.GL_FIXED, 0, vrtBuf_TD);
    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);				
    gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
              
    
    //
    // NEXT
    //
    gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(1));
    
    // down camera head:			
    gl.glVertexPointer(3,  GL10.GL_FIXED, 0, vrtBuf_BU);
    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);				
    gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
           
    // up camera:
    gl.glVertexPointer(3,  GL10.GL_FIXED, 0, vrtBuf_BD);
    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);				
    gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
                  
    //
    // NEXT
    //
    gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(2));
    
    // down camera:
    gl.glVertexPointer(3,  GL10.GL_FIXED, 0, vrtBuf_NU);
    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);				
    gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
         
    // up camera:
    gl.glVertexPointer(3,  GL10.GL_FIXED, 0, vrtBuf_ND);
    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);				
    gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
      
    //
    // NEXT
    //
    gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(3));
          
    // The +width side. Its U and D halves follow the same pairing as the other faces.
    gl.glVertexPointer(3,  GL10.GL_FIXED, 0, vrtBuf_SU);
    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);				
    gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
  
    gl.glVertexPointer(3,  GL10.GL_FIXED, 0, vrtBuf_SD);
    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);				
    gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
    
    
    //
    // NEXT
    //
    gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(4));
    
    // down camera:			
    gl.glVertexPointer(3,  GL10.GL_FIXED, 0, vrtBuf_WU);
    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);				
    gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
    
    // up camera:
    gl.glVertexPointer(3,  GL10.GL_FIXED, 0, vrtBuf_WD);
    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);				
    gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
    
    //
    // NEXT
    //
    gl.glBindTexture(GL10.GL_TEXTURE_2D, texBuf.get(5));
    
    // down camera:			
    gl.glVertexPointer(3,  GL10.GL_FIXED, 0, vrtBuf_OU);
    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdUBuf);				
    gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
    
    // up camera:
    gl.glVertexPointer(3,  GL10.GL_FIXED, 0, vrtBuf_OD);
    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, crdDBuf);				
    gl.glDrawElements(GL10.GL_TRIANGLES, 3, GL10.GL_UNSIGNED_BYTE, ixdBuf);
    
  
  }
  
}
