/*
 * Keeps a cyclic window of objects around a current stream position, each side holding at most
 * (capacity-1)/2 items. Items from writePointer up to readPointer lie ahead, starting with the
 * current item at writePointer, and items from limitPointer up to writePointer lie behind.
 * writeBack appends at the far end ahead and writeFront prepends at the far end behind. readItems
 * and skipItems move the current position inside the window, and seek either does the same or
 * empties it. position tracks the stream offset and changes with every move, and BufferIndex wraps
 * each pointer into 0..capacity.
 */
package solvato;

import java.util.ArrayList;

public final class LookAheadBuffer
{
    /**
     * Status codes: 1 for success, -1 when there is no room or too few items, -2 for an index
     * setValue could not wrap into 0..capacity, -3 for a missing list or a null argument.
     */
    public static int RESULT_OK = 1;
    private static int RESULT_NOT_FOUND = -1;
    public static int RESULT_ERROR = -2;
    private static int RESULT_NULL = -3;
 
    /**
     * Holds exactly capacity slots, filled with nulls by allocate so items can be replaced by
     * index with set().
     */
    private ArrayList items = new ArrayList();

    private int capacity = 0;
    private BufferIndex readPointer = new BufferIndex(this);
    private BufferIndex writePointer = new BufferIndex(this);
    private BufferIndex limitPointer = new BufferIndex(this);

    private boolean ended = false;
    /**
     * Stream offset of the item under writePointer; it also serves as the lock object around
     * pointer updates.
     */
    private Integer position = new Integer(0);

    public LookAheadBuffer(int capacity)
    {
        allocate(capacity);
    }

// writes an object back to the buffer, this is only allowed, if there is room in the buffer in between
    final synchronized int writeBack(Object inputObject)
    {
        if (items == null) { return RESULT_NULL; }
        if (inputObject == null) { return RESULT_NULL; }
        
        // Appending needs fewer than (capacity-1)/2 items ahead; with capacity 11 at most 5 may be
        // ahead.
        int inBufferBack = 0;
        if ((inBufferBack = forwardRoom()) <= 0)
        {
            return RESULT_NOT_FOUND;
        }
        if ((capacity <= 0) || (inBufferBack <= 0))
        {
            return RESULT_NOT_FOUND;
        }
        int place = 0;
        // The item goes into the slot under readPointer, which then steps one on; at the last slot
        // (capacity - 1) it is stored only when capacity - place is 1, and the pointer advances
        // either way.
        if ((place = readPointer.getValue(capacity)) + 1 < capacity)
        {
            if (capacity > 1)
            {
                items.set(place, inputObject);
                advanceReadPointer(1);
            }
        }
        else
        {
            int originalCapacity = capacity;
            if (originalCapacity - place == 1)
            {
                items.set(place, inputObject);
            }
            advanceReadPointer(1);
        }
        return RESULT_OK;
    }

    final synchronized int writeFront(Object inputObject)
    {
        if (items == null) { return RESULT_NULL; }
        if (inputObject == null) { return RESULT_NULL; }
       int inBufferFront = 0;
        // Prepending likewise needs fewer than (capacity-1)/2 items behind.
        if ((inBufferFront = backRoom()) <= 0)
        {
            return RESULT_NOT_FOUND;
        }
        if ((capacity <= 0) || (inBufferFront <= 0))
        {
            return RESULT_NOT_FOUND;
        }
        int place = 0;
        // retreatReadPointer moves limitPointer back one slot and the item is stored in that new
        // limit slot; from limit 0 the step wraps through BufferIndex's negative branch, so
        // capacity 10 stores at slot 9.
        if ((place = limitPointer.getValue(capacity)) - 1 >= 0)
        {
            retreatReadPointer(-1);
            items.set(limitPointer.getValue(capacity), inputObject);
        }
        else
        {
            int offset = 1 - place;
            if (offset <= 0)
            {
                items.set(0, inputObject);
                synchronized (position)
                {
                	limitPointer.setValue(capacity, 0);
                }
            }
            retreatReadPointer(-1);
            items.set(limitPointer.getValue(capacity), inputObject);
        }
        return RESULT_OK;
    }

