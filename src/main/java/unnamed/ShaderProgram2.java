/*
 * Wraps one GLSL program built from a vertex source and a fragment source, and sends uniform
 * values and texture bindings to it through OpenGL. The constructors build each source as a run of
 * #define lines followed by text read through the RenderContext. A link method (isEnabled,
 * isSelected or isHovered) later compiles both stages, links them and makes the program current.
 * It then finds this object's index in the GlProgramCache, passes that index to each non-null slot
 * and entry descriptor, and drops the sources. The descriptor-based setters resolve a location and
 * skip -1; the scalar and vector ones compare against per-location caches of the last components
 * sent, so unchanged values issue no GL call. stop(), update(), render() and start() all release
 * the program and shader ids through the context.
 */
package unnamed;

import prinevio.OpenGL;

import java.util.HashMap;
import java.util.Map;

public class ShaderProgram2 extends AbstractRenderer2 {

    /**
     * Vertex stage text with its #define prefix. It is null when the definition has no label, and
     * it is set to null again after a successful link.
     */
    String vertexSource;
    /**
     * The w component last sent to each uniform location. Only the four-component setters drawQuad
     * and setColorAlpha write it.
     */
    final Map fourthFloats;
    /**
     * The z component last sent to each location. The three- and four-component setters share it.
     */
    final Map thirdFloats;
    /**
     * Assigned only by the three-argument constructor. It is used to delete the program, to bind
     * textures, to supply the default texture and to clear activeProgram before a link.
     */
    RenderContext context;
    /**
     * Holds the program list that is searched for this object's index, and the slot and entry
     * descriptors that receive that index after linking.
     */
    GlProgramCache parameters;
    /**
     * GL program name, or 0 when none is held. The release methods test it before deleting
     * anything, which makes repeated releases harmless.
     */
    int programId = 0;
    /**
     * Shader name from the last vertex compile; 0 means none. Shader names are released only
     * alongside a nonzero programId.
     */
    int vertexShaderId = 0;
    int fragmentShaderId = 0;
    /**
     * Set only at the end of a full successful link. Once it is true, the link methods return true
     * at once without touching GL.
     */
    boolean linked = false;
    /**
     * Thirteen entries, the same count as SLOT_COUNT. The constructor fills them with -1.
     */
    int[] textureSlots = new int[13];
    String fragmentSource;
    /**
     * Static scratch space of 16 floats shared by every instance. Each array upload fills it and
     * sends it in the same call: 4 vec4s read 16 floats, 4 vec2s read 8 and 3 vec3s read 9.
     */
    static final float[] matrixBuffer = new float[16];
    static final int SLOT_COUNT = 13;
    /**
     * The y component last sent to each location, shared by the vec2, vec3 and vec4 setters.
     */
    final Map secondFloats;
    /**
     * Static out-array for the compile and link status queries. Only index 0 is read, right after
     * each query.
     */
    static final int[] statusBuffer = new int[2];
    /**
     * The first component, or the whole value for a float uniform, last sent to each location.
     * Every cached setter at that location compares against this entry.
     */
    final Map firstFloats = new HashMap();
    /**
     * The texture unit last assigned to each sampler location. glUniform1i is re-sent only when
     * the requested unit differs from this entry.
     */
    final Map textureUnits;
    /**
     * Stage types passed to glCreateShader. The link methods pass these same values as literals.
     */
    static final int VERTEX_SHADER_TYPE = 35633;
    static final int FRAGMENT_SHADER_TYPE = 35632;

    /**
     * Sends 4 vec4s (16 floats) that projection writes into matrixBuffer. The location is used
     * directly, with no -1 check and no caching.
     */
    @Override
    void setTextureUnit(int location, Vector2 projection)
    {
        OpenGL.glUniform4fv(location, 4, projection.toVec4Array(matrixBuffer), 0);
    }

    /**
     * Builds both stage sources. The context argument is used here only to read source text and is
     * not stored; the three-argument constructor assigns context and parameters after delegating
     * here.
     */
    ShaderProgram2(RenderContext context, Definition3 definition)
    {
        secondFloats = new HashMap();
        thirdFloats = new HashMap();
        fourthFloats = new HashMap();
        textureUnits = new HashMap();
        name = definition.name;
        StringBuilder builder = new StringBuilder();
        // A null label leaves vertexSource null. compileShaderStage then returns 0 for it, so the
        // link methods report failure.
        if(definition.label != null)
        {
            description = definition.label;
            // each entry is prepended to the source as a #define line
            if(definition.primaryEntries != null)
            {
                ServerConfig entries[] = definition.primaryEntries;
                for(int i = 0; i < entries.length; i++)
                {
                    ServerConfig entry = entries[i];
                    // Example: an entry with name FOO and value 1 produces the line "#define FOO
                    // 1" ahead of the file text.
                    builder.append("#define " + entry.name + " " + entry.value + '\n');
                }

            }
            // The file is read by label, which is kept in description; description is passed again
            // as the name when the link methods compile the vertex stage.
            builder.append(new String(context.readSource(description)));
            vertexSource = builder.toString();
        }
        // The fragment file key comes from definition.description and is stored in tooltip. It is
        // checked separately from label, so either stage may be absent.
        if(definition.description != null)
        {
            tooltip = definition.description;
            // Empties the builder so the primary defines and the vertex text do not carry into the
            // fragment source.
            builder.setLength(0);
            if(definition.secondaryEntries != null)
            {
                ServerConfig entries[] = definition.secondaryEntries;
                for(int j = 0; j < entries.length; j++)
                {
                    ServerConfig entry = entries[j];
                    builder.append("#define " + entry.name + " " + entry.value + '\n');
                }

            }
            builder.append(new String(context.readSource(tooltip)));
            fragmentSource = builder.toString();
        }
        // Fills the whole textureSlots range with -1.
        ArrayUtil.fill(textureSlots, 0, textureSlots.length, -1);
    }

