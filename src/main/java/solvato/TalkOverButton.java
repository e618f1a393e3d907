package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

/**
 * Talk over by hand: while selected the music is faded down under the microphone, and back up when
 * it is released. The main and the widget button share their selection.
 */
public final class TalkOverButton extends PlayerComponent {

	private static DefaultButtonModel buttonModel = new JToggleButton.ToggleButtonModel();

	private final boolean fromWidget;

	public TalkOverButton(boolean fromWidget) {
		super("mixer,b_tov_man", "tovMan");
		this.fromWidget = fromWidget;
		setModel(buttonModel);
		applySkin(fromWidget ? "widgets/widget[@id='fading']/fadingpanel/togglebutton[@id='tov_man']"
				: "mixer/switchable_panel/fadingpanel/togglebutton[@id='tov_man']");
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// The shared model tells both buttons; only the main one fades.
		if (fromWidget) {
			return;
		}
		AbstractChannelFader fader = PlayerManager.getInstance().getFader(null, null);
		// In auto mode the fader follows the microphone level; by hand it fades at once.
		boolean auto = SystemPreferences.getInstance().isTOVAutoMode();
		if (isSelected()) {
			if (auto) {
				fader.fadeOut();
			} else {
				fader.update();
			}
		} else if (auto) {
			fader.fadeIn();
		} else {
			fader.cancelFade();
		}
		setButtonState(isSelected() ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
	}
}
