package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.solvato.preferences.SystemPreferences;

/**
 * Activation, as the start opens it for a key file given on the command line: the key factory
 * refuses the file, so nothing is stored and the dialog shows its failure view.
 */
public class ActivationDialogTest {

    @Test(timeout = 60000)
    public void activationRefusesTheKeyFile() throws Exception {
        File keyFile = File.createTempFile("licence_4711", ".txt");
        SystemPreferences preferences = SystemPreferences.getInstance();
        long purchaseId = preferences.getPurchaseID();
        File licenceDirectory = ServerConfig.getInstance().getLicenceDirectory();
        // as the start leaves it before it opens the dialog: with the data folder in it
        preferences.getUMDataDirectory().mkdirs();
        String[] licenceFiles = licenceDirectory.list();

        ActivationDialog[] dialog = new ActivationDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = ActivationDialog.getInstance(null, keyFile.getPath());
            dialog[0].orderNumberField.setText("4711");
        });
        assertTrue(dialog[0].activateButton.isEnabled());
        SwingUtilities.invokeAndWait(dialog[0].activateButton::doClick);

        assertFalse(dialog[0].isActivated());
        assertEquals(purchaseId, preferences.getPurchaseID());
        assertEquals(Arrays.asList(licenceFiles), Arrays.asList(licenceDirectory.list()));
        assertNotNull(UiFixture.find(dialog[0], TextLookup.getInstance().getString("activation/messages/message[@id='activation_failed_headline']")));
    }
}
