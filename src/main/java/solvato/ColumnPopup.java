package solvato;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.jdesktop.swingx.table.ColumnControlButton;

final class ColumnPopup extends ColumnControlButton.DefaultColumnControlPopup
{
    ColumnPopup(ColumnControl control)
    {
        // DefaultColumnControlPopup is an inner class, so its constructor needs the enclosing
        // ColumnControl.
        control.super();
    }
    
	@Override
	protected final void addItem(JMenuItem menuItem)
	{
		super.addItem(menuItem);

		// Only checkbox items, the column toggles, get the mouse handling.
		if (menuItem instanceof JCheckBoxMenuItem)
		{
			menuItem.addMouseListener(new PopupMouseAdapter(this));
		}
	}

	// re-declared here so that the mouse adapter in this package can reach the menu
	@Override
	protected JPopupMenu getPopupMenu()
	{
		return super.getPopupMenu();
	}
}
