/*
 * Marker interface with no methods, the common type DeviceRegistry.addListener accepts.
 */
package solvato;

public abstract interface Listener {
}
