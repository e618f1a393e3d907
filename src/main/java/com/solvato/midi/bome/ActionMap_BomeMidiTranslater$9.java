package com.solvato.midi.bome;

import solvato.ButtonModeListener;
import solvato.ButtonState;
import solvato.ObservableButton2;

class ActionMap_BomeMidiTranslater$9
    implements ButtonModeListener
{
    final ActionMap_BomeMidiTranslater this$0;
    
    ActionMap_BomeMidiTranslater$9(ActionMap_BomeMidiTranslater actionMap_BomeMidiTranslater)
    {
        this$0 = actionMap_BomeMidiTranslater;
    }

    public void buttonModeChanged(ObservableButton2 observablebutton, ButtonState buttonstate)
    {
        // Any state other than STATE_ON is sent as off.
        boolean flag = buttonstate.equals(ButtonState.STATE_ON);
        // Mirrors the button state to the mo_p2_key output.
        this$0.sendMidiOut(ActionMap_BomeMidiTranslater.mo_p2_key, flag);
    }
}
