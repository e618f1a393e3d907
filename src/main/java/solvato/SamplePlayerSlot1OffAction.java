/*
 * Switches sample player slot 1 off by running the shared action bound to that key; the stroke,
 * player id and controller play no part.
 */
package solvato;

import com.solvato.midi.MidiStroke;

import javax.swing.Action;

final class SamplePlayerSlot1OffAction extends MidiAction
{
    SamplePlayerSlot1OffAction( AbstractConsoleController controller )
    {
    }

    @Override
    public final void actionPerformed( MidiStroke midiStroke, int midiMapId )
    {
        // Looked up on every call and run with a null event, so the bound action must not need
        // one.
        Action samplePlayerSlot1OffAction
                = ActionManager.getInstance().getActionMap().get( ActionBinding.ACTION_SAMPLEPLAYER_SLOT1_OFF.actionKey );
        samplePlayerSlot1OffAction.actionPerformed( null );
    }
}
