/*
 * Groups static client helpers around a stateless class with two distinct instances, INSTANCE and
 * DEFAULT, which can only be told apart by identity. updateDragMovement runs one step of component
 * dragging. It clamps the pointer into the drag area and converts it to parent coordinates. On
 * release it fires the release script, sends an item swap or resets the selection; while the drag
 * is held it decides when the drag has moved and fires the drag script. flushPending removes page
 * handles not marked ready since its last pass, and findMatchingEntry continues the marker search
 * that ScriptHandler.findNextEntry starts.
 */
package unnamed;

public class PlayMode {
    public static final PlayMode INSTANCE = new PlayMode();
    public static final PlayMode DEFAULT = new PlayMode();

    PlayMode() {
    }

    static final void pushStringResult(ScriptState3 state, int dummy) {
        try {
            // Pushes the ordinal from SceneContext.ops onto the int stack, using the same push
            // form as the other handlers.
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = SceneContext.ops(-1768376232).getOrdinalFor(-455331036);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kc.alr(" + ')');
        }
    }

    static final void updateDragMovement(byte dummy) {
        try {
            // The dragged component is refreshed and Counter.counter is stepped on every call,
            // before the enabled/pending check, so the counter advances even when no drag is
            // active.
            Dispatcher2.updateComponent(client.draggedComponent, (byte) -52);
            Counter.counter += 1894312571;
            if (client.dragEnabled && client.dragPending) {
                // The pointer position minus the grab offset gives the component's top-left
                // corner.
                int dragX = ClientState2.sharedCache.getIndex(-1633064459);
                int dragY = ClientState2.sharedCache.getLevel((short) -27728);
                dragX -= client.dragOffsetX * 1673737607;
                dragY -= client.dragOffsetY * -2024976011;
                // Left and top are clamped before right and bottom, so the right/bottom clamp
                // wins. With area left 100, area width 200 and component width 50, x 40 becomes
                // 100 and x 280 becomes 250; a 250-wide component ends at 50, left of the area.
                if (dragX < -630066819 * client.dragAreaX) {
                    dragX = client.dragAreaX * -630066819;
                }

                if (-1840493209 * client.draggedComponent.width + dragX > client.dragAreaWidth * 1098376955 + -630066819 * client.dragAreaX) {
                    dragX = 1098376955 * client.dragAreaWidth + -630066819 * client.dragAreaX - -1840493209 * client.draggedComponent.width;
                }

                if (dragY < -1577990277 * client.dragAreaY) {
                    dragY = client.dragAreaY * -1577990277;
                }

                if (849069019 * client.draggedComponent.height + dragY > client.dragAreaHeight * -1126903177 + -1577990277 * client.dragAreaY) {
                    dragY = client.dragAreaHeight * -1126903177 + -1577990277 * client.dragAreaY - client.draggedComponent.height * 849069019;
                }

                int targetX;
                int targetY;
                // With a real parent, the position is made relative to the drag area and shifted
                // by the parent's scroll: x 250, area left 100 and scrollX 30 give 180.
                if (client.dragParent == ObjectModel.nullModel) {
                    targetX = dragX;
                    targetY = dragY;
                } else {
                    targetX = dragX + 37582769 * client.dragParent.scrollX - -630066819 * client.dragAreaX;
                    targetY = dragY + 1387081977 * client.dragParent.scrollY - -1577990277 * client.dragAreaY;
                }

                ComponentState event;
                // hasFlagA returning false is handled as the release; true means the drag is still
                // held.
                if (!ClientState2.sharedCache.hasFlagA(1974221343)) {
                    if (client.dragMoved) {
                        CanvasRenderer.handleDragRelease(-894971798);
                        if (null != client.draggedComponent.dragReleaseArgs) {
                            event = new ComponentState();
                            event.primaryFrame = client.draggedComponent;
                            event.size = -565144377 * targetX;
                            event.counter = -1390637143 * targetY;
                            Actor parent = client.findParent(client.draggedComponent);
                            Actor target = client.dropTarget;

                            // Walk up from the drop target to see whether it shares the dragged component's parent
                            boolean found;
                            // Each step takes the next target from LookupTables.frameBuffers, with
                            // the high 16 bits of target.id picking the buffer and the low 16 bits
                            // of parentId picking the child; the walk stops at a null target, a
                            // parentId of -1, or a null parent.
                            for (found = false; null != target && target.parentId * 424660607 != -1
                                    && null != parent; target = LookupTables.frameBuffers[target.id * -1301034373
                                    >> 16].children[424660607 * target.parentId & 0xffff]) {
                                if (-1301034373 * parent.id == -1301034373 * target.id) {
                                    found = true;
                                    break;
                                }
                            }

                            // The drop target is replaced by nullModel only when the walk ended on
                            // a root without meeting the dragged component's parent and that
                            // parent is real; a walk that ran to null keeps dropTarget.
                            if (null != target && null != parent && parent != ObjectModel.nullModel && !found) {
                                event.secondaryFrame = ObjectModel.nullModel;
                            } else {
                                event.secondaryFrame = client.dropTarget;
                            }

                            event.values = client.draggedComponent.dragReleaseArgs;
                            SteeringIntegrator.processAgentTick(event, 2035237962);
                        }

                        // The swap is sent independently of the release script, whenever both a
                        // drop target and a parent exist.
                        if (client.dropTarget != null && client.findParent(client.draggedComponent) != null) {
                            FileLoader2.sendItemSwap(client.draggedComponent, client.dropTarget, (byte) 93);
                        }
                    } else if (client.cursorState * -648697833 != 1 && !Dispatcher.isTickReady(-315878555)
                            || -978707373 * Flags2.delayTicks <= 2) {
                        if (FloatKeyComparator.hasPendingCount((byte) -83)) {
                            SelectionState.resetSelection(client.dragOffsetX * 1673737607 + client.dragStartX * -1060377595,
                                    1615385051 * client.dragStartY + -2024976011 * client.dragOffsetY, -1352032072);
                        }
                    } else {
                        SelectionState.resetSelection(1673737607 * client.dragOffsetX + client.dragStartX * -1060377595,
                                client.dragStartY * 1615385051 + client.dragOffsetY * -2024976011, -1859990109);
                    }

                    // Cleared on every release path, so each drop is handled only once.
                    client.draggedComponent = null;
                    client.dragParent = null;
                } else {
                    // Movement is judged only after the counter passes the component's dragDelay;
                    // before that, small movements cannot start the drag.
                    if (-186358605 * Counter.counter > -687113823 * client.draggedComponent.dragDelay) {
                        int deltaX = dragX - -1060377595 * client.dragStartX;
                        int deltaY = dragY - client.dragStartY * 1615385051;
                        // The dead zone is exclusive and checked per axis: with a dead zone of 5,
                        // a delta of 5 leaves dragMoved false and 6 sets it; nothing in this
                        // method clears it again.
                        if (deltaX > client.draggedComponent.dragDeadZone * 2108736603 || deltaX < -(2108736603 * client.draggedComponent.dragDeadZone)
                                || deltaY > client.draggedComponent.dragDeadZone * 2108736603 || deltaY < -(2108736603 * client.draggedComponent.dragDeadZone)) {
                            client.dragMoved = true;
                        }
                    }

                    // Once the drag has moved, the drag script fires on every held call, with the
                    // same clamped target coordinates as the release event.
                    if (client.draggedComponent.dragArgs != null && client.dragMoved) {
                        event = new ComponentState();
                        event.primaryFrame = client.draggedComponent;
                        event.size = targetX * -565144377;
                        event.counter = -1390637143 * targetY;
                        event.values = client.draggedComponent.dragArgs;
                        SteeringIntegrator.processAgentTick(event, 1976302174);
                    }
                }
            } else {
                // With no active drag, the component is kept until the counter reads above 1 and
                // is then dropped.
                if (Counter.counter * -186358605 > 1) {
                    client.draggedComponent = null;
                    client.dragParent = null;
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kc.ke(" + ')');
        }
    }

    public static void flushPending(int dummy) {
        try {
            // Works as a mark-and-sweep: a handle survives a pass only if its ready flag was set
            // since the previous pass, and survivors are unmarked, so they must be marked again to
            // survive the next one.
            for (PageReaderHandle handle = (PageReaderHandle) ActionScheduler.entryList.first(290706721); handle != null;
                    handle = (PageReaderHandle) ActionScheduler.entryList.nextNode((byte) 24)) {
                if (!handle.ready) {
                    PageRemover.remove(-771092761 * handle.id, 1933912651);
                } else {
                    handle.ready = false;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kc.i(" + ')');
        }
    }

    /**
     * Continues the shared iterator from its current position. Returns null when the list or
     * iterator is unset, or when no later entry has a clipping definition that isAvailable with
     * the map's loaders.
     */
    public static ScriptOps3 findMatchingEntry(int dummy) {
        try {
            if (CacheManager.markers != null && null != CacheManager.markerIterator) {
                // The loop ends when markerIterator.next yields null, and it resumes from wherever
                // the previous call or findNextEntry left the shared iterator.
                for (ScriptOps3 entry = (ScriptOps3) CacheManager.markerIterator.next(); entry != null;
                        entry = (ScriptOps3) CacheManager.markerIterator.next()) {
                    ObjectDefinition4 definition = CacheManager.definitions.getDefinition(entry.id * -1972582227, 293747431);
                    // Entries without a definition, without clipping, or not available with the
                    // map's loaders are consumed while skipped, so a later call does not see them
                    // again.
                    if (null != definition && definition.clipping
                            && definition.isAvailable(CacheManager.mediaLoader, CacheManager.overlayLoader, -1062310248)) {
                        return entry;
                    }
                }

                return null;
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kc.ec(" + ')');
        }
    }

    /** findMatchingEntry (kc.ec) under the name that the world map's marker searches call it by (CacheManager). */
    public static ScriptOps3 findNextMarker(int dummy) { return findMatchingEntry(dummy); }
}
