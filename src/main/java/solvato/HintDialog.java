/*
 * Builds a dialog that shows an HTML hint message beside a single Ok button. The headline and
 * title come from Translator through XPath keys, and colour placeholders in the headline are
 * expanded before it is set as HTML. Links in the text open through HyperlinkOpenListener. Ok and
 * cancel both dispose the dialog.
 */
package solvato;

import java.awt.Frame;

import javax.swing.JEditorPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

public final class HintDialog
extends MainDialog
{
	private JPanel mainPanel;
	private TextLookup xmlConfig = Translator.getInstance();
	private Button okButton;


	public HintDialog(Frame owner)
	{
		super(owner);
		mainPanel = new JPanel();
		mainPanel.setOpaque(false);

		JEditorPane editorPane = new JEditorPane();
		editorPane.setEditable(false);
		editorPane.setOpaque(false);
		editorPane.setContentType("text/html");
		editorPane.addHyperlinkListener(new HyperlinkOpenListener(this));
		// The message is HTML, so its colour placeholders are replaced by UiColors before display.
		String text = xmlConfig
				.getText("general/dialogs/jdialog[@id='pioneer_ddj_sx_hint']/message[@id='headline']");
		editorPane.setText(UiColors.getInstance().expandColors(text));
		setTitle(xmlConfig
				.getText("general/dialogs/jdialog[@id='pioneer_ddj_sx_hint']/title"));

		okButton = new Button("Ok");
		okButton.setOpaque(false);
		okButton.addActionListener(new DialogOkListener(this));
		xmlConfig.configure(okButton, "general/jbutton[@id='ok']");

		// One growing column; three auto rows, with the remaining space pushed below them.
		String cols = "[grow,fill]";
		String rows = "[][][]push";

		mainPanel.setLayout(new MigLayout("flowy,fill", cols, rows));
		// A minimum width of 400 keeps the HTML text from collapsing into a narrow column when
		// pack() sizes the dialog.
		mainPanel.add(editorPane, "w :400:, grow");

		JXPanel buttonPanel = createEmptyButtonPanel();
		buttonPanel.add(okButton, "");

		showMainPanel(mainPanel, buttonPanel, okButton);
		// pack() runs before centring so that the final size is known; passing null centres the
		// dialog on the screen.
		pack();
        setLocationRelativeTo(null);
	}


	@Override
	public final void cancel()
	{
		dispose();
	}


	@Override
	public final void ok()
	{
		// Ok has no result to apply, so it simply closes the dialog the same way cancel does.
		cancel();
	}
}
