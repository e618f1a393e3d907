/*
 * Link action that clears the shared tap model and returns the dialog to its prompt text and
 * style, so the next tap starts a fresh estimate.
 */
package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ResetTapAction extends AbstractAction
{
  private BpmTapDialog dialog;

  ResetTapAction(BpmTapDialog dialog, String label)
  {
    super(label);

    this.dialog = dialog;
  }

  @Override
  public final void actionPerformed(ActionEvent event)
  {
    // Reset tap window

    dialog.tapModel.reset();
    dialog.messageArea.setText(dialog.translator
        .translate("soundplayer/dialogs/dialog[@id='bpm_tap']/message[@id='tap_here']"));

    dialog.refreshContent();
  }
}
