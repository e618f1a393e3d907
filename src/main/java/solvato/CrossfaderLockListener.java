/*
 * Locks or unlocks the crossfader from an unlock check box and keeps the auto-mix check box in
 * step with it.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class CrossfaderLockListener implements ItemListener
{
    private VideoMixPanel videoMixPanel = null;
    private CheckBox      unlockCheckBox = null, autoMixCheckBox = null;

    CrossfaderLockListener(VideoMixPanel parent, CheckBox unlockCheckBox, CheckBox autoMixCheckBox)
    {
        this.videoMixPanel = parent;
        this.unlockCheckBox = unlockCheckBox;
        this.autoMixCheckBox = autoMixCheckBox;
    }

    @Override
	public final void itemStateChanged(final ItemEvent e)
    {
        // The box means unlocked, so the stored lock flag is its negation.
        videoMixPanel.preferences.setCrossfaderLocked(!unlockCheckBox.isSelected());
        // Passes the stored auto-mixing flag back through its setter after the lock flag has
        // changed.
        videoMixPanel.preferences.setAutoMixing(videoMixPanel.preferences.isAutoMixing());
        // Auto-mixing can only be toggled while the crossfader is unlocked.
        autoMixCheckBox.setEnabled(!videoMixPanel.preferences.isCrossfaderLocked());
    }
}
