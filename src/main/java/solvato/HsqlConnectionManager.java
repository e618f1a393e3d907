package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.hsqldb.Server;

public final class HsqlConnectionManager implements ConnectionProvider {

	private static HsqlConnectionManager archiveOpen = null;
	private Connection connection;
	private String databasePath;
	/**
	 * Becomes true only when this process started the embedded server; isReady reports exactly
	 * this flag.
	 */
	private boolean serverStarted = false;
	private Logger logger;
	private boolean dbReady = false;
	private TextLookup translator;

	@Override
	public final boolean isReady() {
		return serverStarted;
	}

	/**
	 * Synchronized so only one instance is built. The first call runs the constructor's connect,
	 * including any recovery dialogs, before returning.
	 */
	public static synchronized HsqlConnectionManager getInstance() {
		if (archiveOpen == null) {
			archiveOpen = new HsqlConnectionManager();
		}
		return archiveOpen;
	}

	private HsqlConnectionManager() {
		this.logger = Logger.getLogger(this.getClass().getName());
		this.translator = Translator.getDefault();
		// For example, an archive directory /data/archive gives /data/archive/default. HSQLDB adds
		// suffixes such as .script and .data to this base name.
		this.databasePath = String
				.format("%s%s%s",
						new Object[] {
								SystemPreferences.getInstance()
										.fa_getCurrentFileArchiveDirectory()
										.getAbsolutePath(),
								File.separator, "default" });
		this.openConnection(this.databasePath, false);
	}

	/**
	 * Always opens a fresh connection and replaces the stored one, unlike getConnection, which
	 * reuses an open connection.
	 */
	public final Connection getConnection2() {
		return this.openConnection(this.databasePath, false);
	}

