package solvato;

/**
 * Pairs a numeric key with a display label, and toString returns only the label.
 */
public final class LabeledKey
{
	
	public long key;
	private String label;
	
	public LabeledKey(long key, String label, String detail)
	{
		this.key = key;
		this.label = label;
	}
	
	@Override
	public final String toString()
	{
		return label;
	}
}
