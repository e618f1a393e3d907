package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Set move file locked.
 *
 */
final class SetMoveFileLocked extends MidiAction {

  /** Console controller. */
  private AbstractConsoleController owner;
  
  /**
   * Constructor.
   * @param root Console controller.
   */
  SetMoveFileLocked(AbstractConsoleController root) {
    this.owner = root;
  }

  /**
   * Set move file locked action.
   * @param stroke Stroke.
   * @param command Command.
   */
  @Override
  public final void actionPerformed(MidiStroke stroke, int command) {
    // The file stays locked unless data2 reaches the max value. Only a full value unlocks it.
    owner.moveFileLocked = (stroke.getData2() < owner.data2MaxValue);   
  }
}
