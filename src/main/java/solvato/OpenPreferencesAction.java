package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class OpenPreferencesAction extends AbstractAction {
  /*
   * Constructor
   */
  OpenPreferencesAction( PlayerKeyBindings controller ) {
    super( );
  }

  /**
   * <code>actionPerformed</code> method.
   * 
   * @param event a <code>ActionEvent</code> value
   */
  @Override
  public final void actionPerformed( ActionEvent event ) {
    System.out.println( "prefs!" );
    // The getInstance result is discarded before the static call that opens the setup dialog; the
    // message goes to standard output.
    MainFrame.getInstance( );
    MainFrame.pausePlaybackStatic( );
  }
}
