/*
 * Supplies a WaveformStyle. Deck exposes one through getStyleSource, and WaveformColors implements
 * this.
 */
package solvato;

public interface StyleProvider {
	public WaveformStyle getStyle();
}
