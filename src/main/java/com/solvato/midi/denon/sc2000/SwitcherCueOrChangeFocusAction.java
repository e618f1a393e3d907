/*
 * Gives the cue control two roles. While the mixer panel switcher exists and is active, it presses
 * that switcher's cue button; otherwise a press runs the change-focus action.
 */
package com.solvato.midi.denon.sc2000;

import com.solvato.midi.MidiStroke;

import solvato.ActionNames;
import solvato.MidiAction;
import solvato.MixerPanelSwitcher;

class SwitcherCueOrChangeFocusAction extends MidiAction {
    final ActionMap_Denon_DNSC2000 map;

    SwitcherCueOrChangeFocusAction(ActionMap_Denon_DNSC2000 map) {
        this.map = map;
    }

    @Override
    public void actionPerformed(MidiStroke midiStroke, int currentDeckNo) {
        MixerPanelSwitcher msp = MixerPanelSwitcher.getInstance();
        if ((msp != null) && (msp.isActive())) {
            // Data2 of 64 or more is passed as true, and lower values as false.
            msp.getCueButton().doClick(midiStroke.getData2() >= 64);
            return;
        }
        MidiAction midiAction;
        // Values below data2PressedValue do nothing on this path.
        if (midiStroke.getData2() >= this.map.data2PressedValue) {
            // The stroke is rewritten with data2 set to the maximum value, keeping its channel,
            // command and data1, before it is handed on.
            midiStroke.setMidiValues(midiStroke.getShortMessage().getChannel(), midiStroke.getComand(), midiStroke.getData1(), this.map.data2MaxValue);

            midiAction = (MidiAction) this.map.getActionMap().get(ActionNames.ACTION_CHANGE_FOCUS);
            // If no change-focus action is registered, the stroke is dropped.
            if (midiAction != null) {
                midiAction.actionPerformed(midiStroke, currentDeckNo);
            }
        }
    }
}
