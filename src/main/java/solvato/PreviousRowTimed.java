package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Previous Row Timed action.
 *
 */
final class PreviousRowTimed extends MidiAction {

    /** Console controller. */
    private AbstractConsoleController owner;

    /**
     * Constructor.
     * @param root Console controller.
     */
    PreviousRowTimed(AbstractConsoleController root) {
        this.owner = root;
    }

    /**
     * Move selected file in playlist.
     * @param stroke Stroke.
     * @param command Command.
     */
  @Override
  public final void actionPerformed(MidiStroke stroke, int command) {
    int data2 = stroke.getData2();
    // While locked, holding the control runs the repeat timer and releasing stops it. The start
    // and stop checks keep repeats from piling up.
    if (owner.moveFileLocked) {
      // Without a timer the stroke is ignored.
      if (owner.selectPreviousRowTimer[0] == null) {
        return;
      }
      if (data2 >= owner.data2PressedValue) {
        if (!owner.selectPreviousRowTimer[0].isRunning()) {
          owner.selectPreviousRowTimer[0].start();
        }
      } else if (owner.selectPreviousRowTimer[0].isRunning()) {
        owner.selectPreviousRowTimer[0].stop();
      }
    } else {
      // While unlocked, each press moves the file once; the release is ignored.
      if (data2 >= owner.data2PressedValue) {
        owner.moveSelectedFileInPlaylist(true);
      }
    }
  }
}
