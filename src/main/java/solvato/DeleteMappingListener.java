/*
 * Sends the attached button's press to the owning panel's settings panel, asking it to add an
 * item.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteMappingListener implements ActionListener
{
	private MidiMappingPanel owner;

	DeleteMappingListener(MidiMappingPanel parent)
	{
		// store reference to the creator
		owner = parent;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{
		owner.actions.addItem();
	}
	
}
