/*
 * Builds a regex row filter from the shared quick-search state and applies it. The time this took
 * is then used as the search timer's initial delay, capped at 200 ms.
 */
package solvato;

import java.util.List;

import javax.swing.RowFilter;
import javax.swing.table.TableColumn;

final class QuickSearchTask implements Runnable
{
	private QuickSearchFilter owner;

	QuickSearchTask(QuickSearchFilter quickSearchFilter)
	{
		owner = quickSearchFilter;
	}

	@Override
	public final void run()
	{
		long time = System.nanoTime();

		QuickSearchState state = owner.state;
		String str = owner.state.pattern;
		int flags = owner.state.flags;

		if (state.allColumns)
		{
			// allColumns is true here, so this asks for getColumns(false), the visible columns,
			// and stores their model indexes.
			List columns = state.table.getColumns(!state.allColumns);
			state.columnIndexes = new int[columns.size()];
			int idx = 0;

			for (TableColumn tableColumn : (List<TableColumn>) columns)
			{
				state.columnIndexes[idx] = tableColumn.getModelIndex();
				idx++;
			}
		} else if (state.columnSelection != null)
		{
			state.columnIndexes = state.selectedColumns;
		} else
		{
			state.columnIndexes = null;
		}

		// Both bits are needed: 0x02 equals Pattern.CASE_INSENSITIVE and 0x40 equals
		// Pattern.UNICODE_CASE, giving (?iu). Either bit alone gives (?i) or (?u).
		if ((flags & 0x42) == 0x42)
		{
			str = "(?iu)" + str;
		} else if ((flags & 0x2) != 0)
		{
			str = "(?i)" + str;
		} else if ((flags & 0x40) != 0)
		{
			str = "(?u)" + str;
		}

		if (state.columnIndexes != null)
		{
			state.rowFilter = RowFilter.regexFilter(str, state.columnIndexes);
		} else
		{
			state.rowFilter = RowFilter.regexFilter(str);
		}

		state.applyFilter(true);

		long delay = (System.nanoTime() - time) / 1000000L;
		// For example, a 350 ms run sets a 200 ms delay, while a 40 ms run sets 40 ms.
		delay = Math.min(delay, 200L);

		owner.state.delay = delay;
		owner.state.timer.setInitialDelay((int) owner.state.delay);
	}
}
