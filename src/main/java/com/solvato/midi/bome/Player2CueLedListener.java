/*
 * Keeps deck 2's cue LED in step with the state of the button it listens to.
 */
package com.solvato.midi.bome;

import solvato.ObservableButtonDevice;
import solvato.ButtonModeListener;
import solvato.ButtonState;

// Referenced classes of package com.solvato.midi.bome:
//            ActionMap_BomeMidiTranslater

class Player2CueLedListener
    implements ButtonModeListener {

    Player2CueLedListener(ActionMap_BomeMidiTranslater translater)
    {
        super();
        this.translater = translater;
    }

    @Override
    public void buttonModeChanged(ObservableButtonDevice button, ButtonState st)
    {
        // Only STATE_ON lights the LED; every other state, pause included, sends it off, so the
        // output is always either on or off.
        translater.sendMidiOut(translater.mo_p2_cue, st.equals(ButtonState.STATE_ON));
    }

    final ActionMap_BomeMidiTranslater translater;
}
