/*
 * Visualizer backed by an AWT GLCanvas that shares its OpenGL context with a given drawable and
 * renders through its own GL event listener callbacks. The one canvas is handed out as a plain
 * Canvas, a GLCanvas and a GLAutoDrawable, and its pixel size serves as the view size.
 */
package solvato;

import java.awt.Canvas;

import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.awt.GLCanvas;

public class GlCanvasView extends BaseVisualizer {
	
	private GLCanvas canvas;
	
	@Override
	public final Canvas getCanvas() {
		return canvas;
	}
	
	public final GLCanvas getCanvas2() {
		return canvas;
	}
	
	@Override
	public final GLAutoDrawable getDrawable() {
		return canvas;
	}

	public GlCanvasView(DeckDisplayMode mode, GLAutoDrawable drawable2) {
		super(mode);
		
		// The instance is fetched before the capabilities are read, and the returned value itself
		// is not kept.
		GlHostWindow.getInstance();
        
        // create canvas
        canvas = new SafeGlCanvas(this, GlHostWindow.getCapabilities());
        // use the same context
        canvas.setSharedAutoDrawable(drawable2);
        // this view renders the canvas
        canvas.addGLEventListener(this);
        
        setupCanvas();
	}

	@Override
	public final void refresh() {
		// This goes through SafeGlCanvas.display, which skips frames that cannot be drawn and
		// catches render errors.
		canvas.display();
	}

	@Override
	protected final int getViewWidth() {
		return canvas.getWidth();
	}

	@Override
	protected final int getViewHeight() {
		return canvas.getHeight();
	}
}
