/*
 * Predefined track-number patterns, each with a stored numeric code, a display label returned by
 * toString, and the pattern that AudioTrack.setTrackFormat expands.
 */
package solvato;

/**
 * TrackFormat.java
 * Predefined track number formats
 */
public enum TrackFormat {
	/**
	 * With two digits, track 3 of 12 shows as "03/12", and as "03" when the total is unknown.
	 */
	TRACKFORMAT_1OF20_OPTIONALLY (0,  "1(/20)", "$track(/$totaltracks)"),
    TRACKFORMAT_1                (1,   "1", "$track"),
	TRACKFORMAT_1OF20            (2,   "1/20", "$track/$totaltracks"),
	TRACKFORMAT_CUSTOM           (99,   "custom", "$track(/$totaltracks)");


// ------------------------------ FIELDS ------------------------------

	public int code;
	private String label;
	public String pattern;


	public static TrackFormat[] copyValues() {
		TrackFormat[] val = TrackFormat.values();
		return val.clone();
	}



	// ------------------------ CANONICAL METHODS ------------------------

	TrackFormat(int code, String label, String pattern) {
		this.code = code;
		this.label = label;
		this.pattern = pattern;
	}


	@Override
	public final String toString() {
		return label;
	}


// -------------------------- STATIC METHODS --------------------------

	public static TrackFormat fromCode(int code) {
		for (TrackFormat trackFormat : copyValues()) {
			if (trackFormat.code == code) {
				return trackFormat;
			}
		}
		// Unknown codes yield null, so callers must handle a missing format.
		return null;
	}
}
