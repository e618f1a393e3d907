package solvato;

/**
 * Gives AutoDJ the mixer: the master section with the crossfader and its fades.
 */
public final class Context2 {

    private static Context2 instance;

    private Context2() {
    }

    public static synchronized Context2 getInstance() {
        if (instance == null) {
            instance = new Context2();
        }
        return instance;
    }

    public MasterSection getMixer() {
        return AppContext2.getInstance().getMasterSection();
    }
}
