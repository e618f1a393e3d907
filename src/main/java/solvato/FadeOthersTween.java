/*
 * Fades out every list item except the excluded one. Each step sets the other items' content panel
 * alpha to 1 - fraction, so 0.25 gives 0.75 and 1 hides them.
 */
package solvato;

import java.util.Iterator;

final class FadeOthersTween
  extends AutoDjTask
{
  private ListItem excluded;
  private ItemList container;
  
  FadeOthersTween(ItemList enclosing, ListItem excluded)
  {
    container = enclosing;
    this.excluded = excluded;
  }
  
  @Override
  public final void step(float fraction)
  {
    Iterator itemIterator = container.items.iterator();
    while (itemIterator.hasNext())
    {
      ListItem item;
      if (!(item = (ListItem)itemIterator.next()).equals(excluded)) {
        item.contentPanel.setAlpha(1.0F - fraction);
      }
    }
  }
  
  @Override
  public final void finish() {}
}
