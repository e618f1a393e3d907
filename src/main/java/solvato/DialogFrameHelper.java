package solvato;

import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyChangeEvent;

import javax.swing.SwingWorker;

/**
 * Finds the window dialogs are shown over, and reads SwingWorker state events.
 */
public final class DialogFrameHelper {

	private DialogFrameHelper() {
	}

	/**
	 * The main frame once it exists, else the active frame, else the first frame; null if there
	 * is no frame.
	 */
	public static Frame getParentFrame() {
		if (MainFrame.instance != null) {
			return MainFrame.instance;
		}
		Window active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		if (active instanceof Frame) {
			return (Frame) active;
		}
		Frame[] frames = Frame.getFrames();
		return frames.length > 0 ? frames[0] : null;
	}

	public static Frame getInstance() {
		return getParentFrame();
	}

	public static Frame getFrame() {
		return getParentFrame();
	}

	public static Frame getMainFrame() {
		return getParentFrame();
	}

	public static Frame getMainWindow() {
		return getParentFrame();
	}

	public static Frame getOwnerWindow() {
		return getParentFrame();
	}

	public static Frame getTopFrame() {
		return getParentFrame();
	}

	public static Frame getDialogParent() {
		return getParentFrame();
	}

	/** True for the SwingWorker event telling that the worker is done. */
	public static boolean isDone(PropertyChangeEvent event) {
		return "state".equals(event.getPropertyName()) && event.getNewValue() == SwingWorker.StateValue.DONE;
	}

	public static boolean isWorkerDone(PropertyChangeEvent event) {
		return isDone(event);
	}

	public static boolean isFinished(PropertyChangeEvent event) {
		return isDone(event);
	}

	/** True for the done event of a worker that was cancelled. */
	public static boolean isFailed(PropertyChangeEvent event) {
		return isDone(event) && event.getSource() instanceof SwingWorker && ((SwingWorker) event.getSource()).isCancelled();
	}
}
