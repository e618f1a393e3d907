package solvato;

/**
 * The key factory files the program ships, by edition: StartupController.installUdk copies the
 * one of the given type.
 */
public final class UdkType
{
    public static final int PROFESSIONAL = 4;
    public static final int VIDEO = 8;
    public static final int BASIC = 9;
    public static final int HOME = 10;

    private UdkType()
    {
    }

    /** The demo installed when there is no key factory file or a licence is given up. */
    public static int getDefault()
    {
        return PROFESSIONAL;
    }
}
