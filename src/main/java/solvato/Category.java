/*
 * Four top-level sections, each declared with a German display label and a position number.
 */
package solvato;

public enum Category {
    CATEGORY_MEDIATHEK("Mediathek", 1),
    CATEGORY_PLAYLISTS("Wiedergabelisten",  2),
    CATEGORY_DEVICES("Ger\u00e4te",  3),
    CATEGORY_STORE("Store",  4);

    Category(String name, int ordinal) {}
}
