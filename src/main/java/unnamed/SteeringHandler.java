/*
 * Computes a two-channel level for an emitter given as an ActionOp, relative to the camera
 * position from the enclosing SceneContext: strength fades in from the edges of a rectangle around
 * the emitter, and a pan value splits that strength between out[0] and out[1]. mapVertices,
 * mapNormals and mapVerticesFlagged run the same computation, and only the last wraps runtime
 * failures through ErrorWrapper. The static helpers stand apart from that: a quicksort over paired
 * key and value arrays, running a widget script in a ScriptState3 frame, dispatching a packed
 * script operand, and decoding tile placement runs against a DefinitionCache3 while counting the
 * tiles that qualify.
 */
package unnamed;

class SteeringHandler implements SteeringFunction {
    /**
     * Supplies getCameraPos, the listener position that every level calculation subtracts from the
     * emitter origin.
     */
    final SceneContext outer;
    public static ResourceNode resourceNode;
    /** Archive 9, opened while loading; its checksum goes into the login block. */
    public static Archive cursorSettings;

    SteeringHandler(SceneContext outer) {
        this.outer = outer;
    }

    @Override
    public void mapVertices(Object source, float[] out, Object[] args) {
        // Expects source to be an ActionOp and args[0] and args[1] to hold the rectangle's width
        // and height as Float, otherwise the cast throws; out needs at least two elements.
        ActionOp emitter = (ActionOp) source;
        Geometry origin = emitter.getGeometry(-1748463430);
        float innerRadius = emitter.getInnerRadius(-1825014838);
        float outerRadius = emitter.getOuterRadius(-1659669189);
        Geometry listener = this.outer.getCameraPos((byte) -18);
        Geometry delta = Geometry.subtract(origin, listener);
        float strength = 0.0F;
        int pan = 8192;
        float distance = delta.length();
        float balance = 0.0F;
        // At or beyond outerRadius both outputs are zero whatever the angle; inside it, strength
        // stays zero unless the listener is strictly inside the width-by-height rectangle centred
        // on the origin in x and z.
        if (distance >= outerRadius) {
            strength = 0.0F;
        } else {
            float width = (Float) args[0];
            float height = (Float) args[1];
            if (listener.x > origin.x - width / 2.0F && listener.x < origin.x + width / 2.0F
                    && listener.z > origin.z - height / 2.0F && listener.z < height / 2.0F + origin.z) {
                float toRight = Math.abs(listener.x - (origin.x + width / 2.0F));
                float toLeft = Math.abs(listener.x - (origin.x - width / 2.0F));
                float toTop = Math.abs(listener.z - (origin.z + height / 2.0F));
                float toBottom = Math.abs(listener.z - (origin.z - height / 2.0F));
                // Strength is the smaller of the two nearest-edge distances, each divided by
                // outerRadius - innerRadius and clamped to 0..1; with fadeRange 4, 2 units from an
                // x edge and 3 from a z edge give min(0.5, 0.75) = 0.5. With equal radii the
                // reciprocal is infinite, so each factor clamps to 1.
                float fadeRange = outerRadius - innerRadius;
                float edgeX = Math.min(toRight, toLeft);
                float edgeY = Math.min(toTop, toBottom);
                strength = Math.min(Math.min(Math.max(edgeX * (1.0F / fadeRange), 0.0F), 1.0F), Math.min(Math.max(edgeY * (1.0F / fadeRange), 0.0F), 1.0F));
            }

            // When the listener shares the origin's x and z, pan and balance keep their defaults
            // and balance stays 0, so the whole strength goes to out[0].
            if (0.0F != delta.x || delta.z != 0.0F) {
                // Scene mode 5 takes the reference angle from MiscUtil.spriteCache's yaw; every
                // other mode uses AppletBrowser.sessionFlag instead.
                if (5 == Input.sceneMode * -1887752857) {
                    float yaw = MiscUtil.spriteCache.getYaw(1579686941);
                    if (0.0F != delta.x || 0.0F != delta.z) {
                        // Angles are in units of 16384 per full turn.
                        int angle = (int) (2607.5945876176133D * (double) (-1.0F * yaw)) - (int) (2607.5945876176133D * Math.atan2(delta.x, (double) delta.z)) - 4096 & 16383;
                        // The mask leaves 0..16383 even for negative sums, and folding the upper
                        // half maps the angle into 0..8192; a raw -100 masks to 16284 and folds to
                        // 100.
                        if (angle > 8192) {
                            angle = 16384 - angle;
                        }

                        int spread;
                        // spread rises linearly from 8192 at distance 0 to 16384 at distance 4096
                        // and stays there beyond; distance 2048 gives 12288.
                        if (distance <= 0.0F) {
                            spread = 8192;
                        } else if (distance >= 4096.0F) {
                            spread = 16384;
                        } else {
                            spread = (int) (distance * 8192.0F / 4096.0F + 8192.0F);
                        }

                        // pan centres the spread within 0..16384: with spread 12288, angle 0 gives
                        // 0 + 2048 = 2048 and angle 8192 gives 12288 + 2048 = 14336, so nearer
                        // sources swing less far to either side.
                        pan = spread * angle / 8192 + (16384 - spread >> 1);
                    }

                    balance = 6.1035156E-5F * (float) pan;
                } else {
                    // Here the reference angle comes from AppletBrowser.sessionFlag scaled by a
                    // constant, with no second zero-delta check; the fold, spread and pan steps
                    // match the mode-5 branch.
                    int angle = -(AppletBrowser.sessionFlag * -394248773) - (int) (Math.atan2(delta.x, (double) delta.z) * 2607.5945876176133D) - 4096 & 16383;
                    if (angle > 8192) {
                        angle = 16384 - angle;
                    }

                    int spread;
                    if (distance <= 0.0F) {
                        spread = 8192;
                    } else if (distance >= 4096.0F) {
                        spread = 16384;
                    } else {
                        spread = (int) (8192.0F * distance / 4096.0F + 8192.0F);
                    }

                    pan = spread * angle / 8192 + (16384 - spread >> 1);
                    balance = (float) pan * 6.1035156E-5F;
                }
            }
        }

        // When pan is not negative, the outputs split strength by the square roots of 1 - balance
        // and balance, so the squares of out[0] and out[1] add up to strength squared.
        out[0] = (float) (pan < 0 ? strength : strength * Math.sqrt(1.0F - balance));
        out[1] = (float) (pan < 0 ? -strength : strength * Math.sqrt(balance));
    }

