/*
 * Fades a player's channels automatically based on its level. Preferences supply a threshold, a
 * target value and delays. fadeOut stores the channel volumes and creates a repeating Swing timer
 * whose TovTimerListener compares the level against the threshold. fadeIn stops that timer and
 * restores the stored volumes, and applyFade reruns on every preference change.
 */
package solvato;

import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.Timer;

/**
 * TOV controller.
 *
 */
public final class TovController
    extends AbstractChannelFader
    implements PreferenceChangeListener {

  /** Timer for this fader. */
  Timer timer;

  /** Reference level. */
  private double referenceLevel;

  /** Threshold level. */
  double thresholdLevel;

  /**
   * Returns the player.
   * @return Player.
   */
  @Override
  public final FeatureFlags getPlayer() {
    return player;
  }

  /**
   * Constructor.
   * @param player Player.
   */
  public TovController(FeatureFlags player) {
    super(player);
    
    // Must be set before applyFade runs, since the threshold preference is a percentage of it.
    this.referenceLevel = 13125.0;
    
    applyFade();
  }

  /**
   * Applies preferences to fader settings.
   */
  @Override
  public final void applyFade() {
    preferences.getTOVParamThreshold();
    // For example, a threshold of 40 gives 13125.0 * 40 / 100 = 5250.0, which the listener
    // compares with the player's first level.
    thresholdLevel = (referenceLevel * preferences.getTOVParamThreshold()) / 100.;
    
    // While the level is above the threshold, the listener fades toward progress * 100 and uses
    // count as the timer delay.
    progress = preferences.getTOVParamReducedValue();
    count = preferences.getTOVParamReleaseDelay();
    preferences.getTOVParamOutputVolume();
    
    int inMod = preferences.getInputMainSoundcard_in(0);
    if (this.getPlayer() != null) {
      this.getPlayer().setInputSoundcard(inMod);
    }
    inMod = preferences.getInputMainSoundcard_out(0);
    if (this.getPlayer() != null) {
      this.getPlayer().setOutputSoundcard(inMod);
    }
    
    if (getPlayer() != null) {
      PlayerManager.getInstance().configurePlayer(getPlayer(), false);
    }
    // Until the first auto-mode fadeOut the timer is null, so this has no effect.
    cancelWorkers();
  }
  
  /**
   * Reacts to a change in preferences.
   * @param event Preference change event.
   */
  @Override
  public final void preferenceChange(PreferenceChangeEvent event) {
    applyFade();
  }

  /**
   * Fades in on this fader.
   */
  @Override
  public final void fadeIn() {
    if (timer != null) {
      timer.stop();
    }
    restoreGains();
    
    if (leftChannel != null) {
      leftChannel.setVolume(leftVolume);
    }
    if (rightChannel != null) {
      rightChannel.setVolume(rightVolume);
    }
  }

  /**
   * Fades out on this fader.
   */
  @Override
  public final void fadeOut() {
    initChannels();
    // A volume is captured only when its control is not active, so the value fadeIn restores is
    // not overwritten mid-fade.
    if ((leftChannel != null) && (!leftChannel.getControl().isActive())) {
      leftVolume = leftChannel.getVolume();
    }
    if ((rightChannel != null) && (!rightChannel.getControl().isActive())) {
      rightVolume = rightChannel.getVolume();
    }
    // Created once, only in auto mode; it fires every steps milliseconds, starting immediately and
    // without coalescing ticks.
    if ((timer == null) && preferences.isTOVAutoMode()) {
      initChannels();
      timer = new Timer(steps, new TovTimerListener(this));
      timer.setInitialDelay(0);
      timer.setRepeats(true);
      timer.setCoalesce(false);
    }
    
    resetGains();
    cancelWorkers();
  }

  /**
   * Starts the timer in auto mode, stops it otherwise.
   */
  private void cancelWorkers() {
    if (timer == null) {
      return;
    }
    if (preferences.isTOVAutoMode()) {
      timer.start();
    } else {
      timer.stop();
    }
  }
}
