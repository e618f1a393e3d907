/*
 * Maps a press of a MIDI play button to the player's play button: a loaded track resets the
 * button, otherwise it is clicked.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PlayerButtonAction extends MidiAction
{
    private AbstractConsoleController controller;

    PlayerButtonAction( AbstractConsoleController controller )
    {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed( MidiStroke midiStroke, int midiMapId )
    {
        // Releases, with data2 below the controller's pressed value, do nothing.
        if ( midiStroke.getData2() >= controller.data2PressedValue )
        {
            SoundPlayerPanel sta = controller.getSoundPlayerPanel( midiMapId );
            PlayButton playButton = sta.getPlayButton();
            if ( playButton.getTrack().isLoaded() )
            {
                playButton.reset( true );
            }
            else
            {
                // doClick(0) fires the click with no held-down delay.
                playButton.doClick( 0 );
            }
        }
    }
}
