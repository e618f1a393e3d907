/*
 * Raises the pitch of player 1 by 100 each time it fires.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PitchUpListener implements ActionListener
{
    private AbstractConsoleController controller;

    PitchUpListener( AbstractConsoleController controller )
    {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed( ActionEvent ae )
    {
        SoundPlayerPanel sta = controller.getSoundPlayerPanel( 1 );
        // Always player 1: a pitch of 0 becomes 100, applied with setPitchAbsolute when that
        // player's pitch slider mode is 1 and with setPitchValue otherwise.
        double newPitchPercentage = sta.getPitch() + 100;
        if ( SystemPreferences.getInstance().sp_getPitchSliderMode( 1 ) == 1 )
        {
            sta.getPitchSlider().setPitchAbsolute( newPitchPercentage );
        }
        else
        {
            sta.getPitchSlider().setPitchValue( newPitchPercentage );
        }
        // The controller's jog wheel pitching speed average is reset after every step.
        controller.jogwheelPitchingSpeedOffsetAvg.reset();

    }
}
