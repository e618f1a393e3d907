/*
 * List renderer that shows an ItemData's title and passes any other value to the default renderer
 * unchanged.
 */
package solvato;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a user by name in the member list.
 */
public final class CheckBoxCellRenderer extends DefaultListCellRenderer {

	/**
	 * The list argument is not kept.
	 */
	public CheckBoxCellRenderer(CheckedItemList list) {
	}

	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		Object text = value instanceof ItemData ? ((ItemData) value).getTitle() : value;
		return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
	}
}