    /**
     * Moves the current position forward by count over items already ahead, returning the item
     * under writePointer before the move only when returnObj is set and count is 1. With count 0,
     * count above capacity or more than the items ahead, it returns null and moves nothing.
     */
    final synchronized Object readItems(boolean returnObj, int count)
    {
        Object returnObject = null;
        if (count == 0) { return null; }
        if (items == null && returnObj) { return null; }
        if ((returnObj == true) && (count > 1))
        {
            // only a single item is returned
            returnObj = false;
        }
        if ((count > capacity) || (countForward() < count)) { return null; }
        if (countForward() < count)
        {
            System.out.println("ERROR: weird error in CLAValue::ReadBufferForward!");
        }
        if (writePointer.getValue(capacity) + count < capacity)
        {
            if (returnObj && count == 1)
            {
                returnObject = items.get(writePointer.getValue(capacity));
            }
            shiftPointers(count, true);
        }
        else
        {
            if (returnObj && count == 1)
            {
                returnObject = items.get(writePointer.getValue(capacity));
            }
            // The step would pass the list end, so it is split: capacity 10, write 8, count 3
            // gives remaining 1, and write ends at slot 1, the same as (8+3) mod 10.
            int remaining = count - (capacity - writePointer.getValue(capacity));
            writePointer.setValue(capacity, 0);
            shiftPointers(remaining, true);
        }
        synchronized (position)
        {
            position += count;
        }

        return returnObject;
    }

    /**
     * Moves the current position back by count over items already behind and returns null in every
     * case; nothing moves when count is 0, above capacity or more than the items behind.
     */
    final synchronized Object skipItems(boolean returnObj, int count)
    {
        if (count == 0) { return null; }
        Object returnObject = null;
        ArrayList l = items;
        if ((count > capacity) || (countBack() < count)) { return null; }
        shiftPointers((-1) * count, false);
        synchronized (position)
        {
            position -= count;
        }
        return returnObject;
    }

    // space left, when we´d go forward.
    final synchronized int forwardRoom()
    {
        // Room is the half-capacity limit minus the items ahead: capacity 11 with 3 ahead leaves 5
        // - 3 = 2.
        int back = (capacity - 1) / 2;
        int offset = 0;
        synchronized (position)
        {
            offset = back - countForward();
            if (offset < 0)
            {
            	System.out.println("LABuffer: internal error!\n");
            }
        }
        return offset;
    }

    // space left, when we´d go back.
    final synchronized int backRoom()
    {
        int back = (capacity - 1) / 2;
        int offset = 0;
        synchronized (position)
        {
            offset = back - countBack();
            if (offset < 0)
            {
            	System.out.println("LABuffer: internal error!\n");
            }
        }
        return offset;
    }

    final synchronized int getForwardCount()
    {
        int returnInt = 0;
        synchronized (position)
        {
            returnInt = countForward();
        }
        return returnInt;
    }

    /**
     * Forward distance from writePointer to readPointer with wrap-around: capacity 10, write 8,
     * read 2 gives (10-8)+2 = 4 items ahead.
     */
    private int countForward()
    {
        int returnInt = 0;
        synchronized (position)
        {
            if (readPointer.getValue(capacity) >= writePointer.getValue(capacity))
            {
                returnInt = (readPointer.getValue(capacity) - writePointer
                        .getValue(capacity));
            }
            else
            {
                int forward = capacity - writePointer.getValue(capacity);
                int backward = readPointer.getValue(capacity);
                returnInt = forward + backward;
            }
        }
        return returnInt;
    }

    final synchronized int getBackCount()
    {
        int returnInt = 0;
        synchronized (position)
        {
        	returnInt = countBack();
        }

        return returnInt;
    }

