package solvato;

/**
 * Common identity of player controls; getDeviceName is the DeviceRegistry key.
 */
public abstract interface PlayerDevice
{
  public abstract String getDisplayName();
  public abstract String getDeviceName();
  public abstract int getPlayerID();
}
