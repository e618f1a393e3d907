/*
 * Lists the four waveform drawing styles. toString gives each one's display label, and
 * copyOfValues returns a cloned array of all of them.
 */
package solvato;

public enum WaveformStyle
{
  STYLE_SPLITTED(0, "Splitted"),  STYLE_INVERTED(1, "Inverted"),  STYLE_LAYERED(2, "Layered"),  STYLE_LAYERED_POSITIVE(3, "Layered positive");
  
  private String label;
  
  public static WaveformStyle[] copyOfValues()
  {
    return values().clone();
  }
  
  private WaveformStyle(int index, String labelText)
  {
    label = labelText;
  }
  
  @Override
  public final String toString()
  {
    return label;
  }
}
