package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Switching to server mode shows the archive location or the server address.
 */
final class ServerModeListener implements ItemListener
{
  private PreferencesPanel panel;

  ServerModeListener(PreferencesPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void itemStateChanged(ItemEvent e)
  {
    PreferencesPanel.markChanged(panel, true);
    PreferencesPanel.updateMultiInstanceControls(panel, panel.preferences.fa_isMultiInstanceMode());
  }
}
