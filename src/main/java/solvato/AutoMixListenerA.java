/*
 * Animates the crossfade when deck A's play button changes. Any fade already running on the
 * owner's shared fadeTimer is stopped first. A 66 ms Swing timer then drives a CrossfadeAnimator
 * with a negative per-tick step when the button turns on and a positive one otherwise.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.Timer;

final class AutoMixListenerA implements ButtonModeListener {

    private VideoMixer owner;

    AutoMixListenerA(final VideoMixer owner) {
        this.owner = owner;
    }

    @Override
    public final void buttonModeChanged(final ObservableButtonDevice button, final ButtonState mode) {
        // start a crossfade animation; its direction depends on the button state
        if (mode.equals(ButtonState.STATE_ON)) {
            if (owner.fadeTimer != null && owner.fadeTimer.isRunning()) {
                owner.fadeTimer.stop();
            }
            float delta = 1.f;
            final long fadeDuration = SystemPreferences.getInstance().mixer_getFadingDurationAsMS();
            if (fadeDuration > 0) {
                // A 2000 ms duration gives 2000/66 ≈ 30.3 ticks, so delta ≈ 0.033; a duration of
                // zero or less keeps delta at 1.
                delta = 1.f / (fadeDuration / 66f);
            }
            owner.fadeTimer = new Timer(66, new CrossfadeAnimator(owner, -delta));
            owner.fadeTimer.start();
        } else
        {
            if (owner.fadeTimer != null && owner.fadeTimer.isRunning()) {
                owner.fadeTimer.stop();
            }
            float delta = 1.f;
            final long fadeDuration = SystemPreferences.getInstance().mixer_getFadingDurationAsMS();
            if (fadeDuration > 0) {
                delta = 1.f / (fadeDuration / 66f);
            }
            owner.fadeTimer = new Timer(66, new CrossfadeAnimator(owner, delta));
            owner.fadeTimer.start();
        }
    }

}
