package solvato;

import java.awt.EventQueue;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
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
   * When the menu closes, a check box or toggle button that opened it is unselected, so that toggle shows
   * selected only while the menu is open. A mouse press on that toggle leaves it to the toggle's click,
   * which unselects it (and so opens no menu again).
   */
  @Override
  public final void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
    if ((this.menu.getInvoker() instanceof AbstractButton) && !(EventQueue.getCurrentEvent() instanceof MouseEvent && this.menu.getInvoker().getMousePosition() != null)) {
      ((AbstractButton)this.menu.getInvoker()).setSelected(false);
    }
  }
}
