package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.Applet;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import server.ErrorReports;

/**
 * Error reports against the stand-in: a script whose op fails (one that the op
 * switch does not hold) is stopped by the script loop, which catches the error and hands it to the
 * client's error reporter; the reporter sends it to the code base of the applet that Main makes
 * from client.properties, here the stand-in's listener on a free port, which logs the report with
 * its fields decoded: the player's name, the Java vendor and version, and the error (the script's
 * op and the failure, with the dispatcher's context).
 */
class ClientErrorReportTest {

    private final PrintStream out = System.out;
    private final Applet applet = AppletBrowser.applet;
    private final String playerName = Applet2.playerName;
    private final SlotAccessor vars = ResourceDownloader.defaultLoader;
    private ErrorReports reports;

    @AfterEach
    void stop() throws Exception {
        System.setOut(out);
        AppletBrowser.applet = applet;
        Applet2.playerName = playerName;
        ResourceDownloader.defaultLoader = vars;
        if (reports != null) {
            reports.close();
        }
    }

    @Test
    void aScriptErrorIsReportedToTheCodeBase() throws Exception {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        reports = new ErrorReports(0);
        Properties settings = new Properties();
        try (InputStream in = Main.class.getResourceAsStream("/client.properties")) {
            settings.load(in);
        }
        settings.setProperty("codebase", "http://127.0.0.1:" + reports.port() + "/");
        Applet window = Blank.of(ClientStartTest.WindowlessApplet.class);
        window.setStub(new Main(settings, window));
        AppletBrowser.applet = window;
        Applet2.playerName = "player";

        // The player's vars, which the script loop hands every script, and a script (ScriptDecoder's form): its name, op 792 (its operand byte) and the return op
        // 465, then the trailer: the count 2, no locals, no switch tables.
        ByteStream script = new ByteStream(64);
        script.putStringTerminated("broken", 0);
        script.putShortReversed(792, 0);
        script.putByte(0, 0);
        script.putShortReversed(465, 0);
        script.putByte(0, 0);
        script.putInt(2, (byte) 0);
        for (int n = 0; n < 6; n++) {
            script.putShortReversed(0, 0);
        }
        script.putByte(0, 0);
        script.putShortReversed(1, 0);
        ResourceDownloader.defaultLoader = Blank.of(SlotAccessor.class);
        byte[] data = java.util.Arrays.copyOf(script.data, script.position * -1100769151);
        WorldSync.runScriptLoop(PacketFactory.createFromBytes(data, 0), 200000, Flags2.createState(0), 0);

        String line = log.toString();
        String report = "error report: client 0, state 0, user 'player', java " + System.getProperty("java.vendor") + " "
                + System.getProperty("java.version") + ": dr.s() | unnamed.dr.dispatch:";
        assertTrue(line.contains(report), line);
        assertTrue(line.substring(line.indexOf(report)).contains(" | java.lang.RuntimeException | 0 792" + System.lineSeparator()), line);
    }
}
