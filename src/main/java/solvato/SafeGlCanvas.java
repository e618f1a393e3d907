/*
 * GLCanvas whose display skips rendering while the canvas is not displayable or has no context,
 * and catches render errors instead of letting them propagate to the caller.
 */
package solvato;

import java.util.logging.Level;

import javax.media.opengl.GLCapabilitiesImmutable;
import javax.media.opengl.GLException;
import javax.media.opengl.awt.GLCanvas;

final class SafeGlCanvas extends GLCanvas {
	
	private GlCanvasView owner;

	SafeGlCanvas(GlCanvasView glCanvasView, GLCapabilitiesImmutable visualCaps) {
		super(visualCaps);
		this.owner = glCanvasView;
	}
	
	/**
     * Safely render a frame on GL canvas.
     */
	@Override
    public final void display() {
        try {
        	if (super.isDisplayable() && getContext() != null) {
	            super.display();
        	}
        } catch (GLException e) {
        	// The first GL failure with context sharing on only turns sharing off; a failure with
        	// sharing already off hides the canvas and logs it.
        	if (!owner.preferences.isContextSharing()) {
        		setVisible(false);
	            owner.logger.log(Level.SEVERE, "Can not display video", e);
        	}
        	owner.preferences.setContextSharing(false);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
}
