package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

/**
 * Loops a number of beats of a deck from its current position; the range is chosen with
 * setLoopRange. Pressed again it leaves the loop. Lit while its loop runs.
 */
public final class LoopActivateButton extends PlayerComponent implements ActionListener {

	private LoopRangeSize loopRange = LoopRangeSize.LOOP_RANGE_4;

	public LoopActivateButton(SoundPlayerPanel deck) {
		super(deck, "soundplayer,b_loop_beat", "loopBeat");
		applySkin("dualsoundplayer/soundplayer/looppanel/togglebutton[@id='loop_beat']");
		addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		toggleLoop();
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		setButtonState(e.getStateChange() == ItemEvent.SELECTED ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
	}

	/** Starts a loop of the range from the current position, or leaves the running loop. */
	public void toggleLoop() {
		if (isSelected() && owner.isLoopActive()) {
			owner.exitLoop();
			setSelected(false);
		} else {
			setSelected(owner.setBeatLoop(loopRange.beats));
		}
	}

	public void toggle() {
		toggleLoop();
	}

	public void press() {
		toggleLoop();
	}

	/** Starts the loop unless it runs. */
	public void activate() {
		if (!isSelected()) {
			toggleLoop();
		}
	}

	/** Sets the range and starts a loop of it from the current position. */
	public void applyLoopRange(LoopRangeSize loopRange) {
		this.loopRange = loopRange;
		setSelected(owner.setBeatLoop(loopRange.beats));
	}

	public boolean isActive() {
		return isSelected() && owner.isLoopActive();
	}

	public LoopRangeSize getLoopRange() {
		return loopRange;
	}

	public LoopRangeSize getLoopRangeSize() {
		return loopRange;
	}

	public void setLoopRange(LoopRangeSize loopRange) {
		this.loopRange = loopRange;
	}
}
