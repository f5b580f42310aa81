/*
 * Groups unrelated static helpers and shared state: RSA numbers built in the static block, an
 * account-type lookup, a quarter-turn coordinate rotation, script handlers working on a
 * ScriptState3's stacks, viewport letterbox mapping and a world reset. The script handlers take
 * their operands from the state's stacks and then change a widget, push a result or update shared
 * client fields. resetWorldState needs client.world to exist, because it sizes and places the new
 * local player from the world's dimensions.
 */
package unnamed;

import java.math.BigInteger;

public class Input {

    public static BigInteger rsaModulus;

    static BigInteger rsaPrivateKey;

    public static BigInteger rsaPublicExponentAlt;

    /**
     * Parsed from a hexadecimal string (radix 16), like the other BigInteger fields.
     */
    static BigInteger rsaPublicExponent = new BigInteger("10001", 16);

    /** The clan chat channel (CHANNEL_UPDATE), beside the friends channel (GameClient.sharedHandle); null while not in one. */
    public static Holder sharedAgdService;

    public static BaseTable tableCache;

    /**
     * Read by resetWorldState, which multiplies it by -1887752857 and compares the result with 1
     * to choose between seeding the counters and interpolating the camera.
     */
    public static int sceneMode;

    /** client.scalePrimary as it stood before ArchiveLoader.applyScaledViewport overrode it. */
    static short savedScalePrimary;

