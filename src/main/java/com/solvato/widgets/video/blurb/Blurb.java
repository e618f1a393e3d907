package com.solvato.widgets.video.blurb;

import com.solvato.widgets.video.NamedXmlItem;

import java.awt.Font;
import java.net.MalformedURLException;
import java.net.URL;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A track blurb for the video output, read from its XML file: a background image with the cover
 * and the artist and title text placed on it (positions and sizes in image pixels), its size and
 * place on the screen (percent) and its timing (seconds).
 */
@Root(name = "blurb")
public class Blurb extends NamedXmlItem
{
	/** Background image, relative to the XML file. */
	@Attribute
	private String image;

	@Attribute
	private float widthPercentage;

	@Attribute
	private float heightPercentage;

	@Attribute
	private float offsetYPercentage;

	@Attribute
	private float animationTime;

	@Attribute
	private float showTime;

	@Attribute
	private float waitTime;

	@Element
	private Text text;

	@Element
	private Cover cover;

	/**
	 * Artist and title text of a blurb.
	 */
	public static class Text
	{
		@Attribute
		private float posX;

		@Attribute
		private float posY;

		@Attribute
		private float sizeX;

		/** Font as Font.decode reads it, e.g. "Arial-BOLD-36". */
		@Attribute
		private String artistfont;

		@Attribute
		private String titlefont;

		/** Hex RGB, e.g. "ffffff". */
		@Attribute(required = false)
		private String artistColor;

		@Attribute(required = false)
		private String titleColor;

		@Attribute(required = false)
		private boolean forceUpperCase;

		public float getPosX()
		{
			return posX;
		}

		public float getPosY()
		{
			return posY;
		}

		public float getSizeX()
		{
			return sizeX;
		}

		public Font getArtistfont()
		{
			return Font.decode(artistfont);
		}

		public Font getTitlefont()
		{
			return Font.decode(titlefont);
		}

		public String getArtistColor()
		{
			return artistColor;
		}

		public String getTitleColor()
		{
			return titleColor;
		}

		public boolean isForceUpperCase()
		{
			return forceUpperCase;
		}
	}

	/**
	 * Place of the cover on a blurb.
	 */
	public static class Cover
	{
		@Attribute
		private float posX;

		@Attribute
		private float posY;

		@Attribute
		private float sizeX;

		@Attribute
		private float sizeY;

		public float getPosX()
		{
			return posX;
		}

		public float getPosY()
		{
			return posY;
		}

		public float getSizeX()
		{
			return sizeX;
		}

		public float getSizeY()
		{
			return sizeY;
		}
	}

	/**
	 * The background image, resolved against the XML file; null if it cannot be resolved.
	 */
	public URL getImageURL()
	{
		try
		{
			return new URL(getXmlFile(), image);
		}
		catch (MalformedURLException e)
		{
			return null;
		}
	}

	public float getWidthPercentage()
	{
		return widthPercentage;
	}

	public float getHeightPercentage()
	{
		return heightPercentage;
	}

	public float getOffsetYPercentage()
	{
		return offsetYPercentage;
	}

	public float getAnimationTime()
	{
		return animationTime;
	}

	public float getShowTime()
	{
		return showTime;
	}

	public float getWaitTime()
	{
		return waitTime;
	}

	public Text getText()
	{
		return text;
	}

	public Cover getCover()
	{
		return cover;
	}
}
