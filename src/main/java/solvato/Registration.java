package solvato;

/**
 * Hands a component vendor's registration to its components; no component in this build takes
 * one, so nothing is registered.
 */
final class Registration
{
    private Registration()
    {
    }

    static void register(String licensee, String key)
    {
    }
}
