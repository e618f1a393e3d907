package solvato;

/**
 * The selected fading curve: its mode (0 = X, 1 = T, 2 = C, 3 = K) and the points of the custom
 * (C) curve's left and right line.
 */
public final class FadingCurve
{
    private static FadingCurve instance;

    public int mode;
    public int left0;
    public int left1;
    public int left2;
    public int left3;
    public int right0;
    public int right1;
    public int right2;
    public int right3;

    private FadingCurve()
    {
    }

    public static synchronized FadingCurve getInstance()
    {
        if (instance == null)
        {
            instance = new FadingCurve();
        }
        return instance;
    }
}
