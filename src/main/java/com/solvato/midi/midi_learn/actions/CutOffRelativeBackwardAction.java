/*
 * Steps the secondary fader of the player's mixer channel down by one or more units per call,
 * clamped at the fader minimum.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.BaseFader;

final class CutOffRelativeBackwardAction extends SimpleAction {

        BaseFader poti;
        public int minimum;
        public int speed = 1;
        public long oldtime = 0l;
        public int maxtimediff = 250;

        CutOffRelativeBackwardAction(String oinereMethode) {
            super(oinereMethode);
        }

        @Override
        public final void actionPerformed(int playerID){
            poti = UMActionMap_New_V2.getMixerChannel(playerID).getSecondaryFader();
            minimum = poti.getMinimum();
            long currenttime = System.currentTimeMillis();
            long timediff = (currenttime - oldtime);
            // Calls within maxtimediff ms of the last reset scale the step, so a call 50 ms after
            // gives 250 / 50 = 5. Calls after that window, or in the same millisecond, set speed
            // to 1 and reset oldtime.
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
