package solvato;

/**
 * How a MarkerSlider animation moves towards its end value. HOLD: the value stays at the end
 * value once it is reached.
 */
public enum EasingMode
{
    HOLD
}
