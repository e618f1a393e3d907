/*
 * Wraps a table renderer so the sorted column shows a sort triangle. The delegate builds the
 * component first; a JLabel result gets its text placed left of the icon and a TriangleIcon sized
 * to the label font and pointing by the owner's sortUp flag, while every other column has its icon
 * cleared.
 */
package solvato;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

final class ColumnIconRenderer implements TableCellRenderer
{
	TableCellRenderer delegate;
	private SortedColumnTable owner;
	
	public ColumnIconRenderer(SortedColumnTable sct, TableCellRenderer delegate) 
	{
		this.owner = sct;
		this.delegate = delegate;
	}
	
	// method to handle the rendering
	@Override
	public final Component getTableCellRendererComponent( JTable table,  Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		Component component = delegate.getTableCellRendererComponent(table, value, isSelected, hasFocus,row, column);
		if (component instanceof JLabel) 
		{
			JLabel label = (JLabel)component;
			label.setHorizontalTextPosition(SwingConstants.LEFT);
			// Compared as a model index, so the icon follows the sorted column even after the user
			// drags columns into a new order.
			int sortedColumn = table.convertColumnIndexToModel(column);
			if (owner.sortedColumn == sortedColumn) {
				label.setIcon(new TriangleIcon(owner.sortUp, label.getFont().getSize()));
			} else {
				// Renderers commonly reuse one component for many cells, so the icon is cleared
				// explicitly on unsorted columns.
				label.setIcon(null);
			}
		}
		
		return component;
	}
}
