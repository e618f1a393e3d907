package solvato;

/**
 * The mixer's gain controls: resetGains() sets every gain to neutral and keeps the old values,
 * restoreGains() brings the kept values back.
 */
public interface Lunchbox {

    void resetGains();

    void restoreGains();
}
