/*
 * Lowers the player's tertiary fader by a step that depends on how soon the message follows
 * oldtime, never going below the fader minimum.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.BaseFader;

final class ResonanceRelativeBackwardAction extends SimpleAction {

        BaseFader poti;
        public int minimum;
        public int speed = 1;
        public long oldtime = 0l;
        public int maxtimediff = 250;

        ResonanceRelativeBackwardAction(String oinereMethode) {
            super(oinereMethode);
        }

        @Override
        public final void actionPerformed(int playerID){
            poti = UMActionMap_New_V2.getMixerChannel(playerID).getTertiaryFader();
            minimum = poti.getMinimum();
            long currenttime = System.currentTimeMillis();
            long timediff = (currenttime - oldtime);
            // oldtime moves only in the else branch, so quick messages are timed from it: 50, 100
            // and 150 ms after give steps 5, 2 and 1.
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
