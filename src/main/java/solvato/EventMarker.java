/*
 * Empty interface extending EventListener, used only as a type tag.
 */
package solvato;

import java.util.EventListener;

public interface EventMarker extends EventListener {

	// marker interface
}
