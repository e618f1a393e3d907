/*
 * Runnable that clicks the panel's play button programmatically, with zero press duration.
 */
package solvato;

final class ClickRunnable implements Runnable
{

    public final void run()
    {
        soundPlayer.playButton.doClick(0);
    }

    ClickRunnable(SoundPlayerPanel soundplayerpanel)
    {
        soundPlayer = soundplayerpanel;
    }

    private SoundPlayerPanel soundPlayer;
}