    // returns 0 when there is no source or compilation fails
    int compileShaderStage(int type, String source, String sourceName)
    {
        if(source == null)
            return 0;
        int id = OpenGL.glCreateShader(type);
        OpenGL.glShaderSource(id, source);
        OpenGL.glCompileShader(id);
        // Queries the shader's status into statusBuffer[0]. Zero is treated as failure: the shader
        // is deleted and 0 is returned, so the caller never receives a failed shader id.
        OpenGL.glGetShaderiv(id, 35713, statusBuffer, 0);
        if(statusBuffer[0] == 0)
        {
            OpenGL.glDeleteShader(id);
            id = 0;
        }
        return id;
    }

    /**
     * Sends 4 vec2s (8 floats) that projection writes into matrixBuffer, with no location check.
     */
    @Override
    void attachBuffer(int location, Vector2 projection)
    {
        OpenGL.glUniform2fv(location, 4, projection.toVec2Array(matrixBuffer), 0);
    }

    /**
     * Float uniform setter with change detection. The first call for a location uploads; later
     * calls upload only when x differs. Example: 0.5 then 0.5 issues one glUniform1f, while 0.5
     * then 0.75 issues two. On the upload path the descriptor must report FLOAT or FLOAT_ALT, or a
     * BindingArgumentException is thrown.
     */
    @Override
    void setOpacity(TypedDescriptor descriptor, float x)
    {
        // The cast requires the descriptor to be a UniformLocationCache. A location of -1 means
        // nothing is cached or sent.
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
            return;
        {
            // The comparison uses float !=, so a NaN never equals its cached copy and is sent on
            // every call.
            if(firstFloats.get(location) == null || ((Float)firstFloats.get(location)).floatValue() != x)
            {
                firstFloats.put(location, x);
                // The type check runs only when the value has changed, so a repeated value is not
                // re-validated.
                if(descriptor.getType(1482014145) != ObjectType2.FLOAT && descriptor.getType(481358891) != ObjectType2.FLOAT_ALT)
                    throw new BindingArgumentException(descriptor, "");
                OpenGL.glUniform1f(location, x);
                return;
            }
        }
    }

    /**
     * vec2 setter. It skips the upload only when both cached components match. Example: cached
     * (1,2) and a call with (1,3) caches and sends (1,3). The descriptor must report VEC2.
     */
    @Override
    void drawOffset(TypedDescriptor descriptor, float x, float y)
    {
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
            return;
        {
            if(firstFloats.get(location) == null || secondFloats.get(location) == null || ((Float)firstFloats.get(location)).floatValue() != x || ((Float)secondFloats.get(location)).floatValue() != y)
            {
                firstFloats.put(location, x);
                secondFloats.put(location, y);
                if(descriptor.getType(-197977806) != ObjectType2.VEC2)
                    throw new BindingArgumentException(descriptor, "");
                OpenGL.glUniform2f(location, x, y);
                return;
            }
        }
    }

    /**
     * vec3 setter following the same rule over three caches. If any map lacks the location, for
     * example one only ever written by a vec2 setter, the call uploads. The descriptor must report
     * VEC3.
     */
    @Override
    void setAmbientColor(TypedDescriptor descriptor, float x, float y, float z)
    {
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
            return;
        {
            if(firstFloats.get(location) == null || secondFloats.get(location) == null || thirdFloats.get(location) == null || ((Float)firstFloats.get(location)).floatValue() != x || ((Float)secondFloats.get(location)).floatValue() != y || ((Float)thirdFloats.get(location)).floatValue() != z)
            {
                firstFloats.put(location, x);
                secondFloats.put(location, y);
                thirdFloats.put(location, z);
                if(descriptor.getType(-562084446) != ObjectType2.VEC3)
                    throw new BindingArgumentException(descriptor, "");
                OpenGL.glUniform3f(location, x, y, z);
                return;
            }
        }
    }

    /**
     * Delegates to stop(), so a program still held is handed to the context for deletion when the
     * object is finalized.
     */
    @Override
    protected void finalize()
    {
        stop();
    }

    /**
     * Sends count vec4s from xs with no type check and no caching. xs must hold at least 4 × count
     * floats; count 3 reads 12.
     */
    @Override
    void applyMatrix(TypedDescriptor descriptor, float xs[], int count)
    {
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
        {
            return;
        } else
        {
            OpenGL.glUniform4fv(location, count, xs, 0);
            return;
        }
    }

    /**
     * Sends 4 vec2s that value writes into matrixBuffer. The VEC2_ARRAY check is only an assert,
     * so it runs only with assertions enabled and throws AssertionError rather than
     * BindingArgumentException.
     */
    @Override
    void drawModel(TypedDescriptor descriptor, Vector2 value)
    {
        assert descriptor.getType(1789498003) == ObjectType2.VEC2_ARRAY;
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
        {
            return;
        } else
        {
            OpenGL.glUniform2fv(location, 4, value.toVec2Array(matrixBuffer), 0);
            return;
        }
    }

