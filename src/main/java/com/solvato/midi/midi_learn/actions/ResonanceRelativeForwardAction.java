/*
 * Raises the player's tertiary fader by a timing-based step, clamped to the fader maximum; the
 * step state lives in fields kept between calls.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.BaseFader;

final class ResonanceRelativeForwardAction extends SimpleAction {

        BaseFader poti;
        public int maximum;
        public int speed = 1;
        public long oldtime = 0l;
        public int maxtimediff = 250;

        ResonanceRelativeForwardAction(String oinereMethode) {
            super(oinereMethode);
        }

        @Override
        public final void actionPerformed(int playerID){
            poti = UMActionMap_New_V2.getMixerChannel(playerID).getTertiaryFader();
            maximum = poti.getMaximum();
            long currenttime = System.currentTimeMillis();
            long timediff = (currenttime - oldtime);
            // Within 250 ms of oldtime the step is 250 divided by the elapsed ms, so 125 ms gives
            // 2; otherwise it is 1 and oldtime resets.
            if (timediff < maxtimediff && timediff > 0) {
                speed = (int) (maxtimediff / timediff);
            } else {
                speed = 1;
                oldtime = currenttime;
            }
            int value = poti.getValue() + speed > maximum ? maximum : poti.getValue() + speed;
            poti.setValue(value);
        }
    }
