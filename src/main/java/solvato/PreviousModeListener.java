/*
 * Forwards a button action to the panel's previousMode, so MainPanel alone decides which mode
 * comes before the current one.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviousModeListener implements ActionListener {
  private MainPanel panel;

  /*
   * Constructor
   */
  PreviousModeListener( MainPanel panel ) {
    super( );
    this.panel = panel;
  }

  /**
   * <code>actionPerformed</code> method.
   * 
   * @param actionEvent a <code>ActionEvent</code> value
   */
  @Override
  public final void actionPerformed( ActionEvent actionEvent ) {
    this.panel.previousMode( );
  }
}
