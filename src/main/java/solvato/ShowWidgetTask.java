/*
 * Event-thread task that puts the content panel into its loading state before a fetch.
 */
package solvato;

final class ShowWidgetTask implements Runnable {
	
	private ArtistInfoWidget owner;

	ShowWidgetTask(ArtistInfoWidget owner) {
		this.owner = owner;
	}

	public final void run() {
		this.owner.scrollPane.setLoading(true, null);
	}
	
}
