/*
 * Draws the keyboard shortcut of each showing ShortcutAware control in the main content panel as a
 * small boxed label on a transparent overlay. Drawing walks nested JPanels recursively, adds up
 * the panel offsets to turn each control's position into overlay coordinates, and centres the
 * label on the control. It draws on every paintComponent call, and also when the overlay is made
 * visible if the refresh preference is set.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;
import javax.swing.UIManager;

public final class ShortcutOverlayPanel
extends JPanel
{
	/**
	 * Captured when the single instance is created, so MainFrame must already exist before the
	 * first getInstance call.
	 */
	private JPanel toolbarPanel = MainFrame.getInstance().getContentPanel();

	/**
	 * Labels reuse the look and feel's tooltip colours, with the application's border colour for
	 * the outline.
	 */
	private Color foregroundColor = (Color) UIManager.get("ToolTip.foreground");
	private Color backgroundColor = (Color) UIManager.get("ToolTip.background");
	private Color borderColor = UiColors.borderColor;
	private static ShortcutOverlayPanel instance;

	/**
	 * Lazy singleton; synchronized so that concurrent first calls still create only one panel.
	 */
	public static synchronized ShortcutOverlayPanel getInstance()
	{
		if (instance == null)
		{
			instance = new ShortcutOverlayPanel();
		}
		return instance;
	}


	private ShortcutOverlayPanel()
	{
		// Disabled and non-opaque, so the overlay draws only its labels and the content beneath it
		// stays visible.
		setEnabled(false);
		setOpaque(false);
	}


	private void drawShortcuts(Component[] children, Graphics graphics)
	{
		Graphics2D g2d = (Graphics2D) graphics;

		// All labels use a bold 10-point version of the current font; bounds are measured with
		// this same font so the boxes fit the text.
		Font font = graphics.getFont().deriveFont(Font.BOLD, 10f);
		graphics.setFont(font);

		for (Component component : children)
		{
			Component component1 = component;

			if (component1 instanceof JPanel)
			{
				// JPanels are only descended into and never labelled themselves, even when they
				// are ShortcutAware.
				drawShortcuts(((JPanel) component1).getComponents(), graphics);
			}
			else if (component1 instanceof ShortcutAware
				 && component1.isShowing())
			{
				String shortcutString = ((ShortcutAware) component1)
					.getShortcutString();

				if (shortcutString == null)
				{
					// Controls without a shortcut get no label.
					continue;
				}

				Point location = component1.getLocation();
				Point point = new Point(location.x, location.y);

				// Translate the location by the offsets of all enclosing panels
				Component component2 = component1;
				Container parent;

				// Adds the position of every enclosing JPanel. For example, a button at (5,3)
				// inside a panel at (100,20) inside a panel at (0,40) ends up at (105,63).
				while ((parent = component2.getParent()) != null)
				{
					if (parent instanceof JPanel)
					{
						point.x += parent.getX();
						point.y += parent.getY();
					}
					component2 = parent;
				}

				Rectangle2D bounds = font.getStringBounds(shortcutString, g2d
						.getFontRenderContext());

				// The offset computed from the control's size and the text's size is shifted by
				// the control's overlay position to give the label origin.
				Point centerPoint = MixerUtils.centerPoint(
						component1.getWidth(),
						component1.getHeight(),
						(int) bounds.getWidth(),
						(int) bounds.getHeight());

				centerPoint.x += point.x;
				centerPoint.y += point.y;

				graphics.setColor(backgroundColor);
				// The box extends one pixel past the text on each side and sits one pixel below
				// the origin.
				graphics.fillRect(centerPoint.x - 1, centerPoint.y + 1,
						(int) bounds.getWidth() + 2, (int) bounds.getHeight() + 2);

				graphics.setColor(borderColor);
				graphics.drawRect(centerPoint.x - 1, centerPoint.y + 1,
						(int) bounds.getWidth() + 2, (int) bounds.getHeight() + 2);

				graphics.setColor(foregroundColor);
				// drawString places the text on its baseline, so the graphics is moved down by the
				// text height and then moved back to leave the transform unchanged for later
				// labels.
				graphics.translate(0, (int) bounds.getHeight());
				graphics.drawString(shortcutString, centerPoint.x,
						centerPoint.y);
				graphics.translate(0, (int) -bounds.getHeight());
			}
		}
	}


	@Override
	public final void paintComponent(Graphics graphics)
	{
		super.paintComponent(graphics);
		paintShortcuts(graphics);
	}


	private void paintShortcuts(Graphics graphics)
	{
		drawShortcuts(toolbarPanel.getComponents(), graphics);
	}


	@Override
	public final void setVisible(boolean visibility)
	{
		// Labels are redrawn directly on showing only when the refresh preference is set;
		// otherwise they appear on the next normal paint.
		if (visibility && SystemPreferences.isRefreshShortcuts())
		{
			refresh();
		}
		super.setVisible(visibility);
	}


	public final void refresh()
	{
		Graphics graphics = getGraphics();
		try
		{
			paintShortcuts(graphics);
		}
		finally
		{
			// The Graphics obtained from getGraphics is owned by this method and is disposed even
			// if drawing throws.
			graphics.dispose();
		}
	}
}
