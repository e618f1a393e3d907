/*
 * Runnable that deactivates the sound player panel, then fires a player event of type 3 carrying
 * the panel's current player state.
 */
package solvato;

final class ShowDialogRunnable implements Runnable
{

    public final void run()
    {
        soundPlayer.setActive(false);
        soundPlayer.firePlayerEvent(new PlayerEvent(soundPlayer, 3, soundPlayer.getPlayerState()));
    }

    ShowDialogRunnable(SoundPlayerPanel soundplayerpanel)
    {
        soundPlayer = soundplayerpanel;
    }

    private SoundPlayerPanel soundPlayer;
}
