package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Runs an animation of a given length on the event thread and tells its TransitionStep how far it
 * is: 0 at the start, 1 at the end, the other way round when the direction is BACKWARD.
 */
public final class MarkerSlider implements ActionListener {

	private final TransitionStep target;
	private final Timer timer;

	private int duration;
	private int startDelay;
	private long startTime;
	/** Fraction the animation starts from. */
	private float startValue;
	/** Fraction the animation ends at. */
	private float endValue = 1.0f;
	private EndMode endMode = EndMode.HOLD;
	private EasingMode easing = EasingMode.HOLD;

	public boolean running;
	/** Set while the animation holds its end value. */
	public boolean held;
	public FadeDirection direction = FadeDirection.FORWARD;
	public MarkerDirection markerDirection = MarkerDirection.NORMAL;
	public int frameRate = 25;
	/** The animation's frame source; the animation itself. */
	public final MarkerSlider source = this;

	public MarkerSlider(int duration, TransitionStep target) {
		this.duration = duration;
		this.target = target;
		this.timer = new Timer(1000 / frameRate, this);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setStartDelay(int startDelay) {
		this.startDelay = startDelay;
	}

	public void setFrameRate(int frameRate) {
		this.frameRate = Math.max(1, frameRate);
		timer.setDelay(1000 / this.frameRate);
	}

	public void setDirection(FadeDirection direction) {
		this.direction = direction;
	}

	public void setEndMode(EndMode endMode) {
		this.endMode = endMode;
	}

	public void setEasing(EasingMode easing) {
		this.easing = easing;
	}

	public void setEndValue(double endValue) {
		this.endValue = (float) endValue;
	}

	/** Sets the fraction the next run starts from. */
	public void setPosition(float position) {
		this.startValue = position;
	}

	public void setProgress(float progress) {
		setPosition(progress);
	}

	public void setValue(double value) {
		setPosition((float) value);
	}

	/** Sets the start fraction from the direction: 0 forward, 1 backward. */
	public void prepare() {
		setPosition(direction == FadeDirection.FORWARD ? 0f : 1f);
	}

	public void start() {
		if (running) {
			timer.stop();
		}
		running = true;
		held = false;
		startTime = System.currentTimeMillis() + startDelay;
		target.onStart();
		target.start();
		timer.setInitialDelay(startDelay);
		timer.start();
	}

	/** Starts again from the direction's start. */
	public void trigger() {
		prepare();
		start();
	}

	/** Ends a running animation; the target is told as at a normal end. */
	public void stop() {
		if (!running) {
			return;
		}
		timer.stop();
		running = false;
		end();
	}

	/** Stops without telling the target and returns to the direction's start. */
	public void reset() {
		timer.stop();
		running = false;
		held = false;
		prepare();
	}

	/** Lets go of a held end value. */
	public void release() {
		held = false;
	}

	private void end() {
		held = endMode == EndMode.HOLD && easing == EasingMode.HOLD;
		target.onEnd();
		target.finish();
		target.onStop();
		target.stop();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		long elapsed = System.currentTimeMillis() - startTime;
		float done = duration <= 0 ? 1f : Math.min(1f, Math.max(0f, (float) elapsed / duration));
		float to = direction == FadeDirection.FORWARD ? endValue : 0f;
		float value = startValue + (to - startValue) * done;
		target.onProgress(value);
		target.updateFade(value);
		target.step(value);
		target.setVolume(value);
		if (done >= 1f) {
			timer.stop();
			running = false;
			end();
		}
	}
}
