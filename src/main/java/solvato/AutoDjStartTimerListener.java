package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AutoDjStartTimerListener implements ActionListener {

    private int delay;
    private SoundPlayerPanel nextPlayer;
    private AutoDjManager autoDj;

    AutoDjStartTimerListener(AutoDjManager autoDj, int delay, SoundPlayerPanel nextPlayer) {
        super();
        this.autoDj = autoDj;
        this.delay = delay;
        this.nextPlayer = nextPlayer;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Pairs with the PlaylistIndexEvent from startNextFile; both are sent only when the delay
        // is above zero.
        if (delay > 0) {
            PlayerEventDispatcher.getInstance().dispatch(new PlaylistEvent(nextPlayer));
        }

        if (!nextPlayer.isEnabled()) {
            nextPlayer.setEnabled(true);
        }

        // The BPM sync runs only in sync mode. The mode button is switched only when it fails and
        // fading lasts over 1000 ms.
        if ((this.autoDj.preferences.mixer_isSyncMode()) && !this.nextPlayer.syncBpm(true)) {
            // Erst ab 1 Sec Fading umschalten
            if (this.autoDj.preferences.mixer_getFadingDurationAsMS() > 1000L) {
                // The first saved button is kept until AutoDjLoadNextRunnable restores and clears
                // it.
                if (this.autoDj.syncButtonToRestore == null) {
                    this.autoDj.syncButtonToRestore = FadingPanel.getMainInstance().getSelectedModeButton();
                }
                FadingPanel.getMainInstance().getModeXButton().setSelected(true);
            }
        }

    }
}
