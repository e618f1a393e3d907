/*
 * Widget showing a fading preview in one of two forms, chosen by the loaded skin. Under the Touch
 * Edition skin a still image of the preview is painted as the background of previewPanel; under
 * any other skin the live FadingPanel is shown. renderPreview snapshots the live panel into that
 * background image. showPopupFrame moves the live panel into a borderless frame next to the
 * widget, and when that frame loses focus the snapshot is refreshed and the frame disposed. The
 * style menu opens the AutoDJ setup page instead of a style dialog.
 */
package solvato;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.ImagePainter;

public final class FadingWidget extends AbstractWidget {

	/**
	 * Resolved once per class from dialog resources and shared by every instance.
	 */
	private static String title = DialogResources.getInstance().getText("widgetchooser/dialogs/message[@id='fading']");
	private Logger log = Logger.getLogger(getClass().getName());
	private SkinManager skinManager = SkinManager.getInstance();
	
	FadingPanel preview;
	JXPanel previewPanel;
	/**
	 * Created lazily by showPopupFrame and reused on later calls.
	 */
	JFrame popupFrame;

	public FadingWidget()  {
		
		setOpaque(false);
		
		this.preview = FadingPanel.getDualInstance();
		this.preview.updateUI();
		
		
		this.previewPanel = new JXPanel();
		this.previewPanel.setOpaque(false);
		
		// Clicks on the still image are handled by PreviewMouseListener.
		previewPanel.addMouseListener( new PreviewMouseListener(this));
	  
	  
	  this.detailPanel = createDetailPanel();
	  // Vertical flow with push gaps centres the preview, and hidemode 2 lets hidden components
	  // take no space; the detail panel is docked south.
	  setLayout(new MigLayout("insets 5 5 5 5 , flowy, hidemode 2", 
					  "0:5:push[]0:5:push",
					  "0:5:push[]0:5:push[pref!]0!"));
		
	  add(preview, "w 100!");
	  add(previewPanel, "");
	  add(detailPanel, "dock south");
	  // Called again once every component is added, so the skin-dependent choice between preview
	  // and previewPanel is made on a complete layout.
	  updateUI();
	}
	
	@Override
	public final boolean isDefaultVisible() {
		return true;
	}
	
	@Override
	public final String getWidgetId() {
		return "fading";
	}

	/**
	 * Opens the AutoDJ setup panel
	 */
	@Override
	public final void showStyleMenu(Point p) 
	{
		SetupDialog.getInstance().openAt("mixing","autodj");
	}
	
	public final FadingPanel getPreview() {
		return preview;
	}
	
	@Override
	public final void onShow() {
		// Each time the widget is shown, the preview display is reset.
		preview.resetDisplay();
	}

	@Override
	public final void onHide() {}

	@Override
	public final void onClose() {
		FadingPanel fadingPanel = preview;
	}


	@Override
	public final String getName() {
		return title;
	}
	

	/*
	 *  this widget needs to refresh the UI with some specific non-basic code
	 *   this is done when loading a skin, or changing colors, ...
	 */
	@Override
	public final void updateUI() {
		// Returns early while skinManager is unset, as happens if updateUI runs before the field
		// initialisers.
		if (skinManager==null) return;
		
		// Touch edition full list
		if( skinManager.getSkinName().equals("SolvaTo 3.0 Touch Edition") ) {
			// The snapshot uses the live preview's size, taken before that panel is removed.
			renderPreview( getPreview().getWidth(), getPreview().getHeight());
			this.remove(preview);
			// Adding a child that is already present moves it to the end instead of adding it
			// twice.
			this.add(previewPanel, "gap 5 5 5 5 ");
		} else { // standalone original
			this.remove(previewPanel);
			this.add(preview, "");
		}
	}
	
	public final boolean renderPreview(int width, int height) {
		BufferedImage image = null;
		try {
			// Renders the live preview offscreen; on IllegalArgumentException the previous painter
			// stays in place and false is returned.
			image = IconLoader.renderComponent(preview, false);

			// pass the image to the background painter, scaled to fit and stretched over the panel
			ImagePainter painter = new ImagePainter(image);
			painter.setAntialiasing(true);
			painter.setInterpolation(org.jdesktop.swingx.painter.AbstractPainter.Interpolation.Bicubic);
			painter.setImageScale(0.95);
			painter.setScaleToFit(true);
			painter.setPaintStretched(true);
	
			previewPanel.setBackgroundPainter( painter );
			previewPanel.setSize(width, height);
			// The preferred size is copied from the size just set, so MigLayout, which sizes by
			// preferred size, keeps the panel at width by height.
			previewPanel.setPreferredSize(previewPanel.getSize());
		} catch (IllegalArgumentException iae) {
			log.log(Level.WARNING, "", iae);
			return false;	
		}
		return true;
	}

	/** shows the preview in an undecorated frame centered above the widget */
	static void showPopupFrame(FadingWidget widget) {
		if (widget.popupFrame == null) {
			widget.popupFrame = new JFrame();
			widget.popupFrame.setUndecorated(true);
			widget.popupFrame.setBackground(Color.BLACK);
			widget.popupFrame.addFocusListener(new FadingFocusListener(widget));
		}
		MigLayout layout = new MigLayout("insets 5 5 5 5 , flowy ,  hidemode 2  ", "[fill,grow,center][pref!]",
				"[fill,grow,center]");
		JXPanel panel = new JXPanel();
		panel.setOpaque(false);
		panel.setBackground(Color.BLACK);
		panel.setLayout(layout);
		// The live preview is taken out of its current parent here so it can be placed in the
		// popup panel.
		if (widget.preview.getParent() != null) {
			widget.preview.getParent().remove(widget.preview);
		}
		JButton closeButton = new JButton("close");
		closeButton.addActionListener(new FadingCloseListener(widget));
		panel.add(closeButton, "cell 1 0 , h pref! , top ");
		panel.add(widget.preview, "cell 0 0");
		// The frame is reused, so its old content is removed first; otherwise panels would pile up
		// on repeated calls.
		widget.popupFrame.getContentPane().removeAll();
		widget.popupFrame.add(panel);
		// pack sizes the frame to the panel holding the preview before centring.
		widget.popupFrame.pack();
		// Horizontal centring on the widget: a widget at x 200 and width 100 with a 300-wide frame
		// gives 200 - (300 - 100) / 2 = 100; the frame's top lines up with the widget's top.
		Point point = new Point((int) (widget.getLocationOnScreen().getX() - (widget.popupFrame.getWidth() - widget.getWidth()) / 2),
				(int) widget.getLocationOnScreen().getY());
		widget.popupFrame.setLocation(point);
		widget.popupFrame.setVisible(true);
	}
}
