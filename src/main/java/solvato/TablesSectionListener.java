package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the tables section of the user interface settings, building it on first use.
 */
final class TablesSectionListener implements ActionListener
{
  private PreferencesPanel panel;

  TablesSectionListener(PreferencesPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    panel.buildTablesPanel();
    panel.setCardPanel(panel.tablesPanel);
  }
}
