/*
 * Applies a blurb as soon as the panel's blurb combo selects one.
 */
package solvato;

import com.solvato.widgets.video.blurb.Blurb;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class BlurbSelectionListener implements ItemListener
{
    private VideoMixPanel videoMixPanel = null;

    BlurbSelectionListener(VideoMixPanel parent)
    {
        videoMixPanel = parent;
    }

    @Override
	public final void itemStateChanged(final ItemEvent e)
    {
        // A combo also fires DESELECTED for the previous item, and the selected item need not be a
        // Blurb. Both cases are skipped, so the helper runs once per real blurb choice.
        if ((e.getStateChange() == ItemEvent.SELECTED) && videoMixPanel.blurbCombo.getSelectedItem() instanceof Blurb)
        {
            VideoMixPanel.applySelectedBlurb(videoMixPanel);
        }

    }
}
