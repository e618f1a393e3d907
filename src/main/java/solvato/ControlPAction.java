package solvato;

import com.solvato.midi.MidiStroke;

/**
 * MIDI action that triggers showPreviousPanel() on the main panel.
 */
final class ControlPAction extends MidiAction {
    /**
     * The parent object.
     */
    private AbstractConsoleController owner;

    /**
     * Instantiates a new ControlPAction
     * @param owner The parent object.
     */
    ControlPAction(AbstractConsoleController owner){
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
                    MainPanel.getInstance().showPreviousPanel();
            }

    }
}
