package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DecorConventionTest {

    /** The curve cameras' lookAt (y negated, up 0,1,0) must give the eye space of the projection and the picking code: the target ahead at +z, east on the right. */
    @Test
    void lookAtFeedsTheProjectionAsTheOldCamera() {
        Decor camera = new Decor();
        camera.lookAt(0.0F, 1000.0F, 0.0F, 0.0F, 0.0F, 2000.0F, 0.0F, 1.0F, 0.0F); // game eye (0,-1000,0), target (0,0,2000)
        Vector2 view = new Vector2();
        view.copyFrom(camera);
        float[] out = new float[4];
        view.transform(0.0F, 0.0F, 2000.0F, out);
        assertEquals(0.0F, out[0], 0.01F);
        assertEquals(0.0F, out[1], 0.01F);
        assertEquals(2236.07F, out[2], 0.1F);
        view.transform(500.0F, 0.0F, 2000.0F, out);
        assertEquals(500.0F, out[0], 0.1F);

        // an eye off every axis, game (300, -1000, -200): it is the origin of eye space, the target straight ahead
        camera.lookAt(300.0F, 1000.0F, -200.0F, 0.0F, 0.0F, 2000.0F, 0.0F, 1.0F, 0.0F);
        view.copyFrom(camera);
        view.transform(300.0F, -1000.0F, -200.0F, out);
        assertArrayEquals(new float[] {0.0F, 0.0F, 0.0F, 1.0F}, out, 0.01F);
        view.transform(0.0F, 0.0F, 2000.0F, out);
        assertArrayEquals(new float[] {0.0F, 0.0F, (float) Math.sqrt(300 * 300 + 1000 * 1000 + 2200 * 2200), 1.0F}, out, 0.1F);
    }

    /** ShaderMaterial's sunDirectionOS / eyePositionOS: world values taken into the space of the model transform it uploads as modelMatrix. */
    @Test
    void transformsTakeWorldValuesIntoObjectSpace() {
        Decor model = new Decor();
        model.setRotation(0.0F, 1.0F, 0.0F, (float) (Math.PI / 2));
        model.setPosition(1000, 300, 100);
        Vector2 modelMatrix = new Vector2();
        modelMatrix.setFromCamera(model);
        float[] eye = {1000.0F, 500.0F, 500.0F};
        model.transformPoint(eye);
        // less the position: (0, 200, 400), then turned back a quarter turn as the y turn below
        assertArrayEquals(new float[] {-400.0F, 200.0F, 0.0F}, eye, 0.01F);
        float[] back = new float[4];
        modelMatrix.transform(eye[0], eye[1], eye[2], back);
        assertEquals(1000.0F, back[0], 0.01F);
        assertEquals(500.0F, back[2], 0.01F);
        float[] sun = {1.0F, 0.0F, 0.0F};
        model.transformDirection(sun);
        Vector2 rotation = new Vector2();
        rotation.setFromCamera(model);
        rotation.setTranslation(new float[3]);
        rotation.transform(sun[0], sun[1], sun[2], back);
        assertArrayEquals(new float[] {1.0F, 0.0F, 0.0F, 1.0F}, back, 0.001F); // no translation left on any axis

        // MenuWidget turns models about y by any angle: at cosine 0.6 and sine 0.8, (1, 1, 1) goes
        // into object space turned back to (0.6 - 0.8, 1, 0.6 + 0.8).
        model.setRotation(0.0F, 1.0F, 0.0F, (float) Math.atan2(0.8, 0.6));
        float[] v = {1.0F, 1.0F, 1.0F};
        model.transformDirection(v);
        assertArrayEquals(new float[] {-0.2F, 1.0F, 1.4F}, v, 0.001F);
    }

    /**
     * An actor's placement (ActorEntity: transform.setFrom(getPlacement())): the quaternion that
     * Quaternion.setAxisAngle makes for a turn about (2, 1, 2) / 3 with cosine 0.6 and sine 0.8
     * gives the matrix of that turn (Rodrigues), so world (45, 45, 45) is (59, 37, 35) in its space.
     */
    @Test
    void aPlacementQuaternionGivesTheMatrixOfItsTurn() {
        Placement placement = new Placement();
        placement.transform.setAxisAngle(2.0F / 3, 1.0F / 3, 2.0F / 3, (float) Math.atan2(0.8, 0.6));
        Decor model = new Decor();
        model.setFrom(placement);
        float[] v = {45.0F, 45.0F, 45.0F};
        model.transformDirection(v);
        assertArrayEquals(new float[] {59.0F, 37.0F, 35.0F}, v, 0.01F);
        model.setRotation(2.0F / 3, 1.0F / 3, 2.0F / 3, (float) Math.atan2(0.8, 0.6)); // the same turn
        float[] w = {45.0F, 45.0F, 45.0F};
        model.transformDirection(w);
        assertArrayEquals(new float[] {59.0F, 37.0F, 35.0F}, w, 0.01F);
    }

    /**
     * The world camera (SoundController) is set by setTranslation to the eye negated, then rotate
     * by the yaw about -y, the pitch about -x and the roll about -z: each rotate turns what the
     * calls before it made: a quarter-turn yaw brings world -x ahead, the pitch (1024 of 16384)
     * tilts it 22.5 degrees to (0, -382.68, 923.88), and the roll (2048) turns that y by 45
     * degrees about the line of sight.
     */
    @Test
    void rotateTurnsWhatTheCallsBeforeItMade() {
        Decor camera = new Decor();
        camera.setTranslation(-100.0F, -200.0F, -300.0F);
        camera.rotate(0.0F, -1.0F, 0.0F, SineTables.angleToRadians(-4096 & 16383));
        camera.rotate(-1.0F, 0.0F, 0.0F, SineTables.angleToRadians(-1024 & 16383));
        camera.rotate(0.0F, 0.0F, -1.0F, SineTables.angleToRadians(-2048 & 16383));
        Vector2 view = new Vector2();
        view.copyFrom(camera);
        float[] out = new float[4];
        view.transform(-900.0F, 200.0F, 300.0F, out);
        assertArrayEquals(new float[] {270.6F, -270.6F, 923.88F, 1.0F}, out, 0.1F);
    }

    /** RenderMode's benchmark sets client.modelMatrix by setTranslation alone, after WidgetRenderer left a rotation in it. */
    @Test
    void setTranslationMakesAPureTranslation() {
        Decor shared = new Decor();
        shared.setRotation(1.0F, 0.0F, 0.0F, SineTables.toRadians(512));
        shared.rotate(0.0F, 1.0F, 0.0F, SineTables.toRadians(1000));
        shared.setTranslation(-3840.0F, 0.0F, 8192.0F);
        Vector2 uploaded = new Vector2();
        uploaded.copyFrom(shared);
        float[] out = new float[4];
        uploaded.transform(100.0F, 0.0F, 0.0F, out);
        assertEquals(-3740.0F, out[0], 0.01F);
        assertEquals(0.0F, out[1], 0.01F);
        assertEquals(8192.0F, out[2], 0.01F);
        assertTrue(out[3] == 1.0F);
    }
}
