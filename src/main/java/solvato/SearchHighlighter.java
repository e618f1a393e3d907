/*
 * Highlights archive table rows in which any column's string value matches the table's current
 * highlight pattern, painting them in the table's highlight colour.
 */
package solvato;

import java.awt.Component;

import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.HighlightPredicate;

/**
 * Paints the archive table's rows that contain the highlight text in the table's highlight colour.
 */
public final class SearchHighlighter extends ColorHighlighter {

	private final FileTable table;

	public SearchHighlighter(final FileTable table) {
		this.table = table;
		setHighlightPredicate(new HighlightPredicate() {
			@Override
			public boolean isHighlighted(Component renderer, ComponentAdapter adapter) {
				// A null pattern turns highlighting off for every row.
				if (table.getHighlightPattern() == null) {
					return false;
				}
				for (int column = 0; column < adapter.getColumnCount(); column++) {
					Object value = adapter.getValue(column);
					// find() matches anywhere in the text, so a match inside one cell is enough.
					// Null cells are skipped.
					if (value != null && table.getHighlightPattern().matcher(value.toString()).find()) {
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	protected Component doHighlight(Component component, ComponentAdapter adapter) {
		// The colour is read on each paint, so changing the table's colour takes effect without a
		// new highlighter.
		setBackground(table.getHighlightColor());
		return super.doHighlight(component, adapter);
	}
}
