/*
 * Implements PlayerWindowApi over a NEWT GLWindow owned by a NewtGlView. The constructor sizes the
 * window to 800x600, centers it within the main frame's screen bounds and wires key, click and
 * close listeners. Key presses map key codes to playback controller actions, and printable
 * released keys are appended to the live text area of the preferences dialog. Focusable and
 * enabled are stored flags only and are not applied to the window.
 */
package solvato;

import com.jogamp.newt.event.KeyEvent;
import com.jogamp.newt.event.KeyListener;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public final class NewtPlayerWindow implements KeyListener, MouseWheelListener, PlayerWindowApi {

	private NewtGlView window;
	PlaybackController controller;
	// runnable to execute when window closed
	Runnable closeListener;
	private boolean enabled = true;
	private boolean focusable = true;
	
	public NewtPlayerWindow(NewtGlView visualizerWindow,
			PlaybackController controller) {
		this.window = visualizerWindow;
		this.controller = controller;
		
		// window properties, sizes
    	window.getWindow().setSize(800, 600);
    	// The size is set first because the window's current width and height are passed to
    	// centerPoint, together with the bounds of the screen the main frame is on.
    	Rectangle r = MainFrame.getInstance().getGraphicsConfiguration().getBounds();
    	Point p = MixerUtils.centerPoint(r.width, r.height, 
    			window.getWindow().getWidth(), window.getWindow().getHeight());
    	window.getWindow().setPosition(p.x, p.y);
    	
    	window.getWindow().addKeyListener(this);
    	window.getWindow().addMouseListener(new NewtClickListener(this));
    	window.getWindow().addWindowListener(new NewtCloseListener(this));
	}
	
	@Override
	public final void mouseWheelMoved(MouseWheelEvent e) {
	}

	@Override
	public final void keyPressed(KeyEvent e) {
		// Cases mirror PlayerWindow.keyPressed in the same order; all but the first two and the
		// last two act only while Ctrl or Meta is held.
		switch (e.getKeyCode()) {
		case 8:
			PlaybackController.handleBackspace();
			break;

		case 127:
			PlaybackController.handleDelete();
			break;
			
		case 66:
			if (e.isControlDown() || e.isMetaDown()) {
				PlaybackController.handleCtrlB();
			}
			break;
			
		case 68:
			if (e.isControlDown() || e.isMetaDown()) {
				controller.handleCtrlD();
			}
			break;
			
		case 48:
		case 96:
			if (e.isControlDown() || e.isMetaDown()) {
				controller.display.resetLevels();
			}
			break;

		case 521:
		case 107:
			if (e.isControlDown() || e.isMetaDown()) {
				controller.handlePlus(e.isShiftDown());
			}
			break;

		case 45:
		case 109:
			if (e.isControlDown() || e.isMetaDown()) {
				controller.handleMinus(e.isShiftDown());
			}
			break;

		case 27:
			controller.handleEscape(false);
        	break;
		
		case 10:
			controller.handleEnter(e.isAltDown());
        	break;
        	
		default:
			break;
		}
	}

	@Override
	public final void keyReleased(KeyEvent e) {
		// Control characters below 0x20 and DEL are ignored so only printable characters are
		// added; here typing is taken from release events, unlike the key-typed path in
		// PlayerWindow.
		if (e.getKeyChar() < 0x20 || e.getKeyChar() == 0x7F) {
            // skip these events
			return;
        } 
        // Appends by reading and rewriting the whole text; e.g. text "ab" and key 'c' give "abc".
        PreferencesDialog.getInstance().getLiveTextPage().getTextArea().setText(
        		PreferencesDialog.getInstance().getLiveTextPage().getTextArea().getText() + e.getKeyChar());
	}

	@Override
	public final void setSize(int width, int height) {
		window.getWindow().setSize(width, height);
	}

	@Override
	public final boolean isVisible() {
		return window.getWindow().isVisible();
	}

	@Override
	public final void setLocation(int x, int y) {
		window.getWindow().setPosition(x, y);
	}

	@Override
	public final void setCloseListener(Runnable closeListener) {
		this.closeListener = closeListener;
	}
	
	@Override
	public final void setAlwaysOnTop(boolean alwaysOnTop) {
		window.getWindow().setAlwaysOnTop(alwaysOnTop);
	}
	
	@Override
	public final void setFocusable(boolean focusable) {
		// Only recorded and reported back; the GLWindow's focus behaviour is not changed.
		this.focusable = focusable;
	}

	@Override
	public final boolean isFocusable() {
		return focusable;
	}
	
	@Override
	public final void setEnabled(boolean enabled) {
		// Only recorded; the key handlers here do not check it.
		this.enabled = enabled;
	}
	
	@Override
	public final boolean isEnabled() {
		return enabled;
	}

	@Override
	public final void setVisible(boolean visible) {
		window.getWindow().setVisible(visible);
	}

	@Override
	public final void setFullscreen3(boolean isFullscreen) {
		// Fullscreen is delegated to NEWT, whereas PlayerWindow resizes itself to its screen's
		// bounds.
		window.getWindow().setFullscreen(isFullscreen);
	}

	@Override
	public final void dispose() {
	}

	@Override
	public final int getWidth() {
		return window.getWindow().getWidth();
	}

	@Override
	public final int getHeight() {
		return window.getWindow().getHeight();
	}

	@Override
	public final boolean isFullscreen3() {
		return window.getWindow().isFullscreen();
	}
}
