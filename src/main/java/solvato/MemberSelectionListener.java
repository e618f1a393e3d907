package solvato;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class MemberSelectionListener implements ListSelectionListener
{
	private GroupEditorPanel panel;

	MemberSelectionListener(GroupEditorPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public final void valueChanged(final ListSelectionEvent e) 
	{
		// Ignores the checks that setGroup makes while it fills the list, and ticks while no group is shown.
		if (panel.updating || panel.group == null) return;
		
		// Goes through every index the event covers and adds each item to the group or removes it, according to
		// its checked state.
		int firstIndex = e.getFirstIndex();
		
		for (int index = firstIndex; index <= e.getLastIndex(); index++)
		{
			boolean selected = panel.memberList.getCheckBoxListSelectionModel().isSelectedIndex(index);
			
			ItemData item = panel.memberList.getItemAt(index);
			
			if (selected)
				item.addToGroup(panel.group);
			else
				item.removeFromGroup(panel.group);
		}
	}
}
