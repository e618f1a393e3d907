/*
 * Actions that can be applied to a track. Each carries a code from 0 to 3, matching its
 * declaration order, and display text, which toString returns instead of the constant name.
 */
package solvato;

public enum TrackAction {
	ACTION_LOAD_TRACK(0, "Load Track into Player"),
	ACTION_PREVIEWPLAYER(1, "Load Track into Preview Player"),
	ACTION_ID3_DIALOG(2, "Edit ID3-Tag in Dialog"),
	ACTION_ID3_INLINE(3, "Edit ID3-Tag within Table");
	
	public int code;
	public String text;
	
	public static TrackAction[] copyValues() {
		return TrackAction.values().clone();
	}
	
	private TrackAction(final int code, final String text) {
		this.code = code;
		this.text = text;
	}
	
	@Override
	public final String toString() {
		return text;
	}
}
