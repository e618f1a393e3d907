/*
 * Moves the component's window by the distance the mouse travels while dragging on it.
 * mousePressed records the screen point, and each drag shifts the window by the step since that
 * point and then records the new one. install, or start, must run first so the events arrive.
 */
package solvato;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Lets the user move the window by dragging the component.
 */
public class PanelDragHandler extends MouseAdapter {

	private final Component component;
	private Point pressPoint;

	public PanelDragHandler(Component component) {
		this.component = component;
	}

	/** Makes the component a handle of its window. */
	public void install() {
		component.addMouseListener(this);
		component.addMouseMotionListener(this);
	}

	public void start() {
		install();
	}

	@Override
	public void mousePressed(MouseEvent e) {
		pressPoint = e.getLocationOnScreen();
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		Window window = SwingUtilities.getWindowAncestor(component);
		if (window == null || pressPoint == null) {
			return;
		}
		Point now = e.getLocationOnScreen();
		window.setLocation(window.getX() + now.x - pressPoint.x, window.getY() + now.y - pressPoint.y);
		// Keeping the new point makes the next drag move by its own step only; a press at x 100
		// and drags to 110 and 115 move the window 10, then 5.
		pressPoint = now;
	}
}