    /**
     * Plain glUniform4f at a caller-supplied location. It neither consults nor updates the
     * component caches.
     */
    @Override
    void setVector4(int location, float x, float y, float z, float w)
    {
        OpenGL.glUniform4f(location, x, y, z, w);
    }

    /**
     * Compiles and links on the first successful call, and returns whether the program is usable.
     * A failure before the end leaves the sources in place, so a later call retries. After
     * success, linked short-circuits every call.
     */
    @Override
    public boolean isEnabled()
    {
        if(linked)
            return true;
        // Cleared before any GL work, because the glUseProgram call further down replaces
        // whichever program was current.
        context.activeProgram = null;
        vertexShaderId = compileShaderStage(35633, vertexSource, description);
        fragmentShaderId = compileShaderStage(35632, fragmentSource, tooltip);
        // A null or failed stage aborts the link. The other stage's shader, if one was compiled,
        // is deleted, and no program object is created.
        if(vertexShaderId == 0 || fragmentShaderId == 0)
        {
            if(vertexShaderId != 0)
                OpenGL.glDeleteShader(vertexShaderId);
            if(fragmentShaderId != 0)
                OpenGL.glDeleteShader(fragmentShaderId);
            return false;
        }
        programId = OpenGL.glCreateProgram();
        if(vertexShaderId != 0)
            OpenGL.glAttachShader(programId, vertexShaderId);
        if(fragmentShaderId != 0)
            OpenGL.glAttachShader(programId, fragmentShaderId);
        OpenGL.glLinkProgram(programId);
        // Queries the program's status into statusBuffer[0]. Zero is treated as a link failure:
        // both shaders are detached and deleted, the program is deleted, and programId returns to
        // 0.
        OpenGL.glGetProgramiv(programId, 35714, statusBuffer, 0);
        if(statusBuffer[0] == 0)
        {
            if(vertexShaderId != 0)
            {
                OpenGL.glDetachShader(programId, vertexShaderId);
                OpenGL.glDeleteShader(vertexShaderId);
            }
            if(fragmentShaderId != 0)
            {
                OpenGL.glDetachShader(programId, fragmentShaderId);
                OpenGL.glDeleteShader(fragmentShaderId);
            }
            OpenGL.glDeleteProgram(programId);
            programId = 0;
            return false;
        }
        // Makes the program current before the descriptor pass below.
        OpenGL.glUseProgram(programId);
        // Position of this object in the cache's program list, found by reference identity. This
        // index is what each descriptor receives.
        int index = -1;
        for(int i = 0; i < parameters.getProgramCount(1707471255); i++)
            if(parameters.getProgramAt(i, 1822189052) == this)
            {
                index = i;
                break;
            }

        // A program the cache does not list is released through stop() and reported as unusable.
        if(index == -1)
        {
            stop();
            return false;
        }
        // Each non-null slot descriptor, and then each non-null entry descriptor, is called with
        // this program's index.
        for(int i = 0; i < parameters.getSlotCount((byte)69); i++)
        {
            TypedDescriptor descriptor = parameters.getSlotAt(i, (byte)-71);
            if(descriptor != null)
                descriptor.isVisible(index);
        }

        for(int i = 0; i < parameters.getEntryCount(1950088398); i++)
        {
            TypedDescriptor descriptor = parameters.getEntryAt(i, 1294300880);
            if(descriptor != null)
                descriptor.isVisible(index);
        }

        // The sources are needed only for compiling, so they are dropped on the same path that
        // sets linked.
        vertexSource = null;
        fragmentSource = null;
        linked = true;
        return true;
    }

    /**
     * Sends 4 vec4s (16 floats) that value writes into matrixBuffer. MAT4 is only asserted.
     */
    @Override
    void drawOutline(TypedDescriptor descriptor, Vector2 value)
    {
        assert descriptor.getType(-781903429) == ObjectType2.MAT4;
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
        {
            return;
        } else
        {
            OpenGL.glUniform4fv(location, 4, value.toVec4Array(matrixBuffer), 0);
            return;
        }
    }

    /**
     * Binds a texture to unit and points the sampler at that unit. A null texture falls back to
     * context.defaultTexture. The texture is bound on every call, but the sampler uniform is sent
     * only when the unit changes: unit 2 twice sends glUniform1i once.
     */
    @Override
    void setRenderState(TypedDescriptor descriptor, int unit, ListenerSet texture)
    {
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
            return;
        if(texture == null)
            texture = context.defaultTexture;
        // Units below context.textureSlotCount go through the context's binding helpers. Higher
        // units are bound directly, which requires the texture to be a GlTexture2 so its target
        // and glId can be read.
        if(unit < context.textureSlotCount)
        {
            context.bindTextureUnit(unit);
            context.bindTextureRef(texture);
        } else
        {
            // Selects the active unit by offsetting the base texture-unit constant by unit.
            OpenGL.glActiveTexture(33984 + unit);
            OpenGL.glBindTexture(((GlTexture2)texture).target, ((GlTexture2)texture).glId);
        }
        {
            if(textureUnits.get(location) == null || ((Integer)textureUnits.get(location)).intValue() != unit)
            {
                textureUnits.put(location, unit);
                OpenGL.glUniform1i(location, unit);
                return;
            }
        }
    }

    /**
     * Plain vec4-array upload at a given location. There is no -1 check, so the caller must pass a
     * usable location and at least 4 × count floats.
     */
    @Override
    void writeFloats(int location, float xs[], int count)
    {
        OpenGL.glUniform4fv(location, count, xs, 0);
    }

