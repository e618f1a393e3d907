/*
 * Mirrors the preview toggle's selection into its observable ON/OFF state and, when preview is
 * switched off while MixerPanelSwitcher is playing, stops that playback; selecting the toggle
 * starts nothing here.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ToggleStateListener implements ItemListener
{

    private SamplePlayerPanel owner;

    ToggleStateListener(final SamplePlayerPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(final ItemEvent event)
    {
        this.owner.previewButton.setObservableButtonState((event.getStateChange() == ItemEvent.SELECTED) ? 
            ButtonState.STATE_ON : 
                ButtonState.STATE_OFF);

        if ((!this.owner.previewButton.isSelected()) && (MixerPanelSwitcher.getInstance().isPlaying()))
        {
            MixerPanelSwitcher.getInstance().stop();
        }
    }
}
