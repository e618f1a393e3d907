package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Wheel row step controller.
 *
 */
final class WheelRowStep extends MidiAction {

  /** Console controller. */
  private AbstractConsoleController owner;
  
  /**
   * Constructor.
   * @param root Console controller.
   */
  WheelRowStep(AbstractConsoleController root) {
    this.owner = root;
  }

  /**
   * Select next/previous row action.
   * @param stroke Stroke.
   * @param command Command.
   */
  @Override
  public final void actionPerformed(MidiStroke stroke, int command) {
    int data2 = stroke.getData2();
    // Turns above the center value select the next row; the center or below selects the previous
    // row.
    if (data2 > owner.data2CenterValue) {
      // data2 is forced to the max value, so the forwarded stroke always carries a full value.
      stroke.setData2(owner.data2MaxValue);
      ((MidiAction) this.owner.actionMap.get(
          ActionNames.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT)).actionPerformed(
          stroke, command);
    } else {
      stroke.setData2(owner.data2MaxValue);
      ((MidiAction) this.owner.actionMap.get(
          ActionNames.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT)).actionPerformed(
          stroke, command);
    }
  }
}
