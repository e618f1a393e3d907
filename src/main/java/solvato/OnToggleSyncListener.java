/*
 * Reacts to an item change of the owner's on toggle by switching the main frame's panel and
 * clearing the off toggle.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class OnToggleSyncListener
  implements ItemListener
{
  private MainPanel owner;
  
  OnToggleSyncListener(MainPanel owner) {
    this.owner = owner;
  }
  
  @Override
  public final void itemStateChanged(ItemEvent event) {
    MainFrame.getInstance().switchToOnPanel(this.owner.onToggle.isSelected());
    this.owner.offToggle.setSelected(false, true);
  }
}
