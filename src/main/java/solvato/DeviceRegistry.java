/*
 * Lazily created singleton mapping device names to PlayerDevice objects, which routes each
 * listener registration to the named device by its type. Registering a device under a name already
 * present replaces the earlier device.
 */
package solvato;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class DeviceRegistry
{
  private static DeviceRegistry instance = null;
  private HashMap devices;

  public static DeviceRegistry getInstance()
  {
    if (instance == null)
      instance = new DeviceRegistry();
    return instance;
  }

  private DeviceRegistry()
  {
  }

  public final void register(PlayerDevice device) {
    getDevices().put(device.getDeviceName(), device);
  }

  public final HashMap getDevices() {
    if (this.devices == null)
      this.devices = new HashMap();
    return this.devices;
  }

  public final PlayerDevice find(String name)
  {
    return (PlayerDevice)getDevices().get(name);
  }

  public final boolean addListener(String targetName, Listener listener) {
    PlayerDevice target = find(targetName);

    // Buttons are checked before sliders. The listener must implement ButtonModeListener or
    // SliderListener to match the target, or the cast throws ClassCastException. An unknown name
    // or another device type returns false.
    if (target != null) if ((target instanceof ObservableButtonDevice)) { ((ObservableButtonDevice)target).addObservableButtonListener((ButtonModeListener)listener);

        return true; }
      else if ((target instanceof SliderControl)) {
        ((SliderControl)target).addSliderListener((SliderListener)listener);

        return true;
      }
    return false;
  }

  /**
   * A new list is built on each call, in the HashMap's unspecified order.
   */
  public final ArrayList getButtons() {
    ArrayList buttons = new ArrayList();
    for (PlayerDevice target : (Collection<PlayerDevice>) getDevices().values()) {
      if ((target instanceof ObservableButtonDevice))
        buttons.add((ObservableButtonDevice)target);
    }
    return buttons;
  }
}