    /**
     * Plain vec3 upload at a given location, with no cache, type check or location check.
     */
    @Override
    void translateBy(int location, float x, float y, float z)
    {
        OpenGL.glUniform3f(location, x, y, z);
    }

    /**
     * Same cached float path as setOpacity. A factor of 2 followed by 2 sends one glUniform1f; the
     * descriptor must be FLOAT or FLOAT_ALT on the upload path.
     */
    @Override
    void setScale(TypedDescriptor descriptor, float factor)
    {
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
            return;
        {
            if(firstFloats.get(location) == null || ((Float)firstFloats.get(location)).floatValue() != factor)
            {
                firstFloats.put(location, factor);
                if(descriptor.getType(389837251) != ObjectType2.FLOAT && descriptor.getType(-467723351) != ObjectType2.FLOAT_ALT)
                    throw new BindingArgumentException(descriptor, "");
                OpenGL.glUniform1f(location, factor);
                return;
            }
        }
    }

    /**
     * Binds value on a texture unit through the context and sets the sampler, without caching. The
     * first argument is used as the uniform location and the second as the texture unit.
     */
    @Override
    void setBlendState(int unit, int index, ListenerSet value)
    {
        context.bindTextureUnit(index);
        context.bindTextureRef(value);
        OpenGL.glUniform1i(unit, index);
    }

    /**
     * Plain vec3 upload. The index argument is used as the uniform location.
     */
    @Override
    void scaleBy(int index, float x, float y, float z)
    {
        OpenGL.glUniform3f(index, x, y, z);
    }

    /**
     * Releases the program and shaders through the context and zeroes the ids, so a second call
     * finds programId 0 and does nothing. Shader ids are released only while a program is held.
     */
    @Override
    public void stop()
    {
        if(programId != 0)
        {
            context.deleteProgram(programId);
            if(vertexShaderId != 0)
                context.deleteShader(vertexShaderId);
            if(fragmentShaderId != 0)
                context.deleteShader(fragmentShaderId);
            programId = 0;
            vertexShaderId = 0;
            fragmentShaderId = 0;
        }
    }

    /**
     * Plain vec4 upload at a given location, sending x, y, w, h in that order.
     */
    @Override
    void setRect(int location, float x, float y, float w, float h)
    {
        OpenGL.glUniform4f(location, x, y, w, h);
    }

    /**
     * Same uncached texture binding as setBlendState. index is the uniform location and unit is
     * the texture unit.
     */
    @Override
    void setLayer(int index, int unit, ListenerSet value)
    {
        context.bindTextureUnit(unit);
        context.bindTextureRef(value);
        OpenGL.glUniform1i(index, unit);
    }

    /**
     * Performs the same release sequence as stop().
     */
    @Override
    public void update()
    {
        if(programId != 0)
        {
            context.deleteProgram(programId);
            if(vertexShaderId != 0)
                context.deleteShader(vertexShaderId);
            if(fragmentShaderId != 0)
                context.deleteShader(fragmentShaderId);
            programId = 0;
            vertexShaderId = 0;
            fragmentShaderId = 0;
        }
    }

    /**
     * Runs the same compile, link and descriptor sequence as isEnabled. Unlike isEnabled, when
     * this program is not found in parameters it returns false without calling stop().
     */
    @Override
    public boolean isSelected()
    {
        if(linked)
            return true;
        context.activeProgram = null;
        vertexShaderId = compileShaderStage(35633, vertexSource, description);
        fragmentShaderId = compileShaderStage(35632, fragmentSource, tooltip);
        if(vertexShaderId == 0 || fragmentShaderId == 0)
        {
            if(vertexShaderId != 0)
                OpenGL.glDeleteShader(vertexShaderId);
            if(fragmentShaderId != 0)
                OpenGL.glDeleteShader(fragmentShaderId);
            return false;
        }
        programId = OpenGL.glCreateProgram();
        if(vertexShaderId != 0)
            OpenGL.glAttachShader(programId, vertexShaderId);
        if(fragmentShaderId != 0)
            OpenGL.glAttachShader(programId, fragmentShaderId);
        OpenGL.glLinkProgram(programId);
        OpenGL.glGetProgramiv(programId, 35714, statusBuffer, 0);
        if(statusBuffer[0] == 0)
        {
            if(vertexShaderId != 0)
            {
                OpenGL.glDetachShader(programId, vertexShaderId);
                OpenGL.glDeleteShader(vertexShaderId);
            }
            if(fragmentShaderId != 0)
            {
                OpenGL.glDetachShader(programId, fragmentShaderId);
                OpenGL.glDeleteShader(fragmentShaderId);
            }
            OpenGL.glDeleteProgram(programId);
            return false;
        }
        OpenGL.glUseProgram(programId);
        int index = -1;
        for(int i = 0; i < parameters.getProgramCount(1906242282); i++)
            if(parameters.getProgramAt(i, -1387997795) == this)
            {
                index = i;
                break;
            }

        if(index == -1)
            return false;
        for(int i = 0; i < parameters.getSlotCount((byte)9); i++)
        {
            TypedDescriptor descriptor = parameters.getSlotAt(i, (byte)-102);
            if(descriptor != null)
                descriptor.isVisible(index);
        }

        for(int i = 0; i < parameters.getEntryCount(899134805); i++)
        {
            TypedDescriptor descriptor = parameters.getEntryAt(i, -1837892806);
            if(descriptor != null)
                descriptor.isVisible(index);
        }

        vertexSource = null;
        fragmentSource = null;
        linked = true;
        return true;
    }

