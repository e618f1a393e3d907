package solvato;

/**
 * Name and description pair.
 *
 */

public final class MappingEntry
{
	public String name;
	public String description;

	/*
	 * Return two-line item string.
	 */

	public String toString()
	{
		// Name and description on two lines; a null field prints as "null".
		return String.format("%s\n%s", name, description);
	}
}
