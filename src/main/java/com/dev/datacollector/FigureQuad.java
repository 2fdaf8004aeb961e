/*
 * Draws a flat textured rectangle with OpenGL ES 1.x. The constructor copies the corner positions,
 * triangle indices and texture coordinates into native-order direct buffers, which GL reads
 * outside the Java heap. draw points GL at those buffers and renders two triangles with alpha
 * blending and no depth test. It binds no texture itself, so it uses whatever texture is bound on
 * unit 0.
 */
package com.dev.datacollector;

import android.graphics.BitmapFactory;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

class FigureQuad {

	BitmapFactory.Options options = new BitmapFactory.Options();
	
	/**
	 * These act as half-width and half-height, so the quad spans x from -0.5 to 0.5 and y from
	 * -0.75 to 0.75 at z 0. They must be declared before vertices, which reads them during
	 * initialization.
	 */
	float fltScale=.5f;
	float fltScale2=.75f;
	
	
	  private float vertices[] = {
			  fltScale*-1.0f, fltScale2*-1.0f,  0.0f,
			  fltScale*-1.0f, fltScale2*1.0f,  0.0f,
			  fltScale*1.0f,  fltScale2*1.0f,  0.0f,
			  fltScale*1.0f,  fltScale2*-1.0f,  0.0f
	  };
	  
	  /**
	   * Triangles 0-1-2 and 0-2-3 share the diagonal from corner 0 to corner 2 and together cover
	   * the rectangle.
	   */
	  private short indices[] = { 0, 1, 2, 0, 2, 3 };  

	  /**
	   * One UV pair per corner, in the same order as vertices: the corner at (-0.5, -0.75) gets
	   * (0, 0), and the corner at (0.5, 0.75) gets (1, 1).
	   */
	  private float uvs[] = {
			  0.0f, 0.0f,
			  0.0f, 1.0f,
			  1.0f, 1.0f,
			  1.0f, 0.0f
	  };
  
	  private FloatBuffer vertexBuffer;
	  private ShortBuffer indexBuffer;
	  private FloatBuffer texBuffer;	  
	  
	  public FigureQuad()
	  {
	        options.inScaled = false;

	        // Each buffer's position is reset to 0 after filling, so GL reads from the first
	        // element.
	        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length*4);
		    vbb.order(ByteOrder.nativeOrder());
		    vertexBuffer = vbb.asFloatBuffer();
		    vertexBuffer.put(vertices);
		    ((Buffer) vertexBuffer).position(0);			    
		    
		    // short is 2 bytes, therefore we multiply the number if 
		    // vertices with 2.
		    ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
		    ibb.order(ByteOrder.nativeOrder());
		    indexBuffer = ibb.asShortBuffer();
		    indexBuffer.put(indices);
		    ((Buffer) indexBuffer).position(0);				    

		    // float is 4 bytes, therefore we multiply the number if 
		    // vertices with 4.
		    ByteBuffer tbb = ByteBuffer.allocateDirect(uvs.length * 4);
		    tbb.order(ByteOrder.nativeOrder());
		    texBuffer = tbb.asFloatBuffer();
		    texBuffer.put(uvs);
		    ((Buffer) texBuffer).position(0);				    
	  }
	  
	public void draw(GL10 gl) 
	{
		// Afterwards only the vertex array is disabled. Depth testing stays off, and texturing,
		// blending and the texture-coordinate array stay enabled for later draws.
		gl.glDisable( GL10.GL_DEPTH_TEST );
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	    gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
	    
	    gl.glEnable(GL10.GL_TEXTURE_2D);
	    gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	    gl.glActiveTexture(GL10.GL_TEXTURE0);
	    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);	 	    
	    
	    gl.glEnable(GL10.GL_BLEND);
	    gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

	    // and finally draw the vertices with the texture coordinates
	    gl.glDrawElements(GL10.GL_TRIANGLES, indices.length, GL10.GL_UNSIGNED_SHORT, indexBuffer);
	    
	    gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}	  
	  
}
