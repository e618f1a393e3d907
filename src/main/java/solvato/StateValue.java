/*
 * A mutable pair of an int key and a boolean value, which ComponentState.setValues stores in its
 * map.
 */
package solvato;

public final class StateValue {
    public int key;
    public boolean value;

    public StateValue(int key, boolean value) {
        this.key = key;
        this.value = value;
    }
}
