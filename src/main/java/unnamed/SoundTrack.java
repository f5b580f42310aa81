/*
 * Holds a point in space, a count and a volume, plus an integer rate that can fade over time from
 * its current value to a target. A fade call records the start value, the target, the duration and
 * the current time; each later step call subtracts the time since the previous step from the time
 * left and recomputes the rate, and does nothing once the rate equals the target. Many public
 * methods are plain aliases of one another under other names. Two static helpers, one starting a
 * drag and one resetting an action pool, sit alongside.
 */
package unnamed;

public class SoundTrack extends CacheNode {

    int count;
    /**
     * Despite its name this holds the fade target, not a place in space.
     */
    int position;
    /**
     * The value given to the constructor; rate and target are both derived from it there, and a
     * fade asked for target -1 falls back to it.
     */
    int capacity;
    float volume;
    public Geometry buffer;
    /**
     * Time of the fade start or of the last step, so each step subtracts only the time since the
     * previous one.
     */
    long lastTick;
    int rate;
    int remaining;
    /**
     * The rate at the moment the fade began; the blend starts from it.
     */
    int limit;
    /**
     * Full fade duration, kept so the elapsed share can be computed as window minus remaining,
     * over window.
     */
    int window;

    public final float readVolume() {
        return this.volume;
    }

