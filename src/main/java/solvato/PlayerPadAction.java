/*
 * Hands each pad message, press or release alike, to a PlayerPadTask on the Swing event thread,
 * where the player's buttons are clicked.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.SwingUtilities;

final class PlayerPadAction extends MidiAction
{
    final AbstractConsoleController controller;

    PlayerPadAction( AbstractConsoleController controller )
    {
        this.controller = controller;
    }

    @Override
    public final void actionPerformed( MidiStroke midiStroke, int midiMapId )
    {
        Runnable playerPadTask = new PlayerPadTask( this, midiStroke, midiMapId );
        SwingUtilities.invokeLater( playerPadTask );
    }
}
