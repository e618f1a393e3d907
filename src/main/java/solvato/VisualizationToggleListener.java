/*
 * Mirrors the panel's visual check box into the visualization-enabled preference. It only stores
 * the flag and does not apply the selected visual.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class VisualizationToggleListener implements ItemListener
{
    private VideoMixPanel videoMixPanel = null;

    VisualizationToggleListener(VideoMixPanel parent)
    {
        videoMixPanel = parent;
    }

    @Override
	public final void itemStateChanged(final ItemEvent e)
    {
        videoMixPanel.preferences.setVisualizationEnabled(videoMixPanel.visualCheckBox.isSelected());
    }
}
