/*
 * Slides an item's search field right from where it stood at start. It then empties the field's
 * text if the owning list has an active item.
 */
package solvato;

final class SlideClearAnimation
  implements TransitionStep
{
  private int startX;
  private ListItem item;
  private ItemList owner;
  
  SlideClearAnimation(ItemList enclosing, ListItem listItem)
  {
    owner = enclosing;
    item = listItem;
    startX = 0;
  }
  
  @Override
  public final void step(float fraction)
  {
    // A fraction of 0.5 puts the field 5 pixels right of startX, and a fraction of 1 puts it 10
    // pixels right.
    item.searchField.setLocation(startX + (int)(fraction * 10.0F), item.searchField.getLocation().y);
  }
  
  @Override
  public final void start()
  {
    startX = item.searchField.getLocation().x;
  }
  
  @Override
  public final void finish()
  {
    if (owner.activeItem != null)
    {
      item.searchField.setText("");
      item.searchField.selectAll();
    }
  }
}
