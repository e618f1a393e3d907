package solvato;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;

import javax.swing.UIManager;

import org.jdesktop.jxlayer.JXLayer;
import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AbstractLayoutPainter;
import org.jdesktop.swingx.painter.CompoundPainter;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdesktop.swingx.painter.MattePainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.painter.TextPainter;

/**
 * Kann einen snapper von der aufgerufenen component erstellen und diese zur
 * ausfuehrung in das JXLayer ueberlagern
 * 
 */
public final class CaptureOverlay extends JXPanel
{

	private JXLayer layer;

	private ImagePainter imagePainter;

	private MattePainter matte;

	private TextPainter textPainter;

	JXPanel content;

	/**
	 * Hidden until a capture. The snapshot is painted top-left, and the content panel on top
	 * paints a black matte with white bold text. The content alpha sets how strongly the snapshot
	 * is dimmed.
	 */
	public CaptureOverlay(JXLayer layer)
	{
		this.layer = layer;

		this.content = new JXPanel();

		this.imagePainter = new ImagePainter();
		this.imagePainter.setHorizontalAlignment(AbstractLayoutPainter.HorizontalAlignment.LEFT);
		this.imagePainter.setVerticalAlignment(AbstractLayoutPainter.VerticalAlignment.TOP);

		this.matte = new MattePainter(Color.black);
		// Starts as good as fully transparent.
		this.content.setAlpha(0.000001f);
		this.textPainter = new TextPainter("");

		this.textPainter.setFont(UIManager.getFont("Label.font").deriveFont(Font.BOLD, 16f));
		this.textPainter.setFillPaint(Color.white);

		CompoundPainter comp = new CompoundPainter(new Painter[] { this.matte, this.textPainter });
		this.content.setBackgroundPainter(comp);

		this.setBackgroundPainter(this.imagePainter);

		this.setLayout(new BorderLayout());
		this.add(this.content, BorderLayout.CENTER);
		this.setVisible(false);
	}

	/**
	 * Fuehrt einen Fadeeffekt mit snapshot und textmeldung aus.
	 * 
	 * @param text
	 *            anzuzeigende textmeldung
	 * 
	 * @param startAtFadeComplete
	 *            werden nach dem einblenden ausgefuehrt
	 */
	public final void captureWithText(int length, String text, Runnable... startAtFadeComplete)
	{
		// Fades in over length. The callbacks run once the dim reaches 0.8 alpha.
		CaptureFadeIn step = new CaptureFadeIn(this, startAtFadeComplete);

		MarkerSlider fadeIn = new MarkerSlider(length, step);
		fadeIn.setValue(0);

		Stopwatch timer = new Stopwatch();

		timer.lap("capturing...");
		// The snapshot is taken before the fade starts, so the frozen image covers the live view
		// for the whole transition.
		BufferedImage im = IconLoader.captureComponent(layer.getView(), false);
		this.imagePainter.setImage(im);
		timer.printElapsed("captured");

		// Null text is shown as an empty message.
		if (text == null)
			text = "";
		this.textPainter.setText(text);

		fadeIn.start();
	}

	/**
	 * Fuehrt einen snapshot-fadeeffekt aus
	 * 
	 * @param fadeStepComplete
	 *            werden nach dem ausblenden ausgefuehrt
	 */
	public final void capture(int length, Runnable... fadeStepComplete)
	{
		// Fades out from 0.8 to 0 over 1000, then hides the overlay and runs the callbacks.
		CaptureFadeOut step = new CaptureFadeOut(this, fadeStepComplete);

		MarkerSlider fadeOut = new MarkerSlider(1000, step);
		fadeOut.setValue(0);

		Stopwatch timer = new Stopwatch();

		timer.lap("capturing...");
		BufferedImage im = IconLoader.captureComponent(layer.getView(), false);
		this.imagePainter.setImage(im);
		timer.printElapsed("captured");

		fadeOut.start();
	}
}
