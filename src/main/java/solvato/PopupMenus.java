/*
 * Builds the sample player's popup menu with a load item and a save item, each calling back into
 * the SamplePlayerPanel held in owner. getMenu creates the menu and sets owner, and show sets
 * owner again before each display, so the items act on the panel that last opened it.
 */
package solvato;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The sample player's popup menu: load and save sample banks.
 */
final class PopupMenus extends JPopupMenu
{
    private SamplePlayerPanel owner;

    /**
     * Private, so menus come from getMenu; owner stays null until getMenu assigns it.
     */
    private PopupMenus()
    {
        JMenuItem load = new JMenuItem("Load sample bank...");
        load.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                // owner is read when the item is clicked, not when the item is built, so it
                // follows the latest show call.
                owner.chooseSampleBank();
            }
        });
        add(load);
        JMenuItem save = new JMenuItem("Save sample bank...");
        save.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                owner.saveSampleBank();
            }
        });
        add(save);
    }

    static PopupMenus getMenu(final SamplePlayerPanel owner)
    {
        final PopupMenus menu = new PopupMenus();
        menu.owner = owner;
        return menu;
    }

    /**
     * Shows the menu below the invoker, acting on the given sample player.
     */
    final void show(final Component invoker, final int x, final int y, final SamplePlayerPanel owner)
    {
        // Rebinding before showing lets one menu instance serve several panels.
        this.owner = owner;
        // Opens at the invoker's left edge, directly under it: y is the invoker's height in its
        // own coordinates.
        show(invoker, 0, invoker.getHeight());
    }
}
