/*
 * Holds a lazily created list of tick listeners for an owner; add is synchronized and skips
 * listeners already present.
 */
package solvato;

import java.util.Vector;

final class ListenerList {

	Vector listeners;
	Object owner;

	public ListenerList(Object aowner) {
		owner = aowner;
	}

	public final synchronized void add(TickListener tl) {
		if (listeners == null)
			listeners = new Vector();
		else if (listeners.contains(tl))
			return;
		listeners.addElement(tl);
	}

}
