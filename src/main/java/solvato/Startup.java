package solvato;

/**
 * Makes sure the licence flags are read before the skins are listed by edition.
 */
final class Startup {

    private Startup() {
    }

    static void init() {
        FeatureFlags.initialize();
    }
}
