package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Switches the low band kill of the player's channel.
 */
final class EqLowKillAction extends MidiAction {
    private AbstractConsoleController owner;

    EqLowKillAction(AbstractConsoleController owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(MidiStroke midiIn, int value) {
        // Presses only; value is the player number.
        if (midiIn.getData2() >= owner.data2PressedValue) {
            if (value == 1) {
                MixerContext.getInstance().getChannelMixer().getEqLowKill().doClick();
            } else {
                MixerContext.getInstance().getChannelMixer2().getEqLowKill().doClick();
            }
        }
    }
}
