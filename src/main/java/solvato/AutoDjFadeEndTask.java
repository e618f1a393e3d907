/*
 * Runs when an AutoDJ fade ends: it clears the just-start flag and then, unless the crossfader
 * halted between its ends, hands itself to AutoDjLoadNextRunnable. That runnable reads the three
 * fields to refill the deck faded from.
 */
package solvato;

final class AutoDjFadeEndTask extends solvato.AutoDjTask {

    final SoundPlayerPanel fromPlayer;
    final SoundPlayerPanel nextPlayer;
    final AutoDjManager autoDj;

    /**
     * The deck faded to comes second and is stored as nextPlayer. AutoDjManager.startNextFile
     * passes the manager, then the other deck, then the current deck.
     */
    AutoDjFadeEndTask(AutoDjManager autoDj, SoundPlayerPanel toPlayer, SoundPlayerPanel fromPlayer) {
        this.autoDj = autoDj;
        this.fromPlayer = fromPlayer;
        this.nextPlayer = toPlayer;
    }

    @Override
    public final void onFadeDone() {
        Crossfader crossfader = AutoDjContext.getInstance().getMixer().getCrossfader();
        double cv = crossfader.getValue();

        this.autoDj.preferences.setAUTO_DJ_JustStart(false);

        Runnable runnable = new AutoDjLoadNextRunnable(this);

        // Crossfader stopped between its ends: the user took over, so no next track is loaded.
        if (cv > crossfader.getMinimum() && cv < crossfader.getMaximum()) {
            this.autoDj.logger.info("User hat waehrend des AutoDJ-Fadings eingegriffen und den Crossfader gestoppt. Jetzt also keinen neuen Titel laden.");
            return;
        }
        runnable.run();

    }

    @Override
    public final void onStart() {
        super.onStart();
    }

}
