/*
 * Maps a popup menu item's action command to the matching edit call on its text component; undo
 * and redo do nothing here, since those items carry their own actions.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PopupMenuActionListener implements ActionListener {
    private UndoableTextComponent target;
    
    PopupMenuActionListener(UndoableTextComponent _target) {
        target = _target;
    }
    
    public final void actionPerformed(ActionEvent event) {
        String command = event.getActionCommand();
        if(command.equals("undo")) {
            // Ignore - handled by the menu item's action
        } else if(command.equals("redo")) {
            // Ignore - handled by the menu item's action
        } else if(command.equals("cut")) {
            target.cut();
        } else if(command.equals("copy")) {
            target.copy();
        } else if(command.equals("insert")) {
            target.paste();
        } else if(command.equals("delete")) {
            // Replacing the selection with an empty string deletes the selected text.
            target.replaceSelection("");
        } else if(command.equals("select_all")) {
            target.selectAll();
        }
    }
}
