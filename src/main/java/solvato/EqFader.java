package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * One EQ band of a mixer channel, -100 (cut) to 100 (boost) around 0.
 */
public final class EqFader extends BaseFader implements ChangeListener {

	private final MixerChannel channel;
	private final int band;

	/** band: MixerChannel.EQ_HIGH, EQ_MID or EQ_LOW. */
	public EqFader(MixerChannel channel, int band) {
		super(-100, 100, 0);
		this.channel = channel;
		this.band = band;
		addChangeListener(this);
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		channel.applyEq(band);
	}
}
