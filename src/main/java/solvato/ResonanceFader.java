package solvato;

/**
 * Fader of the resonance effect of a mixer channel; its value is passed to the engine when the effect
 * is switched on.
 */
public final class ResonanceFader extends BaseFader {

	public ResonanceFader() {
		super(0, 100, 50);
	}

	/**
	 * The fader position in percent, 0 to 100.
	 */
	public final int getScaledValue() {
		return (getValue() - getMinimum()) * 100 / (getMaximum() - getMinimum());
	}
}
