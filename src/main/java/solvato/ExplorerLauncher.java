package solvato;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ExplorerLauncher
{
  private static Logger logger = Logger.getLogger(ExplorerLauncher.class.getName());
  
  /**
   * Opens Explorer with the file selected. The result is true only when explorer exits with code
   * 1. A null file, an I/O error or an interruption all give false.
   */
  public static boolean revealInExplorer(File fileToReveal)
  {
    if (fileToReveal == null) {
      return false;
    }
    String str1 = fileToReveal.getAbsolutePath();
    // A comma separates /select arguments, so a path such as C:\a,b.mp3 is wrapped in quotes.
    if (str1.contains(",")) {
      str1 = '"' + str1 + '"';
    }
    if (str1.contains("  ")) {
      str1 = str1.replace("  ", " \" \"");
    }
    String str2 = "explorer.exe /select," + str1;
    try
    {
      // waitFor blocks the caller until explorer exits.
      int i = Runtime.getRuntime().exec(str2).waitFor();
      return i == 1;
    }
    catch (IOException e)
    {
      logger.log(Level.WARNING, "", e);
    }
    catch (InterruptedException e)
    {
      logger.log(Level.WARNING, "", e);
    }
    return false;
  }
}
