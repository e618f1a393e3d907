package solvato;

/**
 * Gives AutoDJ the mixer: the master section with the crossfader and its fades.
 */
public final class AutoDjContext {

    private static AutoDjContext instance;

    private AutoDjContext() {
    }

    public static synchronized AutoDjContext getInstance() {
        if (instance == null) {
            instance = new AutoDjContext();
        }
        return instance;
    }

    public MasterSection getMixer() {
        return MixerContext.getInstance().getMasterSection();
    }
}