    /**
     * Performs the same release sequence as stop().
     */
    @Override
    public void render()
    {
        if(programId != 0)
        {
            context.deleteProgram(programId);
            if(vertexShaderId != 0)
                context.deleteShader(vertexShaderId);
            if(fragmentShaderId != 0)
                context.deleteShader(fragmentShaderId);
            programId = 0;
            vertexShaderId = 0;
            fragmentShaderId = 0;
        }
    }

    /**
     * vec4 setter with four-component change detection. A cached (0,0,0,1) and a call with
     * (0,0,0,1) sends nothing; any differing component resends all four. The descriptor must
     * report VEC4.
     */
    @Override
    void drawQuad(TypedDescriptor descriptor, float x, float y, float z, float w)
    {
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
            return;
        {
            if(firstFloats.get(location) == null || secondFloats.get(location) == null || thirdFloats.get(location) == null || fourthFloats.get(location) == null || ((Float)firstFloats.get(location)).floatValue() != x || ((Float)secondFloats.get(location)).floatValue() != y || ((Float)thirdFloats.get(location)).floatValue() != z || ((Float)fourthFloats.get(location)).floatValue() != w)
            {
                firstFloats.put(location, x);
                secondFloats.put(location, y);
                thirdFloats.put(location, z);
                fourthFloats.put(location, w);
                if(descriptor.getType(1761167844) != ObjectType2.VEC4)
                    throw new BindingArgumentException(descriptor, "");
                OpenGL.glUniform4f(location, x, y, z, w);
                return;
            }
        }
    }

    /**
     * Performs the same steps as compileShaderStage. It returns 0 for a null source or a failed
     * compile, and otherwise a compiled shader id that the caller must delete or attach.
     */
    int compileShaderPart(int type, String source, String name)
    {
        if(source == null)
            return 0;
        int id = OpenGL.glCreateShader(type);
        OpenGL.glShaderSource(id, source);
        OpenGL.glCompileShader(id);
        OpenGL.glGetShaderiv(id, 35713, statusBuffer, 0);
        if(statusBuffer[0] == 0)
        {
            OpenGL.glDeleteShader(id);
            id = 0;
        }
        return id;
    }

    /**
     * Runs the same link sequence as isSelected, including returning false without stop() when
     * this program is absent from parameters.
     */
    @Override
    public boolean isHovered()
    {
        if(linked)
            return true;
        context.activeProgram = null;
        vertexShaderId = compileShaderStage(35633, vertexSource, description);
        fragmentShaderId = compileShaderStage(35632, fragmentSource, tooltip);
        if(vertexShaderId == 0 || fragmentShaderId == 0)
        {
            if(vertexShaderId != 0)
                OpenGL.glDeleteShader(vertexShaderId);
            if(fragmentShaderId != 0)
                OpenGL.glDeleteShader(fragmentShaderId);
            return false;
        }
        programId = OpenGL.glCreateProgram();
        if(vertexShaderId != 0)
            OpenGL.glAttachShader(programId, vertexShaderId);
        if(fragmentShaderId != 0)
            OpenGL.glAttachShader(programId, fragmentShaderId);
        OpenGL.glLinkProgram(programId);
        OpenGL.glGetProgramiv(programId, 35714, statusBuffer, 0);
        if(statusBuffer[0] == 0)
        {
            if(vertexShaderId != 0)
            {
                OpenGL.glDetachShader(programId, vertexShaderId);
                OpenGL.glDeleteShader(vertexShaderId);
            }
            if(fragmentShaderId != 0)
            {
                OpenGL.glDetachShader(programId, fragmentShaderId);
                OpenGL.glDeleteShader(fragmentShaderId);
            }
            OpenGL.glDeleteProgram(programId);
            return false;
        }
        OpenGL.glUseProgram(programId);
        int index = -1;
        for(int i = 0; i < parameters.getProgramCount(1468023707); i++)
            if(parameters.getProgramAt(i, 69552529) == this)
            {
                index = i;
                break;
            }

        if(index == -1)
            return false;
        for(int i = 0; i < parameters.getSlotCount((byte)81); i++)
        {
            TypedDescriptor descriptor = parameters.getSlotAt(i, (byte)-50);
            if(descriptor != null)
                descriptor.isVisible(index);
        }

        for(int i = 0; i < parameters.getEntryCount(931064598); i++)
        {
            TypedDescriptor descriptor = parameters.getEntryAt(i, 1368483203);
            if(descriptor != null)
                descriptor.isVisible(index);
        }

        vertexSource = null;
        fragmentSource = null;
        linked = true;
        return true;
    }

    /**
     * Cached vec3 setter. The caches are shared with the other setters at the same location: a
     * vec4 write of (1,2,3,4) followed by this call with (1,2,3) skips the upload. The descriptor
     * must report VEC3.
     */
    @Override
    void setDiffuseColor(TypedDescriptor descriptor, float x, float y, float z)
    {
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
            return;
        {
            if(firstFloats.get(location) == null || secondFloats.get(location) == null || thirdFloats.get(location) == null || ((Float)firstFloats.get(location)).floatValue() != x || ((Float)secondFloats.get(location)).floatValue() != y || ((Float)thirdFloats.get(location)).floatValue() != z)
            {
                firstFloats.put(location, x);
                secondFloats.put(location, y);
                thirdFloats.put(location, z);
                if(descriptor.getType(1214873832) != ObjectType2.VEC3)
                    throw new BindingArgumentException(descriptor, "");
                OpenGL.glUniform3f(location, x, y, z);
                return;
            }
        }
    }