    public final int getX(int unused) {
        try {
            return (int) this.buffer.x;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afs.t(" + ')');
        }
    }

    /**
     * Mind the overload: getY(byte) returns the height y, while getY(int) further down returns z;
     * the argument type picks which one runs.
     */
    public final int getY(byte unused) {
        try {
            return (int) this.buffer.y;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afs.b(" + ')');
        }
    }

    public final int getZ(int unused) {
        try {
            return (int) this.buffer.z;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afs.g(" + ')');
        }
    }

    public final int getCount(byte unused) {
        try {
            return 381002087 * this.count;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afs.o(" + ')');
        }
    }

    public final int getRate(byte unused) {
        try {
            return this.rate * 1435190711;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afs.v(" + ')');
        }
    }

    public final int readY() {
        return (int) this.buffer.y;
    }

    /**
     * Overwrites the rate directly; a fade in progress keeps running, and its next step overwrites
     * this value unless it now equals the target.
     */
    public void setRate(int value, int unused) {
        try {
            this.rate = 1550343 * value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afs.j(" + ')');
        }
    }

    public final int readZ() {
        return (int) this.buffer.z;
    }

    public int getPosition(int unused) {
        try {
            return this.position * 1752751083;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afs.l(" + ')');
        }
    }

    public int getRemaining(int unused) {
        try {
            return 1137067725 * this.remaining;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afs.x(" + ')');
        }
    }

    /**
     * startFade, fadeTo and transitionTo repeat beginFade's steps without the exception wrapping.
     */
    public void startFade(int target, int duration) {
        this.position = -1201769277 * target;
        this.limit = this.rate * 116940223;
        this.window = duration * 447260367;
        if (1752751083 * this.position == -1) {
            this.position = -2025060175 * this.capacity;
        }

        this.remaining = duration * 557258245;
        this.lastTick = TimeUtil.nowAdjustedChecked(-2415926) * 504275843991678599L;
    }

    /**
     * Starts a fade from the current rate toward target over duration units of
     * TimeUtil.nowAdjustedChecked; the rate itself changes only when a step method runs.
     */
    public void beginFade(int target, int duration, int unused) {
        try {
            this.position = -1201769277 * target;
            this.limit = this.rate * 116940223;
            this.window = duration * 447260367;
            // -1 asks for the original value: the target is reset to the same stored value the
            // constructor put in position.
            if (1752751083 * this.position == -1) {
                this.position = -2025060175 * this.capacity;
            }

            this.remaining = duration * 557258245;
            this.lastTick = TimeUtil.nowAdjustedChecked(-851839746) * 504275843991678599L;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afs.f(" + ')');
        }
    }

    /** The per-tick step (the tone envelopes call it after setting the volume): steps the fade. */
    public void update(int unused) {
        this.updateFade(unused);
    }

    /**
     * Advances the fade by the time since lastTick; once the rate equals the target, the early
     * return skips the clock read. stepFade and tickFade are identical unwrapped copies.
     */
    public void updateFade(int unused) {
        try {
            if (this.rate * 1435190711 == 1752751083 * this.position) {
                return;
            }

            long now = TimeUtil.nowAdjustedChecked(-1392257514);
            long elapsed = now - -3576002156295997641L * this.lastTick;
            // remaining can drop below zero when a step comes late; any value at or below zero
            // ends the fade.
            this.remaining = (int) (this.remaining - elapsed * 557258245L);
            // Blend from the start value towards the target by the elapsed fraction.
            if (1137067725 * this.remaining > 0) {
                // Example: window 1000 and remaining 750 after 250 units give (1000 - 750) / 1000
                // * 255 = 63.75 as the blend weight. The division runs only while remaining is
                // positive, and with duration 0 the first step normally sets the target directly.
                this.rate = Check.blend(-1245542903 * this.limit, 1752751083 * this.position, (float) (this.window * -759652305 - 1137067725 * this.remaining) / (this.window * -759652305) * 255.0F, (byte) 1) * 1550343;
            } else {
                // Setting the rate exactly to the target makes the early-return check match, so
                // later steps stop changing anything.
                this.rate = this.position * -306365587;
            }

            this.lastTick = 504275843991678599L * now;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afs.n(" + ')');
        }
    }

    public void setLocation(int x, int y, int z, int unused) {
        try {
            this.buffer.set(x, y, z);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afs.i(" + ')');
        }
    }

    /** setLocation (afs.i) under the name that SceneLoader's first-commit lines call it by. */
    public void setPosition(int x, int y, int z, int unused) {
        this.setLocation(x, y, z, unused);
    }

    public final int fetchY() {
        return (int) this.buffer.y;
    }

    public final int readX() {
        return (int) this.buffer.x;
    }

    /**
     * No range check: any float, negative or NaN included, is stored as given.
     */
    public void setVolume(float volume, int unused) {
        try {
            this.volume = volume;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afs.a(" + ')');
        }
    }

    public final int fetchZ() {
        return (int) this.buffer.z;
    }

    /**
     * readRate, fetchRate, currentRate and rateValue all return the same value as getRate.
     */
    public final int readRate() {
        return this.rate * 1435190711;
    }

    public final int fetchRate() {
        return this.rate * 1435190711;
    }

    public final int currentRate() {
        return this.rate * 1435190711;
    }

    public final int rateValue() {
        return this.rate * 1435190711;
    }

    /**
     * The Geometry is created before anything reads it, so every coordinate accessor finds buffer
     * set.
     */
    SoundTrack(int x, int y, int z, int count, int capacity, float volume) {
        try {
            this.buffer = new Geometry();
            this.buffer.set(x, y, z);
            this.count = count * 1519577687;
            this.capacity = -606948941 * capacity;
            this.rate = 1762491997 * this.capacity;
            this.position = this.capacity * -2025060175;
            this.volume = volume;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afs.<init>(" + ')');
        }
    }

    public void assignVolume(float volume) {
        this.volume = volume;
    }

    public void putVolume(float volume) {
        this.volume = volume;
    }

    public void assignRate(int value) {
        this.rate = 1550343 * value;
    }

    public void putRate(int value) {
        this.rate = 1550343 * value;
    }

    public int readPosition() {
        return 1752751083 * this.position;
    }

    public int fetchPosition() {
        return 1752751083 * this.position;
    }

    public int readRemaining() {
        return 1137067725 * this.remaining;
    }

    public int fetchRemaining() {
        return 1137067725 * this.remaining;
    }

    public void fadeTo(int target, int duration) {
        this.position = -1201769277 * target;
        this.limit = this.rate * 116940223;
        this.window = duration * 447260367;
        if (1752751083 * this.position == -1) {
            this.position = -2025060175 * this.capacity;
        }

        this.remaining = duration * 557258245;
        this.lastTick = TimeUtil.nowAdjustedChecked(1867313187) * 504275843991678599L;
    }

    /**
     * moveTo and placeAt are unwrapped copies of setLocation.
     */
    public void moveTo(int x, int y, int z) {
        this.buffer.set(x, y, z);
    }

    public void placeAt(int x, int y, int z) {
        this.buffer.set(x, y, z);
    }

    public void transitionTo(int target, int duration) {
        this.position = -1201769277 * target;
        this.limit = this.rate * 116940223;
        this.window = duration * 447260367;
        if (1752751083 * this.position == -1) {
            this.position = -2025060175 * this.capacity;
        }

        this.remaining = duration * 557258245;
        this.lastTick = TimeUtil.nowAdjustedChecked(-390578068) * 504275843991678599L;
    }

    public final float getVolume(int unused) {
        try {
            return this.volume;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afs.h(" + ')');
        }
    }

    public void stepFade() {
        if (1435190711 * this.rate == 1752751083 * this.position) {
            return;
        }

        long now = TimeUtil.nowAdjustedChecked(304310732);
        long elapsed = now - -3576002156295997641L * this.lastTick;
        this.remaining = (int) (this.remaining - elapsed * 557258245L);
        if (1137067725 * this.remaining > 0) {
            this.rate = Check.blend(-1245542903 * this.limit, 1752751083 * this.position, (float) (this.window * -759652305 - 1137067725 * this.remaining) / (this.window * -759652305) * 255.0F, (byte) 1) * 1550343;
        } else {
            this.rate = this.position * -306365587;
        }

        this.lastTick = 504275843991678599L * now;
    }

    public void tickFade() {
        if (1435190711 * this.rate == 1752751083 * this.position) {
            return;
        }

        long now = TimeUtil.nowAdjustedChecked(-598156200);
        long elapsed = now - -3576002156295997641L * this.lastTick;
        this.remaining = (int) (this.remaining - elapsed * 557258245L);
        if (1137067725 * this.remaining > 0) {
            this.rate = Check.blend(-1245542903 * this.limit, 1752751083 * this.position, (float) (this.window * -759652305 - 1137067725 * this.remaining) / (this.window * -759652305) * 255.0F, (byte) 1) * 1550343;
        } else {
            this.rate = this.position * -306365587;
        }

        this.lastTick = 504275843991678599L * now;
    }

    /**
     * Starts a drag only when nothing is being dragged, Flags2.enabled is false and the actor is
     * non-null and passes LightingData.isSelectable; otherwise client state is left unchanged.
     */
    public static final void beginSelection(Actor actor, int x, int y, int unused) {
        try {
            if (null == client.draggedComponent && !Flags2.enabled) {
                if (null != actor && LightingData.isSelectable(actor, 9124385)) {
                    client.draggedComponent = actor;
                    client.dragParent = Lookup.resolveOverride(actor, -668243413);
                    client.dragOffsetX = x * -363560905;
                    client.dragOffsetY = y * -762693923;
                    // Resetting Counter.counter and dragMoved makes each new drag begin as not yet
                    // moved.
                    Counter.counter = 0;
                    client.dragMoved = false;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afs.kw(" + ')');
        }

    }

    /**
     * Replaces ActionEntry.pool with a new array of size null slots and resets HashUtil.counter,
     * dropping earlier entries; a negative size throws NegativeArraySizeException, which is
     * wrapped like the other errors.
     */
    public static void allocateSlots(int size, byte unused) {
        try {
            TerrainBlock.lastPlane = size * 2140588127;
            ActionEntry.pool = new ActionEntry[size];
            HashUtil.counter = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afs.ag(" + ')');
        }
    }

    /**
     * The same position, radius and intensity as getX, getY, getZ, getCount and getVolume, under
     * the names the terrain and lighting code call: x and z lie on the ground, y is the height.
     */
    public final int getStart(int unused) {
        return this.getX(unused);
    }

    /**
     * getCenterX and getHeight read the buffer directly, while getStart, getEnd and getOffset go
     * through the wrapped getters; the values are the same.
     */
    public final int getCenterX(int unused) {
        return (int) this.buffer.x;
    }

    public final int getEnd(byte unused) {
        return this.getY(unused);
    }

    public final int getHeight(byte unused) {
        return (int) this.buffer.y;
    }

    public final int getOffset(int unused) {
        return this.getZ(unused);
    }

    public final int getCenterY(int unused) {
        return (int) this.buffer.z;
    }

    public final int getRadius(byte unused) {
        return 381002087 * this.count;
    }

    public final float getGain(int unused) {
        return this.getVolume(unused);
    }

    /**
     * The ground z under the name that the scene loader reads it by: it adds the region's base y
     * to it and sets it back as the third coordinate of setLocation, after the height.
     */
    public final int getY(int unused) {
        return (int) this.buffer.z;
    }

    /** The ground z of the centre, as the region spans read it row by row (same as getCenterY). */
    public final int getCenterZ(int unused) {
        return (int) this.buffer.z;
    }

    /**
     * The fade state under the names that the scene's light lists call (TileGrid's notifyListeners
     * and moveRegionsByKey, the colour-fade packet; and the region adders, where a new light with a
     * cached light's key takes over its current colour and goes on fading to the same target over
     * the time that is left): the colour is the rate, the target the position.
     */
    public void resetAt(int target, int duration, int unused) {
        this.beginFade(target, duration, unused);
    }

    public void translate(int target, int duration, int unused) {
        this.beginFade(target, duration, unused);
    }

    public void setOffset(int target, int duration, int unused) {
        this.beginFade(target, duration, unused);
    }

    /**
     * Three int arguments start a fade and four set the location: the two setPosition overloads
     * differ in meaning, not only in argument count.
     */
    public void setPosition(int target, int duration, int unused) {
        this.beginFade(target, duration, unused);
    }

    /**
     * The rotation and orientation setters and getters are the rate under other names; setting it
     * this way does not start a fade.
     */
    public void setRotation(int value, int unused) {
        this.setRate(value, unused);
    }

    public void setOrientation(int value, int unused) {
        this.setRate(value, unused);
    }

    public final int getRotation(byte unused) {
        return this.getRate(unused);
    }

    public final int getOrientation(byte unused) {
        return this.getRate(unused);
    }

    /**
     * getOffsetX and getPositionX return the fade target; getOffsetY and getPositionZ return the
     * time left.
     */
    public int getOffsetX(int unused) {
        return this.getPosition(unused);
    }

    public int getPositionX(int unused) {
        return this.getPosition(unused);
    }

    public int getOffsetY(int unused) {
        return this.getRemaining(unused);
    }

    public int getPositionZ(int unused) {
        return this.getRemaining(unused);
    }
}
