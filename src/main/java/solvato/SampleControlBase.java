package solvato;

/**
 * Base for sample player controls that are bound to a slot and a position.
 */
public abstract class SampleControlBase extends AbstractWidget
{

    /**
     * Sets the channel number.
     * 
     * @param slotNr the number of the slot
     */
    public abstract void setChannel(int slotNr);

    /**
     * Sets the playback position.
     * @param position the new position
     */
    public abstract void setPosition(int position);
}
