/*
 * NamedItem subclass that only forwards its two constructors to the superclass.
 */
package solvato;

public final class NamedFolderItem extends NamedItem {
    
    /**
     * @param folder
     */
    public NamedFolderItem(String folder) {
        super(folder);
    }

    public NamedFolderItem() {
        super();
    }
}
