package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Sound Player Action 4.
 *
 */
final class SoundPlayerAction4 extends MidiAction {

  /** Console controller. */
  private AbstractConsoleController owner;
  
  /**
   * Constructor.
   * @param root Console controller.
   */
  SoundPlayerAction4(AbstractConsoleController root) {
    this.owner = root;
  }

  /**
   * Runs sound player action 4 for the given command.
   * @param stroke Stroke.
   * @param command Command.
   */
  @Override
  public final void actionPerformed(MidiStroke stroke, int command) {
    // The command picks the player and 4 picks the chain entry. It runs for any data2.
    owner.actionSoundPlayerChain(command, 4);
  }
}
