package com.solvato.midi.midi_learn.actions;

import solvato.BaseFader;

final class MonitorRelativeBackwardAction
  extends SimpleAction
{
  BaseFader fader;
  public int minimum;
  public int speed = 1;
  public long oldtime = 0L;
  public int maxtimediff = 250;
  
  MonitorRelativeBackwardAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    // Bound to the fader of the given playerId, and rebound when that fader differs from the one
    // bound before.
    BaseFader current = UMActionMap_New_V2.getMixerChannel(playerId).getMonitorFader();
    if (this.fader != current)
    {
      this.fader = current;
      this.minimum = this.fader.getMinimum();
    }
    long timenow = System.currentTimeMillis();
    long timediff = timenow - this.oldtime;
    // events arriving faster than maxtimediff ms move the fader in larger steps
    if (timediff < this.maxtimediff)
    {
      this.speed = ((int)(this.maxtimediff / Math.max(timediff, 1L)));
    }
    else
    {
      this.speed = 1;
      this.oldtime = timenow;
    }
    int value = this.fader.getValue() - this.speed;
    // The clamp keeps burst steps, which can reach 250, from going below the minimum.
    if (value < this.minimum) {
      value = this.minimum;
    }
    this.fader.setValue(value);
  }
}
