/*
 * Runs on each refresh tick on the Swing event thread and copies the current master levels from
 * FeatureFlags into the panel. Null levels zero the meters.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.IntBuffer;

final class MasterLevelsTimerListener
  implements ActionListener
{
  private MasterLevelsPanel panel;
  
  MasterLevelsTimerListener(MasterLevelsPanel panel)
  {
    this.panel = panel;
  }
  
  @Override
  public final void actionPerformed(ActionEvent event)
  {
    IntBuffer levels = FeatureFlags.getMasterLevels();
    this.panel.setLevels(levels);
  }
}
