/*
 * Fired once by ProgressDialog's timer after 300 ms; it shows the dialog only if the worker has
 * not yet finished, so shorter tasks show no dialog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowDelayListener implements ActionListener {
  private ProgressDialog dialog;

  ShowDelayListener( ProgressDialog dialog ) {
    this.dialog = dialog;
  }

  /**
   * <code>actionPerformed</code> method.
   * 
   * @param event a <code>ActionEvent</code> value
   */
  @Override
  public final void actionPerformed( ActionEvent event ) {
    if ( !this.dialog.finished )
      this.dialog.setVisible( true );
  }
}
