/*
 * A SwingX column control button that can leave the date column out of its visibility popup, sorts
 * the remaining entries by name, and uses ColumnPopup as its popup.
 */
package solvato;

import java.util.Collections;

import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.table.ColumnControlButton;
import org.jdesktop.swingx.table.ColumnControlPopup;

public final class ColumnControl extends ColumnControlButton
{

	private boolean showDateColumn = true;

	public ColumnControl(SortableTable table, JXTable xTable)
	{
		super(xTable);
	}
	
	
	public final void setShowDateColumn(boolean show)
	{
		if (showDateColumn != show)
		{
			showDateColumn = show;

			// The popup is rebuilt only when the flag actually changes.
			populatePopup();
		}
	}

	@Override
	protected final ColumnControlButton.ColumnVisibilityAction createColumnVisibilityAction(TableColumn col)
	{

		// The header value is compared by identity with SongTableModel.dateColumn, so an equal but
		// distinct header object is not treated as the date column.
		if (!showDateColumn && col.getHeaderValue() == SongTableModel.dateColumn)
		{
			return null;
		}
		return super.createColumnVisibilityAction(col);
	}

	@Override
	protected final void createVisibilityActions()
	{
		super.createVisibilityActions();

		// Sorting runs after the superclass has built the list, so the popup shows the entries in
		// name order.
		Collections.sort(getColumnVisibilityActions(), new ActionNameComparator());
	}
	
	protected final ColumnControlPopup createColumnControlPopup()
    {
        return new ColumnPopup(this);
    }
}
