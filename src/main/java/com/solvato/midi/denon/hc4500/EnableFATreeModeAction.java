package com.solvato.midi.denon.hc4500;

import com.solvato.midi.MidiStroke;

import solvato.MidiAction;

class EnableFATreeModeAction extends MidiAction {

    final ActionMap_DenonHC4500 this$0;

    EnableFATreeModeAction(ActionMap_DenonHC4500 actionmap_denonhc4500) {
        super();
        this$0 = actionmap_denonhc4500;
    }

    @Override
    public void actionPerformed(MidiStroke midistroke, int i) {
        boolean flag;
        i = midistroke.getData2();
        // Follows the button level instead of toggling: pressing enables tree mode and releasing
        // disables it.
        if(i >= this$0.data2PressedValue) {
            flag = true;
        } else {
            flag = false;
        }
        this$0.prefs.setEnableFATreeMode(flag);
    }
}
