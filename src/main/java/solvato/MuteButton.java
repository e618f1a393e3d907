package solvato;

import java.awt.event.ItemEvent;

/**
 * Mutes the deck of a mixer channel while it is selected.
 */
public final class MuteButton extends PlayerComponent {

	public MuteButton(SoundPlayerPanel deck) {
		super(deck, "mixer,b_mute", "mute");
		applySkin("mixer/channel/togglebutton[@id='mute']");
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		owner.getPlayer().setMuted(isSelected());
		setButtonState(isSelected() ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
	}
}
