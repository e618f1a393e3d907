package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

/**
 * Sets the loop start of a deck at its current position; lit while a loop start is set.
 */
public final class LoopInButton extends PlayerComponent implements ActionListener {

	public LoopInButton(SoundPlayerPanel deck) {
		super(deck, "soundplayer,b_loop_in", "loopIn");
		applySkin("dualsoundplayer/soundplayer/looppanel/togglebutton[@id='loop_in']");
		addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		setSelected(owner.isLoaded() && owner.setLoopIn() >= 0);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		setButtonState(e.getStateChange() == ItemEvent.SELECTED ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
	}

	/** True while the button rests (not on): the controllers' LED of it is dark. */
	public boolean isButton_set() {
		return !isSelected();
	}

	public void toggle() {
		doClick();
	}
}
