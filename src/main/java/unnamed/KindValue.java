/*
 * Pairs a small value type with unrelated static client routines. Three decoders each read one
 * nullable smart value from a ByteStream and wrap it in a KindValue. The statics include a minimap
 * pass over client.hintArrows that gives each visible marker to InteractionOverlay.drawRadarMarker
 * in tile offsets from a base point. Others are script opcode handlers that read a NodeCursor or
 * stack slots from a ScriptState3, a name lookup on a PageReaderHandle's decoder, and a Latin-1
 * accent folder. Most methods rethrow any RuntimeException wrapped by ErrorWrapper.wrapException
 * with a short tag.
 */
package unnamed;

/**
 * Wraps one decoded kind id. All three renderer accessors return SceneRenderer.SLOT, the kind
 * Slot.readValue decodes it for (the SPRITE loading-screen element).
 */
public class KindValue implements LayoutProvider {

    /**
     * Holds the decoded value multiplied by a constant in the constructor, so the raw field is not
     * the decoded number itself.
     */
    public final int kindId;
    static int lastValue;

    /**
     * decodeKindB and decodeKindC make the same single read and wrap it the same way; they differ
     * only in the constant passed to readSmartNullable1.
     */
    public static KindValue decodeKindA(ByteStream buffer) {
        int value = buffer.readSmartNullable1(-1801558238);
        return new KindValue(value);
    }

    @Override
    public SceneRenderer secondary() {
        return SceneRenderer.SLOT;
    }

