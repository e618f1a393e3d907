/*
 * On a right mouse press, hides the playback window and deselects the shared preview model. Other
 * buttons are ignored.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class RightClickDeselectListener extends MouseAdapter
{
    /**
     * Mouse event handler.
     */
    @Override
	public final void mousePressed(MouseEvent e)
    {
        if (SwingUtilities.isRightMouseButton(e))
        {
            PlaybackController.getInstance().setWindowVisible(false);
            VideoMixWidget.previewModel.setSelected(false);
        }
    }
}
