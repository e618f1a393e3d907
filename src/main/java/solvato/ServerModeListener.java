package solvato;

/**
 * Switching to server mode shows the archive location or the server address, as switching to
 * client mode does.
 */
final class ServerModeListener extends ClientModeListener
{
  ServerModeListener(PreferencesPanel panel)
  {
    super(panel);
  }
}
