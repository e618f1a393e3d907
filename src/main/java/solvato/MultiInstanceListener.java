package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Turning multi-instance mode on or off enables the server and client choice.
 */
final class MultiInstanceListener implements ItemListener
{
  private PreferencesPanel panel;

  MultiInstanceListener(PreferencesPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void itemStateChanged(ItemEvent e)
  {
    PreferencesPanel.markChanged(panel, true);
    PreferencesPanel.updateMultiInstanceControls(panel, e.getStateChange() == ItemEvent.SELECTED);
  }
}
