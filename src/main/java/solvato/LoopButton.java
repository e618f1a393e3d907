package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

/**
 * Leaves the running loop of a deck, or goes back into the last loop range. Lit while a loop runs.
 */
public final class LoopButton extends PlayerComponent implements ActionListener {

	public LoopButton(SoundPlayerPanel deck) {
		super(deck, "soundplayer,b_loop", "loop");
		applySkin("dualsoundplayer/soundplayer/looppanel/togglebutton[@id='loop']");
		addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (owner.isLoopActive()) {
			owner.exitLoop();
		} else if (owner.getLoopStart() >= 0 && owner.getLoopEnd() > owner.getLoopStart()) {
			owner.setLoop(owner.getLoopStart(), owner.getLoopEnd());
		}
		setSelected(owner.isLoopActive());
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		setButtonState(e.getStateChange() == ItemEvent.SELECTED ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
	}
}
