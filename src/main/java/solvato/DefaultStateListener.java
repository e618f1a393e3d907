/*
 * Implements the button, checkbox and slider callbacks with empty bodies, so a subclass overrides
 * only the events it needs.
 */
package solvato;

public class DefaultStateListener
  implements ButtonModeListener, CheckboxModeListener, SliderListener
{
  @Override
  public void buttonModeChanged(ObservableButtonDevice button, ButtonState state)
  {
  }

  @Override
  public void checkboxModeChanged(PlayerDevice source, CheckboxState state)
  {
  }

  @Override
  public void sliderChanged(SliderControl slider, int pos)
  {
  }
}
