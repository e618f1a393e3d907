/*
 * Holds the GL names, size, scale and alpha of an offscreen framebuffer, and switches GL drawing
 * to that framebuffer and back.
 */
package solvato;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;

public final class FrameBuffer {
	public int width, height;
	public int[] framebufferIds = new int[ 1 ];
	public int[] textureIds = new int[ 1 ];
	/**
	 * Java zero-fills this array, so until it is filled, unbind binds framebuffer 0, the default
	 * one.
	 */
	public int[] previousBinding = new int[ 1 ];
	public int[] depthTextureIds = new int[ 1 ];
	private boolean allocated  = false;
	public float scale = 1f;
	public float alpha = 1f;

	public FrameBuffer( ) {
		this.width = 0;
		this.height = 0;
	}

	public final void bindFramebuffer( GL2 gl ) {
		gl.glBindFramebuffer( GL.GL_FRAMEBUFFER, framebufferIds[ 0 ] );
	}

	/**
	 * Binds the framebuffer that was bound before this one (stored in previousBinding).
	 */
	public final void unbind( GL2 gl ) {
		gl.glBindFramebuffer( GL.GL_FRAMEBUFFER, previousBinding[ 0 ] );
	}
}
