package solvato;

/**
 * What AutoDJ does around a crossfade: an animation step target that is also told when the fade
 * is done.
 */
public abstract class AutoDjTask implements TransitionStep
{
    /** Called once the crossfade has ended. */
    public void onFadeDone()
    {
    }
}
