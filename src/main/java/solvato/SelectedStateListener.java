/*
 * Keeps modeSwitch in step with the archive toggle on every item change, using the one-argument
 * setSelected and, unlike ModeSwitchListener, leaving the mode alone.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SelectedStateListener implements ItemListener {
  private MainPanel panel;

  /*
   * Constructor
   */
  SelectedStateListener( MainPanel panel ) {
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
    this.panel.modeSwitch.setSelected( this.panel.archiveToggle.isSelected( ) );
  }
}
