package solvato;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import com.solvato.preferences.SystemPreferences;

import net.miginfocom.swing.MigLayout;

/**
 * The content of the main window: the main panel bar on top, then the waveforms, the two decks
 * with the mixer between them, and the file archive at the bottom. The main mode decides whether
 * the decks or the file archive take the space; the file archive can be undocked into a window
 * of its own. Focus moves freely inside it.
 */
public final class FocusExempt extends JPanel {

	private static boolean locked;

	private final JPanel rootPanel;
	private final JPanel deckRow;
	private final JPanel mixerColumn;
	private JFrame floatingWindow;
	private boolean active;
	private boolean initialized;

	public FocusExempt() {
		setOpaque(false);
		setLayout(new MigLayout("insets 0, fill", "[grow, fill]", "[grow, fill]"));
		// a hidden panel (the decks or the file archive) leaves its space to the one shown
		rootPanel = new JPanel(new MigLayout("insets 0, gap 0, flowy, fill, hidemode 3", "[grow, fill]", "[][][grow, fill]"));
		rootPanel.setOpaque(false);
		deckRow = new JPanel(new MigLayout("insets 0, gap 2, fill", "[grow, fill][][grow, fill]", "[grow, fill]"));
		deckRow.setOpaque(false);
		mixerColumn = new JPanel(new MigLayout("insets 0, gap 2, fill", "[][][]", "[grow, fill]"));
		mixerColumn.setOpaque(false);
		add(rootPanel, "grow");
	}

	/** True while the user has locked the main window against changes. */
	public static boolean isLocked() {
		return locked;
	}

	/** Lays out the panels of the main window once the widgets exist. */
	public void initPanel() {
		if (initialized) {
			return;
		}
		initialized = true;
		DeckManager decks = DeckManager.getInstance();
		mixerColumn.add(decks.getLeftChannel(), "growy");
		mixerColumn.add(FadingPanel.getMainInstance(), "flowy, split 2");
		// the middle console's widget containers, below the crossfader between the channels
		mixerColumn.add(AppContext.getInstance().getMiddleConsole(), "grow");
		FadingPanel.getMainInstance().selectMode(SystemPreferences.getInstance().getMixerFadingMode());
		WaveformPanel.getInstance().loadZoomLevel();
		mixerColumn.add(decks.getRightChannel(), "growy");
		deckRow.add(decks.getLeftDeck());
		deckRow.add(mixerColumn);
		deckRow.add(decks.getRightDeck());
		rootPanel.add(MainPanel.getInstance());
		rootPanel.add(WaveformPanel.getInstance(), "h 120!");
		rootPanel.add(deckRow);
		rootPanel.add(FileArchivePanel.getInstance());
		showMode(MainPanel.getInstance().getMainMode());
		active = true;
	}

	/** In file archive mode the archive takes the space of the decks; otherwise the decks show. */
	public void showMode(MainMode mode) {
		boolean archive = mode == MainMode.MAINMODE_FILEARCHIVE;
		deckRow.setVisible(!archive);
		if (!isFloating()) {
			FileArchivePanel.getInstance().setVisible(archive || mode == MainMode.MAINMODE_2PLAYLIST_ONLY
					|| mode == MainMode.MAINMODE_WAITLIST_ONLY);
		}
		revalidate();
		repaint();
	}

	public MixerManager getMixerManager() {
		return MixerManager.getInstance();
	}

	public DeckManager getPlayerController() {
		return DeckManager.getInstance();
	}

	public FileArchivePanel getSearchPanel() {
		return FileArchivePanel.getInstance();
	}

	public JPanel getRootPanel() {
		return rootPanel;
	}

	public boolean isActive() {
		return active;
	}

	/**
	 * Back after the session was paused: the decks take input again; once the window is laid out, the split layouts
	 * the last quit kept come back (on a fresh home the archive folds its lower containers at the window's size), and
	 * the expand toggles of the archive's upper containers show whether their lower containers do (the archive's
	 * restoreLayout sets them as it shows the columns).
	 */
	public void resume() {
		active = true;
		rootPanel.setEnabled(true);
		SwingUtilities.invokeLater(() -> {
			FileArchivePanel archive = FileArchivePanel.getInstance();
			archive.restoreLayout();
			AppContext.getInstance().getMiddleConsole().restoreLayout();
		});
	}

	/** Shows or hides the decks and the mixer. */
	public void setPanelVisible(boolean visible) {
		deckRow.setVisible(visible);
		revalidate();
	}

	/** True when the main window is shown on the screen. */
	public boolean isVisibleOnScreen() {
		return isShowing() && deckRow.isVisible();
	}

	public boolean isFloating() {
		return floatingWindow != null;
	}

	/** The window of the undocked file archive, null while it is docked. */
	public Window getFloatingWindow() {
		return floatingWindow;
	}

	/** Moves the file archive into a window of its own, or back into the main window. */
	public void setUndocked(boolean undocked) {
		Component archive = FileArchivePanel.getInstance();
		if (undocked && floatingWindow == null) {
			rootPanel.remove(archive);
			floatingWindow = new JFrame(FeatureFlags.getAppName());
			floatingWindow.getContentPane().add(archive);
			floatingWindow.addWindowListener(new FloatingWindowCloseListener(this));
			floatingWindow.setSize(800, 500);
			floatingWindow.setLocationRelativeTo(this);
			archive.setVisible(true);
			floatingWindow.setVisible(true);
		} else if (!undocked && floatingWindow != null) {
			floatingWindow.getContentPane().remove(archive);
			floatingWindow.dispose();
			floatingWindow = null;
			rootPanel.add(archive);
			showMode(MainPanel.getInstance().getMainMode());
		}
		revalidate();
	}

	/** The undocked archive's window closes: with dispose it goes away, else the archive docks. */
	public void close(boolean dispose) {
		if (dispose && floatingWindow != null) {
			floatingWindow.dispose();
			floatingWindow = null;
		} else {
			setUndocked(false);
		}
	}

	/** Keeps the layouts of the file archive and the middle console, and the waveform zoom, for the next start. */
	public void saveState() {
		FileArchivePanel.getInstance().shutdown();
		AppContext.getInstance().getMiddleConsole().saveSplitState();
		WaveformPanel.getInstance().saveZoomLevel();
	}
}
