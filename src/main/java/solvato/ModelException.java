package solvato;

/**
 * Thrown by a player that can't carry out a request, e.g. with no track loaded.
 */
public class ModelException extends Exception
{
    public ModelException(String message)
    {
        super(message);
    }
}
