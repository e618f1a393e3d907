/*
 * Holds one public boolean that starts false; the constructor ignores its argument.
 */
package solvato;

final class ToggleFlag {

    public boolean enabled = false;

    public ToggleFlag(SequenceEnd sequenceEnd) {
    }
}
