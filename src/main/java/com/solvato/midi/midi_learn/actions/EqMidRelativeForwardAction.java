package com.solvato.midi.midi_learn.actions;

import solvato.BaseFader;

final class EqMidRelativeForwardAction
  extends SimpleAction
{
  BaseFader poti;
  
  public int maximum;
  
  public int speed = 1;
  
  public long oldtime = 0L;
  
  public int maxtimediff = 250;
  
  EqMidRelativeForwardAction(String name)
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
      this.maximum = this.poti.getMaximum();
    }
    long now = System.currentTimeMillis();
    long elapsed;
    // Example: an elapsed time of 10 ms gives speed 25; the sum is then capped at maximum.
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
    int value = this.poti.getValue() + this.speed > this.maximum ? this.maximum : this.poti.getValue() + this.speed;
    this.poti.setValue(value);
  }
}