    @Override
    public void mapNormals(Object source, float[] out, Object[] args) {
        // Same inputs, steps and outputs as mapVertices, with no exception wrapping, so a bad cast
        // propagates unchanged.
        ActionOp emitter = (ActionOp) source;
        Geometry origin = emitter.getGeometry(390606722);
        float innerRadius = emitter.getInnerRadius(-1825014838);
        float outerRadius = emitter.getOuterRadius(-476473925);
        Geometry listener = this.outer.getCameraPos((byte) -2);
        Geometry delta = Geometry.subtract(origin, listener);
        float strength = 0.0F;
        int pan = 8192;
        float distance = delta.length();
        float balance = 0.0F;
        if (distance >= outerRadius) {
            strength = 0.0F;
        } else {
            float width = (Float) args[0];
            float height = (Float) args[1];
            if (listener.x > origin.x - width / 2.0F && listener.x < origin.x + width / 2.0F
                    && listener.z > origin.z - height / 2.0F && listener.z < height / 2.0F + origin.z) {
                float toRight = Math.abs(listener.x - (origin.x + width / 2.0F));
                float toLeft = Math.abs(listener.x - (origin.x - width / 2.0F));
                float toTop = Math.abs(listener.z - (origin.z + height / 2.0F));
                float toBottom = Math.abs(listener.z - (origin.z - height / 2.0F));
                float fadeRange = outerRadius - innerRadius;
                float edgeX = Math.min(toRight, toLeft);
                float edgeY = Math.min(toTop, toBottom);
                strength = Math.min(Math.min(Math.max(edgeX * (1.0F / fadeRange), 0.0F), 1.0F), Math.min(Math.max(edgeY * (1.0F / fadeRange), 0.0F), 1.0F));
            }

            if (0.0F != delta.x || delta.z != 0.0F) {
                if (5 == Input.sceneMode * -1887752857) {
                    float yaw = MiscUtil.spriteCache.getYaw(984008213);
                    if (0.0F != delta.x || 0.0F != delta.z) {
                        int angle = (int) (2607.5945876176133D * (double) (-1.0F * yaw)) - (int) (2607.5945876176133D * Math.atan2(delta.x, (double) delta.z)) - 4096 & 16383;
                        if (angle > 8192) {
                            angle = 16384 - angle;
                        }

                        int spread;
                        if (distance <= 0.0F) {
                            spread = 8192;
                        } else if (distance >= 4096.0F) {
                            spread = 16384;
                        } else {
                            spread = (int) (distance * 8192.0F / 4096.0F + 8192.0F);
                        }

                        pan = spread * angle / 8192 + (16384 - spread >> 1);
                    }

                    balance = 6.1035156E-5F * (float) pan;
                } else {
                    int angle = -(AppletBrowser.sessionFlag * -394248773) - (int) (Math.atan2(delta.x, (double) delta.z) * 2607.5945876176133D) - 4096 & 16383;
                    if (angle > 8192) {
                        angle = 16384 - angle;
                    }

                    int spread;
                    if (distance <= 0.0F) {
                        spread = 8192;
                    } else if (distance >= 4096.0F) {
                        spread = 16384;
                    } else {
                        spread = (int) (8192.0F * distance / 4096.0F + 8192.0F);
                    }

                    pan = spread * angle / 8192 + (16384 - spread >> 1);
                    balance = (float) pan * 6.1035156E-5F;
                }
            }
        }

        out[0] = (float) (pan < 0 ? strength : strength * Math.sqrt(1.0F - balance));
        out[1] = (float) (pan < 0 ? -strength : strength * Math.sqrt(balance));
    }

