/*
 * Mixer panel choice box whose UI refresh only defers to its base.
 */
package solvato;

final class MixerChoiceBox extends ChoiceBox {

    MixerChoiceBox(MixerPanel parent) {
        super();
    }

    @Override
    public final void updateUI() {
        super.updateUI(); 
    }
}
