/*
 * Clicks the given button on both right press and right release, so on a toggle model the state
 * flips while the right button is held and flips back on release.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class RightClickLockAdapter extends MouseAdapter
{
    private SkinnableButton button;

    RightClickLockAdapter(final SkinnableButton button)
    {
        this.button=button;
    }

    @Override
    public final void mousePressed(final MouseEvent e)
    {
        if(SwingUtilities.isRightMouseButton(e))
            button.doClick();
    }

    @Override
    public final void mouseReleased(final MouseEvent e)
    {
        if(SwingUtilities.isRightMouseButton(e))
            button.doClick();
    }
}
