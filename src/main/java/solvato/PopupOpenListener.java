/*
 * When the owner's tool switch button becomes selected, fetches the tools popup menu singleton and
 * shows it just above that button.
 */
package solvato;

import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.SwingUtilities;

final class PopupOpenListener
  implements ItemListener
{
  private MainPanel owner;
  
  PopupOpenListener(MainPanel owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void itemStateChanged(ItemEvent event)
  {
    if (event.getStateChange() != 1) {
      return;
    }
    MainToolsPopupMenu popupMenu = MainToolsPopupMenu.getInstance(this.owner.toolSwitchButton);
    
    Point location = this.owner.toolSwitchButton.getLocationOnScreen();
    // Converting the button's screen position into its own coordinates gives its origin; with a
    // popup preferred height of 120, the menu shows at y = -120, its bottom on the button's top
    // edge.
    SwingUtilities.convertPointFromScreen(location, this.owner.toolSwitchButton);
    
    // show the popup directly above the button
    Point popupLocation = new Point((int)location.getX(), (int)location.getY() - popupMenu.getPreferredSize().height);
    popupMenu.show(this.owner.toolSwitchButton, (int)popupLocation.getX(), (int)popupLocation.getY());
  }
}
