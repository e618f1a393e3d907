/*
 * Switches the owner panel to external VST main mode when the item becomes selected (1,
 * ItemEvent.SELECTED); deselection changes nothing.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ExternalVstModeListener
  implements ItemListener
{
  private MainPanel owner;
  
  ExternalVstModeListener(MainPanel owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void itemStateChanged(ItemEvent event)
  {
    if (event.getStateChange() == 1) {
      this.owner.setMainMode(MainMode.MAINMODE_EXTERNAL_VST);
    }
  }
}
