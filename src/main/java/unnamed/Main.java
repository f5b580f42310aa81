package unnamed;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URL;
import java.util.Properties;

/**
 * The start: opens a window, puts an applet in it whose parameters, code base and document base
 * come from client.properties, sets the applet home and runs the client's lifecycle in it.
 */
public final class Main implements AppletStub {

   final Properties settings;
   final Applet applet;

   Main(Properties settings, Applet applet) {
      this.settings = settings;
      this.applet = applet;
   }

   public static void main(String[] args) throws IOException {
      Properties settings = new Properties();
      try (InputStream in = Main.class.getResourceAsStream("/client.properties")) {
         settings.load(in);
      }
      Frame frame = new Frame(settings.getProperty("title"));
      Applet applet = new Applet();
      applet.setStub(new Main(settings, applet));
      applet.setPreferredSize(new Dimension(Integer.parseInt(settings.getProperty("width")), Integer.parseInt(settings.getProperty("height"))));
      frame.add(applet);
      frame.pack();
      frame.setVisible(true);
      Display.frame = frame;
      AppletBrowser.setContext(applet, SystemInfo.osName);
      // The public halves of this machine's key pairs stand in for Input's key constants, which no stand-in
      // server can answer: the master index's signature key and the login block's key (stubs/server keeps
      // the private halves).
      Input.rsaModulus = new BigInteger(settings.getProperty("rsa.master.modulus"), 16);
      Input.rsaPublicExponentAlt = new BigInteger(settings.getProperty("rsa.master.exponent"), 16);
      Input.rsaPrivateKey = new BigInteger(settings.getProperty("rsa.login.modulus"), 16);
      Input.rsaPublicExponent = new BigInteger(settings.getProperty("rsa.login.exponent"), 16);
      final client client = new client();
      client.supplyApplet(applet);
      client.init();
      client.start();
      frame.addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent event) {
            // The quit op's save (ActionType2.checkAndQuit): the persisted varps changed since the game
            // tick's last save (HostPinger, at most once a minute) would be lost with the process. The
            // quit op saves on the game thread, so the save waits for that thread to stop (stop joins it
            // for at most 5 s) and comes before the worker stops of releaseResources, which a hung
            // server can hold.
            client.stop();
            if (UiManager.instance != null) {
               LightingSampler.openGameDialog(705491456);
            }
            client.destroy();
            event.getWindow().dispose();
            System.exit(0);
         }
      });
   }

   public boolean isActive() {
      return true;
   }

   public URL getDocumentBase() {
      return this.getCodeBase();
   }

   public URL getCodeBase() {
      try {
         return new URL(this.settings.getProperty("codebase"));
      } catch (IOException e) {
         throw new IllegalStateException(e);
      }
   }

   public String getParameter(String name) {
      return this.settings.getProperty("param." + name);
   }

   /** No browser holds the window, so there is no page context; the client's calls to show a page catch the failure. */
   public AppletContext getAppletContext() {
      return null;
   }

   public void appletResize(int width, int height) {
      this.applet.setSize(width, height);
   }
}
