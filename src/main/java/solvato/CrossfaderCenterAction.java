package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Moves the crossfader to the center.
 */
final class CrossfaderCenterAction extends MidiAction {
    private AbstractConsoleController owner;

    CrossfaderCenterAction(AbstractConsoleController owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(MidiStroke midiIn, int value) {
        // Presses only; value is the player number.
        if (midiIn.getData2() >= owner.data2PressedValue) {
            MixerContext.getInstance().getMixer().getCrossfader().centerCrossfader();
        }
    }
}
