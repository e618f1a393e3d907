package solvato;

/**
 * A volume fader a controller moves in steps by buttons; each step is a twentieth of the range.
 */
public final class PushbuttonVolume extends BaseFader {

	public PushbuttonVolume(Channel channel) {
		super(channel);
	}

	public void stepUp() {
		adjust((getMaximum() - getMinimum()) / 20);
	}

	public void stepDown() {
		adjust(-(getMaximum() - getMinimum()) / 20);
	}
}
