/*
 * Reloads the visual list of the owning video mix panel each time its control fires, through the
 * panel's static helper.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener implements ActionListener
{
    private VideoMixPanel videoMixPanel = null;

    RefreshActionListener(VideoMixPanel parent)
    {
        videoMixPanel = parent;
    }

    @Override
	public final void actionPerformed(final ActionEvent e)
    {
        VideoMixPanel.reloadVisuals(videoMixPanel);
    }
}
