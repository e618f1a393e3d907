/*
 * Writes the FPS slider's value into the maximum FPS preference on every change event, including
 * each intermediate value while the knob is dragged.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class MaxFpsSliderListener implements ChangeListener
{
    private VideoMixPanel videoMixPanel = null;

    MaxFpsSliderListener(VideoMixPanel parent)
    {
        videoMixPanel = parent;
    }

    @Override
	public final void stateChanged(final ChangeEvent e)
    {
        videoMixPanel.preferences.setMaximumFPS(videoMixPanel.fpsSlider.getValue());
    }
}
