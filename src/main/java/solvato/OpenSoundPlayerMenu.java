package solvato;

import com.solvato.midi.MidiStroke;

/**
 * Open the Sound Player Menu.
 *
 */
final class OpenSoundPlayerMenu extends MidiAction {

  /**
   * Constructor.
   * @param root Console controller.
   */
  OpenSoundPlayerMenu(AbstractConsoleController root) {}

  /**
   * Opens the Sound Player Menu.
   * @param stroke Stroke.
   * @param command Command.
   */
  @Override
  public final void actionPerformed(MidiStroke stroke, int command) {
    // The command is used as the deck index.
    PlayerComponent soundPlayer = AppContext.getInstance().getDeck(command).getPlaylistPanel().getTracksModeButton();
    soundPlayer.doClick();
  }
}
