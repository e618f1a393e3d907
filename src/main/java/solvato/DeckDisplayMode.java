/*
 * Three display choices, LEFT, RIGHT and BOTH, with no further behaviour.
 */
package solvato;

public enum DeckDisplayMode {
  LEFT,
  RIGHT,
  BOTH;

  static {
    DeckDisplayMode[] arrayOfDisplayMode2 = {LEFT, RIGHT, BOTH};
  }
}
