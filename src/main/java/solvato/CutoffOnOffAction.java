package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Switches the cutoff filter of the player's channel on or off.
 */
final class CutoffOnOffAction extends MidiAction {
    private AbstractConsoleController owner;

    CutoffOnOffAction(AbstractConsoleController owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(MidiStroke midiIn, int value) {
        // Presses only; value is the player number.
        if (midiIn.getData2() >= owner.data2PressedValue) {
            if (value == 1) {
                MixerContext.getInstance().getChannelMixer().getCutoffToggle().doClick();
            } else {
                MixerContext.getInstance().getChannelMixer2().getCutoffToggle().doClick();
            }
        }
    }
}
