/*
 * Loads and saves an XML properties document through JDOM; subclasses supply the main file, a
 * backup file and a blank document. loadProperties picks the main file or falls back to the
 * backup, parses it into w3cDocument, and builds document and rootElement from it. When nothing
 * usable is found, it creates a blank document and saves it. saveProperties writes to the file
 * last chosen by loadProperties, so loadProperties must run first.
 */
package solvato;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.adapters.JAXPDOMAdapter;
import org.jdom.input.DOMBuilder;
import org.jdom.output.XMLOutputter;

public abstract class XmlPropertiesFile
{
	
	private File file;
	private XMLOutputter outputter;
	protected Element rootElement;
	protected Document document;
	protected DOMBuilder domBuilder;
	protected org.w3c.dom.Document w3cDocument;
	protected JAXPDOMAdapter domAdapter;
	private Logger logger;
	
	protected XmlPropertiesFile()
	{
		logger = Logger.getLogger(getClass().getName());
		// The builder is given the adapter's class name. The separate domAdapter instance parses
		// files and creates empty DOM documents.
		domBuilder = new DOMBuilder("org.jdom.adapters.JAXPDOMAdapter");
		domAdapter = new JAXPDOMAdapter();
	}
	
	public abstract File resolveFile();
	
	protected final Document buildDocument()
	{
		Document doc;
		try
		{
			// Wraps a new empty DOM document as JDOM. On a JDOMException, the trace is printed and
			// null is returned.
			doc = domBuilder.build(domAdapter.createDocument());
		}
		catch(JDOMException e)
		{
			e.printStackTrace();
			return null;
		}
		
		return doc;
	}
	
	protected final void loadProperties()
	{
		file = resolveFile();
		logger.info("PropertiesFile: " + file);
		
		boolean exists = file.exists();
		if(!exists)
		{
			// A missing main file is replaced by the backup when one is returned and exists. From
			// then on, file and any save refer to the backup.
			if(getBackupFile() != null && getBackupFile().exists())
			{
				file = getBackupFile();
				exists = true;
			}
		}
		
		if(!exists)
		{
			// With neither file present, a blank document is written to the main file path.
			document = createBlankDocument();
			logger.info("CreateBlankProperties: doc=" + document);
			saveProperties();
		}
		else
		{
			InputStream is = null;
			try
			{
				is = file.toURL().openStream();
			}
			catch(IOException ex)
			{
				logger.warning(ex.getLocalizedMessage());
			}
			
			if(is != null)
			{
				// A w3cDocument left from an earlier load is reused, so the stream is opened and
				// closed without being parsed again.
				if(w3cDocument == null)
				{
					try
					{
						w3cDocument = domAdapter.getDocument(is, false);
					}
					catch(IOException e)
					{
						logger.warning(e.getLocalizedMessage());
					}
					catch(JDOMException e)
					{
						logger.warning(e.getLocalizedMessage());
					}
				}
				try
				{
					// The stream is closed whether or not parsing worked. Parse errors are only
					// logged, which leaves w3cDocument null.
					is.close();
				}
				catch(IOException e)
				{
					logger.warning(e.getLocalizedMessage());
				}
				if(w3cDocument != null)
				{
					document = domBuilder.build(w3cDocument);
				}
			}
			
			// Reached with document null when opening or parsing failed and no earlier document is
			// held.
			if(document == null)
			{
				logger.info("CreateBlankProperties");
				document = createBlankDocument();
				System.out.println("doc = " + document);
				if(document != null)
				{
					saveProperties();
				}
				else
				{
					// If no blank document can be made, the backup is copied over the main file
					// and loading starts again from the top.
					FileHelper.copyFile(getBackupFile(), resolveFile());
					loadProperties();
				}
			}
		}
		// rootElement comes from whichever document was parsed or created.
		rootElement = document.getRootElement();
	}
	
	protected abstract File getBackupFile();
	
	protected abstract Document createBlankDocument();
	
	protected final void saveProperties()
	{
		logger.info("saveProperties: " + file);
		
		File saveFile = file;
		
		// The outputter is created on the first save and reused afterwards.
		if(outputter == null)
			outputter = new XMLOutputter();
			
		try
		{
			// try-with-resources closes the stream even when output fails. Any IOException is only
			// logged, and the method returns normally.
			try(FileOutputStream out = new FileOutputStream(saveFile))
			{
				outputter.output(document, out);
			}
		}
		catch(IOException ex)
		{
			logger.warning(ex.getLocalizedMessage());
		}
	}
	
	public final Element getRootElement()
	{
		return rootElement;
	}
}
