package solvato;

import java.util.logging.Logger;

import javax.swing.ListSelectionModel;
import javax.swing.SortOrder;

/**
 * This is the main table used in the {@link KeyMappingPanel}
 * for (re)defining shortcuts for actions.
 *
 */
public final class KeyMappingTable 
  extends SortableTable {
  
	private KeyMappingTableModel model;
	
  public KeyMappingTable() {
    super();
    Logger.getLogger(this.getClass().getName());
    model = new KeyMappingTableModel();
    setModel(model);
    // Single selection, because the edit listeners act on exactly one row.
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setSortable(true);
		// Sorted by column 0, so view rows differ from model rows and callers must convert.
		setSortOrder(0, SortOrder.ASCENDING);
    setColumnControlVisible(true);
    Translator.getDefault();
    getColumn(getColumnName(0));
    getColumn(getColumnName(2));
    this.configureTable(true);
  }
  
	/**
	 * Update the {@link KeyMappingTableModel} and then redraw the table.
	 */
	public final void refreshModel() {
    // Fires a full data change, which also clears the current selection.
    model.fireTableDataChanged();
    repaint();
  }
	
	public final void updateUI() {
  	super.updateUI();
  }

  public final KeyMappingTableModel getKeyMappingModel() {
  	return model;
  }
  
}
