package solvato;

/**
 * Interface for special FX mode listeners.
 */
public interface SpecialFxModeListener {

    /**
     * Notifies the implementor on transition mode changes.
     * @param mode the transition mode
     * @param sampleId the id of of sample which sends the request
     */
    abstract void specialFXModeChanged(int mode, int sampleId);
}
