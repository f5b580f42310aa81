/*
 * Keeps an enabled flag gated by a locked flag fixed at construction. All four query methods
 * return enabled and not locked. All three stop methods dispose the listener when one is set and
 * then clear enabled.
 */
package unnamed;

public class TimedToggle {

    boolean locked;

    DrawTarget listener;

    DrawTarget backupTimer;

    boolean enabled;

    boolean isActive() {
        return this.enabled && !this.locked;
    }

    boolean isReady() {
        return this.enabled && !this.locked;
    }

    void stopPending() {
        if (this.listener != null) {
            this.listener.dispose();
        }

        this.enabled = false;
    }

    TimedToggle(boolean locked) {
        this.locked = locked;
    }

    void stop() {
        if (this.listener != null) {
            this.listener.dispose();
        }

        this.enabled = false;
    }

    boolean isRunning() {
        return this.enabled && !this.locked;
    }

    void halt() {
        if (this.listener != null) {
            this.listener.dispose();
        }

        this.enabled = false;
    }

    boolean isEnabled() {
        return this.enabled && !this.locked;
    }
}
