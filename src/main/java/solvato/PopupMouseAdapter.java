/*
 * Shows the column popup again when a menu item is released with the right button, Control or
 * Shift held, keeping the popup open after such a click.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class PopupMouseAdapter extends MouseAdapter
{
	private ColumnPopup popup;

	PopupMouseAdapter(ColumnPopup popup)
	{
		this.popup = popup;
	}

    @Override
	public final void mouseReleased(MouseEvent evt)
    {
		// right click or control key fix
		if(SwingUtilities.isRightMouseButton(evt) || evt.isControlDown() || evt.isShiftDown())
		{
			popup.getPopupMenu().setVisible(true);
		}
    }
}
