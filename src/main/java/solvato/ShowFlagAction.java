package solvato;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class ShowFlagAction extends AbstractAction {
  /*
   * Constructor
   */
  ShowFlagAction( PlayerKeyBindings controller ) {
    super( );
  }

  /**
   * <code>actionPerformed</code> method.
   * 
   * @param event a <code>ActionEvent</code> value
   */
  @Override
  public final void actionPerformed( ActionEvent event ) {
    // Only ever selects the toggle; repeated presses never deselect it.
    MainPanel.getInstance( ).getShowToggle( ).setSelected( true );
  }
}
