package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the Save button's action to the manager's saveGroup().
 */
final class GroupSaveListener implements ActionListener
{
	private MixerPanel2 manager;

	GroupSaveListener(GroupEditorPanel panel, MixerPanel2 manager)
	{
		this.manager = manager;
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		manager.saveGroup();
	}
}
