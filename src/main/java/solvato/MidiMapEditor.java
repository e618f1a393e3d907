/*
 * Dialog for editing one device's midi map: an XML text editor, info fields with an image, a
 * script editor and a midi monitor. showForDevice loads the device's mapping file through
 * loadMidiMapFile, which fills the editor from the raw file text and the fields from the parsed
 * MidiMap. save puts the editor text, info and script into a template read from the classpath,
 * writes it, then reloads the file. The id panels insert chosen ids at the selection, and showing
 * or hiding the dialog switches the midi message dispatcher on or off.
 */
package solvato;

import com.solvato.midi.midi_learn.MidiDeviceObject;
import com.solvato.midi.midi_learn.MidiMap;
import com.solvato.midi.midi_learn.MidiMapException;
import com.solvato.preferences.SystemPreferences;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.xml.bind.JAXB;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.bounce.text.LineNumberMargin;
import org.bounce.text.ScrollableEditorPanel;
import org.bounce.text.xml.XMLEditorKit;
import org.bounce.text.xml.XMLFoldingMargin;
import org.jdesktop.swingx.JXEditorPane;
import org.w3c.dom.Element;
import org.w3c.dom.bootstrap.DOMImplementationRegistry;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSSerializer;
import org.xml.sax.InputSource;

public final class MidiMapEditor extends HeaderDialog
{
	/**
	 * Template text whose {midimapping}, {info} and {script} placeholders save fills; it stays
	 * null if the resource cannot be read.
	 */
	String midiMapTemplate;
	/**
	 * Package visible so the inserter and font listeners can change the XML text and font
	 * directly.
	 */
	JXEditorPane editor;
	private Logger logger = Logger.getLogger(getClass().getName());
	private JPanel toolbarPanel;
	private JScrollPane editorScrollPane;
	/**
	 * Created on the first addChangeListener; SaveWorker notifies each listener after a save and
	 * skips notification while this is still null.
	 */
	ArrayList changeListeners;
	/**
	 * File last loaded; save reads, renames and writes through it, so loadMidiMapFile must have
	 * run before save.
	 */
	private MappingFile currentFile;
	private PathField nameField;
	private JTabbedPane mainTabs;
	private MidiMonitorPanel midiMonitor;
	private MidiLogPanel actionsPanel;
	private ActionIdsPanel actionIdsPanel;
	private JTabbedPane idTabs;
	private LedIdsPanel ledIdsPanel;
	private JPanel editorPanel;
	private ImageSelectorPanel imageView;
	private JPanel infoPanel;
	private PathField authorField;
	private PathField versionField;
	private PathField productNameField;
	private PathField manufacturerField;
	/**
	 * Parsed map; save overwrites its info and script from the fields before writing.
	 */
	private MidiMap midiMap;
	/**
	 * Device being edited; SaveWorker passes it to each change listener.
	 */
	MidiDeviceObject device;
	/**
	 * SaveListener disables it and marks it working while a SaveWorker runs, and the worker's done
	 * restores it.
	 */
	StyledCheckBox saveButton;
	private ScriptEditorPanel scriptEditor;


