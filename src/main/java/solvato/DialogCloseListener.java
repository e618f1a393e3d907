/*
 * Forwards a button's action event to its QuickTimeDialog by calling ok(), which disposes that
 * dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogCloseListener
implements ActionListener
{
	private QuickTimeDialog dialog;


	DialogCloseListener(QuickTimeDialog owner)
	{
		dialog = owner;
	}


	@Override
	public final void actionPerformed(ActionEvent e)
	{
		dialog.ok();
	}
}
