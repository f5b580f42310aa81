/*
 * Renders water through an environment-mapped shader program on top of ShaderMaterial. The
 * constructor allocates the parameter vectors and loads the EnvMappedWater program only when the
 * context has both shader support and float textures. The three readiness checks wait for the
 * terrain normal map, look up twelve uniform handles by name, then load and bind the sea or water
 * child program. The render methods depend on those handles. Each render call resets the default
 * parameters from the context's light direction and camera, binds two samplers and the uniforms
 * through ProgramCalls, and finally applies the draw parameters.
 */
package unnamed;

public class WaterShaderRenderer extends ShaderMaterial {

	/**
	 * This is one of four public draw offsets. Each one is multiplied by its own constant when
	 * passed to applyDrawParams, where the order is offsetX, offsetZ, offsetY, offsetW.
	 */
	public int		offsetX;

	/**
	 * Supplies the normal map bound to sampler unit 0. Its prepareNormalMapFast gates every
	 * readiness check.
	 */
	final TerrainNormals			sceneContext;
	/**
	 * This handle and the other TypedDescriptor handles stay null until a readiness check looks
	 * them up by uniform name. A render call made before that passes null handles.
	 */
	TypedDescriptor						normalSampler;
	/**
	 * parameters specific to the water shaders.
	 */
	final Color2 waterParams;

	TypedDescriptor						heightFogPlaneHandle;

	/**
	 * Sent as the WVPMatrix uniform; no method in this class writes to it after construction.
	 */
	public final Vector2 worldMatrix;
	TypedDescriptor						texCoordMatrixHandle;
	/**
	 * Each defaults method fills all four components with texelSize, which is 1/4096 after the
	 * reset.
	 */
	public final Vector2 texCoordMatrix;

	public final Geometry distanceFogColour;
	/**
	 * Fixed at construction: it holds the result of loadProgram, or false when the context lacks
	 * shader support or float textures.
	 */
	final boolean									envMappedWater;
	TypedDescriptor						wvpMatrixHandle;

	TypedDescriptor						eyePosAndTimeHandle;
	/**
	 * Holds the negated light direction, with 32 as the fourth component.
	 */
	final Color2 sunDirection2;
	TypedDescriptor						sunColourHandle;

	/**
	 * Holds the camera position, not a colour, with 5 as the fourth component. It is sent under
	 * SunColourAndWaveExponent.
	 */
	final Color2 sunColour2;
	TypedDescriptor						waveIntensityHandle;
	public int		offsetY;
	/**
	 * After scaling by a constant, its two low bits pick a speed factor of 1, 2, 4 or 8 for the
	 * time value in EyePosAndTime.
	 */
	public int		phase;
	/**
	 * This fog plane, the two fog colours and distanceFogPlane are public and are never written by
	 * this class after construction. Render calls send them as they are.
	 */
	public final Color2									heightFogPlane;
	TypedDescriptor						sunDirectionHandle;

	public final Geometry heightFogColour;
	/**
	 * Only x, y and z are sent; the fourth slot of EyePosAndTime carries the computed time
	 * fraction.
	 */
	public final Geometry eyePosAndTime;
	public final Color2 distanceFogPlane;
	TypedDescriptor						distanceFogColourHandle;
	TypedDescriptor						envMapSamplerHandle;
	TypedDescriptor						heightFogColourHandle;
	public int		offsetZ;
	/**
	 * Stays 0 until a defaults method sets it to 1/4096. Before that, updateTextureMatrix scales x
	 * and y by zero.
	 */
	float											texelSize;
	public int		offsetW;

	TypedDescriptor						distanceFogPlaneHandle;

	/**
	 * Comes from the constructor's envMapped argument and picks EnvMappedSea over EnvMappedWater
	 * in the readiness checks.
	 */
	boolean											isSea;

	/**
	 * The child program loaded and bound by a readiness check; it is null before one succeeds.
	 * Render calls bind it again before each draw.
	 */
	AbstractRenderer2					shader;

