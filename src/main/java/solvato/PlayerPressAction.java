/*
 * Cues the given player's track on a press; a release, with data2 below the pressed value, does
 * nothing.
 */
package solvato;

import com.solvato.midi.MidiStroke;

final class PlayerPressAction extends MidiAction
{
    private AbstractConsoleController controller;

    PlayerPressAction( AbstractConsoleController controller )
    {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed( MidiStroke midiStroke, int midiMapId )
    {
        if ( midiStroke.getData2() >= controller.data2PressedValue )
        {
            // Forward action to respective SoundPlayerPanel
            SoundPlayerPanel sta = controller.getSoundPlayerPanel( midiMapId );
            // Called on the thread that delivered the MIDI message, not through SwingUtilities.
            sta.encue();
        }
    }
}
