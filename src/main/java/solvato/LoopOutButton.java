package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

/**
 * Sets the loop end of a deck at its current position and starts the loop; pressed while the loop
 * runs, it leaves the loop. Lit while the loop runs.
 */
public final class LoopOutButton extends PlayerComponent implements ActionListener {

	public LoopOutButton(SoundPlayerPanel deck) {
		super(deck, "soundplayer,b_loop_out", "loopOut");
		applySkin("dualsoundplayer/soundplayer/looppanel/togglebutton[@id='loop_out']");
		addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (owner.isLoopActive()) {
			owner.exitLoop();
			setSelected(false);
		} else {
			setSelected(owner.setLoopOut());
		}
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		setButtonState(e.getStateChange() == ItemEvent.SELECTED ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
	}

	/** True while the button rests (not on): the controllers' LED of it is dark. */
	public boolean isButton_set() {
		return !isSelected();
	}

	public void press() {
		doClick();
	}
}
