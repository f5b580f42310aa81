/*
 * Holds one item definition and turns it into models and icons. The decode loops pass each opcode
 * to decodeOpcode until a 0 opcode, and the merge family fills a definition from a base and a
 * source definition according to a MergeMode. The model builders and readiness checks pick two or
 * three model ids, either from this definition or from a FrameData variant, load them from the
 * loader's secondaryArchive and apply the recolour and retexture tables. buildModelFull turns the
 * main model into a cached Model2, buildIcon renders it into a 36x32 icon, and getVariant swaps in
 * a tier definition for larger counts. Most int fields are written as the read value times one
 * constant and read back times another, so a new read of a field must use the factor that field's
 * other reads use.
 */
package unnamed;

import java.util.Arrays;

/**
 * Instances are filled by a decode loop or a merge. The model, icon and labelled merge methods
 * then work through the loader field.
 */
public class ObjectDefinition6 implements DefinitionType {
   /**
    * Shared by every definition. recolorIndices entries are masked with 0xff before they index
    * this table, so any byte picks one of the 256 slots; for example byte -1 picks slot 255.
    */
   public static short[] colorTable = new short[256];
   public int altIconId;
   public int sizeX;
   public int overlayTexA;
   static final int LAYER_COUNT = 5;
   public static final int FLAG_DEFAULT = 1;
   /**
    * Never assigned in this class. The model builders read secondaryArchive through it,
    * buildModelFull also reads modelCache, lastId and load, and the merges and the count text read
    * fileStore.
    */
   ObjectLoader loader;
   /**
    * buildModelFull ORs this id with the device slot shifted left 29 to form its modelCache key.
    */
   int id;
   public int ambientLight;
   /**
    * The single model behind the inventory icon and the built Model2. Opcode 1 sets it, and every
    * merge mode copies it from base.
    */
   int modelId;
   public String name;
   static final int MULTI_SLOT_COUNT = 6;
   /**
    * Signed byte from opcode 113 (offsetB from 114). They are added to the lighting arguments of
    * createModel: 64 and 768 in the icon, 64 and 850 in buildModelFull.
    */
   int offsetA;
   /**
    * Opcode 42. For each index i inside this array, buildIcon and buildModelFull take colour i
    * from colorTable instead of recolorTo[i].
    */
   byte[] recolorIndices;
   /**
    * Parallel to tierIds and filled by the same opcodes. A level of zero marks an unused tier
    * slot, which the tier search skips.
    */
   int[] tierLevels;
   /**
    * Opcode 125 translation, a signed byte times 4 on each axis. It moves the non-alternate
    * three-part model.
    */
   int transX;
   /**
    * Opcode 44 mask expanded so that entry i is the rank of bit i among the set bits, or -1 where
    * bit i is clear. indexB does the same for opcode 45.
    */
   byte[] indexA;
   byte[] indexB;
   /**
    * Camera distance for the icon. buildIcon multiplies the read value by 4, first widening it by
    * 1.5 or 1.04 in some cases.
    */
   public int zoom;
   public int angleC;
   public int angleB;
   int scaleZ;
   public static final int NONE = 0;
   public int offsetY;
   /**
    * Opcode 11 and the COPY and DERIVE merges store one constant here, and opcode 165 stores
    * another. buildIcon's count-text rule compares the read value with 1.
    */
   public int visibility;
   public int priority;
   int modelIdB1;
   /**
    * Opcode 40 fills this together with recolorTo at one length. The model builders pair index i
    * here with index i of recolorTo, or of a variant's leftShorts.
    */
   short[] recolorFrom;
   short[] retextureTo;
   /**
    * Five slots. Every merge except COPY allocates a fresh array and puts a label string in slot
    * 4.
    */
   public String[] actions;
   /**
    * Opcodes 142 to 146 fill slots 0 to 4 of multiVarA, and 150 to 154 fill multiVarB. Both arrays
    * start filled with -1, so a slot never decoded reads -1.
    */
   int[] multiVarA;
   int[] multiVarB;
   public int contrast;
   /** Set by opcode 43 with widthScale; ObjectLoader clears it on a members item in a free world. */
   public boolean hasScaleFlag;
   public int height;
   public int angleA;
   int modelIdB4;
   int modelIdA3;
   int modelIdB3;
   int modelIdC4;
   public static final int MODE_PAIR = 2;
   int modelIdA4;
   short[] retextureFrom;
   /**
    * Opcode 140. When it reads other than -1, buildIcon builds an underlay sprite from blendA
    * (opcode 139) and draws it beneath the model.
    */
   public int blendB;
   /**
    * Opcode 126 values, also signed bytes times 4. getModelC and getDataModel pass them to
    * translate for the alternate three-part model.
    */
   int scaleYAlt;
   /**
    * Closes the colour tag that formatAmount opens.
    */
   static String COL_END = "</col>";
   int scaleZAlt;
   int modelIdA2;
   int modelIdB2;
   int modelIdA1;
   int transZ;
   /** Set by opcode 65; a ground item pile gives such an item a random turn and offset (HostLookup). */
   public boolean isSmall;
   /**
    * Opcodes 100 to 109: up to ten other definition ids, chosen by count in getVariant and
    * buildModelFull.
    */
   int[] tierIds;
   public int widthScale;
   int scaleXAlt;
   /**
    * Opcode 121 sprite source. It is used only when stateB (opcode 122) reads other than -1, and
    * that sprite is drawn beneath the model.
    */
   int stateA;
   public int stateB;
   public boolean castsShadow;
   public int overlayTexB;
   /**
    * Opcode 164. A DERIVE merge takes this definition's name from here.
    */
   String nameAlt;
   /**
    * Opcode 163. A DERIVE merge divides source.sizeX by this value.
    */
   public int lightLevel;
   /**
    * Per-axis model scale, with scaleY and scaleZ. An axis whose read value is 128 stays unscaled;
    * any other value turns on scaling in buildIcon and buildModelFull.
    */
   int scaleX;
   int scaleY;
   /**
    * Filled by opcodes 30 to 34. Merges other than COPY and DERIVE share source's array instead of
    * copying it.
    */
   public String[] options;
   public int animType;
   int offsetB;
   public int animId;
   public int sizeY;
   int modelIdC3;
   /**
    * Opcode 249 table. String entries are StringNode and int entries are EntityUpdate; each
    * getParam reader casts to the type it expects.
    */
   ParamMap params;
   /** Read by opcode 132; ObjectLoader drops it on a members item in a free world. */
   public int[] extraIds;
   public int rotation;
   int blendA;
   public int offsetX;
   /** The members flag (opcode 16): ObjectLoader strips the item in a free world, and scripts read it as members-only. */
   public boolean interactive;
   short[] recolorTo;
   int transY;
   public int textureFlag;

   /**
    * MERGE mode with LABEL_A for actions[4]. mergeTemplate and mergeB make the same call.
    */
   void mergeD(ObjectDefinition6 base, ObjectDefinition6 source) {
      this.merge(MergeMode.MERGE, base, source, LabelSet.LABEL_A, 1874459981);
   }

   void mergeTemplate(ObjectDefinition6 base, ObjectDefinition6 source) {
      this.merge(MergeMode.MERGE, base, source, LabelSet.LABEL_A, 2076674595);
   }

   /**
    * DERIVE mode with LABEL_B. deriveFrom and mergeM make the same call.
    */
   void mergeJ(ObjectDefinition6 base, ObjectDefinition6 source) {
      this.merge(MergeMode.DERIVE, base, source, LabelSet.LABEL_B, 1314586146);
   }

