/*
 * List model that asks the playlist manager for its group list on every call, so it keeps no rows
 * of its own.
 */
package solvato;

import javax.swing.AbstractListModel;

public final class DeviceListModel extends AbstractListModel
{
	@Override
	public final int getSize() 
	{
		return PlaylistManager.getInstance().getGroups().size();
	}

	@Override
	public final Object getElementAt(int index) 
	{
		return PlaylistManager.getInstance().getGroups().get(index);
	}

}
