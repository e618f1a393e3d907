package solvato;

/**
 * Base of the volume fades: the subclass builds the animator in initAnimator and turns its
 * progress into a volume in setVolumeProgress.
 */
public abstract class FaderBase implements TransitionStep {

	protected MarkerSlider slider;

	protected FaderBase() {
		initAnimator();
	}

	protected abstract void initAnimator();

	public abstract void setVolumeProgress(float fractionComplete);

	/** Runs the fade from the animator's current position. */
	public void startFade() {
		slider.start();
	}

	public boolean isFading() {
		return slider.running;
	}

	@Override
	public void onProgress(float fraction) {
		setVolumeProgress(fraction);
	}
}
