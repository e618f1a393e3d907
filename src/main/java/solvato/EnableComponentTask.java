package solvato;

import java.awt.Component;

/**
 * Task Object: enables the given deck contents component.
 */
final class EnableComponentTask implements Runnable {

    /**
     * The component.
     */
    private Component component;

    /**
     * Instantiates a new panel task object.
     * @param owner The owner.
     * @param component The component.
     */
    EnableComponentTask(AbstractConsoleController owner, Component component){
        this.component = component;
    }

    /**
     * The component must be deck contents, or the cast throws; the owner passed in is not kept.
     */
    public final void run() {
        ((DeckContents)component).setEnabled(true);
    }
}
