package solvato;

import java.awt.Color;

import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;

/**
 * Shows a color as a sample label and lets the user choose another one by clicking the link. A
 * changed color is announced as the property "color".
 */
public class ColorChooser extends JPanel {

	final JXHyperlink colorButton = new JXHyperlink();
	final JLabel label = new JLabel("\u25A0\u25A0\u25A0");
	/** The color shown until another one is chosen. */
	Color defaultColor = Color.white;
	/** Link color while the default color is shown. */
	Color defaultButtonColor;
	/** Link color while another color is shown. */
	Color customButtonColor = new Color(0x3d6a9a);
	private Color color;

	public ColorChooser() {
		super(new MigLayout("insets 0", "[][]", "[]"));
		setOpaque(false);
		defaultButtonColor = colorButton.getUnclickedColor();
		colorButton.setText("...");
		colorButton.addActionListener(new ColorChooserActionListener(this));
		addPropertyChangeListener("color", new ForegroundColorListener(this));
		addPropertyChangeListener("color", new UnclickedColorListener(this));
		add(label);
		add(colorButton);
		setColor(defaultColor);
	}

	/** Opens the color dialog; the chosen color, if any, becomes the shown one. */
	public void chooseColor() {
		Color chosen = JColorChooser.showDialog(this, null, color);
		if (chosen != null) {
			setColor(chosen);
		}
	}

	public Color getColor() {
		return color;
	}

	/** Shows the color; null shows the default color. */
	public void setColor(Color color) {
		Color old = this.color;
		this.color = color != null ? color : defaultColor;
		firePropertyChange("color", old, this.color);
	}
}
