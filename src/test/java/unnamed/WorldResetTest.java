package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The world reset (LoginManager.resetGameStateB, as its copies LongValue.resetClientState and
 * LoginManager's two others) ends what the last world left running: a projectile in flight must not
 * keep advancing in the next world, nor a camera move keep easing towards its old target.
 */
class WorldResetTest {

    /** The classes whose statics the reset, its session reset (ViewMode.resetSession) and this test write. */
    static final Class<?>[] WRITTEN = { client.class, ClientState.class, LoginManager.class, ResourceCache2.class,
            Network.class, SceneLocation.class, SceneObjectDefinitionLite.class, DirtyEntryTracker.class,
            ScriptOps7.class, GraphicsPool.class, CharTable.class, SceneSyncState.class, FrameBuffer.class,
            ConfigEntry.class, IntArrayCondition.class, PingWorker.class, LookupTables.class, DefinitionCache3.class,
            ObjectDefinition6.class, MenuWidget.class, TileLocation.class, StackOps.class, SceneObjectDef.class,
            FadeEffect.class, ScriptOperations.class, Flags2.class, LocationRegistry.class, BitFlag.class,
            SessionInfo.class, ValueNode.class, AccountAppealClient.class, ClientSync.class, ResourceDownloader.class,
            RequestWorker.class, Effect.class, OptionSetting.class, SceneRenderer4.class, Input.class,
            CameraEasing.class, ArchiveIndex.class, Clock2.class, InterfaceHandler.class };

    @Test
    void theWorldResetEmptiesTheProjectileList() throws Exception {
        // a projectile in flight, listed as the projectile packet and ScriptOps7.queueSprite list it
        SceneRenderer3 entry = new SceneRenderer3(Blank.of(Projectile.class));
        resetWorld(() -> {
            client.projectiles.addLast(entry, 2059796123);
            assertSame(entry, client.projectiles.first((byte) 45));
        }, () -> assertNull(client.projectiles.first((byte) 45), "a projectile outlived the world reset"));
    }

    @Test
    void theWorldResetEndsTheCameraMove() throws Exception {
        // the camera move packet's target: tile (20, 30), 400 above the ground, base step 8, speed 40
        resetWorld(() -> SceneRenderer.positionCamera(20, 30, 400, 8, 40, true, (byte) 2), () -> {
            assertEquals(0, ScriptOps7.traceDepth * 1920684643, "the move's height outlived the world reset");
            assertEquals(0, CameraEasing.speed * -162204587, "the move's speed outlived the world reset");
        });
    }

    /** Runs the world reset between before and after, on fresh lists, restoring every static it writes. */
    static void resetWorld(Runnable before, Runnable after) throws Exception {
        List<Object[]> saved = new ArrayList<>();
        for (Class<?> type : WRITTEN) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    Object value = field.get(null);
                    Object contents = value != null && value.getClass().isArray() ? copy(value) : null;
                    saved.add(new Object[] { field, value, contents });
                }
            }
        }
        try {
            // fresh lists, so the reset empties these and not the ones other tests hold
            client.npcTable = new ParamMap(64);
            client.spotAnims = new NodeList();
            client.groundItems = new ParamMap(1024);
            client.projectiles = new NodeList();
            client.tileEffects = new ParamMap(1024);
            client.openInterfaces = new ParamMap(8);
            Effect.cache = new ParamMap(8);
            Effect.pool = new NodeLinkedList();
            Effect.recycled = new NodeLinkedList();
            // what the session and world resets read
            client.mainConnection = new Session();
            LoginManager.connection = new Session();
            LoginManager.connection.output = new IsaacRandom(new int[4]);
            RequestWorker.sharedLoader = Blank.of(TextureCacheLoader.class);
            ResourceDownloader.defaultLoader = new SlotAccessor(null, null, 0);
            client.gameView = Blank.of(GameContext.class);
            client.gameView.environment = new SceneRenderer4(null, null, 1, 1);
            Archive settings = Blank.of(Archive.class);
            settings.index = Blank.of(ArchiveIndex.class);
            settings.index.lengths = new int[0];
            OptionSetting.sharedSettings = settings;
            InterfaceHandler.sessionState = new ClientSettings(ClientMode.NORMAL, 0);
            before.run();

            LoginManager.resetGameStateB();

            after.run();
        } finally {
            for (Object[] entry : saved) {
                Field field = (Field) entry[0];
                if (entry[2] != null) {
                    System.arraycopy(entry[2], 0, entry[1], 0, Array.getLength(entry[1]));
                }
                field.set(null, entry[1]);
            }
        }
    }

    static Object copy(Object array) {
        Object copy = Array.newInstance(array.getClass().getComponentType(), Array.getLength(array));
        System.arraycopy(array, 0, copy, 0, Array.getLength(array));
        return copy;
    }
}
