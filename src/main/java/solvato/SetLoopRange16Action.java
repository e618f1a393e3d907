package solvato;

import com.solvato.midi.MidiStroke;

/**
 * MIDI action to set the loop range to 16.
 */
final class SetLoopRange16Action extends MidiAction {
    /**
     * The parent object.
     */
    private AbstractConsoleController owner;

    /**
     * Instantiates a new SetLoopRange16Action
     * @param owner The parent object.
     */
    SetLoopRange16Action(AbstractConsoleController owner){
            this.owner = owner;
    }

    /**
     * Performs this action.
     * @param midiIn The incoming MIDI message.
     * @param value Current value.
     */
    @Override
    public final void actionPerformed(MidiStroke midiIn, int value) {
        // value is used as the panel index.
        LoopActivateButton button = owner.getSoundPlayerPanel(value).getLoopActivateButton();
            // When the button is selected at another size, k() runs once before and once after
            // switching to 16; otherwise only the final call runs.
            if (button.isSelected() && button.getLoopRange() != LoopRangeSize.LOOP_RANGE_16){
                    button.toggleLoop();
            }
            button.setLoopRange(LoopRangeSize.LOOP_RANGE_16);
            button.toggleLoop();
    }
}
