/*
 * Raises the content panel's floating window above other windows, but only when the archive toggle
 * is selected and the content panel is not floating.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FrontWindowListener implements ActionListener {
  private MainPanel panel;

  /*
   * Constructor
   */
  FrontWindowListener( MainPanel panel ) {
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
    if ( this.panel.archiveToggle.isSelected( ) ) {
      if ( !MainFrame.getInstance( ).getContentPanel( ).isFloating( ) ) {
        // When the content panel has no floating window this check skips the toFront call, which
        // would otherwise fail on null.
        if ( MainFrame.getInstance( ).getContentPanel( ).getFloatingWindow( ) != null ) {
          MainFrame.getInstance( ).getContentPanel( ).getFloatingWindow( ).toFront( );
        }
      }
    }
  }
}
