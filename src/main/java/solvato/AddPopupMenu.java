/*
 * Builds the Add button's popup menu from a skin path and routes each item click, by component
 * name, to a FileArchivePanel action. When the owning button is pro-only, the intelligent-group
 * and CD items get the pro message appended and are disabled. applyDefaultState and
 * applyRestrictedState switch item availability through setItemEnabled, which looks items up by
 * name through Translator.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * popup menu for the Add button in the main views
 *
 */
final class AddPopupMenu extends BaseMenu implements ActionListener {
    
    /**
     * Owning button; its proOnly flag is read both in the constructor and in applyDefaultState.
     */
    HeaderAddButton owner;
    
    /**
     * @param owner
     */
    public AddPopupMenu(HeaderAddButton owner) {
        super();
        this.owner = owner;
        
        TextLookup cx = TextLookup.getInstance();
        // The menu is passed both as the container to fill from the skin path and as the
        // ActionListener argument, which ties the items' names to the dispatch in actionPerformed.
        cx.skinMenu("filearchive/tree/popupmenu[@id='add_button']", this, this);
        
        // Each item lookup is null-checked before its label is changed, while setItemEnabled is
        // called for the item regardless.
        if (owner.proOnly) {
            JMenuItem item = null;
            if ((item = Translator.getInstance().findMenuItem(this, "new_intelligent_group")) != null) {
                item.setText(item.getText() + HeaderAddButton.proMessage);
            }
            
            setItemEnabled("new_intelligent_group", false);

            if ((item = Translator.getInstance().findMenuItem(this, "add_cd")) != null) {
                item.setText(item.getText() + HeaderAddButton.proMessage);
            }
            setItemEnabled("add_cd", false);
        }
    }

    
    /**
     * Respond to menu item selection events
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        Component comp = (Component) e.getSource();
        String name = comp.getName();
        
        // The menu is hidden before dispatch, so it closes even when the name matches no branch.
        setVisible(false);
        
        if ("add_files".equals(name)) {
            FileArchivePanel.getInstance().runBackgroundImport();
        } else if ("add_itunes_playlists".equals(name)) {
            FileArchivePanel.getInstance().createNewGroup(true);
        } else if ("add_m3u_playlists".equals(name)) {
            FileArchivePanel.getInstance().runFileSortTask(true);
        } else if ("add_cd".equals(name)) {
            FileArchivePanel.getInstance().reloadTable();
        } else if ("add_dir".equals(name)) {
            FileArchivePanel.getInstance().importFiles();
        } else if (name.equals("new_group")) {
            FileArchivePanel.getInstance().createSubgroupFromSelected();
        } else if (name.equals("new_intelligent_group")) {
            FileArchivePanel.getInstance();
            FileArchivePanel.showNewGroupDialog();
        }
    }

    /**
     * add_files and add_cd stay disabled, playlist and directory imports are enabled, and the
     * intelligent group follows the owner's pro flag.
     */
    final void applyDefaultState() {
        setItemEnabled("add_files", false);
        setItemEnabled("add_itunes_playlists", true);
        setItemEnabled("add_m3u_playlists", true);
        setItemEnabled("add_dir", true);
        setItemEnabled("add_cd", false);
        setItemEnabled("new_intelligent_group", !owner.proOnly);
    }
    /**
     * Disables all six items that applyDefaultState sets; new_group is touched by neither method.
     */
    final void applyRestrictedState() {
        setItemEnabled("add_files", false);
        setItemEnabled("add_itunes_playlists", false);
        setItemEnabled("add_m3u_playlists", false);
        setItemEnabled("add_dir", false);
        setItemEnabled("add_cd", false);
        setItemEnabled("new_intelligent_group", false);
    }
    
    /**
     * @param name
     * @param enabled
     */
    final void setItemEnabled(String name, boolean enabled) {
        // Lookup is by component name, the same name actionPerformed matches on.
        Translator.getInstance().setMenuItemEnabled(this, name, enabled);
    }
    
}
