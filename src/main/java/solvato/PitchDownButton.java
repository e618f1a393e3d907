package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Lowers the pitch of a deck while it is held; the pitch from before the press comes back on
 * release.
 */
public final class PitchDownButton extends PlayerComponent {

	/** How far a bend lowers the pitch, in percent. */
	private static final double BEND = 4.0;

	private boolean bending;
	private double savedPitch;

	public PitchDownButton(SoundPlayerPanel deck) {
		super(deck, "soundplayer,b_pitchbend_down", "pitchBendDown_pressed");
		applySkin("dualsoundplayer/soundplayer/pitchpanel/button[@id='pitchbenddown']");
		addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				startPitchBend();
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				stopPitchBend();
			}
		});
	}

	public void startPitchBend() {
		if (!bending) {
			bending = true;
			savedPitch = owner.getPitch();
			owner.setPitch(savedPitch - BEND);
			setSelected(true);
		}
	}

	public void stopPitchBend() {
		if (bending) {
			bending = false;
			owner.setPitch(savedPitch);
			setSelected(false);
		}
	}

	public void press() {
		startPitchBend();
	}

	public void release() {
		stopPitchBend();
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		setButtonState(e.getStateChange() == ItemEvent.SELECTED ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
	}
}
