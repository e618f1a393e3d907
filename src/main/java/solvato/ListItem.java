/*
 * Bundles the parts of one item-list entry: the outer panel, the content panel whose alpha fade
 * tweens change, the icon button, and the search field that slide animations move and clear.
 */
package solvato;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.jdesktop.swingx.JXPanel;

final class ListItem
{
  final JPanel panel;
  JXPanel contentPanel;
  public IconTextButton button;
  public SearchTextField searchField;
  
  ListItem(ItemList itemList, JXPanel contentPanel, IconTextButton button, JPanel panel, SearchTextField searchTextField, JButton button1)
  {
    this.contentPanel = contentPanel;
    this.button = button;
    this.panel = panel;
    this.searchField = searchTextField;
  }
}
