/*
 * Pairs a fixed ValueKind with a count and with a container that must share that kind, and defines
 * twenty-six shared Slot instances. Three accessors return those instances in one fixed order.
 * Counts are kept multiplied by one constant and returned multiplied by another, so every setter
 * and getter goes through those same factors. The file also carries unrelated static routines:
 * updateProgress advances the loading screen and its queued tasks, addEntry files a chat message
 * into per-opcode history and global caches, and readValue wraps one stream value.
 */
package unnamed;

public class Slot {

    public static final Slot sharedA;
    public static final Slot sharedB;

    public static final Slot sharedC;
    public static final Slot sharedD;
    public static final Slot sharedE;
    public static final Slot sharedF;
    public static final Slot sharedG;
    public static final Slot sharedH;
    public static final Slot sharedI;
    public static final Slot sharedJ;
    public static final Slot sharedK;
    public static final Slot sharedL;

    public static final Slot sharedM;
    public static final Slot sharedN;
    public static final Slot sharedO;
    public static final Slot sharedP;
    public static final Slot sharedQ;
    public static final Slot sharedR;
    public static final Slot sharedS;
    public static final Slot sharedT;

    public static final Slot sharedU;
    public static final Slot sharedV;
    public static final Slot sharedW;

    public static final Slot sharedX;
    public static final Slot sharedY;
    public static final Slot sharedZ;
    /**
     * Fixed at construction; both container setters reject any container whose getTypeAt result
     * differs from it.
     */
    final ValueKind type;

    /**
     * Held multiplied by -673989955 and returned multiplied by -196964203; the constructor's
     * starting value is exactly what setCount(1) would store.
     */
    int count;

    Container2 container;
    public static Sessions store;

    /**
     * The length argument is ignored; setCount, setCountAlt and setCountRaw store the same scaled
     * form.
     */
    public void setCountAt(int count, int length) {
        this.count = count * -673989955;
    }

    public int getCountAt(int dummy) {
        return this.count * -196964203;
    }

    public Container2 getContainerAt(int dummy) {
        return this.container;
    }

    /**
     * Delegates so that the kind check in setContainerAt applies here too.
     */
    public void setSource(Container2 container, int dummy) {
        this.setContainerAt(container, dummy);
    }

    /**
     * A kind mismatch throws IllegalArgumentException and a null container throws
     * NullPointerException, both wrapped by ErrorWrapper, and in either case the previous
     * container stays.
     */
    public void setContainerAt(Container2 container, int dummy) {
        try {
            if (container.getTypeAt(-863833747) != this.type) {
                throw new IllegalArgumentException();
            } else {
                this.container = container;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "yk.v(" + ')');
        }
    }

    Slot(ValueKind type) {
        this.type = type;
        this.count = -673989955;
    }

    /**
     * Each call builds a new array in this order, which differs from declaration order; all and
     * valuesAt return the same order, so positions agree across the three.
     */
    public static Slot[] allValues() {
        return new Slot[]{sharedL, sharedB, sharedK, sharedD, sharedY, sharedF, sharedG, sharedX, sharedU, sharedJ, sharedA, sharedE, sharedM, sharedN, sharedO, sharedP, sharedQ, sharedR, sharedS, sharedT, sharedC, sharedV, sharedI, sharedH, sharedW, sharedZ};
    }

    public static Slot[] all() {
        return new Slot[]{sharedL, sharedB, sharedK, sharedD, sharedY, sharedF, sharedG, sharedX, sharedU, sharedJ, sharedA, sharedE, sharedM, sharedN, sharedO, sharedP, sharedQ, sharedR, sharedS, sharedT, sharedC, sharedV, sharedI, sharedH, sharedW, sharedZ};
    }

    public void setCount(int i) {
        this.count = i * -673989955;
    }

    public int getCount() {
        return this.count * -196964203;
    }

    public Container2 getContainerAlt() {
        return this.container;
    }
    public void setCountAlt(int count) {
        this.count = count * -673989955;
    }


    public Container2 getContainer() {
        return this.container;
    }

    public void setCountRaw(int i) {
        this.count = i * -673989955;
    }

    /**
     * Same kind check as setContainerAt, but exceptions propagate unwrapped.
     */
    public void setContainer(Container2 container) {
        if (container.getTypeAt(-2136733510) != this.type) {
            throw new IllegalArgumentException();
        } else {
            this.container = container;
        }
    }

