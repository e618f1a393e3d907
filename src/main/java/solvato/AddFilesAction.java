/*
 * Opens the file archive's add menu. Each click builds a new popup menu for the library's table
 * controller and shows it directly below the add button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddFilesAction implements ActionListener {

    private QuickSearchPanel owner;

    AddFilesAction(QuickSearchPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        AddButtonPopupMenu menu = new AddButtonPopupMenu(owner.library.getTableController());
        menu.showBelow(owner.addButton);
    }

}
