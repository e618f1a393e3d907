package solvato;

import com.solvato.midi.MidiStroke;

/**
 * MIDI action to cycle the mode of the main fading panel.
 */
final class TransportToggleAction extends MidiAction {

    /**
     * Instantiates a new TransportToggleAction
     * @param controller The parent object.
     */
    TransportToggleAction(AbstractConsoleController controller){}

    /**
     * Performs this action.
     * @param midiIn The incoming MIDI message.
     * @param value Current value.
     */
    @Override
        public final void actionPerformed(MidiStroke midiIn, int value) {
                // Every message cycles the mode once, so a button that sends both a press and a
                // release steps it twice.
                FadingPanel.getMainInstance().cycleMode();
        }
}
