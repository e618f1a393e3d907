/*
 * Stores the live text alignment picked with a group of three toggle buttons. One listener is
 * shared by all three buttons, but it holds only the top and bottom ones. The middle button counts
 * as selected when neither of those two is selected.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToggleButton;

final class AlignmentListener implements ActionListener
{
    private LivetextPanel panel = null;
    private IconToggleButton topButton = null;
    private JToggleButton bottomButton = null;

    AlignmentListener(LivetextPanel panel, IconToggleButton top, JToggleButton bottom)
    {
        this.panel = panel;
        this.topButton = top;
        this.bottomButton = bottom;
    }

    @Override
	public final void actionPerformed(final ActionEvent e)
    {
        // The listener reads the selection state, not the event source: top writes 1, bottom
        // writes 3, and anything else (normally middle) writes 0.
        if (topButton.isSelected())
        {
            panel.preferences.setLivetextAlignment(1);
        }
        else if (bottomButton.isSelected())
        {
            panel.preferences.setLivetextAlignment(3);
        }
        else
        {
            panel.preferences.setLivetextAlignment(0);
        }
    }
}
