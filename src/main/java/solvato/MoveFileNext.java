package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Move file next controller.
 *
 */
final class MoveFileNext extends MidiAction {

  /** Console controller. */
  private AbstractConsoleController owner;
  
  /**
   * Constructor.
   * @param root Console controller.
   */
  MoveFileNext(AbstractConsoleController root) {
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
      // While locked, the selection moves down instead of the file.
      if (owner.moveFileLocked) {
        owner.selectNextRow();
      } else {
        owner.moveSelectedFileInPlaylist(false);
      }
    }
  }
}
