/*
 * Built from a Category and a MediaType; MediaCategory's static lookup table holds instances of it
 * as its values.
 */
package solvato;

public final class CategoryEntry {

    public CategoryEntry(final Category category, final MediaType type) {
        
    }
}
