/*
 * A highlight predicate for a SwingX table. Once a pattern is set, it reports a cell as
 * highlighted when any of the chosen columns in that cell's row contains a match. The result is
 * cached per row, so every cell of a row shares it until the row changes or setPattern resets the
 * cache. setColumns must run before highlighting; until then isHighlighted returns false.
 */
package solvato;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.swing.table.TableColumn;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.ComponentAdapter;
import org.jdesktop.swingx.decorator.HighlightPredicate;
import org.jdesktop.swingx.table.TableColumnExt;

public final class ColumnHighlighter implements HighlightPredicate
{
	private int mode = -1;

	private Pattern pattern = null;

	private int targetColumn = -1;

	private JXTable table;

	private Logger logger = Logger.getLogger(getClass().getName());

	private boolean matched = false;

	private int lastRow = -1;

	private List columns;

	public ColumnHighlighter(int type, JXTable table2)
	{
		// The mode always starts at -2 here, so setColumns begins from the table's visible
		// columns.
		this(null, -2, -1);

		this.table = table2;
	}

	private ColumnHighlighter(Pattern pattern2, int mode2, int column)
	{
		this.pattern = null;
		this.targetColumn = -1;
		this.mode = mode2;
	}

	public final void setPattern(Pattern tester)
	{
		this.pattern = tester;
		this.lastRow = -1;
	}

	public final void setColumns(Integer[] testColumns)
	{
		System.out.println("testColumns = " + testColumns);
		if (testColumns != null)
		{
			if (mode == -2)
			{
				// In mode -2 the list starts with the visible columns, and matching columns are
				// appended after them. Mode -3 starts from an empty list.
				columns = table.getColumns(false);
			} else if (mode == -3)
			{
				columns = new ArrayList(testColumns.length);
			}

			List _cols;
			for (Iterator it = (_cols = table.getColumns(true)).iterator(); it.hasNext();)
			{
				TableColumn col = (TableColumn) it.next();

				// Every table column, hidden ones included, is added once if its model index
				// appears in testColumns. For example, {0, 3} adds the columns with model indexes
				// 0 and 3.
				for (int j = 0, c = (testColumns).length; j < c; j++)
				{
					int val = testColumns[j];
					if (val == col.getModelIndex())
					{
						columns.add(col);
						break;
					}
				}
			}
		}

		// With null testColumns and no earlier list, all columns, hidden ones included, are
		// tested.
		if (columns == null)
		{
			columns = table.getColumns(true);
		}
	}

	public final void setMode(int visible)
	{
		this.mode = visible;
	}

	@Override
	public final boolean isHighlighted(Component renderer, ComponentAdapter adapter)
	{
		boolean highlight = false;
		if (pattern != null)
		{
			int columnIndex = adapter.convertColumnIndexToModel(adapter.column);
			// With targetColumn at -1, as the constructor sets it, any column goes on to the row
			// test.
			if (targetColumn == -2)
			{
				if (table != null)
				{
					TableColumnExt ext;
					highlight = ((ext = (table.getColumnExt(columnIndex))) != null) && (ext.isVisible());
				} else
				{
					logger.warning("can not highlight visible columns because no table definied!");
				}
			} else if ((targetColumn >= 0) && (targetColumn != columnIndex))
			{
				highlight = false;
			} else
			{
				highlight = true;
			}
		}

		if (highlight)
		{
			// Cells the adapter reports as not testable are never highlighted.
			if (!adapter.isTestable(adapter.column))
			{
				return false;
			}

			if (columns == null)
			{
				System.out.println("kein cols vorhanden zum testen!");
				return false;
			}

			// The row test runs once per row, and later cells in the same row reuse matched. For
			// example, with pattern "b" and columns A and B, a null A gives false, then B holding
			// "abc" gives true and the loop stops.
			if (lastRow != adapter.row)
			{
				lastRow = adapter.row;

				for (Iterator it = columns.iterator(); it.hasNext();)
				{
					TableColumn col = (TableColumn) it.next();

					Object _test = adapter.getFilteredValueAt(lastRow, col.getModelIndex());
					if (_test == null)
					{
						// A null value counts as no match, but the loop continues, so a later
						// column can still match.
						matched = false;
						continue;
					} else
					{
						matched = pattern.matcher(_test.toString()).find();
						if (matched)
						{
							break;
						}
					}
				}
			}

			return matched;
		} else
		{
			return false;
		}
	}
}
