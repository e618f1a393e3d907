/*
 * Opens Windows Explorer with the given file selected. It runs explorer.exe with /select and the
 * file's absolute path, then waits for the process to end.
 */
package solvato;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ExplorerLauncher
{
  private static Logger logger = Logger.getLogger(ExplorerLauncher.class.getName());
  
  public static boolean revealInExplorer(File fileToReveal)
  {
    if (fileToReveal == null) {
      return false;
    }
    String filePath = fileToReveal.getAbsolutePath();
    // A path containing a comma is wrapped in double quotes so that it reaches Explorer as one
    // quoted path after "/select,".
    if (filePath.contains(",")) {
      filePath = '"' + filePath + '"';
    }
    if (filePath.contains("  ")) {
      filePath = filePath.replace("  ", " \" \"");
    }
    String command = "explorer.exe /select," + filePath;
    try
    {
      int exitCode = Runtime.getRuntime().exec(command).waitFor();
      // Only exit code 1 counts as success. A failed start or an interrupted wait is logged and
      // returns false.
      return exitCode == 1;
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
