package com.solvato.midi.midi_learn.actions;

import solvato.BaseFader;

final class UMActionMap_New_V2$78
  extends SimpleAction
{
  BaseFader poti;
  
  public int minimum;
  
  public int speed = 1;
  
  public long oldtime = 0L;
  
  public int maxtimediff = 250;
  
  UMActionMap_New_V2$78(String name)
  {
    super(name);
  }
  
  public final void actionPerformed(int channelID)
  {
    // Fetched and cached once; minimum is not re-read if the poti's range changes later.
    if (this.poti == null)
    {
      this.poti = UMActionMap_New_V2.getMixerChannel(channelID).getSecondPoti();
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
