/*
 * Sets up application logging and sends bug reports. configureLogging must run first: it copies
 * the previous log.txt to a rotating backup and loads a logging configuration from a bundled
 * resource with the log directory filled in. It then assigns the shared static logger, installs
 * the default uncaught-exception handler and writes system data to the log. Later, offerBugReport
 * reads log.txt and, if it mentions "Exception" and the user agrees, runs BugReportSender on a new
 * thread. That thread calls sendBugReport to POST the log as form data to the bug-report URL.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringBufferInputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Properties;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import model.PlayerNative;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.filefilter.RegexFileFilter;

final public class BugReporter {

    private static BugReporter instance;
    static final String LOGFILE_NAME = "log.txt";
    /**
     * Null until configureLogging assigns it, so readLogFile, sendBugReport and
     * UncaughtExceptionLogger depend on that call having happened before they log.
     */
    static Logger logger;
    /**
     * Once this many files named like log.bakN.txt exist, nextBackupFile stops making new names
     * and reuses the oldest backup.
     */
    final static int MAX_BACKUP_FILES = 5;

    private BugReporter() {
    }

    public static synchronized BugReporter getInstance() {
        if (instance == null) {
            instance = new BugReporter();

        }
        return instance;
    }

    /**
     * Uses LogFileFilter, so the list holds log.txt and any other file in the log directory whose
     * name starts with it.
     */
    public static File[] listLogFiles() {

        LogFileFilter fileFilter = new LogFileFilter();

        File logDir = new File(SystemPreferences.getInstance().getLogfilesDirectory());

        return logDir.listFiles(fileFilter);
    }

    /**
     * Picks the file that the current log is copied into, either a free numbered name or the
     * oldest existing backup.
     */
    private static File nextBackupFile(String fileName) {

        File dir = new File(SystemPreferences.getInstance().getLogfilesDirectory());
        File result = new File(fileName);

        // For log.txt this matches names such as log.bak0.txt or log.bak12.txt, and not log.txt
        // itself.
        String backupRegex = FilenameUtils.getBaseName(fileName) + "\\.bak\\d+\\.txt";
        RegexFileFilter filenameFilter = new RegexFileFilter(backupRegex);
        File[] oldFiles = dir.listFiles((FilenameFilter) filenameFilter);

        if (oldFiles.length < MAX_BACKUP_FILES) {
            int counter = 0;
            result = null;
            // Probes numbered names in order and takes the first free one; with log.bak0.txt and
            // log.bak1.txt present, log.bak2.txt is returned.
            while (result == null || result.exists()) {
                result = new File(fileName.replace(".txt", ".bak" + counter++ + ".txt"));
                // Reached only when log.bak0.txt to log.bak4.txt all exist; log.bak5.txt is then
                // deleted and returned.
                if (counter > MAX_BACKUP_FILES) {
                    result.delete();
                    break;
                }
            }
            return result;
        } else {
            // The search starts from the live log file, so it ends on the least recently modified
            // backup that is older than that file; configureLogging then overwrites it.
            for (File each : oldFiles) {
                if (each.lastModified() < result.lastModified()) {
                    result = each;
                }
            }
            return result;
        }
    }

    private static String getLogFilePath() {
        return SystemPreferences.getInstance().getLogfilesDirectory() + File.separator + LOGFILE_NAME;
    }

    /**
     * Returns the whole of log.txt, or an empty string when the file does not exist or cannot be
     * read from the start.
     */
    private static String readLogFile() {
        StringBuffer result = new StringBuffer();

        BufferedReader in = null;

        File logFile = new File(getLogFilePath());
        if (!logFile.exists()) {
            return "";
        }

        try {

            in = new BufferedReader(new FileReader(logFile));
            String zeile = null;
            while ((zeile = in.readLine()) != null) {
                // A newline goes before each line, so the lines "a" and "b" give "\na\nb".
                result.append("\n");
                result.append(zeile);

            }
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
            e.printStackTrace();

        } finally {

            if (in != null) {

                try {

                    in.close();
                } catch (IOException e) {
                    logger.log(Level.WARNING, "", e);
                    e.printStackTrace();
                }

            }

        }
        return result.toString();
    }

    public void configureLogging() {

        String appPrefsDir = null;

        String fileName = getLogFilePath();
        File logfile = new File(fileName);
        // The backup is taken before readConfiguration, while log.txt still holds the previous
        // run's output.
        if (logfile.exists()) {

            long date = logfile.lastModified();

            File bakLogFile = nextBackupFile(fileName);

            FileHelper.copyFile(logfile, bakLogFile);
            // Keeps the original modification time on the copy, because nextBackupFile chooses
            // which backup to overwrite by comparing these times.
            bakLogFile.setLastModified(date);

        }

        appPrefsDir = SystemPreferences.getInstance().getLogfilesDirectory();

        // LogManager reads the configuration in Properties format, where a backslash starts an
        // escape sequence.
        appPrefsDir = appPrefsDir.replaceAll("\\\\", "/");//workaroud for windows file path

        String defaultLC = "loggerconf_default.ini";

        String loggerConfigPropertyName = "solvato.logging.config.file";

        // A JVM system property can name another configuration resource in the same /res/system/
        // folder.
        String loggerConfigFile = System.getProperty(loggerConfigPropertyName);

        if (loggerConfigFile == null) {

            loggerConfigFile = defaultLC;
        }

        String doc = FileHelper.readStream(this.getClass().getResourceAsStream("/res/system/" + loggerConfigFile));

        // Every {appPrefsDir} placeholder in the configuration text becomes the log directory.
        String newdoc = doc.replace("{appPrefsDir}", appPrefsDir);
        StringBufferInputStream sbs = new StringBufferInputStream(newdoc);

        try {
            // A failure here is only printed to the console; the logger is still assigned below.
            LogManager.getLogManager().readConfiguration(sbs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Assigned after readConfiguration so that the logger picks up the levels and handlers
        // just loaded.
        BugReporter.logger = Logger.getLogger(BugReporter.class.getName());

        Logger tagLogger = Logger.getLogger("org.jaudiotagger");
        // The tagging library's logger records only warnings and worse, in a file of its own.
        tagLogger.setLevel(Level.WARNING);
        FileHandler fh = null;
        File tagingLogFile = new File(appPrefsDir, "id3tagginglog.txt");
        File tagingLockFile = new File(appPrefsDir, "id3tagginglog.txt.lck");
        // A lock file left behind by an earlier run is removed before the FileHandler opens the
        // same log name.
        if (tagingLockFile.exists()) {
            try {
                FileUtils.forceDelete(tagingLockFile);
            } catch (IOException e) {
                logger.log(Level.WARNING, "", e);
            }
        }

        try {
            // A single file with a limit of about 1,000,000 bytes and no numbered generations.
            fh = new FileHandler(tagingLogFile.getAbsolutePath(), 1000000, 1);
            fh.setLevel(Level.WARNING);

            tagLogger.addHandler(fh);

        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);

        }

        Thread.UncaughtExceptionHandler h = new UncaughtExceptionLogger();
        Thread.setDefaultUncaughtExceptionHandler(h);

        // startupTime is not set on this instance, so the log shows startuptime=-1.
        SystemInfo si = new SystemInfo();

        logger.info("--------System Data----------");
        StringBuffer systemData = new StringBuffer();
        systemData.append("userOS=").append(si.osName).append("\n");
        systemData.append("pn=").append(si.processorName).append("\n");
        systemData.append("cpua=").append(si.dataModel).append("\n");
        systemData.append("osa=").append(si.osArchitecture).append("\n");
        systemData.append("javaVM=").append(si.javaVersion).append("\n");
        systemData.append("locale=").append(si.language).append("\n");
        systemData.append("runtime=").append(si.formatUptime()).append("\n");
        systemData.append("startuptime=").append(si.startupTime).append("\n");
        systemData.append("uml=").append(si.licenceName).append("\n");
        systemData.append("umv=").append(si.appVersion).append("\n");

        systemData.append("TotalMem=").append(si.totalMemory).append("\n");
        systemData.append("MaxMem=").append(si.maxMemory).append("\n");
        systemData.append("FreeMem=").append(si.freeMemory);

        logger.info(systemData.toString());
        logger.info("-----------------------------");
        Properties buildNumber = new Properties();

        try (InputStream versionStream = this.getClass().getResourceAsStream("/res/system/um-versions.properties")) {

            buildNumber.load(versionStream);
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
        }

        // A missing key is logged as "?".
        String build = buildNumber.getProperty("build.number");
        String version = buildNumber.getProperty("svn.version");

        if (build != null) {
            build = build.trim();
            logger.info("Build Number: " + build);
        } else {
            logger.info("Build Number: ?");
        }

        if (version != null) {
            version = version.trim();
            logger.info("SVN Version: " + version);
        } else {
            logger.info("SVN Version: ?");
        }

        // The native player gets the same directory, in its forward-slash form.
        PlayerNative.setDumpFolder(appPrefsDir);

    }

    /**
     * Passed as is to ServerConfig.getBugReportUrl, which produces the report address.
     */
    private final static String encodedConfig = "Ql63UnguOJndrOK3YFNb1IlYIVuRyZogZWRmajvMxg33Bq9VtT4d4RZmclKgivgBvashbTwsAXydhUN9Y6eDfQjPYvy1C0AM";

    public void offerBugReport() {
        String content = readLogFile();

        // The user is asked only when the log text contains "Exception"; otherwise nothing
        // happens.
        if (content.contains("Exception")) {
            String messageTitle = Translator.getInstance().getText("debug/debugdialog/title");
            String messageText = Translator.getInstance().getText("debug/debugdialog/message");

            int decision = DialogHelper.showOptionDialog(MainFrame.getInstance(), messageText, messageTitle, JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE);
            if (decision == JOptionPane.YES_OPTION) {

                Runnable sender = new BugReportSender(this, content);
                Thread t = new Thread(sender);
                t.start();

                try {
                    // The caller waits at most 30 seconds; a slower send goes on in the background
                    // and still shows its result dialog.
                    t.join(30000);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }

            }
        }

    }

    /**
     * Builds a form-encoded body and POSTs it; returns true only on HTTP 200, and false on any
     * other status, a bad URL or an I/O error.
     */
    public static boolean sendBugReport(String content) {


        boolean result = false;

        SystemInfo si = new SystemInfo();
        // Unlike the instance used by configureLogging, this one carries the measured startup
        // duration.
        si.startupTime = StartupController.startupDuration;

        StringBuffer parmPairs = new StringBuffer();
        parmPairs.append("username=").append(si.userName);

        // The useremail field carries the content passed in, not an address.
        parmPairs.append("&useremail=").append(URLEncoder.encode(content));

        parmPairs.append("&runtime=").append(si.formatUptime());

        parmPairs.append("&pidfile=").append("?");

        // Only the log texts are URL-encoded. The other values are appended as they are.
        parmPairs.append("&umlog=").append(URLEncoder.encode(BugReporter.readLogFile()));

        parmPairs.append("&licence=").append(si.licenceName);

        String urlParameters = parmPairs.toString();
        URL url = null;

        try {
            // If the URL cannot be built, nothing is sent and the result stays false.
            url = new URL(ServerConfig.getInstance().getBugReportUrl(encodedConfig));
        } catch (MalformedURLException e1) {
            logger.log(Level.WARNING, "", e1);
        }

        if (url != null) {
            try {

                HttpURLConnection con = (HttpURLConnection) url.openConnection();

                try {

                    con.setRequestMethod("POST");
                    con.setDefaultUseCaches(false);
                    con.setUseCaches(false);

                    con.setDoOutput(true);
                    con.setDoInput(true);

                    // writeBytes writes one byte per character, which matches this character
                    // count.
                    con.setRequestProperty("Content-Length", String.valueOf(urlParameters.length()));
                    con.connect();

                    try (DataOutputStream wr = new DataOutputStream(con.getOutputStream())) {
                        wr.writeBytes(urlParameters);
                        wr.flush();
                    }

                    // Reading the status code completes the request; only 200 counts as success.
                    int responseCode = con.getResponseCode();

                    if (responseCode == 200) {
                        logger.info("Bugreport successfully send!");
                        result = true;

                    } else {
                        logger.warning("Couldn't send bugreport. ResponseCode = " + responseCode);
                    }

                } catch (IOException e) {
                    logger.log(Level.WARNING, "", e);
                } finally {
                    // Runs on success and on failure, so the connection is always released.
                    con.disconnect();
                }

            } catch (IOException e) {
                logger.log(Level.WARNING, "", e);
            }

        }
        return result;

    }
}
