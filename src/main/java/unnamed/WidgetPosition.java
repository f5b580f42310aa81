/*
 * Binds a config slot (owner) and an optional scene id, both read from a ByteStream in the
 * constructor, to a rectangle drawn through EffectRenderer.render. The setters render with the
 * given x, y, width and height plus the scene id, then store those four values. The refresh
 * methods replay the stored values with -1 in place of the scene id. The readiness methods report
 * whether the scene definition and all dependency records have loaded their models, and treat a
 * negative scene id as ready.
 */
package unnamed;

public class WidgetPosition {

    /**
     * heightOffset, xPos, yPos and widthValue are each written with one multiplier in the setters
     * and read with another in the refresh methods; new code must use the same pairs or the
     * replayed rectangle will differ.
     */
    int heightOffset;
    /**
     * Supplies the id and value passed to every render call, and the value the readiness checks
     * test against the scene definition.
     */
    final ConfigSlot owner;
    int xPos;
    int yPos;
    int widthValue;
    /**
     * Negative, as read through its multiplier, means there is no scene: readiness checks return
     * true, and the setters pass the negative value on to render.
     */
    final int sceneId;

    /**
     * Replays the last stored rectangle, passing -1 instead of sceneId. Before any setter has run,
     * the stored fields are 0, so a zero-sized rectangle at the origin is drawn.
     */
    void applyPosition() {
        EffectRenderer.render(xPos * 1200593915, -1201528731 * yPos, widthValue * 1003884599, this.owner.id * -460735915, -1, 2028886753 * this.owner.value, -1257341807 * heightOffset, 1218850726);
    }

