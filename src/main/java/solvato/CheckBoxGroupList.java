/*
 * A JIDE check box list whose rows come from the playlist manager's groups, and a click anywhere
 * on a row toggles its box. getSelectedItems copies the checked values into a new list, casting
 * each one to Group.
 */
package solvato;

import com.jidesoft.swing.CheckBoxList;

import java.util.ArrayList;

public final class CheckBoxGroupList extends CheckBoxList
{
	private CheckBoxRenderer renderer;
	
	public CheckBoxGroupList()
	{
		super();
		setModel(new DeviceListModel());
		renderer = new CheckBoxRenderer();
		setCellRenderer(renderer);
		setClickInCheckBoxOnly(false);
	}

	public final ArrayList getSelectedItems() 
	{
		Object values [] = getCheckBoxListSelectedValues();
		ArrayList items = new ArrayList(values.length);
		
		for (Object o : values)
			items.add((Group)o);
		
		return items;
	}
}
