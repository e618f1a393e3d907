package solvato;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * A panel for browsing files with a tool bar above; a controller key clicks the tool bar's
 * default button.
 */
public class FileBrowser extends JPanel {

	/** A tool bar with one button marked as its default */
	public static final class ToolBar extends JToolBar {

		private JButton defaultButton;

		public final JButton getDefaultButton() {
			return defaultButton;
		}

		public final void setDefaultButton(JButton button) {
			defaultButton = button;
		}
	}

	private final ToolBar toolBar = new ToolBar();

	public FileBrowser() {
		super(new BorderLayout());
		add(toolBar, BorderLayout.NORTH);
	}

	public final ToolBar getToolBar() {
		return toolBar;
	}
}
