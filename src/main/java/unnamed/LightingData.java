package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LightingData {

    public byte[][][] flags;
    static final int FLAG_BLOCKED_A = 2;
    static final int FLAG_BLOCKED_B = 2;
    public static final int FLAG_WATER = 4;
    public static final int FLAG_ROOF = 8;
    static final int FLAG_OBJECT = 16;
    public static final int FLAG_BLOCK = 2;
    static File cacheDir;
    public static int cacheSize;

    public boolean isBlockedSafe(int x, int y) {
        return x >= 0 && y >= 0 && x < this.flags[1].length && y < this.flags[1][x].length?0 != (this.flags[1][x][y] & 2):false;
    }

    public void clearFlags(byte guard) {
        try {
            for(int plane = 0; plane < this.flags.length; ++plane) {
                for(int x = 0; x < this.flags[0].length; ++x) {
                    for(int y = 0; y < this.flags[0][0].length; ++y) {
                        this.flags[plane][x][y] = 0;
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nc.t(" + ')');
        }
    }

    public boolean isBridgeAt(int x, int y, int guard) {
        try {
            return x >= 0 && y >= 0 && x < this.flags[1].length && y < this.flags[1][x].length?0 != (this.flags[1][x][y] & 2):false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nc.b(" + ')');
        }
    }

    public boolean canMoveTo(int level, int plane, int x, int y, byte guard) {
        try {
            if(0 != (this.flags[0][x][y] & 2)) {
                return true;
            } else if(0 != (this.flags[plane][x][y] & 16)) {
                return false;
            } else {
                return this.getFloorLevel(plane, x, y, -2068961377) == level;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nc.o(" + ')');
        }
    }

    /** canMoveTo (nc.o) under the name that ViewportConfig's first-commit lines call it by. */
    public boolean isVisible(int level, int plane, int x, int y, byte guard) {
        return this.canMoveTo(level, plane, x, y, guard);
    }

    public boolean canStepTo(int level, int plane, int x, int y) {
        if(0 != (this.flags[0][x][y] & 2)) {
            return true;
        } else if(0 != (this.flags[plane][x][y] & 16)) {
            return false;
        } else {
            return this.getFloorLevel(plane, x, y, 322911927) == level;
        }
    }

    int getFloorLevel(int plane, int x, int y, int guard) {
        try {
            if((this.flags[plane][x][y] & 8) != 0) {
                return 0;
            } else if(plane > 0 && 0 != (this.flags[1][x][y] & 2)) {
                return plane - 1;
            } else {
                return plane;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nc.v(" + ')');
        }
    }

    public void resetFlags() {
        for(int plane = 0; plane < this.flags.length; ++plane) {
            for(int x = 0; x < this.flags[0].length; ++x) {
                for(int y = 0; y < this.flags[0][0].length; ++y) {
                    this.flags[plane][x][y] = 0;
                }
            }
        }

    }

    public boolean isBlockedLayer(int x, int y, int guard) {
        try {
            return x >= 0 && y >= 0 && x < this.flags[1].length && y < this.flags[1][x].length?0 != (this.flags[1][x][y] & 2):false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nc.g(" + ')');
        }
    }

    public void zeroFlags() {
        for(int plane = 0; plane < this.flags.length; ++plane) {
            for(int x = 0; x < this.flags[0].length; ++x) {
                for(int y = 0; y < this.flags[0][0].length; ++y) {
                    this.flags[plane][x][y] = 0;
                }
            }
        }

    }

    /** As isBlockedLayer: the world and scene callers ask by this name whether a tile draws one level up. */
    public boolean isRaised(int x, int y, int guard) {
        return this.isBlockedLayer(x, y, guard);
    }

    /** As isBlockedLayer: the tile is a bridge, so what stands on it is drawn one level up (Dispatcher3, the scene walk). */
    public boolean isBridge(int x, int y, int guard) {
        return this.isBlockedLayer(x, y, guard);
    }

    /** As isBlockedLayer: HostLookup's scene tiles draw one level up on such a tile, as Dispatcher3's objects do on isBridge. */
    public boolean isBlocked(int x, int y, int guard) {
        return this.isBlockedLayer(x, y, guard);
    }

    /** As isBlockedLayer, under the name the player sync asks by. */
    public boolean checkPassable(int x, int y, int guard) {
        return this.isBlockedLayer(x, y, guard);
    }

    public boolean isBlockedAtLayer(int x, int y) {
        return x >= 0 && y >= 0 && x < this.flags[1].length && y < this.flags[1][x].length?0 != (this.flags[1][x][y] & 2):false;
    }

    public boolean isBlockedChecked(int x, int y) {
        return x >= 0 && y >= 0 && x < this.flags[1].length && y < this.flags[1][x].length?0 != (this.flags[1][x][y] & 2):false;
    }

    public boolean isBlockedBounded(int x, int y) {
        return x >= 0 && y >= 0 && x < this.flags[1].length && y < this.flags[1][x].length?0 != (this.flags[1][x][y] & 2):false;
    }

    public void wipeFlags() {
        for(int plane = 0; plane < this.flags.length; ++plane) {
            for(int x = 0; x < this.flags[0].length; ++x) {
                for(int y = 0; y < this.flags[0][0].length; ++y) {
                    this.flags[plane][x][y] = 0;
                }
            }
        }

    }

    int clampLevel(int plane, int x, int y) {
        return (this.flags[plane][x][y] & 8) != 0?0:(plane > 0 && 0 != (this.flags[1][x][y] & 2)?plane - 1:plane);
    }

    int computeLevel(int plane, int x, int y) {
        return (this.flags[plane][x][y] & 8) != 0?0:(plane > 0 && 0 != (this.flags[1][x][y] & 2)?plane - 1:plane);
    }

    public LightingData(int planes, int width, int height) {
        try {
            this.flags = new byte[planes][width][height];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nc.<init>(" + ')');
        }
    }

    int levelFor(int plane, int x, int y) {
        return (this.flags[plane][x][y] & 8) != 0?0:(plane > 0 && 0 != (this.flags[1][x][y] & 2)?plane - 1:plane);
    }

    public static String getNameOrEmpty(Listener listener, int guard) {
        try {
            return !Flags2.enabled && null != listener?listener.key2:"";
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nc.aw(" + ')');
        }
    }

    static final void pushLoginFlag(ScriptState3 frame, int guard) {
        try {
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.tooltipSettings.getStateFor(1086856825);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nc.apc(" + ')');
        }
    }

    static final void pushTimestamp(ScriptState3 frame, int guard) {
        try {
            long now = TimeUtil.nowAdjustedChecked(55310880);
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = ValueLookup.lookupInt(now);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nc.aqj(" + ')');
        }
    }

    public static Indexable getEnumByValue(Class enumClass, int value, byte guard) {
        try {
            Indexable result;
            synchronized(EnumLookup.enumMapCache) {
                Object map = (Map)EnumLookup.enumMapCache.get(enumClass);
                if(null == map) {
                    map = new HashMap();
                    Indexable[] constants = enumClass == ValueType.class ? ValueType.values((byte) 0) : (Indexable[])((Indexable[])enumClass.getEnumConstants());
                    Indexable[] entries = constants;

                    for(int i = 0; i < entries.length; ++i) {
                        Indexable entry = entries[i];
                        ((Map)map).put(entry.getOrdinalFor(-704299149), entry);
                    }

                    EnumLookup.enumMapCache.put(enumClass, (Map)map);
                }

                result = (Indexable)((Map)map).get(Integer.valueOf(value));
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nc.t(" + ')');
        }
    }

    public static String decodeString(byte[] bytes, int offset, int length, short guard) {
        try {
            char[] chars = new char[length];
            int count = 0;

            for(int i = 0; i < length; ++i) {
                int value = 255 & bytes[offset + i];
                if(0 != value) {
                    // bytes 128..159 are mapped through a lookup table
                    if(value >= 128 && value < 160) {
                        char mapped = CharTable.cp1252Chars[value - 128];
                        if('\u0000' == mapped) {
                            mapped = '?';
                        }

                        value = mapped;
                    }

                    chars[count++] = (char)value;
                }
            }

            return new String(chars, 0, count);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nc.i(" + ')');
        }
    }

    static final void closeMenu(byte guard) {
        try {
            FloatKeyComparator.pendingFrames = null;
            Definition3.showModelAt(client.rootInterface * -1757403577, 0, 0, -529003061 * ScaleFloatSource.pendingCount, -1486327045 * RecordDefinition.counter, 0, 0, -1, (byte) 127);
            if(null != FloatKeyComparator.pendingFrames) {
                WidgetRenderer.renderWidgets(FloatKeyComparator.pendingFrames, -1412584499, 0, 0, -529003061 * ScaleFloatSource.pendingCount, RecordDefinition.counter * -1486327045, Renderer4.loadCounter * 1498470129, 615132207 * ModeChecks.pendingCount, client.dragParent == ObjectModel.nullModel?-1:client.dragParent.drawSlot * 48090455, true, 754019326);
                FloatKeyComparator.pendingFrames = null;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nc.jc(" + ')');
        }
    }

    static boolean isActorBusy(Actor actor, int guard) {
        try {
            FlagSet item = client.getWidgetConfig(actor);
            if(item.getCount(-1912857913) > 0) {
                return true;
            } else if(item.isBit22(-278290952)) {
                return true;
            } else {
                return actor.attachment != null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nc.kb(" + ')');
        }
    }

    /** isActorBusy (nc.kb) under the name that SoundTrack's first-commit lines call it by. */
    static boolean isSelectable(Actor actor, int guard) {
        return isActorBusy(actor, guard);
    }

    static final void setActorName(Actor actor, Flags def, ScriptState3 frame, short guard) {
        try {
            String name = (String)frame.objStack[(frame.objSp -= 815084649) * -15492135];
            if(ColorLookup.parseFlagIndexes(name, frame, (byte) 90) != null) {
                name = name.substring(0, name.length() - 1);
            }

            actor.formattedName = Renderer2.parseHandler(name, frame, (byte) -79);
            actor.nameChanged = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nc.mz(" + ')');
        }
    }
    /** acquireBuffer under the name that the first commit calls it by. */
    static OutgoingPacket obtainPacket(int guard) {
        return acquireBuffer(guard);
    }

    static OutgoingPacket acquireBuffer(int guard) {
        try {
            return 2022610309 * OutgoingPacket.poolSize == 0 ? new OutgoingPacket() : OutgoingPacket.pool[(OutgoingPacket.poolSize -= 964172621) * 2022610309];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nc.t(" + ')');
        }
    }
    static final void updateIgnoreList(ScriptState3 frame, int guard) {
        try {
            OutgoingPacket packet = PacketFactory.createSession(PacketType.IGNORE_LIST_UPDATE, client.connection.output, (byte) 30);
            client.connection.enqueue(packet, 1598759360);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "nc.td(" + ')');
        }
    }


    /** isBlockedLayer (nc.g) under the name that PathWalker's first-commit lines call it by. */
    public boolean hasRaisedTile(int x, int y, int guard) {
        return this.isBlockedLayer(x, y, guard);
    }

    /** isBlockedLayer (nc.g) under the name that NameHash's first-commit line calls it by. */
    public boolean isFlagged(int x, int y, int guard) {
        return this.isBlockedLayer(x, y, guard);
    }
}
