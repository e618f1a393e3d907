/*
 * A mutable pair of an integer index and a label string, held in public fields.
 */
package solvato;

public final class IndexedLabel
{
	public int index;
	public String label;


	public IndexedLabel(int index, String label)
	{
		this.index = index;
		this.label = label;
	}
}
