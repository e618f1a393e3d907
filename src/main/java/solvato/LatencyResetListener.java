/*
 * Right-clicking resets the owner's latency slider to the default latency from its audio API;
 * other buttons do nothing.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

final class LatencyResetListener 
  extends MouseAdapter {
  
	private AudioLatencyPanel owner;
	
  LatencyResetListener(AudioLatencyPanel t) {
    this.owner = t;
  }

  public final void mouseClicked(MouseEvent ev) {
    if (SwingUtilities.isRightMouseButton(ev)) {
      owner.latencySlider.setValue(owner.audioApi.audio_getLatencyDefault());
    }
  }
  
}
