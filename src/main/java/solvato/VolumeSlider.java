package solvato;

/**
 * The volume fader of a mixer channel; its model is the channel's volume, 0 to Channel.MAXIMUM.
 */
public final class VolumeSlider extends BaseFader {

	public VolumeSlider(Channel channel) {
		super(channel);
	}

	public void setVolume(int volume, boolean adjusting) {
		setValue(volume, adjusting);
	}
}
