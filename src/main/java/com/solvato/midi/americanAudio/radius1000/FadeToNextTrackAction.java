/*
 * Clicks the mixer's next song button when the action fires, by queuing FadeToNextTrackRunnable on
 * the Swing event dispatch thread.
 */
package com.solvato.midi.americanAudio.radius1000;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class FadeToNextTrackAction
extends AbstractAction {
    final ActionMap_AmericanAudio_Radius1000 actionMap;

    FadeToNextTrackAction(ActionMap_AmericanAudio_Radius1000 actionMap) {
        this.actionMap = actionMap;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // The event is not read, so every firing queues one click.
        SwingUtilities.invokeLater(new FadeToNextTrackRunnable(this));
    }
}
