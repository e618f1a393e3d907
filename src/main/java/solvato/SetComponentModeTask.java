package solvato;

import java.awt.Component;

/**
 * Task Object: sets the mode of the given deck contents component.
 */
final class SetComponentModeTask implements Runnable {

    /**
     * The component.
     */
    private Component component;
    /**
     * If true, O() is called, else N().
     */
    private boolean flag;

    /**
     * Instantiates a new sets the component mode task.
     * @param owner The owner.
     * @param flag If true, O() is called, else N().
     * @param component The component.
     */
    SetComponentModeTask(AbstractConsoleController owner, boolean flag, Component component){
        // The owner is not kept.
        this.flag = flag;
        this.component = component;
    }

    public final void run() {
        // The component must be deck contents or the cast throws. Which call runs is fixed when
        // the task is built.
        if (flag) {
            ((DeckContents)component).moveSelectedTrackUp();
        }
        else {
            ((DeckContents)component).moveSelectedTrackDown();
        }
    }
}
