/*
 * Nudges a deck's mixer channel from a relative control. Data2 below 64 nudges by +500, and 64 or
 * above nudges by -500. Deck 1 uses mixer channel 1, and any other deck uses channel 2.
 */
package com.solvato.midi.hercules.rmx2;

import com.solvato.midi.MidiStroke;

import solvato.MixerContext;
import solvato.Channel;
import solvato.MidiAction;

class ChannelNudgeAction extends MidiAction {
    final ActionMap_HerculesDJConsoleRmx2 map;

    ChannelNudgeAction(ActionMap_HerculesDJConsoleRmx2 map) {
        this.map = map;
    }

    @Override
    public void actionPerformed(MidiStroke stroke, int deck) {
        
        int data2 = stroke.getData2();
        Channel channel;
               
        if (deck == 1) {
                channel = MixerContext.getInstance().getMixerChannel1().getChannel();
                
        } else {
                channel = MixerContext.getInstance().getMixerChannel2().getChannel();
                
        }
            // A null channel makes the stroke do nothing.
            if (channel != null) {
                if(data2 < 64) {
                    channel.nudge(500.0);
                } else {     
                    channel.nudge(-500.0);
                }
            }
    }    
}
