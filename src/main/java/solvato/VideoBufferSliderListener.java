/*
 * Stores the maximum video buffer from the memory slider once dragging ends. When the value really
 * changed, it starts a preferences flush on a new thread.
 */
package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class VideoBufferSliderListener implements ChangeListener
{
    private VideoMixPanel videoMixPanel = null;

    VideoBufferSliderListener(VideoMixPanel parent)
    {
        videoMixPanel = parent;
    }

    @Override
	public final void stateChanged(final ChangeEvent e)
    {
        final JSlider source = (JSlider) e.getSource();
        // Intermediate values while the knob is dragged are skipped; only the final value is
        // handled.
        if (!source.getValueIsAdjusting())
        {
            // The comparison must run before the setter; otherwise the stored and slider values
            // would already be equal.
            final boolean refresh = videoMixPanel.preferences.getMaximumVideoBuffer() != videoMixPanel.memorySlider.getValue();
            videoMixPanel.preferences.setMaximumVideoBuffer(videoMixPanel.memorySlider.getValue());
            if (refresh)
            {
                // The flush runs on a new thread, off the event dispatch thread.
                new Thread(new BufferRefreshTask(this)).start();
            }
        }
    }
}
