package solvato;

/**
 * Resets AutoMix once the closing crossfade is done.
 */
final class AutoDjCrossfaderTask extends solvato.AutoDjTask {

    private AutoDjManager autoDj;

    AutoDjCrossfaderTask(AutoDjManager autoDj) {
        this.autoDj = autoDj;
    }

    /**
     * Repeats the AutoMix reset and state 0 that stopAutoDj has already done, once the closing
     * fade ends.
     */
    @Override
    public final void onFadeDone() {
        FadingPanel.getMainInstance().resetAutoMix(false, true);
        autoDj.setState(0);
    }
}
