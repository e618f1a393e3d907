/*
 * Lays out navigation buttons edge to edge with MigLayout, puts them in one ButtonGroup so at most
 * one stays selected, and indexes them by key for lookup.
 */
package solvato;

import java.util.HashMap;

import javax.swing.ButtonGroup;

import net.miginfocom.swing.MigLayout;

public final class ButtonGroupPanel
  extends BasePanel
{
  private HashMap itemsByName = new HashMap();
  private ButtonGroup group = new ButtonGroup();
  
  /**
   * Null if no item has been added yet.
   */
  public final NavButton getFirstItem() {
    return getComponentCount() == 0 ? null : (NavButton)getComponent(0);
  }
  
  public ButtonGroupPanel()
  {
    setLayout(new MigLayout("ins 0, gap 0", "", ""));
  }
  
  public final void addItem(NavButton button)
  {
    add(button);
    this.group.add(button);
    // A duplicate key replaces the earlier lookup entry, but both buttons stay in the panel and in
    // the group.
    this.itemsByName.put(button.getKey(), button);
  }
  
  public final NavButton getItem(String key) {
    return (NavButton)this.itemsByName.get(key);
  }
}
