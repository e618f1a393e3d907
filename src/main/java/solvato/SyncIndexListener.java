/*
 * When an item becomes selected, copies the source combo's selected index into the five linked
 * combos. Deselect events are ignored, so each selection change acts once rather than twice.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SyncIndexListener 
  implements ItemListener {
  
	private AudioLatencyPanel owner;
	
  SyncIndexListener(AudioLatencyPanel t) {
    this.owner = t;
  }

  public final void itemStateChanged(ItemEvent ev) {
    if (ev.getStateChange() == ItemEvent.SELECTED) {
      owner.firstLinkedCombo.setSelectedIndex(owner.sourceCombo.getSelectedIndex());
      owner.secondLinkedCombo.setSelectedIndex(owner.sourceCombo.getSelectedIndex());
      owner.thirdLinkedCombo.setSelectedIndex(owner.sourceCombo.getSelectedIndex());
      owner.fourthLinkedCombo.setSelectedIndex(owner.sourceCombo.getSelectedIndex());
      owner.fifthLinkedCombo.setSelectedIndex(owner.sourceCombo.getSelectedIndex());
    }
  }
}
