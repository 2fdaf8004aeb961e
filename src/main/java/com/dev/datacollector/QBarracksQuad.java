package com.dev.datacollector;

import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A fixed 10 x 6 quad centred at the origin, textured and alpha-blended.
 */
class QBarracksQuad {
    
	BitmapFactory.Options options = new BitmapFactory.Options();

    // our vertices.	
	float width = 5.0f;
	float height = 3.0f;
	
    /**
     * Each corner is a multiple of width and height, so the quad spans -5..5 by -3..3. The order
     * is BL, TL, TR, BR, which matches the indices and uvs.
     */
    private float vertices[] = {
		width*-1.0f,height*-1.0f,  0.0f, // Bottom Left	
		width*-1.0f,height* 1.0f,  0.0f, // Top Left	
		width* 1.0f,height* 1.0f,  0.0f,// Top Right	
		width* 1.0f,height*-1.0f,  0.0f,// Bottom Right	

	};

    // The order we like to connect them.
    private short[] indices = { 0, 1, 2, 0, 2, 3 };

    // Our uv texture coordinates.
    private float[] uvs = { 
    	0.0f, 0.0f, 
    	0.0f, 1.0f, 
    	1.0f, 1.0f, 
    	1.0f, 0.0f, 
    };
    
    // The vertex buffer.
    private FloatBuffer vertexBuffer;
    // The index buffer.
    private ShortBuffer indexBuffer;
    // The texture buffer.
    private FloatBuffer texBuffer;
	
    /*****
     * The class constructor.
     */
    public QBarracksQuad() 
    {
    	// Keeps bitmaps at their pixel size when loaded with these options. Nothing in this class
    	// decodes with them.
    	options.inScaled = false;

    	// OK creating a new buffer with the vertex info in it!
    	ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
    	// OpenGL reads these direct buffers in the platform byte order. Allocation uses 4 bytes
    	// per float and 2 per short: 12 floats take 48 bytes and 6 indices take 12 bytes.
    	vbb.order(ByteOrder.nativeOrder());
    	vertexBuffer = vbb.asFloatBuffer();
    	vertexBuffer.put(vertices);
    	// Rewinding is needed, because GL reads from the buffer's current position.
    	vertexBuffer.position(0);
      
    	// Initialize the index buffer.
    	ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
    	ibb.order(ByteOrder.nativeOrder());
    	indexBuffer = ibb.asShortBuffer();
    	indexBuffer.put(indices);
    	indexBuffer.position(0);
    
    	// The texture buffer
    	ByteBuffer tbb = ByteBuffer.allocateDirect(uvs.length * 4);
    	tbb.order(ByteOrder.nativeOrder());
    	texBuffer = tbb.asFloatBuffer();
    	texBuffer.put(uvs);
    	texBuffer.position(0);
    }
        
    /*****
     * Draws the textured quad.
     */
    public void draw(GL10 gl) 
    {
    	// Disable the depth test.
    	gl.glDisable(GL10.GL_DEPTH_TEST);

    	// Enabled the vertices buffer for writing and to be used during rendering.
    	gl.glEnableClientState(GL10.GL_VERTEX_ARRAY); 	
    	 // Specifies the location and data format of an array of vertex
    	 // coordinates to use when rendering.
    	gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
    
    	// Only texture unit 0 gets coordinates. The bound texture comes from the caller.
    	gl.glEnable(GL10.GL_TEXTURE_2D);
    	
    	gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    	gl.glActiveTexture(GL10.GL_TEXTURE0);
    	gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);

    	gl.glEnable(GL10.GL_BLEND);
    	gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    	// The quad is drawn as two triangles, 0-1-2 and 0-2-3.
    	gl.glDrawElements(GL10.GL_TRIANGLES, indices.length,  GL10.GL_UNSIGNED_SHORT, indexBuffer);
    		
    	// Only the vertex array is disabled here. The texture coordinate array, GL_TEXTURE_2D,
    	// GL_BLEND and the disabled depth test all stay in effect after draw returns.
    	gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
    }

}
