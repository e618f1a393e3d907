/*
 * Applies a precomputed pitch value to a mixer channel when run.
 */
package solvato;

final class SetPitchTask implements Runnable
{
	private Channel pitch;
	private double pitchValue;
	
	SetPitchTask(SetPitchAction action, Channel ctl, double newPitchValue)
	{
		pitch = ctl;
		pitchValue = newPitchValue;
	}
	
	@Override
	public final void run()
	{
		// Expected to run on the Swing event thread, where SetPitchAction queues it.
		pitch.setValue(pitchValue);
	}
}