	/**
	 * The readiness and draw code of this class names its program (ShaderMaterial.program, a
	 * Lookup) TextureUtil: this field takes that name here, so each TextureUtil call reaches the
	 * program's method of the same parameters.
	 */
	final ProgramCalls TextureUtil = new ProgramCalls();

	/** The program's methods under the names that this class calls them by; each reads program anew. */
	final class ProgramCalls {

		TypedDescriptor lookupUniform(final String name, final int guard) throws MissingComponentException {
			return program.getComponentNamed(name, guard);
		}

		AbstractRenderer2 loadShader(final String name, final short guard) throws NotFoundException {
			return program.requireChild(name, guard);
		}

		boolean bindProgram(final AbstractRenderer2 child) {
			return program.canAccept(child);
		}

		void beginDraw() {
			program.layoutChildren();
		}

		void bindSampler(final TypedDescriptor sampler, final int unit, final Renderable texture, final int guard) {
			program.applyTexture(sampler, unit, texture, guard);
		}

		void setWorldViewProjection(final TypedDescriptor handle, final Vector2 matrix, final int guard) {
			program.applyState(handle, matrix, guard);
		}

		void setTextureMatrixUniform(final TypedDescriptor handle, final Vector2 matrix, final int guard) {
			program.applyMode(handle, matrix, guard);
		}

		void setVec4Uniform(final TypedDescriptor handle, final float x, final float y, final float z, final float w, final int guard) {
			program.applyRgba(handle, x, y, z, w, guard);
		}

		void setColorUniform(final TypedDescriptor handle, final Color2 value, final byte guard) {
			program.applyTransform(handle, value, guard);
		}

		void setVec3Uniform(final TypedDescriptor handle, final Geometry value, final int guard) {
			program.renderComponent(handle, value, guard);
		}
	}

	public boolean isEnvMappedWater() {
		return this.envMappedWater;
	}

	/**
	 * Sets all parameters to defaults.
	 */
	void resetDefaultParams() {
		// One of five methods that set the same defaults; this one chains the texelSize
		// assignment. 1/4096 is about 0.000244.
		final float scale = this.texelSize = 1.f / 4096.f;
		this.texCoordMatrix.setValues(scale, scale, scale, scale);
		// Negating the light direction reverses its sign, so a light direction of (0, -1, 0) is
		// stored as (0, 1, 0, 32).
		this.sunDirection2.set(-context.lightDirection[0], -context.lightDirection[1], -context.lightDirection[2], 32.f);
		this.sunColour2.set(context.cameraX, context.cameraY, context.cameraZ, 5.f);
		this.waterParams.set(0.1f, 0.4f, 256.f, 0.3f);
	}

	public WaterShaderRenderer(final GraphicsContext context, final TerrainNormals provider, final boolean envMapped) throws GraphicsException {
		super(context);
		this.worldMatrix = new Vector2();
		this.texCoordMatrix = new Vector2();
		this.eyePosAndTime = new Geometry();
		this.sunDirection2 = new Color2();
		this.sunColour2 = new Color2();
		this.waterParams = new Color2();
		this.heightFogPlane = new Color2();
		this.heightFogColour = new Geometry();
		this.distanceFogPlane = new Color2();
		this.distanceFogColour = new Geometry();
		this.texelSize = 0.f;
		new Vector2();

		this.sceneContext = provider;
		this.isSea = envMapped;
		// Both capabilities are required. Without them loadProgram is never called and
		// envMappedWater stays false.
		if (context.hasShaderSupport() && context.hasFloatTextures()) {
			this.envMappedWater = this.loadProgram("EnvMappedWater");
		}
		else {
			this.envMappedWater = false;
		}
	}

