package solvato;

/**
 * Mutable jogwheel state for one deck, read and written directly by JogwheelController.
 */
public final class PlayerState
{
    protected PlayerState(JogwheelController controller)
    {
    }

    //General Use
    public SoundPlayerPanel player;

    //For jogwheel Scratching and speed control/pitch controll
    public boolean scratching = false;
    public boolean wasPlaying = false;
    /**
     * Starts true, but startJogwheelMode overwrites it from preferences.
     */
    public boolean vinylMode = true;

    // For jogwheel Speed controll/pitch controll
    public double mouseDownPitch;
    public boolean pitchMode = false;
    public double pitchBase = 100.0d;
    public double pitchScale;
    public boolean pitchDone;
    public boolean upButtonOn = false;
    public boolean downButtonOn = false;
}
