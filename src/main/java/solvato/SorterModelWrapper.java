package solvato;

import javax.swing.DefaultRowSorter;

/**
 * model wrapper class for table ModelRowSorter
 * 
 */
final class SorterModelWrapper extends DefaultRowSorter.ModelWrapper
{
    private SortableTableSorter sorter = null;

    SorterModelWrapper(SortableTableSorter sorter)
    {
        this.sorter = sorter;
    }

    @Override
    public final int getColumnCount()
    {
    	// A missing model counts as zero columns and rows, so the sorter can be queried before a
    	// model exists.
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

    @Override
    public final Object getIdentifier(int index){
    	// Column identifiers are the column indexes themselves, boxed as Integer.
    	return index;
    }
    
    @Override
    public final Object getModel()
    {
        return sorter.model;
    }
}
