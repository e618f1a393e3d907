/*
 * Moves the owner's target slider one step per wheel event: positive rotation steps down, and
 * anything else, including zero, steps up.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

final class TargetWheelListener 
  implements MouseWheelListener {
  
	private AudioLatencyPanel owner;
	
  TargetWheelListener(AudioLatencyPanel t) {
    this.owner = t;
  }

  public final void mouseWheelMoved(MouseWheelEvent e) {
    if (e.getWheelRotation() > 0) {
      owner.targetSlider.stepDown();
    } else {
      owner.targetSlider.stepUp();
    }
  }
  
}
