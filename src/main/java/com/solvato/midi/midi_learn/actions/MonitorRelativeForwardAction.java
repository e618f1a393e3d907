package com.solvato.midi.midi_learn.actions;

import solvato.BaseFader;

final class MonitorRelativeForwardAction
  extends SimpleAction
{
  BaseFader fader;
  public int maximum;
  public int speed = 1;
  public long oldtime = 0L;
  public int maxtimediff = 250;
  
  MonitorRelativeForwardAction(String name)
  {
    super(name);
    
  }
  
  public final void actionPerformed(int playerId)
  {
    // The fader is bound to the monitor fader of the given playerId, and rebound when that
    // fader differs from the one bound before.
    BaseFader current = UMActionMap_New_V2.getMixerChannel(playerId).getMonitorFader();
    if (this.fader != current)
    {
      this.fader = current;
      this.maximum = this.fader.getMaximum();
    }
    long timenow = System.currentTimeMillis();
    long timediff = timenow - this.oldtime;
    // events arriving faster than maxtimediff ms move the fader in larger steps
    if (timediff < this.maxtimediff)
    {
      // The first call measures from oldtime 0, so it steps by 1 and starts the timing.
      this.speed = ((int)(this.maxtimediff / Math.max(timediff, 1L)));
    }
    else
    {
      this.speed = 1;
      this.oldtime = timenow;
    }
    int value = this.fader.getValue() + this.speed;
    if (value > this.maximum) {
      value = this.maximum;
    }
    this.fader.setValue(value);
  }
}
