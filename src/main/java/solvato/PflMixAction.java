package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.JSlider;

/**
 * Sets the pre-listen mix from a knob: the right prefade slider follows the knob, the left one
 * the opposite.
 */
final class PflMixAction extends MidiAction {
    private AbstractConsoleController owner;

    PflMixAction(AbstractConsoleController owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(MidiStroke midiIn, int value) {
        JSlider left = MixerContext.getInstance().getMixerChannel1().getPrefadeSlider();
        JSlider right = MixerContext.getInstance().getMixerChannel2().getPrefadeSlider();
        int max = right.getMaximum();
        int mix = midiIn.getData2() * max / owner.data2MaxValue;
        left.setValue(max - mix);
        right.setValue(mix);
    }
}
