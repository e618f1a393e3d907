/*
 * A checkbox list whose rows come live from the shared playlist manager through SourceListModel
 * and are drawn by a checkbox renderer. Callers read the checked rows back as ItemData objects.
 */
package solvato;

import com.jidesoft.swing.CheckBoxList;

import java.util.ArrayList;

public final class CheckedItemList extends CheckBoxList {

    private CheckBoxCellRenderer renderer;
    
    public CheckedItemList() {
        this.setModel(new SourceListModel());
        renderer = new CheckBoxCellRenderer(this);
        this.setCellRenderer(renderer);
        // With this off, a click anywhere on a row toggles its checkbox, not only a click on the
        // box itself.
        this.setClickInCheckBoxOnly(false);
    }
    
    /**
     * Copies the checked values into a new list sized to match and casts each one to ItemData.
     */
    public final ArrayList getCheckedValues() {
        Object[] checked = this.getCheckBoxListSelectedValues();
        ArrayList<ItemData> list = new ArrayList<ItemData>(checked.length);
        for (Object o : checked) {
            list.add((ItemData)o);
        }
        return list;
    }
    
    public final ItemData getItemAt(int i){
        return (ItemData) this.getModel().getElementAt(i);
    }
}
