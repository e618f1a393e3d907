/*
 * Lists three icon sizes, each carrying the integer returned by getSize.
 */
package solvato;

public enum IconSize {
    EXTRA_SMALL(14),
    SMALL(22),
    LARGE(32);

    private int size;

    IconSize(int size) {
        this.size = size;
    }

    public int getSize() {
        return this.size;
    }
}
