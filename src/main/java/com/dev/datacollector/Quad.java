/*
 * Both native buffers are built once in the constructor by TShape.floatBuffer; draw points GL at
 * them and renders the four corners as a strip.
 */
package com.dev.datacollector;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Unit square centred at the origin, facing +Z, with texture coordinates, drawn as a triangle
 * strip. It draws with whatever texture and colour are current.
 */
class Quad {

	private float vertices[] = {
			-0.5f, -0.5f, 0.0f,
			 0.5f, -0.5f, 0.0f,
			-0.5f,  0.5f, 0.0f,
			 0.5f,  0.5f, 0.0f
	};

	/**
	 * UV pair i belongs to vertex i, so texture (0,0) lands on corner (-0.5,-0.5) and (1,1) on
	 * (0.5,0.5).
	 */
	private float uvs[] = {
			0.0f, 0.0f,
			1.0f, 0.0f,
			0.0f, 1.0f,
			1.0f, 1.0f
	};

	private FloatBuffer vertexBuffer;
	private FloatBuffer texBuffer;

	public Quad()
	{
		vertexBuffer = TShape.floatBuffer(vertices);
		texBuffer = TShape.floatBuffer(uvs);
	}

	public void draw(GL10 gl)
	{
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);
		// The corner order bottom-left, bottom-right, top-left, top-right makes the strip two
		// triangles that cover the square.
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		// Both client states are switched off again so that later draws which don't set these
		// arrays are unaffected.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}
}
