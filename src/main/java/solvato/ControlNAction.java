package solvato;

import com.solvato.midi.MidiStroke;

/**
 * MIDI action that triggers showNextPanel() on the main panel.
 */
final class ControlNAction extends MidiAction {
    /**
     * The parent object.
     */
    private AbstractConsoleController owner;

    /**
     * Instantiates a new ControlNAction
     * @param owner The parent object.
     */
    ControlNAction(AbstractConsoleController owner){
        this.owner = owner;
    }

    /**
     * Performs this action.
     * @param midiIn The incoming MIDI message.
     * @param value Current value.
     */
    @Override
    public final void actionPerformed(MidiStroke midiIn, int value) {
        // Values at or above the pressed value count as a press; anything lower, such as a
        // release, is ignored.
        if (midiIn.getData2() >= owner.data2PressedValue) {
            MainPanel.getInstance().showNextPanel();
        }
    }
}
