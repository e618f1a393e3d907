/*
 * Derives lower-case file extensions from names and turns a classpath resource into a decoded file
 * path; either method can return null.
 */
package solvato;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FilePathUtils
{
  private static Logger log = Logger.getLogger(FilePathUtils.class.getName());

  public static String getExtension(File f)
  {
    if (f == null) { return ""; }
    String s = f.getName();
    return getExtension(s);
  }


  public static String getExtension(String s)
  {
    String ext = null;
    int i = s.lastIndexOf('.');

    // A dot at index 0 (".hidden") or at the end ("song.") gives null, not "".
    if ((i > 0) && (i < s.length() - 1))
    {
      ext = s.substring(i + 1).toLowerCase();
    }
    return ext;
  }


  public static String getResourcePath(String location)
  {
    String path = null;
    try
    {
      URL resource = FilePathUtils.class.getResource(location);

      if (resource == null)
      {
        path = null;
      }
      else
      {
        // Encoding "+" as %2B first keeps a literal plus, which URLDecoder would otherwise turn
        // into a space; "%20" still becomes a space.
        path = URLDecoder.decode(resource.getFile().replace("+", "%2B"), "UTF-8");
      }
    }
    catch (UnsupportedEncodingException error)
    {
      log.log(Level.WARNING, "", error);
    }
    return path;
  }
}
