/*
 * Media folder holding its own display name plus an index, subtitle, tooltip and optional command
 * and group name, all as plain get and set fields. Each instance gets a fresh random id when
 * constructed, and toString returns the name so components that render items through toString show
 * it.
 */
package solvato;

public class NamedItem extends MediaFolder
{
  private String text;
  
  private int index;
  
  private String subtitle;

  private String tooltip;

  /** Set for items that list the tracks of the groups named groupName */
  private String command, groupName;
  
  public final String getTooltip()
  {
    return tooltip;
  }

  public final void setTooltip(String tooltip)
  {
    this.tooltip = tooltip;
  }

  public NamedItem(String name)
  {
    // Both constructors assign a new random id, so two items with the same name still differ by
    // id.
    this.uniqueId = MixerUtils.newRandomId();

    this.text = name;
  }
  
  public NamedItem()
  {
    this.uniqueId = MixerUtils.newRandomId();
  }

  /**
   * getName and setName read and write the local text field; after the no-arg constructor it is
   * null, and so is toString, until setName is called.
   */
  @Override
  public final String getName()
  {
    return this.text;
  }
  
  @Override
  public final void setName(String name)
  {
    this.text = name;
  }
  
  public final void setIndex(int index)
  {
    this.index = index;
  }

  /**
   * Returns the value given to setIndex, or 0 if it was never set.
   */
  public final int getIndex2()
  {
    return this.index;
  }

  public final String getCommand()
  {
    return command;
  }

  public final void setCommand(String command)
  {
    this.command = command;
  }

  public final String getGroupName()
  {
    return groupName;
  }

  public final void setGroupName(String groupName)
  {
    this.groupName = groupName;
  }
  
  public String toString()
  {
    return this.getName();
  }

  public final void setSubtitle(String subtitle)
  {
    this.subtitle = subtitle;
  }

  public final String getSubtitle()
  {
    return subtitle;
  }
}