	@Override
	void updateTextureMatrix(final Vector2 matrix) {
		// A new matrix holds texelSize on the first two axes and 1 on the others, and is combined
		// with the given matrix before the superclass applies it. With the default 1/4096, a span
		// of 4096 on those axes becomes 1.
		final Vector2 scalingMatrix = new Vector2();
		scalingMatrix.setValues(this.texelSize, this.texelSize, 1.f, 1.f);
		scalingMatrix.multiply(matrix, scalingMatrix);
		super.updateTextureMatrix(scalingMatrix);
	}

	@Override
	void applySkyUniforms(final boolean point) {
		// s runs from 1 when the light is vertical (|y| = 1) to 3 when it is horizontal (y = 0);
		// for example, y = -0.5 gives 1 + 0.5 * 2 = 2. timeScale is multiplied only for the
		// superclass call and then restored, so later draws see the old value.
		final float s = 1.f + (1.f - Math.abs(context.lightDirection[1])) * 2.f;
		final float old = context.timeScale;
		context.timeScale *= s;
		super.applySkyUniforms(point);
		context.timeScale = old;
	}

	/**
	 * Sets all parameters to defaults.
	 */
	void applyDefaultParams(final int ignore) {
		this.texelSize = 1.f / 4096.f;
		this.texCoordMatrix.setValues(this.texelSize, this.texelSize, this.texelSize, this.texelSize);
		this.sunDirection2.set(-context.lightDirection[0], -context.lightDirection[1], -context.lightDirection[2], 32.f);
		this.sunColour2.set(context.cameraX, context.cameraY, context.cameraZ, 5.f);
		this.waterParams.set(0.1f, 0.4f, 256.f, 0.3f);
	}

	/**
	 * The defaults are reset first, so the sun uniforms follow the current light direction and
	 * camera on every call. Then the child program is bound, the normal map goes to unit 0 and the
	 * environment map to unit 1, and the uniforms are set. A readiness check must have returned
	 * true beforehand, or the handles and shader are still null.
	 */
	public void renderWater() {
		this.applyDefaultParams(-155164925);

		TextureUtil.bindProgram(this.shader);
		TextureUtil.beginDraw();
		TextureUtil.bindSampler(this.normalSampler, 0, this.sceneContext.normalMap, 68986712);
		TextureUtil.bindSampler(this.envMapSamplerHandle, 1, context.getEnvMapTexture(), -2047383096);
		TextureUtil.setWorldViewProjection(this.wvpMatrixHandle, this.worldMatrix, 13061568);
		TextureUtil.setTextureMatrixUniform(this.texCoordMatrixHandle, this.texCoordMatrix, 1987422678);
		// The time fraction is timeTick times the phase factor, taken modulo 40000 and divided by
		// 40000, which gives a repeating value below 1 for non-negative ticks. For example, tick
		// 50000 with factor 2 gives 100000 % 40000 = 20000, which is 0.5.
		TextureUtil.setVec4Uniform(this.eyePosAndTimeHandle, this.eyePosAndTime.x, this.eyePosAndTime.y, this.eyePosAndTime.z, (float) (context.timeTick * (1 << (this.phase * 321644795 & 0x3)) % 40000) / 40000.f, -1870707012);
		TextureUtil.setColorUniform(this.sunDirectionHandle, this.sunDirection2, (byte) -32);
		TextureUtil.setColorUniform(this.sunColourHandle, this.sunColour2, (byte) 42);
		TextureUtil.setColorUniform(this.waveIntensityHandle, this.waterParams, (byte) -72);
		TextureUtil.setColorUniform(this.heightFogPlaneHandle, this.heightFogPlane, (byte) -69);
		TextureUtil.setVec3Uniform(this.heightFogColourHandle, this.heightFogColour, -1790104345);
		TextureUtil.setColorUniform(this.distanceFogPlaneHandle, this.distanceFogPlane, (byte) 14);
		TextureUtil.setVec3Uniform(this.distanceFogColourHandle, this.distanceFogColour, -1790104345);
		// Uniforms must all be set before this call, because it comes last in the sequence. The
		// offsets are passed as X, Z, Y, W, not in declaration order.
		context.applyDrawParams(DrawMode.KIND_FIVE, this.offsetX * 509130107, this.offsetZ * 1458511627, this.offsetY * -2107864943, this.offsetW * -1214838999);
	}

