package solvato;

/**
 * Outcome of a remote control's log-in, with the code (also the socket close code) and reason sent to it.
 */
public enum AuthenticationResult
{
    RESULT_AUTHENTICATED(1000, "authenticated"),
    RESULT_UNKNOWN_ERROR(4000, "unknown error"),
    RESULT_WRONG_ACCESSTOKEN(4001, "wrong accesstoken"),
    RESULT_INCOMPATIBLE_VERSION(4002, "incompatible version");

    public final int code;
    public final String reason;

    AuthenticationResult(int code, String reason)
    {
        this.code = code;
        this.reason = reason;
    }
}
