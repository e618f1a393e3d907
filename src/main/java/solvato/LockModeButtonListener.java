/*
 * Turns the state of two mode radio buttons into the video mix panel's lock mode: 1 for the first
 * button, 2 for the second, 0 when neither is selected.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LockModeButtonListener implements ActionListener
{
    private VideoMixPanel       videoMixPanel   = null;
    private MidiRadioButton     secondModeButton   = null, firstModeButton = null;

    LockModeButtonListener(VideoMixPanel parent, MidiRadioButton firstModeButton, MidiRadioButton secondModeButton)
    {
        this.videoMixPanel = parent;
        this.firstModeButton = firstModeButton;
        this.secondModeButton = secondModeButton;
    }

    @Override
	public final void actionPerformed(ActionEvent e)
    {
        // The first button is tested first, so if both were selected the mode would be 1.
        if (firstModeButton.isSelected())
        {
            videoMixPanel.preferences.setLockMode(1);
        }
        else if (secondModeButton.isSelected())
        {
            videoMixPanel.preferences.setLockMode(2);
        }
        else
        {
            videoMixPanel.preferences.setLockMode(0);
        }
    }
};
