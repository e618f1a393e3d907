/*
 * Makes the video mixer re-read its lock mode on every item state change.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class LockModeListener implements ItemListener
{
    @Override
    public final void itemStateChanged(final ItemEvent e)
    {
        VideoMixer.getInstance().updateLockMode();
    }
}
