package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Change focus on press.
 *
 */
final class ChangeFocusOnPress extends MidiAction {

  /** Console controller. */
  private AbstractConsoleController owner;
  
  /**
   * Constructor.
   * @param root Controller.
   */
  ChangeFocusOnPress(AbstractConsoleController root) {
    this.owner = root;
  }

  /**
   * Executes data2-dependent action.
   * @param stroke Stroke.
   * @param command Command.
   */
  @Override
  public final void actionPerformed(MidiStroke stroke, int command) {
    int data2 = stroke.getData2();
    // Only presses (data2 at or above the pressed value) act; releases are ignored.
    if (data2 >= owner.data2PressedValue) {
      // data2 is rewritten to 0 before forwarding. The caller's stroke is changed as well.
      stroke.setMidiValues(stroke.getShortMessage().getChannel(), stroke.getComand(), 
          stroke.getData1(), 0);
      MidiAction action;
      if ((action = (MidiAction) this.owner.getActionMap().get(
           ActionNames.ACTION_CHANGE_FOCUS)) != null) {
        action.actionPerformed(stroke, command);
      }
    }
  }
}
