package com.solvato.id3;

/**
 * Musical meter of a track, stored in the tags under its ID3 text value.
 */
public enum MeterEnum {

	METER_DEFAULT("", 4),
	METER_EVEN_3_4("3/4", 3),
	METER_ODD_4_4("4/4", 4);

	/** The text written to and read from the tags */
	public final String id3Value;
	/** Beats per bar */
	public final int numerator;

	MeterEnum(String id3Value, int numerator) {
		this.id3Value = id3Value;
		this.numerator = numerator;
	}

	/**
	 * @param value the stored tag text, e.g. "3/4"
	 * @return the matching meter, null for null or unknown text
	 */
	public static MeterEnum getMeterFromID3Value(String value) {
		if (value == null) {
			return null;
		}
		for (MeterEnum meter : values()) {
			if (meter.id3Value.equals(value.trim())) {
				return meter;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return id3Value;
	}
}
