package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class OffToggleSyncListener
  implements ItemListener
{
  private MainPanel owner;
  
  OffToggleSyncListener(MainPanel owner) {
    this.owner = owner;
  }
  
  /**
   * Mirror of OnToggleSyncListener: follows offToggle's state, then clears onToggle so only one
   * stays selected.
   */
  @Override
  public final void itemStateChanged(ItemEvent event) {
    MainFrame.getInstance().switchToOffPanel(this.owner.offToggle.isSelected());
    this.owner.onToggle.setSelected(false, true);
  }
}
