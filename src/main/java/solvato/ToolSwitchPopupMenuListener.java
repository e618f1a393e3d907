/*
 * Popup listener that keeps a check box selected while the tools menu is showing and clears it
 * when the menu hides. Each time the menu is about to open, it also refreshes the hide-menu-bar
 * item and the quit item.
 */
package solvato;

import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class ToolSwitchPopupMenuListener implements PopupMenuListener
{
  private JCheckBox checkBox;
  private MainToolsPopupMenu menu;
  
  ToolSwitchPopupMenuListener(MainToolsPopupMenu menu, JCheckBox checkBox)
  {
    this.menu = menu;
    this.checkBox = checkBox;
  }
  
  @Override
  public final void popupMenuCanceled(PopupMenuEvent e)
  {}
  
  @Override
  public final void popupMenuWillBecomeVisible(PopupMenuEvent e)
  {
    checkBox.setSelected(true);
    
    // The hide-menu-bar item is visible only on Mac. Its check mark follows whether the main frame
    // reports the dock as shown.
    JMenuItem hideMenuBarItem = TextLookup.getInstance().findMenuItem(menu, "hide_mac_menubar");
    hideMenuBarItem.setVisible(PlatformCheck.isMac());
    
    hideMenuBarItem.setSelected(MainFrame.getInstance().isDockShown());
    
    JMenuItem quitItem = TextLookup.getInstance().findMenuItem(menu, "quit");
    // Quit is enabled only when the playlist manager grants the quit right.
    quitItem.setEnabled(PlaylistManager.getInstance().hasRight(Right.QUIT_SOLVATO));
  }
  
  @Override
  public final void popupMenuWillBecomeInvisible(PopupMenuEvent e)
  {
    checkBox.setSelected(false);
  }
  
}
