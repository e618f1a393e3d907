/*
 * NamedItem subclass that only forwards its two constructors to the superclass.
 */
package solvato;

public final class NamedFolderEntry extends NamedItem {
    
    /**
     * @param folder
     */
    public NamedFolderEntry(String folder) {
        super(folder);
    }

    public NamedFolderEntry() {
        super();
    }
}
