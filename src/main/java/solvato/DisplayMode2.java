package solvato;

/**
 * Which deck a view shows: left, right, or both mixed.
 */
public enum DisplayMode2 {
  LEFT,
  RIGHT,
  BOTH;

  static {
    DisplayMode2[] arrayOfDisplayMode2 = {LEFT, RIGHT, BOTH};
  }
}
