/*
 * Switches a player's resonance effect on and off. On each item change it passes the selection and
 * the fader's percent position to the skin host, then publishes the matching on or off state. The
 * control key appends the host's id, giving each player's toggle its own key.
 */
package solvato;

import java.awt.event.ItemEvent;

/**
 * Switches the resonance effect of a player on and off, at the value of its fader.
 */
public final class ResonanceToggleButton
  extends PlayerComponent
{
  private ResonanceFader fader;
  
  public ResonanceToggleButton(Player player, ResonanceFader fader)
  {
    super(player, "mixer,b_resonance_on_off", "resonance_on");
    this.fader = fader;
    setSkinElementPath("mixer/fxpanel/togglebutton[@id='resonance_on_off']");
  }
  
  @Override
  public final void itemStateChanged(ItemEvent event)
  {
    // The fader is read when the button toggles; for example, a fader at 75 of 0 to 100 sends 75.
    this.skinHost.setRouting(event.getStateChange() == ItemEvent.SELECTED, this.fader.getScaledValue());
    setObservableButtonState(isSelected() ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
  }
  
  @Override
  public final String getControlKey()
  {
    return ControlId.MIXER_BUTTON_FX_RESONANCE_PLAYER.getId() + "_" + this.skinHost.getId();
  }
  
  @Override
  public final String getDisplayName()
  {
    return ControlId.MIXER_BUTTON_FX_RESONANCE_PLAYER.getQualifiedId();
  }
}
