/*
 * One JCheckBox is reused to paint every list row: each call resets its text, check mark and
 * colours from the row's value and the list, then returns itself.
 */
package solvato;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shows a playlist offered for import with a check box for its import mark.
 */
public final class PlaylistCellRenderer extends JCheckBox implements ListCellRenderer {

	public PlaylistCellRenderer() {
		setOpaque(true);
	}

	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		setText(String.valueOf(value));
		// Values that are not a PlaylistItem show unchecked.
		setSelected(value instanceof PlaylistItem && ((PlaylistItem) value).selected);
		setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
		return this;
	}
}
