/*
 * Master sync toggle that starts from the saved sync preference. The main-window instance writes
 * each change to the preference and refreshes SyncButtonsUpdater. Every instance mirrors its
 * selection as STATE_ON or STATE_OFF. Both kinds of instance register with DeviceRegistry.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.event.ItemEvent;

import javax.swing.DefaultButtonModel;
import javax.swing.JToggleButton;

public final class SyncButton extends PlayerComponent {

    private boolean fromWidget;
    /**
     * Static, so the widget and main-window buttons share one selection.
     */
    private static DefaultButtonModel buttonModel = new JToggleButton.ToggleButtonModel();

    public SyncButton(boolean fromWidget) {
        super("mixer,b_sync", "sync");
        this.fromWidget = fromWidget;
        setMultiClickThreshhold(400);
        setModel(buttonModel);
        if (fromWidget) {
            applySkin("widgets/widget[@id='fading']/fadingpanel/togglebutton[@id='sync']");
        } else {
            applySkin("mixer/switchable_panel/fadingpanel/togglebutton[@id='sync']");
        }
        setSelected(SystemPreferences.getInstance().mixer_isSyncMode());


        DeviceRegistry.getInstance().register(this);
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        // Only the main-window instance writes the preference and refreshes the updater.
        if (!fromWidget) {
            boolean syncMode = (ItemEvent.SELECTED == e.getStateChange());
            SystemPreferences.getInstance().mixer_setSyncMode(syncMode);
            SyncButtonsUpdater.getInstance().refresh();
        }
        if (isSelected()) {
            this.setObservableButtonState(ButtonState.STATE_ON);
        } else {
            this.setObservableButtonState(ButtonState.STATE_OFF);
        }
    }

    @Override
    public final String getName3() {
        return ControlId.MIXER_BUTTON_MASTER_SYNC.getId();
    }

    @Override
    public final String getDisplayName() {
        return ControlId.MIXER_BUTTON_MASTER_SYNC.getQualifiedId();
    }
}
