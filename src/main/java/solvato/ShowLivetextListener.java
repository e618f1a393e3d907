/*
 * Stores whether the live text is shown, and pushes the current text to the mixer's status text or
 * clears it.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowLivetextListener implements ActionListener
{
    private LivetextPanel panel = null;

    ShowLivetextListener(LivetextPanel panel)
    {
        this.panel = panel;
    }

    @Override
	public final void actionPerformed(final ActionEvent e)
    {
        panel.preferences.setShowLivetext(panel.showCheckBox.isSelected());
        // Switching off sends an empty status text. Switching on sends the area's text as it is,
        // without trimming.
        VideoMixer.getInstance().setStatusText(panel.showCheckBox.isSelected() ? panel.textArea.getText() : "");
    }
}
