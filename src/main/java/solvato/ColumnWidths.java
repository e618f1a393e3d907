package solvato;

import java.util.logging.Logger;

import javax.swing.table.TableColumn;

public class ColumnWidths {
	
	private static final Logger logger = Logger.getLogger(ColumnWidths.class.getName());
	
	/** Applies the given widths to the column; -1 leaves a width unchanged. */
	public static void applyColumnWidths(TableColumn _column, int _minWidth, int _maxWidth, int _preferredWidth) {
		// Each width is set independently. Swing may adjust the preferred width to fit between the
		// minimum and maximum.
		if (_minWidth != -1)
			_column.setMinWidth(_minWidth);
		if (_maxWidth != -1)
			_column.setMaxWidth(_maxWidth);
		if (_preferredWidth != -1)
			_column.setPreferredWidth(_preferredWidth);
	}	
	
}
