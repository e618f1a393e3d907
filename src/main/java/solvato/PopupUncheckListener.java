package solvato;

import javax.swing.JCheckBox;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

final class PopupUncheckListener
  implements PopupMenuListener
{
  private ToolSwitchPopupMenu menu;
  
  PopupUncheckListener(ToolSwitchPopupMenu menu)
  {
    this.menu = menu;
  }
  
  @Override
  public final void popupMenuCanceled(PopupMenuEvent event) {}
  
  @Override
  public final void popupMenuWillBecomeVisible(PopupMenuEvent event) {}
  
  /**
   * When the menu closes, a check box that opened it is unselected, so that toggle shows selected
   * only while the menu is open.
   */
  @Override
  public final void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
    if ((this.menu.getInvoker() instanceof JCheckBox)) {
      ((JCheckBox)this.menu.getInvoker()).setSelected(false);
    }
  }
}
