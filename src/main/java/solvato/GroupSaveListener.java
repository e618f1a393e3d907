/*
 * Save button handler that passes saving to the user management panel; it does not keep the group
 * editor panel it is given.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GroupSaveListener implements ActionListener
{
	private UserManagementPanel manager;

	GroupSaveListener(GroupEditorPanel panel, UserManagementPanel manager)
	{
		this.manager = manager;
	}

	@Override
	public final void actionPerformed(final ActionEvent e)
	{
		manager.saveGroup();
	}
}
