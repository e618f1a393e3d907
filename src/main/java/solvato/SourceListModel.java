/*
 * A list model that reads its size and each element from the shared playlist manager's item list
 * on every call, keeping no copy of its own.
 */
package solvato;

import javax.swing.AbstractListModel;

public final class SourceListModel extends AbstractListModel {
    public final int getSize(){
        return  PlaylistManager.getInstance().getItems().size();
    }
    
    public final Object getElementAt(int i){
        return  PlaylistManager.getInstance().getItems().get(i);
    }
}
