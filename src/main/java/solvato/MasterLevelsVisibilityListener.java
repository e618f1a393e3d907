/*
 * Ties the master meters' refresh timer to the visibility of the master section container. Showing
 * it starts polling and hiding it stops polling, so levels are fetched only while the container is
 * visible.
 */
package solvato;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class MasterLevelsVisibilityListener
  extends ComponentAdapter
{
  private MasterLevelsPanel panel;
  
  MasterLevelsVisibilityListener(MasterLevelsPanel panel)
  {
    this.panel = panel;
  }
  
  @Override
  public final void componentShown(ComponentEvent event)
  {
    this.panel.startRefresh();
  }
  
  @Override
  public final void componentHidden(ComponentEvent event)
  {
    this.panel.stopRefresh();
  }
}
