package solvato;

import com.solvato.midi.MidiStroke;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Base of the actions bound to MIDI input. The MIDI receiver calls
 * {@link #actionPerformed(MidiStroke, int)} with the incoming stroke and the player number of the
 * matched mapping; actions written against plain events get the stroke as their event.
 */
public abstract class MidiAction extends AbstractAction {

    public void actionPerformed(MidiStroke stroke, int playerId) {
        actionPerformed((ActionEvent) stroke);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }
}