    /**
     * Plain vec3 upload at a given location, outside the caches.
     */
    @Override
    void setTranslation(int location, float x, float y, float z)
    {
        OpenGL.glUniform3f(location, x, y, z);
    }

    /**
     * Cached vec2 setter, identical in behaviour to drawOffset. The descriptor must report VEC2.
     */
    @Override
    void moveTo(TypedDescriptor descriptor, float x, float y)
    {
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
            return;
        {
            if(firstFloats.get(location) == null || secondFloats.get(location) == null || ((Float)firstFloats.get(location)).floatValue() != x || ((Float)secondFloats.get(location)).floatValue() != y)
            {
                firstFloats.put(location, x);
                secondFloats.put(location, y);
                if(descriptor.getType(1797262896) != ObjectType2.VEC2)
                    throw new BindingArgumentException(descriptor, "");
                OpenGL.glUniform2f(location, x, y);
                return;
            }
        }
    }

    /**
     * Cached vec2 setter that uploads only when x or y differs from the cached entries.
     */
    @Override
    void scaleXY(TypedDescriptor descriptor, float x, float y)
    {
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
            return;
        {
            if(firstFloats.get(location) == null || secondFloats.get(location) == null || ((Float)firstFloats.get(location)).floatValue() != x || ((Float)secondFloats.get(location)).floatValue() != y)
            {
                firstFloats.put(location, x);
                secondFloats.put(location, y);
                if(descriptor.getType(1729711098) != ObjectType2.VEC2)
                    throw new BindingArgumentException(descriptor, "");
                OpenGL.glUniform2f(location, x, y);
                return;
            }
        }
    }

    /**
     * Cached vec3 setter. Any of the three components differing, or a missing cache entry,
     * triggers glUniform3f.
     */
    @Override
    void drawPoint(TypedDescriptor descriptor, float x, float y, float z)
    {
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
            return;
        {
            if(firstFloats.get(location) == null || secondFloats.get(location) == null || thirdFloats.get(location) == null || ((Float)firstFloats.get(location)).floatValue() != x || ((Float)secondFloats.get(location)).floatValue() != y || ((Float)thirdFloats.get(location)).floatValue() != z)
            {
                firstFloats.put(location, x);
                secondFloats.put(location, y);
                thirdFloats.put(location, z);
                if(descriptor.getType(-649806061) != ObjectType2.VEC3)
                    throw new BindingArgumentException(descriptor, "");
                OpenGL.glUniform3f(location, x, y, z);
                return;
            }
        }
    }

    /**
     * Cached vec3 setter, requiring VEC3 on the upload path.
     */
    @Override
    void rotateBy(TypedDescriptor descriptor, float x, float y, float z)
    {
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
            return;
        {
            if(firstFloats.get(location) == null || secondFloats.get(location) == null || thirdFloats.get(location) == null || ((Float)firstFloats.get(location)).floatValue() != x || ((Float)secondFloats.get(location)).floatValue() != y || ((Float)thirdFloats.get(location)).floatValue() != z)
            {
                firstFloats.put(location, x);
                secondFloats.put(location, y);
                thirdFloats.put(location, z);
                if(descriptor.getType(-325380379) != ObjectType2.VEC3)
                    throw new BindingArgumentException(descriptor, "");
                OpenGL.glUniform3f(location, x, y, z);
                return;
            }
        }
    }

    /**
     * Cached vec3 setter with the same skip rule as setAmbientColor.
     */
    @Override
    void drawAt(TypedDescriptor descriptor, float x, float y, float z)
    {
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
            return;
        {
            if(firstFloats.get(location) == null || secondFloats.get(location) == null || thirdFloats.get(location) == null || ((Float)firstFloats.get(location)).floatValue() != x || ((Float)secondFloats.get(location)).floatValue() != y || ((Float)thirdFloats.get(location)).floatValue() != z)
            {
                firstFloats.put(location, x);
                secondFloats.put(location, y);
                thirdFloats.put(location, z);
                if(descriptor.getType(629929092) != ObjectType2.VEC3)
                    throw new BindingArgumentException(descriptor, "");
                OpenGL.glUniform3f(location, x, y, z);
                return;
            }
        }
    }

    /**
     * Sends 3 vec3s (9 floats) that projection writes into matrixBuffer, at an unchecked location.
     */
    @Override
    void unbindBuffer(int location, Vector2 projection)
    {
        OpenGL.glUniform3fv(location, 3, projection.toVec3Array(matrixBuffer), 0);
    }

    /**
     * Cached vec3 setter. The descriptor must report VEC3.
     */
    @Override
    void setSpecularColor(TypedDescriptor descriptor, float x, float y, float z)
    {
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
            return;
        {
            if(firstFloats.get(location) == null || secondFloats.get(location) == null || thirdFloats.get(location) == null || ((Float)firstFloats.get(location)).floatValue() != x || ((Float)secondFloats.get(location)).floatValue() != y || ((Float)thirdFloats.get(location)).floatValue() != z)
            {
                firstFloats.put(location, x);
                secondFloats.put(location, y);
                thirdFloats.put(location, z);
                if(descriptor.getType(-858984660) != ObjectType2.VEC3)
                    throw new BindingArgumentException(descriptor, "");
                OpenGL.glUniform3f(location, x, y, z);
                return;
            }
        }
    }

