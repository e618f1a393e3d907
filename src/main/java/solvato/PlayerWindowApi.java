/*
 * Window operations shared by PlayerWindow and NewtPlayerWindow, so callers can size, place, show,
 * switch fullscreen and learn of closing without knowing which window is in use.
 */
package solvato;

public interface PlayerWindowApi {
	
	void setSize(int width, int height);

	boolean isVisible();

	void setLocation(int x, int y);

	void setCloseListener(Runnable closeListener);
	
	void setAlwaysOnTop(boolean alwaysOnTop);

	void setFocusable(boolean focusable);

	boolean isFocusable();

	void setEnabled(boolean enabled);

	boolean isEnabled();

	void setVisible(boolean visible);

	void setFullscreen3(boolean isFullscreen);

	void dispose();

	int getWidth();

	int getHeight();

	boolean isFullscreen3();
}
