package solvato;

import java.awt.Component;

/**
 * Task Object: enables the given archive tree component.
 */
final class EnableViewTask implements Runnable {

    /**
     * The component.
     */
    private Component component;

    /**
     * Instantiates a new panel task object.
     * @param owner The owner.
     * @param component The component.
     */
    EnableViewTask(AbstractConsoleController owner, Component component){
        this.component = component;
    }

    /**
     * The component must be an archive tree or the cast throws; the owner is not kept.
     */
    public final void run() {
        ((ArchiveTree)component).selectNext();
    }
}
