/*
 * Fades the volume of mixer channel A or B. initAnimator must create the slider before setForward
 * is used. startFade takes the volume range, sets the slider's starting progress from the
 * direction and lets the base class run the animation. Each animation step calls
 * setVolumeProgress, which sets the channel volume in proportion to the fraction done.
 */
package solvato;

/**
 * 
 * Class to fade the channel volumes
 * 
 */
public final class VolumeFader extends FaderBase {

	public boolean forward = true;
	
	private int channel;
	private double volumeDelta;
	public double startVolume;
	public double endVolume;

	private FadeDirection direction;
	
	/** channel = 1 or 2      for mixer channels A and B */
	public VolumeFader(int ch) {
		channel = ch;
	}
	
	/** sets the fade direction */
	public final void setForward(boolean fwd) {

		forward = fwd;
		if (fwd) { 
			slider.setDirection(FadeDirection.FORWARD);
			direction = FadeDirection.FORWARD;
		} else {
			slider.setDirection(FadeDirection.BACKWARD);
			direction = FadeDirection.BACKWARD;
		}
	}

	@Override
	protected final void initAnimator() {
		slider = new MarkerSlider (75, this);
		slider.setPosition(0);
		slider.setEndMode(EndMode.HOLD);
	}

	
	@Override
	public final void setVolumeProgress(float fractionComplete) {
		
		// Linear between the two volumes: a start of 0.2, an end of 0.8 and a fraction of 0.5 give
		// 0.2 + 0.5 * 0.6 = 0.5.
		double volume = startVolume + (fractionComplete * volumeDelta);
		// Channel numbers other than 1 or 2 change no volume.
		if (1==channel)	MixerContext.getInstance().getMixerA().getChannel().setVolume( volume );
		else if (2==channel)	MixerContext.getInstance().getMixerB().getChannel().setVolume( volume );	
	}
	
	/** perform the fade */
	@Override
	public final void startFade()  {
		// startVolume and endVolume must be set before this call, because the delta is fixed here
		// for the whole fade.
		volumeDelta = endVolume - startVolume;
		// Progress starts at 0 for forward and at 1 for anything else, including before setForward
		// has set a direction.
		int direct = (direction==FadeDirection.FORWARD) ? 0 : 1;
		slider.setProgress( direct );
		super.startFade();
	}		

}
