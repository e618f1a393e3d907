/*
 * A transition step that fades the capture overlay's dimming content from nearly transparent up to
 * 0.8 alpha and then runs the given callbacks in array order.
 */
package solvato;

final class CaptureFadeIn implements TransitionStep
{
	private CaptureOverlay owner;

	private Runnable[] runnables;

	CaptureFadeIn(CaptureOverlay captureOverlay, Runnable[] runnableArray)
	{
		this.owner = captureOverlay;
		this.runnables = runnableArray;
	}

	@Override
	public final void onProgress(float progres)
	{
		// progres 0.5 gives alpha 0.4, and 1.0 gives 0.8.
		this.owner.content.setAlpha(0.8f * progres);
	}

	@Override
	public final void onStart()
	{
		// Alpha is set near zero before the overlay is shown, so it does not appear at its
		// previous opacity.
		this.owner.content.setAlpha(0.00000001f);
		this.owner.setVisible(true);
	}

	@Override
	public final void onEnd()
	{
		Runnable[] runArr = this.runnables;
		int index;
		int runCount;

		index = 0;
		runCount = 0 + runArr.length;

		while (index < runCount)
		{
			Runnable run = runArr[index++];

			run.run();
		}
	}
}
