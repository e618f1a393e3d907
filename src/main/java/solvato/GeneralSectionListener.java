package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the general section of the user interface settings, building it on first use.
 */
final class GeneralSectionListener implements ActionListener
{
  private PreferencesPanel panel;

  GeneralSectionListener(PreferencesPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    panel.buildGeneralPanel();
    panel.setCardPanel(panel.generalPanel);
  }
}
