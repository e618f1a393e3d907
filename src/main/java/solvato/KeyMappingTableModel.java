/*
 * Table model over a private clone of ActionManager's key mapping. reloadMappings copies the
 * mapping, rebuildRows turns each entry into a KeyMappingRow, and setValueAt edits the clone and
 * rebuilds the rows. The three columns show the action's display name, its target's title and its
 * KeyStroke. saveMapping hands the clone back to ActionManager and installs an input map built
 * from it, so edits reach the application only then.
 */
package solvato;

import com.solvato.main.controls.KeyMappingDAO;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.ComponentInputMap;
import javax.swing.KeyStroke;
import javax.swing.table.AbstractTableModel;

/**
 * This is the table model used in {@link KeyMappingTable} to enable updates
 * of the registered shortcuts.
 */
public final class KeyMappingTableModel
  extends AbstractTableModel {
  
  private KeyMappingDAO mapping;
  private ArrayList rows;
  private String controllerHeader, keystrokeHeader, targetHeader;
  
  public KeyMappingTableModel() {
    super();
    reloadMappings();
    controllerHeader = Translator.getDefault().getText("setup/keymap/table/c_controller");
    keystrokeHeader  = Translator.getDefault().getText("setup/keymap/table/c_keystroke");
    targetHeader     = Translator.getDefault().getText("setup/keymap/table/c_target");
  }

	public final void reloadMappings() {  
		ActionManager am;
    // With no ActionManager instance, mapping and rows keep their previous values, which are null
    // on construction, and getRowCount then reports 0.
    if (ActionManager.instance != null) {
    	am = ActionManager.getInstance();
      // Cloning keeps table edits away from the live mapping until saveMapping.
      mapping = (KeyMappingDAO)am.keyMapping.clone();
      rebuildRows();
    }
    fireTableDataChanged();
  }

	
	private void rebuildRows() {
    // Rows follow the key set's iteration order; the sortable table handles display order.
    rows = new ArrayList(mapping.size());
		Iterator names = mapping.keySet().iterator();
		while (names.hasNext()) {
      String name = (String)names.next();
      rows.add(new KeyMappingRow(name, mapping.get(name)));
    }
  }

  
	public final void fireTableDataChanged() {
  	super.fireTableDataChanged();
  }
	
 
	public final KeyMappingDAO getMapping() {
    return this.mapping;
  }

  
  /*** methods required by TableModel ***/
  public final int getRowCount() {
    if (rows != null) {
    	return rows.size();
    } else {
    	return 0;
    }
  }
  
  public final int getColumnCount() {
    return 3;
  }
  
  public final String getColumnName(int index) {
   switch(index) {
      case 0: return controllerHeader;
      case 1: return targetHeader;
      case 2: return keystrokeHeader;
    }
    return "";
  }
  
  public final Object getValueAt(int row, int col) {
    // Row -1 yields an empty string instead of indexing the list.
    if (row == -1) {
      return "";
    }
    
    KeyMappingRow kmr =
      (KeyMappingRow)rows.get(row);
    if (kmr != null) {
      switch (col) {
        case 0 : {
          // Falls back to the raw action name when ActionBinding has no entry for it.
          final ActionBinding ab = ActionBinding.forName(kmr.actionName);
          if (ab != null) {
            return ab.getDisplayName();
          } else {
            return kmr.actionName;
          }
        }
        case 1 : {
          final ActionBinding ab = ActionBinding.forName(kmr.actionName);
          if (ab != null) {
            return ab.target.getTitle();
          } else {
            return "?";
          }
        }
        case 2: return kmr.keyStroke;
      }
    }
    
    return "";
  }

  
  public final void setValueAt(Object value, int row, int col) {
	  KeyMappingRow kmr = (KeyMappingRow)rows.get(row);
	  KeyEvent ke = (KeyEvent)value;
	  // The current shortcut is always read from column 2, whatever col is, so col does not change
	  // which value is edited.
	  KeyStroke ks, curKS = (KeyStroke)getValueAt(row, 2);
		
	  // A null value, as sent by NoShortcutListener, clears the shortcut; if none is set, nothing
	  // changes and no event fires.
	  if (ke == null) {
		  // shortcut has to be removed
		  if (curKS != null) {
			  mapping.put(kmr.actionName, null);
			  rebuildRows();
			  this.fireTableDataChanged();
		  }
		  return;
	  }
	  
    // The new stroke keeps the old on-release flag: if the previous stroke fired on release, the
    // captured key will too, and with no previous stroke it fires on press.
    ks = KeyStroke.getKeyStroke(
    		ke.getKeyCode(),
    		ke.getModifiers(),
    		curKS == null ? false : curKS.isOnKeyRelease()
    );
		
    mapping.put(kmr.actionName, ks);
    rebuildRows();
    this.fireTableDataChanged();
  }
  
 
	public final void saveMapping() {
		ActionManager am;
    am = ActionManager.getInstance();
    // The model's own mapping object becomes ActionManager's mapping, so edits made before the
    // next reloadMappings also change ActionManager's copy.
    am.keyMapping = mapping;
    ComponentInputMap im = am.createInputMap(mapping);
    am.installInputMap(im);
  }

}
