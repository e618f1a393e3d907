/*
 * Toggles a player's flanger. Selecting the button switches the player's output bus on at the
 * flanger fader's scaled value, deselecting switches it off, and the drawn button state follows.
 * All flanger buttons for one player id share a button model through a static cache. A
 * right-button mouse listener makes the button momentary while the right button is held.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.util.HashMap;

import javax.swing.ButtonModel;

public final class FlangerButton
  extends PlayerComponent
{
  /**
   * Maps a player id to the first button's model. Later buttons for that id adopt it, so their
   * selections stay in step.
   */
  private static HashMap modelCache = new HashMap();
  private FlangerFader channelStrip;
  
  public FlangerButton(Player player, FlangerFader fader)
  {
    super(player, "mixer,b_flanger_on_off", "");
    this.channelStrip = fader;
    
    ButtonModel model = (ButtonModel)modelCache.get(player.getId());
    if (model == null) {
      modelCache.put(player.getId(), getModel());
    } else {
      setModel(model);
    }
    addMouseListener(new FlangerButtonMouseListener(this));
    // For player 2 this gives p2_flanger_on.
    this.stateKey = ("p" + player.getId() + "_flanger_on");
    setSkinElementPath("mixer/fxpanel/togglebutton[@id='flanger_on_off']");
  }
  
  @Override
  public final void itemStateChanged(ItemEvent event)
  {
    this.player.setOutputBus(event.getStateChange() == 1, this.channelStrip.getScaledValue());
    if (isSelected()) {
      setButtonState(ButtonState.STATE_ON);
    } else {
      setButtonState(ButtonState.STATE_OFF);
    }
  }
  
  public final void init()
  {
    // Sets the bus off explicitly, because setSelected(false) fires no item event when the button
    // is already deselected.
    this.player.setOutputBus(false, this.channelStrip.getScaledValue());
    setSelected(false);
  }
  
  @Override
  public final String getControlKey()
  {
    return ControlId.MIXER_BUTTON_FX_FLANGER_PLAYER.getId() + "_" + this.player.getId();
  }
  
  @Override
  public final String getDisplayName()
  {
    return ControlId.MIXER_BUTTON_FX_FLANGER_PLAYER.getQualifiedId();
  }
}