    /**
     * Every call throws an Error. Error is not a RuntimeException, so the catch never wraps it and
     * no instance can be built.
     */
    Input() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "k.<init>(" + ')');
        }
    }

    /**
     * Tests the five account types in a fixed order, NONE, BASIC, ADVANCED, PREMIUM, ULTIMATE,
     * comparing id with each type's id times 1914688327. It returns the first match, or null when
     * none matches. The dummy argument is not read.
     */
    public static AccountType lookupAccountType(int id, int dummy) {
        try {
            if (id == 1914688327 * AccountType.NONE.id) {
                return AccountType.NONE;
            } else if (id == 1914688327 * AccountType.BASIC.id) {
                return AccountType.BASIC;
            } else if (id == AccountType.ADVANCED.id * 1914688327) {
                return AccountType.ADVANCED;
            } else if (AccountType.PREMIUM.id * 1914688327 == id) {
                return AccountType.PREMIUM;
            } else {
                return id == AccountType.ULTIMATE.id * 1914688327 ? AccountType.ULTIMATE : null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "k.t(" + ')');
        }
    }

    /** lookupAccountType (k.t) under the name that ExtendedInfoReader's first-commit lines call. */
    public static AccountType forId(int id, int dummy) {
        return lookupAccountType(id, dummy);
    }

    // rotates a coordinate within a 4096-unit tile by quarter turns
    public static int rotateCoordinate(int x, int y, int rotation, int dummy) {
        try {
            // Masking keeps only the low two bits, so any int maps to a quarter turn: 5 becomes 1
            // and -1 becomes 3.
            rotation &= 3;
            // Only one rotated axis is returned: 0 gives y, 1 gives 4095 - x, 2 gives 4095 - y and
            // 3 gives x. For example, x = 100, y = 200 and rotation 1 return 3995.
            if (rotation == 0) {
                return y;
            } else if (rotation == 1) {
                return 4095 - x;
            } else {
                return 2 == rotation ? 4095 - y : x;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "k.o(" + ')');
        }
    }

    /** rotateCoordinate (k.o) under the name that SceneLoader's first-commit lines call it by. */
    public static int rotateFineY(int x, int y, int rotation, int dummy) {
        return rotateCoordinate(x, y, rotation, dummy);
    }

    static final void setWidgetText(Actor widget, Flags flags, ScriptState3 state, int dummy) {
        try {
            // Lowers objSp, then reads the string stored at the lowered pointer times -15492135.
            String text = (String) state.objStack[(state.objSp -= 815084649) * -15492135];
            // When findTrailingMarker reports a marker, the string's last character is removed
            // before it is parsed.
            if (ColorLookup.findTrailingMarker(text, state, (byte) 63) != null) {
                text = text.substring(0, text.length() - 1);
            }

            // The parsed handler replaces hook151, and textDirty is then set on the same widget.
            widget.hook151 = Renderer2.parseHandler(text, state, (byte) -52);
            widget.textDirty = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "k.nr(" + ')');
        }
    }

    static final void computeAveragePercent(ScriptState3 state, int dummy) {
        try {
            int total = 0;
            int completed = 0;

            // Only non-null entries whose isEnabled returns true add to the sums. A disabled entry
            // counts toward neither the total nor the completed count.
            for (int index = 0; index < Caches.entries.length; ++index) {
                if (Caches.entries[index] != null && Caches.entries[index].isEnabled((short) 6509)) {
                    total += Caches.entries[index].getTotalCount((short) -4836);
                    completed += Caches.entries[index].getIndexedCount((short) 14501);
                }
            }

            // Integer percentage, rounded down. For example, total 200 and completed 50 give 25. A
            // zero total yields 0 instead of dividing by zero.
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = total == 0 ? 0 : completed * 100 / total;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "k.avz(" + ')');
        }
    }

    static void setViewportScale(int x, int y, int width, int height, byte dummy) {
        try {
            // Letterboxes the given rectangle to the region's height-to-width ratio. With a 200 by
            // 100 region the aspect is 0.5, so a 400 by 400 area keeps width 400 and shrinks
            // height to 200.
            float aspect = (float) CacheManager.regionHeight / CacheManager.regionWidth;
            int scaledWidth = width;
            int scaledHeight = height;
            if (aspect < 1.0F) {
                scaledHeight = (int) ((float) width * aspect);
            } else {
                scaledWidth = (int) ((float) height / aspect);
            }

            // Moves the point by half the unused margin. In the example above, y drops by (400 -
            // 200) / 2 = 100 and x is unchanged.
            x -= (width - scaledWidth) / 2;
            y -= (height - scaledHeight) / 2;
            // Maps the adjusted point into region units. The y value is flipped, so the top of the
            // scaled area maps to regionHeight and its bottom maps to 0.
            MapCenter.viewCenterX = 30372927 * (x * CacheManager.regionWidth / scaledWidth);
            DefinitionList.instanceCount = (CacheManager.regionHeight - y * CacheManager.regionHeight / scaledHeight) * 1648712275;
            CacheManager.pendingViewX = -1397886917;
            CacheManager.pendingViewY = 598160975;
            FullViewMode.resetCounters(2119318248);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "k.do(" + ')');
        }
    }

    public static void resetWorldState(boolean reloadInterfaces, int dummy) {
        try {
            if (reloadInterfaces) {
                // Root interface values are compared after multiplying by -1757403577; -1 means
                // there is no root.
                if (-1 != client.rootInterface * -1757403577) {
                    GraphicsBackend.clearChannel(client.rootInterface * -1757403577, (byte) 69);
                }

                // Walks the open interfaces and clears each node. If a node has become unlinked
                // during the walk, iteration restarts from the first remaining node and stops once
                // the list is empty.
                for (LinkedNode2 node = (LinkedNode2) client.openInterfaces.first(-1828972910); node != null; node = (LinkedNode2) client.openInterfaces.next((byte) 2)) {
                    if (!node.isLinked((byte) -31)) {
                        node = (LinkedNode2) client.openInterfaces.first(-1766338625);
                        if (node == null) {
                            break;
                        }
                    }

                    ReconnectTask.clearLinkedNodes(node, true, false, 889098511);
                }

                client.rootInterface = 1791384713;
                // The old map is replaced with a new ParamMap(8), after every node has been
                // cleared above.
                client.openInterfaces = new ParamMap(8);
                SlotType.initArrays(602934958);
                client.rootInterface = 1319923757 * ObjectLevelResolver.cacheSlot.modelScale;
                // The follow-up calls run only when the root value taken from
                // ObjectLevelResolver.cacheSlot.modelScale is not -1.
                if (-1757403577 * client.rootInterface != -1) {
                    ScriptState.applyDisplaySettings(false, -635760149);
                    ClientCleanup.clearSession((byte) 75);
                    FileCacheRegistry.clearSlot(client.rootInterface * -1757403577, null, 300125237);
                }
            }

            // The steps from here on run whether or not interfaces were reloaded.
            CacheEntryUpdate.flushUpdates((byte) 32);
            MiscUtil.spriteCache.setActive(true, 2133367302);
            LoginManager.pendingLogout = false;
            SelectionState.createWorld(-270801150);
            client.menuParam = 1968491103;
            SceneLocEffect.updateCursor(620900457 * client.pendingFirst, 1006889880);
            ClientState.localPlayer = new ActorEntity(null);
            // Places the new local player at the world's centre. setPosition takes sizes times 512
            // halved, while pathX and pathY take half the size. A world 104 wide gives x = 26624
            // and pathX[0] = 52.
            ClientState.localPlayer.setPosition(client.world.getSizeX(-550666630) * 512 / 2, 0.0F, client.world.getSizeY(-664146868) * 512 / 2);
            ClientState.localPlayer.pathX[0] = client.world.getSizeX(-971589018) / 2;
            ClientState.localPlayer.pathY[0] = client.world.getSizeY(-664146868) / 2;
            ResourceCache4.frameCounter = 0;
            ReconnectTask.pendingCount = 0;
            // In scene mode 1 the two counters are seeded from shifted values, each shifted left
            // by 9. In every other mode both stay 0 and the camera is interpolated instead.
            if (1 == sceneMode * -1887752857) {
                ReconnectTask.pendingCount = 1462583709 * (SceneObjectDefinitionLite.instanceCount * -1687917261 << 9);
                ResourceCache4.frameCounter = (DirtyEntryTracker.tickCount * -1663326247 << 9) * 1361674209;
            } else {
                ClientOps2.interpolateCamera(1733775583);
            }

            client.world.getRenderer((byte) 10).skipNextTransition((byte) 48);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "k.es(" + ')');
        }
    }

    static {
        // Each key field is parsed from a hexadecimal string with radix 16.
        rsaPrivateKey = new BigInteger(
                "8f8de1ec1324400f641c23bf52d3d7c7e5f20c5692ad2fd2235d448f82ba6480b75fdbc7624a03d408ce4334d8db39a164b33ad0fda93f93d0933d5e2ed1120fd919cabbf58980580cd49ac4e5e19619f043ef3791e7a1db41bc4d9adbab373630d0b3dc3b5b9cca6b96dc31d0ccb3e2b8d214c55375e82bfe7380ce091d69f9",
                16);
        rsaPublicExponentAlt = new BigInteger("10001", 16);
        rsaModulus = new BigInteger(
                "831e871f6aba3725ddada0bd5d842d75e508ecdc49a53df5b3e70d152861baaba9079058ee5c4e2629eb43e617752d775949915e6267b940e76b25c4bc39be93ac0527c51937c88057cabcdd597c51a0a19e0f108a2769f65019e2f01a6c97160899ed3cc87c38e388187f1a9f1fce3b559cf387901ae171d89385f369218569cf1102b6d4c398b3af4b73a6622f56a189f46387b0d1462c45a19d269cfe045c287db57c8bd1826456a30c5949b2051032c3319845e90dd1ea8b87d50bf4c9e3fdf19304d01d0252015a1a4792df564d86aacfdb1b0d9b546b2ecfb00f4c736468355f1c7820f1ddcffc410c86216e8f9e6cef537b418a09e262e78bba3ad90f3cf925fc1f75072a5ea76a44b6ac9e962e9e68d78a24214336aad5e1ce301a5721c3c9e917fc710950a5ba3cfcfcca064384766ee1b47e0d141ac107d43a71f81c68df968a7da6d73207815ff5831ebb9ab526f459921e94f3d3fd678699196e40b2087acf05d16f26e65679378be6cfd2e0877a2faf1811cf7dc07b9903acfcddc499b5d4ce712deb6af7985196fc5f98da0ae58ca8b8cd53c4792cc1b9ac1ba80daa4ce4b3cbf06bc29ba87a0ad5fab5db4ed7c855ccddb167ebe7d7c9ff9f83210a7257a727cb718e9f752c2ba8d7deaad225f9e0dc0663bd5676719c754f93b7892f5f02465f06fea0a45dc884b995aed9af640dacdaeca2f2f5db46646b",
                16);
        new BigInteger(
                "10001", 16);
        new BigInteger(
                "a36f0777118ffe5fddb580cd279c048712b3384e92f84e58bb65c35658a8e1b1d6455444d89a8f2158cff54782f687e5892befdc443a9f5631d3110697ac4d01",
                16);
    }
}
