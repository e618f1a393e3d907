/*
 * Holds one marker of the search slider: its sample positions, type, slot index, and the pixel
 * rectangles where it is drawn and hit. The pixel geometry is computed once from the slider's size
 * at construction, so a resized slider needs new CuePoints.
 */
package solvato;

import java.awt.Rectangle;

public final class CuePoint {
  /** Type of a loop-in marker. */
  public static final int IN = 1;
  /** Position of a cue point that is not set. */
  public static final long UNDEFINED = -1L;

  /**
   * positions[1] is -1 for single-point markers and holds the loop end for loops.
   */
  final long[] positions;
  final Rectangle bounds;
  final Rectangle hitArea;
  int pixelWidth;
  int index = -1;
  int type = 0;

  public CuePoint(BarSearchSlider fader, long position, long sampleCount, int type) {
    this(fader, new long[]{position, -1L}, sampleCount, type, -1);
  }

  // Always creates a cue marker; the given type is not used
  public CuePoint(BarSearchSlider fader, long position, long sampleCount, int type, int index) {
    this(fader, new long[]{position, -1L}, sampleCount, 0, index);
  }

  public CuePoint(BarSearchSlider fader, long[] positions, long sampleCount, int type, int index) {
    this.type = type;
    this.index = index;
    this.positions = positions;

    // Maps the sample onto the slider's 0 to 1000 scale, then onto pixels, and centres a 2-pixel
    // line: sample 22050 of 88200 on a 400-pixel bar gives scale 250, pixel 100 and x 99.
    if (this.positions[0] >= 0L && sampleCount > 0L) {
      this.bounds = new Rectangle();
      this.hitArea = new Rectangle();
      int width = fader.getWidth();
      int height = fader.getHeight();
      int posx = (int) ((double) this.positions[0] / (double) sampleCount * (double) fader
        .getMaximum() + 0.5D);
      this.bounds.x = (int) ((float) posx * (float) width / (float) fader.getMaximum() + 0.5F) - 1;
      this.bounds.y = 0;
      this.bounds.width = 2;
      this.bounds.height = height;

      // Loops span to their end pixel: an end of 44100 in that example gives 200 - 99 + 1 = 102.
      if (this.positions[1] > this.positions[0]) {
        this.pixelWidth = (int) (this.positions[1] * (long) width / sampleCount)
                          - this.bounds.x + 1;
      }

      // The hit area adds four pixels on each side of the line, covering 96 to 103 in the example
      // above.
      this.hitArea.x = this.bounds.x + 1 - 4;
      this.hitArea.y = this.bounds.y;
      this.hitArea.width = this.bounds.width - 2 + 8;
      this.hitArea.height = this.bounds.height;
    } else {
      // A negative position or a zero sample count leaves no bounds, so the marker is neither
      // drawn nor hittable.
      this.bounds = null;
      this.hitArea = null;
    }

  }

  @Override
  public final String toString() {
    return "" + this.positions[0] + " - " + this.bounds + "- " + this.hitArea;
  }

  public final String getLabel() {
    switch (type) {
      case 1:
        return "Start";
      case 2:
        return "End";
      case 3:
        // Index 2 gives Loop 3; index -1, used for the current loop or cue, gives the bare label.
        return index >= 0 ? "Loop " + (index + 1) : "Loop";
      default:
        return index >= 0 ? "CUE " + (index + 1) : "CUE";
    }
  }
}
