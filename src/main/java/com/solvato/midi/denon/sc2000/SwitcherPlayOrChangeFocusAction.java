/*
 * Gives the play control two roles. While the mixer panel switcher exists and is active, it
 * presses that switcher's play button; otherwise a press runs the change-focus action.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.ActionNames;
import solvato.MidiAction;
import solvato.MixerPanelSwitcher;

class SwitcherPlayOrChangeFocusAction extends MidiAction {
    final ActionMap_Denon_DNSC2000 map;

    SwitcherPlayOrChangeFocusAction(ActionMap_Denon_DNSC2000 map) {
        this.map = map;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int currentDeckNo) {
        MixerPanelSwitcher switcher = MixerPanelSwitcher.getInstance();

        if ((switcher != null) && (switcher.isActive())) {
            // Data2 of 64 or more is passed as true, and lower values as false.
            switcher.getPlayButton().doClick(midiStroke.getData2() >= 64);
            return;
        }

        // Values below data2PressedValue do nothing on this path.
        if (midiStroke.getData2() >= this.map.data2PressedValue) {
            // Unlike the cue variant, data2 is rewritten to 0 here, while channel, command and
            // data1 are kept.
            midiStroke.setMidiValues(midiStroke.getShortMessage().getChannel(), midiStroke.getComand(), midiStroke.getData1(), 0);

            MidiAction midiAction = (MidiAction) this.map.getActionMap().get(ActionNames.ACTION_CHANGE_FOCUS);
            // If no change-focus action is registered, the stroke is dropped.
            if (midiAction != null) {
                midiAction.actionPerformed(midiStroke, currentDeckNo);
            }
        }
    }
}
