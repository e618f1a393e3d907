/*
 * Toggles the video mix widget's playback window through a static call each time its control
 * fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MixerActionListener implements ActionListener
{

    MixerActionListener()
    {}

    @Override
	public final void actionPerformed(final ActionEvent e)
    {
        VideoMixWidget.togglePlaybackWindow();
    }
}
