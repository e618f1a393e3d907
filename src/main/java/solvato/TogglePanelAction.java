package solvato;

import com.solvato.midi.MidiStroke;

/**
 * MIDI action to toggle the panel.
 */
final class TogglePanelAction extends MidiAction {
    /**
     * The parent object.
     */
    private AbstractConsoleController owner;

    /**
     * Instantiates a new TogglePanelAction
     * @param owner The parent object.
     */
    TogglePanelAction(AbstractConsoleController owner){
        this.owner = owner;
    }

    /**
     * Performs this action.
     * @param midiIn The incoming MIDI message.
     * @param value Current value.
     */
    @Override
    public final void actionPerformed(MidiStroke midiIn, int value) {
        // Only values at or above the pressed value trigger, so a button's release does not fire a
        // second time.
        if (midiIn.getData2() >= owner.data2PressedValue) {
            MixerContext.getInstance().getMainPanel().showNextPanel();
        }
    }
}
