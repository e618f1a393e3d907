package solvato;

import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * Toolbar panel. The main window shows one with the mixer of the switched-off main panel
 * (getMixerPanel); other panels use it as a plain bar with their own layout.
 */
public class ToolbarPanel extends JXPanel {

	/** The component holding the toolbar's items: the panel itself. */
	public final JComponent component = this;
	/** Border of the items added with addStyled. */
	public final Border defaultStyle = BorderFactory.createEmptyBorder(0, 2, 0, 2);
	private MixerPanel mixerPanel;
	private int columns;
	private int itemCount;

	public ToolbarPanel() {
		super(new MigLayout("insets 0", "[grow,fill]", "[]"));
		setOpaque(false);
	}

	/**
	 * A bar of the given number of equal columns, filled in order by add().
	 */
	public ToolbarPanel(int columns) {
		super();
		this.columns = columns;
		ColumnSpec[] columnSpecs = new ColumnSpec[columns];
		for (int i = 0; i < columns; i++) {
			columnSpecs[i] = ColumnSpec.decode("pref");
		}
		setLayout(new FormLayout(columnSpecs, new RowSpec[] {RowSpec.decode("fill:pref:grow")}));
	}

	/** Adds the component to the next column of a column bar. */
	public void add(JComponent item) {
		if (columns > 0 && itemCount < columns) {
			add(item, new CellConstraints(++itemCount, 1));
		} else {
			super.add(item);
		}
	}

	public void addStyled(JComponent item, Border style) {
		item.setBorder(style);
		add(item);
	}

	public void setGradient(GradientPainter painter) {
		setBackgroundPainter(painter);
	}

	/** Shifts the toolbar's content by the offset. */
	public void setOffset(Point offset) {
		setBorder(BorderFactory.createEmptyBorder(offset.y, offset.x, 0, 0));
	}

	/** The mixer shown while the main panel is off; created on first use. */
	public MixerPanel getMixerPanel() {
		if (mixerPanel == null) {
			mixerPanel = new MixerPanel();
			super.add(mixerPanel, "grow");
		}
		return mixerPanel;
	}

	/** Reloads the mixer's samples. */
	public void refresh() {
		getMixerPanel().reload();
	}
}
