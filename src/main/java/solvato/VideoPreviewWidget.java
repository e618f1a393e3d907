package solvato;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;

/**
 * Shows the left and right video preview canvases side by side with a row of buttons below them.
 * It listens to mouse and wheel events on both canvases.
 */
public final class VideoPreviewWidget extends AbstractWidget implements MouseListener, MouseWheelListener
{
	private BaseVisualizer leftSlot, rightSlot;

	public VideoPreviewWidget()
	{
		super();

		// fetch the video preview canvases from the video mixer
		VideoMixer videoMixer = VideoMixer.getInstance();
		videoMixer.createDisabledLabel();
		videoMixer.createDisabledLabel();

		leftSlot = VideoMixer.getInstance().createView(DeckDisplayMode.LEFT, 1, GlCanvasView.class);
		rightSlot = VideoMixer.getInstance().createView(DeckDisplayMode.RIGHT, 1, GlCanvasView.class);
		
		// add a mouse listener and a wheel listener to the videoMixer display
		if (this.leftSlot != null)
		{
			this.leftSlot.getCanvas().addMouseListener(this);
			this.leftSlot.getCanvas().addMouseWheelListener(this);
		}
		if (this.rightSlot != null)
		{
			this.rightSlot.getCanvas().addMouseListener(this);
			this.rightSlot.getCanvas().addMouseWheelListener(this);
		}

		// Initialize the content panel layout
		setLayout(new MigLayout("gap 0, insets 0 0 0 0, wrap 2", "[fill, grow][fill, grow]", "[fill, grow]0![fill, grow 0]"));
		setOpaque(false);
		// A zero preferred size, together with "wmin 0,hmin 0" on the canvases, lets MigLayout
		// shrink the canvases freely rather than hold the widget open at their natural size.
		setPreferredSize(new Dimension(0, 0));

		add(leftSlot.getCanvas(), "wmin 0,hmin 0");
		add(rightSlot.getCanvas(), "wmin 0,hmin 0");

		// add the extended video commands panel with the preferences menu, expand button, lock button and preview button
		VideoPreviewWidget thisWidget = this;
		
		JXPanel buttonPanel = createPanel();
		final VideoPreviewButton previewBtn = new VideoPreviewButton(thisWidget);
        previewBtn.addActionListener(new VideoPreviewClickListener(this));
		this.expandButton = new ExpandVideoPreviewButton(thisWidget, thisWidget);
		
		// The first two buttons sit at the left and the last two are pushed to the right. Each
		// neighbouring pair overlaps by one pixel through the -1! gap.
		buttonPanel.setLayout(new MigLayout("gap 0, insets 0 0 0 0", "0![]-1![]push[]-1![]0!", "[]"));
		buttonPanel.add(previewBtn);
		buttonPanel.add(expandButton);
		buttonPanel.add(VideoMixWidget.createLockButton());
		buttonPanel.add(VideoMixWidget.createPreviewButton());
		// "wrap 2" ends the canvas row, so this panel spans both columns of the second row. That
		// row's "grow 0" keeps it at its preferred height.
		this.add(buttonPanel, "span 2");
	} // VideoPreviewWidget()

	@Override
	public String getKey()
	{
		return "videospreview";
	} // getKey()

	@Override
	public final String getName()
	{
		String translation1 = "widgetchooser/message";
		String translation2 = translation1 + "[@id='video_preview']";
		String translation = Translator.getInstance().translate(translation2);
		// Falls back to the built-in label when the translation is missing or empty.
		if((translation == null) || (translation.length() <= 0))
		{
			translation = "Video previews";
		}
		return translation;
	} // getName()

	@Override
	public boolean isCloseable()
	{
		return false;
	} // isCloseable()

	@Override
	public void onShow()
	{
		// NOOP
	} // onShow()

	@Override
	public void onHide()
	{
		// NOOP
	} // onHide()

	@Override
	public void onDispose()
	{
		// NOOP
	} // onDispose

	// MouseListener implementation

	@Override
	public void mouseClicked(MouseEvent mouseEvent)
	{
		// NOOP
	} // mouseClicked()

	/**
	 * A left double-click opens the playback controller and is consumed there. Every other press,
	 * from either canvas, goes to the left slot only.
	 */
	@Override
	public void mousePressed(MouseEvent mouseEvent)
	{
		// a double click with the left mouse button shows the playback controller
		if (SwingUtilities.isLeftMouseButton(mouseEvent))
		{
			int clickCount = mouseEvent.getClickCount();
			if ((clickCount > 1))
			{
				PlaybackController.getInstance().setWindowVisible(true);
				mouseEvent.consume();
				return;
			}
		}

		// pass the mouse event to the left slot
		if (this.leftSlot != null)
		{
			this.leftSlot.handleMouse(mouseEvent);
		}
	} // mousePressed()

	@Override
	public void mouseReleased(MouseEvent mouseEvent)
	{
		// NOOP
	} // mouseReleased()

	@Override
	public void mouseEntered(MouseEvent mouseEvent)
	{
		// NOOP
	} // mouseEntered()

	@Override
	public void mouseExited(MouseEvent mouseEvent)
	{
		// NOOP
	} // mouseExited()

	/**
	 * Wheel events from both canvases also go to the left slot only.
	 */
	@Override
	public void mouseWheelMoved(MouseWheelEvent mouseEvent)
	{
		// pass the wheel event to the left slot
		if (this.leftSlot != null)
		{
			this.leftSlot.handleMouse(mouseEvent);
		}
	} // mouseWheelMoved()
	
	/**
	 * The point is ignored; the preferences dialog always opens relative to this widget.
	 */
	@Override
	public void showAt(Point point)
	{
		PreferencesDialog.getInstance().setVisibleRelativeTo(true, this);
	} // showAt()
} // VideoPreviewWidget
