/*
 * On click, opens the note block's popup menu directly above the anchor component.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NotesMenuListener implements ActionListener {
    private PopupAnchor menuParent;
    private NotesWidget notes;
  
    NotesMenuListener(NotesWidget parent, PopupAnchor menuParent) {
        this.notes = parent;
        this.menuParent = menuParent;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // A y offset of minus the menu's preferred height puts its bottom edge at the anchor's
        // top, so a 120 px menu is shown at y = -120.
        NotesPopupMenu.getPopupMenu(notes.noteBlockPanel).show(menuParent, 0,
                -NotesPopupMenu.getPopupMenu(notes.noteBlockPanel).getPreferredSize().height
        );
    }
}
