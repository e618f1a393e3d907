/*
 * Toggles learn mode: selecting the learn button attaches the panel's shared KeyCaptureAdapter to
 * the panel, the button and the table, and deselecting detaches it from all three, so keys are
 * caught whichever of them has focus.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class LearnModeListener 
  implements ItemListener {
  
	private KeyMappingPanel panel;
	
  LearnModeListener(KeyMappingPanel kmp) {
    panel = kmp;
  }

  public final void itemStateChanged(ItemEvent ev) {
    if (ev.getStateChange() == ItemEvent.SELECTED) {
      panel.addKeyListener(panel.keyCaptureListener);
      panel.learnButton.addKeyListener(panel.keyCaptureListener);
      panel.keyTable.addKeyListener(panel.keyCaptureListener);
    } else {
      panel.removeKeyListener(panel.keyCaptureListener);
      panel.learnButton.removeKeyListener(panel.keyCaptureListener);
      panel.keyTable.removeKeyListener(panel.keyCaptureListener);
    }
  }
  
}
