package solvato;

/**
 * Simple interface for reflecting changes in the component's state.
 */
public interface Refreshable {
    /**
     * Implementations update their display from their own current state. No arguments are passed.
     */
    void refresh();
}