    @Override
    public void mapVerticesFlagged(Object source, float[] out, Object[] args, byte dummy) {
        try {
            // Repeats mapVertices's computation; dummy is ignored, and any RuntimeException,
            // including a failed cast of source or args, is rethrown through ErrorWrapper.
            ActionOp emitter = (ActionOp) source;
            Geometry origin = emitter.getGeometry(-6134282);
            float innerRadius = emitter.getInnerRadius(-1825014838);
            float outerRadius = emitter.getOuterRadius(-1475297746);
            Geometry listener = this.outer.getCameraPos((byte) -44);
            Geometry delta = Geometry.subtract(origin, listener);
            float strength = 0.0F;
            int pan = 8192;
            float distance = delta.length();
            float balance = 0.0F;
            if (distance >= outerRadius) {
                strength = 0.0F;
            } else {
                float width = (Float) args[0];
                float height = (Float) args[1];
                if (listener.x > origin.x - width / 2.0F && listener.x < origin.x + width / 2.0F
                        && listener.z > origin.z - height / 2.0F && listener.z < height / 2.0F + origin.z) {
                    float toRight = Math.abs(listener.x - (origin.x + width / 2.0F));
                    float toLeft = Math.abs(listener.x - (origin.x - width / 2.0F));
                    float toTop = Math.abs(listener.z - (origin.z + height / 2.0F));
                    float toBottom = Math.abs(listener.z - (origin.z - height / 2.0F));
                    float fadeRange = outerRadius - innerRadius;
                    float edgeX = Math.min(toRight, toLeft);
                    float edgeY = Math.min(toTop, toBottom);
                    strength = Math.min(Math.min(Math.max(edgeX * (1.0F / fadeRange), 0.0F), 1.0F), Math.min(Math.max(edgeY * (1.0F / fadeRange), 0.0F), 1.0F));
                }

                if (0.0F != delta.x || delta.z != 0.0F) {
                    if (5 == Input.sceneMode * -1887752857) {
                        float yaw = MiscUtil.spriteCache.getYaw(1523973888);
                        if (0.0F != delta.x || 0.0F != delta.z) {
                            int angle = (int) (2607.5945876176133D * (double) (-1.0F * yaw)) - (int) (2607.5945876176133D * Math.atan2(delta.x, (double) delta.z)) - 4096 & 16383;
                            if (angle > 8192) {
                                angle = 16384 - angle;
                            }

                            int spread;
                            if (distance <= 0.0F) {
                                spread = 8192;
                            } else if (distance >= 4096.0F) {
                                spread = 16384;
                            } else {
                                spread = (int) (distance * 8192.0F / 4096.0F + 8192.0F);
                            }

                            pan = spread * angle / 8192 + (16384 - spread >> 1);
                        }

                        balance = 6.1035156E-5F * (float) pan;
                    } else {
                        int angle = -(AppletBrowser.sessionFlag * -394248773) - (int) (Math.atan2(delta.x, (double) delta.z) * 2607.5945876176133D) - 4096 & 16383;
                        if (angle > 8192) {
                            angle = 16384 - angle;
                        }

                        int spread;
                        if (distance <= 0.0F) {
                            spread = 8192;
                        } else if (distance >= 4096.0F) {
                            spread = 16384;
                        } else {
                            spread = (int) (8192.0F * distance / 4096.0F + 8192.0F);
                        }

                        pan = spread * angle / 8192 + (16384 - spread >> 1);
                        balance = (float) pan * 6.1035156E-5F;
                    }
                }
            }

            out[0] = (float) (pan < 0 ? strength : strength * Math.sqrt(1.0F - balance));
            out[1] = (float) (pan < 0 ? -strength : strength * Math.sqrt(balance));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ef.t(" + ')');
        }
    }

    // Quicksort on keys, moving the paired values along.
    static void sortByKeys(long[] keys, int[] values, int lo, int hi, int dummy) {
        try {
            // lo and hi are inclusive indexes; a range of zero or one element returns at once, so
            // an empty array with hi = -1 is a no-op.
            if (lo < hi) {
                int pivot = (hi + lo) / 2;
                int store = lo;
                // The middle element is swapped to hi as the pivot in both arrays at once, which
                // keeps each value paired with its key through every swap.
                long pivotKey = keys[pivot];
                keys[pivot] = keys[hi];
                keys[hi] = pivotKey;
                int pivotVal = values[pivot];
                values[pivot] = values[hi];
                values[hi] = pivotVal;
                // With eq 1, a key equal to the pivot counts as smaller only at odd j, which
                // spreads runs of equal keys over both sides; eq 0 for Long.MAX_VALUE keeps
                // pivotKey + 1 from overflowing. Keys 5,5,5 over 0..2 move index 1 left, settle
                // the pivot at 1 and recurse on one element each side.
                int eq = Long.MAX_VALUE == pivotKey ? 0 : 1;
                for (int j = lo; j < hi; ++j) {
                    if (keys[j] < (long) (j & eq) + pivotKey) {
                        long tmpKey = keys[j];
                        keys[j] = keys[store];
                        keys[store] = tmpKey;
                        int tmpVal = values[j];
                        values[j] = values[store];
                        values[store++] = tmpVal;
                    }
                }
                // Puts the pivot pair at store, its final place; both recursive calls leave it
                // out, so every call works on a smaller range.
                keys[hi] = keys[store];
                keys[store] = pivotKey;
                values[hi] = values[store];
                values[store] = pivotVal;
                sortByKeys(keys, values, lo, store - 1, -1062546106);
                sortByKeys(keys, values, store + 1, hi, -500335398);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ef.a(" + ')');
        }
    }

    public static void runWidgetScript(ValueType2 script, int selfIdx, int targetIdx, ScriptTarget npc, ScriptLocals local, int dummy) {
        try {
            // frame.locals is set only around the render call; it is cleared after a normal
            // return, but when render throws, the wrapper rethrows before the reset runs.
            ScriptState3 frame = Flags2.acquireFromPool(-1916874006);
            frame.locals = local;
            Renderer2.render(script, selfIdx, targetIdx, frame, 1364099371);
            frame.locals = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ef.l(" + ')');
        }
    }

    static final void dispatchPendingOp(ScriptState3 frame, int dummy) {
        try {
            // Decodes the operand like PlayerSlot.runScriptOp: the whole packed value selects the
            // Actor, its top 16 bits index LookupTables.frameBuffers unchecked, and
            // ScriptOps.dispatch gets both together with the frame.
            int packed = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
            Actor fieldIndex = BitUtil.lookupEntry(packed, -1956789478);
            int typeIdx = packed >> 16;
            ScriptOps.dispatch(fieldIndex, LookupTables.frameBuffers[typeIdx], frame, 144402943);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ef.oj(" + ')');
        }
    }

    // Each run starts with a delta-coded id, followed by delta-coded positions terminated by zero.
    public static final int applyTileRuns(DefinitionCache3 grid, byte[] runData, int baseX, int baseY, int maxX, int maxY, ChatLog validBuf, ChatLog placedBuf, int dummy) {
        try {
            int total = 0;
            ByteStream rd = new ByteStream(runData);
            // tile starts at -1, so a first delta of 5 gives id 4; deltas add up across runs, and
            // a zero delta ends the data and returns the count.
            int tile = -1;
            while (true) {
                int delta = rd.readBigSmart(-2037869999);
                if (0 == delta) {
                    return total;
                }
                tile += delta;
                // The position accumulator restarts at zero for every run, so positions are
                // relative only within their own tile's run.
                int packed = 0;
                boolean matched = false;
                while (true) {
                    // Once a placement of this tile qualifies, the run's remaining entries are
                    // still read and discarded, a smart and, when nonzero, its shape byte, so the
                    // stream stays aligned for the next run and the tile is counted at most once.
                    if (matched) {
                        if (rd.readSmart(2055514007) == 0) {
                            break;
                        }
                        rd.readUnsignedByte((byte) -1);
                        continue;
                    }
                    int skip = rd.readSmart(2021758262);
                    if (0 == skip) {
                        break;
                    }
                    // Adding skip - 1 makes a first skip of 1 mean position 0; y sits in bits 0 to
                    // 5 and x in bits 6 to 11, so 453 gives localY 5 and localX 7.
                    packed += skip - 1;
                    int localY = packed & 63;
                    int localX = packed >> 6 & 63;
                    // The shape byte keeps rotation in its low two bits and the layer above them;
                    // 9 gives rotation 1 and layer 2.
                    int shape = rd.readUnsignedByte((byte) -1);
                    int rotation = shape & 3;
                    int layer = shape >> 2;
                    int gx = localX + baseX;
                    int gy = localY + baseY;
                    TileLocation info = grid.getLocation(tile, 2053583802);
                    int sx;
                    int sy;
                    // Odd rotations turn the footprint a quarter turn, so the x and y sizes swap.
                    if ((rotation & 1) == 0) {
                        sx = info.sizeX * -1192167773;
                        sy = info.sizeY * -377226553;
                    } else {
                        sx = info.sizeY * -377226553;
                        sy = info.sizeX * -1192167773;
                    }
                    // A placement qualifies when its origin is below maxX and maxY and its far
                    // corner is not negative, so a footprint starting left of zero still counts if
                    // it reaches zero; on the layer matching ConfigSlot.TYPE_Q it also needs a
                    // nonzero level, an action, click mode 1 or alwaysVisible.
                    if (gx < maxX && gy < maxY && sx + gx >= 0 && gy + sy >= 0 && (layer != 2028886753 * ConfigSlot.TYPE_Q.value || InterfaceHandler.sessionState.friendSettings.getLevelAt(-1517727434) != 0 || 0 != info.actionCount * -321654739 || 1778443603 * info.clickMode == 1 || info.alwaysVisible)) {
                        // Only a qualifying tile that isLoaded reports as not loaded is counted;
                        // validBuf.offset receives its scaled id, replacing any earlier one, so
                        // after return it holds the last tile counted.
                        if (!info.isLoaded(placedBuf, (byte) 11)) {
                            validBuf.offset = tile * 588364595;
                            ++total;
                        }

                        matched = true;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "ef.cn(" + ')');
        }
    }
}
