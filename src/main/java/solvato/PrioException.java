package solvato;

/**
 * Extends Throwable, so catch (Exception) does not catch it.
 */
public final class PrioException extends Throwable {

    public PrioException(String string) {
        // The message is only printed, not stored, so getMessage returns null.
        System.out.println("PrioException = " + string);
    }
}
