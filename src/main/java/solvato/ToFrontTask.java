/*
 * Runnable that brings the setup dialog's frame to the front when run.
 */
package solvato;

final class ToFrontTask implements Runnable {

	ToFrontTask(SkinApplier ao) {
	}

	public final void run() {
		SetupDialog.getInstance().getFrame().toFront();
	}
}
