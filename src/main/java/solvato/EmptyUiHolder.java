/*
 * Placeholder PanelComponent that ignores its TempoSettings argument and whose updateUI does
 * nothing.
 */
package solvato;

final class EmptyUiHolder
        extends PanelComponent {

    EmptyUiHolder(TempoSettings panel) {
        super();
    }

    /** Does nothing. */
    @Override
    public final void updateUI() {
    }
}
