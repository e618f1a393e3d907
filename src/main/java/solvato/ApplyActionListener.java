/*
 * Reloads the blurb list of the owning video mix panel each time its control fires, by passing the
 * panel to the static reload helper.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ApplyActionListener implements ActionListener
{
    private VideoMixPanel videoMixPanel = null;

    ApplyActionListener(VideoMixPanel parent)
    {
        videoMixPanel = parent;
    }

    @Override
	public final void actionPerformed(final ActionEvent e)
    {
        VideoMixPanel.reloadBlurbs(videoMixPanel);
    }
}
