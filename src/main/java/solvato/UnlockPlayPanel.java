package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Unlock play panel.
 *
 */
final class UnlockPlayPanel extends MidiAction {

  /** Console controller. */
  final AbstractConsoleController owner;

  /**
   * Constructor.
   * @param root Console controller.
   */
  UnlockPlayPanel(AbstractConsoleController root) {
    this.owner = root;
  }

  /**
   * Clicks the Stop button.
   * @param stroke Stroke.
   * @param command Command.
   */
  @Override
  public final void actionPerformed(MidiStroke stroke, int command) {
    // Any stroke clicks stop, regardless of data2. The lock is cleared at once, so the next press
    // can play again.
    SwingUtilities.invokeLater(new ClickStopButton(this, command));
    owner.locked = false;
  }
}
