package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Switches the high band kill of the player's channel.
 */
final class EqHighKillAction extends MidiAction {
    private AbstractConsoleController owner;

    EqHighKillAction(AbstractConsoleController owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(MidiStroke midiIn, int value) {
        // Presses only; value is the player number.
        if (midiIn.getData2() >= owner.data2PressedValue) {
            if (value == 1) {
                MixerContext.getInstance().getChannelMixer().getEqHighKill().doClick();
            } else {
                MixerContext.getInstance().getChannelMixer2().getEqHighKill().doClick();
            }
        }
    }
}
