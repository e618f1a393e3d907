/*
 * A slider action whose control is the video crossfader JSlider, looked up in DeviceRegistry by
 * its ControlId on every getPoti call.
 */
package com.solvato.midi.midi_learn.actions;

import javax.swing.JSlider;

import solvato.ControlId;
import solvato.DeviceRegistry;

final class VideoCrossfaderSliderAction
extends UMSliderAction_new
{
  VideoCrossfaderSliderAction(String name)
  {
    super(name);
  }


  @Override
  public final JSlider getPoti()
  {
    return (JSlider)DeviceRegistry.getInstance().find(ControlId.WIDGET_FADER_CROSSFADER_VIDEO.getId());
  }
}
