package solvato;

/**
 * A table that shows which column it is sorted by.
 */
public class SortedColumnTable extends SortableTable {

	/** Model index of the sorted column, -1 if none */
	public int sortedColumn = -1;
	/** Sorted ascending */
	public boolean sortUp = true;
}
