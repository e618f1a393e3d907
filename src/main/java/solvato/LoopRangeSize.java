/*
 * Eleven loop lengths in beats, doubling from 1/32 up to 32, each with its display label.
 * copyValues returns a clone of values().
 */
package solvato;

public enum LoopRangeSize {

	LOOP_RANGE_1_32(1/32f, "1/32"),
	LOOP_RANGE_1_16(1/16f, "1/16"),
	LOOP_RANGE_1_8(1/8f, "1/8"),
	LOOP_RANGE_1_4(1/4f, "1/4"),
	LOOP_RANGE_1_2(1/2f, "1/2"),
	LOOP_RANGE_1(1f, "1"),
	LOOP_RANGE_2(2f, "2"),
	LOOP_RANGE_4(4f, "4"),
	LOOP_RANGE_8(8f, "8"),
	LOOP_RANGE_16(16f, "16"),
	LOOP_RANGE_32(32f, "32");


	public double beats;

	public String label;


	public static LoopRangeSize[] copyValues() {
		return values().clone();
	}

	LoopRangeSize(double beats, String label) {
		this.beats = beats;
		this.label = label;
	}
}
