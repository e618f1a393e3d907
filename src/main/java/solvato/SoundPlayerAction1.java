package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Sound Player Action 1.
 *
 */
final class SoundPlayerAction1 extends MidiAction {

  /** Console controller. */
  private AbstractConsoleController owner;
  
  /**
   * Constructor.
   * @param root Console controller.
   */
  SoundPlayerAction1(AbstractConsoleController root) {
    this.owner = root;
  }

  /**
   * Runs sound player action 1 for the given command.
   * @param stroke Stroke.
   * @param command Command.
   */
  @Override
  public final void actionPerformed(MidiStroke stroke, int command) {
    // The command picks the player and 1 picks the chain entry. It runs for any data2.
    owner.actionSoundPlayerChain(command, 1);
  }
}
