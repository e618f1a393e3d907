package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Set the  master volume.
 *
 */
final class SetMasterVolume extends MidiAction {

    /** Console controller. */
    private AbstractConsoleController owner;

    /**
     * Constructor.
     * @param root Console controller.
     */
    SetMasterVolume(AbstractConsoleController root) {
        this.owner = root;
    }

    /**
     * Set master volume.
     * @param stroke Stroke.
     * @param command Command.
     */
  @Override
  public final void actionPerformed(MidiStroke stroke, int command) {
    BaseFader volumeSlider = MixerPanelSwitcher.getInstance().getVolumeSlider();
    // Scales data2 to the slider range. Multiplying before the integer division keeps precision:
    // 64 * 100 / 127 = 50.
    volumeSlider.setSliderValue(stroke.getData2() * volumeSlider.getMaximum() / this.owner.data2MaxValue, false);
  }
}
