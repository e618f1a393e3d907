package solvato;

import com.solvato.widgets.video.VideoMixPreferences;

import java.awt.GraphicsConfiguration;

import javax.swing.JTextArea;

/**
 * The video output window (second screen or window) and its keyboard and mouse commands.
 */
public final class PlaybackController {

    static PlaybackController instance;

    PlayerWindowApi window;
    GraphicsConfiguration graphicsConfiguration;
    /** The view that renders the mix into the window. */
    GlCanvasView display;

    /**
     * The window is built on first use, on the screen that does not show the main window when
     * there is one.
     */
    public static synchronized PlaybackController getInstance() {
        if (instance == null) {
            instance = new PlaybackController();
        }
        return instance;
    }

    private PlaybackController() {
        graphicsConfiguration = VideoMixer.getScreenConfiguration(false);
        display = (GlCanvasView) VideoMixer.getInstance().createView(DeckDisplayMode.BOTH, 3, GlCanvasView.class);
        PlayerWindow playerWindow = new PlayerWindow(graphicsConfiguration, display, this);
        playerWindow.setSize(800, 600);
        // Closing the window leaves the preview toggle off.
        playerWindow.setCloseListener(new Runnable() {
            @Override
            public void run() {
                VideoMixWidget.previewModel.setSelected(false);
            }
        });
        window = playerWindow;
    }

    public final void setWindowVisible(boolean visible) {
        window.setVisible(visible);
    }

    public final void setFullScreen(boolean fullScreen) {
        window.setFullscreen3(fullScreen);
    }

    public final boolean isFullScreen() {
        return window.isFullscreen3();
    }

    final void handleDoubleClick() {
        setFullScreen(!isFullScreen());
    }

    /**
     * Escape leaves full screen, or hides the window when it is not full screen.
     */
    final void handleEscape(boolean shift) {
        if (isFullScreen()) {
            setFullScreen(false);
        } else {
            setWindowVisible(false);
        }
    }

    /**
     * Alt+Enter switches full screen.
     */
    final void handleEnter(boolean alt) {
        if (alt) {
            setFullScreen(!isFullScreen());
        }
    }

    /**
     * Zooms the picture in, by 5 steps with shift.
     */
    final void handlePlus(boolean shift) {
        display.adjustLevel(shift ? 5 : 1);
    }

    final void handleMinus(boolean shift) {
        display.adjustLevel(shift ? -5 : -1);
    }

    /**
     * Ctrl+D shows or hides the frame timing overlay.
     */
    final void handleCtrlD() {
        VideoMixer mixer = VideoMixer.getInstance();
        mixer.setFrameTimingEnabled(!mixer.isFrameTimingEnabled());
    }

    /**
     * Ctrl+B switches the track blurb on or off.
     */
    static void handleCtrlB() {
        VideoMixPreferences preferences = VideoMixPreferences.getInstance();
        preferences.setBlurbEnabled(!preferences.isBlurbEnabled());
    }

    /**
     * Backspace removes the last character of the live text.
     */
    static void handleBackspace() {
        JTextArea text = PreferencesDialog.getInstance().getLiveTextPage().getTextArea();
        if (text.getText().length() > 0) {
            text.setText(text.getText().substring(0, text.getText().length() - 1));
        }
    }

    /**
     * Delete clears the live text.
     */
    static void handleDelete() {
        PreferencesDialog.getInstance().getLiveTextPage().getTextArea().setText("");
    }
}