    /**
     * Forward distance from limitPointer to writePointer with the same wrap; after a reset limit
     * is capacity and write 0, giving (capacity-capacity)+0 = 0 items behind.
     */
    private int countBack()
    {
        int returnInt;
        if (limitPointer.getValue(capacity) <= writePointer.getValue(capacity))
        {
            returnInt = (writePointer.getValue(capacity) - limitPointer.getValue(capacity));
        }
        else
        {
            int forward = capacity - limitPointer.getValue(capacity);
            int backward = writePointer.getValue(capacity);
            returnInt = forward + backward;

        }
        return returnInt;
    }
    
    // moves to the given position; outside the buffered range the pointers are reset
    final synchronized int seek(Integer newPos)
    {
        if (newPos == position) { return RESULT_OK; }
        // Moving back inside the behind range or forward inside the ahead range only shifts
        // pointers; a target or current position of 0 never takes these two shortcuts.
        if ((newPos.intValue() < position.intValue())
                && ((long) position.intValue() - countBack() <= newPos.intValue())
                && (newPos.intValue() != 0) && (position.intValue() != 0))
        {
        	skipItems(false, position.intValue() - newPos.intValue());
        }
        else if ((newPos.intValue() >= position.intValue())
                && (position.intValue() + countForward() >= newPos.intValue())
                && (newPos.intValue() != 0) && (position.intValue() != 0))
        {
            readItems(false, newPos.intValue() - position.intValue());
        }
        else
        {
            // Any other target empties the window: read and write at 0 and limit at capacity make
            // both counts 0, and position takes the new value.
            synchronized (position)
            {
                position = newPos;
                readPointer.setValue(capacity, 0);
                limitPointer.setValue(capacity, capacity);
                writePointer.setValue(capacity, 0);
                if (items == null) { return RESULT_NULL; }
            }
        }
        return RESULT_OK;
    }

    /**
     * Steps limitPointer back one slot whatever delta is; if the limit then sits at or before
     * readPointer while both are past writePointer, readPointer is moved to the slot before the
     * limit.
     */
    private int retreatReadPointer(int delta)
    {
        synchronized (position)
        {
            limitPointer.setValue(capacity, limitPointer.getValue(capacity) - 1);
            if (limitPointer.getValue(capacity) > readPointer.getValue(capacity))
            {
                int offset = limitPointer.getValue(capacity) - readPointer.getValue(capacity);
                if (offset <= 0)
                {
                    readPointer.setValue(capacity, limitPointer.getValue(capacity) - 1);
                }
            }
            else
            {
                int forward = capacity - readPointer.getValue(capacity);
                int backward = limitPointer.getValue(capacity);
                int offset = forward + backward;
                if (offset <= 0)
                {
                	readPointer.setValue(capacity, limitPointer.getValue(capacity) - 1);
                }
                if (readPointer.getValue(capacity) > writePointer
                        .getValue(capacity))
                {
                    if (limitPointer.getValue(capacity) > writePointer
                            .getValue(capacity))
                    {
                        readPointer.setValue(capacity, limitPointer.getValue(capacity) - 1);
                    }
                }
            }
        }
        return RESULT_OK;
    }

    /**
     * Steps readPointer forward one slot whatever delta is; if it lands on limitPointer, the limit
     * is pushed one further, so the behind range loses its oldest item.
     */
    private int advanceReadPointer(int delta)
    {
        synchronized (position)
        {
            readPointer.setValue(capacity, readPointer.getValue(capacity) + 1);
            if (readPointer.getValue(capacity) > limitPointer.getValue(capacity))
            {
                int offset = readPointer.getValue(capacity) - limitPointer.getValue(capacity);
                if (offset <= 0)
                {
                    limitPointer.setValue(capacity, readPointer.getValue(capacity) - 1);
                }
            }
            else
            {
                int offset = limitPointer.getValue(capacity) - readPointer.getValue(capacity);
                if (offset <= 0)
                {
                	limitPointer.setValue(capacity, readPointer.getValue(capacity) + 1);
                }
            }
        }
        return RESULT_OK;
    }

