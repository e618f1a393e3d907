package solvato;

import java.util.logging.Logger;

import org.jdom.Attribute;
import org.jdom.Element;

public class XmlQueries
{
  static Logger log = Logger.getLogger(XmlQueries.class.getName());

  /**
   * Commas in the path are treated as path separators. This method returns
   * null if requested element does not exist.
   */
  public static Element selectElement(Element parentNode, String path)
  {
    String xpath = path.replaceAll(",", "/");
    return selectElementWithTimeout(parentNode, xpath);
  }

  /**
   * This method returns null if requested element does not exist or the
   * query does not finish within the timeout.
   */
  public static Element selectElementWithTimeout(Element parentNode, String path)
  {
    // A one-slot array lets the query thread hand its result back.
    final Object resultContainer[] = new Object[]{null};
    final int timeout = 5000;

    final Element parentN = parentNode;
    final String xpath = path;

    QueryThread query = new QueryThread(resultContainer, parentN, xpath);
    query.start();

    try
    {
      // Waits at most 5000 ms. join does not stop the thread, so a slow query keeps running while
      // this method returns null.
      query.join(timeout);
    } catch (InterruptedException e)
    {
      // nothing at all to do here
    }

    if (resultContainer[0] == null)
    {
      return null;
    }

    // A result that is not an Element returns null.
    if (resultContainer[0] instanceof Element)
    {
      return (Element) resultContainer[0];
    }
    return null;
  }

  public static Element selectElementByAttribute(Element parentNode, String path, Attribute attr)
  {
    String xpath = path.replaceAll(",", "/");
    // Example: path "a,b" with attribute id=x gives a/b[@id='x'].
    xpath = xpath.concat("[@").concat(attr.getName()).concat("='").concat(attr.getValue()).concat("']");
    return selectElementWithTimeout(parentNode, xpath);
  }
}
