package solvato;

/**
 * Common identity of player controls; getDeviceName is the DeviceRegistry key.
 */
public abstract interface PlayerDevice
{
  public abstract String getDisplayName();
  public abstract String getDeviceName();
  public abstract int getPlayerID();

  /** Id under which MIDI learn registers the control; its device name. */
  public default String getObservableUIComponentID() {
    return getDeviceName();
  }

  /** Text shown for the control in the MIDI learn lists. */
  public default String getName3() {
    return getDeviceName();
  }
}
