/*
 * Applies a visual when the panel's visual combo selects one, but only while visualization is
 * switched on.
 */
package solvato;

import com.solvato.widgets.video.visualization.Visual;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class VisualSelectionListener implements ItemListener
{
    private VideoMixPanel videoMixPanel = null;

    VisualSelectionListener(VideoMixPanel parent)
    {
        videoMixPanel = parent;
    }

    @Override
	public final void itemStateChanged(final ItemEvent e)
    {
        // This skips the DESELECTED event for the old item, non-Visual entries, and any choice
        // made while the visual check box is off.
        if ((e.getStateChange() == ItemEvent.SELECTED) && videoMixPanel.visualCombo.getSelectedItem() instanceof Visual
                && videoMixPanel.visualCheckBox.isSelected())
        {
            VideoMixPanel.applySelectedVisual(videoMixPanel);
        }

    }
}
