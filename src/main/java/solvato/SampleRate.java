package solvato;

/**
 * Sample rate enumeration.
 *
 */
public enum SampleRate {
  /**
   * 11.025 kHz.
   */
  FREQUENCY_11025(11025),
  /**
   * 22.050 kHz.
   */
  FREQUENCY_22050(22050),
  /**
   * 44.100 kHz.
   */
  FREQUENCY_44100(44100),
  /**
   * 48.000 kHz.
   */
  FREQUENCY_48000(48000),
  /**
   * 88.200 kHz.
   */
  FREQUENCY_88200(88200),
  /**
   * 96.000 kHz.
   */
  FREQUENCY_96000(96000);

  /** Sample rate value. */
  private int hz;

  /**
   * Clones all named definitions.
   * @return Clone.
   */
  public static SampleRate[] copyValues() {
    // Returns a fresh array, so changing it leaves the enum untouched.
    return values().clone();
  }
  
  /**
   * Constructor.
   * @param newHz Sample rate value.
   */
  SampleRate(int newHz) {
    this.hz = newHz;
  }

  /**
   * Get the toString.
   * @return toStringLabel.
   */
  @Override
  public final String toString() {
    // For example, FREQUENCY_44100 prints "44100 Hz".
    return this.getHz() + " Hz";
  }

  /**
   * Returns the sample rate value.
   * @return Sample rate in Hertz.
   */
  public final int getHz() {
    return this.hz;
  }
}
