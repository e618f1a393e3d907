package solvato;

/**
 * Runs commands of the operating system; MixerUtils picks the one for the platform.
 */
public interface CommandLauncher {
}