	public MidiMapEditor()
	{
		setTitle("DeckMaster MidiMap Editor");

		// load template
		try 
		{
			// Read once per dialog; on failure the error is logged and the template stays null.
			midiMapTemplate = IOUtils.toString(getClass().getResourceAsStream("/res/midi/midimap-template.xml"), "UTF-8");
		} 
		catch (IOException e) 
		{
			logger.log(Level.WARNING, "", e);
		}

		WrappingLabel midiMapLabel = new WrappingLabel("Midi Map:");
		nameField = new PathField("");
		nameField.setEditable(true);

		saveButton = new StyledCheckBox("Save & Apply");
		// The save itself runs on a SwingWorker, not on the event thread.
		saveButton.addActionListener(new SaveListener(this));

		WrappingLabel fontSizeLabel = new WrappingLabel("Font Size");
		Button plusButton = new Button("+");
		// Client properties that ask the Aqua look and feel to draw minus and plus as one
		// segmented pair.
		plusButton.putClientProperty("JButton.buttonType", "segmented");
		plusButton.putClientProperty("JButton.segmentPosition", "last");
		plusButton.addActionListener(new FontIncreaseListener(this));

		Button minusButton = new Button("-");
		minusButton.putClientProperty("JButton.buttonType", "segmented");
		minusButton.putClientProperty("JButton.segmentPosition", "first");
		minusButton.addActionListener(new FontDecreaseListener(this));

		toolbarPanel = new JPanel(new MigLayout(
				"flowx, gap 0,fill", 
				"[]4[grow]push[]push[][][]", "[]"
				));

		toolbarPanel.add(midiMapLabel, "");
		toolbarPanel.add(nameField, "gapright 20, w 20:150:, growx");
		toolbarPanel.add(saveButton, "gapright 20");
		toolbarPanel.add(fontSizeLabel, "");
		toolbarPanel.add(minusButton, "");
		toolbarPanel.add(plusButton, "");

		infoPanel = new JPanel();

		infoPanel.setLayout(new MigLayout(
				"flowx", 
				"[right]8![left,fill,grow]", 
				"[]"
				));

		WrappingLabel manufacturerLabel = new WrappingLabel("Manufacturer");
		manufacturerField = new PathField("");
		manufacturerField.setEditable(true);
		manufacturerField.setHint("Manufacturer");

		WrappingLabel authorLabel = new WrappingLabel("Author");
		authorField = new PathField("");
		authorField.setEditable(true);
		authorField.setHint("Author");

		WrappingLabel versionLabel = new WrappingLabel("Version");
		versionField = new PathField("");
		versionField.setEditable(true);
		versionField.setHint("Version");

		WrappingLabel productNameLabel = new WrappingLabel("Product Name");
		productNameField = new PathField("");
		productNameField.setEditable(true);
		productNameField.setHint("Product Name");

		WrappingLabel imageLabel = new WrappingLabel("Image");
		// Used both for the image view's size and for its fixed layout cell, giving "w 100!, h
		// 60!".
		int w = 100;
		int h = 60;

		imageView = new ImageSelectorPanel(w, h);

		infoPanel.add(manufacturerLabel, "");
		infoPanel.add(manufacturerField, "");
		infoPanel.add(productNameLabel, "newline");
		infoPanel.add(productNameField, "");
		infoPanel.add(authorLabel, "newline");
		infoPanel.add(authorField, "");
		infoPanel.add(versionLabel, "newline");
		infoPanel.add(versionField, "");
		infoPanel.add(imageLabel, "newline");
		infoPanel.add(imageView, String.format("w %d!, h %d!", w, h));

		editor = new JXEditorPane();
		XMLEditorKit editorKit = new XMLEditorKit();
		editor.setEditorKit(editorKit);		

		editor.setFont(new Font("Courier", Font.PLAIN, 14));
        // Tab stops four characters wide in the document.
        editor.getDocument().putProperty("tabSize", new Integer(4));

        editorKit.setAutoIndentation(true);
        editorKit.setTagCompletion(true);

        // Turns on the editor kit's error highlighting through a document property.
        editor.getDocument().putProperty("errorHighlighting", new Boolean(true));

		editorKit.setStyle("attribute-name", new Color(150, 0, 0), Font.BOLD);
		editorKit.setStyle("element-name", new Color(5, 32, 144), Font.BOLD);
		editorKit.setStyle("attribute-value", new Color(85, 168, 77), Font.BOLD);


		ScrollableEditorPanel scrollablePanel = new ScrollableEditorPanel(editor);

		editorScrollPane = new JScrollPane(scrollablePanel);

		JPanel marginPanel = new JPanel(new BorderLayout());

		try
		{
			// The folding margin can throw IOException; the dialog is still built, with only the
			// line numbers beside the text.
			marginPanel.add(new XMLFoldingMargin(editor), BorderLayout.EAST);
		}
		catch (IOException e)
		{
			logger.log(Level.WARNING, "", e);
		}
		marginPanel.add(new LineNumberMargin(editor), BorderLayout.WEST);

		// Both margins sit in the scroll pane's row header, so they scroll vertically with the
		// text.
		editorScrollPane.setRowHeaderView(marginPanel);


		JPanel beautifyPanel = new JPanel(new MigLayout(
				"ins 2, flowx", 
				"[]push",
				"[]"
				));

		beautifyPanel.setOpaque(false);

		Button beautifyButton = new Button("Beautify XML");
		beautifyButton.addActionListener(new MidiMapBeautifyListener(this));
		beautifyPanel.add(beautifyButton, "");

		editorPanel = new JPanel(new MigLayout("ins 0, flowy, gap 0", "[fill,grow]", "[fill,grow][]"));
		editorPanel.setOpaque(false);

		editorPanel.add(editorScrollPane, "grow");
		editorPanel.add(beautifyPanel, "");

		scriptEditor = new ScriptEditorPanel();
		midiMonitor = new MidiMonitorPanel();
		actionsPanel = new MidiLogPanel();

		actionIdsPanel = new ActionIdsPanel();
		ledIdsPanel = new LedIdsPanel();

		idTabs = new JTabbedPane();
		idTabs.addTab("Action IDs", actionIdsPanel);
		idTabs.addTab("LED IDs", ledIdsPanel);

		mainTabs = new JTabbedPane();

		// This split pane holds back divider placement until its first paint, so the proportional
		// location set below is applied once the pane has a size.
		ResizableSplitPane splitPane = new ResizableSplitPane(this);

		JPanel leftPanel = new JPanel(new MigLayout("flowy, ins 0", "[fill,grow]", "[][fill,grow]"));

		leftPanel.add(actionsPanel, "growx, w 100::");
		leftPanel.add(editorPanel, "grow");

		splitPane.setLeftComponent(leftPanel);
		splitPane.setRightComponent(idTabs);

		mainTabs.addTab("Info", infoPanel);
		mainTabs.addTab("Midi Editor", splitPane);
		mainTabs.addTab("Script Editor", scriptEditor);
		mainTabs.addTab("Midi Monitor", midiMonitor);

		// Gives 70% of the width to the log and editor on the left, the rest to the id tabs.
		splitPane.setDividerLocation(0.7);

		// Chosen ids replace the selection in the XML text.
		actionIdsPanel.addSelectionListener(new ActionIdInserter(this));

		ledIdsPanel.addSelectionListener(new LedIdInserter(this));

		showBackgroundImage = false;
		
		showMainPanel(mainTabs, toolbarPanel);

		// Restores the size stored by FontIncreaseListener.
		setEditorFontSize(SystemPreferences.getInstance().gui_getMidiMapEditorFontSize());
		this.setSize(800, 600);
		// Passing null centres the dialog on the screen.
		setLocationRelativeTo(null);
	}

