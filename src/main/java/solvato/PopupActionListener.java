/*
 * Opens the sample player's popup menu when the anchor fires an action, placing the menu at the
 * anchor's x and y and passing the owning panel to show.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PopupActionListener implements ActionListener
{

    private SamplePlayerPanel owner;
    private PopupAnchor component;

    PopupActionListener(final SamplePlayerPanel owner, final PopupAnchor component)
    {
        this.owner = owner;
        this.component = component;
    }

    @Override
    public final void actionPerformed(final ActionEvent event)
    {
        PopupMenus.getMenu(this.owner).show(this.component, this.component.getX(), this.component.getY(), this.owner);
    }
}
