/*
 * Runnable that flushes the setup dialog's preferences; the video buffer slider listener starts it
 * on its own thread.
 */
package solvato;

final class BufferRefreshTask implements Runnable
{

    BufferRefreshTask(VideoBufferSliderListener l)
    {}

    @Override
	public final void run()
    {
        SetupDialog.getInstance().flushPreferences();
    }
}