	/**
	 * Returns null when no image is chosen, otherwise JPEG bytes of the image scaled to 200 pixels
	 * wide; if encoding fails, the error is logged and an empty array is returned.
	 */
	private byte[] getScaledImageBytes() 
	{
		Image original = imageView.getImage2();

		if (original == null) return null;

		BufferedImage b = IconLoader.toBufferedImage(original);



		// Height keeps the aspect ratio: a 400 by 300 image has ratio 1.333, which gives a 200 by
		// 150 result.
		double ratio = (double)b.getWidth(null) / (double)b.getHeight(null);

		int maxWidth = 200;
		int maxHeight = (int)(maxWidth / ratio);

		b = IconLoader.scaleImage(b, maxWidth, maxHeight);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		byte[] imageInByte = new byte[0];

		try 
		{
			ImageIO.write(b, "jpg", baos);
			baos.flush();
			imageInByte = baos.toByteArray();
			baos.close();
		} 
		catch (IOException e) 
		{
			logger.log(Level.WARNING, "", e);
		}

		return imageInByte;
	}

	/**
	 * Parses the text and writes it back indented, keeping comments; any failure, parse errors
	 * included, is rethrown as a RuntimeException.
	 */
	static String prettyPrintXml(String xml)
	{
		try 
		{
			// Parse String to obtain a org.w3c.dom.Document object.
			InputSource source = new InputSource(new StringReader(xml));
			final DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
			// do not resolve external entities or DTDs
			fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
			fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			fact.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			final DocumentBuilder build = fact.newDocumentBuilder();
			final Element element = build.parse(source).getDocumentElement();

			// The declaration is written only if the input began with one: text starting "<?xml"
			// keeps it, while text starting with an element gets none.
			Boolean includeXmlDeclaration = xml.startsWith("<?xml") ? true : false;

			// Sets a process-wide system property so the registry finds the JDK's internal Xerces
			// DOM implementation; it stays set after this method returns.
			System.setProperty(DOMImplementationRegistry.PROPERTY,
					"com.sun.org.apache.xerces.internal.dom.DOMImplementationSourceImpl");


			DOMImplementationRegistry registry = DOMImplementationRegistry.newInstance();
			// Asks for an implementation that supports DOM Load and Save, whose serializer does
			// the indenting.
			DOMImplementationLS impl = (DOMImplementationLS)registry.getDOMImplementation("LS");

			LSSerializer writer = impl.createLSSerializer();

			writer.getDomConfig().setParameter("comments", Boolean.TRUE); 
			writer.getDomConfig().setParameter("format-pretty-print", Boolean.TRUE);
			writer.getDomConfig().setParameter("xml-declaration", includeXmlDeclaration);

			// Serializes from the root element that was parsed above.
			return writer.writeToString(element);
		} 
		catch (Exception e) 
		{
			throw new RuntimeException(e);
		}

	}

