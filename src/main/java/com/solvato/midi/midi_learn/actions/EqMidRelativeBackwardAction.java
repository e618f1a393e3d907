package com.solvato.midi.midi_learn.actions;

import solvato.BaseFader;

final class EqMidRelativeBackwardAction
  extends SimpleAction
{
  BaseFader poti;
  
  public int minimum;
  
  public int speed = 1;
  
  public long oldtime = 0L;
  
  public int maxtimediff = 250;
  
  EqMidRelativeBackwardAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int channelID)
  {
    // Bound to the poti of the given channelID, and rebound when that poti differs from the one
    // bound before.
    BaseFader current = UMActionMap_New_V2.getMixerChannel(channelID).getSecondPoti();
    if (this.poti != current)
    {
      this.poti = current;
      this.minimum = this.poti.getMinimum();
    }
    long now = System.currentTimeMillis();
    long elapsed;
    // Example: 100 ms gives 250/100 = 2 after integer division; the result is floored at minimum.
    if ((elapsed = now - this.oldtime) < this.maxtimediff)
    {
      // quicker repeats move the poti in bigger steps
      this.speed = ((int)(this.maxtimediff / Math.max(elapsed, 1L)));
    }
    else
    {
      this.speed = 1;
      this.oldtime = now;
    }
    int value = this.poti.getValue() - this.speed < this.minimum ? this.minimum : this.poti.getValue() - this.speed;
    this.poti.setValue(value);
  }
}
