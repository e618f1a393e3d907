/*
 * Loads blurb definitions by parsing XML with Simple XML into Blurb objects from two sources:
 * system blurbs found through FileHelper in the resource jar or system directory, and user blurbs
 * in the user blurb directory. getAllBlurbs merges both and sorts them by Blurb's natural order.
 * Files that fail to parse are dropped, so one bad file does not stop the rest from loading.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;
import com.solvato.widgets.video.blurb.Blurb;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

public final class BlurbRepository
{
	/**
	 * Created eagerly, so getInstance needs no locking.
	 */
	private static BlurbRepository instance = new BlurbRepository();
	private final Persister persister;
	private Logger						logger						= Logger.getLogger(getClass().getName());

	private BlurbRepository()
	{
		// AnnotationStrategy lets Blurb's annotations pick custom converters.
		persister = new Persister(new AnnotationStrategy());
	} // BlurbRepository()

	public static BlurbRepository getInstance()
	{
		return instance;
	} // getInstance()

	public final ArrayList getAllBlurbs()
	{
		final ArrayList blurbs = new ArrayList();
		blurbs.addAll(loadSystemBlurbs());
		blurbs.addAll(loadUserBlurbs());
		// Blurb must be Comparable, or the sort throws ClassCastException.
		Collections.sort(blurbs); // sort the blurbs

		return blurbs;
	} // getAllBlurbs()

	public final ArrayList loadSystemBlurbs()
	{
		final ArrayList blurbs = new ArrayList();
		final ArrayList urls = FileHelper.findBlurbUrls(SystemPreferences.getInstance().getResJarFile(), SystemPreferences.getInstance().getVideoBlurbsSystemDirectory());
		final Iterator iterator = urls.iterator();
		while (iterator.hasNext())
		{
			final URL url = (URL) iterator.next();
			final String path = url.getFile().toLowerCase();

			// Only the first BLURB extension is checked, against the lower-cased URL path, so
			// system files must use that extension in any letter case.
			if (path.endsWith(FileFilterType.BLURB.filter.getExtensions()[0]))
			{
				final Blurb blurb = this.parseBlurb(url);
				if (blurb != null)
				{
					blurbs.add(blurb);
				}
			}
		} // while
		
		return blurbs;
	} // loadSystemBlurbs()

	private ArrayList loadUserBlurbs()
	{
		final ArrayList blurbs = new ArrayList();
		final File blurbDirectory = SystemPreferences.getInstance().getVideoBlurbsUserDirectory();
		if (blurbDirectory != null)
		{
			final File[] files = blurbDirectory.listFiles();
			if (files != null)
			{
				final File[] arr = files;
				for (int len = files.length, i = 0; i < len; ++i)
				{
					final File file = arr[i];
					if (file.isFile())
					{
						// Unlike the system blurbs, each BLURB extension is accepted here,
						// compared with equals.
						final String extension = FileHelper.findExtension(file.getAbsolutePath());
						final String[] extensions = FileFilterType.BLURB.filter.getExtensions();
						for (int len2 = extensions.length, j = 0; j < len2; ++j)
						{
							final String ext = extensions[j];
							if (extension != null && extension.equals(ext))
							{
								final Blurb blurb = loadBlurbFile(file);
								if (blurb != null)
								{
									blurbs.add(blurb);
								}
							}
						}
					}
				}
			}
		}

		return blurbs;
	} // loadUserBlurbs()

	private Blurb loadBlurbFile(File file)
	{
		try
		{
			// Converts the file to a URL so both sources share parseBlurb.
			return parseBlurb(FileUtils.toURLs(new File[]{file})[0]);
		}
		catch (IOException e)
		{
			logger.log(Level.WARNING, "", e);
		}
		return null;
	} // loadBlurbFile()

	public final Blurb parseBlurb(URL url)
	{
		Blurb blurb = null;
		try
		{
			final String xmlContent = IOUtils.toString(url, "UTF-8");
			blurb = persister.read(Blurb.class, xmlContent);
			blurb.setXmlFile(url);
		}
		catch (IOException e)
		{
			// unreadable files are skipped silently
		}
		catch (Exception e)
		{
			// Parse errors are logged with the file and yield null.
			logger.log(Level.WARNING, "File: " + url, e);
		}
		return blurb;
	} // parseBlurb()
} // class BlurbRepository
