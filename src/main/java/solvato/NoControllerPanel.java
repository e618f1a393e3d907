package solvato;

import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

/**
 * A Panel that shows a hint instead of the console panel if there is no
 * controller.
 * 
 */
public final class NoControllerPanel extends MidiConsolePanel {

	/**
	 * The Label that displays the message.
	 */
	private WrappingLabel noControllerLabel;

	/**
	 * Provides the localized label texts.
	 */
	private IconCache config = IconCache.getInstance();

	/**
	 * Constructor.
	 */
	public NoControllerPanel() {
		setOpaque(false);
		setLayout(new MigLayout("ins 0, fill", "[grow]", "[grow]"));
		noControllerLabel = new WrappingLabel();
		// Localized text is looked up by path and wrapped in HTML, so the label wraps long text
		// and centres it.
		String noController = config.getText("middleconsole/midipanel/jlabel[@id='no_controller']/text");
		noController = "<html><div align='center'>" + noController + "</div></html>";
		noControllerLabel.setText(noController);
		noControllerLabel.addMouseListener(new NoControllerMouseListener(this));
		noControllerLabel.setHorizontalAlignment(SwingConstants.CENTER);
		noControllerLabel.setVerticalAlignment(SwingConstants.CENTER);
		noControllerLabel.setForeground(UiColors.LABEL_FOREGROUND);
		// wmin 10 lets the layout shrink the label below its full text width.
		add(noControllerLabel, "grow, wmin 10");
	}
}
