/*
 * Escape handler: the live-text page's clearText is tried first, and the dialog hides only when
 * that call returns false.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class EscapeAction extends AbstractAction
{
  private PreferencesDialog dialog;

  EscapeAction(PreferencesDialog pd)
  {
    super();
    this.dialog = pd;
  }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    if (dialog.liveTextPage.clearText())
    {
      return;
    }
    dialog.setVisible(false);
  }
}
