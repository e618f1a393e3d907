/*
 * Copies one check box's selection into the auto-mixing preference on every item state change. The
 * event itself is ignored and the box is read directly, so select and deselect are handled alike.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class AutoMixingToggleListener implements ItemListener
{
    private VideoMixPanel videoMixPanel = null;
    private CheckBox      checkBox      = null;

    AutoMixingToggleListener(VideoMixPanel parent, CheckBox checkBox)
    {
        this.videoMixPanel = parent;
        this.checkBox = checkBox;
    }

    @Override
	public final void itemStateChanged(final ItemEvent e)
    {
        videoMixPanel.preferences.setAutoMixing(checkBox.isSelected());
    }
}
