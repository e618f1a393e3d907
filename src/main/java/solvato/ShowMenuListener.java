package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

final class ShowMenuListener implements ActionListener {
  private MainPanel panel;

  /*
   * Constructor
   */
  ShowMenuListener( MainPanel panel ) {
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
    JPopupMenu menu = ToolSwitchPopupMenu.getInstance( FileArchivePanel.getInstance( ) );
    // Aligns the menu's right edge with the show toggle that opens it and places it wholly below, as the
    // top bar is at the top of the screen. For example, a 100x25 toggle and a 60x80 menu give x=40, y=25.
    // Opens the menu when the click selects the toggle and closes it when the click unselects it.
    if ( this.panel.getShowToggle( ).isSelected( ) ) {
      menu.show( this.panel.getShowToggle( ), this.panel.getShowToggle( ).getWidth( ) - menu.getPreferredSize( ).width, this.panel.getShowToggle( ).getHeight( ) );
    } else {
      menu.setVisible( false );
    }
  }
}
