/*
 * Drives the tap flash through BpmTapDialog's tapped and flashAlpha fields, repainting tapPanel at
 * each step so the new values show.
 */
package solvato;

final class FadeAnimationListener implements TransitionStep {
	private BpmTapDialog owner;

	FadeAnimationListener(BpmTapDialog owner) {
		this.owner = owner;
	}
	@Override
	public final void updateFade(float intensity) {
		// The alpha falls as intensity rises: intensity 0.25 gives alpha 0.75, and 1 gives 0.
		owner.flashAlpha = 1 - intensity;
		owner.tapPanel.repaint();
	}

	@Override
	public final void onStart() {
		owner.flashAlpha = 1.0f;
		owner.tapped = true;
		owner.tapPanel.repaint();
	}

	@Override
	public final void onStop() {
		owner.tapped = false;
		owner.tapPanel.repaint();
	}
}
