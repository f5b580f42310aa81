/*
 * Matches display states against a pair of ids read from a byte stream: decode reads the pair, and
 * each Matcher method scans the leading surfaces for one whose two read values equal the stored
 * pair. The class also carries static helpers that script code runs on a ScriptState3 frame,
 * reading ints or strings from its stacks and writing results back. It also holds a list of every
 * Kind, a reset of ProgressTracker, and drawWidgetOverlay. That last method draws a framed menu
 * panel, highlights the row containing a point read from ClientState2.sharedCache, then draws
 * every row's label, with a second panel for Flags2.activeGroup when it is set.
 */
package unnamed;

public class IdPairMatcher implements Matcher {
    /**
     * Stored already multiplied by a constant in the constructor; every match method multiplies it
     * by another constant before comparing, so read it only through that same expression.
     */
    final int typeId;
    final int subId;
    public static int counter;

    /**
     * Package-private; decode is the only caller shown. Any RuntimeException is handed to
     * ErrorWrapper.wrapException with a short class-and-method label, and whatever that returns is
     * thrown.
     */
    IdPairMatcher(final int typeId, final int subId) {
        try {
            this.typeId = 528182165 * typeId;
            this.subId = subId * -39433521;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("sg.<init>(").append(')').toString());
        }
    }

    @Override
    public boolean matchLimited(final StreamOpcode context, final DisplayState[] surfaces, final int maxResults, final GraphicsBackend backend, final int priority) {
        try {
            for (int n = 0; n < maxResults && n < surfaces.length; ++n) {
                final DisplayState surface = surfaces[n];
                // Null slots are skipped. A match needs readIntIndexed to equal the scaled typeId
                // and readIntAt to equal the scaled subId, and the second read runs only when the
                // first agrees.
                if (null != surface && surface.readIntIndexed(1352085709) == 571377597 * typeId && surface.readIntAt(-614196298) == -1727759313 * subId) {
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("sg.t(").append(')').toString());
        }
    }

    @Override
    public boolean matchSimple(final StreamOpcode context, final DisplayState[] surfaces, final int maxResults, final GraphicsBackend backend) {
        for (int n = 0; n < maxResults && n < surfaces.length; ++n) {
            final DisplayState surface = surfaces[n];
            if (null != surface && surface.readIntIndexed(1043105283) == 571377597 * typeId && surface.readIntAt(-1344926578) == -1727759313 * subId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean matchAlt(final StreamOpcode context, final DisplayState[] surfaces, final int maxResults, final GraphicsBackend backend) {
        for (int n = 0; n < maxResults && n < surfaces.length; ++n) {
            final DisplayState surface = surfaces[n];
            if (null != surface && surface.readIntIndexed(-1210889855) == 571377597 * typeId && surface.readIntAt(-2032572750) == -1727759313 * subId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads typeId first and subId second; the stream fixes this order, so swapping the two reads
     * would swap the ids.
     */
    static IdPairMatcher decode(final ByteStream byteStream) {
        final int typeId = byteStream.readValue((byte) -1);
        final int subId = byteStream.readValue((byte) -1);
        return new IdPairMatcher(typeId, subId);
    }

    /**
     * Script handler: lowers frame.intSp by a fixed step, reads the int at the new pointer's slot
     * and the one just above it, and passes both to SoundSystem.player.requestOp. Nothing is
     * written back to the stack, and the literal parameter is not read.
     */
    static final void runStackCall(final ScriptState3 frame, final int literal) {
        try {
            frame.intSp -= 1742366178;
            final int intInStack = frame.intStack[1459453457 * frame.intSp];
            final int intInStack2 = frame.intStack[1 + frame.intSp * 1459453457];
            SoundSystem.player.requestOp(intInStack, intInStack2, -1636708609);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("sg.ta(").append(')').toString());
        }
    }

    /**
     * Script handler: reads two ints the same way as runStackCall, then adjusts intSp again and
     * stores one result in the slot just below the new pointer. The first int selects a model
     * through PageDefinition.sharedConfig.loadModelAt, and the second is looked up in it as a
     * character.
     */
    static final void charLookup(final ScriptState3 frame, final byte literal) {
        try {
            frame.intSp -= 1742366178;
            final int intInStack = frame.intStack[1459453457 * frame.intSp];
            final int intInStack2 = frame.intStack[frame.intSp * 1459453457 + 1];
            // A second value of -1 is answered with -1 directly, so no model is loaded; otherwise
            // the cast to char would turn -1 into 0xFFFF.
            if (intInStack2 == -1) {
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = -1;
            } else {
                frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = PageDefinition.sharedConfig.loadModelAt(intInStack, 562951929).getIdForChar((char) intInStack2, (byte)40);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("sg.aei(").append(')').toString());
        }
    }

    /**
     * Script handler for the object stack: lowers objSp by a fixed step and reads the two entries
     * at the new top, in stack order. Both are cast to String, so a non-String entry throws
     * ClassCastException, which is wrapped like any other RuntimeException before it leaves.
     */
    static final void callStringPair(final ScriptState3 frame, final int trackHistory) {
        try {
            frame.objSp -= 1630169298;
            final String objInStack = (String) frame.objStack[frame.objSp * -15492135];
            final String objInStack2 = (String) frame.objStack[1 + frame.objSp * -15492135];
            TimeUtil.setLoginNames(objInStack, objInStack2, -1954546591);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("sg.ajh(").append(')').toString());
        }
    }

    /**
     * Builds a new nine-element array on each call, so a caller may change it without affecting
     * later calls; the parameter is not read.
     */
    public static Kind[] allKinds(final int ignoreDuplicates) {
        try {
            return new Kind[] { Kind.FIRST, Kind.SECOND, Kind.THIRD, Kind.FOURTH, Kind.FIFTH, Kind.SIXTH, Kind.SEVENTH, Kind.EIGHTH, Kind.NINTH };
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("sg.t(").append(')').toString());
        }
    }

    /**
     * Raises objSp by a fixed step and stores the text from Text.builder, turned into a String, in
     * the slot just below the new pointer.
     */
    static final void pushStringValue(final ScriptState3 frame, final short footerText) {
        try {
            frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = Text.builder(-956350458).toString();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("sg.ais(").append(')').toString());
        }
    }

    /**
     * Stores the slot value from InterfaceHandler.sessionState.minimapSettings just below the
     * adjusted int pointer, using the same pointer step as charLookup's write.
     */
    static final void pushCountValue(final ScriptState3 frame, final short footerText) {
        try {
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.minimapSettings.getSlot(-1777911324);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("sg.aof(").append(')').toString());
        }
    }

    /**
     * Whether a menu entry's opcode is one of the NPC options (8 to 13, or 1003), as
     * LookupTables.isControlKey decides.
     */
    static boolean isControlKey(int opcode, int unused) {
        return LookupTables.isControlKey(opcode, unused);
    }

    /**
     * Puts the loading-progress tracker back to its first stage (ProgressTracker.reset's body), so
     * a reload measures the library and archive loading again.
     */
    public static void resetCounters(final byte ignoreDuplicates) {
        try {
            ProgressTracker.state = 0;
            ProgressTracker.baseline = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("sg.b(").append(')').toString());
        }
    }

    /** resetCounters (sg.b) under the name that CacheManager's first-commit lines call. */
    public static void reset(final byte ignoreDuplicates) {
        resetCounters(ignoreDuplicates);
    }

    /**
     * Draws in three passes over the same rows: highlights, then frame borders, then labels on
     * top. The row expressions in each pass must stay in step. Rows come from Flags2.entityList in
     * flat mode and from Flags2.groupList when Flags2.disableMenu is set. Most coordinates are
     * recomputed from their static fields at each use, so the locals below and the inline
     * expressions give the same values.
     */
    static void drawWidgetOverlay(final RenderDevice renderDevice, final int trackHistory) {
        try {
            // left and top are the panel's corner and rightA is its width, since it is added to
            // left for the right edge. wfBottom is three less than the fourth dimension passed to
            // drawFramedPanel; these locals are passed on to drawLabel in flat mode.
            final int left = -1570420609 * Dispatcher.counter;
            final int top = 2021358295 * MenuLayout.menuY;
            final int rightA = -1737768851 * StateException.nextId;
            final int wfBottom = 1767407903 * HandlerFactory.instanceCount - 3;
            final int headerHeight = 20;
            // When either the panel canvas or its loader data is missing, both are fetched again
            // from Timer.globalStore for the current archive. If both arrive, this frame only
            // resets client state and lays the menu out again, then returns without drawing.
            if (null == FileLoader.cacheTable || null == TableMatcher.cacheLoader) {
                FileLoader.cacheTable = (Canvas3) Timer.globalStore.getObjectChecked(client.archiveIndex, -1869097745 * OscillatingTransform.instanceCount, true, true, 2138215385);
                TableMatcher.cacheLoader = Timer.globalStore.getEntryDataByte(client.archiveIndex, -1869097745 * OscillatingTransform.instanceCount, (byte)81);
                if (null != FileLoader.cacheTable && null != TableMatcher.cacheLoader) {
                    WorldSync.resetClientState(1226738887);
                    // The new left edge is the old left plus half the width, pulled back so the
                    // right edge stays within ScaleFloatSource's limit, then clamped at 0.
                    // Example: left 100, width 60 and limit 150 give 130; 130 + 60 exceeds 150, so
                    // the edge moves to 90.
                    int left2 = rightA / 2 + left;
                    if (left2 + rightA > -529003061 * ScaleFloatSource.pendingCount) {
                        left2 = -529003061 * ScaleFloatSource.pendingCount - rightA;
                    }
                    if (left2 < 0) {
                        left2 = 0;
                    }
                    ViewMode.layoutMenu(left2, 2021358295 * MenuLayout.menuY, (byte)65);
                    return;
                }
            }
            Canvas3 defaultCanvas;
            // If the fetch above failed, the panel is drawn with PositionedEntity.sharedLoader
            // instead.
            if (FileLoader.cacheTable != null && null != TableMatcher.cacheLoader) {
                defaultCanvas = FileLoader.cacheTable;
            }
            else {
                defaultCanvas = PositionedEntity.sharedLoader;
            }
            final ViewMetrics fontMetrics = ScriptOpcodes5.currentProfile(1333066648);
            BigViewMode.drawFramedPanel(renderDevice, -1570420609 * Dispatcher.counter, 2021358295 * MenuLayout.menuY, -1737768851 * StateException.nextId, 1767407903 * HandlerFactory.instanceCount, headerHeight, defaultCanvas, fontMetrics, Localization.menuTitle.get(TypeKind.sharedPool, 1457047446), (byte)118);
            // Highlight opacity is 255 minus two scaled counters, floored at 0, and is then
            // shifted into the top byte of the fill colour. Example: if the two terms total 300,
            // the alpha byte is 0.
            int alpha = 255 - 765725195 * Lookup.instanceCount - -324984547 * Flags2.alphaPenalty;
            if (alpha < 0) {
                alpha = 0;
            }
            final int x = ClientState2.sharedCache.getIndex(-1633064459);
            final int y = ClientState2.sharedCache.getLevel((short) -437);
            // Highlight the row under the mouse
            if (!Flags2.disableMenu) {
                int row = 0;
                Listener entry = (Listener) Flags2.entityList.pollFirstNode((byte) 45);
                while (null != entry) {
                    // Flat rows are laid out bottom-up. The slot is (N - 1 - row), where N is the
                    // Flags2.delayTicks expression, and each slot is one Flags2.hashSeed row
                    // height tall, below the header and the font ascent. With N = 5, the first
                    // polled entry lands in slot 4 and the fifth in slot 0.
                    final int rowY = (-978707373 * Flags2.delayTicks - 1 - row) * (1229426409 * Flags2.hashSeed) + (headerHeight + top + 1618532805 * fontMetrics.ascent + 1);
                    // Hit test with exclusive bounds: x lies inside the panel's left and right
                    // edges, and y lies between rowY - ascent - 1 and rowY + descent. Only enabled
                    // entries are highlighted.
                    if (x > -1570420609 * Dispatcher.counter && x < -1570420609 * Dispatcher.counter + -1737768851 * StateException.nextId && y > rowY - 1618532805 * fontMetrics.ascent - 1 && y < rowY + -144736053 * fontMetrics.descent && entry.enabled) {
                        renderDevice.fillRect(-1570420609 * Dispatcher.counter, rowY - 1618532805 * fontMetrics.ascent, -1737768851 * StateException.nextId, 1229426409 * Flags2.hashSeed, alpha << 24 | -1530662551 * VoiceStream.defaultSize, 1);
                    }
                    ++row;
                    entry = (Listener) Flags2.entityList.pollNext((byte) 68);
                }
            }
            else {
                int row = 0;
                // Grouped rows run top-down from slot 0, unlike the flat list.
                LinkedCache group = (LinkedCache) Flags2.groupList.first2(436444073);
                while (null != group) {
                    final int rowY = 1 + (fontMetrics.ascent * 1618532805 + (headerHeight + top)) + row * (1229426409 * Flags2.hashSeed);
                    // A group is highlighted when it holds more than one entry, or when its only
                    // entry, reached through the list sentinel's next3 link, is enabled.
                    if (x > -1570420609 * Dispatcher.counter && x < Dispatcher.counter * -1570420609 + -1737768851 * StateException.nextId && y > rowY - fontMetrics.ascent * 1618532805 - 1 && y < rowY + -144736053 * fontMetrics.descent && (1911747279 * group.count > 1 || ((Listener) ((ConfigBase) group.nodes.sentinel).next3).enabled)) {
                        renderDevice.fillRect(Dispatcher.counter * -1570420609, rowY - fontMetrics.ascent * 1618532805, -1737768851 * StateException.nextId, 1229426409 * Flags2.hashSeed, alpha << 24 | -1530662551 * VoiceStream.defaultSize, 1);
                    }
                    ++row;
                    group = (LinkedCache) Flags2.groupList.advanceCursorAt(296158422);
                }
                // activeGroup gets its own panel at a second set of coordinates, and its entries
                // are highlighted top-down with the same hit test.
                if (Flags2.activeGroup != null) {
                    BigViewMode.drawFramedPanel(renderDevice, 798970933 * SoundEngine.instanceCount, 724295137 * Flags.instanceCount, 768339507 * KindValue.lastValue, 976720577 * ByteSourceAdapter.pendingCount, headerHeight, defaultCanvas, fontMetrics, Flags2.activeGroup.label, (byte)109);
                    int extraRow = 0;
                    for (Listener entry = (Listener) Flags2.activeGroup.nodes.first2(436444073); entry != null; entry = (Listener) Flags2.activeGroup.nodes.advanceCursorAt(2116722210)) {
                        final int rowY = headerHeight + 724295137 * Flags.instanceCount + 1618532805 * fontMetrics.ascent + 1 + extraRow * (1229426409 * Flags2.hashSeed);
                        if (x > 798970933 * SoundEngine.instanceCount && x < SoundEngine.instanceCount * 798970933 + 768339507 * KindValue.lastValue && y > rowY - fontMetrics.ascent * 1618532805 - 1 && y < rowY + -144736053 * fontMetrics.descent && entry.enabled) {
                            renderDevice.fillRect(SoundEngine.instanceCount * 798970933, rowY - 1618532805 * fontMetrics.ascent, 768339507 * KindValue.lastValue, 1229426409 * Flags2.hashSeed, alpha << 24 | -1530662551 * VoiceStream.defaultSize, 1);
                        }
                        ++extraRow;
                    }
                    // The border is drawn after the highlights, so it lies over any fill.
                    IndexCache.drawFrameBorder(renderDevice, SoundEngine.instanceCount * 798970933, 724295137 * Flags.instanceCount, 768339507 * KindValue.lastValue, 976720577 * ByteSourceAdapter.pendingCount, headerHeight, -1976828285);
                }
            }
            IndexCache.drawFrameBorder(renderDevice, -1570420609 * Dispatcher.counter, 2021358295 * MenuLayout.menuY, -1737768851 * StateException.nextId, 1767407903 * HandlerFactory.instanceCount, headerHeight, -1976828285);
            // Draw the row contents
            if (!Flags2.disableMenu) {
                int row = 0;
                for (Listener entry = (Listener) Flags2.entityList.pollFirstNode((byte) 45); null != entry; entry = (Listener) Flags2.entityList.pollNext((byte) 90)) {
                    // The y argument repeats the bottom-up slot formula from the highlight pass,
                    // so each label lands in the row that was highlighted. Both colours get their
                    // alpha byte forced to 0xff.
                    SceneHitTester.drawLabel(x, y, left, top, rightA, wfBottom,
                            1 + (1618532805 * fontMetrics.ascent + (top + headerHeight)) + Flags2.hashSeed * 1229426409 * (-978707373 * Flags2.delayTicks - 1 - row),
                            entry, defaultCanvas, fontMetrics, LayoutDefinition.bufferSize * 1746160051 | 0xff000000, Flags2.highlightColor * 1251901893 | 0xff000000, (byte) -114);
                    row++;
                }
            }
            else {
                int row = 0;
                for (LinkedCache group = (LinkedCache) Flags2.groupList.first2(436444073); group != null; group = (LinkedCache) Flags2.groupList.advanceCursorAt(1913260003)) {
                    final int rowY = row * (Flags2.hashSeed * 1229426409) + (fontMetrics.ascent * 1618532805 + (headerHeight + MenuLayout.menuY * 2021358295) + 1);
                    // A single-entry group is drawn as that one entry through drawLabel; larger
                    // groups go to drawHoverRegion with the group itself.
                    if (1 == 1911747279 * group.count) {
                        SceneHitTester.drawLabel(x, y, -1570420609 * Dispatcher.counter, MenuLayout.menuY * 2021358295, StateException.nextId * -1737768851, 1767407903 * HandlerFactory.instanceCount,
                                rowY, (Listener) ((ConfigBase) group.nodes.sentinel).next3, defaultCanvas, fontMetrics, 1746160051 * LayoutDefinition.bufferSize | 0xff000000,
                                1251901893 * Flags2.highlightColor | 0xff000000, (byte) -82);
                    }
                    else {
                        SoundController.drawHoverRegion(x, y, -1570420609 * Dispatcher.counter, MenuLayout.menuY * 2021358295, -1737768851 * StateException.nextId, 1767407903 * HandlerFactory.instanceCount,
                                rowY, group, defaultCanvas, fontMetrics, 1746160051 * LayoutDefinition.bufferSize | 0xff000000, Flags2.highlightColor * 1251901893 | 0xff000000,
                                (short) 27861);
                    }
                    row++;
                }
                if (Flags2.activeGroup != null) {
                    int extraRow = 0;
                    // Labels for the open group's entries use the same top-down slot formula as
                    // its highlight pass.
                    for (Listener entry = (Listener) Flags2.activeGroup.nodes.first2(436444073); entry != null; entry = (Listener) Flags2.activeGroup.nodes.advanceCursorAt(1947406533)) {
                        final int rowY = 1 + (724295137 * Flags.instanceCount + headerHeight + 1618532805 * fontMetrics.ascent) + extraRow * (1229426409 * Flags2.hashSeed);
                        SceneHitTester.drawLabel(x, y, 798970933 * SoundEngine.instanceCount, 724295137 * Flags.instanceCount, KindValue.lastValue * 768339507, 976720577 * ByteSourceAdapter.pendingCount, rowY,
                                entry, defaultCanvas, fontMetrics, 1746160051 * LayoutDefinition.bufferSize | 0xff000000, 1251901893 * Flags2.highlightColor | 0xff000000,
                                (byte) -56);
                        extraRow++;
                    }
                }
            }
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("sg.bq(").append(')').toString());
        }
    }
}
