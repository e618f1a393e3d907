/*
 * Keeps the video tiling preference equal to the given check box. On every item state change, the
 * box's current selection is written through the panel's preferences.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class VideoTilingToggleListener implements ItemListener
{
    private VideoMixPanel videoMixPanel = null;
    private CheckBox      checkBox      = null;

    VideoTilingToggleListener(VideoMixPanel parent, CheckBox checkBox)
    {
        this.videoMixPanel = parent;
        this.checkBox = checkBox;
    }

    @Override
	public final void itemStateChanged(final ItemEvent e)
    {
        videoMixPanel.preferences.setVideoTilingEnabled(checkBox.isSelected());
    }
}
