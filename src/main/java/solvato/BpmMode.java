package solvato;

/**
 * BPM Mode.
 *
 */
public enum BpmMode {
  /**
   * Intelligent mode.
   */
  BPM_STANDARD("Intelligent", 0),
  /**
   * Straight mode.
   */
  BPM_STRAIGHT("Straight", 1);

  /** Label. */
  private String label;

  /**
   * Clones all named definitions.
   * @return Clone.
   */
  public static BpmMode[] copyValues() {
    // Returns a fresh array, so changing it leaves the enum untouched.
    return values().clone();
  }

  /**
   * Constructor.
   * @param newLabel Label.
   * @param index Index.
   */
  BpmMode(String newLabel, int index) {
    // The index is not stored; ordinal() gives the position.
    label = newLabel;
  }

  /**
   * Get the toString.
   * @return toStringLabel.
   */
  @Override
  public final String toString() {
    return label;
  }
}
