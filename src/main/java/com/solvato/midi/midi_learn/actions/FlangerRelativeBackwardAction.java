/*
 * Lowers the channel's flanger fader by a step that grows when calls repeat quickly, and never
 * goes below the fader's minimum, which is read again on each call.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.BaseFader;

final class FlangerRelativeBackwardAction extends SimpleAction {

        BaseFader poti;
        public int minimum;
        public int speed = 1;
        public long oldtime = 0l;
        public int maxtimediff = 250;

        FlangerRelativeBackwardAction(String oinereMethode) {
            super(oinereMethode);
        }

        @Override
        public final void actionPerformed(int playerID){
            poti = UMActionMap_New_V2.getMixerChannel(playerID).getFlangerFader();
            minimum = poti.getMinimum();
            long currenttime = System.currentTimeMillis();
            long timediff = (currenttime - oldtime);
            // oldtime moves only in the else branch, so steps are timed from the start of a burst.
            // At 50 ms the step is 250/50 = 5 and at 125 ms it is 2. A gap of 0 ms or of 250 ms or
            // more resets it to 1.
            if (timediff < maxtimediff && timediff > 0) {
                speed = (int) (maxtimediff / timediff);
            } else {
                speed = 1;
                oldtime = currenttime;
            }
            int value = poti.getValue() - speed < minimum ? minimum : poti.getValue() - speed;
            poti.setValue(value);
        }
    }
