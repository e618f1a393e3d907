package com.solvato.midi.midi_learn.actions;

import solvato.BaseFader;

final class EqLowRelativeBackwardAction
  extends SimpleAction
{
  BaseFader poti;
  
  public int minimum;
  
  public int speed = 1;
  
  public long oldtime = 0L;
  
  public int maxtimediff = 250;
  
  EqLowRelativeBackwardAction(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int channelID)
  {
    BaseFader current = UMActionMap_New_V2.getMixerChannel(channelID).getThirdPoti();
    if (this.poti != current)
    {
      // Third poti of the requested channel and its minimum, cached until the channel's poti changes.
      this.poti = current;
      this.minimum = this.poti.getMinimum();
    }
    long now = System.currentTimeMillis();
    long elapsed;
    // Example: 5 ms gives step 50, which is subtracted and then floored at minimum; 250 ms or more
    // resets the step to 1.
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
