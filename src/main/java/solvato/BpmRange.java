package solvato;

/**
 * BPM Range.
 *
 */
public enum BpmRange {
  /**
   * Standard BPM range.
   */
  BPM_STANDARD("Standard", 80, 160),
  /**
   * Techno BPM range.
   */
  BPM_TECHNO("Techno", 90, 180),
  /**
   * Hip-hop BPM range.
   */
  BPM_HIPHOP("Hip-Hop", 60, 120),
  /**
   * Full BPM range.
   */
  BPM_FULL_RANGE("Full range", 0, 32767);

  /** BPM label. */
  private String label;
  /** Minimum BPM. */
  public int minBpm;
  /** Maximum BPM. */
  public int maxBpm;

  /**
   * Clones all named definitions.
   * @return Clone.
   */
  public static BpmRange[] copyValues() {
    return values().clone();
  }

  /**
   * Gets a BPM range by its index.
   * @param i Index.
   * @return BPM range.
   */
  public static BpmRange byIndex(int i) {
    // Any index outside 0..3 falls back to BPM_STANDARD instead of throwing.
    if ((i >= 0) && (i < copyValues().length)) {
      return copyValues()[i];
    }
    return BPM_STANDARD;
  }

  /**
   * Constructor.
   * @param newLabel Label.
   * @param newMinBpm Minimum BPM.
   * @param newMaxBpm Maximum BPM.
   */
  BpmRange(String newLabel, int newMinBpm, int newMaxBpm) {
    label = newLabel;
    minBpm = newMinBpm;
    maxBpm = newMaxBpm;
  }

  /**
   * Get the toString.
   * @return toStringLabel.
   */
  @Override
  public final String toString() {
    // The full range shows only its label, because 0 to 32767 is not a useful span to show.
    if (this.equals(BPM_FULL_RANGE)) {
      return this.label;
    }
    // For example, BPM_TECHNO prints "Techno (90–180)" with an en dash.
    return String.format("%s (%d\u2013%d)", this.label, this.minBpm, this.maxBpm);
  }
}
