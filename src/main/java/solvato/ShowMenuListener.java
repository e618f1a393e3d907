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
    // Aligns the menu's right edge with the show toggle that opens it and places it wholly above. For
    // example, a 100 px toggle and a 60x80 menu give x=40, y=-80.
    menu.show( this.panel.getShowToggle( ), this.panel.getShowToggle( ).getWidth( ) - menu.getPreferredSize( ).width, -menu.getPreferredSize( ).height );
  }
}
