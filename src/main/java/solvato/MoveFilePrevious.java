package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Move file previous controller.
 *
 */
final class MoveFilePrevious extends MidiAction {

  /** Console controller. */
  private AbstractConsoleController owner;
  
  /**
   * Constructor.
   * @param root Console controller.
   */
  MoveFilePrevious(AbstractConsoleController root) {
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
    // Only presses move anything; releases are ignored.
    if (data2 >= this.owner.data2PressedValue) {
      // While locked, the selection moves up instead of the file.
      if (owner.moveFileLocked) {
        owner.selectPreviousRow();
      } else {
        owner.moveSelectedFileInPlaylist(true);
      }
    }
  }
}
