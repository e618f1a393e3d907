package com.solvato.midi.midi_learn.actions;

import solvato.BaseFader;

final class PanRelativeBackwardAction
  extends SimpleAction
{
  BaseFader fader;
  public int minimum;
  public int speed = 1;
  public long oldtime = 0L;
  public int maxtimediff = 250;
  
  PanRelativeBackwardAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    // The fader is rebound whenever the calling playerId's fader differs from the bound one.
    BaseFader current = UMActionMap_New_V2.getMixerChannel(playerId).getPanFader();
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
      // oldtime resets only after 250 ms without events; within a burst, 10 ms gives a step of 25
      // and 100 ms gives 2.
      this.speed = ((int)(this.maxtimediff / Math.max(timediff, 1L)));
    }
    else
    {
      this.speed = 1;
      this.oldtime = timenow;
    }
    int value = this.fader.getValue() - this.speed;
    if (value < this.minimum) {
      value = this.minimum;
    }
    this.fader.setValue(value);
  }
}