    /**
     * Cached vec4 setter with the same four-component skip rule as drawQuad.
     */
    @Override
    void setColorAlpha(TypedDescriptor descriptor, float x, float y, float z, float w)
    {
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
            return;
        {
            if(firstFloats.get(location) == null || secondFloats.get(location) == null || thirdFloats.get(location) == null || fourthFloats.get(location) == null || ((Float)firstFloats.get(location)).floatValue() != x || ((Float)secondFloats.get(location)).floatValue() != y || ((Float)thirdFloats.get(location)).floatValue() != z || ((Float)fourthFloats.get(location)).floatValue() != w)
            {
                firstFloats.put(location, x);
                secondFloats.put(location, y);
                thirdFloats.put(location, z);
                fourthFloats.put(location, w);
                if(descriptor.getType(39255317) != ObjectType2.VEC4)
                    throw new BindingArgumentException(descriptor, "");
                OpenGL.glUniform4f(location, x, y, z, w);
                return;
            }
        }
    }

    /**
     * Sends 4 vec2s from value. VEC2_ARRAY is only asserted.
     */
    @Override
    void bindMaterial(TypedDescriptor descriptor, Vector2 value)
    {
        assert descriptor.getType(1822553407) == ObjectType2.VEC2_ARRAY;
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
        {
            return;
        } else
        {
            OpenGL.glUniform2fv(location, 4, value.toVec2Array(matrixBuffer), 0);
            return;
        }
    }

    /**
     * Descriptor form of the plain vec4-array upload: a -1 location is skipped, with no type check
     * and no cache.
     */
    @Override
    void drawFloats(TypedDescriptor descriptor, float xs[], int count)
    {
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
        {
            return;
        } else
        {
            OpenGL.glUniform4fv(location, count, xs, 0);
            return;
        }
    }

    /**
     * Sends 4 vec2s from value. VEC2_ARRAY is only asserted.
     */
    @Override
    void enableMaterial(TypedDescriptor descriptor, Vector2 value)
    {
        assert descriptor.getType(1826480861) == ObjectType2.VEC2_ARRAY;
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
        {
            return;
        } else
        {
            OpenGL.glUniform2fv(location, 4, value.toVec2Array(matrixBuffer), 0);
            return;
        }
    }

    /**
     * Sends 4 vec4s (16 floats) from projection at an unchecked location.
     */
    @Override
    void detachBuffer(int location, Vector2 projection)
    {
        OpenGL.glUniform4fv(location, 4, projection.toVec4Array(matrixBuffer), 0);
    }

    /**
     * Sends 4 vec4s from value. MAT4 is only asserted.
     */
    @Override
    void applyFilter(TypedDescriptor descriptor, Vector2 value)
    {
        assert descriptor.getType(-784833555) == ObjectType2.MAT4;
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
        {
            return;
        } else
        {
            OpenGL.glUniform4fv(location, 4, value.toVec4Array(matrixBuffer), 0);
            return;
        }
    }

    /**
     * Sends 4 vec4s from value after the MAT4 assert, skipping a -1 location.
     */
    @Override
    void applyTransform(TypedDescriptor descriptor, Vector2 value)
    {
        assert descriptor.getType(-280725564) == ObjectType2.MAT4;
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
        {
            return;
        } else
        {
            OpenGL.glUniform4fv(location, 4, value.toVec4Array(matrixBuffer), 0);
            return;
        }
    }

    /**
     * Releases through stop().
     */
    void releaseResources()
    {
        stop();
    }

    /**
     * Full constructor. It delegates source building, then stores parameters and context, which
     * the link methods and texture setters dereference.
     */
    ShaderProgram2(RenderContext context, GlProgramCache parameters, Definition3 definition)
    {
        this(context, definition);
        this.parameters = parameters;
        this.context = context;
    }

    /**
     * Sends 4 vec4s from projection at an unchecked location.
     */
    @Override
    void bindTexture(int location, Vector2 projection)
    {
        OpenGL.glUniform4fv(location, 4, projection.toVec4Array(matrixBuffer), 0);
    }

    /**
     * Sends 3 vec3s (9 floats) from projection.
     */
    @Override
    void bindBuffer(int location, Vector2 projection)
    {
        OpenGL.glUniform3fv(location, 3, projection.toVec3Array(matrixBuffer), 0);
    }

    /**
     * Performs the same release sequence as stop(), not a setup step.
     */
    @Override
    public void start()
    {
        if(programId != 0)
        {
            context.deleteProgram(programId);
            if(vertexShaderId != 0)
                context.deleteShader(vertexShaderId);
            if(fragmentShaderId != 0)
                context.deleteShader(fragmentShaderId);
            programId = 0;
            vertexShaderId = 0;
            fragmentShaderId = 0;
        }
    }

    /**
     * Plain vec3 upload at a given location.
     */
    @Override
    void setVector(int location, float x, float y, float z)
    {
        OpenGL.glUniform3f(location, x, y, z);
    }

    /**
     * Sends 3 vec3s that value writes into matrixBuffer.
     */
    @Override
    void setCullMode(int location, Vector2 value)
    {
        OpenGL.glUniform3fv(location, 3, value.toVec3Array(matrixBuffer), 0);
    }

    /**
     * Sends 4 vec2s (8 floats) from projection.
     */
    @Override
    void enableTexture(int location, Vector2 projection)
    {
        OpenGL.glUniform2fv(location, 4, projection.toVec2Array(matrixBuffer), 0);
    }

    /**
     * Sends 4 vec4s (16 floats) from projection.
     */
    @Override
    void disableTexture(int location, Vector2 projection)
    {
        OpenGL.glUniform4fv(location, 4, projection.toVec4Array(matrixBuffer), 0);
    }

