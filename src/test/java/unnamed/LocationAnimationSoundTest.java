package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A location's animation (ActorModelHolder.route) asks for its frame sounds at the location, as the
 * entity-bound animators of AnimatedEntity, Projectile and PlayerEntity (ModeHandler) do.
 */
class LocationAnimationSoundTest {

    static final List<Integer> frames = new ArrayList<>();

    static class Sounds extends SceneContext {
        @Override
        public void playObjectSound(ObjectDef def, int index, TileGridBase entity, int unused) {
            frames.add(index);
        }
    }

    static class Sequences extends ArchiveCache {
        Sequences() {
            super(null, null, null, null, null, null);
        }

        @Override
        public ObjectDef loadRecord(int id, byte flag) {
            try {
                ObjectDef def = Blank.of(ObjectDef.class);
                def.id = id * Blank.inverse(-465535409);
                def.frameIds = new int[] { 10, 11, 12, 13 };
                def.frameLengths = new int[] { 5, 5, 5, 5 };
                def.loopOffset = -1 * Blank.inverse(99982391);
                def.maxLoops = 99 * Blank.inverse(334500733);
                // every frame names a sound: id 1000, no repeats, radius 4 tiles
                def.modelParts = new int[][] { { 256004 }, { 256004 }, { 256004 }, { 256004 } };
                return def;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    void locationFramesAskForTheirSounds() throws Exception {
        SceneContext player = SoundSystem.player;
        ArchiveCache sequences = TaskQueue.sharedRe;
        ClientSettings settings = InterfaceHandler.sessionState;
        int tick = client.currentTick;
        try {
            frames.clear();
            SoundSystem.player = Blank.of(Sounds.class);
            TaskQueue.sharedRe = Blank.of(Sequences.class);
            InterfaceHandler.sessionState = Blank.of(ClientSettings.class);
            InterfaceHandler.sessionState.scrollSettings = Blank.of(TriStateSetting.class);
            ActorModelHolder holder = Blank.of(ActorModelHolder.class);
            holder.world = Blank.of(ModelEntity.class);
            client.currentTick = 100;
            holder.lastTick = client.currentTick * -826976805;
            holder.startRouteQueued(7, 1);
            // Four steps of five ticks reach the last frame; a fifth ends the route, which falls back to
            // the location's default animation (ff6f241) through a definition this holder lacks.
            for (int step = 0; step < 4; step++) {
                client.currentTick += 5;
                holder.updateRoute(holder.world, 0);
            }
            assertEquals(List.of(0, 1, 2, 3), frames);
        } finally {
            SoundSystem.player = player;
            TaskQueue.sharedRe = sequences;
            InterfaceHandler.sessionState = settings;
            client.currentTick = tick;
        }
    }
}
