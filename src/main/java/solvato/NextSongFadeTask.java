/*
 * Runs when a manual next-song fade ends. If the crossfader halted strictly between its minimum
 * and maximum, it only logs. Otherwise it runs AfterTrackTask with this task, whose
 * package-visible fields AfterTrackTask can read.
 */
package solvato;

final class NextSongFadeTask extends solvato.AutoDjTask {

    final SoundPlayerPanel nextPlayer;
    final boolean primaryTrack;
    final NextSongButton owner;

    NextSongFadeTask(NextSongButton owner, SoundPlayerPanel nextPlayer, boolean primaryTrack) {
        super();
        this.owner = owner;
        this.nextPlayer = nextPlayer;
        this.primaryTrack = primaryTrack;
    }

    @Override
    public final void onFadeDone() {
        Crossfader crossfader = AutoDjContext.getInstance().getMixer().getCrossfader();
        double cv = crossfader.getValue();

        Runnable runnable = new AfterTrackTask(this);

        // Crossfader stopped between its ends: the user took over, so no next track is loaded.
        if (cv > crossfader.getMinimum() && cv < crossfader.getMaximum()) {
            this.owner.logger.info("User hat waehrend des Fadings eingegriffen und den Crossfader gestoppt. Jetzt also keinen neuen Titel laden.");
            return;
        }

        // E.g. with a range of 0 to 1, a value of 0.4 returns early, while 0 or 1 goes on to this
        // line.
        runnable.run();
    }
}