	/**
	 * Sets all parameters to defaults.
	 */
	void initDefaultParams() {
		this.texelSize = 1.f / 4096.f;
		this.texCoordMatrix.setValues(this.texelSize, this.texelSize, this.texelSize, this.texelSize);
		this.sunDirection2.set(-context.lightDirection[0], -context.lightDirection[1], -context.lightDirection[2], 32.f);
		this.sunColour2.set(context.cameraX, context.cameraY, context.cameraZ, 5.f);
		this.waterParams.set(0.1f, 0.4f, 256.f, 0.3f);
	}

	@Override
	boolean isReady() throws GraphicsException {
		// While the normal map is not ready, it returns false without touching any handle, so the
		// caller can try again later.
		if (!this.sceneContext.prepareNormalMapFast()) {
			return false;
		}
		else {
			// All twelve handles are looked up again on every successful call. A name missing from
			// the program makes lookupUniform throw MissingComponentException.
			this.normalSampler = TextureUtil.lookupUniform("NormalSampler", -985541698);
			this.envMapSamplerHandle = TextureUtil.lookupUniform("EnvMapSampler", 1064011905);
			this.wvpMatrixHandle = TextureUtil.lookupUniform("WVPMatrix", 1966874524);
			this.texCoordMatrixHandle = TextureUtil.lookupUniform("TexCoordMatrix", -1390651311);
			this.eyePosAndTimeHandle = TextureUtil.lookupUniform("EyePosAndTime", -317262874);
			this.sunDirectionHandle = TextureUtil.lookupUniform("SunDirectionAndExponent", -981225494);
			this.sunColourHandle = TextureUtil.lookupUniform("SunColourAndWaveExponent", -1956729309);
			this.waveIntensityHandle = TextureUtil.lookupUniform("WaveIntensityAndBreakWaterDepthAndOffset", -1977533254);
			this.heightFogPlaneHandle = TextureUtil.lookupUniform("HeightFogPlane", -1326595507);
			this.heightFogColourHandle = TextureUtil.lookupUniform("HeightFogColour", -641971576);
			this.distanceFogPlaneHandle = TextureUtil.lookupUniform("DistanceFogPlane", 1116606685);
			this.distanceFogColourHandle = TextureUtil.lookupUniform("DistanceFogColour", 1861005318);
			// isSea picks which child is loaded; it is bound right away and kept for the render
			// calls.
			this.shader = TextureUtil.loadShader(this.isSea ? "EnvMappedSea" : "EnvMappedWater", (short) 174);
			TextureUtil.bindProgram(this.shader);
			return true;
		}
	}

	/**
	 * Looks up the shader uniforms and loads the water program once the normal map is ready.
	 *
	 * @return false if the normal map is not ready
	 */
	@Override
	boolean checkSupported() throws GraphicsException {
		// The same sequence as isReady; only the int guard arguments differ.
		if (!this.sceneContext.prepareNormalMapFast()) {
			return false;
		}
		else {
			this.normalSampler = TextureUtil.lookupUniform("NormalSampler", 1583320544);
			this.envMapSamplerHandle = TextureUtil.lookupUniform("EnvMapSampler", 800846939);
			this.wvpMatrixHandle = TextureUtil.lookupUniform("WVPMatrix", -1503115008);
			this.texCoordMatrixHandle = TextureUtil.lookupUniform("TexCoordMatrix", -1459012163);
			this.eyePosAndTimeHandle = TextureUtil.lookupUniform("EyePosAndTime", 2044913308);
			this.sunDirectionHandle = TextureUtil.lookupUniform("SunDirectionAndExponent", 1181980917);
			this.sunColourHandle = TextureUtil.lookupUniform("SunColourAndWaveExponent", 555850192);
			this.waveIntensityHandle = TextureUtil.lookupUniform("WaveIntensityAndBreakWaterDepthAndOffset", 909584890);
			this.heightFogPlaneHandle = TextureUtil.lookupUniform("HeightFogPlane", 1563209612);
			this.heightFogColourHandle = TextureUtil.lookupUniform("HeightFogColour", -391981707);
			this.distanceFogPlaneHandle = TextureUtil.lookupUniform("DistanceFogPlane", 497334944);
			this.distanceFogColourHandle = TextureUtil.lookupUniform("DistanceFogColour", 1167389538);
			this.shader = TextureUtil.loadShader(this.isSea ? "EnvMappedSea" : "EnvMappedWater", (short) 174);
			TextureUtil.bindProgram(this.shader);
			return true;
		}
	}

