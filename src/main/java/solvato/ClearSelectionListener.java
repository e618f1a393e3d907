/*
 * Forwards each action to the video mix widget's onPopupRequested, passing null instead of an
 * item.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearSelectionListener implements ActionListener
{
    private VideoMixWidget widget = null;

    ClearSelectionListener(VideoMixWidget widget)
    {
        this.widget = widget;
    }

    @Override
	public final void actionPerformed(final ActionEvent e)
    {
        widget.onPopupRequested(null);
    }
}
