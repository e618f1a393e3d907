/*
 * Mirrors the panel's blurb check box into the blurb-enabled preference on each item state change.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class BlurToggleListener implements ItemListener
{
    private VideoMixPanel videoMixPanel = null;

    BlurToggleListener(VideoMixPanel parent)
    {
        videoMixPanel = parent;
    }

    @Override
	public final void itemStateChanged(final ItemEvent e)
    {
        videoMixPanel.preferences.setBlurbEnabled(videoMixPanel.blurbCheckBox.isSelected());
        // Only switching on applies the blurb currently chosen in the combo; switching off just
        // stores the flag.
        if (videoMixPanel.blurbCheckBox.isSelected())
        {
            VideoMixPanel.applySelectedBlurb(videoMixPanel);
        }
    }
}
