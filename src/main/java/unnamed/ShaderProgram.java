/*
 * Keeps a Direct3D vertex and pixel shader pair together with a CPU-side copy of each stage's
 * float4 constant registers. The typed setters look up a binding's vertex and pixel register,
 * check its declared type, write the values into the matching stage array and mark that stage
 * dirty. The packed-location setters take the stage and the register from a single int instead. A
 * flush copies each dirty array into the renderer's native constant buffer and uploads it to the
 * device. The first successful initialization call creates the native shaders, sizes each constant
 * array from the highest register any binding reaches, and several release paths later free the
 * shader handles.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public final class ShaderProgram extends AbstractRenderer2 {

    /**
     * Owner of the device, the native constant buffer and the shader registry. Only the
     * three-argument constructor sets it, and it does so after the delegated constructor has
     * finished.
     */
    GraphicsManager renderer;
    /**
     * Vertex shader bytecode; null when the program has no vertex stage.
     */
    byte[] vertexShaderCode;

    /**
     * Holds one float array per stage, indexed by VERTEX_STAGE and PIXEL_STAGE, with four floats
     * per register, so register r occupies floats 4r to 4r+3. Both entries stay null until
     * initialization allocates them, so any setter or flush that runs before then throws a
     * NullPointerException.
     */
    final float[][] constantData = new float[2][];

    /**
     * Pixel shader bytecode; null when the program has no pixel stage.
     */
    byte[] pixelShaderCode;

    /**
     * Becomes true once initialization has created at least one shader and sized both constant
     * arrays; after that, every initialization call returns true at once. Nothing in this class
     * resets it, including the release paths.
     */
    boolean initialized = false;

    /** Native vertex shader handle, 0 when not created. */
    long vertexShader;

    /** Native pixel shader handle, 0 when not created. */
    long pixelShader;

    /**
     * Per-stage flag that every write into constantData sets and a flush clears. Because of it,
     * only stages that changed since the last flush are uploaded again.
     */
    final boolean[] dirty = new boolean[2];

    /**
     * Index into constantData and dirty for the pixel stage.
     */
    final static int PIXEL_STAGE = 1;

    /**
     * Index into constantData and dirty for the vertex stage. The flush methods also pass it as
     * the first register of both uploads, so every upload starts at register 0.
     */
    static final int VERTEX_STAGE = 0;

    /**
     * Fetches the shader bytecode for each stage that the descriptor names and then registers the
     * new program with the renderer. A stage whose name in the descriptor is null keeps null
     * bytecode, and initialization later creates no native shader for it.
     */
    ShaderProgram(GraphicsManager renderer, Definition3 descriptor) {
        super();
        this.name = descriptor.name;
        if (descriptor.label != null) {
            this.description = descriptor.label;
            // The vertex bytecode comes from the descriptor's label and the pixel bytecode from
            // its description. Both names are also kept in the inherited description and tooltip
            // fields.
            this.vertexShaderCode = renderer.getShaderBytecode(this.description);
        }
        if (descriptor.description != null) {
            this.tooltip = descriptor.description;
            this.pixelShaderCode = renderer.getShaderBytecode(this.tooltip);
        }
        // Registration happens inside the constructor, so the renderer can see this object before
        // the three-argument constructor has set its renderer and programTable fields.
        renderer.registerShader(this);

    }

    // -------------------------------------------------------------------------
    // Constant writes
    // -------------------------------------------------------------------------

    final void writePixelConstants(int registerIndex, float[] data, int regCount) {
        // The destination offset is registerIndex*4 because each register holds four floats; for
        // example, register 3 starts at float 12 of the pixel array.
        ArrayUtil.copy(data, 0, this.constantData[PIXEL_STAGE], registerIndex * 4, regCount);
        this.dirty[PIXEL_STAGE] = true;
    }

    /**
     * Performs the same copy into the pixel array as writePixelConstants and also marks the pixel
     * stage dirty.
     */
    final void writePixelConstantsAt(int arg0, float[] arg1, int arg2) {
        ArrayUtil.copy(arg1, 0, this.constantData[PIXEL_STAGE], arg0 * 4, arg2);
        this.dirty[PIXEL_STAGE] = true;
    }

    /**
     * Performs the same pixel-array copy and marks the pixel stage dirty again.
     */
    final void writePixelConstantsBlock(int arg0, float[] arg1, int arg2) {
        ArrayUtil.copy(arg1, 0, this.constantData[PIXEL_STAGE], arg0 * 4, arg2);
        this.dirty[PIXEL_STAGE] = true;
    }

    /**
     * Vertex-stage counterpart of the pixel writers: register vi starts at float vi*4 of the
     * vertex array, and marking the vertex stage dirty makes the next flush upload it.
     */
    final void writeVertexConstants(int registerIndex, float[] data, int regCount) {
        ArrayUtil.copy(data, 0, this.constantData[VERTEX_STAGE], registerIndex * 4, regCount);
        this.dirty[VERTEX_STAGE] = true;
    }

    /**
     * Performs the same vertex-array copy as writeVertexConstants.
     */
    final void writeVertexConstantsAt(int arg0, float[] arg1, int arg2) {
        ArrayUtil.copy(arg1, 0, this.constantData[VERTEX_STAGE], arg0 * 4, arg2);
        this.dirty[VERTEX_STAGE] = true;
    }

    /**
     * Performs the same vertex-array copy as writeVertexConstants.
     */
    final void writeVertexConstantsAt2(int arg0, float[] arg1, int arg2) {
        ArrayUtil.copy(arg1, 0, this.constantData[VERTEX_STAGE], arg0 * 4, arg2);
        this.dirty[VERTEX_STAGE] = true;
    }

    // -------------------------------------------------------------------------
    // Typed setters (the descriptor must match the expected type)
    // -------------------------------------------------------------------------

    @Override
    void applyFilter(TypedDescriptor label, Vector2 lay) {
        // Every typed setter follows one pattern. The descriptor must be a DualLocationTable, and
        // any other class fails the cast. Its primary index is the vertex register and its
        // secondary index is the pixel register, and a negative index means the uniform is absent
        // from that stage. A type mismatch throws BindingArgumentException with an empty message
        // before anything is written. Here a MAT4 is filled into the shared scratch matrix and
        // then copied with a count of 16 into each stage that has the uniform.
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        if (label.getType(-795513302) == ObjectType2.MAT4) {
            if (vi >= 0) {
                // scratchMatrix is filled again for each stage, so the pixel copy does not depend
                // on whether the vertex branch ran.
                this.writeVertexConstants(vi, lay.fillMatrix(scratchMatrix), 16);
            }
            if (pi >= 0) {
                this.writePixelConstants(pi, lay.fillMatrix(scratchMatrix), 16);
            }
            return;
        }
        // Reached only when the declared type is not MAT4, in which case neither stage array nor
        // either dirty flag changes.
        throw new BindingArgumentException(label, "");
    }

    /**
     * Follows the same MAT4 path as applyFilter; the only difference is the argument passed to
     * getType.
     */
    @Override
    void applyTransform(TypedDescriptor label, Vector2 lay) {
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        if (label.getType(1504197862) == ObjectType2.MAT4) {
            if (vi >= 0) {
                this.writeVertexConstants(vi, lay.fillMatrix(scratchMatrix), 16);
            }
            if (pi >= 0) {
                this.writePixelConstants(pi, lay.fillMatrix(scratchMatrix), 16);
            }
            return;
        }
        throw new BindingArgumentException(label, "");
    }

    /**
     * FLOAT3 setter that writes x, y and z of the register and leaves the w slot as it was. For
     * example, with vi equal to 2, vertex floats 8, 9 and 10 are written and float 11 is
     * untouched.
     */
    @Override
    void rotateBy(TypedDescriptor label, float value, float acc, float oldValue) {
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        if (label.getType(-354100380) == ObjectType2.FLOAT3) {
            if (vi >= 0) {
                this.constantData[VERTEX_STAGE][vi * 4 + 0] = value;
                this.constantData[VERTEX_STAGE][vi * 4 + 1] = acc;
                this.constantData[VERTEX_STAGE][vi * 4 + 2] = oldValue;
                this.dirty[VERTEX_STAGE] = true;
            }
            if (pi >= 0) {
                this.constantData[PIXEL_STAGE][pi * 4 + 0] = value;
                this.constantData[PIXEL_STAGE][pi * 4 + 1] = acc;
                this.constantData[PIXEL_STAGE][pi * 4 + 2] = oldValue;
                this.dirty[PIXEL_STAGE] = true;
            }
            return;
        }
        throw new BindingArgumentException(label, "");
    }

    /**
     * Scalar setter that accepts either FLOAT1 or FLOAT1_ALT and writes only the x slot of the
     * register, which is float vi*4 or pi*4.
     */
    @Override
    void setOpacity(TypedDescriptor label, float value) {
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        // The type check runs before any write, so a mismatch leaves both arrays and both dirty
        // flags unchanged.
        if (label.getType(-197008748) != ObjectType2.FLOAT1 && label.getType(1793748249) != ObjectType2.FLOAT1_ALT) {
            throw new BindingArgumentException(label, "");
        }
        if (vi >= 0) {
            this.constantData[VERTEX_STAGE][vi * 4] = value;
            this.dirty[VERTEX_STAGE] = true;
        }
        if (pi >= 0) {
            this.constantData[PIXEL_STAGE][pi * 4] = value;
            this.dirty[PIXEL_STAGE] = true;
        }
    }

    /**
     * Performs the same scalar write as setOpacity, with the type test written as an accepting
     * condition rather than a rejecting one.
     */
    @Override
    void setScale(TypedDescriptor label, float value) {
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        if (label.getType(1628437348) == ObjectType2.FLOAT1
                || label.getType(1166993062) == ObjectType2.FLOAT1_ALT) {
            if (vi >= 0) {
                this.constantData[VERTEX_STAGE][vi * 4] = value;
                this.dirty[VERTEX_STAGE] = true;
            }
            if (pi >= 0) {
                this.constantData[PIXEL_STAGE][pi * 4] = value;
                this.dirty[PIXEL_STAGE] = true;
            }
            return;
        }
        throw new BindingArgumentException(label, "");
    }

    /**
     * FLOAT2 setter in which value and acc go to the x and y slots, while z and w of the register
     * keep their previous contents.
     */
    @Override
    void moveTo(TypedDescriptor label, float value, float acc) {
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        if (label.getType(1631344356) == ObjectType2.FLOAT2) {
            if (vi >= 0) {
                this.constantData[VERTEX_STAGE][vi * 4 + 0] = value;
                this.constantData[VERTEX_STAGE][vi * 4 + 1] = acc;
                this.dirty[VERTEX_STAGE] = true;
            }
            if (pi >= 0) {
                this.constantData[PIXEL_STAGE][pi * 4 + 0] = value;
                this.constantData[PIXEL_STAGE][pi * 4 + 1] = acc;
                this.dirty[PIXEL_STAGE] = true;
            }
            return;
        }
        throw new BindingArgumentException(label, "");
    }

    /**
     * Performs the same FLOAT2 write as moveTo.
     */
    @Override
    void scaleXY(TypedDescriptor label, float value, float acc) {
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        if (label.getType(2019212878) == ObjectType2.FLOAT2) {
            if (vi >= 0) {
                this.constantData[VERTEX_STAGE][vi * 4 + 0] = value;
                this.constantData[VERTEX_STAGE][vi * 4 + 1] = acc;
                this.dirty[VERTEX_STAGE] = true;
            }
            if (pi >= 0) {
                this.constantData[PIXEL_STAGE][pi * 4 + 0] = value;
                this.constantData[PIXEL_STAGE][pi * 4 + 1] = acc;
                this.dirty[PIXEL_STAGE] = true;
            }
            return;
        }
        throw new BindingArgumentException(label, "");
    }

    /**
     * Performs the same FLOAT3 write as rotateBy: three slots are set and w is left alone.
     */
    @Override
    void setAmbientColor(TypedDescriptor label, float value, float acc, float oldValue) {
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        if (label.getType(126555440) == ObjectType2.FLOAT3) {
            if (vi >= 0) {
                this.constantData[VERTEX_STAGE][vi * 4 + 0] = value;
                this.constantData[VERTEX_STAGE][vi * 4 + 1] = acc;
                this.constantData[VERTEX_STAGE][vi * 4 + 2] = oldValue;
                this.dirty[VERTEX_STAGE] = true;
            }
            if (pi >= 0) {
                this.constantData[PIXEL_STAGE][pi * 4 + 0] = value;
                this.constantData[PIXEL_STAGE][pi * 4 + 1] = acc;
                this.constantData[PIXEL_STAGE][pi * 4 + 2] = oldValue;
                this.dirty[PIXEL_STAGE] = true;
            }
            return;
        }
        throw new BindingArgumentException(label, "");
    }

    /**
     * Performs the same FLOAT3 write as rotateBy; for example, with pi equal to 1, pixel floats 4
     * to 6 change.
     */
    @Override
    void setSpecularColor(TypedDescriptor label, float value, float acc, float oldValue) {
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        if (label.getType(335626724) == ObjectType2.FLOAT3) {
            if (vi >= 0) {
                this.constantData[VERTEX_STAGE][vi * 4 + 0] = value;
                this.constantData[VERTEX_STAGE][vi * 4 + 1] = acc;
                this.constantData[VERTEX_STAGE][vi * 4 + 2] = oldValue;
                this.dirty[VERTEX_STAGE] = true;
            }
            if (pi >= 0) {
                this.constantData[PIXEL_STAGE][pi * 4 + 0] = value;
                this.constantData[PIXEL_STAGE][pi * 4 + 1] = acc;
                this.constantData[PIXEL_STAGE][pi * 4 + 2] = oldValue;
                this.dirty[PIXEL_STAGE] = true;
            }
            return;
        }
        throw new BindingArgumentException(label, "");
    }

    /**
     * Performs the same FLOAT3 write as rotateBy.
     */
    @Override
    void setDiffuseColor(TypedDescriptor label, float value, float acc, float oldValue) {
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        if (label.getType(1182545553) == ObjectType2.FLOAT3) {
            if (vi >= 0) {
                this.constantData[VERTEX_STAGE][vi * 4 + 0] = value;
                this.constantData[VERTEX_STAGE][vi * 4 + 1] = acc;
                this.constantData[VERTEX_STAGE][vi * 4 + 2] = oldValue;
                this.dirty[VERTEX_STAGE] = true;
            }
            if (pi >= 0) {
                this.constantData[PIXEL_STAGE][pi * 4 + 0] = value;
                this.constantData[PIXEL_STAGE][pi * 4 + 1] = acc;
                this.constantData[PIXEL_STAGE][pi * 4 + 2] = oldValue;
                this.dirty[PIXEL_STAGE] = true;
            }
            return;
        }
        throw new BindingArgumentException(label, "");
    }

    /**
     * FLOAT4 setter that fills all four slots, so the whole register is replaced; for example,
     * with pi equal to 1, pixel floats 4 to 7 are written.
     */
    @Override
    void setColorAlpha(TypedDescriptor label, float value, float acc, float oldValue, float hoverTimer) {
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        if (label.getType(719427814) == ObjectType2.FLOAT4) {
            if (vi >= 0) {
                this.constantData[VERTEX_STAGE][vi * 4 + 0] = value;
                this.constantData[VERTEX_STAGE][vi * 4 + 1] = acc;
                this.constantData[VERTEX_STAGE][vi * 4 + 2] = oldValue;
                this.constantData[VERTEX_STAGE][vi * 4 + 3] = hoverTimer;
                this.dirty[VERTEX_STAGE] = true;
            }
            if (pi >= 0) {
                this.constantData[PIXEL_STAGE][pi * 4 + 0] = value;
                this.constantData[PIXEL_STAGE][pi * 4 + 1] = acc;
                this.constantData[PIXEL_STAGE][pi * 4 + 2] = oldValue;
                this.constantData[PIXEL_STAGE][pi * 4 + 3] = hoverTimer;
                this.dirty[PIXEL_STAGE] = true;
            }
            return;
        }
        throw new BindingArgumentException(label, "");
    }

    /**
     * Performs the same FLOAT2 write as moveTo, setting x and y only.
     */
    @Override
    void drawOffset(TypedDescriptor label, float value, float acc) {
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        if (label.getType(1679913965) == ObjectType2.FLOAT2) {
            if (vi >= 0) {
                this.constantData[VERTEX_STAGE][vi * 4 + 0] = value;
                this.constantData[VERTEX_STAGE][vi * 4 + 1] = acc;
                this.dirty[VERTEX_STAGE] = true;
            }
            if (pi >= 0) {
                this.constantData[PIXEL_STAGE][pi * 4 + 0] = value;
                this.constantData[PIXEL_STAGE][pi * 4 + 1] = acc;
                this.dirty[PIXEL_STAGE] = true;
            }
            return;
        }
        throw new BindingArgumentException(label, "");
    }

    /**
     * Performs the same FLOAT4 write as setColorAlpha, replacing the entire register.
     */
    @Override
    void drawQuad(TypedDescriptor label, float value, float acc, float oldValue, float hoverTimer) {
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        if (label.getType(1282115194) == ObjectType2.FLOAT4) {
            if (vi >= 0) {
                this.constantData[VERTEX_STAGE][vi * 4 + 0] = value;
                this.constantData[VERTEX_STAGE][vi * 4 + 1] = acc;
                this.constantData[VERTEX_STAGE][vi * 4 + 2] = oldValue;
                this.constantData[VERTEX_STAGE][vi * 4 + 3] = hoverTimer;
                this.dirty[VERTEX_STAGE] = true;
            }
            if (pi >= 0) {
                this.constantData[PIXEL_STAGE][pi * 4 + 0] = value;
                this.constantData[PIXEL_STAGE][pi * 4 + 1] = acc;
                this.constantData[PIXEL_STAGE][pi * 4 + 2] = oldValue;
                this.constantData[PIXEL_STAGE][pi * 4 + 3] = hoverTimer;
                this.dirty[PIXEL_STAGE] = true;
            }
            return;
        }
        throw new BindingArgumentException(label, "");
    }

    /**
     * MAT2 setter that copies the output of fillHalfMatrix with a count of 8, compared with 16 for
     * the full-matrix setters.
     */
    @Override
    void drawModel(TypedDescriptor label, Vector2 lay) {
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        if (label.getType(-233443642) == ObjectType2.MAT2) {
            if (vi >= 0) {
                this.writeVertexConstants(vi, lay.fillHalfMatrix(scratchMatrix), 8);
            }
            if (pi >= 0) {
                this.writePixelConstants(pi, lay.fillHalfMatrix(scratchMatrix), 8);
            }
            return;
        }
        throw new BindingArgumentException(label, "");
    }

    /**
     * Performs the same MAT4 path as applyFilter.
     */
    @Override
    void drawOutline(TypedDescriptor label, Vector2 lay) {
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        if (label.getType(-863961764) == ObjectType2.MAT4) {
            if (vi >= 0) {
                this.writeVertexConstants(vi, lay.fillMatrix(scratchMatrix), 16);
            }
            if (pi >= 0) {
                this.writePixelConstants(pi, lay.fillMatrix(scratchMatrix), 16);
            }
            return;
        }
        throw new BindingArgumentException(label, "");
    }

    /**
     * Performs the same FLOAT3 write as rotateBy.
     */
    @Override
    void drawPoint(TypedDescriptor label, float value, float acc, float oldValue) {
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        if (label.getType(1270498419) == ObjectType2.FLOAT3) {
            if (vi >= 0) {
                this.constantData[VERTEX_STAGE][vi * 4 + 0] = value;
                this.constantData[VERTEX_STAGE][vi * 4 + 1] = acc;
                this.constantData[VERTEX_STAGE][vi * 4 + 2] = oldValue;
                this.dirty[VERTEX_STAGE] = true;
            }
            if (pi >= 0) {
                this.constantData[PIXEL_STAGE][pi * 4 + 0] = value;
                this.constantData[PIXEL_STAGE][pi * 4 + 1] = acc;
                this.constantData[PIXEL_STAGE][pi * 4 + 2] = oldValue;
                this.dirty[PIXEL_STAGE] = true;
            }
            return;
        }
        throw new BindingArgumentException(label, "");
    }

    /**
     * Performs the same FLOAT3 write as rotateBy.
     */
    @Override
    void drawAt(TypedDescriptor label, float value, float acc, float oldValue) {
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        if (label.getType(1959475011) == ObjectType2.FLOAT3) {
            if (vi >= 0) {
                this.constantData[VERTEX_STAGE][vi * 4 + 0] = value;
                this.constantData[VERTEX_STAGE][vi * 4 + 1] = acc;
                this.constantData[VERTEX_STAGE][vi * 4 + 2] = oldValue;
                this.dirty[VERTEX_STAGE] = true;
            }
            if (pi >= 0) {
                this.constantData[PIXEL_STAGE][pi * 4 + 0] = value;
                this.constantData[PIXEL_STAGE][pi * 4 + 1] = acc;
                this.constantData[PIXEL_STAGE][pi * 4 + 2] = oldValue;
                this.dirty[PIXEL_STAGE] = true;
            }
            return;
        }
        throw new BindingArgumentException(label, "");
    }

    /**
     * Performs the same MAT2 path as drawModel, using fillHalfMatrix and a count of 8.
     */
    @Override
    void unbindMaterial(TypedDescriptor label, Vector2 lay) {
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        if (label.getType(935974285) == ObjectType2.MAT2) {
            if (vi >= 0) {
                this.writeVertexConstants(vi, lay.fillHalfMatrix(scratchMatrix), 8);
            }
            if (pi >= 0) {
                this.writePixelConstants(pi, lay.fillHalfMatrix(scratchMatrix), 8);
            }
            return;
        }
        throw new BindingArgumentException(label, "");
    }

    /**
     * Performs the same MAT2 path as drawModel.
     */
    @Override
    void bindMaterial(TypedDescriptor label, Vector2 lay) {
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        if (label.getType(718364990) == ObjectType2.MAT2) {
            if (vi >= 0) {
                this.writeVertexConstants(vi, lay.fillHalfMatrix(scratchMatrix), 8);
            }
            if (pi >= 0) {
                this.writePixelConstants(pi, lay.fillHalfMatrix(scratchMatrix), 8);
            }
            return;
        }
        throw new BindingArgumentException(label, "");
    }

    /**
     * Performs the same MAT4 path as applyFilter, using fillMatrix and a count of 16.
     */
    @Override
    void disableMaterial(TypedDescriptor label, Vector2 lay) {
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        if (label.getType(1274942126) == ObjectType2.MAT4) {
            if (vi >= 0) {
                this.writeVertexConstants(vi, lay.fillMatrix(scratchMatrix), 16);
            }
            if (pi >= 0) {
                this.writePixelConstants(pi, lay.fillMatrix(scratchMatrix), 16);
            }
            return;
        }
        throw new BindingArgumentException(label, "");
    }

    /**
     * Performs the same MAT2 path as drawModel.
     */
    @Override
    void enableMaterial(TypedDescriptor label, Vector2 lay) {
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        if (label.getType(1183240049) == ObjectType2.MAT2) {
            if (vi >= 0) {
                this.writeVertexConstants(vi, lay.fillHalfMatrix(scratchMatrix), 8);
            }
            if (pi >= 0) {
                this.writePixelConstants(pi, lay.fillHalfMatrix(scratchMatrix), 8);
            }
            return;
        }
        throw new BindingArgumentException(label, "");
    }

    /**
     * FLOAT_ARRAY setter that passes the caller's array and count straight to the stage writers,
     * so the caller chooses how many values are copied from data.
     */
    @Override
    void applyMatrix(TypedDescriptor label, float[] data, int regCount) {
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        if (label.getType(-245031425) == ObjectType2.FLOAT_ARRAY) {
            if (vi >= 0) {
                this.writeVertexConstants(vi, data, regCount);
            }
            if (pi >= 0) {
                this.writePixelConstants(pi, data, regCount);
            }
            return;
        }
        throw new BindingArgumentException(label, "");
    }

    /**
     * Performs the same FLOAT_ARRAY path as applyMatrix.
     */
    @Override
    void drawFloats(TypedDescriptor label, float[] data, int regCount) {
        int vi = ((DualLocationTable) label).getPrimaryIndex();
        int pi = ((DualLocationTable) label).getSecondaryIndex();
        if (label.getType(1840687947) == ObjectType2.FLOAT_ARRAY) {
            if (vi >= 0) {
                this.writeVertexConstants(vi, data, regCount);
            }
            if (pi >= 0) {
                this.writePixelConstants(pi, data, regCount);
            }
            return;
        }
        throw new BindingArgumentException(label, "");
    }

    /**
     * Passes the second int to setActiveUnit and ignores the first; it then passes the ListenerSet
     * to applyToActiveUnit, so these two renderer calls always run in this order. This class does
     * not touch the constant arrays here.
     */
    @Override
    void setBlendState(int value, int acc, ListenerSet oldValue) {
        this.renderer.setActiveUnit(acc);
        this.renderer.applyToActiveUnit(oldValue);
    }

    /**
     * Behaves like setBlendState: the second int goes to setActiveUnit and the first is unused.
     */
    @Override
    void setLayer(int value, int acc, ListenerSet oldValue) {
        this.renderer.setActiveUnit(acc);
        this.renderer.applyToActiveUnit(oldValue);
    }

    /**
     * The int that follows the descriptor goes to setActiveUnit, and the descriptor itself is
     * unused.
     */
    @Override
    void setRenderState(TypedDescriptor label, int value, ListenerSet acc) {
        this.renderer.setActiveUnit(value);
        this.renderer.applyToActiveUnit(acc);
    }

    /**
     * Behaves like setBlendState: the second int goes to setActiveUnit.
     */
    @Override
    void setDepthState(int value, int acc, ListenerSet oldValue) {
        this.renderer.setActiveUnit(acc);
        this.renderer.applyToActiveUnit(oldValue);
    }

    /**
     * Behaves like setRenderState: the int argument goes to setActiveUnit and the descriptor is
     * ignored.
     */
    @Override
    void setStencilState(TypedDescriptor label, int value, ListenerSet acc) {
        this.renderer.setActiveUnit(value);
        this.renderer.applyToActiveUnit(acc);
    }

    /**
     * Behaves like setRenderState.
     */
    @Override
    void setFogState(TypedDescriptor label, int value, ListenerSet acc) {
        this.renderer.setActiveUnit(value);
        this.renderer.applyToActiveUnit(acc);
    }

    // The int location packs the stage in the high 16 bits and the register in the low 16 bits.
    @Override
    void setVector4(int value, float acc, float oldValue, float hoverTimer, float destTimer) {
        // For a packed value of 0x10005, the stage is 1, the pixel array, and regIndex is 20, so
        // floats 20 to 23 receive the four values. The shift is arithmetic, so a packed value with
        // the top bit set produces a negative stage and an index exception. Only stages 0 and 1
        // exist.
        int i = value >> 16;
        int regIndex = (value & 0xFFFF) * 4;
        this.constantData[i][regIndex] = acc;
        this.constantData[i][regIndex + 1] = oldValue;
        this.constantData[i][regIndex + 2] = hoverTimer;
        this.constantData[i][regIndex + 3] = destTimer;
        this.dirty[i] = true;
    }

    @Override
    void setVector(int value, float acc, float oldValue, float hoverTimer) {
        // Writes three floats at the packed location and leaves the register's w slot untouched.
        int i = value >> 16;
        int regIndex = (value & 0xFFFF) * 4;
        this.constantData[i][regIndex] = acc;
        this.constantData[i][regIndex + 1] = oldValue;
        this.constantData[i][regIndex + 2] = hoverTimer;
        this.dirty[i] = true;
    }

    @Override
    void writeFloats(int value, float[] acc, int oldValue) {
        // Uses System.arraycopy to copy the first oldValue floats of acc into the stage array at
        // the packed register, and System.arraycopy throws if either range runs past the end of
        // its array. For example, a value of 2 with oldValue 8 writes vertex floats 8 to 15, which
        // are registers 2 and 3.
        int i = value >> 16;
        int regIndex = (value & 0xFFFF) * 4;
        System.arraycopy(acc, 0, this.constantData[i], regIndex, oldValue);
        this.dirty[i] = true;
    }

    @Override
    void readFloats(int value, float[] acc, int oldValue) {
        int i = value >> 16;
        int regIndex = (value & 0xFFFF) * 4;
        System.arraycopy(acc, 0, this.constantData[i], regIndex, oldValue);
        this.dirty[i] = true;
    }

    @Override
    void fillFloats(int value, float[] acc, int oldValue) {
        // Performs the same packed copy as writeFloats.
        int i = value >> 16;
        int regIndex = (value & 0xFFFF) * 4;
        System.arraycopy(acc, 0, this.constantData[i], regIndex, oldValue);
        this.dirty[i] = true;
    }

    @Override
    void transformFloats(int value, float[] acc, int oldValue) {
        // Performs the same packed copy as writeFloats.
        int i = value >> 16;
        int regIndex = (value & 0xFFFF) * 4;
        System.arraycopy(acc, 0, this.constantData[i], regIndex, oldValue);
        this.dirty[i] = true;
    }

    @Override
    void loadMatrix(int value, float[] acc, int oldValue) {
        // Performs the same packed copy as writeFloats.
        int i = value >> 16;
        int regIndex = (value & 0xFFFF) * 4;
        System.arraycopy(acc, 0, this.constantData[i], regIndex, oldValue);
        this.dirty[i] = true;
    }

    @Override
    void setMaterial(int value, Vector2 lay) {
        // Fills the shared scratch matrix through fillHalfMatrix and copies 8 floats, two
        // registers, to the packed location.
        int i = value >> 16;
        int regIndex = (value & 0xFFFF) * 4;
        System.arraycopy(lay.fillHalfMatrix(scratchMatrix), 0, this.constantData[i], regIndex, 8);
        this.dirty[i] = true;
    }

    @Override
    void setTextureUnit(int value, Vector2 lay) {
        // Copies 16 floats from the full fill, four registers, to the packed location.
        int i = value >> 16;
        int regIndex = (value & 0xFFFF) * 4;
        System.arraycopy(lay.fillMatrix(scratchMatrix), 0, this.constantData[i], regIndex, 16);
        this.dirty[i] = true;
    }

    @Override
    void attachBuffer(int value, Vector2 lay) {
        // Copies 8 floats from the half fill, like setMaterial.
        int i = value >> 16;
        int regIndex = (value & 0xFFFF) * 4;
        System.arraycopy(lay.fillHalfMatrix(scratchMatrix), 0, this.constantData[i], regIndex, 8);
        this.dirty[i] = true;
    }

    @Override
    void setCullMode(int value, Vector2 lay) {
        // Copies only the first 12 floats of the full fill, three registers, so the fourth
        // register after the packed one is not touched. For example, register 5 on stage 0 covers
        // floats 20 to 31.
        int i = value >> 16;
        int regIndex = (value & 0xFFFF) * 4;
        System.arraycopy(lay.fillMatrix(scratchMatrix), 0, this.constantData[i], regIndex, 12);
        this.dirty[i] = true;
    }

    @Override
    void detachBuffer(int value, Vector2 lay) {
        // Copies 16 floats from the full fill, like setTextureUnit.
        int i = value >> 16;
        int regIndex = (value & 0xFFFF) * 4;
        System.arraycopy(lay.fillMatrix(scratchMatrix), 0, this.constantData[i], regIndex, 16);
        this.dirty[i] = true;
    }

    @Override
    void bindBuffer(int value, Vector2 lay) {
        // Copies the first 12 floats of the full fill, like setCullMode.
        int i = value >> 16;
        int regIndex = (value & 0xFFFF) * 4;
        System.arraycopy(lay.fillMatrix(scratchMatrix), 0, this.constantData[i], regIndex, 12);
        this.dirty[i] = true;
    }

    @Override
    void unbindBuffer(int value, Vector2 lay) {
        // Copies the first 12 floats of the full fill, like setCullMode.
        int i = value >> 16;
        int regIndex = (value & 0xFFFF) * 4;
        System.arraycopy(lay.fillMatrix(scratchMatrix), 0, this.constantData[i], regIndex, 12);
        this.dirty[i] = true;
    }

    @Override
    void enableTexture(int value, Vector2 lay) {
        // Copies 8 floats from the half fill, like setMaterial.
        int i = value >> 16;
        int regIndex = (value & 0xFFFF) * 4;
        System.arraycopy(lay.fillHalfMatrix(scratchMatrix), 0, this.constantData[i], regIndex, 8);
        this.dirty[i] = true;
    }

    @Override
    void disableTexture(int value, Vector2 lay) {
        // Copies 16 floats from the full fill.
        int i = value >> 16;
        int regIndex = (value & 0xFFFF) * 4;
        System.arraycopy(lay.fillMatrix(scratchMatrix), 0, this.constantData[i], regIndex, 16);
        this.dirty[i] = true;
    }

    @Override
    void setShader(int value, Vector2 lay) {
        // Copies the first 12 floats of the full fill.
        int i = value >> 16;
        int regIndex = (value & 0xFFFF) * 4;
        System.arraycopy(lay.fillMatrix(scratchMatrix), 0, this.constantData[i], regIndex, 12);
        this.dirty[i] = true;
    }

    @Override
    void bindTexture(int value, Vector2 lay) {
        // Copies 16 floats from the full fill.
        int i = value >> 16;
        int regIndex = (value & 0xFFFF) * 4;
        System.arraycopy(lay.fillMatrix(scratchMatrix), 0, this.constantData[i], regIndex, 16);
        this.dirty[i] = true;
    }

    @Override
    void setRect(int value, float acc, float oldValue, float hoverTimer, float destTimer) {
        // Writes all four floats at the packed location, like setVector4.
        int i = value >> 16;
        int regIndex = (value & 0xFFFF) * 4;
        this.constantData[i][regIndex] = acc;
        this.constantData[i][regIndex + 1] = oldValue;
        this.constantData[i][regIndex + 2] = hoverTimer;
        this.constantData[i][regIndex + 3] = destTimer;
        this.dirty[i] = true;
    }

    @Override
    void setTranslation(int value, float acc, float oldValue, float hoverTimer) {
        // Writes three floats at the packed location, like setVector, and leaves w as it was.
        int i = value >> 16;
        int regIndex = (value & 0xFFFF) * 4;
        this.constantData[i][regIndex] = acc;
        this.constantData[i][regIndex + 1] = oldValue;
        this.constantData[i][regIndex + 2] = hoverTimer;
        this.dirty[i] = true;
    }

    @Override
    void scaleBy(int value, float acc, float oldValue, float hoverTimer) {
        // Writes three floats at the packed location, like setVector.
        int i = value >> 16;
        int regIndex = (value & 0xFFFF) * 4;
        this.constantData[i][regIndex] = acc;
        this.constantData[i][regIndex + 1] = oldValue;
        this.constantData[i][regIndex + 2] = hoverTimer;
        this.dirty[i] = true;
    }

    @Override
    void translateBy(int value, float acc, float oldValue, float hoverTimer) {
        // Writes three floats at the packed location, like setVector.
        int i = value >> 16;
        int regIndex = (value & 0xFFFF) * 4;
        this.constantData[i][regIndex] = acc;
        this.constantData[i][regIndex + 1] = oldValue;
        this.constantData[i][regIndex + 2] = hoverTimer;
        this.dirty[i] = true;
    }

    /**
     * Uploads each dirty stage in two steps. First, every float of the stage array is written into
     * the renderer's native constant buffer at four bytes per float. Then the device loads
     * length/4 float4 registers from that address, starting at register 0. For example, a 48-float
     * vertex array fills bytes 0 to 191 and uploads 12 registers. The whole array is always sent,
     * not only the registers that changed.
     */
    void flushConstants() {
        if (this.dirty[VERTEX_STAGE]) {
            for (int i = 0; i < this.constantData[VERTEX_STAGE].length; i++) {
                // Byte offset i*4 matches the four-byte size of a float, so float i lands at
                // constantBufferAddress plus 4i.
                this.renderer.constantBuffer.putFloat(this.renderer.constantBufferAddress + i * 4, this.constantData[VERTEX_STAGE][i]);
            }
            IDirect3DDevice.SetVertexShaderConstantF(this.renderer.device, VERTEX_STAGE, this.renderer.constantBufferAddress,
                    this.constantData[VERTEX_STAGE].length / 4);
            // Clearing the flag after the upload means an unchanged stage costs nothing on the
            // next flush.
            this.dirty[VERTEX_STAGE] = false;
        }
        // The vertex and pixel data share one native buffer, and this loop overwrites it. The
        // vertex upload call therefore has to return before the pixel floats are written.
        if (this.dirty[PIXEL_STAGE]) {
            for (int i = 0; i < this.constantData[PIXEL_STAGE].length; i++) {
                this.renderer.constantBuffer.putFloat(this.renderer.constantBufferAddress + i * 4, this.constantData[PIXEL_STAGE][i]);
            }
            // The pixel register count is likewise the pixel array's length divided by four.
            IDirect3DDevice.SetPixelShaderConstantF(this.renderer.device, VERTEX_STAGE, this.renderer.constantBufferAddress,
                    this.constantData[PIXEL_STAGE].length / 4);
            this.dirty[PIXEL_STAGE] = false;
        }
    }

    /**
     * Performs the same upload as flushConstants. The stage constants are static, so reading them
     * through this gives the same values.
     */
    void flushConstants2() {
        if (this.dirty[this.VERTEX_STAGE]) {
            for (int i = 0; i < this.constantData[this.VERTEX_STAGE].length; i++) {
                this.renderer.constantBuffer.putFloat(this.renderer.constantBufferAddress + i * 4, this.constantData[this.VERTEX_STAGE][i]);
            }
            IDirect3DDevice.SetVertexShaderConstantF(this.renderer.device, this.VERTEX_STAGE, this.renderer.constantBufferAddress,
                    this.constantData[this.VERTEX_STAGE].length / 4);
            this.dirty[this.VERTEX_STAGE] = false;
        }
        if (this.dirty[this.PIXEL_STAGE]) {
            for (int i = 0; i < this.constantData[this.PIXEL_STAGE].length; i++) {
                this.renderer.constantBuffer.putFloat(this.renderer.constantBufferAddress + i * 4, this.constantData[this.PIXEL_STAGE][i]);
            }
            IDirect3DDevice.SetPixelShaderConstantF(this.renderer.device, this.VERTEX_STAGE, this.renderer.constantBufferAddress,
                    this.constantData[this.PIXEL_STAGE].length / 4);
            this.dirty[this.PIXEL_STAGE] = false;
        }
    }

    /**
     * Performs the same upload as flushConstants.
     */
    void flushConstants3() {
        if (this.dirty[VERTEX_STAGE]) {
            for (int i = 0; i < this.constantData[VERTEX_STAGE].length; i++) {
                this.renderer.constantBuffer.putFloat(this.renderer.constantBufferAddress + i * 4, this.constantData[VERTEX_STAGE][i]);
            }
            IDirect3DDevice.SetVertexShaderConstantF(this.renderer.device, VERTEX_STAGE, this.renderer.constantBufferAddress,
                    this.constantData[VERTEX_STAGE].length / 4);
            this.dirty[VERTEX_STAGE] = false;
        }
        if (this.dirty[PIXEL_STAGE]) {
            for (int i = 0; i < this.constantData[PIXEL_STAGE].length; i++) {
                this.renderer.constantBuffer.putFloat(this.renderer.constantBufferAddress + i * 4, this.constantData[PIXEL_STAGE][i]);
            }
            IDirect3DDevice.SetPixelShaderConstantF(this.renderer.device, VERTEX_STAGE, this.renderer.constantBufferAddress,
                    this.constantData[PIXEL_STAGE].length / 4);
            this.dirty[PIXEL_STAGE] = false;
        }
    }

    /**
     * Releases each native shader through its COM reference count and zeroes the handle so a
     * repeated call skips it. It then removes this program from the renderer's registry.
     * initialized and the constant arrays are left as they are.
     */
    @Override
    public void render() {
        if (this.vertexShader != 0L) {
            IUnknown.Release(this.vertexShader);
            this.vertexShader = 0L;
        }
        if (this.pixelShader != 0L) {
            IUnknown.Release(this.pixelShader);
            this.pixelShader = 0L;
        }
        this.renderer.unregisterShader(this);
    }

    /**
     * Performs the same release and unregistration as render.
     */
    @Override
    public void update() {
        if (this.vertexShader != 0L) {
            IUnknown.Release(this.vertexShader);
            this.vertexShader = 0L;
        }
        if (this.pixelShader != 0L) {
            IUnknown.Release(this.pixelShader);
            this.pixelShader = 0L;
        }
        this.renderer.unregisterShader(this);
    }

    /**
     * Performs the same release and unregistration as render.
     */
    @Override
    public void start() {
        if (this.vertexShader != 0L) {
            IUnknown.Release(this.vertexShader);
            this.vertexShader = 0L;
        }
        if (this.pixelShader != 0L) {
            IUnknown.Release(this.pixelShader);
            this.pixelShader = 0L;
        }
        this.renderer.unregisterShader(this);
    }

    /**
     * Performs the same release and unregistration as render.
     */
    @Override
    public void stop() {
        if (this.vertexShader != 0L) {
            IUnknown.Release(this.vertexShader);
            this.vertexShader = 0L;
        }
        if (this.pixelShader != 0L) {
            IUnknown.Release(this.pixelShader);
            this.pixelShader = 0L;
        }
        this.renderer.unregisterShader(this);
    }

    /**
     * Hands both native shader handles to the renderer for release.
     */
    void releaseHandles() {
        // Unlike render, this method passes the handles to the renderer instead of calling
        // IUnknown.Release, and the program stays registered. Zeroing each handle after the
        // hand-off stops a second call, such as finalize after releaseNow, from passing the same
        // handle twice.
        if (this.vertexShader != 0) {
            this.renderer.releaseShaderHandle(this.vertexShader);
            this.vertexShader = 0;
        }
        if (this.pixelShader != 0) {
            this.renderer.releaseShaderHandle(this.pixelShader);
            this.pixelShader = 0;
        }
    }

    void releaseHandlesB() {
        // Performs the same hand-off as releaseHandles.
        if (this.vertexShader != 0) {
            this.renderer.releaseShaderHandle(this.vertexShader);
            this.vertexShader = 0;
        }
        if (this.pixelShader != 0) {
            this.renderer.releaseShaderHandle(this.pixelShader);
            this.pixelShader = 0;
        }
    }

    void releaseHandlesC() {
        // Performs the same hand-off as releaseHandles.
        if (this.vertexShader != 0) {
            this.renderer.releaseShaderHandle(this.vertexShader);
            this.vertexShader = 0;
        }
        if (this.pixelShader != 0) {
            this.renderer.releaseShaderHandle(this.pixelShader);
            this.pixelShader = 0;
        }
    }

    void releaseHandlesD() {
        // Performs the same hand-off as releaseHandles.
        if (this.vertexShader != 0) {
            this.renderer.releaseShaderHandle(this.vertexShader);
            this.vertexShader = 0;
        }
        if (this.pixelShader != 0) {
            this.renderer.releaseShaderHandle(this.pixelShader);
            this.pixelShader = 0;
        }
    }

    void releaseHandlesE() {
        // Performs the same hand-off as releaseHandles.
        if (this.vertexShader != 0) {
            this.renderer.releaseShaderHandle(this.vertexShader);
            this.vertexShader = 0;
        }
        if (this.pixelShader != 0) {
            this.renderer.releaseShaderHandle(this.pixelShader);
            this.pixelShader = 0;
        }
    }

    /**
     * The garbage collector's finalizer thread runs this once the object is unreachable. It only
     * hands any non-zero handles to the renderer, skipping those already zeroed by an earlier
     * release.
     */
    @Override
    protected void finalize() {
        this.releaseHandles();

    }

    /**
     * Explicit route into the same hand-off, so the handles can be returned before the object is
     * collected.
     */
    void releaseNow() {
        this.releaseHandles();
    }

    /**
     * Performs the same hand-off as releaseNow.
     */
    void releaseNow2() {
        this.releaseHandles();
    }

    /**
     * Performs lazy initialization. On the first successful call it creates the native shaders
     * from the stored bytecode, calls selectProgram on every binding, and sizes both constant
     * arrays from the highest register each stage uses. When neither shader could be created it
     * returns false and leaves initialized false, so a later call tries again.
     */
    @Override
    public boolean isEnabled() {
        if (initialized == true)
            return true;
        // A stage with null bytecode gets handle 0 without any device call.
        this.vertexShader = this.vertexShaderCode == null ? 0
                : IDirect3DDevice.CreateVertexShader(this.renderer.device, this.vertexShaderCode);
        this.pixelShader = this.pixelShaderCode == null ? 0
                : IDirect3DDevice.CreatePixelShader(this.renderer.device, this.pixelShaderCode);
        // One created stage is enough to continue, and the other handle then stays 0.
        if (this.vertexShader == 0 && this.pixelShader == 0) {
            return false;
        }

        // Считаем размер регистров для VS и PS отдельно
        int maxVertexRegisters = 0;
        int maxPixelRegisters = 0;
        // Holds this program's position in the table's program list, found by reference equality;
        // it stays -1 if the list does not contain this program.
        int selfIndex = -1;
        for (int i = 0; i < programTable.getProgramCount(2110114739); i++) {
            if (programTable.getProgram(i, 2089756584) == this) {
                selfIndex = i;
                break;
            }
        }

        int vertexCount = programTable.getVertexBindingCount((byte) 33);
        int pixelCount = programTable.getPixelBindingCount(1441594060);

        for (int i = 0; i < vertexCount; i++) {
            // Every vertex and pixel binding receives selectProgram(selfIndex) before the register
            // indices are read below.
            programTable.getVertexBinding(i, (byte) -34).selectProgram(selfIndex);
        }
        for (int i = 0; i < pixelCount; i++) {
            programTable.getPixelBinding(i, -102657379).selectProgram(selfIndex);
        }
        // This value indexes the primaryIndices and secondaryIndices arrays of each binding, and
        // it comes from indexOfProgram rather than from the search loop above.
        int shaderStageOffset = programTable.indexOfProgram(this, -1865110759);
        // One loop walks the vertex bindings first and then the pixel bindings; for example, with
        // 3 vertex and 2 pixel bindings, i equal to 4 reads pixel binding 1.
        for (int i = 0; i < vertexCount + pixelCount; i++) {
            DualLocationTable loc = (DualLocationTable) (i < vertexCount ? (programTable.getVertexBinding(i, (byte) -23))
                    : programTable.getPixelBinding(i - vertexCount, 1272295258));

            ObjectType2 primaryType = loc.getType(-2801317);
            ObjectType2 resolvedType = primaryType;
            int arraySize = 1;

            // For a FLOAT_ARRAY, the element type decides the registers per element and the width
            // gives the element count; any other type counts as a single element.
            if (primaryType == ObjectType2.FLOAT_ARRAY) {
                resolvedType = loc.getAltTypeAt(-1106763147);
                arraySize = loc.getWidthChecked(-2102619664);
            }

            int regCount = 0;
            // The product of the type id and a fixed multiplier selects a register count of 1, 2,
            // 3 or 4 from the case groups. Any product not listed gives 0, so such a binding never
            // enlarges either array.
            switch (resolvedType.id * -375913569) {
                case 1:
                case 25:
                case 75:
                case 96:
                    regCount = 2;
                    break;
                case 15:
                case 16:
                case 72:
                case 111:
                    regCount = 3;
                    break;
                case 2:
                case 8:
                case 37:
                case 31:
                case 81:
                    regCount = 1;
                    break;
                case 29:
                case 93:
                case 104:
                case 120:
                    regCount = 4;
                    break;
                default:
                    break; // 0 regs
            }

            // For example, an array of 5 elements whose type falls in the four-register group
            // takes 20 registers.
            int totalRegSize = regCount * arraySize;

            // Primary indices extend the vertex extent and secondary indices extend the pixel
            // extent, which matches the setters writing the vertex stage from getPrimaryIndex and
            // the pixel stage from getSecondaryIndex. For example, a binding at register 10 that
            // takes 4 registers raises the extent to 14 unless it is already higher. A negative
            // index leaves the extent unchanged.
            if (loc.primaryIndices[shaderStageOffset] >= 0) {
                int end = loc.primaryIndices[shaderStageOffset] + totalRegSize;
                if (maxVertexRegisters < end)
                    maxVertexRegisters = end;
            }
            if (loc.secondaryIndices[shaderStageOffset] >= 0) {
                int end = loc.secondaryIndices[shaderStageOffset] + totalRegSize;
                if (maxPixelRegisters < end)
                    maxPixelRegisters = end;
            }
        }

        // 4 float per register (шейдер D3D: float4 регистры)
        constantData[VERTEX_STAGE] = new float[maxVertexRegisters * 4];
        // A stage that no binding reaches gets a zero-length array, so its flush uploads zero
        // registers.
        constantData[PIXEL_STAGE] = new float[maxPixelRegisters * 4];

        // This flag is set only here, after both arrays exist, so a true result always means the
        // arrays are allocated.
        initialized = true;
        return true;
    }

    /**
     * Performs the same initialization as isEnabled, differing only in the arguments passed to the
     * table accessors. Whichever of the three initializers first succeeds does the work, and the
     * others then return true at once.
     */
    @Override
    public boolean isHovered() {
        if (initialized == true)
            return true;
        this.vertexShader = this.vertexShaderCode == null ? 0
                : IDirect3DDevice.CreateVertexShader(this.renderer.device, this.vertexShaderCode);
        this.pixelShader = this.pixelShaderCode == null ? 0
                : IDirect3DDevice.CreatePixelShader(this.renderer.device, this.pixelShaderCode);
        if (this.vertexShader == 0 && this.pixelShader == 0) {
            // As in isEnabled, failing to create either shader leaves initialized false so a later
            // call retries.
            return false;
        }

        // Считаем размер регистров для VS и PS отдельно
        int maxVertexRegisters = 0;
        int maxPixelRegisters = 0;

        int selfIndex = -1;
        for (int i = 0; i < programTable.getProgramCount(1664810625); i++) {
            if (programTable.getProgram(i, -1244674502) == this) {
                selfIndex = i;
                break;
            }
        }

        int vertexCount = programTable.getVertexBindingCount((byte) 48);
        int pixelCount = programTable.getPixelBindingCount(2137275773);

        for (int i = 0; i < vertexCount; i++) {
            programTable.getVertexBinding(i, (byte) -72).selectProgram(selfIndex);
        }
        for (int i = 0; i < pixelCount; i++) {
            programTable.getPixelBinding(i, 1932066229).selectProgram(selfIndex);
        }

        int shaderStageOffset = programTable.indexOfProgram(this, 416490722);
        for (int i = 0; i < vertexCount + pixelCount; i++) {
            DualLocationTable loc = (DualLocationTable) (i < vertexCount ? (programTable.getVertexBinding(i, (byte) -115))
                    : programTable.getPixelBinding(i - vertexCount, 805572905));

            ObjectType2 primaryType = loc.getType(152550589);
            ObjectType2 resolvedType = primaryType;
            int arraySize = 1;

            if (primaryType == ObjectType2.FLOAT_ARRAY) {
                resolvedType = loc.getAltTypeAt(-1531604832);
                arraySize = loc.getWidthChecked(-1663833949);
            }

            int regCount = 0;
            switch (resolvedType.id * -375913569) {
                case 1:
                case 25:
                case 75:
                case 96:
                    regCount = 2;
                    break;
                case 15:
                case 16:
                case 72:
                case 111:
                    regCount = 3;
                    break;
                case 2:
                case 8:
                case 37:
                case 31:
                case 81:
                    regCount = 1;
                    break;
                case 29:
                case 93:
                case 104:
                case 120:
                    regCount = 4;
                    break;
                default:
                    break; // 0 regs
            }

            int totalRegSize = regCount * arraySize;

            // Uses the same rule as isEnabled: primary indices set the vertex size and secondary
            // indices the pixel size.
            if (loc.primaryIndices[shaderStageOffset] >= 0) {
                int end = loc.primaryIndices[shaderStageOffset] + totalRegSize;
                if (maxVertexRegisters < end)
                    maxVertexRegisters = end;
            }
            if (loc.secondaryIndices[shaderStageOffset] >= 0) {
                int end = loc.secondaryIndices[shaderStageOffset] + totalRegSize;
                if (maxPixelRegisters < end)
                    maxPixelRegisters = end;
            }
        }

        // 4 float per register (шейдер D3D: float4 регистры)
        constantData[VERTEX_STAGE] = new float[maxVertexRegisters * 4];
        constantData[PIXEL_STAGE] = new float[maxPixelRegisters * 4];

        initialized = true;
        return true;
    }

    /**
     * Performs the same initialization as isEnabled and isHovered, with its own arguments to the
     * table accessors.
     */
    @Override
    public boolean isSelected() {
        if (initialized == true)
            return true;
        this.vertexShader = this.vertexShaderCode == null ? 0
                : IDirect3DDevice.CreateVertexShader(this.renderer.device, this.vertexShaderCode);
        this.pixelShader = this.pixelShaderCode == null ? 0
                : IDirect3DDevice.CreatePixelShader(this.renderer.device, this.pixelShaderCode);
        // Returns false without touching the constant arrays, so they stay null.
        if (this.vertexShader == 0 && this.pixelShader == 0) {
            return false;
        }

        // Считаем размер регистров для VS и PS отдельно
        int maxVertexRegisters = 0;
        int maxPixelRegisters = 0;

        int selfIndex = -1;
        for (int i = 0; i < programTable.getProgramCount(1981869954); i++) {
            if (programTable.getProgram(i, 59500715) == this) {
                selfIndex = i;
                break;
            }
        }

        int vertexCount = programTable.getVertexBindingCount((byte) 102);
        int pixelCount = programTable.getPixelBindingCount(1648111944);

        for (int i = 0; i < vertexCount; i++) {
            programTable.getVertexBinding(i, (byte) -78).selectProgram(selfIndex);
        }
        for (int i = 0; i < pixelCount; i++) {
            programTable.getPixelBinding(i, -1007361108).selectProgram(selfIndex);
        }

        int shaderStageOffset = programTable.indexOfProgram(this, -2016777392);
        for (int i = 0; i < vertexCount + pixelCount; i++) {
            DualLocationTable loc = (DualLocationTable) (i < vertexCount ? (programTable.getVertexBinding(i, (byte) -60))
                    : programTable.getPixelBinding(i - vertexCount, 73358777));

            ObjectType2 primaryType = loc.getType(-617911566);
            ObjectType2 resolvedType = primaryType;
            int arraySize = 1;

            if (primaryType == ObjectType2.FLOAT_ARRAY) {
                resolvedType = loc.getAltTypeAt(-1126685219);
                arraySize = loc.getWidthChecked(-1531611073);
            }

            int regCount = 0;
            switch (resolvedType.id * -375913569) {
                case 1:
                case 25:
                case 75:
                case 96:
                    regCount = 2;
                    break;
                case 15:
                case 16:
                case 72:
                case 111:
                    regCount = 3;
                    break;
                case 2:
                case 8:
                case 37:
                case 31:
                case 81:
                    regCount = 1;
                    break;
                case 29:
                case 93:
                case 104:
                case 120:
                    regCount = 4;
                    break;
                default:
                    break; // 0 regs
            }

            int totalRegSize = regCount * arraySize;

            if (loc.primaryIndices[shaderStageOffset] >= 0) {
                int end = loc.primaryIndices[shaderStageOffset] + totalRegSize;
                if (maxVertexRegisters < end)
                    maxVertexRegisters = end;
            }
            if (loc.secondaryIndices[shaderStageOffset] >= 0) {
                int end = loc.secondaryIndices[shaderStageOffset] + totalRegSize;
                if (maxPixelRegisters < end)
                    maxPixelRegisters = end;
            }
        }

        // 4 float per register (шейдер D3D: float4 регистры)
        constantData[VERTEX_STAGE] = new float[maxVertexRegisters * 4];
        constantData[PIXEL_STAGE] = new float[maxPixelRegisters * 4];

        initialized = true;
        return true;
    }

    /**
     * Sixteen-float buffer shared by every instance. The matrix setters fill it and copy from it
     * immediately, so its contents only matter between a fill and the copy that follows.
     */
    static final float[] scratchMatrix = new float[16];

    /**
     * Binding table that initialization uses to find this program's index and each binding's
     * register locations. Only the three-argument constructor sets it.
     */
    ChannelBinding programTable;

    /**
     * Delegates to the two-argument constructor, so bytecode lookup and registration happen first,
     * and then stores the renderer and the binding table. An object built only with the
     * two-argument constructor keeps both fields null.
     */
    ShaderProgram(GraphicsManager renderer, ChannelBinding maxLGUID, Definition3 definition) {
        this(renderer, definition);
        this.renderer = renderer;
        this.programTable = maxLGUID;
    }

}
