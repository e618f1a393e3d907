/*
 * Follows the archive toggle. It first copies the toggle's state into modeSwitch and then picks
 * the main mode from the change: selected gives the file archive mode, and deselected gives
 * waitlist-only when modeSource is in waitlist mode, else two-playlist-only.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ModeSwitchListener implements ItemListener {
  private MainPanel panel;

  /*
   * Constructor
   */
  ModeSwitchListener( MainPanel panel ) {
    super( );
    this.panel = panel;

  }

  /**
   * <code>itemStateChanged</code> method.
   * 
   * @param itemEvent a <code>ItemEvent</code> value
   */
  @Override
  public final void itemStateChanged( ItemEvent itemEvent ) {
    this.panel.modeSwitch.setSelected( this.panel.archiveToggle.isSelected( ), true );
    if ( itemEvent.getStateChange( ) == ItemEvent.SELECTED ) {
      this.panel.setMode( MainMode.MAINMODE_FILEARCHIVE );
    }
    else if ( itemEvent.getStateChange( ) == ItemEvent.DESELECTED ) {
      if ( this.panel.modeSource.isWaitlistMode( ) )
        this.panel.setMode( MainMode.MAINMODE_WAITLIST_ONLY );
      else
        this.panel.setMode( MainMode.MAINMODE_2PLAYLIST_ONLY );
    }
  }
}
