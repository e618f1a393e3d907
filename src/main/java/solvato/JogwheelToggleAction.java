package solvato;

import com.solvato.midi.MidiStroke;

/**
 * MIDI action to enable/disable the jogwheels.
 */
final class JogwheelToggleAction extends MidiAction {
    /**
     * The parent object.
     */
    private AbstractConsoleController owner;

    /**
     * Instantiates a new JogwheelToggleAction
     * @param owner The parent object.
     */
    JogwheelToggleAction(AbstractConsoleController owner){
        this.owner = owner;
    }

    /**
     * Performs this action.
     * @param midiIn The incoming MIDI message.
     * @param value Current value.
     */
    @Override
        public void actionPerformed(MidiStroke midiIn, int value) {
            // Only values above the center value toggle, so a value at or below center leaves the
            // state alone.
            if (midiIn.getData2() > owner.data2CenterValue){
                owner.jogwheelEnable = !owner.jogwheelEnable;
                // Both deck outputs are sent the same new state, keeping them in step with the
                // single flag.
                owner.sendMidiOut(owner.mo_p1_jogwheelEnable, owner.jogwheelEnable);
                owner.sendMidiOut(owner.mo_p2_jogwheelEnable, owner.jogwheelEnable);
            }
        }
}
