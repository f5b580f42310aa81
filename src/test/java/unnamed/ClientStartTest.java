package unnamed;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The start: the client is handed an applet whose parameters and code base come from
 * client.properties through Main's stub, as Main does, with an empty cache folder; init lays it out
 * and start runs its main loop, whose ticks (TimeSource's) advance the cycles and run the first
 * loading stage: the loading screen's render loop is up and the update channel holds the request
 * for the master index. With nothing listening no stage completes, so the first one stays current.
 */
class ClientStartTest {

    /**
     * The applet in Main's window. A machine without a display (CI) refuses to make an applet, so it
     * is made without its constructor; the container steps that init takes on it do nothing, and its
     * size is the window's.
     */
    static class WindowlessApplet extends Applet {
        public void setLayout(LayoutManager manager) {
        }

        public Component add(Component component) {
            return component;
        }

        public void validate() {
        }

        public Dimension getSize() {
            return new Dimension(765, 503);
        }
    }

    private final Session[] savedConnections = client.connections;
    private final Session savedMain = client.mainConnection;
    private final MessageBuffer savedGroup = StreamLoader.sharedGroup;
    private final InputControl savedMouse = ClientState2.sharedCache;
    private final GraphicsBackend savedKeyboard = Option.sharedHandler;
    private final int savedState = client.gameState;
    private final Applet savedApplet = AppletBrowser.applet;
    private final Canvas savedCanvas = SoundController.drawCanvas;
    private final RenderDevice savedDrawer = ClientUtils.drawer;
    // the layout that init's first layout sets (AppletBrowser.refreshClientLayout)
    private final int[] savedLayout = {client.canvasWidth, client.canvasHeight, ScaleFloatSource.pendingCount, RecordDefinition.counter, CacheRecord.sharedOffset, DisplayMode.counter, client.viewportX, client.offsetY};
    private client started;

    @AfterEach
    void restore() {
        if (this.started != null) {
            this.started.destroy();
        }
        if (GameLoader.worker != null) {
            GameLoader.worker.requestStop(0);
        }
        GameLoader.worker = null;
        GameLoader.regions = null;
        ClientConfig.activeLoader = null;
        client.connections = savedConnections;
        client.mainConnection = savedMain;
        StreamLoader.sharedGroup = savedGroup;
        ClientState2.sharedCache = savedMouse;
        Option.sharedHandler = savedKeyboard;
        client.gameState = savedState;
        AppletBrowser.applet = savedApplet;
        SoundController.drawCanvas = savedCanvas;
        ClientUtils.drawer = savedDrawer;
        client.canvasWidth = savedLayout[0];
        client.canvasHeight = savedLayout[1];
        ScaleFloatSource.pendingCount = savedLayout[2];
        RecordDefinition.counter = savedLayout[3];
        CacheRecord.sharedOffset = savedLayout[4];
        DisplayMode.counter = savedLayout[5];
        client.viewportX = savedLayout[6];
        client.offsetY = savedLayout[7];
    }

    @Test
    void theMainLoopTicksAndTheFirstLoadingStageBegins(@TempDir Path dir) throws Exception {
        Properties settings = new Properties();
        try (InputStream in = Main.class.getResourceAsStream("/client.properties")) {
            settings.load(in);
        }
        settings.setProperty("param.cachedir", dir.resolve("cache").toString());
        Applet applet = Blank.of(WindowlessApplet.class);
        applet.setStub(new Main(settings, applet));
        AppletBrowser.setContext(applet, SystemInfo.osName);
        // a fresh start: no stage chosen, no dispatcher, no device and no loading screen yet
        ClientUtils.drawer = null;
        GameLoader.regions = null;
        GameLoader.worker = null;
        ClientConfig.activeLoader = null;
        this.started = new client();
        this.started.supplyApplet(applet);
        this.started.init();
        int cycle = client.cycle;
        this.started.start();
        long deadline = System.currentTimeMillis() + 10000L;
        while (client.cycle < cycle + 10 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20L);
        }
        assertTrue(client.cycle >= cycle + 10, "the main loop's ticks advance the cycle");
        assertSame(ActionType.valuesAlt(0)[0], EnumLookup.cachedHandler, "the first loading stage is current");
        assertNotNull(GameLoader.worker, "the loading screen's render loop runs");
        assertNotNull(ClientConfig.activeLoader, "the first stage made the archives' dispatcher");
        assertNotNull(ClientConfig.activeLoader.currentFile, "the master index is requested on the update channel");
    }
}
