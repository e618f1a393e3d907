package com.solvato.midi.midi_learn.actions;

import solvato.BaseFader;

final class GainRelativeBackwardAction
  extends SimpleAction
{
  BaseFader fader;
  public int minimum;
  public int speed = 1;
  public long oldtime = 0L;
  public int maxtimediff = 250;
  
  GainRelativeBackwardAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    // Bound to the fader of the given playerId, and rebound when that fader differs from the one
    // bound before.
    BaseFader current = UMActionMap_New_V2.getMixerChannel(playerId).getGainFader();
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
      // Math.max avoids a division by zero when two events arrive in the same millisecond, which
      // gives a step of 250.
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
