/*
 * Toggle button that switches a player's cutoff effect. On each toggle it calls the player's
 * setInputBus with the new selected state and the fader's scaled value, then publishes ON or OFF
 * to observers.
 */
package solvato;

import java.awt.event.ItemEvent;

/**
 * Switches the cutoff effect of a player on and off, at the value of its fader.
 */
public final class CutoffButton
  extends PlayerComponent
{
  private FilterCutoffFader fader;
  
  public CutoffButton(Player player, FilterCutoffFader fader)
  {
    super(player, "mixer,b_cutoff_on_off", "cutoff_on");
    this.fader = fader;
    setSkinElementPath("mixer/fxpanel/togglebutton[@id='cutoff_on_off']");
  }
  
  @Override
  public final void itemStateChanged(ItemEvent event)
  {
    // The fader is read at toggle time, so switching on applies its current setting.
    this.skinHost.setInputBus(event.getStateChange() == ItemEvent.SELECTED, this.fader.getScaledValue());
    setObservableButtonState(isSelected() ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
  }
  
  @Override
  public final String getControlKey()
  {
    // Adding the player id makes the key unique for each player.
    return ControlId.MIXER_BUTTON_FX_CUTOFF_PLAYER.getId() + "_" + this.skinHost.getId();
  }
  
  @Override
  public final String getDisplayName()
  {
    return ControlId.MIXER_BUTTON_FX_CUTOFF_PLAYER.getQualifiedId();
  }
}
