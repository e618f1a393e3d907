package solvato;

/**
 * A font of a Theme.
 */
public final class ThemeFont {
}
