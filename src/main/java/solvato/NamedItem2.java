/*
 * NamedItem subclass that adds only two constructors, one passing the name on and one without a
 * name.
 */
package solvato;

public final class NamedItem2 extends NamedItem
{
    public NamedItem2(final String iName) {
        super(iName);
    }
    
    public NamedItem2() {
    }
}
