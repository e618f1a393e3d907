/*
 * Switches a player's monitor. The button's selection drives player.setMonitor and the drawn
 * button state, and saveState and readState keep that selection in the preferences per player id.
 * A right-button listener makes the button momentary while held.
 */
package solvato;

import java.awt.event.ItemEvent;

public final class MonitorButton
  extends PlayerComponent
{
  public MonitorButton(Player player, String parentPath)
  {
    super(player, "mixer,b_mon1", "monitor_onoff");
    addMouseListener(new MonitorButtonMouseListener(this));
    
    // Selected by default; readState replaces this with the stored value.
    setSelected(true);
    
    setSkinElementPath(parentPath + "/togglebutton[@id='mon']");
  }
  
  @Override
  public final void itemStateChanged(ItemEvent event)
  {
    // The player's monitor is on while the button is selected (state 1, SELECTED).
    this.player.setMonitor(event.getStateChange() == 1);
    if (isSelected()) {
      setButtonState(ButtonState.STATE_ON);
    } else {
      setButtonState(ButtonState.STATE_OFF);
    }
  }
  
  @Override
  public final void saveState()
  {
    this.preferences.setMixerMonitorOn(this.player.getId(), isSelected());
  }
  
  @Override
  public final void readState()
  {
    setSelected(this.preferences.getMixerMonitorOn(this.player.getId()));
  }
  
  @Override
  public final String getControlKey()
  {
    // One key per player: for example, player 1 gets the monitor control id followed by _1.
    return ControlId.MIXER_BUTTON_MONITORBUTTON_PLAYER.getId() + "_" + this.player.getId();
  }
  
  @Override
  public final String getDisplayName()
  {
    return ControlId.MIXER_BUTTON_MONITORBUTTON_PLAYER.getQualifiedId();
  }
}
