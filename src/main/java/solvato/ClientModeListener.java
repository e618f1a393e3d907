package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Switching to client mode shows the archive location or the server address.
 */
class ClientModeListener implements ItemListener
{
  private PreferencesPanel panel;

  ClientModeListener(PreferencesPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void itemStateChanged(ItemEvent e)
  {
    PreferencesPanel.markChanged(panel, true);
    PreferencesPanel.updateMultiInstanceControls(panel, panel.multiInstanceBox.isSelected());
  }
}
