package com.dev.datacollector;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Same quad as QBarracksQuad, but sized by the constructor: it spans -fltWidth..fltWidth and
 * -fltHeight..fltHeight. For example, (2, 1) gives a 4 x 2 quad.
 */
class QRadarCircleBack {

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
    public QRadarCircleBack( float fltWidth , float fltHeight) 
    {
		// These are half-extents. The full size is twice each argument.
		float width = fltWidth;
		float height = fltHeight;
		
		 // our vertices.
		 float[] vertices = new float[]
				{
				width*-1.0f,height*-1.0f,  0.0f, // Bottom Left	
				width*-1.0f,height* 1.0f,  0.0f, // Top Left	
				width* 1.0f,height* 1.0f,  0.0f,// Top Right	
				width* 1.0f,height*-1.0f,  0.0f,// Bottom Right	

			};

    	
    	// a float has 4 bytes so we allocate for each coordinate 4 bytes
    	ByteBuffer vertexByteBuffer = ByteBuffer.allocateDirect(vertices.length * 4);
    	// The buffer must be in native byte order so that GL reads the floats correctly.
    	vertexByteBuffer.order(ByteOrder.nativeOrder());

    	// allocates the memory from the byte buffer
    	vertexBuffer = vertexByteBuffer.asFloatBuffer();

    	// fill the vertexBuffer with the vertices
    	vertexBuffer.put(vertices);

    	// set the cursor position to the beginning of the buffer
    	vertexBuffer.position(0);      
    	
    	// Initialize the index buffer.
    	ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
    	ibb.order(ByteOrder.nativeOrder());
    	indexBuffer = ibb.asShortBuffer();
    	indexBuffer.put(indices);
    	// Rewound so that glDrawElements starts reading at index 0.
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
    
    	// This assumes the caller has already bound a texture to unit 0.
    	gl.glEnable(GL10.GL_TEXTURE_2D);
    	
    	gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    	gl.glActiveTexture(GL10.GL_TEXTURE0);
    	gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);

    	gl.glEnable(GL10.GL_BLEND);
    	gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    	// indices.length is 6, which gives two triangles sharing the diagonal 0-2.
    	gl.glDrawElements(GL10.GL_TRIANGLES, indices.length,  GL10.GL_UNSIGNED_SHORT, indexBuffer);
    		
    	// Texture, blend and texture-coord state stay enabled, and depth testing stays disabled,
    	// for whatever is drawn next.
    	gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);


    }

}
