/*
 * Steps three-axis positions toward targets, eases camera values, decodes bit-packed per-player
 * movement updates, quicksorts ActionSender.items, reads a file prefix and runs a few ScriptState3
 * operations. resolveMotion and resolveSlide each advance one time step, changing currentPos and
 * velocity in place. decodePlayerUpdate either creates the actor for a player index or rewrites
 * the packed position and facing that WorldSync keeps for it. Each method with a try block
 * rethrows a RuntimeException through ErrorWrapper.wrapException, tagged with its own string.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class SyncUpdater {
    public static int pendingCount;

    /**
     * Each axis is handled on its own: it brakes when its stopping distance exceeds what is left
     * on that axis, speeds up while slower than its dampingThreshold component, and otherwise
     * keeps its speed.
     */
    public static void resolveMotion(float deltaSeconds, Geometry currentPos, Geometry targetPos, Geometry velocity, Geometry acceleration, Geometry dampingThreshold, float referenceSpeed, float maxCorrectionSpeed, float maxCorrectionDistance, float snapDistance) {
        // At the target nothing changes, velocity included.
        if (targetPos.matches(currentPos)) return;

        Geometry toTarget = Geometry.subtract(targetPos, currentPos);
        float distance = toTarget.length();

        // Works on Geometry.copy(acceleration), scaled by a factor that grows with the gap:
        // distance 4, referenceSpeed 2 and maxCorrectionSpeed 3 give 6. With referenceSpeed 0 or
        // below, the argument is used unscaled.
        if (referenceSpeed > 0.0F) {
            acceleration = Geometry.copy(acceleration);
            acceleration.scale(distance / referenceSpeed * maxCorrectionSpeed);
        }

        // Snaps to the target and resets velocity on a gap beyond maxCorrectionDistance, a NaN
        // currentPos.x or an infinite acceleration.x. Only x is tested for NaN and infinity.
        if (acceleration.x == Float.POSITIVE_INFINITY
                || Float.isNaN(currentPos.x)
                || distance > maxCorrectionDistance) {
            currentPos.set(targetPos);
            velocity.reset();
        } else {
            Geometry velocityClamped = Geometry.copy(velocity);
            velocityClamped.abs();

            // per-axis distance needed to stop at the current speed
            Geometry dampPredict = Geometry.multiply(velocityClamped, Geometry.divide(velocityClamped, acceleration));
            dampPredict.scale(0.5F);

            Geometry originalVel = Geometry.copy(velocity);
            Geometry toTargetNorm = Geometry.copy(toTarget);
            toTargetNorm.abs();

            // Braking, clamped at 0 so speed never reverses: toTarget.x 3, velocity.x 4 and
            // acceleration.x 2 give a stopping distance of 4, so with deltaSeconds 0.1 velocity.x
            // falls to 3.8.
            if (dampPredict.x > toTargetNorm.x) {
                if (toTarget.x < 0.0F) {
                    originalVel.x += acceleration.x * deltaSeconds;
                    if (originalVel.x > 0.0F) originalVel.x = 0.0F;
                } else {
                    originalVel.x -= acceleration.x * deltaSeconds;
                    if (originalVel.x < 0.0F) originalVel.x = 0.0F;
                }
            } else if (velocityClamped.x < dampingThreshold.x) {
                if (toTarget.x < 0.0F) {
                    originalVel.x -= acceleration.x * deltaSeconds;
                    if (originalVel.x < -dampingThreshold.x) originalVel.x = -dampingThreshold.x;
                } else {
                    originalVel.x += acceleration.x * deltaSeconds;
                    if (originalVel.x > dampingThreshold.x) originalVel.x = dampingThreshold.x;
                }
            }

            // The y and z axes repeat the x rules with their own components.
            if (dampPredict.y > toTargetNorm.y) {
                if (toTarget.y < 0.0F) {
                    originalVel.y += acceleration.y * deltaSeconds;
                    if (originalVel.y > 0.0F) originalVel.y = 0.0F;
                } else {
                    originalVel.y -= acceleration.y * deltaSeconds;
                    if (originalVel.y < 0.0F) originalVel.y = 0.0F;
                }
            } else if (velocityClamped.y < dampingThreshold.y) {
                if (toTarget.y < 0.0F) {
                    originalVel.y -= acceleration.y * deltaSeconds;
                    if (originalVel.y < -dampingThreshold.y) originalVel.y = -dampingThreshold.y;
                } else {
                    originalVel.y += acceleration.y * deltaSeconds;
                    if (originalVel.y > dampingThreshold.y) originalVel.y = dampingThreshold.y;
                }
            }

            if (dampPredict.z > toTargetNorm.z) {
                if (toTarget.z < 0.0F) {
                    originalVel.z += acceleration.z * deltaSeconds;
                    if (originalVel.z > 0.0F) originalVel.z = 0.0F;
                } else {
                    originalVel.z -= acceleration.z * deltaSeconds;
                    if (originalVel.z < 0.0F) originalVel.z = 0.0F;
                }
            } else if (velocityClamped.z < dampingThreshold.z) {
                if (toTarget.z < 0.0F) {
                    originalVel.z -= acceleration.z * deltaSeconds;
                    if (originalVel.z < -dampingThreshold.z) originalVel.z = -dampingThreshold.z;
                } else {
                    originalVel.z += acceleration.z * deltaSeconds;
                    if (originalVel.z > dampingThreshold.z) originalVel.z = dampingThreshold.z;
                }
            }

            // The adjusted velocity is blended in with factor 0.8 instead of being assigned.
            velocity.lerp(originalVel, 0.8F);

            // Both the distance measured before this step and the new speed must be under
            // snapDistance for a snap.
            if (distance < snapDistance && velocity.length() < snapDistance) {
                currentPos.set(targetPos);
                velocity.reset();
            } else {
                currentPos.add(Geometry.scaled(velocity, deltaSeconds));
            }

            // Only this path creates these three temporaries, so only it releases them.
            velocityClamped.release();
            originalVel.release();
            toTargetNorm.release();
        }
    }

    /**
     * Its body matches resolveMotion statement for statement, so the same rules and worked numbers
     * apply, and an edit to one does not reach the other.
     */
    public static void resolveSlide(float deltaSeconds, Geometry currentPos, Geometry targetPos, Geometry velocity, Geometry acceleration, Geometry dampingThreshold, float referenceSpeed, float maxCorrectionSpeed, float maxCorrectionDistance, float snapDistance) {
        if (targetPos.matches(currentPos)) return;

        Geometry toTarget = Geometry.subtract(targetPos, currentPos);
        float distance = toTarget.length();

        if (referenceSpeed > 0.0F) {
            acceleration = Geometry.copy(acceleration);
            acceleration.scale(distance / referenceSpeed * maxCorrectionSpeed);
        }

        if (acceleration.x == Float.POSITIVE_INFINITY
                || Float.isNaN(currentPos.x)
                || distance > maxCorrectionDistance) {
            currentPos.set(targetPos);
            velocity.reset();
        } else {
            Geometry velocityClamped = Geometry.copy(velocity);
            velocityClamped.abs();

            // per-axis distance needed to stop at the current speed
            Geometry dampPredict = Geometry.multiply(velocityClamped, Geometry.divide(velocityClamped, acceleration));
            dampPredict.scale(0.5F);

            Geometry originalVel = Geometry.copy(velocity);
            Geometry toTargetNorm = Geometry.copy(toTarget);
            toTargetNorm.abs();

            if (dampPredict.x > toTargetNorm.x) {
                if (toTarget.x < 0.0F) {
                    originalVel.x += acceleration.x * deltaSeconds;
                    if (originalVel.x > 0.0F) originalVel.x = 0.0F;
                } else {
                    originalVel.x -= acceleration.x * deltaSeconds;
                    if (originalVel.x < 0.0F) originalVel.x = 0.0F;
                }
            } else if (velocityClamped.x < dampingThreshold.x) {
                if (toTarget.x < 0.0F) {
                    originalVel.x -= acceleration.x * deltaSeconds;
                    if (originalVel.x < -dampingThreshold.x) originalVel.x = -dampingThreshold.x;
                } else {
                    originalVel.x += acceleration.x * deltaSeconds;
                    if (originalVel.x > dampingThreshold.x) originalVel.x = dampingThreshold.x;
                }
            }

            if (dampPredict.y > toTargetNorm.y) {
                if (toTarget.y < 0.0F) {
                    originalVel.y += acceleration.y * deltaSeconds;
                    if (originalVel.y > 0.0F) originalVel.y = 0.0F;
                } else {
                    originalVel.y -= acceleration.y * deltaSeconds;
                    if (originalVel.y < 0.0F) originalVel.y = 0.0F;
                }
            } else if (velocityClamped.y < dampingThreshold.y) {
                if (toTarget.y < 0.0F) {
                    originalVel.y -= acceleration.y * deltaSeconds;
                    if (originalVel.y < -dampingThreshold.y) originalVel.y = -dampingThreshold.y;
                } else {
                    originalVel.y += acceleration.y * deltaSeconds;
                    if (originalVel.y > dampingThreshold.y) originalVel.y = dampingThreshold.y;
                }
            }

            if (dampPredict.z > toTargetNorm.z) {
                if (toTarget.z < 0.0F) {
                    originalVel.z += acceleration.z * deltaSeconds;
                    if (originalVel.z > 0.0F) originalVel.z = 0.0F;
                } else {
                    originalVel.z -= acceleration.z * deltaSeconds;
                    if (originalVel.z < 0.0F) originalVel.z = 0.0F;
                }
            } else if (velocityClamped.z < dampingThreshold.z) {
                if (toTarget.z < 0.0F) {
                    originalVel.z -= acceleration.z * deltaSeconds;
                    if (originalVel.z < -dampingThreshold.z) originalVel.z = -dampingThreshold.z;
                } else {
                    originalVel.z += acceleration.z * deltaSeconds;
                    if (originalVel.z > dampingThreshold.z) originalVel.z = dampingThreshold.z;
                }
            }

            velocity.lerp(originalVel, 0.8F);

            if (distance < snapDistance && velocity.length() < snapDistance) {
                currentPos.set(targetPos);
                velocity.reset();
            } else {
                currentPos.add(Geometry.scaled(velocity, deltaSeconds));
            }

            velocityClamped.release();
            originalVel.release();
            toTargetNorm.release();
        }
    }

    SyncUpdater() throws Throwable {
        try {
            // Error is not a RuntimeException, so the catch never runs and every construction ends
            // in this Error.
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rt.<init>(" + ')');
        }
    }

    static void refreshCache(int dummy) {
        try {
            ModelLoader2.modelCache.clearSoft(-2132818423);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rt.v(" + ')');
        }
    }

    static final void executeCall(ScriptState3 ctx, int dummy) {
        try {
            // usePrimary chooses which cursor's node and table go to WorldSync.setStringVariable;
            // a null chosen cursor gives a wrapped NullPointerException.
            NodeCursor blk = ctx.usePrimary ? ctx.primary : ctx.secondary;
            WorldSync.setStringVariable(blk.node, blk.table, ctx, -607045427);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rt.oi(" + ')');
        }
    }

    static final void pushSettingFlag(ScriptState3 ctx, int dummy) {
        try {
            // Both changes to intSp cancel. The selector is read after the first change, and the 1
            // or 0 for hideTypeZero, hideTypeOne or hideTypeTwo is written below the restored
            // index. A selector other than 0, 1 or 2 throws and is wrapped.
            int idx = ctx.intStack[(ctx.intSp -= -1276300559) * 1459453457];
            if (idx == 0) {
                ctx.intStack[(ctx.intSp -= 1276300559) * 1459453457 - 1] = CacheManager.hideTypeZero ? 1 : 0;
            } else if (idx == 1) {
                ctx.intStack[(ctx.intSp -= 1276300559) * 1459453457 - 1] = CacheManager.hideTypeOne ? 1 : 0;
            } else {
                if (idx != 2) throw new RuntimeException();
                ctx.intStack[(ctx.intSp -= 1276300559) * 1459453457 - 1] = CacheManager.hideTypeTwo ? 1 : 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rt.ahw(" + ')');
        }
    }

    /**
     * Op 513, the setter of what pushSettingFlag (op 1024) reads: pops a label text size (0, 1 or
     * 2) and a flag, and while the flag is 1 the world map hides the labelled markers of that size
     * (CacheManager.isLabelShown). The two ints are popped as the map's other toggle setter pops
     * them (ViewMetrics.checkStackCondition, op 1077: the id under the flag); another size throws,
     * as in the getter.
     */
    static final void setSettingFlag(ScriptState3 ctx, int dummy) {
        ctx.intSp -= 1742366178;
        int idx = ctx.intStack[1459453457 * ctx.intSp];
        // Any flag other than exactly 1 stores false. With no try block here, an index other than
        // 0, 1 or 2 escapes as a plain RuntimeException.
        boolean hidden = ctx.intStack[1459453457 * ctx.intSp + 1] == 1;
        if (idx == 0) {
            CacheManager.hideTypeZero = hidden;
        } else if (idx == 1) {
            CacheManager.hideTypeOne = hidden;
        } else {
            if (idx != 2) throw new RuntimeException();
            CacheManager.hideTypeTwo = hidden;
        }
    }

    /**
     * Sorts ActionSender.items[low..high] in place, both ends inclusive, by recursive quicksort.
     * Both key and direction pairs go to SortKeyComparator.compareSigned on every comparison, and
     * a range with low >= high returns at once.
     */
    static void sortEntries(int low, int high, int key1, boolean desc1, int key2, boolean desc2, byte dummy) {
        try {
            if (low < high) {
                // The middle element is parked at high while low..high-1 is scanned; items
                // comparing <= 0 to it move to the front, so ties go left. Example, with an
                // ascending comparison: keys [3,1,2] take 1 as pivot, nothing passes, store stays
                // 0, and the pivot lands at index 0, giving [1,2,3].
                int pivot = (low + high) / 2;
                int store = low;
                CacheItem pivotVal = ActionSender.items[pivot];
                ActionSender.items[pivot] = ActionSender.items[high];
                ActionSender.items[high] = pivotVal;

                for (int i = low; i < high; ++i) {
                    if (SortKeyComparator.compareSigned(ActionSender.items[i], pivotVal, key1, desc1, key2, desc2, 1815504871) <= 0) {
                        CacheItem tmp = ActionSender.items[i];
                        ActionSender.items[i] = ActionSender.items[store];
                        ActionSender.items[store++] = tmp;
                    }
                }

                // store is the pivot's final index, so both recursive calls leave it out.
                ActionSender.items[high] = ActionSender.items[store];
                ActionSender.items[store] = pivotVal;

                sortEntries(low, store - 1, key1, desc1, key2, desc2, (byte) 127);
                sortEntries(store + 1, high, key1, desc1, key2, desc2, (byte) 127);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rt.j(" + ')');
        }
    }

    static void readFileBytes(File f, byte[] buf, int len, int dummy) throws IOException {
        try {
            DataInputStream dis = new DataInputStream(new BufferedInputStream(new FileInputStream(f)));
            try {
                // A file shorter than len ends in an EOFException that is swallowed, leaving the
                // bytes read so far and the rest of buf unchanged. Other IOExceptions propagate,
                // and the stream is closed on every path once opened.
                dis.readFully(buf, 0, len);
            } catch (EOFException ignored) {
            } finally {
                dis.close();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rt.t(" + ')');
        }
    }

    // Positions are packed as plane << 28 | x << 14 | z.
    static boolean decodePlayerUpdate(BitStream in, int playerIdx, int dummy) {
        // Type 0 builds the actor at playerIdx and returns true. Types 1 to 3 only rewrite
        // WorldSync.spawnRecords[playerIdx] (type 3 also rewrites the facing) and return false.
        // Each type reads the spawn record, so a null record gives a wrapped NullPointerException;
        // type 0 also needs an empty players slot and clears the record afterward.
        try {
            int updateType = in.readBits(2, (byte) 6);
            if (0 == updateType) {
                // A set bit first decodes another update for the same index recursively, ignoring
                // its result.
                if (in.readBits(1, (byte) 6) != 0) {
                    decodePlayerUpdate(in, playerIdx, -1981820055);
                }
                int dx = in.readBits(6, (byte) 6);
                int dz = in.readBits(6, (byte) 6);
                boolean removeFlag = in.readBits(1, (byte) 6) == 1;
                if (removeFlag) {
                    WorldSync.removalQueue[(WorldSync.removalCount -= 1708476801) * -1155856001 - 1] = playerIdx;
                }
                // An actor already at playerIdx is treated as an error.
                if (client.players[playerIdx] != null) {
                    throw new RuntimeException();
                }
                MiscUtil pd = WorldSync.spawnRecords[playerIdx];
                ActorEntity pc = client.players[playerIdx] = new ActorEntity(client.world.getEntityContext(1357655181));
                pc.index = 67747781 * playerIdx;
                if (WorldSync.appearanceData[playerIdx] != null) {
                    pc.readUpdateCompact(WorldSync.appearanceData[playerIdx], 715635697);
                }
                if (null != WorldSync.appearanceExtra[playerIdx]) {
                    pc.readItemSlots(WorldSync.appearanceExtra[playerIdx], (byte) 127);
                }
                pc.setTargetYaw(1696528837 * pd.pendingCount, true, -671413783);
                pc.animationSpeed = 191146401 * pd.count;
                int coordPacked = 1408160323 * pd.index;
                int level = coordPacked >> 28;
                int mx = coordPacked >> 14 & 255;
                int mz = coordPacked & 255;
                TileCoord localPlr = client.world.getBase(788181833);
                // mx << 6 multiplies by 64, so mx 50 with dx 10 gives 50 * 64 + 10 = 3210, less
                // the base x.
                int absX = (mx << 6) + dx - 1292907015 * localPlr.x;
                int absZ = dz + (mz << 6) - -1426797015 * localPlr.y;
                pc.refreshPending = pd.dirty;
                pc.dirty2 = pd.enabled;
                pc.pathTypes[0] = WorldSync.facingDirections[playerIdx];
                // renderFlags starts at the plane and gains one where the terrain reports the tile
                // raised.
                pc.plane = pc.renderFlags = (byte) level;
                if (client.world.getTerrain(73975854).isRaised(absX, absZ, -1342632633)) {
                    pc.renderFlags++;
                }
                pc.setPosition(absX, absZ, 769458792);
                WorldSync.spawnRecords[playerIdx] = null;
                return true;
            } else if (updateType == 1) {
                int planeDelta = in.readBits(2, (byte) 6);
                int currentPacked = WorldSync.spawnRecords[playerIdx].index * 1408160323;
                // Adds planeDelta to the plane modulo 4, keeping the low 28 bits: plane 3 with
                // delta 2 becomes (3 + 2) & 3 = 1.
                WorldSync.spawnRecords[playerIdx].index =
                        ((currentPacked & 0xfffffff) + (((planeDelta + (currentPacked >> 28)) & 3) << 28)) * -2072868245;
                return false;
            } else if (2 == updateType) {
                int combined = in.readBits(5, (byte) 6);
                // Bits 3-4 are a plane delta and bits 0-2 a move code. Codes 0-2 step z by -1 with
                // x -1, 0, +1; codes 3 and 4 step x by -1 and +1; codes 5-7 step z by +1 with x
                // -1, 0, +1.
                int dirBits = combined >> 3 & 3;
                int moveCode = combined & 7;
                int posPacked = WorldSync.spawnRecords[playerIdx].index * 1408160323;
                // The assertion runs only when WorldSync.assertionsOff is false.
                if (!WorldSync.assertionsOff && (WorldSync.facingDirections[playerIdx] < 0 || WorldSync.facingDirections[playerIdx] > 3)) {
                    throw new AssertionError();
                }
                // + binds tighter than &, so this is (dirBits + plane) & 3.
                int heightNow = dirBits + (posPacked >> 28) & 3;
                int gx = posPacked >> 14 & 255;
                int gz = posPacked & 255;
                if (moveCode == 0) {
                    --gx;
                    --gz;
                }
                if (1 == moveCode) --gz;
                if (moveCode == 2) {
                    ++gx;
                    --gz;
                }
                if (moveCode == 3) --gx;
                if (moveCode == 4) ++gx;
                if (moveCode == 5) {
                    --gx;
                    ++gz;
                }
                if (6 == moveCode) ++gz;
                if (7 == moveCode) {
                    ++gx;
                    ++gz;
                }
                PooledNode.findMatchingEntry(ActorModelHolder.getDefaultVariants(-415242241),
                        WorldSync.facingDirections[playerIdx], 877915416);
                WorldSync.spawnRecords[playerIdx].index = (gz + ((heightNow << 28) + (gx << 14))) * -2072868245;
                return false;
            } else {
                int fullPacked = in.readBits(20, (byte) 6);
                // The 20 bits split as bits 18-19, 16-17, 8-15 and 0-7. shiftHeight minus one
                // becomes the facing, so shiftHeight 0 stores -1, which the check rejects unless
                // WorldSync.assertionsOff is true.
                int shiftHeight = fullPacked >> 18 & 3;
                int shiftFacing = fullPacked >> 16 & 3;
                int offX = fullPacked >> 8 & 255;
                int offZ = fullPacked & 255;
                int cur = 1408160323 * WorldSync.spawnRecords[playerIdx].index;
                WorldSync.facingDirections[playerIdx] = (byte) (shiftHeight - 1);
                if (!WorldSync.assertionsOff && (WorldSync.facingDirections[playerIdx] < 0 || WorldSync.facingDirections[playerIdx] > 3)) {
                    throw new AssertionError();
                }
                // shiftFacing shifts the plane modulo 4 and the offsets wrap modulo 256: x 250
                // with offX 10 becomes (250 + 10) & 255 = 4.
                int newPlane = shiftFacing + (cur >> 28) & 3;
                int baseX = offX + (cur >> 14) & 255;
                int baseZ = offZ + (cur) & 255;
                PooledNode.findMatchingEntry(ActorModelHolder.getDefaultVariants(-206494798),
                        shiftHeight - 1, 877915416);
                WorldSync.spawnRecords[playerIdx].index = -2072868245 * ((baseX << 14) + (newPlane << 28) + (baseZ));
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rt.h(" + ')');
        }
    }

    /**
     * Eases lastIndex and pendingCount toward targets read from client.cameraX and client.cameraY,
     * then advances cameraPitch and cameraYaw by their speeds before calling
     * NameHash.adjustCameraZoom.
     */
    static final void smoothCamera(long elapsed) {
        try {
            int targetPitch = client.cameraX * 1532808195;
            int targetYaw = client.cameraY * -1216807513;
            if (targetPitch != -1101951497 * ObjectLevelResolver.lastIndex) {
                int diff = targetPitch - -1101951497 * ObjectLevelResolver.lastIndex;
                // The step is elapsed * diff / 320 in long arithmetic, at least one unit and never
                // past the target. With diff 100, elapsed 20 moves 6, elapsed 1 computes 0 and is
                // raised to 1, and elapsed 400 computes 125 and is cut to 100.
                int ddysign = (int) (elapsed * diff / 320L);
                if (diff > 0) {
                    if (0 == ddysign) ddysign = 1; else if (ddysign > diff) ddysign = diff;
                } else {
                    if (ddysign == 0) ddysign = -1; else if (ddysign < diff) ddysign = diff;
                }
                ObjectLevelResolver.lastIndex += ddysign * -328907833;
            }
            if (targetYaw != EnumLookup.pendingCount * 1116258755) {
                int diff = targetYaw - EnumLookup.pendingCount * 1116258755;
                int ddx = (int) (elapsed * diff / 320L);
                if (diff > 0) {
                    if (ddx == 0) ddx = 1; else if (ddx > diff) ddx = diff;
                } else {
                    if (0 == ddx) ddx = -1; else if (ddx < diff) ddx = diff;
                }
                EnumLookup.pendingCount += ddx * -711117077;
            }
            // speed * elapsed / 40 * 8 equals speed * elapsed / 5, so speed 0.5 over 20 adds 2.0;
            // these angles are not clamped.
            float pitchStep = elapsed * client.cameraPitchSpeed / 40.0F * 8.0F;
            client.cameraPitch += pitchStep;
            float yawStep = elapsed * client.cameraYawSpeed / 40.0F * 8.0F;
            client.cameraYaw += yawStep;
            NameHash.adjustCameraZoom((byte) 55);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "rt.gc(" + ')');
        }
    }
}
