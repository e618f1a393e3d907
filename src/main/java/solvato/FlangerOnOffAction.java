package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Switches the flanger of the player's channel on or off.
 */
final class FlangerOnOffAction extends MidiAction {
    private AbstractConsoleController owner;

    FlangerOnOffAction(AbstractConsoleController owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(MidiStroke midiIn, int value) {
        // Presses only; value is the player number.
        if (midiIn.getData2() >= owner.data2PressedValue) {
            if (value == 1) {
                MixerContext.getInstance().getChannelMixer().getFlangerToggle().doClick();
            } else {
                MixerContext.getInstance().getChannelMixer2().getFlangerToggle().doClick();
            }
        }
    }
}
