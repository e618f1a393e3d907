/*
 * Event listener whose fire() forwards straight to its TickHandler's tick().
 */
package solvato;

import java.util.EventListener;

class TickListener implements EventListener {

	TickHandler ticker;

	public void fire() {
		ticker.tick();
	}

	public TickListener(TickHandler tickhandler) {
		ticker = tickhandler;
	}
}
