/*
 * Plain EventObject that carries only its source object.
 */
package solvato;

import java.util.EventObject;

final class TimerEvent extends EventObject {

	public TimerEvent(Object obj) {
		super(obj);
	}

}
