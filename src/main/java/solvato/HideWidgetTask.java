/*
 * Event-thread task posted after each fetch; it clears the content panel's loading state and
 * repaints its view.
 */
package solvato;

final class HideWidgetTask implements Runnable {
	
	private ArtistInfoWidget owner;

	HideWidgetTask(ArtistInfoWidget owner) {
		this.owner = owner;
	}

	public final void run() {
		this.owner.scrollPane.setLoading(false, null);
		this.owner.scrollPane.view.repaint();
	}
	
}
