/*
 * Makes a component a drag handle for a window by attaching press and motion listeners that share
 * this handler's window, component and offsets.
 */
package solvato;

import java.awt.Component;
import java.awt.Window;

public final class DragHandler {
	Window window;
	Component component;
	int offsetX;
	int offsetY;

	public DragHandler(Window window, Component component) {
		this.window = window;
		this.component = component;
		this.component.addMouseListener(new DragPressListener(this));
		this.component.addMouseMotionListener(new MouseMotionDragListener(this));
	}
}
