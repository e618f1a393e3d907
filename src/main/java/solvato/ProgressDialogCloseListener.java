/*
 * Window listener that answers a request to close the window by calling closeDialog on the
 * progress dialog given at construction; it overrides no other window event.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ProgressDialogCloseListener extends WindowAdapter {
  private ProgressDialog dialog;

  ProgressDialogCloseListener( ProgressDialog dialog ) {
    super( );
    this.dialog = dialog;
  }

  /**
   * <code>windowClosing</code> method.
   * 
   * @param event a <code>WindowEvent</code> value
   */
  @Override
  public final void windowClosing( WindowEvent event ) {
    this.dialog.closeDialog( );
  }
}
