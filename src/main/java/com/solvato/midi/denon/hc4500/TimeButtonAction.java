/*
 * Separates short and long presses of a player's time button. Note-on schedules a
 * TimeButtonLongPressTask to fire after 500 ms. If it fires, it sets spTimeButtonLock for that
 * player and shows BPM. On note-off the timer is cancelled, and the time-mode action runs only
 * when the lock is not set. The lock is then cleared for the next press.
 */
package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import java.util.Timer;

import solvato.AbstractMidiKeymap;
import solvato.MidiAction;

class TimeButtonAction extends MidiAction {
    final ActionMap_DenonHC4500 actionMap;
    /**
     * One timer slot per player, indexed by player number minus one.
     */
    private final Timer[] deckTimers = new Timer[2];

    TimeButtonAction(final ActionMap_DenonHC4500 actionmap) {
        this.actionMap = actionmap;
    }

    @Override
    public void actionPerformed(final MidiStroke midiStroke, final int playerID) {
        if (midiStroke.getComand() == AbstractMidiKeymap.MIDI_NOTE_ON) {
            final TimeButtonLongPressTask timeButtonLongPressTask = new TimeButtonLongPressTask(this, playerID, midiStroke);
            // java.util.Timer runs the task on its own background thread, not the MIDI or Swing
            // thread.
            this.deckTimers[playerID - 1] = new Timer();
            this.deckTimers[playerID - 1].schedule(timeButtonLongPressTask, 500L);
        } else if (midiStroke.getComand() == AbstractMidiKeymap.MIDI_NOTE_OFF) {
            // Every release cancels this player's timer; a short press switches the time mode
            // instead of the BPM display.
            if (this.deckTimers[playerID - 1] != null) {
                this.deckTimers[playerID - 1].cancel();
            }
            // The lock is set only if the long-press task already ran, so a release before 500 ms
            // switches time mode and a later release does not.
            if (!this.actionMap.spTimeButtonLock[playerID - 1]) {
                ((MidiAction) this.actionMap.getActionMap().get(Denon_MidiActions.ACTION_SP_TIME_MODE)).actionPerformed(midiStroke, playerID);
            }
            this.actionMap.spTimeButtonLock[playerID - 1] = false;
        }
    }
}
