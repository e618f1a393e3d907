package solvato;

import java.awt.Component;

/**
 * Task Object: shows the given deck contents component.
 */
final class ShowComponentTask implements Runnable {

    /**
     * The component.
     */
    private Component component;

    /**
     * Instantiates a new panel task object.
     * @param owner The owner.
     * @param component The component.
     */
    ShowComponentTask(AbstractConsoleController owner, Component component){
        this.component = component;
    }

    /**
     * The component must be deck contents or the cast throws; the owner is not kept.
     */
    public final void run() {
        ((DeckContents)component).setVisible(true);
    }
}
