/*
 * Tests DeleteBAR end to end against a StandInBroker that runs in a daemon thread on a free
 * loopback port, seeded with group eg1 holding four objects. startBroker also redirects System.out
 * into output, so the assertions see lines printed by both DeleteBAR and the broker. JUnit makes a
 * new instance for each test, so each test starts with an empty buffer.
 */
import static org.junit.Assert.*;

import java.io.*;
import java.net.*;
import org.junit.Test;

public class DeleteBARTest {

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    // Returns a new StandInBroker's port once it listens; System.out goes to output.
    private String startBroker() throws Exception {
        String port;
        // Binding port 0 asks the system for a free port, which is released again before the
        // broker binds it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = "" + free.getLocalPort();
        }
        Thread broker = new Thread(() -> {
            try {
                StandInBroker.main(new String[] {port, "QM", "eg1=A.jar,S.subflow,F.msgflow,G.msgflow"});
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
        broker.setDaemon(true);
        broker.start();
        System.setOut(new PrintStream(output));
        // Polling every 20 ms keeps DeleteBAR from running before the broker listens; each probe
        // sends nothing, so the broker's read loop for it ends at once.
        while (true) {
            try (Socket probe = new Socket("localhost", Integer.parseInt(port))) {
                return port;
            } catch (IOException e) {
                Thread.sleep(20);
            }
        }
    }

    @Test
    public void stopsNamedFlowsAndDeletesNamedObjects() throws Exception {
        DeleteBAR.main(new String[] {"localhost", startBroker(), "QM", "eg1", "A.jar S.subflow F.msgflow H.msgflow"});
        assertTrue(output.toString().contains("eg1: stopped F.msgflow"));
        // H.msgflow is not in eg1, so the broker's retainAll drops it from the deleted list and
        // only G.msgflow is left.
        assertTrue(output.toString().contains("eg1: deleted [A.jar, S.subflow, F.msgflow], holds [G.msgflow]"));
    }

    @Test
    public void harmlessMistakesDeleteNothing() throws Exception {
        String port = startBroker();
        DeleteBAR.main(new String[] {"localhost", port, "OTHER", "eg1", "A.jar"});
        DeleteBAR.main(new String[] {"localhost", port, "QM", "eg2", "A.jar"});
        assertThrows(RuntimeException.class, () -> DeleteBAR.main(new String[] {"localhost", "0", "QM", "eg1", "A.jar"}));
        String printed = output.toString();
        assertTrue(printed.contains("Broker is not responding.") && printed.contains("Execution group not found"));
        assertFalse(printed.contains("deleted"));
    }

    @Test
    public void tooFewArgumentsExitWithStatusOne() throws Exception {
        // Runs in a separate JVM from target/classes, so the exit status can be read without
        // ending the test JVM.
        assertEquals(1, new ProcessBuilder("java", "-cp", "target/classes", "DeleteBAR", "x").start().waitFor());
    }
}
