/*
 * Checked exception for broadcast API failures that carries only a message.
 */
package solvato;

public final class MixlrException extends Exception
{

	public MixlrException(String message)
	{
		super(message);
	}

}
