/*
 * Draws the blurb over the GL canvas: a background image from the blurb preferences, the song
 * cover inside it and two lines of artist and title text, all shifted vertically by BlurbOverlay's
 * alpha. layoutBlurb computes the scale and text renderers when needsLayout is set; renderBlurb
 * calls it each frame and reuses ellipsized strings until the text changes. BlurbOverlay calls
 * update through the Updatable interface, and onResize does too, forcing a new layout and new
 * text. initLayout must run once before renderBlurb draws anything.
 */
package solvato;

import com.solvato.widgets.video.VideoMixPreferences;
import com.solvato.widgets.video.blurb.Blurb;

import java.awt.Color;
import java.awt.Font;
import java.io.FileNotFoundException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.media.opengl.GLAutoDrawable;

public final class BlurbRenderer extends TextureLoader implements Updatable
{
	private CachedTextRenderer						artistRenderer;

	private String									artistText								= "";

	private Blurb									blurb									= VideoMixPreferences.getInstance().getBlurb();

	private float									coverOffset;

	private ImageTexture							coverTexture;

	private ImageTexture							coverTextureCache;

	private Logger									logger									= Logger.getLogger(getClass().getName());

	private boolean									initialized;

	private boolean									needsLayout								= true;

	private float									scale									= 1f;

	private boolean									textDirty								= true;

	private CachedTextRenderer						titleRenderer;

	private String									titleText								= "";

	/**
	 * Start null; the first draw reads them only after textDirty, which starts true, has set them.
	 */
	private String lastArtist, lastTitle;

	public BlurbRenderer()
	{
		artistRenderer = new CachedTextRenderer(new Font(null, Font.BOLD, 46));
		titleRenderer = new CachedTextRenderer(new Font(null, Font.BOLD, 46));

		BlurbOverlay.getInstance().addListener(this);
	} // BlurbRenderer()

	public void initLayout(GLAutoDrawable drawable)
	{
		if (!this.initialized)
		{
			layoutBlurb(drawable.getGL().getGL2(), drawable.getWidth(), drawable.getHeight());
			this.initialized = true;
		}

	} // initLayout()

	private void layoutBlurb(GL2 gl2, float width, float height)
	{
		// Rebuilds scale, fonts and colours only when needed; the cover texture below is refetched
		// on every call.
		if (this.coverTexture == null || this.needsLayout)
		{
			try
			{
				if (this.blurb != null)
				{
					this.coverTexture = BlurbOverlay.getInstance().getCoverTexture(gl2, this.blurb.getImageURL());
					if (this.coverTexture != null)
					{
						// Fits the image inside both percentage boxes, e.g. a 200x100 image on a
						// 1920x1080 canvas with 10% height and 50% width gives min(108/100,
						// 960/200) = 1.08.
						this.scale = Math.min(height / 100 * this.blurb.getHeightPercentage() / this.coverTexture.getHeight(), width / 100 * this.blurb
								.getWidthPercentage()
								/ this.coverTexture.getWidth());
					}

					Font font = this.blurb.getText().getArtistfont();
					// Fonts are rebuilt at the scaled size, truncated to whole points.
					this.artistRenderer = new CachedTextRenderer(new Font(font.getName(), font.getStyle(), (int) (font.getSize() * this.scale)));
					font = this.blurb.getText().getTitlefont();
					this.titleRenderer = new CachedTextRenderer(new Font(font.getName(), font.getStyle(), (int) (font.getSize() * this.scale)));

					if (this.coverTexture != null)
					{
						// -1 means no color is set, so a color contrasting the image is used
						int rgb = (this.blurb.getText().getArtistColor() != null ? Integer.parseInt(this.blurb.getText().getArtistColor(), 16) : -1);
						if (rgb == -1)
						{
							this.artistRenderer.setColor(this.coverTexture.getContrastingColor());
						}
						else
						{
							// Splits the parsed hex into 8-bit channels, e.g. FF8000 gives (255,
							// 128, 0); a string that is not hex makes parseInt throw
							// NumberFormatException, which is not caught here.
							final Color color = new Color(rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF);
							this.artistRenderer.setColor(color);
						}

						rgb = (this.blurb.getText().getTitleColor() != null ? Integer.parseInt(this.blurb.getText().getTitleColor(), 16) : -1);
						if (rgb == -1)
						{
							this.titleRenderer.setColor(this.coverTexture.getContrastingColor());
						}
						else
						{
							final Color color = new Color(rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF);
							this.titleRenderer.setColor(color);
						}
					}
					// Stays true if blurb is null or the image file is missing, so the next frame
					// tries again.
					this.needsLayout = false;
					this.textDirty = true;
				}
			}
			catch (FileNotFoundException e)
			{
				logger.log(Level.WARNING, "", e);
			}
		}
		try
		{
			// Always refetched; BlurbOverlay reloads it only when the cover changed.
			this.coverTextureCache = BlurbOverlay.getInstance().getCoverTexture(gl2);
		}
		catch (FileNotFoundException e)
		{
			logger.log(Level.WARNING, "", e);
		}
	} // layoutBlurb()

