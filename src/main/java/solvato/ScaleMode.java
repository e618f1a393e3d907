package solvato;

/**
 * Texture scaling modes.
 * 
 */
public enum ScaleMode {
	NORMAL(0), STRETCH(1), FILL(2);

	private ScaleMode(int value) {
		this.value = value;
	}

	/**
	 * Numeric code matched by fromValue. Unknown codes such as 7 map to FILL.
	 */
	private int value;

	/**
	 * Returns the ScaleMode enum that matches the provided value or FILL if none match.
	 * 
	 * @param value the desired scale mode value.
	 * 
	 * @return the enum that matches the provided value.
	 */
	public static ScaleMode fromValue(int value) {
		// fin the desired scale mode
		for (ScaleMode mode : ScaleMode.values()) {
			if (mode.value == value) {
				return mode;
			}
		}

		// return default mode
		return FILL;
	}
}
