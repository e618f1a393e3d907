/*
 * Cue-play button of a deck: item events record its ON/OFF state, and its selection drives cue
 * playback on the owning deck.
 */
package solvato;

import java.awt.event.ItemEvent;

public final class CuePlayButton extends PlayerComponent {
  public CuePlayButton(SoundPlayerPanel player) {
    super(player, "soundplayer,b_cue_start", "cue_start");
    this.skinIt("dualsoundplayer/soundplayer/playpanel/togglebutton[@id=\'cue_start\']");
    this.addMouseListener(new SelectOnPressListener(this));
  }

  @Override
  public final void itemStateChanged(ItemEvent itemEvent) {
    this.setButtonState(itemEvent.getStateChange() == 1 ? ButtonState.STATE_ON : ButtonState.STATE_OFF);
  }

  @Override
  public final void setSelected(boolean pressed) {
    super.setSelected(pressed);
    // In cue mode with the deck stopped, a press seeks the player to its current play position
    // again. Otherwise a press starts cue play and a release stops it.
    if (this.owner.isCueMode() && !this.owner.isPlaying()) {
      if (pressed) {
        long cuePosition = this.player.getPlayPosition();
        this.player.seek(cuePosition);
      }
    } else if (pressed) {
      this.owner.startCuePlay(true);
    } else {
      this.owner.stopCuePlay(true);
    }

  }

  @Override
  public final String getSkinKey() {
    return ControlId.SP_BUTTON_CUEPLAY.getId() + "_" + this.owner.getNumber();
  }

  @Override
  public final String getSkinName() {
    return ControlId.SP_BUTTON_CUEPLAY.getQualifiedId();
  }
}
