/* Stand-in for a UI component vendor's registration call, which cannot be had: no component in this build takes a registration, so nothing is registered. */
package solvato;

final class Registration
{
    private Registration()
    {
    }

    static void register(String licensee, String key)
    {
    }
}
