/*
 * Moves the owner's latency slider one step per wheel event: positive rotation steps down, and
 * anything else, including zero, steps up.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class LatencyWheelListener 
  implements MouseWheelListener {
  
	private AudioLatencyPanel owner;
	
  LatencyWheelListener(AudioLatencyPanel t) {
    this.owner = t;
  }

  public final void mouseWheelMoved(MouseWheelEvent e) {
    if (e.getWheelRotation() > 0) {
      owner.latencySlider.stepDown();
    } else {
      owner.latencySlider.stepUp();
    }
  }
  
}
