/*
 * Undecorated AWT player frame that hosts a GlCanvasView canvas, draws close and fullscreen
 * buttons as overlays on it, and turns keyboard and mouse input into playback controller calls.
 * The canvas listeners read the package-visible fields here, such as dragOffset, view and the
 * button sprites. Both setVisible(false) and a window-closing event run the close listener.
 * Fullscreen is done by resizing the frame to its screen's bounds and restoring the saved bounds
 * afterwards.
 */
package solvato;

import com.solvato.jnative.mac.JNativeMacJava7;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public final class PlayerWindow extends FullscreenFrame implements KeyListener, PlayerWindowApi {

	PlaybackController controller;
	// runnable to execute when window closed
	private Runnable closeListener;
	/**
	 * Tracked here rather than read from the frame; only setFullscreen3 changes it.
	 */
	private boolean isFullscreen;
	
	Sprite closeButton, fullscreenButton;
	/**
	 * Cursor position within the canvas at the last press; PressListener sets it and
	 * WindowDragListener subtracts it so the grab point stays under the cursor.
	 */
	Point dragOffset = new Point(0, 0);
	
	GlCanvasView view;
	
	public PlayerWindow() {
	}
	
	public PlayerWindow(GraphicsConfiguration graphicsConfig,
			GlCanvasView visualizerView, PlaybackController controller) {
		super(graphicsConfig);
		this.view = visualizerView;
		this.controller = controller;

		
		// window properties, sizes
    	setUndecorated(true);
    	getContentPane().setBackground(Color.BLACK);
    	setMinimumSize(new Dimension(320, 240));
    	
    	// register window
    	WindowRegistry.getInstance().register(this);

    	// Without a view the frame is registered but gets no listeners, canvas or buttons, so
    	// closeButton and fullscreenButton stay null.
    	if (view == null) {
        	return;
    	}
        
        // setup listeners
    	view.getCanvas2().addMouseListener(new PressListener(this));
		view.getCanvas2().addMouseWheelListener(new WheelListener(this));
    	view.getCanvas2().addMouseMotionListener(new WindowDragListener(this));
    	// Key events are taken from the canvas, the frame and the content pane, so keys reach this
    	// handler whichever of them has focus.
    	view.getCanvas2().addKeyListener(this);
    	this.addKeyListener(this);
    	this.getContentPane().addKeyListener(this);
    	addWindowListener(new WindowCloseListener(this));
    	
    	add(view.getCanvas2(), BorderLayout.CENTER);
    	
    	// setup controls
    	closeButton = new CloseButton(this, getClass().getResource("/res/pics/icons/icon-close-32x32.png"), view.getCanvas2());
    	closeButton.setAlpha(0.7f);
    	closeButton.setColor(Color.white);
    	closeButton.actionListener = new HideAction(this);
    	fullscreenButton = new FullscreenButton(this, getClass().getResource("/res/pics/icons/icon-fullscreen-32x32.png"), view.getCanvas2(), view);
    	fullscreenButton.setColor(Color.white);
    	fullscreenButton.setAlpha(0.7f);
    	fullscreenButton.actionListener = new FullscreenAction(this);
        // Both buttons exist before the hover and overlay-click listeners below are added, since
        // those listeners read both fields.
        view.addOverlay(closeButton);
        view.addOverlay(fullscreenButton);
        
        view.getCanvas2().addMouseMotionListener(new HoverCursorListener(this, view));
        view.getCanvas2().addMouseListener(new OverlayMouseListener(this));
	}

	/**
	 * Notify when window is closed.
	 */
	final void notifyClose() {
		if (closeListener != null)
			closeListener.run();
	}

	@Override
	public final void setVisible(boolean visible) {
		// The frame is hidden first and then the close listener runs; showing the frame does not
		// notify.
		super.setVisible(visible);
		if (!visible) {
			notifyClose();
		}
	}

	// Interface implementation

	@Override
	public final void keyTyped(KeyEvent event) {
		// Control characters and DEL are skipped so only printable characters reach the
		// preferences live text area, and each appended character is consumed.
		if (event.getKeyChar() < 0x20 || event.getKeyChar() == 0x7F) {
            // skip these events
			return;
        } 
        PreferencesDialog.getInstance().getLiveTextPage().getTextArea().setText(
        		PreferencesDialog.getInstance().getLiveTextPage().getTextArea().getText() + event.getKeyChar());
        event.consume();
	}

	@Override
	public final void keyPressed(KeyEvent event) {
		// Handled keys are consumed, and shortcuts accept Ctrl or Meta; a shortcut key pressed
		// without either modifier is left unconsumed.
		switch (event.getKeyCode()) {
		case KeyEvent.VK_BACK_SPACE:
			PlaybackController.handleBackspace();
			event.consume();
			break;

		case KeyEvent.VK_DELETE:
			PlaybackController.handleDelete();
        	event.consume();
			break;
			
		case KeyEvent.VK_B:
			if (event.isControlDown() || event.isMetaDown()) {
				PlaybackController.handleCtrlB();
	        	event.consume();
			}
			break;
			
		case KeyEvent.VK_D:
			if (event.isControlDown() || event.isMetaDown()) {
				controller.handleCtrlD();
	        	event.consume();
			}
			break;
			
		case KeyEvent.VK_0:
		case KeyEvent.VK_NUMPAD0:
			if (event.isControlDown() || event.isMetaDown()) {
				controller.display.resetLevels();
				event.consume();
			}
			break;

		case KeyEvent.VK_PLUS:
		case KeyEvent.VK_ADD:
			if (event.isControlDown() || event.isMetaDown()) {
				controller.handlePlus(event.isShiftDown());
				event.consume();
			}
			break;

		case KeyEvent.VK_MINUS:
		case KeyEvent.VK_SUBTRACT:
			if (event.isControlDown() || event.isMetaDown()) {
				controller.handleMinus(event.isShiftDown());
				event.consume();
			}
			break;

		case KeyEvent.VK_ESCAPE:
			controller.handleEscape(false);
        	event.consume();
        	break;
		
		case KeyEvent.VK_ENTER:
			controller.handleEnter(event.isAltDown());
	    	event.consume();
        	break;
        	
		default:
			break;
		}
	}

	@Override
	public final void keyReleased(KeyEvent event) {
	}
	
	@Override
	public final void setCloseListener(Runnable closeListener) {
		this.closeListener = closeListener;
	}
	
	public final void toggleFullscreen() {
		setFullscreen3(!isFullscreen);
	}

	/**
	 * Frame bounds saved on entering fullscreen; while still null, leaving fullscreen keeps the
	 * current bounds.
	 */
	private Rectangle restoreBounds = null;
	
	@Override
	public final void setFullscreen3(boolean fullscreen) {
		// HideDock is given the target fullscreen state and runs before the frame is resized.
		if (PlatformCheck.isMac()) {
	        // OS X
			// hide dock icon
	        JNativeMacJava7.HideDock(fullscreen);
		}
        if (fullscreen) {
			GraphicsConfiguration gc = this.getGraphicsConfiguration();
			// Uses the screen the frame is on now; e.g. a 1280x1024 screen at x 1920 puts the
			// frame at 1920,0 sized 1280x1024.
			Rectangle r = gc.getBounds();
			// store this window parameters
			restoreBounds = getBounds();
			setLocation(r.x, r.y);
			setSize(r.width, r.height);
        } else {
        	// restore window as it was
        	if (restoreBounds != null) {
        		// Saved bounds are clamped in place to a non-negative position and at least the
        		// minimum size; e.g. (-10, 5, 200, 100) becomes (0, 5, 320, 240).
        		if (restoreBounds.x < 0)
        			restoreBounds.x = 0;
        		if (restoreBounds.y < 0)
        			restoreBounds.y = 0;
        		if (restoreBounds.width < getMinimumSize().width)
        			restoreBounds.width = getMinimumSize().width;
        		if (restoreBounds.height < getMinimumSize().height)
        			restoreBounds.height = getMinimumSize().height;
        		setBounds(restoreBounds);	
        	}
        }

		isFullscreen = fullscreen;
	}
	
	@Override
	public final boolean isFullscreen3() {
		return isFullscreen;
	}
}
