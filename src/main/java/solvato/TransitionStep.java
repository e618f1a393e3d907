package solvato;

/**
 * Target of a MarkerSlider animation. The animation calls the start methods once, the progress
 * methods with the fraction done (0..1) on each frame and the end methods once when it ends or is
 * stopped; each target overrides the names it uses.
 */
public interface TransitionStep {

	default void onStart() {
	}

	default void start() {
	}

	default void onProgress(float fraction) {
	}

	default void updateFade(float fraction) {
	}

	default void step(float fraction) {
	}

	default void setVolume(float fraction) {
	}

	default void onEnd() {
	}

	default void finish() {
	}

	default void onStop() {
	}

	default void stop() {
	}
}