    @Override
    public SceneRenderer forIndex(int dummy) {
        try {
            return SceneRenderer.SLOT;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kf.b(" + ')');
        }
    }

    @Override
    public SceneRenderer primary() {
        return SceneRenderer.SLOT;
    }

    public static KindValue decodeKindB(ByteStream buffer) {
        int value = buffer.readSmartNullable1(-1582391301);
        return new KindValue(value);
    }

    /**
     * Any int is accepted, because int multiplication wraps on overflow instead of throwing.
     */
    KindValue(int kindId) {
        try {
            this.kindId = kindId * 1279711633;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kf.<init>(" + ')');
        }
    }

    public static KindValue decodeKindC(ByteStream buffer) {
        int value = buffer.readSmartNullable1(-1686310449);
        return new KindValue(value);
    }

    /**
     * Draws each hint marker on the minimap. Null slots and markers with type 0 are skipped.
     */
    static void drawMinimapMarkers(int baseX, int baseY, Actor actor, TimeUtil2 timer, int centerX, int centerY, int dummy) {
        try {
            ModelLoader2[] markers = client.hintArrows;

            for (int index = 0; index < markers.length; ++index) {
                ModelLoader2 marker = markers[index];
                // Besides skipping null and type-0 markers, the cycle test draws only during the
                // first ten of every twenty cycles. For example, cycle 13 gives 13 < 10 false and
                // draws nothing, while cycle 25 gives 5 and draws.
                if (null != marker && -487810925 * marker.type != 0 && client.cycle % 20 < 10) {
                    // Type 1 follows an NPC found in client.npcTable by target index, and a
                    // missing entry draws nothing. Position and base are each divided by 128
                    // before subtracting, so x 1408 with base 1280 gives a tile offset of 11 - 10
                    // = 1.
                    if (marker.type * -487810925 == 1) {
                        StringNode node = (StringNode) client.npcTable.get(-1101812615 * marker.targetIndex);
                        if (null != node) {
                            Geometry position = ((NpcEntity) node.value).getTransform().position;
                            InteractionOverlay.drawRadarMarker(actor, timer, centerX, centerY, (int) position.x / 128 - baseX / 128, (int) position.z / 128 - baseY / 128, marker.spriteId * -633091745, 360000L);
                        }
                    }

                    // Type 2 points at a fixed scene position. Its range is the duration shifted
                    // left 7 bits (times 128) and passed squared, so a duration of 5 gives 640,
                    // passed as 409600.
                    if (2 == -487810925 * marker.type) {
                        int dx = marker.sceneX * 1547170587 / 128 - baseX / 128;
                        int dy = -477535969 * marker.sceneY / 128 - baseY / 128;
                        long range = marker.duration * -418997705 << 7;
                        InteractionOverlay.drawRadarMarker(actor, timer, centerX, centerY, dx, dy, marker.spriteId * -633091745, range * range);
                    }

                    // Type 10 follows an entry of client.actors. The index is bounds-checked
                    // first, so an out-of-range target is ignored instead of throwing.
                    if (marker.type * -487810925 == 10 && -1101812615 * marker.targetIndex >= 0 && -1101812615 * marker.targetIndex < client.actors.length) {
                        ActorEntity target = client.actors[-1101812615 * marker.targetIndex];
                        if (null != target) {
                            Geometry position = target.getTransform().position;
                            InteractionOverlay.drawRadarMarker(actor, timer, centerX, centerY, (int) position.x / 128 - baseX / 128, (int) position.z / 128 - baseY / 128, -633091745 * marker.spriteId, 360000L);
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kf.e(" + ')');
        }
    }

    static final void opInvokeScript(ScriptState3 state, int dummy) {
        try {
            // The cursor is chosen by state.usePrimary, and its node and table go to
            // WidgetOps.invoke together with the state. opRunClientScript and opHandleClick choose
            // their cursor the same way but pass it to a different routine.
            NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
            WidgetOps.invoke(cursor.node, cursor.table, state, (byte) 3);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kf.fa(" + ')');
        }
    }

    static final void opRunClientScript(ScriptState3 state, int dummy) {
        try {
            NodeCursor cursor = state.usePrimary ? state.primary : state.secondary;
            ResultBuilderB.setFieldFromStack(cursor.node, cursor.table, state, -1970124385);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kf.jq(" + ')');
        }
    }

    static final void opIsFlagSet(ScriptState3 state, byte dummy) {
        try {
            // Converts client.optionFlag to 1 or 0 and stores it in the int-stack slot just below
            // the updated pointer.
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = client.optionFlag ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kf.vi(" + ')');
        }
    }

    public static String lookupCategoryName(int id, int dummy) {
        try {
            // An unknown id, a reader with no decoder, or a time outside the decoder's range each
            // end in the null return.
            PageReaderHandle handle = (PageReaderHandle) ActionScheduler.entryList.get(id);
            if (null != handle) {
                VorbisDecoder2 decoder = handle.pageReader.getKate(-95486073);
                if (null != decoder) {
                    double position = handle.pageReader.getTime(1375096766);
                    // Both ends are inclusive. With start 2.0 and end 5.0, time 5.0 returns the
                    // name and time 5.1 returns null.
                    if (decoder.getStartTimeFlagged((byte) -14) <= position && decoder.getEndTime(-2105950650) >= position) {
                        return decoder.getName((byte) -3);
                    }
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kf.v(" + ')');
        }
    }

    static final void opRunStringScript(ScriptState3 state, int dummy) {
        try {
            // The object-stack entry at the adjusted pointer must be a String. Any other type
            // fails the cast, and the failure is rethrown wrapped.
            Definition2.handle((String) state.objStack[(state.objSp -= 815084649) * -15492135], 208024381);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kf.als(" + ')');
        }
    }

    // Maps accented Latin-1 letters and a few extras to their plain ASCII letter.
    static char foldAccent(char c, ClientConfig3 config, int dummy) {
        try {
            // Codes 208, 215, 216, 222, 240, 247, 248 and 254 are not mapped and return unchanged.
            // 209 and 241 also stay unchanged under SPANISH.
            if (c >= 192 && c <= 255) {
                // Ranges are tested in ascending order inside the 192..255 block, so the first
                // match decides. For example, 233 returns 'e' and 199 returns 'C'.
                if (c >= 192 && c <= 198) {
                    return 'A';
                }

                if (c == 199) {
                    return 'C';
                }

                if (c >= 200 && c <= 203) {
                    return 'E';
                }

                if (c >= 204 && c <= 207) {
                    return 'I';
                }

                if (209 == c && ClientConfig3.SPANISH != config) {
                    return 'N';
                }

                if (c >= 210 && c <= 214) {
                    return 'O';
                }

                if (c >= 217 && c <= 220) {
                    return 'U';
                }

                if (c == 221) {
                    return 'Y';
                }

                if (c == 223) {
                    // 223 folds to lowercase 's' even though it sits among the uppercase codes.
                    return 's';
                }

                if (c >= 224 && c <= 230) {
                    return 'a';
                }

                if (231 == c) {
                    return 'c';
                }

                if (c >= 232 && c <= 235) {
                    return 'e';
                }

                if (c >= 236 && c <= 239) {
                    return 'i';
                }

                if (c == 241 && config != ClientConfig3.SPANISH) {
                    return 'n';
                }

                if (c >= 242 && c <= 246) {
                    return 'o';
                }

                if (c >= 249 && c <= 252) {
                    return 'u';
                }

                if (c == 253 || c == 255) {
                    return 'y';
                }
            }

            // These three codes lie above Latin-1 and are checked only after the block. Every
            // other char, including plain ASCII, comes back unchanged.
            if (338 == c) {
                return 'O';
            } else if (c == 339) {
                return 'o';
            } else if (c == 376) {
                return 'Y';
            } else {
                return c;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "kf.b(" + ')');
        }
    }

}
