/*
 * Binds the slider behaviour of UMSliderAction_new to the mixer's fading duration slider. Each
 * getPoti call looks the slider up in the device registry by its control id.
 */
package com.solvato.midi.midi_learn.actions;

import javax.swing.JSlider;

import solvato.ControlId;
import solvato.DeviceRegistry;

final class AutoDJFadingDurationSliderAction
extends UMSliderAction_new
{
  AutoDJFadingDurationSliderAction(String name)
  {
    super(name);
  }


  @Override
  public final JSlider getPoti()
  {
    return (JSlider)DeviceRegistry.getInstance().find(ControlId.MIXER_FADER_FADINGDURATION.getId());
  }
}
