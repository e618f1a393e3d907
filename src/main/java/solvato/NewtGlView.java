/*
 * Visualizer that renders into a NEWT GLWindow embedded in AWT through a NewtChildCanvas, sharing
 * its OpenGL context with a given drawable. On macOS it also sets the dock icon. Rendering and the
 * view size come from the GLWindow, while the AWT canvas is the component that gets laid out.
 */
package solvato;

import com.apple.eawt.Application;
import com.jogamp.newt.awt.NewtCanvasAWT;
import com.jogamp.newt.opengl.GLWindow;

import java.awt.Canvas;
import java.util.logging.Level;

import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLException;
import javax.swing.ImageIcon;

public class NewtGlView extends BaseVisualizer {

	/**
	 * Package-visible so NewtChildCanvas can report showing and displayable from this window's
	 * visibility.
	 */
	GLWindow window;
	private NewtCanvasAWT canvas;
	
	@Override
	protected final Canvas getCanvas() {
		return canvas;
	}
	
	public NewtGlView(DeckDisplayMode mode, GLAutoDrawable drawable2) {
		super(mode);
		GlHostWindow.getInstance();
        window = GLWindow.create(GlHostWindow.getCapabilities());
		
		if (PlatformCheck.isMac()) {
			// macOS icon
			Application application = Application.getApplication();
			ImageIcon icon = new ImageIcon(getClass().getResource("/res/pics/icon/app_icon_128x128.png"));
			application.setDockIconImage(icon.getImage());
		}
		
        // create canvas
        canvas = new NewtChildCanvas(this);
		canvas.setNEWTChild(window);
        
        setupCanvas();
		window.setSharedAutoDrawable(drawable2);
		window.addGLEventListener(this);
	}
	
	public final GLWindow getWindow() {
		return window;
	}

	/**
	 * Refresh frames (but only if window is visible).
	 */
	@Override
	public final void refresh() {
        try {
        	// Frames are only drawn while the GLWindow exists and is visible; a hidden window
        	// costs nothing.
        	if (window != null && window.isVisible()) {
	            window.display();
        	}
        } catch (GLException e) {
        	// A GL failure hides the canvas and logs only when context sharing is already off.
        	// Either way sharing is then turned off, so the first failure with sharing on only
        	// disables sharing.
        	if (!preferences.isContextSharing()) {
        		canvas.setVisible(false);
	            logger.log(Level.SEVERE, "Can not display video", e);
        	}
        	preferences.setContextSharing(false);
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}

	@Override
	public final GLAutoDrawable getDrawable() {
		return window;
	}

	@Override
	protected final int getViewWidth() {
		return window.getWidth();
	}

	@Override
	protected final int getViewHeight() {
		return window.getHeight();
	}
}
