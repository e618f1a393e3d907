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
    // Clicks the toggle while it is unselected, which selects it and opens the menu (its action, which a
    // selection alone does not fire); repeated presses never deselect it.
    if ( !MainPanel.getInstance( ).getShowToggle( ).isSelected( ) ) {
      MainPanel.getInstance( ).getShowToggle( ).doClick( 0 );
    }
  }
}
