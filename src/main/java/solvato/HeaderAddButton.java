/*
 * Pressing the button opens an add menu on an anchor component, placed just above the button. The
 * menu's items are enabled according to the group selected in the archive's group tree. The basic
 * and lite editions keep the CD import and intelligent-group items off.
 */
package solvato;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * button for the header component to add a file/playlist/etc to the application
 *
 */
public final class HeaderAddButton extends PopupAnchor implements ActionListener {
    
    private JComponent anchor;//used for calculations of popup location
    static String proMessage = Translator.getInstance().getTranslation("setup/audio/message[@id='pro_basic_only']");
    /**
     * Read once per button from the edition; when true, it disables the CD and intelligent-group
     * items below.
     */
    boolean proOnly = FeatureFlags.isBasic() || FeatureFlags.isLite();
    
    
    /**
     * @param anchor
     */
    public HeaderAddButton(JComponent anchor) {
        super();
        this.anchor = anchor;
        // Skins the button now that the anchor is stored; updateUI does nothing while no skin is
        // set.
        this.updateUI();
        addActionListener(this);
    }



    @Override
    public final String getHelpText() {
        return null;
    }

    @Override
    public final String getTextKey() {
        return "button.filearchive.tree.add";
    }

    @Override
    public final void updateUI() {
        if (skin != null)
            skinItNew("general/jbutton[@id='add']");
    }


    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        AddPopupMenu menu = new AddPopupMenu(this);
        final MediaFolder sel = FileArchivePanel.getInstance().getGroupTree().getSelectedGroup();

        if (sel == null) {
            menu.applyDefaultState();
        } else {

            // enable the menu items according to the selected group
            if (sel.getParentKey() != null) {
                // Only direct children of ROOT are handled here; a deeper group leaves the menu as
                // AddPopupMenu built it.
                if (sel.getParentKey().equals(SystemGroup.ROOT.getId())) {
                    // Unsorted takes files, iTunes playlists and folders, but not M3U playlists or
                    // intelligent groups.
                    if (sel.getKey().equals(SystemGroup.UNSORTED.getId())) {
                        menu.setItemEnabled("add_files", true);
                        menu.setItemEnabled("add_itunes_playlists", true);
                        menu.setItemEnabled("add_m3u_playlists", false);
                        menu.setItemEnabled("add_dir", true);
                        menu.setItemEnabled("add_cd", !proOnly);
                        menu.setItemEnabled("new_intelligent_group", false);
                    } else if (sel.getKey().equals(SystemGroup.SEARCH_RESULTS.getId())) {
                        // Search results, play history and structured groups all get the
                        // restricted state.
                        menu.applyRestrictedState();
                    } else if (sel.getKey().equals(SystemGroup.PLAY_HISTORY.getId())) {
                        menu.applyRestrictedState();
                    } else if (sel.getKey().equals(SystemGroup.STRUCTURED.getId())) {
                        menu.applyRestrictedState();
                    } else {
                        // any other group below ROOT
                        menu.setItemEnabled("add_files", true);
                        menu.setItemEnabled("add_itunes_playlists", true);
                        menu.setItemEnabled("add_m3u_playlists", true);
                        menu.setItemEnabled("add_dir", true);
                        menu.setItemEnabled("add_cd", !proOnly);
                        menu.setItemEnabled("new_intelligent_group", !proOnly);
                    }

                }

            } else if (sel.getKey().equals(SystemGroup.ROOT.getId())){
                // A group without a parent key is either ROOT itself, which gets the default
                // state, or another top-level group, which gets the restricted state.
                menu.applyDefaultState();
            } else {
                // not ROOT
                menu.applyRestrictedState();
            }
        }
        
        // --- display popup menu above the 'add' button
        Point p = getLocationOnScreen();
        // Converts the button's screen position into anchor coordinates, because the menu is shown
        // on the anchor.
        SwingUtilities.convertPointFromScreen(p, anchor);
        // Subtracting the menu's preferred height puts its bottom edge at the button's top; with
        // the button at y 500 and a menu 120 high, the menu shows at y 380.
        menu.show(anchor, (int)p.getX(), ((int)p.getY()) -menu.getPreferredSize().height);
        return;
    }
    
}
