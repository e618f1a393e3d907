/*
 * Raises the given player's pan fader by a step that grows when calls arrive quickly, and clamps
 * the result at the fader's maximum.
 */
package com.solvato.midi.midi_learn.actions;

import solvato.BaseFader;

final class PanRelativeForwardAction
  extends SimpleAction
{
  BaseFader fader;
  public int maximum;
  public int speed = 1;
  public long oldtime = 0L;
  public int maxtimediff = 250;
  
  PanRelativeForwardAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    // The fader and its maximum are read again on every call, so the action follows whichever
    // player's channel invokes it. The timing fields, however, are shared by all players.
    this.fader = UMActionMap_New_V2.getMixerChannel(playerId).getPanFader();
    this.maximum = this.fader.getMaximum();
    long timenow = System.currentTimeMillis();
    long timediff = timenow - this.oldtime;
    // events arriving faster than maxtimediff ms move the fader in larger steps
    if (timediff < this.maxtimediff)
    {
      // For example, a call 50 ms after oldtime gives a step of 250/50 = 5. Math.max keeps a 0 ms
      // gap from dividing by zero, which would otherwise make the step 250.
      this.speed = ((int)(this.maxtimediff / Math.max(timediff, 1L)));
    }
    else
    {
      this.speed = 1;
      // oldtime moves only on slow calls. During a fast burst the gap is therefore measured from
      // the burst's first event, and the step shrinks as the burst goes on.
      this.oldtime = timenow;
    }
    int value = this.fader.getValue() + this.speed;
    if (value > this.maximum) {
      value = this.maximum;
    }
    this.fader.setValue(value);
  }
}
