/*
 * Action listener that tells the StartupSplashScreen singleton to show the main stage, passing
 * true.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowMainStageListener implements ActionListener {
  /*
   * Constructor
   */
  ShowMainStageListener( MainPanel mainPanel ) {
    super( );
  }

  /**
   * <code>actionPerformed</code> method.
   * 
   * @param event a <code>ActionEvent</code> value
   */
  @Override
  public final void actionPerformed( ActionEvent event ) {
    StartupSplashScreen.getInstance( ).showMainStage( true );
  }
}
