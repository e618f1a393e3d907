package com.solvato.midi.denon.hc4500;

class FrameSearchBackwardRunnable implements Runnable {

    final ActionMap_DenonHC4500 this$0;

    final int val$playerID;

    @Override
    public void run() {
        // Triggers the deck's secondary control. The panel is looked up when this runs, not when
        // it is queued.
        this$0.getSoundPlayerPanel(val$playerID).getFrameSearchBackwardButton().trigger();
    }

    FrameSearchBackwardRunnable(ActionMap_DenonHC4500 actionmap_denonhc4500, int i) {
        this$0 = actionmap_denonhc4500;
        val$playerID = i;
    }
}