    /**
     * Called repeatedly to drive the loading screen. Each call polls GameLoader.stepLoading and
     * rebuilds the title and status text from the current or just-finished stage. It then hands
     * that text to the worker and may run the next queued task. The length argument is unused.
     */
    public static void updateProgress(int length) {
        try {
            // First call only: load the stage list, start on its first entry and stamp the start
            // time later passed to the worker.
            if (null == GameLoader.regions) {
                GameLoader.regions = ActionType.valuesAlt(-806528187);
                EnumLookup.cachedHandler = GameLoader.regions[0];
                GameLoader.timestamp = -5987607440906243739L * TimeUtil.nowAdjustedChecked(-1125978952);
            }

            if (GameLoader.worker == null) {
                WidgetRenderer2.startWorker(559703879);
            }

            // The stage is captured before the progress poll, so the comparison below can tell
            // whether GameLoader.stepLoading moved to another stage.
            ActionType nullActionType = EnumLookup.cachedHandler;
            int progress = GameLoader.stepLoading();
            if (EnumLookup.cachedHandler == nullActionType) {
                // Still on the same stage, so the title text comes from its primaryTarget.
                InterfaceHandler.defaultName = LoadingText.title = EnumLookup.cachedHandler.primaryTarget.translate(TypeKind.sharedPool, 1692647403);

                if (EnumLookup.cachedHandler.repeatable) {
                    // The percent is interpolated from the stage's priority term as start to its
                    // index term as end, with progress out of 100. For example, start 20, end 60
                    // and progress 50 give 20 + 50*40/100 = 40, which is then stored multiplied by
                    // a constant.
                    GameLoader.progressPercent = (EnumLookup.cachedHandler.priority * 1265099677 + progress * (EnumLookup.cachedHandler.index * -268229453 - EnumLookup.cachedHandler.priority * 1265099677) / 100) * 1511239049;
                }

                if (EnumLookup.cachedHandler.shiftable) {
                    InterfaceHandler.defaultName = InterfaceHandler.defaultName + " - " + -2021861191 * GameLoader.progressPercent + "%";
                }
            } else if (EnumLookup.cachedHandler == ActionType.DROP) {
                GameLoader.worker = null;
                PixelBlend.updateClientState(4, 1250466593);
                if (GameLoader.active) {
                    GameLoader.active = false;
                    TimeUtil.setLoginNames(OverlayRenderer.statusText, IntConstant2.pendingName, -1590376500);
                }
            } else {
                // The stage just changed, so the text comes from the previous stage's
                // secondaryTarget and the percent jumps to that stage's index term.
                LoadingText.title = nullActionType.secondaryTarget.translate(TypeKind.sharedPool, 1455542554);
                InterfaceHandler.defaultName = LoadingText.title;
                if (EnumLookup.cachedHandler.shiftable) {
                    InterfaceHandler.defaultName = InterfaceHandler.defaultName + nullActionType.index * -268229453 + "%";
                }

                GameLoader.progressPercent = 952408779 * nullActionType.index;
                // The start time is restamped when either the old or the new stage is repeatable,
                // so the worker receives a fresh timestamp.
                if (EnumLookup.cachedHandler.repeatable || nullActionType.repeatable) {
                    GameLoader.timestamp = -5987607440906243739L * TimeUtil.nowAdjustedChecked(1515764191);
                }
            }

            if (GameLoader.worker != null) {
                GameLoader.worker.configure(GameLoader.timestamp * -7265633118002898835L, LoadingText.title, InterfaceHandler.defaultName, GameLoader.progressPercent * -2021861191, EnumLookup.cachedHandler, 1459453457);

                if (null != GameLoader.tasks) {
                    // Scanning begins just after the cursor. A task runs only if its progress
                    // limit is at least 100, it sits directly after the cursor, the game state
                    // term is not 18 and the worker reports ready.
                    int start = 1 + GameLoader.cursor * -1535752107;

                    for (int index = start; index < GameLoader.tasks.length; ++index) {
                        if (GameLoader.tasks[index].getProgressLimit((byte) -113) >= 100 && index - 1 == GameLoader.cursor * -1535752107 && 18 != 999126357 * client.gameState && GameLoader.worker.isStateReady(-490182628)) {
                            try {
                                GameLoader.tasks[index].update(1636407834);
                            } catch (Exception ex) {
                                // A failing task clears the whole task list, so later calls skip
                                // task processing entirely.
                                GameLoader.tasks = null;
                                return;
                            }

                            GameLoader.worker.replaceStateSafe(GameLoader.tasks[index], (byte) -80);
                            GameLoader.cursor -= 922454787;
                            // Once the cursor reaches the last index of a list longer than one, it
                            // is set from 0 or -1 times a constant, chosen by eventBus.isDual().
                            if (GameLoader.cursor * -1535752107 >= GameLoader.tasks.length - 1 && GameLoader.tasks.length > 1) {
                                GameLoader.cursor = (OpList.eventBus.isDual(1480214868) ? 0 : -1) * -922454787;
                            }
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "yk.g(" + ')');
        }
    }

    /**
     * Files a chat entry under its opcode, creating that opcode's ChatHistory on first use. It
     * then indexes the entry in the object cache by its tick term, appends it to the slot table
     * and stamps the message cycle. The dummy argument is unused.
     */
    public static void addEntry(int opcode, int subType, String targetName, String option, String action, String extra, String message, int flags, int dummy) {
        try {
            ChatHistory group;
            if ((group = (ChatHistory)LocationRegistry.groupMap.get(opcode)) == null) {
                group = new ChatHistory();
                LocationRegistry.groupMap.put(opcode, group);
            }

            DataRecord entry = group.insertMessage(opcode, subType, targetName, option, action, extra, message, flags, (byte) -30);
            LocationRegistry.objectCache.put(entry, 1584391795 * entry.ticks);
            LocationRegistry.slotTable.addTail(entry, -1847927738);
            client.messageCycle = client.cycle * -1732360813;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "yk.v(" + ')');
        }
    }

    /**
     * The argument is ignored; the order matches allValues.
     */
    public static Slot[] valuesAt(int i) {
        try {
            return new Slot[]{sharedL, sharedB, sharedK, sharedD, sharedY, sharedF, sharedG, sharedX, sharedU, sharedJ, sharedA, sharedE, sharedM, sharedN, sharedO, sharedP, sharedQ, sharedR, sharedS, sharedT, sharedC, sharedV, sharedI, sharedH, sharedW, sharedZ};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "yk.t(" + ')');
        }
    }

    /**
     * Reads one big smart (2 or 4 bytes) from the stream and wraps it as a KindValue. The n argument is ignored.
     */
    public static KindValue readValue(ByteStream stream, int n) {
        try {
            int objId = stream.readSmartNullable1(-1937191296);
            return new KindValue(objId);
        } catch (RuntimeException r) {
            throw ErrorWrapper.wrap(r, "yk.t(" + ')');
        }
    }

    static {
        // Twenty-six slots in all: six SECONDARY, eighteen PRIMARY, sharedV as TERTIARY and
        // sharedZ as SPECIAL.
        sharedB = new Slot(ValueKind.SECONDARY);
        sharedK = new Slot(ValueKind.SECONDARY);
        sharedD = new Slot(ValueKind.SECONDARY);
        sharedY = new Slot(ValueKind.SECONDARY);
        sharedF = new Slot(ValueKind.SECONDARY);
        sharedG = new Slot(ValueKind.SECONDARY);

        sharedL = new Slot(ValueKind.PRIMARY);
        sharedX = new Slot(ValueKind.PRIMARY);
        sharedU = new Slot(ValueKind.PRIMARY);
        sharedJ = new Slot(ValueKind.PRIMARY);
        sharedA = new Slot(ValueKind.PRIMARY);
        sharedE = new Slot(ValueKind.PRIMARY);
        sharedM = new Slot(ValueKind.PRIMARY);
        sharedN = new Slot(ValueKind.PRIMARY);
        sharedO = new Slot(ValueKind.PRIMARY);
        sharedP = new Slot(ValueKind.PRIMARY);
        sharedQ = new Slot(ValueKind.PRIMARY);
        sharedR = new Slot(ValueKind.PRIMARY);
        sharedS = new Slot(ValueKind.PRIMARY);
        sharedT = new Slot(ValueKind.PRIMARY);
        sharedC = new Slot(ValueKind.PRIMARY);
        sharedV = new Slot(ValueKind.TERTIARY);
        sharedI = new Slot(ValueKind.PRIMARY);
        sharedH = new Slot(ValueKind.PRIMARY);
        sharedW = new Slot(ValueKind.PRIMARY);
        sharedZ = new Slot(ValueKind.SPECIAL);
    }
}
