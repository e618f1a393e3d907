package solvato;

/**
 * Clears the AutoDJ "just started" flag once the first fade is done.
 */
final class AutoDjJustStartResetTask extends solvato.AutoDjTask {

    private AutoDjManager autoDj;

    AutoDjJustStartResetTask(AutoDjManager autoDj) {
        this.autoDj = autoDj;
    }

    /**
     * The just-started flag is cleared only when the opening fade ends.
     */
    @Override
    public final void onFadeDone() {
        autoDj.preferences.setAUTO_DJ_JustStart(false);
    }
}
