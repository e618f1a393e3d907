package solvato;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * Wraps a mapping file URL. Equality goes by URL and ordering by base name.
 */
public final class MappingFile implements Comparable
{

	/*
	 * URL of this mapping file
	 */

	private URL url;

	private Logger log;
	private boolean builtIn=false;
	
	/**
	 * No URL: the "no MIDI" entry, whose name falls back to the hash code.
	 */
	public MappingFile() {
		this.log = Logger.getLogger(this.getClass().getName());
	}

	/*
	 * Constructor
	 */

	public MappingFile(File file)
	{
		super();
		this.log = Logger.getLogger(this.getClass().getName());
		
		try
		{
			// A bad file URL leaves url null and is only logged.
			url = file.toURI().toURL();
		}
		catch (MalformedURLException ex)
		{
			log.log(Level.WARNING,"",ex);
		}
	}

	/*
	 * Constructor
	 */

	public MappingFile(URL fileUrl, boolean builtIn)
	{
		super();
		this.log = Logger.getLogger(this.getClass().getName());
		
		url = fileUrl;
		this.builtIn = builtIn;
	}
	
	/**
	 * @return the builtIn
	 */
	public final boolean isBuiltIn() {
		return builtIn;
	}

	/**
	 * Return file name as string representation (List view cell text).
	 */

	public String toString()
	{
		return getName5();
	}

	/*
	 * Check if given object equals this mapping file.
	 */

	public final boolean equals(Object object)
	{
		// check class type
		if(object instanceof MappingFile)
		{
			// compare URIs
			MappingFile other = (MappingFile) object;
			if(other.url!=null&&url!=null)
				return other.url.equals(url);
			
			// compare files
			if(FileUtils.toFile(other.url)!=null)
				return FileUtils.toFile(other.url).equals(FileUtils.toFile(url));
		}

		return super.equals(object);
	}

	/**
	 * Return file name string.
	 *
	 * @return file name string.
	 */

	public final String getName5()
	{
		// Example: path "/maps/Mixer.xml" gives "Mixer"; directory and extension are dropped.
		if(url!=null)
			return FilenameUtils.getBaseName(url.getFile());

		// check external form
		if(url!=null)
			return FilenameUtils.getBaseName(url.toExternalForm());

		// Only URL-less entries reach this, so their names are not stable across runs.
		return String.valueOf(hashCode());
	}

	public final File getFile()
	{
		// Null for URLs that are not file: URLs, such as resources inside a jar.
		return FileUtils.toFile(url);
	}

	/**
	 * Rename underlying mapping file.
	 *
	 * @param newFile new name of file.
	 * @return whether the rename operation was successful.
	 */

	public final boolean rename(File newFile)
	{
		// The URL changes only if the rename succeeds.
		boolean success = FileUtils.toFile(url).renameTo(newFile);
		if(success)
		{
			try
			{
				url = newFile.toURI().toURL();
			}
			catch (MalformedURLException ex)
			{
				log.log(Level.WARNING,"",ex);
			}
		}

		return success;
	}

	/**
	 * @return the url
	 */
	public final URL getUrl() {
		return url;
	}

	/**
	 * Case-sensitive name order. Non-MappingFile objects sort after this one unless they are equal
	 * to it.
	 */
	public final int compareTo(Object other)
	{
		if(other instanceof MappingFile)
		{
			MappingFile mf = (MappingFile) other;
			String otherName = mf.getName5();

			int compareResult = getName5().compareTo(otherName);
			return compareResult;
		}
		else if(other.equals(this))
			return 0;
		
		return -1;
	}
	
}
