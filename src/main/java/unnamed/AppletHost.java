/*
 * Declares the callbacks an applet host provides: lifecycle calls, AWT painting and overlay, HUD,
 * menu, cursor and debug drawing passes, applet binding hooks, focus and mouse notices, and
 * loading display. The interface holds no state and fixes no call order.
 */
package unnamed;

import java.applet.Applet;
import java.awt.Graphics;

public interface AppletHost {
    void paintOverlay(Graphics graphics);

    void init();

    void releaseResources();

    void supplyApplet(Applet applet);

    void destroy();

    void update(Graphics graphics);

    void paint(Graphics graphics);

    void bindApplet(Applet applet);

    void unbindApplet(Applet applet);

    void attachApplet(Applet applet);

    void onFocusGained();

    void onFocusLost();

    void onMouseMove();

    void start();

    void pauseGame();

    void drawHud(Graphics graphics);

    void drawMenu(Graphics graphics);

    void drawCursor(Graphics graphics);

    void drawDebug(Graphics graphics);

    void stop();

    void showLoading();

    void hideLoading();
}