	@Override
	boolean checkAvailable() throws GraphicsException {
		// This is the third copy of the readiness sequence: it depends on the normal map in the
		// same way and fills the same handles and shader.
		if (!this.sceneContext.prepareNormalMapFast()) {
			return false;
		}
		else {
			this.normalSampler = TextureUtil.lookupUniform("NormalSampler", -2048823090);
			this.envMapSamplerHandle = TextureUtil.lookupUniform("EnvMapSampler", 549886606);
			this.wvpMatrixHandle = TextureUtil.lookupUniform("WVPMatrix", 650594519);
			this.texCoordMatrixHandle = TextureUtil.lookupUniform("TexCoordMatrix", -795470544);
			this.eyePosAndTimeHandle = TextureUtil.lookupUniform("EyePosAndTime", -1235293810);
			this.sunDirectionHandle = TextureUtil.lookupUniform("SunDirectionAndExponent", 1266290300);
			this.sunColourHandle = TextureUtil.lookupUniform("SunColourAndWaveExponent", -103122456);
			this.waveIntensityHandle = TextureUtil.lookupUniform("WaveIntensityAndBreakWaterDepthAndOffset", -1622144723);
			this.heightFogPlaneHandle = TextureUtil.lookupUniform("HeightFogPlane", 2070274569);
			this.heightFogColourHandle = TextureUtil.lookupUniform("HeightFogColour", 1280421651);
			this.distanceFogPlaneHandle = TextureUtil.lookupUniform("DistanceFogPlane", -2082468521);
			this.distanceFogColourHandle = TextureUtil.lookupUniform("DistanceFogColour", -190477905);
			this.shader = TextureUtil.loadShader(this.isSea ? "EnvMappedSea" : "EnvMappedWater", (short) 174);
			TextureUtil.bindProgram(this.shader);
			return true;
		}
	}

	public void renderWaterPass(final int ignore) {
		// Follows the same steps in the same order as renderWater, with different guard arguments.
		// It needs the same successful readiness check first.
		this.applyDefaultParams(-1156697357);

		TextureUtil.bindProgram(this.shader);
		TextureUtil.beginDraw();
		TextureUtil.bindSampler(this.normalSampler, 0, this.sceneContext.normalMap, -2133428125);
		TextureUtil.bindSampler(this.envMapSamplerHandle, 1, context.getEnvMapTexture(), -424585217);
		TextureUtil.setWorldViewProjection(this.wvpMatrixHandle, this.worldMatrix, -1035233234);
		TextureUtil.setTextureMatrixUniform(this.texCoordMatrixHandle, this.texCoordMatrix, 1599994994);
		// The time fraction is calculated as in renderWater: (timeTick * 2^k) % 40000 / 40000,
		// where k is taken from the two low bits of the scaled phase.
		TextureUtil.setVec4Uniform(this.eyePosAndTimeHandle, this.eyePosAndTime.x, this.eyePosAndTime.y, this.eyePosAndTime.z, (float) (context.timeTick * (1 << (this.phase * 321644795 & 0x3)) % 40000) / 40000.f, -1650078025);
		TextureUtil.setColorUniform(this.sunDirectionHandle, this.sunDirection2, (byte) 61);
		TextureUtil.setColorUniform(this.sunColourHandle, this.sunColour2, (byte) 27);
		TextureUtil.setColorUniform(this.waveIntensityHandle, this.waterParams, (byte) -42);
		TextureUtil.setColorUniform(this.heightFogPlaneHandle, this.heightFogPlane, (byte) 8);
		TextureUtil.setVec3Uniform(this.heightFogColourHandle, this.heightFogColour, -1790104345);
		TextureUtil.setColorUniform(this.distanceFogPlaneHandle, this.distanceFogPlane, (byte) -52);
		TextureUtil.setVec3Uniform(this.distanceFogColourHandle, this.distanceFogColour, -1790104345);
		context.applyDrawParams(DrawMode.KIND_FIVE, this.offsetX * 509130107, this.offsetZ * 1458511627, this.offsetY * -2107864943, this.offsetW * -1214838999);
	}

