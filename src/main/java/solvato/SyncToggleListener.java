/*
 * After every item change, shows or hides the main frame's main panel to match the owner's main
 * panel toggle.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SyncToggleListener implements ItemListener
{
  private MainPanel owner;
  
  SyncToggleListener(MainPanel owner) {
    this.owner = owner;
  }
  
  @Override
  public final void itemStateChanged(ItemEvent event) {
    MainFrame.getInstance().setMainPanelVisible(this.owner.mainPanelToggle.isSelected());
  }
}
