package solvato;

import com.solvato.midi.MidiStroke;

/**
 * MIDI action to toggle the flag.
 */
final class ToggleFlagAction extends MidiAction {
    /**
     * The parent object.
     */
    private AbstractConsoleController owner;

    /**
     * Instantiates a new ToggleFlagAction
     * @param owner The parent object.
     */
    ToggleFlagAction(AbstractConsoleController owner){
        this.owner = owner;
    }

    /**
     * Performs this action.
     * @param midiIn The incoming MIDI message.
     * @param value Current value.
     */
    @Override
    public final void actionPerformed(MidiStroke midiIn, int value) {
        // Only press values act. The box is flipped from its current state, so each press inverts
        // it and releases are ignored.
        if (midiIn.getData2() >= owner.data2PressedValue) {
                final FlagCheckBox box = MainPanel.getInstance().getFlagBox();
                box.setSelected(!box.isSelected());
            }
    }
}
