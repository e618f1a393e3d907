/*
 * List renderer that shows a Group by its name and any other value as the default renderer would.
 */
package solvato;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a user group by its name.
 */
public final class CheckBoxRenderer extends DefaultListCellRenderer {

	@Override
	public final Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		// Only the text changes; selection and focus colors stay those of DefaultListCellRenderer.
		Object text = value instanceof Group ? ((Group) value).getName() : value;
		return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
	}
}
