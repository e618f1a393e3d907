package solvato;

/**
 * An item with an index.
 */
public interface IndexedItem {
    
    /**
     * Returns the index of the item.
     * @return the item index
     */
    abstract int getIndex();
 
}