	/**
	 * Applies a point size to the editor text; repainting the scroll pane also redraws the margins
	 * in its row header.
	 */
	void setEditorFontSize(float size)
	{
		editor.setFont(editor.getFont().deriveFont(size));
		editorScrollPane.repaint();
	}

	/**
	 * Finds the first midiinputmap and the first midioutputmap element and stores them in a
	 * MappingEntry's name and description; the result is that entry's toString. If an element is
	 * not found, its field is left unset.
	 */
	static String extractMidiMappings(String mapping)
	{
		MappingEntry entry = new MappingEntry();

		// DOTALL lets .*? span lines, and the lazy match stops at the first closing tag; the
		// opening tag may hold spaces but no attributes, so <midiinputmap id="a"> is not matched.
		Pattern p1 = Pattern.compile("(?ms)(<\\s*midiinputmap\\s*>.*?<\\/midiinputmap\\s*>)");
		Matcher m1 = p1.matcher(mapping);

		if (m1.find())
		{
			entry.name = (m1.group(1));
		}


		Pattern p2 = Pattern.compile("(?ms)(<\\s*midioutputmap\\s*>.*?<\\/midioutputmap\\s*>)");
		Matcher m2 = p2.matcher(mapping);

		if (m2.find())
		{
			entry.description = (m2.group(1));
		}




		return entry.toString();
	}

	/**
	 * Puts the file text in the editor, then parses the same file into the info fields, image and
	 * script. A read error returns before any change. A parse error keeps the previous midiMap and
	 * field values when they came from the same file; for another file they start empty.
	 */
	private void loadMidiMapFile(MappingFile file)
	{
		String xml = null;

		try 
		{
			xml = FileUtils.readFileToString(file.getFile(), "UTF-8");

		} 
		catch (IOException e) 
		{
			logger.log(Level.WARNING, "", e);
			return;
		}

		// The editor text comes from the raw file and does not depend on whether the MidiMap parse
		// below succeeds.
		editor.setText(extractMidiMappings(xml));
		String name = file.getName5();
		
		nameField.setText(name);

		// Compared before currentFile is replaced, because the catch below needs the result.
		boolean sameFile = file.equals(currentFile);
		currentFile = file;

		try
		{
			// Parses the file again, this time from its URL.
			midiMap = MidiMap.load(file.getUrl());

			// When the map has no image, the image view keeps what it showed; showForDevice clears
			// it beforehand.
			if (midiMap.getInfo().getImage()!=null)
			{
				
				// The stored image bytes are decoded through ImageIcon.
				ImageData data = new ImageData(new ImageIcon(midiMap.getInfo().getImage()).getImage(), null, null, null); 
				imageView.setImageData(data);
			}
			else
			{
				System.out.println("no controller image!");
			}
			
			scriptEditor.loadScript(midiMap);
			authorField.setText(midiMap.getInfo().getAuthor());
			versionField.setText(midiMap.getInfo().getVersion());
			manufacturerField.setText(midiMap.getInfo().getManufacturer());
			productNameField.setText(midiMap.getInfo().getProductName());
		} 
		catch (MidiMapException e)
		{
			logger.log(Level.WARNING, "", e);
			// Another map's info and script are not saved into this file.
			if (!sameFile)
			{
				midiMap = new MidiMap();
				scriptEditor.loadScript(midiMap);
				authorField.setText("");
				versionField.setText("");
				manufacturerField.setText("");
				productNameField.setText("");
			}
		}
		
		
		
	}

