package solvato;

/**
 * The command launcher of Windows.
 */
final class ExtendedCommandLauncher implements CommandLauncher {
}