    /**
     * Moves writePointer by delta (negative to go back), then trims the side that grew: going
     * forward, limitPointer is pulled up when more than (capacity-1)/2 items lie behind; going
     * back, readPointer is pulled in when more than that lie ahead.
     */
    private int shiftPointers(int delta, boolean forward)
    {
        synchronized (position)
        {
            writePointer.setValue(capacity, writePointer.getValue(capacity) + delta);
            if (forward)
            {
                if (writePointer.getValue(capacity) > limitPointer.getValue(capacity))
                {
                    int offset = writePointer.getValue(capacity) - limitPointer.getValue(capacity);
                    if (offset > (capacity - 1) / 2)
                    {
                    	// With capacity 11 (half 5), limit 0 and write moved to 7, the 7 items
                    	// behind exceed 5, so limit becomes 2.
                    	limitPointer.setValue(capacity, writePointer.getValue(capacity) - (capacity - 1) / 2);
                    }
                }
                else
                {
                    int forward2 = capacity - (limitPointer.getValue(capacity));
                    int backward = (writePointer.getValue(capacity));
                    int offset = forward2 + backward;
                    if (offset > (capacity - 1) / 2)
                    {
                    	limitPointer.setValue(capacity, writePointer.getValue(capacity) - (capacity - 1) / 2);
                    }
                }
            }
            else
            {
                if (writePointer.getValue(capacity) > readPointer.getValue(capacity))
                {
                    int forward2 = capacity - writePointer.getValue(capacity);
                    int backward = readPointer.getValue(capacity);
                    int offset = forward2 + backward;
                    if ((capacity - 1) / 2 < offset)
                    {
                    	readPointer.setValue(capacity, writePointer.getValue(capacity) + (capacity - 1) / 2);
                    }
                }
                else
                {
                    int offset = readPointer.getValue(capacity) - writePointer.getValue(capacity);
                    if ((capacity - 1) / 2 < offset)
                    {
                    	readPointer.setValue(capacity, writePointer.getValue(capacity) + (capacity - 1) / 2);
                    }
                }
            }
            // This order of the three pointers is reported on the console as an internal error.
            if (readPointer.getValue(capacity) < writePointer.getValue(capacity)
                    && writePointer.getValue(capacity) < limitPointer.getValue(capacity))
            {
            	System.out.println("INTERNAL CLABuffer Error!\n");
            }
        }
        return RESULT_OK;
    }

    final int getPosition()
    {
        return position;
    }

    /**
     * Sets capacity and builds a fresh list of that many null slots, then seeks to the current
     * position to place the pointers for the new size.
     */
    private int allocate(int sizeOfBuff)
    {
        capacity = sizeOfBuff;
        if (items != null)
        {
            items = null;
        }
        items = new ArrayList();
        if (items == null)
        {
        	System.out.println("CLAValue:: Memory Allocation error! Unsufficient memory!\n");
            return RESULT_NULL;
        }
        if (items != null)
        {
            for (int i = 0; i < capacity; i++)
            {
                items.add(null);
            }
        }
        seek(Integer.valueOf(position.intValue()));
        return RESULT_OK;
    }

    /**
     * Stream offset just past the last item held ahead; getBehindPosition below gives the offset
     * of the oldest item held behind.
     */
    final synchronized int getAheadPosition()
    {
        int aheadPosition;
        synchronized (position)
        {
            aheadPosition = position.intValue() + countForward();
        }
        return aheadPosition;
    }

    final synchronized int getBehindPosition()
    {
        int behindPosition;
        synchronized (position)
        {
            behindPosition = position.intValue() - countBack();
        }

        return behindPosition;
    }

    public final int getCapacity()
    {
        return capacity;
    }
}
