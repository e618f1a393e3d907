package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Sound Player Action 0.
 *
 */
final class SoundPlayerAction0 extends MidiAction {

  /** Console controller. */
  private AbstractConsoleController owner;
  
  /**
   * Constructor.
   * @param root Console controller.
   */
  SoundPlayerAction0(AbstractConsoleController root) {
    this.owner = root;
  }

  /**
   * Runs sound player action 0 for the given command.
   * @param stroke Stroke.
   * @param command Command.
   */
  @Override
  public final void actionPerformed(MidiStroke stroke, int command) {
    // The command picks the player and 0 picks the chain entry. It runs for any data2.
    owner.actionSoundPlayerChain(command, 0);
  }
}
