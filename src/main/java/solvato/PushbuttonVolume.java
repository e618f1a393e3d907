package solvato;

/**
 * A volume fader a controller moves by buttons.
 */
public final class PushbuttonVolume extends BaseFader {

	public PushbuttonVolume(Channel channel) {
		super(channel);
	}
}
