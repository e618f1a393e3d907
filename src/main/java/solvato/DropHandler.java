package solvato;

import java.awt.Component;
import java.awt.dnd.DropTarget;

/**
 * Drop target of a component. dropAction is the action a handed-over drop is done with; -1 takes
 * the action of the drop event.
 */
public class DropHandler extends DropTarget {

	public int dropAction = -1;

	public DropHandler(Component component) {
		super(component, null);
	}
}
