/*
 * A marker interface with no methods, whose instances ComponentState accepts as observers.
 */
package solvato;

public interface StateObserver {
}
