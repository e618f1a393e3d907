package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * pitch up button action listener. This pitch button is mapped to player B
 *
 */
final class PitchUpButtonListener
    implements ActionListener
{
	private AbstractConsoleController mixer;

	PitchUpButtonListener(AbstractConsoleController midiConsoleMixer)
	{
		mixer = midiConsoleMixer;
	}

	@Override
	public final void actionPerformed(ActionEvent e)
	{

		// Button requires channel B controls which are hardcoded
		SoundPlayerPanel player = mixer.getSoundPlayerPanel(2);
		double pitchValue = player.getPitchValue();
		pitchValue += 100.0D;
		SystemPreferences sP = SystemPreferences.getInstance();
		if (sP.sp_getPitchSliderMode(2) == 1)
		{
			player.getPitchSlider().setPitchDirect(pitchValue);
		}
		else
		{
			player.getPitchSlider().setPitchValue(pitchValue);
		}
	}
}
