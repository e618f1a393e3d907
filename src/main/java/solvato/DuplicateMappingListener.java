/*
 * Asks the owning panel's settings panel to remove the given panel; MidiMappingPanel passes itself
 * twice, so its button removes its own slot.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DuplicateMappingListener
implements ActionListener
{
	private MidiMappingPanel second;

	private MidiMappingPanel owner;

	DuplicateMappingListener(MidiMappingPanel parent, MidiMappingPanel sec)
	{
		// store references to the creator
		owner = parent;
		second = sec;
	}

	public final void actionPerformed(ActionEvent e)
	{
		owner.actions.removeItem(second);
	}
	
}