    /**
     * Releases through stop().
     */
    void releaseResources2()
    {
        stop();
    }

    /**
     * Sends 4 vec2s from value. VEC2_ARRAY is only asserted.
     */
    @Override
    void unbindMaterial(TypedDescriptor descriptor, Vector2 value)
    {
        assert descriptor.getType(1918369634) == ObjectType2.VEC2_ARRAY;
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
        {
            return;
        } else
        {
            OpenGL.glUniform2fv(location, 4, value.toVec2Array(matrixBuffer), 0);
            return;
        }
    }

    /**
     * Sends 4 vec2s from projection at an unchecked location.
     */
    @Override
    void setMaterial(int location, Vector2 projection)
    {
        OpenGL.glUniform2fv(location, 4, projection.toVec2Array(matrixBuffer), 0);
    }

    /**
     * Uncached texture binding: binds texture on unit through the context, then sets the sampler
     * at location to unit.
     */
    @Override
    void setDepthState(int location, int unit, ListenerSet texture)
    {
        context.bindTextureUnit(unit);
        context.bindTextureRef(texture);
        OpenGL.glUniform1i(location, unit);
    }

    /**
     * Sends 4 vec4s from value. MAT4 is only asserted.
     */
    @Override
    void disableMaterial(TypedDescriptor descriptor, Vector2 value)
    {
        assert descriptor.getType(-899602951) == ObjectType2.MAT4;
        int location = ((UniformLocationCache)descriptor).getFirstLocation();
        if(location == -1)
        {
            return;
        } else
        {
            OpenGL.glUniform4fv(location, 4, value.toVec4Array(matrixBuffer), 0);
            return;
        }
    }

    /**
     * Same logic as setRenderState: a null texture falls back to the default, units at or above
     * textureSlotCount use direct GL binding, and the sampler is re-sent only when the unit
     * changes.
     */
    @Override
    void setFogState(TypedDescriptor descriptor, int index, ListenerSet texture)
    {
        int i = ((UniformLocationCache)descriptor).getFirstLocation();
        if(i == -1)
            return;
        if(texture == null)
            texture = context.defaultTexture;
        if(index < context.textureSlotCount)
        {
            context.bindTextureUnit(index);
            context.bindTextureRef(texture);
        } else
        {
            OpenGL.glActiveTexture(33984 + index);
            OpenGL.glBindTexture(((GlTexture2)texture).target, ((GlTexture2)texture).glId);
        }
        {
            if(textureUnits.get(i) == null || ((Integer)textureUnits.get(i)).intValue() != index)
            {
                textureUnits.put(i, index);
                OpenGL.glUniform1i(i, index);
                return;
            }
        }
    }

    /**
     * Same texture binding and unit caching as setRenderState. Example: a call with unit 5
     * followed by unit 6 sends glUniform1i twice, and the textureUnits entry ends at 6.
     */
    @Override
    void setStencilState(TypedDescriptor descriptor, int index, ListenerSet texture)
    {
        int i = ((UniformLocationCache)descriptor).getFirstLocation();
        if(i == -1)
            return;
        if(texture == null)
            texture = context.defaultTexture;
        if(index < context.textureSlotCount)
        {
            context.bindTextureUnit(index);
            context.bindTextureRef(texture);
        } else
        {
            OpenGL.glActiveTexture(33984 + index);
            OpenGL.glBindTexture(((GlTexture2)texture).target, ((GlTexture2)texture).glId);
        }
        {
            if(textureUnits.get(i) == null || ((Integer)textureUnits.get(i)).intValue() != index)
            {
                textureUnits.put(i, index);
                OpenGL.glUniform1i(i, index);
                return;
            }
        }
    }

    /**
     * Plain vec4-array upload of count vec4s at a given location.
     */
    @Override
    void fillFloats(int location, float xs[], int count)
    {
        OpenGL.glUniform4fv(location, count, xs, 0);
    }

    /**
     * Plain vec4-array upload. It reads 4 × count floats from xs.
     */
    @Override
    void transformFloats(int location, float xs[], int count)
    {
        OpenGL.glUniform4fv(location, count, xs, 0);
    }

    /**
     * Plain vec4-array upload at a given location, with no caching.
     */
    @Override
    void loadMatrix(int location, float xs[], int count)
    {
        OpenGL.glUniform4fv(location, count, xs, 0);
    }

    /**
     * Plain vec4-array upload, identical to writeFloats.
     */
    @Override
    void readFloats(int location, float xs[], int count)
    {
        OpenGL.glUniform4fv(location, count, xs, 0);
    }

    /**
     * Performs the same steps as compileShaderStage. A null source gives 0 without any GL call,
     * and a failed compile deletes the shader and gives 0.
     */
    int compileShaderSource(int type, String source, String name)
    {
        if(source == null)
            return 0;
        int id = OpenGL.glCreateShader(type);
        OpenGL.glShaderSource(id, source);
        OpenGL.glCompileShader(id);
        OpenGL.glGetShaderiv(id, 35713, statusBuffer, 0);
        if(statusBuffer[0] == 0)
        {
            OpenGL.glDeleteShader(id);
            id = 0;
        }
        return id;
    }

    /**
     * Sends 3 vec3s (9 floats) from projection at an unchecked location.
     */
    @Override
    void setShader(int location, Vector2 projection)
    {
        OpenGL.glUniform3fv(location, 3, projection.toVec3Array(matrixBuffer), 0);
    }
}
