/*
 * Player device that accepts slider listeners, reached through DeviceRegistry.addListener.
 */
package solvato;

public abstract interface SliderControl
  extends PlayerDevice
{
  public abstract void addSliderListener(SliderListener listener);
}