    /**
     * Renders first and stores afterwards, so if render throws, the previous rectangle stays
     * stored for later refreshes. Same steps as storeBounds and setSize, plus exception wrapping;
     * junk is ignored.
     */
    void setBounds(int x, int y, int width, int height, byte junk) {
        try {
            EffectRenderer.render(x, y, width, -460735915 * this.owner.id, -722167873 * this.sceneId, this.owner.value * 2028886753, height, 1696848955);
            this.xPos = x * -1127008461;
            this.yPos = y * -487354003;
            this.widthValue = -1163483769 * width;
            this.heightOffset = -1216560015 * height;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "ed.t(" + ')');
        }
    }

    // setBounds and refreshSmall under the names that the area and sound actions call.
    void applyArea(int x, int y, int width, int height, byte junk) {
        this.setBounds(x, y, width, height, junk);
    }

    void refresh(int junk) {
        this.refreshSmall(junk);
    }

    /**
     * Replays the stored rectangle like applyPosition, wrapping any exception with its tag.
     */
    void refreshSmall(int junk) {
        try {
            EffectRenderer.render(xPos * 1200593915, -1201528731 * yPos, widthValue * 1003884599, this.owner.id * -460735915, -1, 2028886753 * this.owner.value, -1257341807 * heightOffset, 1535627185);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "ed.b(" + ')');
        }
    }

    /**
     * True when the scene definition is ready for owner.value and every listed dependency record
     * reports allModelsLoaded; a null dependency list leaves only the first test. Because &= does
     * not short-circuit, loadRecord is still called for every dependency after one has reported
     * false.
     */
    boolean isAllLoaded(short junk) {
        try {
            // With no scene there is nothing to wait for, so the position counts as ready at once.
            if(sceneId * -722167873 >= 0) {
                TileLocation definition = Cache2.sceneListener.getDefinition(-722167873 * this.sceneId, 1442667581);
                boolean loaded = definition.isReady(2028886753 * this.owner.value, (byte)7);
                int[] dependencies = definition.getDependencies(-1503715334);
                if(dependencies != null) {
                    int[] ids = dependencies;

                    for(int i = 0; i < ids.length; ++i) {
                        int id = ids[i];
                        loaded &= TaskQueue.sharedRe.loadRecord(id, (byte)35).allModelsLoaded(-1100769151);
                    }
                }

                return loaded;
            } else {
                return true;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "ed.g(" + ')');
        }
    }

    /** isAllLoaded (ed.g) under the name that ArchiveLoader's first-commit lines call. */
    boolean isReady(short junk) {
        return this.isAllLoaded(junk);
    }

    /**
     * Replays the stored rectangle; it differs from the other refresh methods only in render's
     * final argument.
     */
    void refreshLeft() {
        EffectRenderer.render(xPos * 1200593915, -1201528731 * yPos, widthValue * 1003884599, this.owner.id * -460735915, -1, 2028886753 * this.owner.value, -1257341807 * heightOffset, 1548439533);
    }

    void refreshHeight() {
        EffectRenderer.render(xPos * 1200593915, -1201528731 * yPos, widthValue * 1003884599, this.owner.id * -460735915, -1, 2028886753 * this.owner.value, -1257341807 * heightOffset, 1255540501);
    }

    /**
     * Same scene-and-dependency test as isAllLoaded, but a failing definition or record lookup
     * propagates unwrapped.
     */
    boolean isReady() {
        if(sceneId * -722167873 >= 0) {
            TileLocation definition = Cache2.sceneListener.getDefinition(-722167873 * this.sceneId, 1510307874);
            boolean loaded = definition.isReady(2028886753 * this.owner.value, (byte)7);
            int[] dependencies = definition.getDependencies(-1852721486);
            if(dependencies != null) {
                int[] ids = dependencies;

                for(int i = 0; i < ids.length; ++i) {
                    int id = ids[i];
                    loaded &= TaskQueue.sharedRe.loadRecord(id, (byte)-36).allModelsLoaded(-1100769151);
                }
            }

            return loaded;
        } else {
            return true;
        }
    }

    /**
     * Same scene-and-dependency test as isAllLoaded, without exception wrapping.
     */
    boolean isComplete() {
        if(sceneId * -722167873 >= 0) {
            TileLocation definition = Cache2.sceneListener.getDefinition(-722167873 * this.sceneId, 302212997);
            boolean loaded = definition.isReady(2028886753 * this.owner.value, (byte)7);
            int[] dependencies = definition.getDependencies(-1630241173);
            if(dependencies != null) {
                int[] ids = dependencies;

                for(int i = 0; i < ids.length; ++i) {
                    int id = ids[i];
                    loaded &= TaskQueue.sharedRe.loadRecord(id, (byte)-48).allModelsLoaded(-1100769151);
                }
            }

            return loaded;
        } else {
            return true;
        }
    }

    void refreshItem() {
        EffectRenderer.render(xPos * 1200593915, -1201528731 * yPos, widthValue * 1003884599, this.owner.id * -460735915, -1, 2028886753 * this.owner.value, -1257341807 * heightOffset, 2063708569);
    }

    /**
     * Same render-then-store order as setBounds, without exception wrapping.
     */
    void storeBounds(int x, int y, int width, int height) {
        EffectRenderer.render(x, y, width, -460735915 * this.owner.id, -722167873 * this.sceneId, this.owner.value * 2028886753, height, 1337422226);
        this.xPos = -1127008461 * x;
        this.yPos = y * -487354003;
        this.widthValue = -1163483769 * width;
        this.heightOffset = -1216560015 * height;
    }

    void refreshExtra() {
        EffectRenderer.render(xPos * 1200593915, -1201528731 * yPos, widthValue * 1003884599, this.owner.id * -460735915, -1, 2028886753 * this.owner.value, heightOffset * -1257341807, 1259679244);
    }

    /**
     * Repeats the isAllLoaded test: scene definition first, then every dependency record.
     */
    boolean isFontLoaded() {
        if(sceneId * -722167873 >= 0) {
            TileLocation definition = Cache2.sceneListener.getDefinition(-722167873 * this.sceneId, 563833829);
            boolean loaded = definition.isReady(2028886753 * this.owner.value, (byte)7);
            int[] dependencies = definition.getDependencies(-1133416296);
            if(dependencies != null) {
                int[] ids = dependencies;

                for(int i = 0; i < ids.length; ++i) {
                    int id = ids[i];
                    loaded &= TaskQueue.sharedRe.loadRecord(id, (byte)-25).allModelsLoaded(-1100769151);
                }
            }

            return loaded;
        } else {
            return true;
        }
    }

    boolean isFlagSet() {
        if(sceneId * -722167873 >= 0) {
            TileLocation definition = Cache2.sceneListener.getDefinition(-722167873 * this.sceneId, 805387107);
            boolean loaded = definition.isReady(2028886753 * this.owner.value, (byte)7);
            int[] dependencies = definition.getDependencies(-1657292459);
            if(dependencies != null) {
                int[] ids = dependencies;

                for(int i = 0; i < ids.length; ++i) {
                    int id = ids[i];
                    loaded &= TaskQueue.sharedRe.loadRecord(id, (byte)-95).allModelsLoaded(-1100769151);
                }
            }

            return loaded;
        } else {
            return true;
        }
    }

    /**
     * Reads the scene id first, then an unsigned byte that indexes the slot-type list to pick
     * owner; this order follows the stream layout, so swapping the reads would misparse it. An
     * entry that is not a ConfigSlot makes the cast throw, which is rethrown wrapped.
     */
    WidgetPosition(ByteStream stream) {
        try {
            this.sceneId = stream.readSmartNullable1(-1511201277) * 496719935;
            this.owner = (ConfigSlot) PooledNode.forIndex(ScriptOperations.getSlotTypes(-1292290568), stream.readUnsignedByte((byte)-1), 877915416);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "ed.<init>(" + ')');
        }
    }

    boolean isConfigLoaded() {
        if(sceneId * -722167873 >= 0) {
            TileLocation definition = Cache2.sceneListener.getDefinition(-722167873 * this.sceneId, 505115331);
            boolean loaded = definition.isReady(2028886753 * this.owner.value, (byte)7);
            int[] dependencies = definition.getDependencies(-1530119971);
            if(dependencies != null) {
                int[] ids = dependencies;

                for(int i = 0; i < ids.length; ++i) {
                    int id = ids[i];
                    loaded &= TaskQueue.sharedRe.loadRecord(id, (byte)73).allModelsLoaded(-1100769151);
                }
            }

            return loaded;
        } else {
            return true;
        }
    }

    /**
     * Same render-then-store as storeBounds.
     */
    void setSize(int x, int y, int width, int height) {
        EffectRenderer.render(x, y, width, -460735915 * this.owner.id, -722167873 * this.sceneId, this.owner.value * 2028886753, height, 2101302185);
        this.xPos = x * -1127008461;
        this.yPos = y * -487354003;
        this.widthValue = -1163483769 * width;
        this.heightOffset = -1216560015 * height;
    }

    /**
     * Repeats the isAllLoaded test, including the non-short-circuit calls to loadRecord.
     */
    boolean isSpriteReady() {
        if(sceneId * -722167873 >= 0) {
            TileLocation definition = Cache2.sceneListener.getDefinition(-722167873 * this.sceneId, 1017266376);
            boolean loaded = definition.isReady(2028886753 * this.owner.value, (byte)7);
            int[] dependencies = definition.getDependencies(-1796501186);
            if(dependencies != null) {
                int[] ids = dependencies;

                for(int i = 0; i < ids.length; ++i) {
                    int id = ids[i];
                    loaded &= TaskQueue.sharedRe.loadRecord(id, (byte)19).allModelsLoaded(-1100769151);
                }
            }

            return loaded;
        } else {
            return true;
        }
    }

    /**
     * Pops a packed component id, resolves it like the other component handlers (the upper 16 bits
     * pick frameBuffers), and hands it to setScriptString together with the frame.
     */
    static final void handleSpawn(ScriptState3 frame, int junk) {
        try {
            int componentId = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            LocDefinition.setScriptString(BitUtil.lookupEntry(componentId, -1778685370), LookupTables.frameBuffers[componentId >> 16], frame, 1884102091);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "ed.ns(" + ')');
        }
    }

    /**
     * Recomputes a component's width and height from its raw sizes, the parent size and the size
     * modes, optionally clamps tiny sizes, and records the world-view viewport. When notify is set
     * and the size changed, it queues the resize handlers. oldWidth and oldHeight are captured
     * before any change so that final comparison sees the previous size.
     */
    static void updateLayout(Actor component, int parentWidth, int parentHeight, boolean notify, byte junk) {
        try {
            int oldWidth = -1840493209 * component.width;
            int oldHeight = 849069019 * component.height;
            // Width modes: 0 uses rawWidth as is, 1 subtracts it from parentWidth, and 2 treats it
            // as a fraction in 1/16384 units, so raw 8192 with parent 800 gives 400. Any other
            // mode leaves width unchanged here; height follows the same rules.
            if(0 == component.widthMode) {
                component.width = component.rawWidth * -1810985009;
            } else if(component.widthMode == 1) {
                component.width = -1046512041 * (parentWidth - -1299112119 * component.rawWidth);
            } else if(component.widthMode == 2) {
                component.width = (parentWidth * (-1299112119 * component.rawWidth) >> 14) * -1046512041;
            }

            if(component.heightMode == 0) {
                component.height = component.rawHeight * -2147363469;
            } else if(1 == component.heightMode) {
                component.height = -564756397 * (parentHeight - component.rawHeight * -1714867615);
            } else if(component.heightMode == 2) {
                component.height = -564756397 * (component.rawHeight * -1714867615 * parentHeight >> 14);
            }

            // mode 4 derives one side from the other by the aspect ratio
            if(4 == component.widthMode) {
                component.width = -1046512041 * (component.aspectWidth * -1245312165 * (component.height * 849069019) / (component.aspectHeight * 310234963));
            }

            if(component.heightMode == 4) {
                component.height = component.aspectHeight * 310234963 * (component.width * -1840493209) / (-1245312165 * component.aspectWidth) * -564756397;
            }

            // Clamping applies only when the client flag is on and the component has nonzero
            // config flags or type 0. When both sides are under 5, both are replaced; otherwise
            // only a side of 0 or below is replaced.
            if(client.clampSmallSizes && (client.getWidgetConfig(component).flags * -1057573539 != 0 || 0 == component.type * -747285587)) {
                if(component.height * 849069019 < 5 && -1840493209 * component.width < 5) {
                    component.height = 1471185311;
                    component.width = -937592909;
                } else {
                    if(component.height * 849069019 <= 0) {
                        component.height = 1471185311;
                    }

                    if(-1840493209 * component.width <= 0) {
                        component.width = -937592909;
                    }
                }
            }

            // Records the world-view component (CONTENT_WORLD_VIEW) as the viewport.
            if(-1193378181 * Actor.CONTENT_WORLD_VIEW == component.contentType * 2111219695) {
                client.viewport = component;
            }

            // Fires only on an actual size change, so a repeated layout at the same size queues
            // nothing; the event carries the component and its handler list.
            if(notify && null != component.resizeHandlers && (oldWidth != -1840493209 * component.width || oldHeight != 849069019 * component.height)) {
                ComponentState event = new ComponentState();
                event.primaryFrame = component;
                event.values = component.resizeHandlers;
                client.pendingEvents.append(event, 2059796123);
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "ed.kl(" + ')');
        }
    }

    /**
     * Maps the exact targetScale values 2, 3, 4, 6 and 8 to 25, 37, 50, 75 and 100, which is 12.5
     * per unit rounded down. Any other value, such as 1.0 or 2.5, yields 200, since the double
     * comparisons are exact.
     */
    public static int getScaleFactor(int junk) {
        try {
            if(CacheManager.targetScale == 2.0D) {
                return 25;
            } else if(CacheManager.targetScale == 3.0D) {
                return 37;
            } else if(CacheManager.targetScale == 4.0D) {
                return 50;
            } else if(CacheManager.targetScale == 6.0D) {
                return 75;
            } else {
                return CacheManager.targetScale == 8.0D ? 100 : 200;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "ed.eq(" + ')');
        }
    }

    /**
     * Returns the three login fields to fixed starting values, clearing secondaryToken to 0; junk
     * is ignored.
     */
    static final void resetGlobals(int junk) {
        try {
            LoginManager.sessionToken = 7948714769396270699L;
            LoginManager.secondaryToken = 0L;
            LoginManager.sessionId = -1098658295;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "ed.o(" + ')');
        }
    }


}
