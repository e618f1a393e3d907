/*
 * Runs on the Swing event thread and turns one pad message into one button click on the player
 * given by midiMapId.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PlayerPadTask implements Runnable
{
    private MidiStroke midiStroke;
    private int midiMapId;
    private PlayerPadAction owner;

    PlayerPadTask( PlayerPadAction callee, MidiStroke midiStroke, int midiMapId )
    {
        this.owner = callee;
        this.midiStroke = midiStroke;
        this.midiMapId = midiMapId;
    }

    @Override
    public final void run()
    {
        ObservableButton button = null;
        // A press clicks the play button and a release clicks the cue button, so one hit of the
        // pad fires two clicks.
        if ( midiStroke.getData2() >= owner.controller.data2PressedValue )
        {
            button = owner.controller.getSoundPlayerPanel( midiMapId ).getPlayButton();
        }
        else
        {
            button = owner.controller.getSoundPlayerPanel( midiMapId ).getCueButton();
        }
        button.doClick( 0 );
    }
}