	/**
	 * retryAfterRepair marks a later attempt. With it set, error codes 1 and 29 end in a bug
	 * report instead of lock-file cleanup.
	 */
	private Connection openConnection(String path, boolean retryAfterRepair) {
		boolean retry = retryAfterRepair;

		// tries again whenever the cause of a failed connect could be removed
		while (true) {
			try {
				// A missing driver is only logged; DriverManager.getConnection then fails with an
				// SQLException, which goes through the recovery below.
				Class.forName("org.hsqldb.jdbcDriver");
			} catch (ClassNotFoundException e) {
				this.logger.log(Level.WARNING,
						"HSQL-DB-Driver not found!", e);
			}

			try {
				String url;
				if (SystemPreferences.getInstance()
						.fa_isMultiInstanceMode()) {
					if (SystemPreferences.getInstance()
							.fa_isMultiInstanceMode()
							&& SystemPreferences.getInstance()
									.fa_isServerInstance()) {
						// A one-element array passed to StartupAwareServer as a writable cell; its
						// value after start() decides which outcome is logged.
						boolean[] startedFlag = { false };
						Server result = new StartupAwareServer(this, startedFlag);
						result.setTrace(false);
						// Without this, a stop of the HSQLDB Server could exit the whole JVM.
						result.setNoSystemExit(true);
						result.setSilent(true);
						result.setDatabaseName(0, "default");
						result.setDatabasePath(0, this.databasePath);

						try {
							boolean ex = true;
							// checkRunning(true) throws when the server is not online. That is the
							// path that starts it; if it is already running, nothing is started
							// here.
							result.checkRunning(ex);
						} catch (RuntimeException e) {
							int state = result.start();
							if (!startedFlag[0]) {
								this.logger.info("Couldn't start DB server: "
										+ state
										+ ". Maybe I\'m a client :)");
							} else {
								this.logger.info("DB server started.");
								this.serverStarted = true;
							}
						}
					}

					String connectionURI;
					if (SystemPreferences.getInstance()
							.fa_isServerInstance()) {
						connectionURI = String
								.format("hsql://%s/default",
										new Object[] { "localhost" });
					} else {
						connectionURI = String
								.format("hsql://%s/default",
										new Object[] { SystemPreferences
												.getInstance()
												.fa_getServerAddress() });
					}

					url = String.format("jdbc:hsqldb:%s",
							new Object[] { connectionURI });
				} else {
					// Local mode opens the files directly, for example
					// jdbc:hsqldb:file:/data/archive/default.
					url = String.format("jdbc:hsqldb:file:%s",
							new Object[] { path });
				}

				Properties properties = new Properties();

				try (InputStream propertiesStream = this.getClass().getResourceAsStream(
						"/res/system/db.properties")) {
					properties.load(propertiesStream);
				} catch (IOException e) {
					this.logger.log(Level.WARNING, "",
							e);
				}

				// Set after loading db.properties, so these credentials override any given there.
				properties.put("user", "sa");
				properties.put("password", "");
				this.connection = DriverManager.getConnection(url, properties);
				// Success is the only way out of the loop that does not pass through the error
				// handling.
				break;
			} catch (SQLException exception) {
				// Math.abs makes negative and positive vendor codes compare the same.
				int errorCode = Math.abs(exception
						.getErrorCode());
				this.logger.info("FileArchive corrupt. error-code= "
						+ errorCode);
				String buttonText, messageText;
				// Codes 1 and 29 go to the lock-file and retry branches at the end; every other
				// code is handled in this branch.
				if (errorCode != 1 && errorCode != 29) {
					// A refused connection (80 in HSQLDB 1.8, 1301 in 2.x) offers to edit the server
					// address and reconnect, to fall back to a local database, or to close.
					if (errorCode == 80 || errorCode == 1301) {
						String reconnectButton = this.translator
								.getText("errors/jdialog[@id=\'db_connection_error\']/title");
						String startLocallyButton = String.format(this.translator
								.getText("errors/jdialog[@id=\'db_connection_error\']/message"),
								new Object[] { SystemPreferences
										.getInstance()
										.fa_getServerAddress() });
						String closeListener = this.translator
								.getText("errors/jdialog[@id=\'db_connection_error\']/jbutton[@id=\'reconnect\']/label");
						String unscaledAverage = this.translator
								.getText("errors/jdialog[@id=\'db_connection_error\']/jbutton[@id=\'start_locally\']/label");
						String jd = this.translator
								.getText("errors/jdialog[@id=\'db_connection_error\']/jbutton[@id=\'close\']/label");
						JOptionPane pane = new JOptionPane();
						pane.setInitialSelectionValue(SystemPreferences.getInstance()
								.fa_getServerAddress());
						pane.setMessage(startLocallyButton);
						pane.setWantsInput(true);
						pane.setOptions(new String[] { closeListener, unscaledAverage,
								jd });
						// The options array replaces the yes/no buttons.
						pane.setOptionType(JOptionPane.YES_NO_OPTION);
						pane.setMessageType(JOptionPane.QUESTION_MESSAGE);
						JDialog he = pane.createDialog(reconnectButton);
						// The dialog from createDialog is modal, so this call returns only after
						// the user picks an option or closes the window.
						he.setVisible(true);
						// closing the dialog window leaves no selected value
						Object selected = pane.getValue();
						// The first option, whose label is held in closeListener, saves the edited
						// address and loops to connect again.
						if (selected != null && selected.equals(closeListener)) {
							messageText = (String) pane.getInputValue();
							SystemPreferences.getInstance().fa_setServerAddress(
									messageText);
							retry = true;
							continue;
						} else if (selected != null && selected.equals(unscaledAverage)) {
							SystemPreferences.getInstance()
									.fa_setMultiInstanceMode(false);
							// Switching multi-instance mode off makes the recursive call build a
							// file URL, so the application continues locally.
							return this.getConnection2();
						} else {
							// If shutdown returns, the loop ends at the break below and the stored
							// connection is returned as it is.
							StartupController.getInstance().shutdown(false);
						}
					} else if (errorCode == 72) {
						String buttonWindow = this.translator
								.getText("errors/jdialog[@id=\'db_corrupt_rebuild\']/title");
						buttonText = this.translator
								.getText("errors/jdialog[@id=\'db_corrupt_rebuild\']/message");
						String helpID = "SolvaTo needs more memory to open your FileArchive.";
						DialogHelper.showOptionDialog(WindowContext.getParentComponent(),
								helpID, "Out of Memory", 2, 0, (Object) null, (Object[]) null, (Object) null);
						// Code 72 gets a fixed memory message, after which the application quits.
						StartupController.getInstance().quit();
					} else if (SystemPreferences.getInstance()
							.fa_isMultiInstanceMode()) {
						// The nested call stores any new connection in the field, and the break
						// below returns that field.
						SystemPreferences.getInstance().fa_setMultiInstanceMode(false);
						this.getConnection2();
					} else {
						String buttonText1 = this.translator
								.getText("errors/jdialog[@id=\'db_corrupt_rebuild\']/title");
						messageText = this.translator
								.getText("errors/jdialog[@id=\'db_corrupt_rebuild\']/message");
						// Option 0 accepts the rebuild: isConnected deletes the database files and
						// the loop reconnects with retry set.
						int buttonWindow1 = DialogHelper.showOptionDialog(WindowContext.getParentComponent(),
								messageText, buttonText1,
								0, 0, (Object) null, (Object[]) null, (Object) null);
						if (buttonWindow1 == 0) {
							boolean buttonWindow2 = this.isConnected();
							if (buttonWindow2) {
								retry = true;
								continue;
							} else {
								String buttonWindow3 = this.translator
										.getText("errors/jdialog[@id=\'db_corrupt_rebuild_error\']/title");
								messageText = this.translator
										.getText("errors/jdialog[@id=\'db_corrupt_rebuild_error\']/message");
								DialogHelper.showDialog(WindowContext.getParentComponent(), messageText, buttonWindow3, JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
								StartupController.getInstance().quit();
							}
						} else {
							StartupController.getInstance().quit();
						}
					}
				} else if (retry) {
					this.logger.log(Level.INFO, "second try => Database hsql could not be created: ", exception);
					BugReporter.getInstance().offerBugReport();
					String buttonWindow4 = this.translator
							.getText("errors/jdialog[@id=\'unspecified_error\']/title");
					messageText = this.translator
							.getText("errors/jdialog[@id=\'unspecified_error\']/message");
					DialogHelper.showMessageDialog(WindowContext.getParentComponent(), messageText, buttonWindow4);
					StartupController.getInstance().shutdown(false);
				} else {
					this.logger.log(Level.INFO, "Database hsql could not be created. error-code="
									+ errorCode, exception);
					File buttonWindow5 = new File(SystemPreferences
							.getInstance()
							.fa_getCurrentFileArchiveDirectory()
							.getAbsolutePath()
							.concat(File.separator)
							.concat("default")
							.concat(".lck"));
					// The first failure with code 1 or 29 first removes a leftover default.lck.
					// Only if that file is absent or cannot be deleted is another running instance
					// killed before retrying.
					if (buttonWindow5.exists() && buttonWindow5.delete()) {
						retry = true;
						continue;
					} else {
						boolean buttonWindow6 = InstanceKiller.killOtherInstance();
						if (buttonWindow6) {
							retry = true;
							continue;
						} else {
							this.logger.info("Couldn\'t kill other um instance!");
							BugReporter.getInstance().offerBugReport();
							StartupController.getInstance().shutdown(false);
						}
					}
				}
				// Every error path that neither continues nor returns ends the loop here.
				break;
			}
		}

		// Holds the new connection on success. Otherwise it keeps any earlier connection, or null
		// if none was ever made.
		return this.connection;
	}

	@Override
	public final boolean isConnected() {
		File currentFilesDir = SystemPreferences.getInstance()
				.fa_getCurrentFileArchiveDirectory();
		File namePart = new File(currentFilesDir.getAbsolutePath()
				.concat(File.separator)
				.concat("default").concat(".backup"));
		File filePart = new File(currentFilesDir.getAbsolutePath()
				.concat(File.separator)
				.concat("default").concat(".properties"));
		File logPart = new File(currentFilesDir.getAbsolutePath()
				.concat(File.separator)
				.concat("default").concat(".script"));
		File sessionPart = new File(currentFilesDir.getAbsolutePath()
				.concat(File.separator)
				.concat("default").concat(".data"));
		boolean success = true;
		if (namePart.exists()) {
			namePart.delete();
		}

		if (filePart.exists()) {
			filePart.delete();
		}

		if (logPart.exists()) {
			success &= logPart.delete();
		}

		if (sessionPart.exists()) {
			success &= sessionPart.delete();
		}

		return success;
	}

	@Override
	public final Connection getConnection() {
		try {
			// Reopens only when there is no connection or it is closed. An error from isClosed is
			// logged and the stored value is returned.
			if (this.connection == null || this.connection.isClosed()) {
				this.openConnection(this.databasePath, false);
			}
		} catch (SQLException e) {
			this.logger.log(Level.WARNING, "", e);
		}

		return this.connection;
	}

	/**
	 * Closes the database: its files are written and the connection is closed.
	 */
	public final void shutdown() {
		try {
			// Skipped when there is no open connection, so calling it twice is harmless. SQL
			// errors are only logged.
			if (this.connection != null && !this.connection.isClosed()) {
				this.connection.createStatement().execute("SHUTDOWN");
				this.connection.close();
			}
		} catch (SQLException e) {
			this.logger.log(Level.WARNING, "", e);
		}
	}

	/**
	 * Closes the connection without sending the SHUTDOWN statement that shutdown() issues.
	 */
	public final void close() {
		try {
			this.connection.close();
		} catch (SQLException e) {
			this.logger.log(Level.WARNING, "", e);
		}

	}
}
