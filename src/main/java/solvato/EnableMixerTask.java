package solvato;

import java.awt.Component;

/**
 * Task Object: enables the given file table component.
 */
final class EnableMixerTask implements Runnable {

    /**
     * The component.
     */
    private Component component;

    /**
     * Instantiates a new panel task object.
     * @param owner The owner.
     * @param component The component.
     */
    EnableMixerTask(AbstractConsoleController owner, Component component){
        this.component = component;
    }

    /**
     * The component must be a file table or the cast throws; the owner is not kept.
     */
    public final void run() {
        ((FileTable)component).selectNextRow(true);
    }
}