   /**
    * DERIVE merge whose RuntimeExceptions are rethrown through ErrorWrapper tagged yp.i(). The
    * short argument is never read.
    */
   void deriveFrom(ObjectDefinition6 base, ObjectDefinition6 source, short unused) {
      try {
         this.merge(MergeMode.DERIVE, base, source, LabelSet.LABEL_B, -230981611);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("yp.i(").append(')').toString());
      }
   }

   /**
    * Returns defaultValue when no opcode 249 table was decoded or the key is absent. A key that
    * holds an int entry makes the StringNode cast throw ClassCastException.
    */
   public String getParamStringC(int key, String defaultValue) {
      if(null == this.params) {
         return defaultValue;
      }
      StringNode node = (StringNode)this.params.findWithRetry(key);
      if(node == null) {
         return defaultValue;
      }
      return (String)node.value;
   }

   /**
    * Same lookup as getParamInt without the error wrapping. The stored value is multiplied by
    * 1417381891, the factor each int param reader in this class uses, and an entry holding a
    * string makes the cast fail.
    */
   public int getParamIntD(int key, int defaultValue) {
      if(null == this.params) {
         return defaultValue;
      }
      EntityUpdate node = (EntityUpdate)this.params.findWithRetry(key);
      if(node == null) {
         return defaultValue;
      }
      return 1417381891 * node.value;
   }

   /**
    * Another copy of the int param lookup. It returns defaultValue on a missing table or key.
    */
   public int getParamIntC(int key, int defaultValue) {
      if(null == this.params) {
         return defaultValue;
      }
      EntityUpdate node = (EntityUpdate)this.params.findWithRetry(key);
      if(node == null) {
         return defaultValue;
      }
      return 1417381891 * node.value;
   }

   // Gives every empty pixel of a 36x32 icon that touches a filled pixel the given color.
   int[] addOutlineD(int[] pixels, int color) {
      // 1152 is 36 times 32. The result goes into a new array, so a pixel outlined in this pass
      // never counts as a filled neighbour for a later pixel, which keeps the ring one pixel wide.
      int[] result = new int[1152];
      int offset = 0;

      for(int row = 0; row < 32; ++row) {
         for(int column = 0; column < 36; ++column) {
            int pixel = pixels[offset];
            if(0 == pixel) {
               // Neighbours are checked left, up, right and down. Each check is guarded so column
               // 0, row 0, column 35 and row 31 never read across a row edge or outside the array.
               // For example, offset 37 (row 1, column 1) looks at 36, 1, 38 and 73.
               if(column > 0 && 0 != pixels[offset - 1]) {
                  pixel = color;
               } else if(row > 0 && 0 != pixels[offset - 36]) {
                  pixel = color;
               } else if(column < 35 && pixels[offset + 1] != 0) {
                  pixel = color;
               } else if(row < 31 && 0 != pixels[36 + offset]) {
                  pixel = color;
               }
            }

            // Filled pixels are copied unchanged, and an empty pixel with no filled neighbour
            // stays 0.
            result[offset++] = pixel;
         }
      }

      return result;
   }

   // Fills empty pixels whose upper-left neighbour is filled, giving the icon a shadow.
   void outlineBottom(int[] pixels, int color) {
      // Walks rows 31 down to 1 and columns 35 down to 1, in place. The source pixel at row-1,
      // column-1 belongs to a row visited later, so it is still the original and the shadow never
      // chains. Row 0 and column 0 are never written. For example, a filled pixel at row 4, column
      // 9 colours row 5, column 10 if that pixel was empty.
      for(int row = 31; row > 0; --row) {
         int rowOffset = row * 36;

         for(int column = 35; column > 0; --column) {
            if(0 == pixels[column + rowOffset] && 0 != pixels[rowOffset + column - 1 - 36]) {
               pixels[column + rowOffset] = color;
            }
         }
      }
   }

   // Reads opcodes until the terminating zero.
   void decodeC(ByteStream stream) {
      while(true) {
         int opcode = stream.readUnsignedByte((byte)-1);
         if(opcode == 0) {
            return;
         }

         this.decodeOpcode(stream, opcode, (byte)-36);
      }
   }

   /**
    * String param lookup, identical to getParamStringC.
    */
   public String getParamStringD(int key, String defaultValue) {
      if(null == this.params) {
         return defaultValue;
      }
      StringNode node = (StringNode)this.params.findWithRetry(key);
      if(node == null) {
         return defaultValue;
      }
      return (String)node.value;
   }

   // The worn model (three parts) of this item, under the names FileTable's kit models call:
   // whether its files are ready, and the merged model.
   public final boolean isValid(boolean alternate, FrameData variant, int unused) {
      return this.isReadyC(alternate, variant, unused);
   }

   public final ModelBuilder build(boolean alternate, FrameData variant, byte unused) {
      return this.getDataModel(alternate, variant, unused);
   }

   // The worn (three-part) and head (two-part) models under the names the appearance builder
   // calls: whether their files are ready, and the merged model.
   public final boolean wornModelReady(boolean alternate, FrameData variant, int unused) {
      return this.isReadyC(alternate, variant, unused);
   }

   public final ModelBuilder getWornModel(boolean alternate, FrameData variant, byte unused) {
      return this.getDataModel(alternate, variant, unused);
   }

   public final boolean headModelReady(boolean alternate, FrameData variant, byte unused) {
      return this.isReadyB(alternate, variant, unused);
   }

   public final ModelBuilder getHeadModel(boolean alternate, FrameData variant, byte unused) {
      return this.getModelB(alternate, variant, unused);
   }

   // The string param under key, as the script ops read it; defaultValue when absent.
   public String readValue(int key, String defaultValue, byte dummy) {
      return this.getParamString(key, defaultValue, dummy);
   }

   // The int param under key, as the script ops read it; defaultValue when absent.
   public int fieldAt(int key, int defaultValue, int dummy) {
      return this.getParamInt(key, defaultValue, dummy);
   }

   /**
    * Builds the two-part model for one of two slot pairs. A variant's yOffsets or xOffsets replaces the
    * definition's own ids when present.
    */
   public final ModelBuilder getModelD(boolean alternate, FrameData variant) {
      int primaryId;
      int secondaryId;
      // alternate selects the modelIdA1/B1 pair or the variant's yOffsets; otherwise it selects
      // modelIdA2/B2 or xOffsets. A variant array here needs at least two entries.
      if(alternate) {
         if(null != variant && variant.yOffsets != null) {
            primaryId = variant.yOffsets[0];
            secondaryId = variant.yOffsets[1];
         } else {
            primaryId = this.modelIdA1 * 657527859;
            secondaryId = this.modelIdB1 * -336599745;
         }
      } else if(variant != null && variant.xOffsets != null) {
         primaryId = variant.xOffsets[0];
         secondaryId = variant.xOffsets[1];
      } else {
         primaryId = this.modelIdA2 * -1817248407;
         secondaryId = 1188081759 * this.modelIdB2;
      }

      // A primary id of -1 means this pair has no model, so null is returned before any load. A
      // secondary id of -1 leaves a one-part model.
      if(primaryId == -1) {
         return null;
      }
      ModelBuilder builder = ModelBuilder.load(this.loader.secondaryArchive, primaryId, 0);
      // Models below version 13 are set to version 2 before merging, the same step every model
      // load in this class takes.
      if(builder.version < 13) {
         builder.setVersion(2);
      }

      if(secondaryId != -1) {
         ModelBuilder second = ModelBuilder.load(this.loader.secondaryArchive, secondaryId, 0);
         if(second.version < 13) {
            second.setVersion(2);
         }

         ModelBuilder[] parts = new ModelBuilder[]{builder, second};
         // Combines both parts into one builder, so the recolours and retextures below reach both
         // parts.
         builder = new ModelBuilder(parts, 2);
      }

      if(null != this.recolorFrom) {
         short[] colors;
         // A variant's leftShorts replaces recolorTo as the target colours, but the source list
         // stays recolorFrom. The variant array therefore needs at least recolorFrom.length
         // entries.
         if(variant != null && variant.leftShorts != null) {
            colors = variant.leftShorts;
         } else {
            colors = this.recolorTo;
         }

         for(int index = 0; index < this.recolorFrom.length; ++index) {
            builder.recolor(this.recolorFrom[index], colors[index]);
         }
      }

      if(null != this.retextureFrom) {
         short[] textures;
         // A variant's extraShorts replaces retextureTo in the same way, indexed by position in
         // retextureFrom.
         if(variant != null && variant.extraShorts != null) {
            textures = variant.extraShorts;
         } else {
            textures = this.retextureTo;
         }

         for(int index = 0; index < this.retextureFrom.length; ++index) {
            builder.retexture(this.retextureFrom[index], textures[index]);
         }
      }

      return builder;
   }

   /**
    * Renders the item's model into a 36x32 ARGB icon. It colours and scales the model, places the
    * camera from the zoom, angle and offset fields, then adds outlines, shadow, an overlay sprite
    * and count text before reading the pixels back. It returns null when the model or a needed
    * overlay sprite is not ready.
    */
   int[] buildIconAlt(RenderDevice device, RenderDevice spriteDevice, int count, int outline, int shadowColor, boolean enlarged, int countMode, Canvas3 canvas, ModelBuilder2 frameSet, ObjectDefinition5 playerState) {
      // The model id is read with the same factor buildModelFull uses. A null builder returns
      // before any device state changes, so no projection needs restoring.
      ModelBuilder builder = ModelBuilder.load(this.loader.secondaryArchive, this.modelId * -1622506295, 0);
      if(builder == null) {
         return null;
      }
      if(builder.version < 13) {
         builder.setVersion(2);
      }

      if(this.recolorFrom != null) {
         for(int index = 0; index < this.recolorFrom.length; ++index) {
            // recolorIndices can be shorter than recolorFrom. Indices past its end fall back to
            // recolorTo.
            if(null != this.recolorIndices && index < this.recolorIndices.length) {
               builder.recolor(this.recolorFrom[index], colorTable[this.recolorIndices[index] & 0xff]);
            } else {
               builder.recolor(this.recolorFrom[index], this.recolorTo[index]);
            }
         }
      }

      if(this.retextureFrom != null) {
         for(int index = 0; index < this.retextureFrom.length; ++index) {
            builder.retexture(this.retextureFrom[index], this.retextureTo[index]);
         }
      }

      if(frameSet != null) {
         // frameSet recolours ten part groups. For part p, the part's frame index picks an entry
         // of BufferLayout.targetColors[p][i], and an index past that list leaves colour i
         // unchanged.
         for(int part = 0; part < 10; ++part) {
            for(int index = 0; index < ModelBuilder2.textureGroups[part].length; ++index) {
               if(frameSet.frameIndices[part] < BufferLayout.targetColors[part][index].length) {
                  builder.recolor(ModelBuilder2.textureGroups[part][index], BufferLayout.targetColors[part][index][frameSet.frameIndices[part]]);
               }
            }
         }
      }

      // Flag 2048 is set for every icon. Bits 1, 2 and 4 are added together when any axis scale
      // differs from 128, whereas buildModelFull sets only the bits of the differing axes.
      int modelFlags = 2048;
      int scaled = 0;
      if(128 != 884621867 * this.scaleX || -796853965 * this.scaleY != 128 || 1902517039 * this.scaleZ != 128) {
         scaled = 1;
         modelFlags |= 7;
      }

      Model2 sprite = device.createModel(builder, modelFlags, 64, this.offsetA * -456628105 + 64, 768 + -1645615681 * this.offsetB);
      // A model that reports not loaded makes the icon null, without anything being drawn.
      if(!sprite.isLoaded()) {
         return null;
      }
      if(scaled != 0) {
         sprite.scale(884621867 * this.scaleX, -796853965 * this.scaleY, this.scaleZ * 1902517039);
      }

      // Only one overlay is built, tried in the order overlayTexA, stateB, blendB, overlayTexB.
      // The first whose value is not -1 wins, and a null sprite aborts the icon. The overlayTexA
      // and overlayTexB sprites are requested at count 10 with outline 1 and no shadow; stateB and
      // blendB pass this call's count, outline and shadow through.
      Sprite overlay = null;
      if(-1 != this.overlayTexA * 712323083) {
         overlay = this.loader.buildSprite(device, spriteDevice, this.textureFlag * 1317162495, 10, 1, 0, true, true, 0, canvas, frameSet, playerState, 2145849969);
         if(null == overlay) {
            return null;
         }
      } else if(-1 != this.stateB * 6758965) {
         overlay = this.loader.buildSprite(device, spriteDevice, this.stateA * 108390349, count, outline, shadowColor, false, true, 0, canvas, frameSet, playerState, 2124674887);
         if(null == overlay) {
            return null;
         }
      } else if(-1821228113 * this.blendB != -1) {
         overlay = this.loader.buildSprite(device, spriteDevice, -1960130793 * this.blendA, count, outline, shadowColor, false, true, 0, canvas, frameSet, playerState, 2129111079);
         if(overlay == null) {
            return null;
         }
      } else if(this.overlayTexB * 1371583007 != -1) {
         overlay = this.loader.buildSprite(device, spriteDevice, 1122754905 * this.altIconId, 10, 1, 0, true, true, 0, canvas, frameSet, playerState, 2129860090);
         if(null == overlay) {
            return null;
         }
      }

      int distance;
      // Distance is the zoom times 4, widened for the enlarged view or the double outline. With a
      // zoom of 1000, enlarged gives 1500 << 2 = 6000, outline 2 gives 1040 << 2 = 4160, and the
      // plain case gives 4000.
      if(enlarged) {
         distance = (int)(1.5 * (1036658847 * this.zoom)) << 2;
      } else if(2 == outline) {
         distance = (int)(1036658847 * this.zoom * 1.04) << 2;
      } else {
         distance = 1036658847 * this.zoom << 2;
      }

      // The caller's projection is saved here and restored right after the model is drawn, so the
      // overlays and count text use it again.
      Vector2 savedProjection = device.getProjection();
      Vector2 projection = device.getProjectionAlt();
      // The frustum centre is 16,16 with focal lengths of 512, sized to the device texture, with
      // near 50 and a far plane of about 2.1e9.
      projection.setFrustum(16.0F, 16.0F, 512.0F, 512.0F, 50.0F, 2.1474836E09F, device.getTexture(-2084392530).getWidth(), device.getTexture(-1690446250).getHeight());
      device.setProjection(projection);
      device.setViewport(0, 0, device.getTexture(-879357467).getWidth(), device.getTexture(-1068679368).getHeight());
      device.setCamera(new Decor());
      // Math.random()/10 lies in [0, 0.1), so the ambient factor and both light intensities vary
      // within [0.95, 1.05) on each render. Two renders of one item can therefore differ slightly.
      device.setAmbientFactor(0.95F + (float)(Math.random() / 10.0));
      device.setLightParameters(16777215, 0.95F + (float)(Math.random() / 10.0), 0.95F + (float)(Math.random() / 10.0), -50.0F, -10.0F, -50.0F);
      Decor camera = device.getCamera();
      // Each angle is shifted left 3 before conversion or table lookup, so angleC's sine-table
      // index is eight times its read value. The camera turns by negative angleA about axis
      // (0,0,1), by angleB about (0,1,0), and by angleC about (1,0,0) after it is positioned.
      camera.rotateX(0.0F, 0.0F, 1.0F, SineTables.angleToRadians(-(this.angleA * 400113941) << 3));
      camera.rotateY(0.0F, 1.0F, 0.0F, SineTables.angleToRadians(this.angleB * 1384107301 << 3));
      // Height is the sine entry times distance shifted right 14, minus half the model height,
      // plus offsetY times 4. Depth uses the cosine entry the same way, plus offsetY times 4
      // again. offsetX times 4 is the sideways position.
      camera.setPosition(1080553533 * this.offsetX << 2, (SineTables.SIN_TABLE[this.angleC * 267293307 << 3] * distance >> 14) - sprite.getHeight() / 2 + (1982288947 * this.offsetY << 2), (SineTables.COS_TABLE[this.angleC * 267293307 << 3] * distance >> 14) + (1982288947 * this.offsetY << 2));
      camera.rotateY(1.0F, 0.0F, 0.0F, SineTables.angleToRadians(267293307 * this.angleC << 3));
      // Scissor, clear and the zero fill confine drawing to the 36x32 corner over a zero
      // background, which the final pass turns transparent.
      device.setScissor(0, 0, 36, 32);
      device.clear(2, 0);
      device.fillRect(0, 0, 36, 32, 0, 0);
      device.setDepth(0, -1, 0);
      sprite.draw(camera, null, 1);
      device.setProjection(savedProjection);
      int[] pixels = device.readRegionPixels(0, 0, 36, 32);
      // Outline 1 adds one ring in -16777214, whose low 24 bits are 2, so the final transparency
      // pass keeps it. Outline 2 or more adds a second ring of -1 around the first.
      if(outline >= 1) {
         pixels = this.addOutline(pixels, -16777214, -376698815);
         if(outline >= 2) {
            pixels = this.addOutline(pixels, -1, 691295555);
         }
      }

      // A nonzero shadowColor adds the down-right shadow after the outlines, so the shadow follows
      // the outlined shape.
      if(shadowColor != 0) {
         this.applyOutline(pixels, shadowColor, 891297489);
      }

      // stateB and blendB overlays are drawn before the icon pixels and end up beneath them.
      if(-1 != 6758965 * this.stateB) {
         overlay.draw(0, 0);
      } else if(-1821228113 * this.blendB != -1) {
         overlay.draw(0, 0);
      }

      // The outlined pixels become a sprite drawn at the origin, above any underlay. overlayTexA
      // and overlayTexB overlays are drawn after it and sit on top.
      device.createSpriteFromPixelsChecked(pixels, 0, 36, 36, 32, -776989998).draw(0, 0);
      if(712323083 * this.overlayTexA != -1) {
         overlay.draw(0, 0);
      }

      if(1371583007 * this.overlayTexB != -1) {
         overlay.draw(0, 0);
      }

      // countMode 1 prints the count whatever its value. countMode 2 prints it only when count is
      // not -1 and either count is not 1 or visibility reads 1. For example, with countMode 2,
      // count 1 and another visibility nothing is printed, while count 5 prints.
      if(countMode == 1 || 2 == countMode && (1 == this.visibility * 1311906269 || 1 != count) && -1 != count) {
         canvas.draw(PacketCode.formatCount(count, this.loader.fileStore, playerState, (byte)-36), 0, 9, -256, -16777215, (byte)110);
      }

      // Pixels are read a second time so the result includes the overlays and text drawn after the
      // first read.
      int[] result = device.readRegionPixels(0, 0, 36, 32);

      // Pixels whose 24 colour bits are zero become 0, fully transparent; all others are forced
      // opaque. Any pure black the model drew is therefore lost.
      for(int index = 0; index < result.length; ++index) {
         if(0 == (result[index] & 0xffffff)) {
            result[index] = 0;
         } else {
            result[index] |= 0xff000000;
         }
      }

      return result;
   }

   /**
    * Reports whether the two-part model files are in secondaryArchive. A primary id of -1 counts
    * as ready because nothing has to load.
    */
   public final boolean isModelReady(boolean alternate, FrameData variant) {
      int primaryId;
      int secondaryId;
      if(alternate) {
         if(variant != null && null != variant.yOffsets) {
            primaryId = variant.yOffsets[0];
            secondaryId = variant.yOffsets[1];
         } else {
            primaryId = 657527859 * this.modelIdA1;
            secondaryId = this.modelIdB1 * -336599745;
         }
      } else if(variant != null && variant.xOffsets != null) {
         primaryId = variant.xOffsets[0];
         secondaryId = variant.xOffsets[1];
      } else {
         primaryId = -1817248407 * this.modelIdA2;
         secondaryId = this.modelIdB2 * 1188081759;
      }

      if(primaryId == -1) {
         return true;
      }
      // Every id is queried even after one is missing, and the answer is true only when all of
      // them are present.
      boolean ready = true;
      if(!this.loader.secondaryArchive.isReady(primaryId, 0, -1760701220)) {
         ready = false;
      }

      if(secondaryId != -1 && !this.loader.secondaryArchive.isReady(secondaryId, 0, -794129109)) {
         ready = false;
      }

      return ready;
   }

   /**
    * This is the three-part counterpart of isModelReady, using the yValues/xValues slots. The variant
    * arrays must have at least three entries.
    */
   public final boolean isReadyE(boolean alternate, FrameData variant) {
      int primaryId;
      int secondaryId;
      int tertiaryId;
      if(alternate) {
         if(null != variant && null != variant.yValues) {
            primaryId = variant.yValues[0];
            secondaryId = variant.yValues[1];
            tertiaryId = variant.yValues[2];
         } else {
            primaryId = this.modelIdA3 * 788147685;
            secondaryId = -2127425177 * this.modelIdB3;
            tertiaryId = this.modelIdC3 * 650630427;
         }
      } else if(null != variant && variant.xValues != null) {
         primaryId = variant.xValues[0];
         secondaryId = variant.xValues[1];
         tertiaryId = variant.xValues[2];
      } else {
         primaryId = this.modelIdA4 * 1662572293;
         secondaryId = this.modelIdB4 * -1027067615;
         tertiaryId = -129472967 * this.modelIdC4;
      }

      // The tertiary id is checked on its own here even when the secondary is -1, whereas the
      // builders load it only when a secondary exists.
      if(primaryId == -1) {
         return true;
      }
      boolean ready = true;
      if(!this.loader.secondaryArchive.isReady(primaryId, 0, -903555959)) {
         ready = false;
      }

      if(secondaryId != -1 && !this.loader.secondaryArchive.isReady(secondaryId, 0, -2091644055)) {
         ready = false;
      }

      if(tertiaryId != -1 && !this.loader.secondaryArchive.isReady(tertiaryId, 0, -509052523)) {
         ready = false;
      }

      return ready;
   }

   /**
    * COPY mode with no label, which COPY never reads.
    */
   void mergeH(ObjectDefinition6 base, ObjectDefinition6 source) {
      this.merge(MergeMode.COPY, base, source, null, -714441744);
   }

   /**
    * Every mode takes the model, zoom, angles and offsets from base, and the name and interactive
    * flag from source; COPY, DERIVE and the remaining modes then diverge. Arrays are assigned by
    * reference, so this definition shares them with its inputs, and a later write to one shows in
    * the other. Any RuntimeException is rethrown tagged yp.o().
    */
   void merge(MergeMode mode, ObjectDefinition6 base, ObjectDefinition6 source, StringTable label, int unused) {
      try {
         this.modelId = 1 * base.modelId;
         this.zoom = base.zoom * 1;
         this.angleC = base.angleC * 1;
         this.angleB = 1 * base.angleB;
         this.angleA = base.angleA * 1;
         this.offsetX = base.offsetX * 1;
         this.offsetY = base.offsetY * 1;
         // COPY keeps base's colours and textures, while every other mode uses source's.
         ObjectDefinition6 colorSource = MergeMode.COPY == mode ? base : source;
         this.recolorFrom = colorSource.recolorFrom;
         this.recolorTo = colorSource.recolorTo;
         this.recolorIndices = colorSource.recolorIndices;
         this.retextureFrom = colorSource.retextureFrom;
         this.retextureTo = colorSource.retextureTo;
         this.name = source.name;
         this.interactive = source.interactive;
         // Apart from the name and interactive flag, COPY takes only sizeX from source and sets
         // the visibility constant before returning.
         if(mode == MergeMode.COPY) {
            this.sizeX = 1 * source.sizeX;
            this.visibility = 1108018805;
            return;
         }

         if(mode == MergeMode.DERIVE) {
            this.name = source.nameAlt;
            // sizeX becomes source.sizeX divided by source.lightLevel in int division, so
            // Math.floor changes nothing; for example 1000 and 3 give 333. A lightLevel reading 0
            // throws ArithmeticException, which the catch wraps.
            this.sizeX = (int)Math.floor(-768778467 * source.sizeX / (-1938679273 * source.lightLevel)) * -2059642059;
            this.visibility = 1108018805;
            this.isSmall = source.isSmall;
            this.ambientLight = base.ambientLight * 1;
            // DERIVE shares base's multiVar arrays and takes base's ambientLight. Slots 1 to 3 of
            // the new actions array stay null.
            this.multiVarA = base.multiVarA;
            this.multiVarB = base.multiVarB;
            this.actions = new String[5];
            // Both labels are read through loader.fileStore, so loader must be set before a DERIVE
            // merge or any mode after it.
            this.actions[0] = LabelSet.DERIVED_ACTION.get(this.loader.fileStore, 1928689616);
            this.actions[4] = label.get(this.loader.fileStore, 1727467336);
            return;
         }

         // Modes other than COPY and DERIVE zero sizeX and take the visibility, equipment models,
         // translations, ambient light, animation, options and params from source.
         this.sizeX = 0;
         this.visibility = source.visibility * 1;
         this.contrast = 1 * source.contrast;
         this.sizeY = 1 * source.sizeY;
         this.height = 1 * source.height;
         this.modelIdA4 = 1 * source.modelIdA4;
         this.modelIdB4 = 1 * source.modelIdB4;
         this.modelIdC4 = 1 * source.modelIdC4;
         this.modelIdA3 = source.modelIdA3 * 1;
         this.modelIdB3 = 1 * source.modelIdB3;
         this.modelIdC3 = 1 * source.modelIdC3;
         this.transX = source.transX * 1;
         this.scaleXAlt = source.scaleXAlt * 1;
         this.transY = source.transY * 1;
         this.scaleYAlt = source.scaleYAlt * 1;
         this.transZ = 1 * source.transZ;
         this.scaleZAlt = source.scaleZAlt * 1;
         this.modelIdA2 = 1 * source.modelIdA2;
         this.modelIdA1 = source.modelIdA1 * 1;
         this.modelIdB2 = source.modelIdB2 * 1;
         this.modelIdB1 = 1 * source.modelIdB1;
         this.ambientLight = 1 * source.ambientLight;
         this.animId = 1 * source.animId;
         // options and params are shared with source, not copied.
         this.options = source.options;
         this.params = source.params;
         this.actions = new String[5];
         // Only slots 0 to 3 of source.actions are copied, so a non-null array needs at least four
         // entries; a null one leaves those slots null.
         if(source.actions != null) {
            for(int index = 0; index < 4; ++index) {
               this.actions[index] = source.actions[index];
            }
         }

         // Slot 4 always comes from the label, overwriting nothing from source.
         this.actions[4] = label.get(this.loader.fileStore, 1915710993);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("yp.o(").append(')').toString());
      }
   }

   /**
    * Reads opcodes until a 0 opcode and applies each one through decodeOpcode. A failure anywhere
    * is rethrown tagged yp.b().
    */
   void decodeAll(ByteStream stream, int unused) {
      try {
         while(true) {
            int opcode = stream.readUnsignedByte((byte)-1);
            if(opcode == 0) {
               return;
            }

            this.decodeOpcode(stream, opcode, (byte)50);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("yp.b(").append(')').toString());
      }
   }

   /**
    * Returns a multiVarB slot, or -1 when none of opcodes 150 to 154 appeared. An index outside 0
    * to 4 throws.
    */
   public int getMultiD(int index) {
      if(null == this.multiVarB) {
         return -1;
      }
      return this.multiVarB[index];
   }

   /**
    * Below 100000 the full amount is shown. Below 10,000,000 it is divided by 1000 and given the
    * UNIT_K label; beyond that it is divided by 1,000,000 and given UNIT_M. Each form uses a
    * colour taken from playerState and ends with COL_END. For example, 250000 shows 250 with the K
    * label and 12345678 shows 12 with the M label; negative amounts take the first branch.
    */
   static String formatAmount(int amount, ClientConfig3 context, ObjectDefinition5 playerState) {
      if(amount < 100000) {
         return RandomOffsets.colorTag(playerState.ambientSoundA * -1660065869, (byte)-15) + amount + COL_END;
      }
      if(amount < 10000000) {
         return RandomOffsets.colorTag(429360303 * playerState.ambientSoundB, (byte)-118) + amount / 1000 + LabelSet.UNIT_K.get(context, 1878524876) + COL_END;
      }
      return RandomOffsets.colorTag(-1344644645 * playerState.ambientSoundC, (byte)-99) + amount / 1000000 + LabelSet.UNIT_M.get(context, 2104406863) + COL_END;
   }

   /**
    * Integer.toHexString drops leading zeros and writes negatives as eight hex digits; for example
    * 65280 gives <col=ff00>.
    */
   static String colorTag(int color) {
      return "<col=" + Integer.toHexString(color) + ">";
   }

   /**
    * Produces the same text as colorTag.
    */
   static String openColorTag(int color) {
      return "<col=" + Integer.toHexString(color) + ">";
   }

   /**
    * Returns a multiVarA slot, or -1 when none of opcodes 142 to 146 appeared. An index past the
    * array throws and is rethrown tagged yp.n().
    */
   public int getMulti(int index, byte unused) {
      try {
         if(null == this.multiVarA) {
            return -1;
         }
         return this.multiVarA[index];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("yp.n(").append(')').toString());
      }
   }

   /**
    * APPLY mode with LABEL_C for actions[4]. mergeI and mergeC make the same call.
    */
   void mergeL(ObjectDefinition6 base, ObjectDefinition6 source) {
      this.merge(MergeMode.APPLY, base, source, LabelSet.LABEL_C, 1895235792);
   }

   void mergeI(ObjectDefinition6 base, ObjectDefinition6 source) {
      this.merge(MergeMode.APPLY, base, source, LabelSet.LABEL_C, 872493660);
   }

   /**
    * Builds the three-part model. alternate uses modelIdA3/B3/C3 or the variant's yValues;
    * otherwise it uses A4/B4/C4 or xValues, and a variant array needs three entries.
    */
   public final ModelBuilder getModelC(boolean alternate, FrameData variant) {
      int primaryId;
      int secondaryId;
      int tertiaryId;
      if(alternate) {
         if(null != variant && null != variant.yValues) {
            primaryId = variant.yValues[0];
            secondaryId = variant.yValues[1];
            tertiaryId = variant.yValues[2];
         } else {
            primaryId = 788147685 * this.modelIdA3;
            secondaryId = -2127425177 * this.modelIdB3;
            tertiaryId = this.modelIdC3 * 650630427;
         }
      } else if(null != variant && null != variant.xValues) {
         primaryId = variant.xValues[0];
         secondaryId = variant.xValues[1];
         tertiaryId = variant.xValues[2];
      } else {
         primaryId = 1662572293 * this.modelIdA4;
         secondaryId = -1027067615 * this.modelIdB4;
         tertiaryId = -129472967 * this.modelIdC4;
      }

      if(primaryId == -1) {
         return null;
      }
      ModelBuilder builder = ModelBuilder.load(this.loader.secondaryArchive, primaryId, 0);
      if(builder == null) {
         return null;
      }
      if(builder.version < 13) {
         builder.setVersion(2);
      }

      // The third part is added only when a second part exists, so a tertiary id with a secondary
      // of -1 is ignored.
      if(secondaryId != -1) {
         ModelBuilder second = ModelBuilder.load(this.loader.secondaryArchive, secondaryId, 0);
         if(second.version < 13) {
            second.setVersion(2);
         }

         if(-1 != tertiaryId) {
            ModelBuilder third = ModelBuilder.load(this.loader.secondaryArchive, tertiaryId, 0);
            if(third.version < 13) {
               third.setVersion(2);
            }

            ModelBuilder[] parts = new ModelBuilder[]{builder, second, third};
            builder = new ModelBuilder(parts, 3);
         } else {
            ModelBuilder[] parts = new ModelBuilder[]{builder, second};
            builder = new ModelBuilder(parts, 2);
         }
      }

      // The non-alternate model moves by transX, transY and transZ, and the alternate one by the
      // scale*Alt triple. An all-zero triple skips translate.
      if(!alternate && (0 != this.transX * -1612744663 || 0 != this.transY * -1768458637 || this.transZ * 717352901 != 0)) {
         builder.translate(this.transX * -1612744663, this.transY * -1768458637, this.transZ * 717352901);
      }

      if(alternate && (0 != 1383853003 * this.scaleXAlt || 0 != -668853465 * this.scaleYAlt || 0 != -1064050263 * this.scaleZAlt)) {
         builder.translate(this.scaleXAlt * 1383853003, -668853465 * this.scaleYAlt, this.scaleZAlt * -1064050263);
      }

      // Recolour and retexture follow the same variant override rules as the two-part builders.
      if(null != this.recolorFrom) {
         short[] colors;
         if(variant != null && null != variant.leftShorts) {
            colors = variant.leftShorts;
         } else {
            colors = this.recolorTo;
         }

         for(int index = 0; index < this.recolorFrom.length; ++index) {
            builder.recolor(this.recolorFrom[index], colors[index]);
         }
      }

      if(null != this.retextureFrom) {
         short[] textures;
         if(variant != null && null != variant.extraShorts) {
            textures = variant.extraShorts;
         } else {
            textures = this.retextureTo;
         }

         for(int index = 0; index < this.retextureFrom.length; ++index) {
            builder.retexture(this.retextureFrom[index], textures[index]);
         }
      }

      return builder;
   }

   /**
    * COPY mode; the null label is never read.
    */
   void mergeG(ObjectDefinition6 base, ObjectDefinition6 source) {
      this.merge(MergeMode.COPY, base, source, null, 1618469469);
   }

   /**
    * Same two-part build as getModelD, with the same variant overrides and -1 rule.
    */
   public final ModelBuilder getModelE(boolean alternate, FrameData variant) {
      int primaryId;
      int secondaryId;
      if(alternate) {
         if(null != variant && variant.yOffsets != null) {
            primaryId = variant.yOffsets[0];
            secondaryId = variant.yOffsets[1];
         } else {
            primaryId = this.modelIdA1 * 657527859;
            secondaryId = this.modelIdB1 * -336599745;
         }
      } else if(variant != null && variant.xOffsets != null) {
         primaryId = variant.xOffsets[0];
         secondaryId = variant.xOffsets[1];
      } else {
         primaryId = this.modelIdA2 * -1817248407;
         secondaryId = 1188081759 * this.modelIdB2;
      }

      if(primaryId == -1) {
         return null;
      }
      ModelBuilder builder = ModelBuilder.load(this.loader.secondaryArchive, primaryId, 0);
      if(builder.version < 13) {
         builder.setVersion(2);
      }

      if(secondaryId != -1) {
         ModelBuilder second = ModelBuilder.load(this.loader.secondaryArchive, secondaryId, 0);
         if(second.version < 13) {
            second.setVersion(2);
         }

         ModelBuilder[] parts = new ModelBuilder[]{builder, second};
         builder = new ModelBuilder(parts, 2);
      }

      if(null != this.recolorFrom) {
         short[] colors;
         if(variant != null && variant.leftShorts != null) {
            colors = variant.leftShorts;
         } else {
            colors = this.recolorTo;
         }

         for(int index = 0; index < this.recolorFrom.length; ++index) {
            builder.recolor(this.recolorFrom[index], colors[index]);
         }
      }

      if(null != this.retextureFrom) {
         short[] textures;
         if(variant != null && variant.extraShorts != null) {
            textures = variant.extraShorts;
         } else {
            textures = this.retextureTo;
         }

         for(int index = 0; index < this.retextureFrom.length; ++index) {
            builder.retexture(this.retextureFrom[index], textures[index]);
         }
      }

      return builder;
   }

   /**
    * The same opcode table as decodeOpcode, without the error wrapping; each branch reads exactly
    * its opcode's payload.
    */
   void decodeOpcodeB(ByteStream stream, int opcode) {
      if(opcode == 1) {
         // Model id opcodes (1, 23 to 26, 78, 79, 90 to 93) all read through readSmartNullable1.
         this.modelId = stream.readSmartNullable1(-1989099938) * -320023175;
      } else if(2 == opcode) {
         this.name = stream.readCString(840934856);
      } else if(4 == opcode) {
         this.zoom = stream.readUnsignedShort(-1889040551) * 1595208543;
      } else if(opcode == 5) {
         this.angleC = stream.readUnsignedShort(-1889040551) * 284458163;
      } else if(6 == opcode) {
         this.angleB = stream.readUnsignedShort(-1889040551) * 65898157;
      } else if(7 == opcode) {
         this.offsetX = stream.readUnsignedShort(-1889040551) * -1486870763;
         // Opcodes 7 and 8 read an unsigned short. The subtracted constant is 65536 times the
         // store factor, so a reading above 32767 becomes negative; for example 65535 becomes -1.
         if(1080553533 * this.offsetX > 32767) {
            this.offsetX -= 655687680;
         }
      } else if(8 == opcode) {
         this.offsetY = stream.readUnsignedShort(-1889040551) * 1231800059;
         if(this.offsetY * 1982288947 > 32767) {
            this.offsetY -= -956628992;
         }
      } else if(11 == opcode) {
         // Opcode 11 carries no payload and only sets visibility.
         this.visibility = 1108018805;
      } else if(opcode == 12) {
         this.sizeX = stream.readUByteAlt((byte)19) * -2059642059;
      } else if(opcode == 13) {
         this.contrast = stream.readUByte((byte)-1) * -830613869;
      } else if(opcode == 14) {
         this.sizeY = stream.readUByte((byte)-1) * -2094729551;
      } else if(opcode == 16) {
         this.interactive = true;
      } else if(opcode == 18) {
         this.priority = stream.readUnsignedShort(-1889040551) * 93284415;
      } else if(23 == opcode) {
         this.modelIdA4 = stream.readSmartNullable1(-2008773461) * -181183027;
      } else if(24 == opcode) {
         this.modelIdB4 = stream.readSmartNullable1(-1718412314) * -116878623;
      } else if(25 == opcode) {
         this.modelIdA3 = stream.readSmartNullable1(-1635956488) * 779438061;
      } else if(26 == opcode) {
         this.modelIdB3 = stream.readSmartNullable1(-2015730438) * -1557693865;
      } else if(27 == opcode) {
         this.height = stream.readUByte((byte)-1) * 1971312821;
      } else if(opcode >= 30 && opcode < 35) {
         // Opcodes 30 to 34 fill options[0..4] and 35 to 39 fill actions[0..4]. Neither array is
         // allocated here, so each must exist already; for example opcode 32 writes options[2].
         this.options[opcode - 30] = stream.readString(840934856);
      } else if(opcode >= 35 && opcode < 40) {
         this.actions[opcode - 35] = stream.readString(840934856);
      } else if(opcode == 40) {
         int length = stream.readUByte((byte)-1);
         // Opcode 40 is a count byte followed by that many from/to short pairs. A repeated opcode
         // replaces the earlier arrays.
         this.recolorFrom = new short[length];
         this.recolorTo = new short[length];

         for(int index = 0; index < length; ++index) {
            this.recolorFrom[index] = (short)stream.readUnsignedShort(-1889040551);
            this.recolorTo[index] = (short)stream.readUnsignedShort(-1889040551);
         }
      } else if(opcode == 41) {
         int length = stream.readUByte((byte)-1);
         this.retextureFrom = new short[length];
         this.retextureTo = new short[length];

         for(int index = 0; index < length; ++index) {
            this.retextureFrom[index] = (short)stream.readUnsignedShort(-1889040551);
            this.retextureTo[index] = (short)stream.readUnsignedShort(-1889040551);
         }
      } else if(opcode == 42) {
         int length = stream.readUByte((byte)-1);
         // Opcode 42 reads signed bytes, which the readers mask with 0xff before indexing
         // colorTable.
         this.recolorIndices = new byte[length];

         for(int index = 0; index < length; ++index) {
            this.recolorIndices[index] = stream.readByte(-990928419);
         }
      } else if(43 == opcode) {
         this.widthScale = stream.readUByteAlt((byte)80) * 2036043045;
         this.hasScaleFlag = true;
      } else if(44 == opcode) {
         // Opcode 44: the array length is the position of the highest set bit plus 1, and each set
         // bit gets the next slot number. For example, mask 11 (binary 1011) gives [0, 1, -1, 2],
         // and mask 0 gives an empty array.
         int mask = stream.readUnsignedShort(-1889040551);
         int length = 0;

         for(int bits = mask; bits > 0; bits >>= 1) {
            ++length;
         }

         this.indexA = new byte[length];
         byte slot = 0;

         for(int bit = 0; bit < length; ++bit) {
            if((mask & 1 << bit) > 0) {
               this.indexA[bit] = slot;
               ++slot;
            } else {
               this.indexA[bit] = -1;
            }
         }
      } else if(opcode == 45) {
         // Opcode 45 builds indexB by the same rule.
         int mask = stream.readUnsignedShort(-1889040551);
         int length = 0;

         for(int bits = mask; bits > 0; bits >>= 1) {
            ++length;
         }

         this.indexB = new byte[length];
         byte slot = 0;

         for(int bit = 0; bit < length; ++bit) {
            if((mask & 1 << bit) > 0) {
               this.indexB[bit] = slot;
               ++slot;
            } else {
               this.indexB[bit] = -1;
            }
         }
      } else if(65 == opcode) {
         this.isSmall = true;
      } else if(opcode == 78) {
         this.modelIdC4 = stream.readSmartNullable1(-1985240049) * 760719369;
      } else if(opcode == 79) {
         this.modelIdC3 = stream.readSmartNullable1(-1637306459) * -1893237485;
      } else if(opcode == 90) {
         this.modelIdA2 = stream.readSmartNullable1(-1566348084) * 474047193;
      } else if(91 == opcode) {
         this.modelIdA1 = stream.readSmartNullable1(-1682033018) * -1174927621;
      } else if(92 == opcode) {
         this.modelIdB2 = stream.readSmartNullable1(-2039222732) * -1370641505;
      } else if(93 == opcode) {
         this.modelIdB1 = stream.readSmartNullable1(-1647194022) * -1919907137;
      } else if(94 == opcode) {
         this.ambientLight = stream.readUnsignedShort(-1889040551) * -547977293;
      } else if(opcode == 95) {
         this.angleA = stream.readUnsignedShort(-1889040551) * -31390147;
      } else if(opcode == 96) {
         this.animType = stream.readUByte((byte)-1) * -1010533445;
      } else if(opcode == 97) {
         this.textureFlag = stream.readUnsignedShort(-1889040551) * -1447448065;
      } else if(opcode == 98) {
         this.overlayTexA = stream.readUnsignedShort(-1889040551) * 645651363;
      } else if(opcode >= 100 && opcode < 110) {
         if(this.tierIds == null) {
            this.tierIds = new int[10];
            this.tierLevels = new int[10];
         }

         // Opcodes 100 to 109 write an id and a level into tier slot opcode minus 100, allocating
         // both arrays together the first time.
         this.tierIds[opcode - 100] = stream.readUnsignedShort(-1889040551);
         this.tierLevels[opcode - 100] = stream.readUnsignedShort(-1889040551);
      } else if(110 == opcode) {
         this.scaleX = stream.readUnsignedShort(-1889040551) * 1028811907;
      } else if(opcode == 111) {
         this.scaleY = stream.readUnsignedShort(-1889040551) * -657217029;
      } else if(opcode == 112) {
         this.scaleZ = stream.readUnsignedShort(-1889040551) * 868944847;
      } else if(opcode == 113) {
         this.offsetA = stream.readByte(-1298019173) * -1773801145;
      } else if(opcode == 114) {
         this.offsetB = stream.readByte(-992681034) * -798149829;
      } else if(opcode == 115) {
         this.animId = stream.readUByte((byte)-1) * 575185337;
      } else if(opcode == 121) {
         this.stateA = stream.readUnsignedShort(-1889040551) * -1653515003;
      } else if(opcode == 122) {
         this.stateB = stream.readUnsignedShort(-1889040551) * 1630576669;
      } else if(opcode == 125) {
         // Opcodes 125 and 126 read three signed bytes each and multiply them by 4 through the
         // shift; for example -3 becomes -12.
         this.transX = (stream.readByte(-1202691023) << 2) * 1526440985;
         this.transY = (stream.readByte(-1570352128) << 2) * -925294917;
         this.transZ = (stream.readByte(-1858547803) << 2) * 2110633741;
      } else if(126 == opcode) {
         this.scaleXAlt = (stream.readByte(-303546870) << 2) * -1970118173;
         this.scaleYAlt = (stream.readByte(-558841682) << 2) * -1547983721;
         this.scaleZAlt = (stream.readByte(128360826) << 2) * -1603906919;
      } else if(127 != opcode && opcode != 128 && opcode != 129 && opcode != 130) {
         if(132 == opcode) {
            int length = stream.readUByte((byte)-1);
            this.extraIds = new int[length];

            for(int index = 0; index < length; ++index) {
               this.extraIds[index] = stream.readUnsignedShort(-1889040551);
            }
         } else if(134 == opcode) {
            this.rotation = stream.readUByte((byte)-1) * -2137219923;
         } else if(139 == opcode) {
            this.blendA = stream.readUnsignedShort(-1889040551) * -1933778777;
         } else if(140 == opcode) {
            this.blendB = stream.readUnsignedShort(-1889040551) * -2015169713;
         } else if(opcode >= 142 && opcode < 147) {
            // Six slots are allocated, though opcodes 142 to 146 reach only indices 0 to 4.
            if(null == this.multiVarA) {
               this.multiVarA = new int[6];
               Arrays.fill(this.multiVarA, -1);
            }

            this.multiVarA[opcode - 142] = stream.readUnsignedShort(-1889040551);
         } else if(opcode >= 150 && opcode < 155) {
            if(null == this.multiVarB) {
               this.multiVarB = new int[5];
               Arrays.fill(this.multiVarB, -1);
            }

            this.multiVarB[opcode - 150] = stream.readUnsignedShort(-1889040551);
         } else if(opcode != 156) {
            if(opcode == 157) {
               this.castsShadow = true;
            } else if(161 == opcode) {
               this.altIconId = stream.readUnsignedShort(-1889040551) * 1996248809;
            } else if(opcode == 162) {
               this.overlayTexB = stream.readUnsignedShort(-1889040551) * 1650870751;
            } else if(163 == opcode) {
               this.lightLevel = stream.readUnsignedShort(-1889040551) * 1155710375;
            } else if(164 == opcode) {
               this.nameAlt = stream.readString(840934856);
            } else if(165 == opcode) {
               this.visibility = -2078929686;
            } else if(opcode == 249) {
               // Opcode 249 is a count, then for each entry a type byte (1 means string), a 3-byte
               // key and the value. The map is sized by Channel.nextPowerOfTwo(count) only when
               // none exists, so a later 249 adds to the existing map.
               int count = stream.readUnsignedByte((byte)-1);
               if(this.params == null) {
                  int capacity = Channel.nextPowerOfTwo(count, (byte)-58);
                  this.params = new ParamMap(capacity);
               }

               for(int index = 0; index < count; ++index) {
                  int isString = stream.readUByte((byte)-1) == 1 ? 1 : 0;
                  int key = stream.readMedium(-1992706862);
                  CacheNode node;
                  if(isString != 0) {
                     node = new StringNode(stream.readString(840934856));
                  } else {
                     node = new EntityUpdate(stream.readUByteAlt((byte)14));
                  }

                  this.params.insertAtKey(node, key);
               }
            }
         }
      } else {
         stream.readUnsignedByte((byte)-1);
         stream.readUnsignedShort(-1889040551);
      }
   }

   /**
    * DERIVE mode with LABEL_B.
    */
   void mergeM(ObjectDefinition6 base, ObjectDefinition6 source) {
      this.merge(MergeMode.DERIVE, base, source, LabelSet.LABEL_B, 1001546817);
   }

   /**
    * Returns the item's Model2 for count, flags and optional recolour, animation and tint. A tier
    * definition is substituted for counts above 1, and a cached model is reused when the device
    * accepts it; otherwise the model is built and cached. Any RuntimeException is rethrown tagged
    * yp.l().
    */
   public final Model2 buildModelFull(RenderDevice device, int flags, int count, ModelBuilder2 frameSet, SpriteAnimator animator, int tintHue, int tintSaturation, int tintLightness, int tintAmount, byte unused) {
      try {
         // Every tier whose level is nonzero and at most count matches, and the last match wins.
         // For example, levels 2, 5 and 10 with count 7 pick the second tier's id.
         if(null != this.tierIds && count > 1) {
            int tierId = -1;

            for(int index = 0; index < 10; ++index) {
               if(count >= this.tierLevels[index] && 0 != this.tierLevels[index]) {
                  tierId = this.tierIds[index];
               }
            }

            if(tierId != -1) {
               // The tier's model is built with count 1, so it does not look up a tier again.
               return this.loader.load(tierId, 1707857304).buildModelFull(device, flags, 1, frameSet, animator, tintHue, tintSaturation, tintLightness, tintAmount, (byte)97);
            }
         }

         int requiredFlags = flags;
         if(null != animator) {
            // An animator adds its layer flags to what the model must support.
            requiredFlags |= animator.getLayerFlags(-476141211);
         }

         Model2 sprite;
         synchronized(this.loader.modelCache) {
            // The key is the id ORed with the device slot shifted left 29, so each slot has its
            // own entry. Lookups and stores both lock modelCache.
            sprite = (Model2)this.loader.modelCache.get(-603996503 * this.id | device.slotId * 1648526353 << 29);
         }

         // The model is rebuilt when nothing is cached or checkModel returns nonzero for the
         // required flags. In the latter case adjustFlags on the cached model's id gives the new
         // required flags.
         if(null == sprite || device.checkModel(sprite.getId(), requiredFlags) != 0) {
            if(null != sprite) {
               requiredFlags = device.adjustFlags(requiredFlags, sprite.getId());
            }

            int modelFlags = requiredFlags;
            // 0x8000 is requested for retexturing, 0x4000 for any recolouring or frameSet, and 1,
            // 2 or 4 for each axis whose scale is not 128.
            if(null != this.retextureFrom) {
               modelFlags |= 0x8000;
            }

            if(this.recolorFrom != null || frameSet != null) {
               modelFlags |= 0x4000;
            }

            if(884621867 * this.scaleX != 128) {
               modelFlags |= 1;
            }

            if(-796853965 * this.scaleY != 128) {
               modelFlags |= 2;
            }

            if(1902517039 * this.scaleZ != 128) {
               modelFlags |= 4;
            }

            ModelBuilder builder = ModelBuilder.load(this.loader.secondaryArchive, -1622506295 * this.modelId, 0);
            if(null == builder) {
               return null;
            }

            if(builder.version < 13) {
               builder.setVersion(2);
            }

            // Built with the loader's lastId value and 850 plus offsetB, where the icon build uses
            // 64 and 768.
            sprite = device.createModel(builder, modelFlags, this.loader.lastId * -74577219, 64 + this.offsetA * -456628105, 850 + -1645615681 * this.offsetB);
            if(884621867 * this.scaleX != 128 || this.scaleY * -796853965 != 128 || 128 != 1902517039 * this.scaleZ) {
               sprite.scale(884621867 * this.scaleX, -796853965 * this.scaleY, 1902517039 * this.scaleZ);
            }

            if(this.recolorFrom != null) {
               for(int index = 0; index < this.recolorFrom.length; ++index) {
                  // The recolour, retexture and frameSet steps match the icon build but act on the
                  // Model2 rather than the builder.
                  if(this.recolorIndices != null && index < this.recolorIndices.length) {
                     sprite.recolor(this.recolorFrom[index], colorTable[this.recolorIndices[index] & 0xff]);
                  } else {
                     sprite.recolor(this.recolorFrom[index], this.recolorTo[index]);
                  }
               }
            }

            if(null != this.retextureFrom) {
               for(int index = 0; index < this.retextureFrom.length; ++index) {
                  sprite.retexture(this.retextureFrom[index], this.retextureTo[index]);
               }
            }

            if(frameSet != null) {
               for(int part = 0; part < 10; ++part) {
                  for(int index = 0; index < ModelBuilder2.textureGroups[part].length; ++index) {
                     if(frameSet.frameIndices[part] < BufferLayout.targetColors[part][index].length) {
                        sprite.recolor(ModelBuilder2.textureGroups[part][index], BufferLayout.targetColors[part][index][frameSet.frameIndices[part]]);
                     }
                  }
               }
            }

            // The cached entry stores requiredFlags. The caller's flags are applied to the
            // returned object only at the end.
            sprite.setFlags(requiredFlags);
            synchronized(this.loader.modelCache) {
               this.loader.modelCache.put(sprite, -603996503 * this.id | device.slotId * 1648526353 << 29);
            }
         }

         // Animation and tint are applied to a copy made with requiredFlags, not to the cached
         // model. The animator draws its primary frame, and a nonzero tintAmount passes the hue,
         // saturation and lightness arguments to tint.
         if(null != animator || tintAmount != 0) {
            sprite = sprite.copy((byte)1, requiredFlags, true);
            if(animator != null) {
               animator.drawPrimary(sprite, 0, 1800550776);
            }

            if(0 != tintAmount) {
               sprite.tint(tintHue, tintSaturation, tintLightness, tintAmount);
            }
         }

         // Without an animator or tint, the cached object itself is returned, so its flags are
         // left set to the caller's flags.
         sprite.setFlags(flags);
         return sprite;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("yp.l(").append(')').toString());
      }
   }

   /**
    * COPY mode; the null label is never read.
    */
   void mergeK(ObjectDefinition6 base, ObjectDefinition6 source) {
      this.merge(MergeMode.COPY, base, source, null, -738483118);
   }

   /**
    * Same one-pixel outline as addOutlineD. pixels must hold 1152 entries laid out 36 to a row.
    */
   int[] addOutlineB(int[] pixels, int color) {
      int[] result = new int[1152];
      int offset = 0;

      for(int row = 0; row < 32; ++row) {
         for(int column = 0; column < 36; ++column) {
            int pixel = pixels[offset];
            if(0 == pixel) {
               if(column > 0 && 0 != pixels[offset - 1]) {
                  pixel = color;
               } else if(row > 0 && 0 != pixels[offset - 36]) {
                  pixel = color;
               } else if(column < 35 && pixels[offset + 1] != 0) {
                  pixel = color;
               } else if(row < 31 && 0 != pixels[36 + offset]) {
                  pixel = color;
               }
            }

            result[offset++] = pixel;
         }
      }

      return result;
   }

   /**
    * The outline pass buildIcon calls, returning a new array. A short input array throws, and the
    * exception is rethrown tagged yp.f().
    */
   int[] addOutline(int[] pixels, int color, int unused) {
      try {
         int[] result = new int[1152];
         int offset = 0;

         for(int row = 0; row < 32; ++row) {
            for(int column = 0; column < 36; ++column) {
               int pixel = pixels[offset];
               if(0 == pixel) {
                  if(column > 0 && 0 != pixels[offset - 1]) {
                     pixel = color;
                  } else if(row > 0 && 0 != pixels[offset - 36]) {
                     pixel = color;
                  } else if(column < 35 && pixels[offset + 1] != 0) {
                     pixel = color;
                  } else if(row < 31 && 0 != pixels[36 + offset]) {
                     pixel = color;
                  }
               }

               result[offset++] = pixel;
            }
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("yp.f(").append(')').toString());
      }
   }

   /**
    * Three-part readiness with error wrapping; isValid and wornModelReady reach it.
    */
   public final boolean isReadyC(boolean alternate, FrameData variant, int unused) {
      try {
         int primaryId;
         int secondaryId;
         int tertiaryId;
         if(alternate) {
            if(null != variant && null != variant.yValues) {
               primaryId = variant.yValues[0];
               secondaryId = variant.yValues[1];
               tertiaryId = variant.yValues[2];
            } else {
               primaryId = this.modelIdA3 * 788147685;
               secondaryId = -2127425177 * this.modelIdB3;
               tertiaryId = this.modelIdC3 * 650630427;
            }
         } else if(null != variant && variant.xValues != null) {
            primaryId = variant.xValues[0];
            secondaryId = variant.xValues[1];
            tertiaryId = variant.xValues[2];
         } else {
            primaryId = this.modelIdA4 * 1662572293;
            secondaryId = this.modelIdB4 * -1027067615;
            tertiaryId = -129472967 * this.modelIdC4;
         }

         // A primary id of -1 counts as ready, so an item without this model never holds up the
         // caller.
         if(primaryId == -1) {
            return true;
         }
         boolean ready = true;
         if(!this.loader.secondaryArchive.isReady(primaryId, 0, -1109795047)) {
            ready = false;
         }

         if(secondaryId != -1 && !this.loader.secondaryArchive.isReady(secondaryId, 0, -1243955919)) {
            ready = false;
         }

         if(tertiaryId != -1 && !this.loader.secondaryArchive.isReady(tertiaryId, 0, -1127675591)) {
            ready = false;
         }

         return ready;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("yp.q(").append(')').toString());
      }
   }

   /**
    * Int param lookup that fieldAt, getIntParam, findValue, resolveValue and measure reach.
    * Failures are rethrown tagged yp.m().
    */
   public int getParamInt(int key, int defaultValue, int unused) {
      try {
         if(null == this.params) {
            return defaultValue;
         }
         EntityUpdate node = (EntityUpdate)this.params.findWithRetry(key);
         if(node == null) {
            return defaultValue;
         }
         return 1417381891 * node.value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("yp.m(").append(')').toString());
      }
   }

   // The cursor of ground option index (opcodes 142 to 146, six slots so the examine option 5 has
   // one too); -1 for none.
   public int getOptionCursor(int index, byte dummy) {
      return this.getMulti(index, dummy);
   }

   /**
    * Reads multiVarA, like getOptionCursor.
    */
   public int getActionCursor(int index, byte dummy) {
      return this.getMulti(index, dummy);
   }

   // The same ground option cursor, as the third copy of the ground item menu in Flags2 asks.
   public int indexOf(int index, byte dummy) {
      return this.getMulti(index, dummy);
   }

   // The int param under key, defaultValue when absent: the callers' names for getParamInt.
   public int getIntParam(int key, int defaultValue, int dummy) {
      return this.getParamInt(key, defaultValue, dummy);
   }

   /**
    * findValue, resolveValue and measure are further names for getParamInt.
    */
   public int findValue(int key, int defaultValue, int dummy) {
      return this.getParamInt(key, defaultValue, dummy);
   }

   public int resolveValue(int key, int defaultValue, int dummy) {
      return this.getParamInt(key, defaultValue, dummy);
   }

   public int measure(int key, int defaultValue, int dummy) {
      return this.getParamInt(key, defaultValue, dummy);
   }

   /**
    * Int param lookup identical to getParamIntD.
    */
   public int getParamIntB(int key, int defaultValue) {
      if(null == this.params) {
         return defaultValue;
      }
      EntityUpdate node = (EntityUpdate)this.params.findWithRetry(key);
      if(node == null) {
         return defaultValue;
      }
      return 1417381891 * node.value;
   }

   /**
    * Applies one opcode's payload to this definition. Each opcode's payload size fixes where the
    * next opcode starts, so a wrong read length misaligns every later opcode. decodeAll, decodeC,
    * decodeD and decodeLoop call it, and any RuntimeException is rethrown tagged yp.g().
    */
   void decodeOpcode(ByteStream stream, int opcode, byte unused) {
      try {
         if(opcode == 1) {
            this.modelId = stream.readSmartNullable1(-1588228763) * -320023175;
         } else if(2 == opcode) {
            this.name = stream.readCString(840934856);
         } else if(4 == opcode) {
            this.zoom = stream.readUnsignedShort(-1889040551) * 1595208543;
         } else if(opcode == 5) {
            this.angleC = stream.readUnsignedShort(-1889040551) * 284458163;
         } else if(6 == opcode) {
            this.angleB = stream.readUnsignedShort(-1889040551) * 65898157;
         } else if(7 == opcode) {
            this.offsetX = stream.readUnsignedShort(-1889040551) * -1486870763;
            if(1080553533 * this.offsetX > 32767) {
               this.offsetX -= 655687680;
            }
         } else if(8 == opcode) {
            this.offsetY = stream.readUnsignedShort(-1889040551) * 1231800059;
            if(this.offsetY * 1982288947 > 32767) {
               this.offsetY -= -956628992;
            }
         } else if(11 == opcode) {
            this.visibility = 1108018805;
         } else if(opcode == 12) {
            // sizeX, read through readUByteAlt, is the value COPY takes from source and DERIVE
            // divides by lightLevel.
            this.sizeX = stream.readUByteAlt((byte)92) * -2059642059;
         } else if(opcode == 13) {
            this.contrast = stream.readUByte((byte)-1) * -830613869;
         } else if(opcode == 14) {
            this.sizeY = stream.readUByte((byte)-1) * -2094729551;
         } else if(opcode == 16) {
            this.interactive = true;
         } else if(opcode == 18) {
            this.priority = stream.readUnsignedShort(-1889040551) * 93284415;
         } else if(23 == opcode) {
            this.modelIdA4 = stream.readSmartNullable1(-1636794295) * -181183027;
         } else if(24 == opcode) {
            this.modelIdB4 = stream.readSmartNullable1(-1651705392) * -116878623;
         } else if(25 == opcode) {
            this.modelIdA3 = stream.readSmartNullable1(-1837932439) * 779438061;
         } else if(26 == opcode) {
            this.modelIdB3 = stream.readSmartNullable1(-2115103429) * -1557693865;
         } else if(27 == opcode) {
            this.height = stream.readUByte((byte)-1) * 1971312821;
         } else if(opcode >= 30 && opcode < 35) {
            this.options[opcode - 30] = stream.readString(840934856);
         } else if(opcode >= 35 && opcode < 40) {
            this.actions[opcode - 35] = stream.readString(840934856);
         } else if(opcode == 40) {
            int length = stream.readUByte((byte)-1);
            this.recolorFrom = new short[length];
            this.recolorTo = new short[length];

            for(int index = 0; index < length; ++index) {
               this.recolorFrom[index] = (short)stream.readUnsignedShort(-1889040551);
               this.recolorTo[index] = (short)stream.readUnsignedShort(-1889040551);
            }
         } else if(opcode == 41) {
            int length = stream.readUByte((byte)-1);
            this.retextureFrom = new short[length];
            this.retextureTo = new short[length];

            for(int index = 0; index < length; ++index) {
               this.retextureFrom[index] = (short)stream.readUnsignedShort(-1889040551);
               this.retextureTo[index] = (short)stream.readUnsignedShort(-1889040551);
            }
         } else if(opcode == 42) {
            int length = stream.readUByte((byte)-1);
            this.recolorIndices = new byte[length];

            for(int index = 0; index < length; ++index) {
               this.recolorIndices[index] = stream.readByte(-1721417274);
            }
         } else if(43 == opcode) {
            // Opcode 43 sets widthScale and raises hasScaleFlag together.
            this.widthScale = stream.readUByteAlt((byte)55) * 2036043045;
            this.hasScaleFlag = true;
         } else if(44 == opcode) {
            int mask = stream.readUnsignedShort(-1889040551);
            int length = 0;

            for(int bits = mask; bits > 0; bits >>= 1) {
               ++length;
            }

            this.indexA = new byte[length];
            byte slot = 0;

            for(int bit = 0; bit < length; ++bit) {
               if((mask & 1 << bit) > 0) {
                  this.indexA[bit] = slot;
                  ++slot;
               } else {
                  this.indexA[bit] = -1;
               }
            }
         } else if(opcode == 45) {
            int mask = stream.readUnsignedShort(-1889040551);
            int length = 0;

            for(int bits = mask; bits > 0; bits >>= 1) {
               ++length;
            }

            this.indexB = new byte[length];
            byte slot = 0;

            for(int bit = 0; bit < length; ++bit) {
               if((mask & 1 << bit) > 0) {
                  this.indexB[bit] = slot;
                  ++slot;
               } else {
                  this.indexB[bit] = -1;
               }
            }
         } else if(65 == opcode) {
            // Opcode 65 is a flag with no payload.
            this.isSmall = true;
         } else if(opcode == 78) {
            this.modelIdC4 = stream.readSmartNullable1(-1756019010) * 760719369;
         } else if(opcode == 79) {
            this.modelIdC3 = stream.readSmartNullable1(-1642153054) * -1893237485;
         } else if(opcode == 90) {
            this.modelIdA2 = stream.readSmartNullable1(-1786880865) * 474047193;
         } else if(91 == opcode) {
            this.modelIdA1 = stream.readSmartNullable1(-1913766783) * -1174927621;
         } else if(92 == opcode) {
            this.modelIdB2 = stream.readSmartNullable1(-1990402309) * -1370641505;
         } else if(93 == opcode) {
            this.modelIdB1 = stream.readSmartNullable1(-1724420626) * -1919907137;
         } else if(94 == opcode) {
            this.ambientLight = stream.readUnsignedShort(-1889040551) * -547977293;
         } else if(opcode == 95) {
            this.angleA = stream.readUnsignedShort(-1889040551) * -31390147;
         } else if(opcode == 96) {
            this.animType = stream.readUByte((byte)-1) * -1010533445;
         } else if(opcode == 97) {
            this.textureFlag = stream.readUnsignedShort(-1889040551) * -1447448065;
         } else if(opcode == 98) {
            // Opcode 98 makes buildIcon draw the sprite built from textureFlag (opcode 97) on top
            // of the model.
            this.overlayTexA = stream.readUnsignedShort(-1889040551) * 645651363;
         } else if(opcode >= 100 && opcode < 110) {
            if(this.tierIds == null) {
               this.tierIds = new int[10];
               this.tierLevels = new int[10];
            }

            this.tierIds[opcode - 100] = stream.readUnsignedShort(-1889040551);
            this.tierLevels[opcode - 100] = stream.readUnsignedShort(-1889040551);
         } else if(110 == opcode) {
            // Opcodes 110 to 112 set the per-axis scales; a read value of 128 leaves that axis
            // unscaled.
            this.scaleX = stream.readUnsignedShort(-1889040551) * 1028811907;
         } else if(opcode == 111) {
            this.scaleY = stream.readUnsignedShort(-1889040551) * -657217029;
         } else if(opcode == 112) {
            this.scaleZ = stream.readUnsignedShort(-1889040551) * 868944847;
         } else if(opcode == 113) {
            this.offsetA = stream.readByte(846897945) * -1773801145;
         } else if(opcode == 114) {
            this.offsetB = stream.readByte(-1478354136) * -798149829;
         } else if(opcode == 115) {
            this.animId = stream.readUByte((byte)-1) * 575185337;
         } else if(opcode == 121) {
            this.stateA = stream.readUnsignedShort(-1889040551) * -1653515003;
         } else if(opcode == 122) {
            // Opcode 122 switches on the underlay built from stateA (opcode 121); opcodes 139 and
            // 140 pair the same way.
            this.stateB = stream.readUnsignedShort(-1889040551) * 1630576669;
         } else if(opcode == 125) {
            this.transX = (stream.readByte(-1583812858) << 2) * 1526440985;
            this.transY = (stream.readByte(756996159) << 2) * -925294917;
            this.transZ = (stream.readByte(-1193345457) << 2) * 2110633741;
         } else if(126 == opcode) {
            this.scaleXAlt = (stream.readByte(551515704) << 2) * -1970118173;
            this.scaleYAlt = (stream.readByte(-1211320683) << 2) * -1547983721;
            this.scaleZAlt = (stream.readByte(-1859263256) << 2) * -1603906919;
         } else if(127 != opcode && opcode != 128 && opcode != 129 && opcode != 130) {
            if(132 == opcode) {
               int length = stream.readUByte((byte)-1);
               this.extraIds = new int[length];

               for(int index = 0; index < length; ++index) {
                  this.extraIds[index] = stream.readUnsignedShort(-1889040551);
               }
            } else if(134 == opcode) {
               this.rotation = stream.readUByte((byte)-1) * -2137219923;
            } else if(139 == opcode) {
               this.blendA = stream.readUnsignedShort(-1889040551) * -1933778777;
            } else if(140 == opcode) {
               this.blendB = stream.readUnsignedShort(-1889040551) * -2015169713;
            } else if(opcode >= 142 && opcode < 147) {
               if(null == this.multiVarA) {
                  this.multiVarA = new int[6];
                  Arrays.fill(this.multiVarA, -1);
               }

               this.multiVarA[opcode - 142] = stream.readUnsignedShort(-1889040551);
            } else if(opcode >= 150 && opcode < 155) {
               if(null == this.multiVarB) {
                  // Five slots match opcodes 150 to 154 exactly.
                  this.multiVarB = new int[5];
                  Arrays.fill(this.multiVarB, -1);
               }

               this.multiVarB[opcode - 150] = stream.readUnsignedShort(-1889040551);
            } else if(opcode != 156) {
               if(opcode == 157) {
                  this.castsShadow = true;
               } else if(161 == opcode) {
                  this.altIconId = stream.readUnsignedShort(-1889040551) * 1996248809;
               } else if(opcode == 162) {
                  this.overlayTexB = stream.readUnsignedShort(-1889040551) * 1650870751;
               } else if(163 == opcode) {
                  this.lightLevel = stream.readUnsignedShort(-1889040551) * 1155710375;
               } else if(164 == opcode) {
                  this.nameAlt = stream.readString(840934856);
               } else if(165 == opcode) {
                  this.visibility = -2078929686;
               } else if(opcode == 249) {
                  int count = stream.readUnsignedByte((byte)-1);
                  if(this.params == null) {
                     int capacity = Channel.nextPowerOfTwo(count, (byte)-71);
                     this.params = new ParamMap(capacity);
                  }

                  for(int index = 0; index < count; ++index) {
                     int isString = stream.readUByte((byte)-1) == 1 ? 1 : 0;
                     int key = stream.readMedium(-2136429923);
                     CacheNode node;
                     if(isString != 0) {
                        // String values are read with readString here, while decodeOpcodeC reads
                        // them with readCString.
                        node = new StringNode(stream.readString(840934856));
                     } else {
                        node = new EntityUpdate(stream.readUByteAlt((byte)11));
                     }

                     this.params.insertAtKey(node, key);
                  }
               }
            }
         } else {
            stream.readUnsignedByte((byte)-1);
            stream.readUnsignedShort(-1889040551);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("yp.g(").append(')').toString());
      }
   }

   /**
    * Int param lookup, identical to getParamIntD.
    */
   public int getParamIntE(int key, int defaultValue) {
      if(null == this.params) {
         return defaultValue;
      }
      EntityUpdate node = (EntityUpdate)this.params.findWithRetry(key);
      if(node == null) {
         return defaultValue;
      }
      return 1417381891 * node.value;
   }

   /**
    * The same two-part build as getModelD. A variant's pair array replaces both ids together,
    * never just one.
    */
   public final ModelBuilder getMergedModel(boolean alternate, FrameData variant) {
      int primaryId;
      int secondaryId;
      if(alternate) {
         if(null != variant && variant.yOffsets != null) {
            primaryId = variant.yOffsets[0];
            secondaryId = variant.yOffsets[1];
         } else {
            primaryId = this.modelIdA1 * 657527859;
            secondaryId = this.modelIdB1 * -336599745;
         }
      } else if(variant != null && variant.xOffsets != null) {
         primaryId = variant.xOffsets[0];
         secondaryId = variant.xOffsets[1];
      } else {
         primaryId = this.modelIdA2 * -1817248407;
         secondaryId = 1188081759 * this.modelIdB2;
      }

      if(primaryId == -1) {
         return null;
      }
      ModelBuilder builder = ModelBuilder.load(this.loader.secondaryArchive, primaryId, 0);
      if(builder.version < 13) {
         builder.setVersion(2);
      }

      if(secondaryId != -1) {
         ModelBuilder second = ModelBuilder.load(this.loader.secondaryArchive, secondaryId, 0);
         if(second.version < 13) {
            second.setVersion(2);
         }

         ModelBuilder[] parts = new ModelBuilder[]{builder, second};
         builder = new ModelBuilder(parts, 2);
      }

      if(null != this.recolorFrom) {
         short[] colors;
         if(variant != null && variant.leftShorts != null) {
            colors = variant.leftShorts;
         } else {
            colors = this.recolorTo;
         }

         for(int index = 0; index < this.recolorFrom.length; ++index) {
            builder.recolor(this.recolorFrom[index], colors[index]);
         }
      }

      if(null != this.retextureFrom) {
         short[] textures;
         if(variant != null && variant.extraShorts != null) {
            textures = variant.extraShorts;
         } else {
            textures = this.retextureTo;
         }

         for(int index = 0; index < this.retextureFrom.length; ++index) {
            builder.retexture(this.retextureFrom[index], textures[index]);
         }
      }

      return builder;
   }

   /**
    * Same in-place pass as outlineBottom, colouring empty pixels below and to the right of filled
    * ones.
    */
   void outlineRight(int[] pixels, int color) {
      for(int row = 31; row > 0; --row) {
         int rowOffset = row * 36;

         for(int column = 35; column > 0; --column) {
            if(0 == pixels[column + rowOffset] && 0 != pixels[rowOffset + column - 1 - 36]) {
               pixels[column + rowOffset] = color;
            }
         }
      }
   }

   /**
    * COPY mode with errors rethrown tagged yp.v(); applyFirstTemplate calls it.
    */
   void mergeE(ObjectDefinition6 base, ObjectDefinition6 source, int unused) {
      try {
         this.merge(MergeMode.COPY, base, source, null, 974415275);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("yp.v(").append(')').toString());
      }
   }

   /**
    * Picks the tier definition for count by the same rule as buildModelFull and loads it through
    * the loader. A count of 1 or less, no tiers, or no matching tier returns this definition.
    * Failures are rethrown tagged yp.x().
    */
   public ObjectDefinition6 getVariant(int count, byte unused) {
      try {
         if(null != this.tierIds && count > 1) {
            int tierId = -1;

            for(int index = 0; index < 10; ++index) {
               if(count >= this.tierLevels[index] && 0 != this.tierLevels[index]) {
                  tierId = this.tierIds[index];
               }
            }

            if(-1 != tierId) {
               return this.loader.load(tierId, 346603101);
            }
         }

         return this;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("yp.x(").append(')').toString());
      }
   }

   /** getVariant under the name that the widget renderer picks an item's model for its quantity by. */
   public ObjectDefinition6 forQuantity(int count, byte unused) {
      return this.getVariant(count, unused);
   }

   /** buildModelFull under the name that the widget renderer builds an item's model by. */
   public final Model2 buildModel(RenderDevice device, int flags, int count, ModelBuilder2 frameSet, SpriteAnimator animator, int tintHue, int tintSaturation, int tintLightness, int tintAmount, byte unused) {
      return this.buildModelFull(device, flags, count, frameSet, animator, tintHue, tintSaturation, tintLightness, tintAmount, unused);
   }

   /**
    * Same in-place down-right pass as outlineBottom.
    */
   void outlineLeft(int[] pixels, int color) {
      for(int row = 31; row > 0; --row) {
         int rowOffset = row * 36;

         for(int column = 35; column > 0; --column) {
            if(0 == pixels[column + rowOffset] && 0 != pixels[rowOffset + column - 1 - 36]) {
               pixels[column + rowOffset] = color;
            }
         }
      }
   }

   /**
    * Same in-place down-right pass as outlineBottom.
    */
   void outlineTop(int[] pixels, int color) {
      for(int row = 31; row > 0; --row) {
         int rowOffset = row * 36;

         for(int column = 35; column > 0; --column) {
            if(0 == pixels[column + rowOffset] && 0 != pixels[rowOffset + column - 1 - 36]) {
               pixels[column + rowOffset] = color;
            }
         }
      }
   }

   /**
    * Sets the stored defaults that the readers compare against. recolorFrom, tierIds, params,
    * options, actions and the multiVar arrays are not assigned here, so they stay null until
    * decoded or merged.
    */
   ObjectDefinition6() {
      try {
         this.ambientLight = 547977293;
         // The default name is the four-letter string "null", not a null reference; nameAlt starts
         // the same way.
         this.name = "null";
         this.zoom = -743614928;
         this.angleC = 0;
         this.angleB = 0;
         this.angleA = 0;
         this.offsetX = 0;
         this.offsetY = 0;
         this.visibility = 0;
         this.priority = -93284415;
         this.sizeX = -2059642059;
         this.interactive = false;
         this.contrast = 830613869;
         this.sizeY = 2094729551;
         this.height = -1971312821;
         this.modelIdA4 = 181183027;
         this.modelIdB4 = 116878623;
         this.modelIdA3 = -779438061;
         this.modelIdB3 = 1557693865;
         this.modelIdC4 = -760719369;
         this.modelIdC3 = 1893237485;
         this.transX = 0;
         this.scaleXAlt = 0;
         this.transY = 0;
         this.scaleYAlt = 0;
         this.transZ = 0;
         this.scaleZAlt = 0;
         this.modelIdA2 = -474047193;
         this.modelIdB2 = 1370641505;
         this.modelIdA1 = 1174927621;
         this.modelIdB1 = 1919907137;
         this.textureFlag = 1447448065;
         this.overlayTexA = -645651363;
         this.stateA = 1653515003;
         this.stateB = -1630576669;
         this.altIconId = -1996248809;
         this.overlayTexB = -1650870751;
         this.nameAlt = "null";
         this.lightLevel = 0;
         this.scaleX = -1456062080;
         this.scaleY = 1775566208;
         this.scaleZ = -444209280;
         this.offsetA = 0;
         this.offsetB = 0;
         this.animId = 0;
         this.isSmall = false;
         this.animType = 0;
         this.rotation = 0;
         this.blendA = 1933778777;
         this.blendB = 2015169713;
         this.hasScaleFlag = false;
         this.castsShadow = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("yp.<init>(").append(')').toString());
      }
   }

   /**
    * Same opcode loop as decodeAll, without the error wrapping.
    */
   void decodeD(ByteStream stream) {
      while(true) {
         int opcode = stream.readUnsignedByte((byte)-1);
         if(opcode == 0) {
            return;
         }

         this.decodeOpcode(stream, opcode, (byte)82);
      }
   }

   /**
    * Does nothing but return; postDecode reaches it.
    */
   void resetState(int unused) {
      try {
         return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("yp.t(").append(')').toString());
      }
   }

   /**
    * APPLY mode with LABEL_C, with errors rethrown tagged yp.a(); applyFourthTemplate calls it.
    */
   void mergeC(ObjectDefinition6 base, ObjectDefinition6 source, int unused) {
      try {
         this.merge(MergeMode.APPLY, base, source, LabelSet.LABEL_C, 1614753740);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("yp.a(").append(')').toString());
      }
   }

   /**
    * The icon render that buildPixels calls. It follows the same steps as buildIconAlt, and any
    * RuntimeException is rethrown tagged yp.j().
    */
   int[] buildIcon(RenderDevice device, RenderDevice spriteDevice, int count, int outline, int shadowColor, boolean enlarged, int countMode, Canvas3 canvas, ModelBuilder2 frameSet, ObjectDefinition5 playerState, byte unused) {
      try {
         ModelBuilder builder = ModelBuilder.load(this.loader.secondaryArchive, this.modelId * -1622506295, 0);
         if(builder == null) {
            return null;
         }
         if(builder.version < 13) {
            builder.setVersion(2);
         }

         if(this.recolorFrom != null) {
            for(int index = 0; index < this.recolorFrom.length; ++index) {
               if(null != this.recolorIndices && index < this.recolorIndices.length) {
                  builder.recolor(this.recolorFrom[index], colorTable[this.recolorIndices[index] & 0xff]);
               } else {
                  builder.recolor(this.recolorFrom[index], this.recolorTo[index]);
               }
            }
         }

         if(this.retextureFrom != null) {
            for(int index = 0; index < this.retextureFrom.length; ++index) {
               builder.retexture(this.retextureFrom[index], this.retextureTo[index]);
            }
         }

         if(frameSet != null) {
            for(int part = 0; part < 10; ++part) {
               for(int index = 0; index < ModelBuilder2.textureGroups[part].length; ++index) {
                  // frameSet.frameIndices needs ten entries, and ModelBuilder2.textureGroups and
                  // BufferLayout.targetColors need ten rows each, one per part.
                  if(frameSet.frameIndices[part] < BufferLayout.targetColors[part][index].length) {
                     builder.recolor(ModelBuilder2.textureGroups[part][index], BufferLayout.targetColors[part][index][frameSet.frameIndices[part]]);
                  }
               }
            }
         }

         int modelFlags = 2048;
         int scaled = 0;
         if(128 != 884621867 * this.scaleX || -796853965 * this.scaleY != 128 || 1902517039 * this.scaleZ != 128) {
            scaled = 1;
            modelFlags |= 7;
         }

         // The lighting arguments are 64, 64 plus offsetA, and 768 plus offsetB; buildModelFull
         // uses the loader's lastId and 850 instead.
         Model2 sprite = device.createModel(builder, modelFlags, 64, this.offsetA * -456628105 + 64, 768 + -1645615681 * this.offsetB);
         if(!sprite.isLoaded()) {
            return null;
         }
         if(scaled != 0) {
            sprite.scale(884621867 * this.scaleX, -796853965 * this.scaleY, this.scaleZ * 1902517039);
         }

         // overlay stays null only when all four selector fields read -1. Each later overlay.draw
         // is guarded by one of those fields, so it runs only after a sprite was built.
         Sprite overlay = null;
         if(-1 != this.overlayTexA * 712323083) {
            overlay = this.loader.buildSprite(device, spriteDevice, this.textureFlag * 1317162495, 10, 1, 0, true, true, 0, canvas, frameSet, playerState, 2112704475);
            if(null == overlay) {
               return null;
            }
         } else if(-1 != this.stateB * 6758965) {
            overlay = this.loader.buildSprite(device, spriteDevice, this.stateA * 108390349, count, outline, shadowColor, false, true, 0, canvas, frameSet, playerState, 2134215866);
            if(null == overlay) {
               return null;
            }
         } else if(-1821228113 * this.blendB != -1) {
            overlay = this.loader.buildSprite(device, spriteDevice, -1960130793 * this.blendA, count, outline, shadowColor, false, true, 0, canvas, frameSet, playerState, 2114930439);
            if(overlay == null) {
               return null;
            }
         } else if(this.overlayTexB * 1371583007 != -1) {
            overlay = this.loader.buildSprite(device, spriteDevice, 1122754905 * this.altIconId, 10, 1, 0, true, true, 0, canvas, frameSet, playerState, 2125582655);
            if(null == overlay) {
               return null;
            }
         }

         int distance;
         if(enlarged) {
            distance = (int)(1.5 * (1036658847 * this.zoom)) << 2;
         } else if(2 == outline) {
            distance = (int)(1036658847 * this.zoom * 1.04) << 2;
         } else {
            distance = 1036658847 * this.zoom << 2;
         }

         Vector2 savedProjection = device.getProjection();
         Vector2 projection = device.getProjectionAlt();
         projection.setFrustum(16.0F, 16.0F, 512.0F, 512.0F, 50.0F, 2.1474836E09F, device.getTexture(2145093069).getWidth(), device.getTexture(-653982280).getHeight());
         device.setProjection(projection);
         device.setViewport(0, 0, device.getTexture(397606396).getWidth(), device.getTexture(-266453010).getHeight());
         device.setCamera(new Decor());
         device.setAmbientFactor(0.95F + (float)(Math.random() / 10.0));
         device.setLightParameters(16777215, 0.95F + (float)(Math.random() / 10.0), 0.95F + (float)(Math.random() / 10.0), -50.0F, -10.0F, -50.0F);
         Decor camera = device.getCamera();
         camera.rotateX(0.0F, 0.0F, 1.0F, SineTables.angleToRadians(-(this.angleA * 400113941) << 3));
         camera.rotateY(0.0F, 1.0F, 0.0F, SineTables.angleToRadians(this.angleB * 1384107301 << 3));
         camera.setPosition(1080553533 * this.offsetX << 2, (SineTables.SIN_TABLE[this.angleC * 267293307 << 3] * distance >> 14) - sprite.getHeight() / 2 + (1982288947 * this.offsetY << 2), (SineTables.COS_TABLE[this.angleC * 267293307 << 3] * distance >> 14) + (1982288947 * this.offsetY << 2));
         camera.rotateY(1.0F, 0.0F, 0.0F, SineTables.angleToRadians(267293307 * this.angleC << 3));
         device.setScissor(0, 0, 36, 32);
         device.clear(2, 0);
         device.fillRect(0, 0, 36, 32, 0, 0);
         device.setDepth(0, -1, 0);
         sprite.draw(camera, null, 1);
         device.setProjection(savedProjection);
         // The first read happens before the outlines and overlays, so those passes see only the
         // model's silhouette.
         int[] pixels = device.readRegionPixels(0, 0, 36, 32);
         if(outline >= 1) {
            pixels = this.addOutline(pixels, -16777214, -2006562367);
            if(outline >= 2) {
               pixels = this.addOutline(pixels, -1, -1494393901);
            }
         }

         // applyOutline writes into pixels in place, whereas addOutline returns a new array.
         if(shadowColor != 0) {
            this.applyOutline(pixels, shadowColor, 2093258170);
         }

         if(-1 != 6758965 * this.stateB) {
            overlay.draw(0, 0);
         } else if(-1821228113 * this.blendB != -1) {
            overlay.draw(0, 0);
         }

         device.createSpriteFromPixelsChecked(pixels, 0, 36, 36, 32, -776989998).draw(0, 0);
         if(712323083 * this.overlayTexA != -1) {
            overlay.draw(0, 0);
         }

         if(1371583007 * this.overlayTexB != -1) {
            overlay.draw(0, 0);
         }

         // The count text comes from PacketCode.formatCount with the loader's fileStore and
         // playerState and is drawn at 0, 9.
         if(countMode == 1 || 2 == countMode && (1 == this.visibility * 1311906269 || 1 != count) && -1 != count) {
            canvas.draw(PacketCode.formatCount(count, this.loader.fileStore, playerState, (byte)-11), 0, 9, -256, -16777215, (byte)119);
         }

         int[] result = device.readRegionPixels(0, 0, 36, 32);

         // Covers the same 1152 pixels that were drawn above.
         for(int index = 0; index < result.length; ++index) {
            if(0 == (result[index] & 0xffffff)) {
               result[index] = 0;
            } else {
               result[index] |= 0xff000000;
            }
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("yp.j(").append(')').toString());
      }
   }

   /**
    * Three-part build with error wrapping; build and getWornModel call it. It returns null when
    * the primary id is -1 or its builder loads as null.
    */
   public final ModelBuilder getDataModel(boolean alternate, FrameData variant, byte unused) {
      try {
         int primaryId;
         int secondaryId;
         int tertiaryId;
         if(alternate) {
            if(null != variant && null != variant.yValues) {
               primaryId = variant.yValues[0];
               secondaryId = variant.yValues[1];
               tertiaryId = variant.yValues[2];
            } else {
               primaryId = 788147685 * this.modelIdA3;
               secondaryId = -2127425177 * this.modelIdB3;
               tertiaryId = this.modelIdC3 * 650630427;
            }
         } else if(null != variant && null != variant.xValues) {
            primaryId = variant.xValues[0];
            secondaryId = variant.xValues[1];
            tertiaryId = variant.xValues[2];
         } else {
            primaryId = 1662572293 * this.modelIdA4;
            secondaryId = -1027067615 * this.modelIdB4;
            tertiaryId = -129472967 * this.modelIdC4;
         }

         if(primaryId == -1) {
            return null;
         }
         ModelBuilder builder = ModelBuilder.load(this.loader.secondaryArchive, primaryId, 0);
         if(builder == null) {
            return null;
         }
         if(builder.version < 13) {
            builder.setVersion(2);
         }

         if(secondaryId != -1) {
            ModelBuilder second = ModelBuilder.load(this.loader.secondaryArchive, secondaryId, 0);
            if(second.version < 13) {
               second.setVersion(2);
            }

            if(-1 != tertiaryId) {
               ModelBuilder third = ModelBuilder.load(this.loader.secondaryArchive, tertiaryId, 0);
               if(third.version < 13) {
                  third.setVersion(2);
               }

               ModelBuilder[] parts = new ModelBuilder[]{builder, second, third};
               builder = new ModelBuilder(parts, 3);
            } else {
               ModelBuilder[] parts = new ModelBuilder[]{builder, second};
               builder = new ModelBuilder(parts, 2);
            }
         }

         if(!alternate && (0 != this.transX * -1612744663 || 0 != this.transY * -1768458637 || this.transZ * 717352901 != 0)) {
            builder.translate(this.transX * -1612744663, this.transY * -1768458637, this.transZ * 717352901);
         }

         if(alternate && (0 != 1383853003 * this.scaleXAlt || 0 != -668853465 * this.scaleYAlt || 0 != -1064050263 * this.scaleZAlt)) {
            builder.translate(this.scaleXAlt * 1383853003, -668853465 * this.scaleYAlt, this.scaleZAlt * -1064050263);
         }

         if(null != this.recolorFrom) {
            short[] colors;
            if(variant != null && null != variant.leftShorts) {
               colors = variant.leftShorts;
            } else {
               colors = this.recolorTo;
            }

            for(int index = 0; index < this.recolorFrom.length; ++index) {
               builder.recolor(this.recolorFrom[index], colors[index]);
            }
         }

         if(null != this.retextureFrom) {
            short[] textures;
            if(variant != null && null != variant.extraShorts) {
               textures = variant.extraShorts;
            } else {
               textures = this.retextureTo;
            }

            for(int index = 0; index < this.retextureFrom.length; ++index) {
               builder.retexture(this.retextureFrom[index], textures[index]);
            }
         }

         return builder;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("yp.e(").append(')').toString());
      }
   }

   /**
    * String param lookup, identical to getParamStringC.
    */
   public String getParamStringB(int key, String defaultValue) {
      if(null == this.params) {
         return defaultValue;
      }
      StringNode node = (StringNode)this.params.findWithRetry(key);
      if(node == null) {
         return defaultValue;
      }
      return (String)node.value;
   }

   /**
    * Returns a multiVarA slot, or -1 when the array is absent.
    */
   public int getMultiB(int index) {
      if(null == this.multiVarA) {
         return -1;
      }
      return this.multiVarA[index];
   }

   /**
    * Two-part build with error wrapping, which getHeadModel reaches. Failures are rethrown tagged
    * yp.s().
    */
   public final ModelBuilder getModelB(boolean alternate, FrameData variant, byte unused) {
      try {
         int primaryId;
         int secondaryId;
         if(alternate) {
            if(null != variant && variant.yOffsets != null) {
               primaryId = variant.yOffsets[0];
               secondaryId = variant.yOffsets[1];
            } else {
               primaryId = this.modelIdA1 * 657527859;
               secondaryId = this.modelIdB1 * -336599745;
            }
         } else if(variant != null && variant.xOffsets != null) {
            primaryId = variant.xOffsets[0];
            secondaryId = variant.xOffsets[1];
         } else {
            primaryId = this.modelIdA2 * -1817248407;
            secondaryId = 1188081759 * this.modelIdB2;
         }

         if(primaryId == -1) {
            return null;
         }
         ModelBuilder builder = ModelBuilder.load(this.loader.secondaryArchive, primaryId, 0);
         if(builder.version < 13) {
            builder.setVersion(2);
         }

         if(secondaryId != -1) {
            ModelBuilder second = ModelBuilder.load(this.loader.secondaryArchive, secondaryId, 0);
            if(second.version < 13) {
               second.setVersion(2);
            }

            ModelBuilder[] parts = new ModelBuilder[]{builder, second};
            builder = new ModelBuilder(parts, 2);
         }

         if(null != this.recolorFrom) {
            short[] colors;
            if(variant != null && variant.leftShorts != null) {
               colors = variant.leftShorts;
            } else {
               colors = this.recolorTo;
            }

            for(int index = 0; index < this.recolorFrom.length; ++index) {
               builder.recolor(this.recolorFrom[index], colors[index]);
            }
         }

         if(null != this.retextureFrom) {
            short[] textures;
            if(variant != null && variant.extraShorts != null) {
               textures = variant.extraShorts;
            } else {
               textures = this.retextureTo;
            }

            for(int index = 0; index < this.retextureFrom.length; ++index) {
               builder.retexture(this.retextureFrom[index], textures[index]);
            }
         }

         return builder;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("yp.s(").append(')').toString());
      }
   }

   /**
    * Empty hook.
    */
   void finish() {}

   /**
    * Empty hook.
    */
   void clear() {}

   /**
    * The same three-part readiness check as isReadyE, without the error wrapping.
    */
   public final boolean isReadyD(boolean alternate, FrameData variant) {
      int primaryId;
      int secondaryId;
      int tertiaryId;
      if(alternate) {
         if(null != variant && null != variant.yValues) {
            primaryId = variant.yValues[0];
            secondaryId = variant.yValues[1];
            tertiaryId = variant.yValues[2];
         } else {
            primaryId = this.modelIdA3 * 788147685;
            secondaryId = -2127425177 * this.modelIdB3;
            tertiaryId = this.modelIdC3 * 650630427;
         }
      } else if(null != variant && variant.xValues != null) {
         primaryId = variant.xValues[0];
         secondaryId = variant.xValues[1];
         tertiaryId = variant.xValues[2];
      } else {
         primaryId = this.modelIdA4 * 1662572293;
         secondaryId = this.modelIdB4 * -1027067615;
         tertiaryId = -129472967 * this.modelIdC4;
      }

      if(primaryId == -1) {
         return true;
      }
      boolean ready = true;
      if(!this.loader.secondaryArchive.isReady(primaryId, 0, -519882570)) {
         ready = false;
      }

      if(secondaryId != -1 && !this.loader.secondaryArchive.isReady(secondaryId, 0, -1240521179)) {
         ready = false;
      }

      if(tertiaryId != -1 && !this.loader.secondaryArchive.isReady(tertiaryId, 0, -1348143832)) {
         ready = false;
      }

      return ready;
   }

   /**
    * Returns a multiVarA slot, or -1 when the array is absent.
    */
   public int getMultiE(int index) {
      if(null == this.multiVarA) {
         return -1;
      }
      return this.multiVarA[index];
   }

   /**
    * Returns a multiVarB slot with error wrapping, or -1 when the array is absent.
    */
   public int getMultiC(int index, byte unused) {
      try {
         if(null == this.multiVarB) {
            return -1;
         }
         return this.multiVarB[index];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("yp.k(").append(')').toString());
      }
   }

   /**
    * The same three-part build as getModelC, including the translate step that depends on
    * alternate.
    */
   public final ModelBuilder getMergedModelAlt(boolean alternate, FrameData variant) {
      int primaryId;
      int secondaryId;
      int tertiaryId;
      if(alternate) {
         if(null != variant && null != variant.yValues) {
            primaryId = variant.yValues[0];
            secondaryId = variant.yValues[1];
            tertiaryId = variant.yValues[2];
         } else {
            primaryId = 788147685 * this.modelIdA3;
            secondaryId = -2127425177 * this.modelIdB3;
            tertiaryId = this.modelIdC3 * 650630427;
         }
      } else if(null != variant && null != variant.xValues) {
         primaryId = variant.xValues[0];
         secondaryId = variant.xValues[1];
         tertiaryId = variant.xValues[2];
      } else {
         primaryId = 1662572293 * this.modelIdA4;
         secondaryId = -1027067615 * this.modelIdB4;
         tertiaryId = -129472967 * this.modelIdC4;
      }

      if(primaryId == -1) {
         return null;
      }
      ModelBuilder builder = ModelBuilder.load(this.loader.secondaryArchive, primaryId, 0);
      if(builder == null) {
         return null;
      }
      if(builder.version < 13) {
         builder.setVersion(2);
      }

      if(secondaryId != -1) {
         ModelBuilder second = ModelBuilder.load(this.loader.secondaryArchive, secondaryId, 0);
         if(second.version < 13) {
            second.setVersion(2);
         }

         if(-1 != tertiaryId) {
            ModelBuilder third = ModelBuilder.load(this.loader.secondaryArchive, tertiaryId, 0);
            if(third.version < 13) {
               third.setVersion(2);
            }

            ModelBuilder[] parts = new ModelBuilder[]{builder, second, third};
            builder = new ModelBuilder(parts, 3);
         } else {
            ModelBuilder[] parts = new ModelBuilder[]{builder, second};
            builder = new ModelBuilder(parts, 2);
         }
      }

      if(!alternate && (0 != this.transX * -1612744663 || 0 != this.transY * -1768458637 || this.transZ * 717352901 != 0)) {
         builder.translate(this.transX * -1612744663, this.transY * -1768458637, this.transZ * 717352901);
      }

      if(alternate && (0 != 1383853003 * this.scaleXAlt || 0 != -668853465 * this.scaleYAlt || 0 != -1064050263 * this.scaleZAlt)) {
         builder.translate(this.scaleXAlt * 1383853003, -668853465 * this.scaleYAlt, this.scaleZAlt * -1064050263);
      }

      if(null != this.recolorFrom) {
         short[] colors;
         if(variant != null && null != variant.leftShorts) {
            colors = variant.leftShorts;
         } else {
            colors = this.recolorTo;
         }

         for(int index = 0; index < this.recolorFrom.length; ++index) {
            builder.recolor(this.recolorFrom[index], colors[index]);
         }
      }

      if(null != this.retextureFrom) {
         short[] textures;
         if(variant != null && null != variant.extraShorts) {
            textures = variant.extraShorts;
         } else {
            textures = this.retextureTo;
         }

         for(int index = 0; index < this.retextureFrom.length; ++index) {
            builder.retexture(this.retextureFrom[index], textures[index]);
         }
      }

      return builder;
   }

   /**
    * String param lookup with error wrapping, which readValue reaches. A key that holds an int
    * entry fails the cast and is rethrown tagged yp.u().
    */
   public String getParamString(int key, String defaultValue, byte unused) {
      try {
         if(null == this.params) {
            return defaultValue;
         }
         StringNode node = (StringNode)this.params.findWithRetry(key);
         if(node == null) {
            return defaultValue;
         }
         return (String)node.value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("yp.u(").append(')').toString());
      }
   }

   /**
    * Two-part readiness with error wrapping, which headModelReady reaches.
    */
   public final boolean isReadyB(boolean alternate, FrameData variant, byte unused) {
      try {
         int primaryId;
         int secondaryId;
         if(alternate) {
            if(variant != null && null != variant.yOffsets) {
               primaryId = variant.yOffsets[0];
               secondaryId = variant.yOffsets[1];
            } else {
               primaryId = 657527859 * this.modelIdA1;
               secondaryId = this.modelIdB1 * -336599745;
            }
         } else if(variant != null && variant.xOffsets != null) {
            primaryId = variant.xOffsets[0];
            secondaryId = variant.xOffsets[1];
         } else {
            primaryId = -1817248407 * this.modelIdA2;
            secondaryId = this.modelIdB2 * 1188081759;
         }

         if(primaryId == -1) {
            return true;
         }
         boolean ready = true;
         if(!this.loader.secondaryArchive.isReady(primaryId, 0, -1106204552)) {
            ready = false;
         }

         if(secondaryId != -1 && !this.loader.secondaryArchive.isReady(secondaryId, 0, -572414348)) {
            ready = false;
         }

         return ready;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("yp.d(").append(')').toString());
      }
   }

   /**
    * Same one-pixel outline as addOutlineD.
    */
   int[] addOutlineC(int[] pixels, int color) {
      int[] result = new int[1152];
      int offset = 0;

      for(int row = 0; row < 32; ++row) {
         for(int column = 0; column < 36; ++column) {
            int pixel = pixels[offset];
            if(0 == pixel) {
               if(column > 0 && 0 != pixels[offset - 1]) {
                  pixel = color;
               } else if(row > 0 && 0 != pixels[offset - 36]) {
                  pixel = color;
               } else if(column < 35 && pixels[offset + 1] != 0) {
                  pixel = color;
               } else if(row < 31 && 0 != pixels[36 + offset]) {
                  pixel = color;
               }
            }

            result[offset++] = pixel;
         }
      }

      return result;
   }

   /**
    * Same one-pixel outline as addOutlineD.
    */
   int[] addOutlineA(int[] pixels, int color) {
      int[] result = new int[1152];
      int offset = 0;

      for(int row = 0; row < 32; ++row) {
         for(int column = 0; column < 36; ++column) {
            int pixel = pixels[offset];
            if(0 == pixel) {
               if(column > 0 && 0 != pixels[offset - 1]) {
                  pixel = color;
               } else if(row > 0 && 0 != pixels[offset - 36]) {
                  pixel = color;
               } else if(column < 35 && pixels[offset + 1] != 0) {
                  pixel = color;
               } else if(row < 31 && 0 != pixels[36 + offset]) {
                  pixel = color;
               }
            }

            result[offset++] = pixel;
         }
      }

      return result;
   }

   /**
    * Same opcode loop as decodeAll, without the error wrapping.
    */
   void decodeLoop(ByteStream stream) {
      while(true) {
         int opcode = stream.readUnsignedByte((byte)-1);
         if(opcode == 0) {
            return;
         }

         this.decodeOpcode(stream, opcode, (byte)66);
      }
   }

   /**
    * A further copy of the opcode table without the error wrapping. It differs from decodeOpcode
    * in reading the 249 string values with readCString.
    */
   void decodeOpcodeC(ByteStream stream, int opcode) {
      if(opcode == 1) {
         this.modelId = stream.readSmartNullable1(-1550534127) * -320023175;
      } else if(2 == opcode) {
         this.name = stream.readCString(840934856);
      } else if(4 == opcode) {
         this.zoom = stream.readUnsignedShort(-1889040551) * 1595208543;
      } else if(opcode == 5) {
         this.angleC = stream.readUnsignedShort(-1889040551) * 284458163;
      } else if(6 == opcode) {
         this.angleB = stream.readUnsignedShort(-1889040551) * 65898157;
      } else if(7 == opcode) {
         this.offsetX = stream.readUnsignedShort(-1889040551) * -1486870763;
         // A reading above 32767 drops by 65536, as in the other decoders.
         if(1080553533 * this.offsetX > 32767) {
            this.offsetX -= 655687680;
         }
      } else if(8 == opcode) {
         this.offsetY = stream.readUnsignedShort(-1889040551) * 1231800059;
         if(this.offsetY * 1982288947 > 32767) {
            this.offsetY -= -956628992;
         }
      } else if(11 == opcode) {
         this.visibility = 1108018805;
      } else if(opcode == 12) {
         this.sizeX = stream.readUByteAlt((byte)2) * -2059642059;
      } else if(opcode == 13) {
         this.contrast = stream.readUByte((byte)-1) * -830613869;
      } else if(opcode == 14) {
         this.sizeY = stream.readUByte((byte)-1) * -2094729551;
      } else if(opcode == 16) {
         this.interactive = true;
      } else if(opcode == 18) {
         this.priority = stream.readUnsignedShort(-1889040551) * 93284415;
      } else if(23 == opcode) {
         this.modelIdA4 = stream.readSmartNullable1(-2122778184) * -181183027;
      } else if(24 == opcode) {
         this.modelIdB4 = stream.readSmartNullable1(-1726244748) * -116878623;
      } else if(25 == opcode) {
         this.modelIdA3 = stream.readSmartNullable1(-2090475774) * 779438061;
      } else if(26 == opcode) {
         this.modelIdB3 = stream.readSmartNullable1(-1774418299) * -1557693865;
      } else if(27 == opcode) {
         this.height = stream.readUByte((byte)-1) * 1971312821;
      } else if(opcode >= 30 && opcode < 35) {
         this.options[opcode - 30] = stream.readString(840934856);
      } else if(opcode >= 35 && opcode < 40) {
         this.actions[opcode - 35] = stream.readString(840934856);
      } else if(opcode == 40) {
         int length = stream.readUByte((byte)-1);
         this.recolorFrom = new short[length];
         this.recolorTo = new short[length];

         for(int index = 0; index < length; ++index) {
            this.recolorFrom[index] = (short)stream.readUnsignedShort(-1889040551);
            this.recolorTo[index] = (short)stream.readUnsignedShort(-1889040551);
         }
      } else if(opcode == 41) {
         int length = stream.readUByte((byte)-1);
         this.retextureFrom = new short[length];
         this.retextureTo = new short[length];

         for(int index = 0; index < length; ++index) {
            this.retextureFrom[index] = (short)stream.readUnsignedShort(-1889040551);
            this.retextureTo[index] = (short)stream.readUnsignedShort(-1889040551);
         }
      } else if(opcode == 42) {
         int length = stream.readUByte((byte)-1);
         this.recolorIndices = new byte[length];

         for(int index = 0; index < length; ++index) {
            this.recolorIndices[index] = stream.readByte(-1988349184);
         }
      } else if(43 == opcode) {
         this.widthScale = stream.readUByteAlt((byte)37) * 2036043045;
         this.hasScaleFlag = true;
      } else if(44 == opcode) {
         int mask = stream.readUnsignedShort(-1889040551);
         int length = 0;

         for(int bits = mask; bits > 0; bits >>= 1) {
            ++length;
         }

         this.indexA = new byte[length];
         byte slot = 0;

         for(int bit = 0; bit < length; ++bit) {
            // A set bit takes the next slot number, and a clear bit below the highest set bit
            // stores -1.
            if((mask & 1 << bit) > 0) {
               this.indexA[bit] = slot;
               ++slot;
            } else {
               this.indexA[bit] = -1;
            }
         }
      } else if(opcode == 45) {
         int mask = stream.readUnsignedShort(-1889040551);
         int length = 0;

         for(int bits = mask; bits > 0; bits >>= 1) {
            ++length;
         }

         this.indexB = new byte[length];
         byte slot = 0;

         for(int bit = 0; bit < length; ++bit) {
            if((mask & 1 << bit) > 0) {
               this.indexB[bit] = slot;
               ++slot;
            } else {
               this.indexB[bit] = -1;
            }
         }
      } else if(65 == opcode) {
         this.isSmall = true;
      } else if(opcode == 78) {
         this.modelIdC4 = stream.readSmartNullable1(-1956118819) * 760719369;
      } else if(opcode == 79) {
         this.modelIdC3 = stream.readSmartNullable1(-1519421160) * -1893237485;
      } else if(opcode == 90) {
         this.modelIdA2 = stream.readSmartNullable1(-2112665655) * 474047193;
      } else if(91 == opcode) {
         this.modelIdA1 = stream.readSmartNullable1(-2126965937) * -1174927621;
      } else if(92 == opcode) {
         this.modelIdB2 = stream.readSmartNullable1(-1970528628) * -1370641505;
      } else if(93 == opcode) {
         this.modelIdB1 = stream.readSmartNullable1(-2017003106) * -1919907137;
      } else if(94 == opcode) {
         this.ambientLight = stream.readUnsignedShort(-1889040551) * -547977293;
      } else if(opcode == 95) {
         this.angleA = stream.readUnsignedShort(-1889040551) * -31390147;
      } else if(opcode == 96) {
         this.animType = stream.readUByte((byte)-1) * -1010533445;
      } else if(opcode == 97) {
         this.textureFlag = stream.readUnsignedShort(-1889040551) * -1447448065;
      } else if(opcode == 98) {
         this.overlayTexA = stream.readUnsignedShort(-1889040551) * 645651363;
      } else if(opcode >= 100 && opcode < 110) {
         if(this.tierIds == null) {
            this.tierIds = new int[10];
            this.tierLevels = new int[10];
         }

         // Tier slots are written by position, so a repeated tier opcode overwrites that slot's id
         // and level.
         this.tierIds[opcode - 100] = stream.readUnsignedShort(-1889040551);
         this.tierLevels[opcode - 100] = stream.readUnsignedShort(-1889040551);
      } else if(110 == opcode) {
         this.scaleX = stream.readUnsignedShort(-1889040551) * 1028811907;
      } else if(opcode == 111) {
         this.scaleY = stream.readUnsignedShort(-1889040551) * -657217029;
      } else if(opcode == 112) {
         this.scaleZ = stream.readUnsignedShort(-1889040551) * 868944847;
      } else if(opcode == 113) {
         this.offsetA = stream.readByte(-96212432) * -1773801145;
      } else if(opcode == 114) {
         this.offsetB = stream.readByte(-53683236) * -798149829;
      } else if(opcode == 115) {
         this.animId = stream.readUByte((byte)-1) * 575185337;
      } else if(opcode == 121) {
         this.stateA = stream.readUnsignedShort(-1889040551) * -1653515003;
      } else if(opcode == 122) {
         this.stateB = stream.readUnsignedShort(-1889040551) * 1630576669;
      } else if(opcode == 125) {
         this.transX = (stream.readByte(-50969841) << 2) * 1526440985;
         this.transY = (stream.readByte(897437134) << 2) * -925294917;
         this.transZ = (stream.readByte(297835847) << 2) * 2110633741;
      } else if(126 == opcode) {
         this.scaleXAlt = (stream.readByte(857901502) << 2) * -1970118173;
         this.scaleYAlt = (stream.readByte(-675049543) << 2) * -1547983721;
         this.scaleZAlt = (stream.readByte(320983163) << 2) * -1603906919;
      } else if(127 != opcode && opcode != 128 && opcode != 129 && opcode != 130) {
         if(132 == opcode) {
            int length = stream.readUByte((byte)-1);
            this.extraIds = new int[length];

            for(int index = 0; index < length; ++index) {
               this.extraIds[index] = stream.readUnsignedShort(-1889040551);
            }
         } else if(134 == opcode) {
            this.rotation = stream.readUByte((byte)-1) * -2137219923;
         } else if(139 == opcode) {
            this.blendA = stream.readUnsignedShort(-1889040551) * -1933778777;
         } else if(140 == opcode) {
            this.blendB = stream.readUnsignedShort(-1889040551) * -2015169713;
         } else if(opcode >= 142 && opcode < 147) {
            if(null == this.multiVarA) {
               this.multiVarA = new int[6];
               Arrays.fill(this.multiVarA, -1);
            }

            this.multiVarA[opcode - 142] = stream.readUnsignedShort(-1889040551);
         } else if(opcode >= 150 && opcode < 155) {
            if(null == this.multiVarB) {
               this.multiVarB = new int[5];
               Arrays.fill(this.multiVarB, -1);
            }

            this.multiVarB[opcode - 150] = stream.readUnsignedShort(-1889040551);
         } else if(opcode != 156) {
            if(opcode == 157) {
               this.castsShadow = true;
            } else if(161 == opcode) {
               this.altIconId = stream.readUnsignedShort(-1889040551) * 1996248809;
            } else if(opcode == 162) {
               this.overlayTexB = stream.readUnsignedShort(-1889040551) * 1650870751;
            } else if(163 == opcode) {
               this.lightLevel = stream.readUnsignedShort(-1889040551) * 1155710375;
            } else if(164 == opcode) {
               this.nameAlt = stream.readString(840934856);
            } else if(165 == opcode) {
               this.visibility = -2078929686;
            } else if(opcode == 249) {
               // When a params map already exists, new entries are added to it without resizing.
               int count = stream.readUnsignedByte((byte)-1);
               if(this.params == null) {
                  int capacity = Channel.nextPowerOfTwo(count, (byte)-127);
                  this.params = new ParamMap(capacity);
               }

               for(int index = 0; index < count; ++index) {
                  int isString = stream.readUByte((byte)-1) == 1 ? 1 : 0;
                  int key = stream.readMedium(-1944860760);
                  CacheNode node;
                  if(isString != 0) {
                     node = new StringNode(stream.readCString(840934856));
                  } else {
                     node = new EntityUpdate(stream.readUByteAlt((byte)34));
                  }

                  this.params.insertAtKey(node, key);
               }
            }
         }
      } else {
         stream.readUnsignedByte((byte)-1);
         stream.readUnsignedShort(-1889040551);
      }
   }

   /**
    * COPY mode; the null label is never read.
    */
   void mergeF(ObjectDefinition6 base, ObjectDefinition6 source) {
      this.merge(MergeMode.COPY, base, source, null, 1348136209);
   }

   /**
    * The shadow pass buildIcon uses. pixels needs 1152 entries, and failures are rethrown tagged
    * yp.w().
    */
   void applyOutline(int[] pixels, int color, int unused) {
      try {
         for(int row = 31; row > 0; --row) {
            int rowOffset = row * 36;

            for(int column = 35; column > 0; --column) {
               if(0 == pixels[column + rowOffset] && 0 != pixels[rowOffset + column - 1 - 36]) {
                  pixels[column + rowOffset] = color;
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("yp.w(").append(')').toString());
      }
   }

   // The loader's names for the merges and the icon build (ObjectLoader.getDefinition and its
   // copies): the note template copies the template's looks (mergeE), the third template merges
   // (mergeB) and the fourth applies (mergeC).
   void applyFirstTemplate(ObjectDefinition6 base, ObjectDefinition6 source, int unused) {
      this.mergeE(base, source, unused);
   }

   void applyThirdTemplate(ObjectDefinition6 base, ObjectDefinition6 source, int unused) {
      this.mergeB(base, source, unused);
   }

   void applyFourthTemplate(ObjectDefinition6 base, ObjectDefinition6 source, int unused) {
      this.mergeC(base, source, unused);
   }

   /**
    * Calls resetState, which does nothing.
    */
   void postDecode(int unused) {
      this.resetState(unused);
   }

   /**
    * Forwards every argument unchanged to buildIcon.
    */
   int[] buildPixels(RenderDevice device, RenderDevice spriteDevice, int count, int outline, int shadowColor, boolean enlarged, int countMode, Canvas3 canvas, ModelBuilder2 frameSet, ObjectDefinition5 playerState, byte unused) {
      return this.buildIcon(device, spriteDevice, count, outline, shadowColor, enlarged, countMode, canvas, frameSet, playerState, unused);
   }

   /**
    * MERGE mode with LABEL_A, with errors rethrown tagged yp.h(); applyThirdTemplate calls it.
    */
   void mergeB(ObjectDefinition6 base, ObjectDefinition6 source, int unused) {
      try {
         this.merge(MergeMode.MERGE, base, source, LabelSet.LABEL_A, 1177484134);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("yp.h(").append(')').toString());
      }
   }

   /** decodeAll (yp.b) under the name that ObjectLoader's first-commit lines call it by. */
   void decode(ByteStream stream, int unused) {
      this.decodeAll(stream, unused);
   }
}
