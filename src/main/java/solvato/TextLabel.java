package solvato;

/**
 * Media folder that only carries a name and adds no behaviour of its own.
 */
public final class TextLabel extends MediaFolder
{
  public TextLabel(String name)
  {
    super(name);
  }
  
  public TextLabel()
  {
    super();
  }
}
