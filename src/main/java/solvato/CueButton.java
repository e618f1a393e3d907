/*
 * Cue toggle for a sound player deck: activating it stops a playing player, switches the button on
 * and applies the cue on the panel. The button keeps its own ON/OFF state and mirrors it on the
 * partner toggle. The partner is deactivated when the cue turns on and re-enabled when it turns
 * off, and observers hear of each change. A skin change replays the current state so the button's
 * look matches it.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;

public final class CueButton extends ObservableButton {
  private ToggleButton partnerButton;
  private PlayButton control;
  /**
   * Starts true, so the first item event after construction is swallowed instead of being treated
   * as a press.
   */
  private boolean ignoreNextEvent = true;
  private ButtonState state = ButtonState.STATE_OFF;
  private boolean initialized = false;

  public CueButton(SoundPlayerPanel player) {
    super(player, "soundplayer,b_cue", "cue");
    initialized = true;
    this.panel = player;
    this.skinItNew("dualsoundplayer/soundplayer/playpanel/togglebutton[@id=\'cue\']");
    if (player != null) {
      this.partnerButton = player.getPartnerButton();
      this.control = player.getPlayButton();
    }

    // After these two lines, both the selected icon and the pressed icon are the skin's pressed
    // icon.
    this.setSelectedIcon(this.getPressedIcon());
    this.setPressedIcon(this.getSelectedIcon());
    DeviceRegistry.getInstance().register(this);
    this.setComponentPopupMenu(new CuePointLoopMenu(this.panel, 0));
  }

  @Override
  public final void itemStateChanged(ItemEvent itemEvent) {
    if (this.ignoreNextEvent) {
      this.ignoreNextEvent = false;
    } else if (itemEvent.getStateChange() == 1) {
      this.activate();
    }

  }

  @Override
  public final void actionPerformed(ActionEvent actionEvent) {
    this.activate();
  }

  private void activate() {
    // With no track loaded and the cue already on, there is nothing to do.
    if (this.player.getTrack() == null && this.state.equals(ButtonState.STATE_ON)) {
      ;
    } else {
      if (this.player.isPlaying()) {
        this.player.stop();
        this.player.reset();
        this.panel.setStopped(true);
      }

      this.turnOn();
      this.panel.applyCue();
    }
  }

  private void turnOn() {
    // The state guard means repeated activations neither notify listeners again nor touch the
    // partner again.
    if (this.state != ButtonState.STATE_ON) {
      this.state = ButtonState.STATE_ON;
      this.control.updateState();
      if (this.partnerButton != null) {
        this.partnerButton.deactivate();
      }

      this.setRolloverEnabled(false);
      this.setSelected(true);
      this.control.updateState();
      this.notifyObservableButtonListeners(ButtonState.STATE_ON);
    }

  }

  public final void turnOff() {
    if (this.state != ButtonState.STATE_OFF) {
      this.state = ButtonState.STATE_OFF;
      if (this.partnerButton != null) {
        this.partnerButton.setEnabled(true);
        this.partnerButton.setSelected(false);
      }

      this.setRolloverEnabled(true);
      this.setSelected(false);
      if (hoverState == 0) {
        // A MOUSE_EXITED event is sent when hoverState is 0 to drop the hover look
        // once rollover is enabled again.
        this.processMouseEvent(new MouseEvent(this, MouseEvent.MOUSE_EXITED, System.currentTimeMillis(), 0, 1, 1, 0, false));
      }

      this.notifyObservableButtonListeners(ButtonState.STATE_OFF);
    }

  }

  @Override
  public final void updateUI() {
    super.updateUI();
    // While the superclass constructor calls updateUI, initialized is still false and state is not
    // yet assigned, so the state replay waits until construction has run.
    if (this.initialized) {
      if (this.state.equals(ButtonState.STATE_ON)) {
        this.turnOn();
      } else if (this.state.equals(ButtonState.STATE_OFF)) {
        this.turnOff();
      }
    }

  }

  @Override
  public final String getSkinKey() {
    // For example, deck number 2 gives the cue id followed by _2.
    return ControlId.SP_BUTTON_CUE.getId() + "_" + this.player.getNumber();
  }

  @Override
  public final String getSkinName() {
    return ControlId.SP_BUTTON_CUE.getQualifiedId();
  }

  @Override
  public final String getComponentState() {
    return this.getObservableButtonState().getLabel();
  }
}
