/*
 * Immutable pair of a text to find and the text that replaces it.
 */
package solvato;

final class Replacement
{
	final String target;
	final String replacement;
	
	Replacement(String target, String replacement)
	{
		this.target = target;
		this.replacement = replacement;
	}
}
