/*
 * Forwards a button's action event to its HintDialog by calling ok(), which closes that dialog
 * through cancel().
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogOkListener
implements ActionListener
{
	private HintDialog dialog;


	DialogOkListener(HintDialog owner)
	{
		dialog = owner;
	}


	@Override
	public final void actionPerformed(ActionEvent e)
	{
		dialog.ok();
	}
}
