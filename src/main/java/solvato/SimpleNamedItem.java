/*
 * A NamedItem adding nothing beyond its two constructors.
 */
package solvato;

public final class SimpleNamedItem extends NamedItem
{
    public SimpleNamedItem(String name)
    {
        super(name);
    }
    
    public SimpleNamedItem(){}
}
