package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

/**
 * Play on pressed.
 *
 */
final class PlayPanelPressed extends MidiAction {

  /** Console controller. */
  final AbstractConsoleController owner;

  /**
   * Constructor.
   * @param root Controller.
   */
  PlayPanelPressed(AbstractConsoleController root) {
    this.owner = root;
  }

  /**
   * Executes button-click action.
   * @param stroke Stroke.
   * @param command Command.
   */
  @Override
  public final void actionPerformed(MidiStroke stroke, int command) {
    // The lock blocks repeated play clicks until UnlockPlayPanel clears it.
    if (!owner.locked) {
      // The click runs on the Swing event thread. The command is used as the player panel index.
      SwingUtilities.invokeLater(new ClickPlayButton(this, command));
      owner.locked = true;
    }
  }
}
