package solvato;

import com.solvato.midi.midi_learn.LEDComponentsEnum;

/**
 * Told when a LED id is chosen in a LedIdsPanel.
 */
public interface LedIdListener {

    void onLedChosen(LEDComponentsEnum led);
}
