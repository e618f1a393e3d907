/*
 * Switches sample player slot 2 on by running the shared action bound to that key; the stroke,
 * player id and controller play no part.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SamplePlayerSlot2OnAction extends MidiAction
{
    SamplePlayerSlot2OnAction( AbstractConsoleController controller )
    {
    }

    @Override
    public final void actionPerformed( MidiStroke midiStroke, int midiMapId )
    {
        // Looked up on every call and run with a null event, so the bound action must not need
        // one.
        Action samplePlayerSlot2OnAction
                = ActionManager.getInstance().getActionMap().get( ActionBinding.ACTION_SAMPLEPLAYER_SLOT2_ON.actionKey );
        samplePlayerSlot2OnAction.actionPerformed( null );
    }
}
