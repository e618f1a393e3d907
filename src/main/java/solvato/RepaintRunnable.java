/*
 * Runnable that asks the sound player panel's display component to repaint when it runs.
 */
package solvato;

final class RepaintRunnable implements Runnable
{

    public final void run()
    {
        soundplayerpanel.getDisplay().repaint();
    }

    RepaintRunnable(SoundPlayerPanel soundplayerpanel)
    {
        this.soundplayerpanel = soundplayerpanel;
    }

    private SoundPlayerPanel soundplayerpanel;
}