	/**
	 * Sets all parameters to defaults.
	 */
	void setDefaultParams() {
		this.texelSize = 1.f / 4096.f;
		this.texCoordMatrix.setValues(this.texelSize, this.texelSize, this.texelSize, this.texelSize);
		this.sunDirection2.set(-context.lightDirection[0], -context.lightDirection[1], -context.lightDirection[2], 32.f);
		this.sunColour2.set(context.cameraX, context.cameraY, context.cameraZ, 5.f);
		this.waterParams.set(0.1f, 0.4f, 256.f, 0.3f);
	}

	/**
	 * Sets all parameters to defaults.
	 */
	void restoreDefaultParams() {
		this.texelSize = 1.f / 4096.f;
		this.texCoordMatrix.setValues(this.texelSize, this.texelSize, this.texelSize, this.texelSize);
		this.sunDirection2.set(-context.lightDirection[0], -context.lightDirection[1], -context.lightDirection[2], 32.f);
		this.sunColour2.set(context.cameraX, context.cameraY, context.cameraZ, 5.f);
		this.waterParams.set(0.1f, 0.4f, 256.f, 0.3f);
	}

	@Override
	void updateTextureMatrixAlt(final Vector2 matrix) {
		// The same scaling as updateTextureMatrix: texelSize on the first two axes and 1 on the
		// others. It also hands the result to the superclass updateTextureMatrix.
		final Vector2 scalingMatrix = new Vector2();
		scalingMatrix.setValues(this.texelSize, this.texelSize, 1.f, 1.f);
		scalingMatrix.multiply(matrix, scalingMatrix);
		super.updateTextureMatrix(scalingMatrix);
	}

	@Override
	void applyLightUniforms(final boolean point) {
		// Applies the same light-dependent timeScale factor from 1 to 3 as applySkyUniforms. It
		// calls the superclass applySkyUniforms and restores timeScale afterwards.
		final float s = 1.f + (1.f - Math.abs(context.lightDirection[1])) * 2.f;
		final float old = context.timeScale;
		context.timeScale *= s;
		super.applySkyUniforms(point);
		context.timeScale = old;
	}

	/**
	 * Returns the same flag as isEnvMappedWater and isEnvMapped.
	 */
	public boolean getEnvMappedWater(final int ignore) {
		return this.envMappedWater;
	}

	/**
	 * Reads a two-bit selector and then a count whose width it picks. Selector 0 gives 0 and reads
	 * nothing more, 1 reads 5 bits, 2 reads 8 bits and 3 reads 11 bits. For example, selector 2
	 * followed by the 8-bit value 200 returns 200 after 10 bits.
	 */
	static int readVarLengthCount(final BitStream stream, final byte param) {
		final int len = stream.readBits(2, (byte) 6);
		int res;
		if (0 == len) {
			res = 0;
		}
		else if (1 == len) {
			res = stream.readBits(5, (byte) 6);
		}
		else if (2 == len) {
			res = stream.readBits(8, (byte) 6);
		}
		else {
			res = stream.readBits(11, (byte) 6);
		}
		return res;
	}

	public boolean isEnvMapped() {
		return this.envMappedWater;
	}
}
