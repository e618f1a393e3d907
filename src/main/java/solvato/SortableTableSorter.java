/*
 * Adapts a TableModel to DefaultRowSorter through the nested wrapper, which reads row count,
 * column count and values straight from the model field. sort() is empty, so this sorter computes
 * no view order of its own. toggleSortOrder records the column for getSortColumn before passing
 * the call to the superclass. The other overrides only forward to the superclass, made final.
 */
package solvato;

import java.util.List;

import javax.swing.DefaultRowSorter;
import javax.swing.RowFilter;
import javax.swing.table.TableModel;

/**
 * Row sorter for a table model
 * 
 */
public final class SortableTableSorter extends DefaultRowSorter {
	/**the TableModel to sort and filter*/
    TableModel model;
    /**the column whose sort order was toggled last*/
    private int sortColumn;

    public SortableTableSorter(TableModel model)
    {
        this.model = model;
        // The wrapper reads the model field at each call, so a later change of this
        // package-visible field is picked up without a new wrapper.
        setModelWrapper(new SorterModelWrapper(this));
    }

    @Override
    public final void setSortable(int column, boolean sortable)
    {
        super.setSortable(column, sortable);
    }

    @Override
    public final boolean isSortable(int column)
    {
        return super.isSortable(column);
    }

    @Override
    public final List getSortKeys()
    {
        return super.getSortKeys();
    }

    @Override
    public final void setMaxSortKeys(int max)
    {
        super.setMaxSortKeys(max);
    }

    @Override
    public final int getMaxSortKeys()
    {
        return super.getMaxSortKeys();
    }

    @Override
    public final void setSortsOnUpdates(boolean sortsOnUpdates)
    {
        super.setSortsOnUpdates(sortsOnUpdates);
    }

    @Override
    public final boolean getSortsOnUpdates()
    {
        return super.getSortsOnUpdates();
    }

    @Override
    public final void setRowFilter(RowFilter filter)
    {
        super.setRowFilter(filter);
    }

    @Override
    public final RowFilter getRowFilter()
    {
        return super.getRowFilter();
    }

    @Override
    public final void toggleSortOrder(int column)
    {
    	// Stored before delegating; getSortColumn returns 0 until the first toggle.
    	sortColumn = column;
        super.toggleSortOrder(column);
    }

    /**
     * Last column passed to toggleSortOrder; sort keys set by other means are not tracked here.
     */
    public final int getSortColumn(){
    	return sortColumn;
    }
    
    @Override
    public final int convertRowIndexToView(int index)
    {
        return super.convertRowIndexToView(index);
    }

    @Override
    public final int convertRowIndexToModel(int index)
    {
        return super.convertRowIndexToModel(index);
    }

    // sorting is left to the model, so nothing is done here
    @Override
    public final void sort()
    {

       
    }

    @Override
    public final int getViewRowCount()
    {
        return super.getViewRowCount();
    }

    @Override
    public final int getModelRowCount()
    {
        return super.getModelRowCount();
    }

    @Override
    public final void modelStructureChanged()
    {
        super.modelStructureChanged();
    }

    @Override
    public final void allRowsChanged()
    {
        super.allRowsChanged();
    }

    @Override
    public final void rowsInserted(int firstRow, int endRow)
    {
        super.rowsInserted(firstRow, endRow);
    }

    @Override
    public final void rowsDeleted(int firstRow, int endRow)
    {
        super.rowsDeleted(firstRow, endRow);
    }

    @Override
    public final void rowsUpdated(int firstRow, int endRow)
    {
        super.rowsUpdated(firstRow, endRow);
    }

    @Override
    public final void rowsUpdated(int firstRow, int endRow, int column)
    {
        super.rowsUpdated(firstRow, endRow, column);
    }

    /**
     * model wrapper class for table ModelRowSorter
     * 
     */
    static final class SorterModelWrapper extends DefaultRowSorter.ModelWrapper
    {
        private SortableTableSorter sorter = null;

        SorterModelWrapper(SortableTableSorter sorter)
        {
            this.sorter = sorter;
        }

        @Override
        public final int getColumnCount()
        {
        	// A null model counts as having no columns and, below, no rows, so the superclass sees
        	// an empty table.
        	if (sorter.model == null)
        		return 0;
            return sorter.model.getColumnCount();
        }

        @Override
        public final int getRowCount()
        {
        	if (sorter.model == null)
        		return 0;
            return sorter.model.getRowCount();
        }

        @Override
        public final Object getValueAt(int row, int col)
        {
            return sorter.model.getValueAt(row, col);
        }

        /**
         * Column identifiers are the column indexes themselves, boxed as Integer.
         */
        @Override
        public final Object getIdentifier(int index){
        	return index;
        }
    
        /**
         * Returns the TableModel field as it stands at the time of the call.
         */
        @Override
        public final Object getModel()
        {
            return sorter.model;
        }
    }
}
