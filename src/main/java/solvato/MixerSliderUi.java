/*
 * Mixer panel button that applies the platform style before each UI refresh.
 */
package solvato;

final class MixerSliderUi extends Button {

    
    MixerSliderUi(MixerPanel parent) {
        super();
    }

    @Override
    public final void updateUI() {
        PlatformCheck.applyPlatformStyle();
        super.updateUI();
    }
}
