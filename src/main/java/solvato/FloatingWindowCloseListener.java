/*
 * Listens on the undocked file archive's window so that closing it docks the archive back.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards the window's closing request to owner.close(false).
 */
final class FloatingWindowCloseListener
extends WindowAdapter
{
	private FocusExempt owner;


	FloatingWindowCloseListener(FocusExempt owner)
	{
		this.owner = owner;
	}


	@Override
	public final void windowClosing(WindowEvent e)
	{
		// False docks rather than disposing.
		owner.close(false);
	}
}
