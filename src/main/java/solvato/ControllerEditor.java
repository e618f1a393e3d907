package solvato;

import javax.swing.JPanel;

/**
 * The settings editor of a light controller, shown on the light controller page.
 */
public abstract class ControllerEditor extends JPanel {

    /** Fills the editor from the preferences. */
    public abstract void load();

    /** Stores the editor's settings in the preferences. */
    public abstract void save();
}
