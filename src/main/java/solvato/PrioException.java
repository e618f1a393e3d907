package solvato;

/**
 * Extends Throwable, so catch (Exception) does not catch it.
 */
public final class PrioException extends Throwable {

    public PrioException(String string) {
        // The message is stored for getMessage and also printed.
        super(string);
        System.out.println("PrioException = " + string);
    }
}
