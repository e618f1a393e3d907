package solvato;

import com.solvato.midi.MidiStroke;

/**
 * MIDI action for the transport press, fired only at the exact pressed value.
 */
final class TransportPressAction extends MidiAction {
    /**
     * The parent object.
     */
    private AbstractConsoleController owner;

    /**
     * Instantiates a new TransportPressAction
     * @param owner The parent object.
     */
    TransportPressAction(AbstractConsoleController owner){
        this.owner = owner;
    }

    /**
     * Performs this action.
     * @param midiIn The incoming MIDI message.
     * @param value Current value.
     */
    @Override
    public final void actionPerformed(MidiStroke midiIn, int value) {
        // Only an exact match fires. A value above the pressed value does nothing here, unlike the
        // >= checks in other actions.
        if (midiIn.getData2() == owner.data2PressedValue) {
            MixerContext.getInstance().getMasterSection().getTalkOverButton().doClick();
        }
    }

}
