/*
 * A transition step that fades the overlay content from 0.8 alpha down to zero, hides the overlay
 * at the end, and then runs the callbacks in array order.
 */
package solvato;

final class CaptureFadeOut implements TransitionStep
{
	private CaptureOverlay owner;

	private Runnable[] runnables;

	CaptureFadeOut(CaptureOverlay captureOverlay, Runnable[] runnableArray)
	{
		this.owner = captureOverlay;
		this.runnables = runnableArray;
	}

	@Override
	public final void onProgress(float progres)
	{
		// progres 0.25 gives alpha 0.6, and 1.0 gives 0.
		this.owner.content.setAlpha(0.8f * (1.0f - progres));
	}

	@Override
	public final void onStart()
	{
		this.owner.setVisible(true);

	}

	@Override
	public final void onEnd()
	{

		// The overlay is hidden before the callbacks run, so they see it already gone.
		this.owner.setVisible(false);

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
