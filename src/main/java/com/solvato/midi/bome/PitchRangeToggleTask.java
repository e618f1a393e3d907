/*
 * Timer task that PitchTimeOrRangeAction schedules on a key press; it runs only if the key is
 * still held once the delay has passed.
 */
package com.solvato.midi.bome;

import com.solvato.midi.MidiStroke;

import java.util.TimerTask;

import solvato.MidiAction;
import solvato.ActionNames;

class PitchRangeToggleTask extends TimerTask
{

    @Override
    public void run()
    {
        // The lock is set first so that the later key release does not also switch pitch and time.
        outer.translater.spPitchTimeRangeLock[playerId - 1] = true;
        MidiAction action = (MidiAction)outer.translater.getActionMap().get(ActionNames.ACTION_SP_TOGGLE_PITCHRANGE);
        // The stored press stroke is rewritten to the center value before the toggle action
        // receives it.
        stroke.setData2(outer.translater.data2CenterValue);
        action.actionPerformed(stroke, playerId);
    }

    final int playerId;
    final MidiStroke stroke;
    final PitchTimeOrRangeAction outer;

    PitchRangeToggleTask(PitchTimeOrRangeAction action, int id, MidiStroke midiStroke)
    {
        super();
        outer = action;
        playerId = id;
        stroke = midiStroke;
    }
}
