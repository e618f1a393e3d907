/*
 * Stores echo settings (delay, decay and dry/wet mix) for one player. The four-argument setEcho
 * pushes them to that player's Player through setEqualizer, and the shorter overloads fill the
 * missing arguments from the stored values. setDecay, setDryWetMix, setDelay and setDelayInBeats
 * only store values, so a later setEcho call is needed to apply them.
 */
package com.solvato.midi.midi_learn.actions.effect_actions;

import com.solvato.midi.midi_learn.actions.SimpleAction;
import com.solvato.midi.midi_learn.actions.UMActionMap_New_V2;

import solvato.MixerManager;
import solvato.Player;
import solvato.SoundPlayerPanel;

public class EchoAction extends SimpleAction {

    double delay=1000.,decay=0.1,dryWetMix=0.5;
    private boolean enable=false;

    public EchoAction(String oineMethode){
        super(oineMethode);
    }

    public void setEcho(boolean enable, double Delay, double Decay, double dryWetMix){
        this.enable=enable;
        // Delay is floored at 0, while decay and mix are clamped into 0 to 1, e.g. a decay of 1.5
        // becomes 1.
        this.delay = Math.max(0.,Delay);
        this.decay=Math.max(0.,Math.min(1., Decay));
        this.dryWetMix=Math.max(0.,Math.min(1., dryWetMix));

        SoundPlayerPanel soundPlayerPanel;
        // With no panel or player for playerID, the settings are stored but not applied.
        if ((soundPlayerPanel = MixerManager.getInstance().getPlayerPanel(playerID)) != null && soundPlayerPanel.getPlayer() != null)
        {
            Player player1;
            (player1 = soundPlayerPanel.getPlayer()).setEqualizer(enable, this.delay, this.decay, this.dryWetMix);

        }

    }


    public void setEcho(boolean enable) {
        this.setEcho( enable,this.delay,this.decay,this.dryWetMix);
    }

    public void setEcho(boolean enable, double Delay) {
        this.setEcho( enable,Delay,this.decay,this.dryWetMix);
    }

    public void setEcho(boolean enable, double Delay ,double Decay) {
        this.setEcho(enable,Delay,Decay,this.dryWetMix);
    }
    public void setDecay(double decay){
        // Scales the input down by 10000, e.g. 5000 becomes 0.5; it is clamped only when setEcho
        // passes it on.
        this.decay=decay/10000;
    }

    public void setDelay(double delay) {
        this.delay=delay;
    }
    public void setDryWetMix(double  dryWetMix) {
        this.dryWetMix=dryWetMix/10000;
    }

    public void setDelayInBeats(double beats) {
        long delay=UMActionMap_New_V2.getBeatRange(playerID);
        // beats is truncated to a whole number first, e.g. 2.7 beats gives twice the beat range.
        this.setDelay(delay*(long)beats);
    }
    public boolean isEnable(){return this.enable;}
}
