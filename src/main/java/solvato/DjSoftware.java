/*
 * The DJ programs offered in the selection box; NOTHING is the placeholder entry, and toString
 * supplies each displayed label.
 */
package solvato;

public enum DjSoftware {

    NOTHING("--- Choose DJ-Software ---"), BPMSTUDIO("BPM-Studio");

    public static DjSoftware[] getAll() {
        return values().clone();
    }

    private String label;

    DjSoftware(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
