package solvato;

import java.util.ArrayList;

/**
 * A list whose items are pulled lazily from a track source through a
 * background prefetch worker.
 */
public final class LazyTrackList extends ArrayList {
	
	private final PrefetchWorker	prefetcher;// keeps a buffer of tracks in front of the track source
	
	private String firstItem;
	private String lastItem;
	
	/**
	 * Item count read from the source at the last reset. size() returns it instead of the list's
	 * own contents.
	 */
	private int		     cachedSize;
	
	private ArrayList	 extraItems;
	private ArrayList	 otherItems;

    private TrackSource source;

	LazyTrackList(TrackSource source, String table, boolean isLoop, String firstItem, String lastItem, int listStart, int listSize) {
		
		this.source = source;

		this.firstItem = firstItem;
		this.lastItem = lastItem;

		// Creating the worker also starts its thread. reset then requests a seek to 0 and reads
		// the count.
		this.prefetcher = new PrefetchWorker(this);
		
		reset();
	}
    
    /**
     * fetches the items of the given range from the track source
     */
	protected final ArrayList fetchRange(int start, int end) {
        System.out.println("from = " + start);
        System.out.println("to = " + end);
        return source.subList(start, end);
    }
	
	/**
	 * returns the cached item count
	 */
	@Override
	public final int size() {
		// Stays stale if the source changes, until setItems runs again.
		return this.cachedSize;
	}
	
	public final void setItems(ArrayList extraItems, ArrayList otherItems) {
		this.extraItems = extraItems;
		this.otherItems = otherItems;
		reset();
	}
	
	/* reset the prefetcher and re-read the item count */
	private void reset() {
		
		if (prefetcher != null) {
			prefetcher.requestSeek(0);
		}
		
		cachedSize = source.count();
	}

	
	@Override
	public final Object get(int index) {
		// On first access, firstItem and lastItem are wrapped into single-element lists if
		// setItems supplied none. The returned item always comes from the prefetch worker.
		if (extraItems == null && firstItem != null) {
			extraItems = new ArrayList();
			extraItems.add(firstItem);
		}
		if (otherItems == null && lastItem != null) {
			otherItems = new ArrayList();
			otherItems.add(lastItem);
		}
				
		return prefetcher.getItem(index);
	}
}
