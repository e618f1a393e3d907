/*
 * A path field that ignores null or whitespace-only text and keeps its previous value.
 */
package solvato;

final class NonBlankText extends PathField {
	NonBlankText( WebcamSettingsPanel panel ) {

	}

	public final void setText( final String t ) {
		if ( ( t != null ) && ( !t.trim().isEmpty() ) ) {
			super.setText( t );
		}
	}
}
