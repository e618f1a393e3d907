package solvato;

import com.solvato.midi.MidiStroke;
import com.solvato.preferences.SystemPreferences;

/**
 * Set the entertain volume.
 *
 */
final class SetEntertainVolume extends MidiAction {

    /** Console controller. */
    private AbstractConsoleController owner;

    /**
     * Constructor.
     * @param root Console controller.
     */
    SetEntertainVolume(AbstractConsoleController root) {
        this.owner = root;
    }

    /**
     * Set volume in video.
     * @param stroke Stroke.
     * @param command Command.
     */
  @Override
  public final void actionPerformed(MidiStroke stroke, int command) {

      // The fader is set only in this edition; otherwise the stroke is ignored.
      if(SystemPreferences.getInstance().isSolvaToProEntertain()) {

            WidgetRegistry registry = WidgetRegistry.getInstance();
            VideoMixWidget videoMixer = registry.videoMixWidget;
            VideoCrossfader volumeSlider = videoMixer.getToolbar();
            // Uses the same scaling as the master volume: data2 * maximum / data2MaxValue, with
            // integer division.
            volumeSlider.setFaderValue(stroke.getData2() *
                    volumeSlider.getMaximum() / this.owner.data2MaxValue, false);
      }

  }
}
