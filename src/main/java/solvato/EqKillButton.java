/*
 * Toggle button that kills one EQ band. Its skin entry is built from stateName, and it reapplies
 * the channel's EQ whenever its selection changes.
 */
package solvato;

import java.awt.event.ItemEvent;

/**
 * Kills one EQ band of a mixer channel while it is selected.
 */
public final class EqKillButton extends PlayerComponent {

	private final MixerChannel channel;

	public EqKillButton(MixerChannel channel, int band, String stateName) {
		super(channel.getDeck(), "mixer,b_kill_" + stateName, "kill_" + stateName);
		this.channel = channel;
		applySkin("mixer/channel/togglebutton[@id='kill_" + stateName + "']");
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		setButtonState(e.getStateChange() == ItemEvent.SELECTED ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
		// Reapplies every band rather than a single one.
		channel.applyEq(MixerChannel.EQ_ALL);
	}
}
