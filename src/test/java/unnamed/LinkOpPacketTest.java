package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class LinkOpPacketTest {

    /**
     * The script op that pops two strings (DisplayMode.openLink) calls Definition's one
     * (String, String, short) method of the first commit, which queues both strings on the active
     * session (the second popped first), rather than opening a browser.
     */
    @Test
    void opSendsBothStringsAsAPacket() {
        int state = client.gameState;
        Session lobby = client.mainConnection;
        java.applet.Applet applet = AppletBrowser.applet;
        String os = AppletBrowser.osName;
        try {
            client.gameState = 0;
            client.mainConnection = new Session();
            client.mainConnection.output = new IsaacRandom(new int[4]);
            AppletBrowser.setContext(null, "linux");
            ScriptState3 frame = new ScriptState3();
            frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = "a";
            frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = "b";

            DisplayMode.openLink(frame, -1354649108);

            OutgoingPacket packet = (OutgoingPacket) client.mainConnection.queue.pollFirstNode((byte) 45);
            assertNotNull(packet);
            int length = packet.cursor * 1503239807;
            assertArrayEquals(new byte[] {'b', 0, 'a', 0}, Arrays.copyOfRange(packet.buffer.data, length - 4, length));
        } finally {
            client.gameState = state;
            client.mainConnection = lobby;
            AppletBrowser.setContext(applet, os);
        }
    }
}
