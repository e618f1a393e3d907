package com.solvato.midi.americanAudio.radius1000;

import solvato.MixerContext;

/**
 * Starts the fade to the next track on the Swing event dispatch thread.
 */
class FadeToNextTrackRunnable
implements Runnable {
    final FadeToNextTrackAction fadeToNextTrackAction;

    FadeToNextTrackRunnable(FadeToNextTrackAction fadeToNextTrackAction) {
        this.fadeToNextTrackAction = fadeToNextTrackAction;
    }

    @Override
    public void run() {
        MixerContext.getInstance().getMixer().getNextSongButton().doClick();
    }
}
