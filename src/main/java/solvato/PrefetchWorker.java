/*
 * Serves tracks to a LazyTrackList from a LookAheadBuffer, while a thread started in the
 * constructor polls every 10 ms and tops the buffer up from the owner's fetchRange in batches of
 * at most 50. getItem runs on the caller's thread: it applies any pending seek from requestSeek,
 * then moves the buffer to the wanted index, stepping when the index is within the buffered range
 * and seeking otherwise, and reads one item. The seek request passes between threads under
 * seekMonitor.
 */
package solvato;

import java.util.ArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Background worker that keeps a look-ahead buffer of tracks filled for a
 * LazyTrackList and serves items from it.
 */
public final class PrefetchWorker implements Runnable {

	private final Lock lock = new ReentrantLock();
	private final LazyTrackList	owner;
	
	// --- private data
	private Thread thread;
	private boolean running = true;
	
	/**
	 * CACHE_SIZE is four batches: 50 << 2 = 200 buffer slots.
	 */
	private static int BATCH_SIZE = 50;
	private static int CACHE_SIZE = BATCH_SIZE << 2;
	private LookAheadBuffer buffer;//ring
    
	/**
	 * Starts at -1 and is read only while pendingFlag is set.
	 */
	private int requestIndex;
	private Boolean pendingFlag;
	private final Object seekMonitor = new Object();
	private int		bufferPos;

	public PrefetchWorker(
			LazyTrackList owner) {
		
		this.requestIndex = -1;
		this.pendingFlag = new Boolean(false);
		this.lock.newCondition();
		
		this.buffer = new LookAheadBuffer(CACHE_SIZE);
		this.owner = owner;

		// --- start the prefetch thread -----------------------------------
		thread = new Thread(this);
		// The thread starts inside the constructor, so run can use buffer and owner at once; both
		// are assigned before this line.
		thread.start();
	}
	
	/**
	 * requests a seek; the next read starts again at the requested index
	 */
	public final void requestSeek(int requestIndex) {
		// Only one index is kept, so a second request made before the next getItem replaces the
		// first.
		synchronized (seekMonitor) {
			this.requestIndex = requestIndex;
			pendingFlag = true;
		}
    }
	
	
    /**
     * Returns the item at the given index after moving the buffer there.
     * Returns a placeholder track if the buffer holds nothing yet.
     * @param index
     */
    public final AudioTrack getItem(int index) {
    	// A repeated read of the same index returns the cached track without moving the buffer;
    	// placeholders are never cached, so an empty read is retried on the next call.
    	if (lastIndex == index) return lastItem;
    	
        int nextIndex;
        
        synchronized (seekMonitor) {
        	// A pending seek wins over the caller's index: the buffer moves to requestIndex, and
        	// the item read there is cached under the caller's index.
        	if (pendingFlag) {
        		pendingFlag = false;
        		nextIndex = requestIndex;
        	} else {
        		nextIndex = index;
        	}
        }
        
    	bufferPos = buffer.getPosition();

		if (nextIndex != bufferPos) {
			// if the index is within the buffer margins, just move to the new position
			final int backCount = buffer.getBackCount();
			final int frontCount = buffer.getForwardCount();
			
			// Backward step while the target lies within the back count; e.g. bufferPos 100 and
			// backCount 30: index 75 skips 25 items back, index 60 goes to refill.
			if (nextIndex < bufferPos && bufferPos - backCount <= nextIndex){
				buffer.skipItems(false, bufferPos-nextIndex);
				bufferPos = nextIndex;
			} else if (nextIndex >= bufferPos && bufferPos + frontCount >= nextIndex){
				buffer.readItems(false, nextIndex - bufferPos);
				bufferPos = nextIndex;
				
			} else {//refill
				bufferPos = nextIndex;
				buffer.seek(Integer.valueOf(nextIndex));
			}
		}

        AudioTrack track = null;
        
		buffer.getForwardCount();
        
        track = (AudioTrack) buffer.readItems(true, 1);
        
        // When the buffer yields nothing, a placeholder with "..." labels and zero duration is
        // returned instead of null.
        if (track == null) {
        	track = new AudioTrack();
        	track.setComposer("...");
        	track.setArtist("...");
        	track.setDuration(0L);
        } else {
        	lastIndex = index;
        	lastItem = track;
        }
        
		return track;
    }
    private int lastIndex = -1;
    private AudioTrack lastItem = null;
    

	@Override
	public final void run() {	
		while (running) {
			boolean headFull = false;
			
			int headMargin;
			int warnMargin;
			
			int tailStart;
			int tailEnd;
			int headEnd;
			int leftCount;
			
			try {
				Thread.sleep(10);
				final int batchSize = BATCH_SIZE;

	            // The head counts as full when at least half the capacity lies ahead of the
	            // position and less than half lies behind it; e.g. with capacity 200, 120 ahead
	            // and 50 behind is full.
	            headFull = (buffer.getForwardCount() >= (buffer.getCapacity() / 2) && buffer.getBackCount() < (buffer.getCapacity() / 2)) ? true : false;
	            headMargin = this.buffer.forwardRoom();
	            warnMargin = this.buffer.backRoom();
	            	            
	            if (!headFull && headMargin == 0 && headMargin > 0) 
	            	headFull = true;
	            
	            if (headFull && headMargin > 0 && headMargin == 0) 
	            	headFull = false;
	            
	            // Filling ahead takes priority: continue skips the tail refill in the same pass.
	            if (!headFull) {
		            // --- refill the head --------------------------------
		            tailEnd = buffer.getAheadPosition();
		            if (tailEnd >= 0 && headMargin > 0) {
		                // The batch is capped by both BATCH_SIZE and the free room ahead; e.g.
		                // room 30 fetches from tailEnd to tailEnd + 30.
		                leftCount = Math.min(batchSize, headMargin);
		                ArrayList lst = this.owner.fetchRange(tailEnd, tailEnd + leftCount);

		                for (Object item : lst) {
		                    buffer.writeBack((AudioTrack) item);
		                }
		            }
	            	continue;
	            }

	            // --- refill the tail --------------------------------
	            tailStart = Math.min(batchSize, warnMargin);
	            tailEnd = Math.max(0, buffer.getBehindPosition());
	            headEnd = Math.max(0, buffer.getBehindPosition() - tailStart);
	            
	            // Tail writes also require free room ahead, since headMargin is checked here too.
	            if (tailEnd >= 0 && headEnd >= 0 && headMargin > 0) {
	                ArrayList lst = this.owner.fetchRange(headEnd, tailEnd);
	            	
	                for (Object item : lst) {
	                    buffer.writeFront((AudioTrack) item);
	                }
	            }
			} catch (InterruptedException e) {
				// keep polling
			}
		}//end while
		
	}
}
