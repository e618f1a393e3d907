package solvato;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The request the program sends after its start (here as the demo start dialog sends it) goes to an address the code
 * keeps hidden; it stays hidden, so the request fails closed: it is never built.
 */
public class AppRequestSenderTest {

    @Test(timeout = 180000)
    public void afterStartRequestFailsClosed() throws Exception {
        final MainFrame frame = MainWindowFixture.mainFrame();
        final BlockingQueue<LogRecord> records = new LinkedBlockingQueue<>();
        Logger.getLogger(AppRequestSender.class.getName()).addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                records.add(record);
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        SwingUtilities.invokeAndWait(() -> new DemoStartDialog(frame).ok());
        LogRecord failure = records.take();
        assertTrue(String.valueOf(failure.getThrown()), failure.getThrown() instanceof IllegalArgumentException);
    }
}
