package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the operation section of the user interface settings, building it on first use.
 */
final class OperationSectionListener implements ActionListener
{
  private PreferencesPanel panel;

  OperationSectionListener(PreferencesPanel panel)
  {
    this.panel = panel;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    panel.buildOperationPanel();
    panel.setCardPanel(panel.operationPanel);
  }
}
