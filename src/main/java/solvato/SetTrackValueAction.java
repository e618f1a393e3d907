package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * MIDI action that passes the incoming value to a sound player panel.
 */
final class SetTrackValueAction extends MidiAction {
    /**
     * The parent instance.
     */
    final AbstractConsoleController owner;

    /**
     * Instantiates a new track value action.
     * @param owner The parent object.
     */
    SetTrackValueAction(AbstractConsoleController owner) {
        this.owner = owner;
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed(MidiStroke midiIn, int value) {
            // The stroke is handed to the event thread unchanged. value is the panel index, and
            // every message is passed on, press or release.
            javax.swing.SwingUtilities.invokeLater(new SetTrackValueTask(this, value, midiIn));
    }
}