	/**
	 * Writes the editor text, info and script through the template to the file named in the name
	 * field, or to the old file when the rename fails, then reloads that file; a failed write is
	 * shown and nothing is reloaded. Returns true only when a rename took place and succeeded. An
	 * unchanged name returns false even though the file is still written.
	 */
	public final boolean save()
	{
		boolean saved = false;

		File oldFile = currentFile.getFile();
		// The trimmed name field decides the target; if it resolves to the current file, no rename
		// is tried.
		File newFile = FileHelper.resolveChild(oldFile, nameField.getText().trim());

		String mapping = editor.getText();
		// Caret offset kept so it can be restored after the reload at the end.
		int pos = editor.getCaretPosition();

		if (!newFile.equals(oldFile))
		{
			// A rename changes what currentFile points to, and the write below goes through
			// currentFile.getFile().
			saved = currentFile.rename(newFile);
		}
		else
		{
			newFile = oldFile;
		}

		// save midimap info
		midiMap.getInfo().setProductName(productNameField.getText().trim());
		midiMap.getInfo().setAuthor(authorField.getText().trim());
		midiMap.getInfo().setVersion(versionField.getText().trim());
		midiMap.getInfo().setManufacturer(manufacturerField.getText().trim());
		
		
		// Every save stamps the current day in yyyy/MM/dd form.
		String now = new SimpleDateFormat("yyyy/MM/dd").format(new Date());  
		
		System.out.println("date = " + now);
		
		midiMap.getInfo().setDate(now);

		// Null when no image is chosen.
		midiMap.getInfo().setImage(getScaledImageBytes());

		midiMap.setScript(scriptEditor.getScriptText());


		
		// save info from fields
		StringWriter infoWriter = new StringWriter();
		try
		{
			Marshaller m = MidiMap.context.createMarshaller();
			// JAXB_FRAGMENT leaves out the XML declaration, so the info element can be placed
			// inside the template.
			m.setProperty(Marshaller.JAXB_FRAGMENT, true);
			m.marshal(midiMap.getInfo(), infoWriter);
		}
		catch (JAXBException e2) 
		{
			logger.log(Level.WARNING, "", e2);
		}

		StringWriter stringWriter = new StringWriter();
		JAXB.marshal(midiMap.getScript(), stringWriter);

		
		// construct complete midimap file from template
		String completeMidiMap = midiMapTemplate.replace("{midimapping}", mapping).replace("{info}", infoWriter.toString()).replace("{script}", String.format("<script>%s</script>", midiMap.getScript()));
		
		try 
		{
			// Written through currentFile, so after a successful rename this is the new path.
			FileUtils.writeStringToFile(currentFile.getFile(), completeMidiMap, "UTF-8");
		} 
		catch (IOException e1)
		{
			logger.log(Level.WARNING, "", e1);
			// The old file is not reloaded over the edits, which stay in the editor.
			Dialogs.showError(this, "The midi map could not be saved: " + e1.getMessage(), "Save & Apply");
			return saved;
		}

		// Reloading shows exactly what was written. The caret is then put back at its old offset, or
		// at the end when the reloaded text is shorter (text outside the map elements is dropped).
		loadMidiMapFile(currentFile);


		editor.setCaretPosition(Math.min(pos, editor.getDocument().getLength()));
		return saved;
	}

	/**
	 * Listeners are kept in the order they were added; adding the same one twice notifies it
	 * twice.
	 */
	public final void addChangeListener(DeviceChangeListener listener)
	{
		if (changeListeners == null) changeListeners = new ArrayList();

		changeListeners.add(listener);
	}

	@Override
	public final void setVisible(boolean b) 
	{
		super.setVisible(b);

		// Ties the dispatcher to visibility: showing the dialog enables it and hiding it disables
		// it.
		MidiMessageDispatcher.getInstance().setEnabled(b);
	}

	/**
	 * The old image is cleared first because loadMidiMapFile leaves the view as is when the new
	 * map has no image.
	 */
	public final void showForDevice(final MidiDeviceObject device)
	{
		this.device = device;

		imageView.setImageData(null);
		setVisible(true);
		loadMidiMapFile(device.getMidiMapping());
		midiMonitor.setDevice(device);
	}
}
