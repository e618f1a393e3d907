package solvato;

/**
 * The command launcher of most platforms.
 */
final class DefaultCommandLauncher implements CommandLauncher {
}
