/*
 * Parses a locale XML file into a JDOM tree and accepts it only when its meta/languageType element
 * holds the number 34. loadXml records the URL, builds the document with validation and external
 * entities turned off, and sends parser diagnostics to XmlErrorHandler, which reads this loader's
 * url, logger and settings fields. The root element is kept in a field that getLanguageType
 * queries afterwards, so loadXml must run first. One shared instance is created on demand under
 * the class lock.
 */
package solvato;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public final class LocaleXmlLoader {

    Translator settings;
    Logger logger = Logger.getLogger(getClass().getName());

    /**
     * Package-private so that XmlErrorHandler can name the failing resource in its log lines and
     * error dialog.
     */
    URL url;
    private File file;

    private Document document;
    private Element rootElement;

    private static LocaleXmlLoader instance;

    public static synchronized LocaleXmlLoader getInstance() {
        if (instance == null) {
            instance = new LocaleXmlLoader();
        }
        return instance;
    }

    private LocaleXmlLoader() {
        settings = Translator.getInstance();
    }

    /**
     * Reads the language type from the loaded document, or -1 if it is missing or invalid.
     */
    private int getLanguageType() {
        String xpath_languageType = "meta/languageType";
        int languageType = -1;
        Element language_type_element;

        // A missing element leaves the result at -1. The text is trimmed first, so " 34 " reads as
        // 34, while text such as "abc" also gives -1 after a logged warning.
        if ((language_type_element = XmlQueries.selectElementWithTimeout(rootElement, xpath_languageType)) != null) {
            String f = language_type_element.getTextTrim();
            try {
                languageType = Integer.valueOf(f);
            } catch (NumberFormatException nfe) {
                logger.log(Level.WARNING, "", nfe);
                languageType = -1;
            }
        }
        return languageType;
    }

    public final boolean loadXml(URL resourceName) {

        url = resourceName;

        logger.info("Checking XML " + resourceName);
        try {
            // The File wraps only the URL's path part and appears only in log messages here,
            // because the parser reads from the URL itself.
            file = new File(resourceName.getFile());
            logger.info("XML " + url + " loaded  = " + file);
        } catch (Exception e) {
            logger.log(Level.WARNING, "Couldn't load xmlFile from  = " + file, e);
        }
        SAXBuilder builder = new SAXBuilder();
        builder.setValidation(false);
        // external entities are not resolved
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        builder.setErrorHandler(new XmlErrorHandler(this));

        // A JDOM parse error or a read failure clears this flag.
        boolean correct = true;
        try {
            // create a jdom document using a saxbuilder
            document = builder.build(resourceName);
        } catch (JDOMException e) {
            logger.log(Level.WARNING, "XML error. Couldn't build xml " + resourceName, e);
            correct = false;
        } catch (IOException ioe) {
            logger.log(Level.WARNING, "XML error. Couldn't read xml " + resourceName, ioe);
            correct = false;
        }

        // The root element is replaced only after a successful parse, so after a failure it still
        // holds an earlier document's root, or null.
        if (correct) {
            logger.fine("I18n xml document created. doc = " + document);

            // Get the root element 
            rootElement = document.getRootElement();

        }

        // !correct is tested first, so a failed parse returns false without querying that stale
        // root. A parsed file whose languageType is 35 or is missing also returns false.
        if (!correct || getLanguageType() != 34) {
            return false;
        } else {
            return true;
        }
    }
}
