/*
 * Shows the button's own popup menu on an ordinary click, two pixels in from its top-left corner.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MenuButtonListener
implements ActionListener
{
	private Button button;

	MenuButtonListener(MidiMappingPanel parent, Button menuButton)
	{
		// store objects
		button = menuButton;
	}

	public final void actionPerformed(ActionEvent e)
	{
		button.getComponentPopupMenu().show(button, 2, 2);
	}
	
}