	public final void renderBlurb(GLAutoDrawable drawable)
	{
		if (this.initialized)
		{
			if (BlurbOverlay.getInstance().isShowing())
			{
				final GL gl = drawable.getGL();
				final GL2 gl2 = gl.getGL2();

				// Picks up a newly chosen blurb once update has requested a relayout.
				if (this.blurb == null || needsLayout)
				{
					this.blurb = VideoMixPreferences.getInstance().getBlurb();
				}

				layoutBlurb(gl2, drawable.getWidth(), drawable.getHeight());

				// Nothing is drawn without a background image.
				if (this.coverTexture == null)
				{
					return;
				}

				final float alpha = BlurbOverlay.getInstance().getAlpha();
				if (this.initialized)
				{
					// Offsets the blurb by (alpha - 1) times its scaled height, e.g. -50 at alpha
					// 0.5 for a scaled height of 100, and 0 at alpha 1.
					this.coverOffset = (alpha * this.coverTexture.getHeight() * this.scale) - (this.coverTexture.getHeight() * this.scale);
				}
				// Centred horizontally; the vertical base is a percentage of the canvas height.
				final float x = drawable.getWidth() / 2f - this.coverTexture.getWidth() * this.scale / 2f;
				final float y = drawable.getHeight() / 100f * this.blurb.getOffsetYPercentage();
				final float bx = this.blurb.getCover().getPosX() * this.scale;
				final float by = this.blurb.getCover().getPosY() * this.scale;

				// cover art
				if (this.coverTextureCache != null)
				{
					// Fits the cover into its configured box while keeping its aspect, then
					// applies the blurb scale on top.
					final float scaleY = this.blurb.getCover().getSizeY() / this.coverTextureCache.getHeight();
					final float scaleX = this.blurb.getCover().getSizeX() / this.coverTextureCache.getWidth();
					final float scale = Math.min(scaleX, scaleY);

					coverTextureCache.draw(gl2, x + bx, y + this.coverOffset + by, scale * this.scale);
				}

				// blurb image
				this.coverTexture.setAlpha(alpha);
				this.coverTexture.draw(gl2, x, y + this.coverOffset, this.scale);

				final int textX = (int) (this.blurb.getText().getPosX() * this.scale);
				// posY is subtracted from the image height, e.g. height 100 and posY 30 place the
				// text 70 times scale from the image's y.
				final int textY = (int) ((this.coverTexture.getHeight() - this.blurb.getText().getPosY()) * this.scale);

				// artist
				this.artistRenderer.beginRendering(drawable.getWidth(), drawable.getHeight());
				// Re-ellipsized only when layout changed or the artist differs from the last one
				// drawn.
				if (this.textDirty || !this.lastArtist.equals(BlurbOverlay.getInstance().getArtist()))
				{
					this.lastArtist = BlurbOverlay.getInstance().getArtist();
					if (this.blurb.getText().isForceUpperCase())
					{
						this.lastArtist = this.lastArtist.toUpperCase();
					}
					this.artistText = this.artistRenderer.ellipsize(this.lastArtist, this.blurb.getText().getSizeX() * this.scale);
				}
				this.artistRenderer.draw3D(this.artistText, x + textX, y + this.coverOffset + textY, 0, 1);
				// Measured here so the title can be placed one artist line further, with an extra
				// gap of 5 scaled units.
				final float textHeight = (float) this.artistRenderer.getTextBounds().getHeight();
				this.artistRenderer.endRendering();

				// title
				this.titleRenderer.beginRendering(drawable.getWidth(), drawable.getHeight());
				if (this.textDirty || !this.lastTitle.equals(BlurbOverlay.getInstance().getTitle()))
				{
					// Cleared only here, after both artist and title have been refreshed.
					this.textDirty = false;
					this.lastTitle = BlurbOverlay.getInstance().getTitle();
					if (this.blurb.getText().isForceUpperCase())
					{
						this.lastTitle = this.lastTitle.toUpperCase();
					}
					this.titleText = this.titleRenderer.ellipsize(this.lastTitle, this.blurb.getText().getSizeX() * this.scale);
				}
				this.titleRenderer.draw3D(this.titleText, x + textX, y + this.coverOffset - (5f * this.scale) + textY - textHeight, 0, 1);
				this.titleRenderer.endRendering();
			}
		}
	} // renderBlurb()

	public final void onResize(int width, int height)
	{
		update();
	} // onResize()

	public final void update()
	{
		this.textDirty = true;
		this.needsLayout = true;
	} // update()
} // class BlurbRenderer
