/*
 * Forwards every change event to the owner's syncValues; the event itself is not read.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class SyncChangeListener 
  implements ChangeListener {
  
	private AudioLatencyPanel owner;
  
  SyncChangeListener(AudioLatencyPanel t) {
    this.owner = t;
  }

  public final void stateChanged(ChangeEvent ev) {
    owner.syncValues();
  }
  
}
