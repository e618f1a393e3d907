package solvato;

/// Index into the cyclic buffer; values are wrapped into the range 0..capacity.
public final class BufferIndex
{
    private int value = 0;
    private int previousValue = 0;

    /**
     * The buffer argument is not stored.
     */
    BufferIndex(LookAheadBuffer buffer) {}

    //the capacity is passed in on each call, as it is not stored here.
    final int setValue(int capacity, int value)
    {
        // Capacity itself is kept, not wrapped to 0. With capacity 10: 12 gives 2, 10 stays 10, -3
        // gives 7.
        previousValue = this.value;
        if (value >= 0)
        {
            while (value > capacity)
            {
            	value -= capacity;
            }
            this.value = value;
        }
        else
        {
            while (value < capacity * (-1))
            {
            	value += capacity;
            }
            this.value = capacity + value;
        }

        if ((this.value > capacity) || (this.value < 0))
        {
        	System.out.println("CLAValue::SetValue: Error!");
            return LookAheadBuffer.RESULT_ERROR;
        }
        return LookAheadBuffer.RESULT_OK;
    }

    final int getValue(long capacity)
    {
        if (value > capacity)
        {
        	System.out.println("LAValue::GetValue Error!");
        }
        return value;
    }
}
