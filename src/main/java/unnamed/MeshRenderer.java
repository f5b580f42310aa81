/*
 * Builds a per-vertex colour buffer for a terrain model and draws the triangles that per-tile bit
 * masks select. A build opens with one of the alloc methods, which reserves four bytes per vertex.
 * The write*Color methods and writeTerminator then fill each vertex's bytes, and
 * finishVertexBuffer or finishIndexBuffer turns the buffer into vertexArray. setFaceBit and
 * clearFaceBit edit faceMasks, and drawFaces or drawFacesSorted turns the set bits into 16-bit
 * indices in the context's shared scratch stream, uploads them to indexBuffer and draws with
 * vertexArray bound, so a finish call has to come before drawing.
 */
package unnamed;

import jaclib.memory.Stream;
import jaclib.memory.heap.NativeHeapBuffer;

import prinevio.OpenGL;

public class MeshRenderer extends CacheNode {
   /**
    * Created once in the constructor and refilled by every draw call that finds at least one
    * selected face.
    */
   GlIndexBuffer indexBuffer;
   final TerrainData model;
   /**
    * A value of -1 skips the texture lookup in the colour writers, leaving only the shade step.
    */
   final int spriteId;
   /**
    * Kept as a float for glScalef: texture coordinates are divided by it while drawing, so for
    * example 128 scales them by 1/128.
    */
   final float scale;
   final TextureManager context;
   /**
    * Set by either finish method and bound by bindMaterials in both draw paths; it stays null
    * until a build has finished.
    */
   VertexAttribute2 vertexArray;
   /**
    * This field and nativeBuffer exist only between an alloc call and a finish call, which sets
    * both to null; a second alloc call replaces them.
    */
   Stream stream;
   final Messages renderState;
   NativeHeapBuffer nativeBuffer;
   /**
    * One mask per tile, stored row-major with the model width as the row width; bit k selects the
    * k-th triangle of that tile's tileFaces list.
    */
   int[] faceMasks;

   /**
    * Sets bit `bit` in the mask of tile (x, y). The index is row-major, with model.width as the
    * row width. bit should be 0..31, because Java uses only the low five bits of an int shift
    * count.
    */
   void setFaceBit(int x, int y, int bit) {
      this.faceMasks[y * (this.model.width * -264394391) + x] |= 1 << bit;
   }

   /**
    * All five alloc methods do the same thing: they reserve vertexCount * 4 bytes, giving one
    * four-byte slot per vertex (100 vertices give 400 bytes).
    */
   void allocVertexBuffer(int vertexCount) {
      this.nativeBuffer = this.context.bufferPool.allocate(vertexCount * 4, true);
      this.stream = new Stream(this.nativeBuffer);
   }

   /**
    * Passes offset vertex*4 + 3, the fourth byte of the vertex's slot, which the colour writers
    * leave untouched, together with the value -1 (0xFF).
    */
   void writeTerminator(int vertex) {
      this.stream.g(vertex * 4 + 3);
      this.stream.o(-1);
   }

   /**
    * Uses the same indexing as setFaceBit; for example, mask 0b111 with bit 1 becomes 0b101.
    */
   void clearFaceBit(int x, int y, int bit) {
      this.faceMasks[y * (this.model.width * -264394391) + x] &= ~(1 << bit);
   }

   /**
    * Works out a 24-bit RGB colour from the texture's blend and brightness settings and from
    * shade, then hands the vertex offset and three colour bytes to the stream.
    */
   void writeTintedColor(int vertex, int color, int lightness, float shade) {
      if(this.spriteId != -1) {
         ScriptState2 texture = this.context.context.getTexture(this.spriteId, -241989648);
         int blend = texture.colorBlend & 255;
         // Blending is skipped when the texture's blend weight is 0 or its effectType is 4.
         if(blend != 0 && texture.effectType != 4) {
            // blend towards a grey of the given lightness
            int gray;
            if(lightness < 0) {
               gray = 0;
            } else if(lightness > 127) {
               gray = 16777215;
            } else {
               // 131586 is 0x020202, so each channel becomes 2 * lightness; lightness 64 gives
               // 0x808080.
               gray = 131586 * lightness;
            }

            if(blend == 256) {
               color = gray;
            } else {
               int weight = blend;
               int inverse = 256 - blend;
               // Red and blue are weighted together under mask 0xFF00FF and green on its own, with
               // the two weights summing to 256, and the sum is then shifted down by 8. For
               // example, blend 128 with grey 0x808080 and colour 0 gives 0x404040.
               color = ((gray & 16711935) * weight + (color & 16711935) * inverse & ~16711935)
                     + ((gray & 65280) * weight + (color & 65280) * inverse & 16711680) >> 8;
            }
         }

         // brighten each channel by the texture's brightness
         int boost = texture.brightness & 255;
         if(boost != 0) {
            // The factor ranges over 256..511, so each channel is scaled by 1 to about 2 in 8.8
            // fixed point and capped at 65535. For example, brightness 128 gives a factor of 384,
            // which turns channel value 100 into 38400, or 150 after the shift.
            boost += 256;
            int red = ((color & 16711680) >> 16) * boost;
            if(red > 65535) {
               red = 65535;
            }

            int green = ((color & 65280) >> 8) * boost;
            if(green > 65535) {
               green = 65535;
            }

            int blue = (color & 255) * boost;
            if(blue > 65535) {
               blue = 65535;
            }

            // Moves bits 8-15 of each product back into that channel's position, which is the same
            // as dividing by 256.
            color = (red << 8 & 16711680) + (green & 65280) + (blue >> 8);
         }
      }

      // A shade of exactly 1.0 leaves the colour unchanged. Otherwise each channel is multiplied
      // and clamped to 0..255, so 200 * 1.5 gives 255 and 200 * 0.5 gives 100.
      if (shade != 1.0F) {
         int red = color >> 16 & 255;
         int green = color >> 8 & 255;
         int blue = color & 255;
         red = (int)((float)red * shade);
         if(red < 0) {
            red = 0;
         } else if(red > 255) {
            red = 255;
         }

         green = (int)((float)green * shade);
         if(green < 0) {
            green = 0;
         } else if(green > 255) {
            green = 255;
         }

         blue = (int)((float)blue * shade);
         if(blue < 0) {
            blue = 0;
         } else if(blue > 255) {
            blue = 255;
         }

         color = red << 16 | green << 8 | blue;
      }

      // Offset vertex*4 is the first byte of the vertex's slot, and red, green and blue are passed
      // after it in that order.
      this.stream.g(vertex * 4);
      this.stream.o((byte)(color >> 16));
      this.stream.o((byte)(color >> 8));
      this.stream.o((byte)color);
   }

   void allocIndexBuffer(int vertexCount) {
      this.nativeBuffer = this.context.bufferPool.allocate(vertexCount * 4, true);
      this.stream = new Stream(this.nativeBuffer);
   }

   /**
    * Walks the first tileCount entries of tiles, skipping any tile whose mask is 0 or whose face
    * list is null; nothing is drawn when no index results.
    */
   void drawFaces(int[] tiles, int tileCount) {
      int indexCount = 0;
      ByteStream indices = this.context.scratchStream;
      // The scratch stream is shared through the context and reset here, so its contents hold only
      // until its next use.
      indices.position = 0;
      // collect the indices of every face whose bit is set for the tile
      if(this.context.reversedEncoding) {
         for(int i = 0; i < tileCount; ++i) {
            int tile = tiles[i];
            short[] faces = this.model.tileFaces[tile];
            int mask = this.faceMasks[tile];
            if(mask != 0 && faces != null) {
               int face = 0;
               int pos = 0;
               // Face lists hold three entries per triangle: a set bit copies them and an unset
               // bit skips them. For example, mask 0b101 on nine entries emits entries 0-2 and
               // 6-8, six indices in all.
               while(pos < faces.length) {
                  if((mask & 1 << face++) != 0) {
                     // Masking with 0xFFFF passes each short on as an unsigned value in 0..65535.
                     indices.putShortReversed(faces[pos++] & '\uffff', 402616440);
                     ++indexCount;
                     indices.putShortReversed(faces[pos++] & '\uffff', 713971882);
                     ++indexCount;
                     indices.putShortReversed(faces[pos++] & '\uffff', 953984480);
                     ++indexCount;
                     continue;
                  }
                  pos += 3;
               }
            }
         }
      } else {
         for(int i = 0; i < tileCount; ++i) {
            int tile = tiles[i];
            short[] faces = this.model.tileFaces[tile];
            int mask = this.faceMasks[tile];
            if(mask != 0 && faces != null) {
               int face = 0;
               int pos = 0;
               while(pos < faces.length) {
                  if((mask & 1 << face++) != 0) {
                     indices.putShort(faces[pos++] & '\uffff', (short)745);
                     ++indexCount;
                     indices.putShort(faces[pos++] & '\uffff', (short)745);
                     ++indexCount;
                     indices.putShort(faces[pos++] & '\uffff', (short)745);
                     ++indexCount;
                     continue;
                  }
                  pos += 3;
               }
            }
         }
      }

      if(indexCount > 0) {
         this.indexBuffer.upload(5123, indices.data, indices.position * -1100769151);
         this.context.bindMaterials(this.model.primaryTexture, this.model.secondaryTexture, this.vertexArray, this.model.overlayTexture);
         // The two flags passed say whether any of the model's low three flag bits is set and
         // whether bit 3 is set.
         this.context.setCullState(this.spriteId, (this.model.flags & 7) != 0, (this.model.flags & 8) != 0);
         if(this.context.sortPending) {
            this.context.flushSort(2147483647, this.renderState);
         }

         // The GL_TEXTURE matrix is pushed and scaled by 1/scale for this draw only, then popped
         // with GL_MODELVIEW selected again, so later draws see the texture matrix unchanged.
         OpenGL.glMatrixMode(5890);
         OpenGL.glPushMatrix();
         OpenGL.glScalef(1.0F / this.scale, 1.0F / this.scale, 1.0F);
         OpenGL.glMatrixMode(5888);
         this.context.bindMaterials(this.model.primaryTexture, this.model.secondaryTexture, this.vertexArray, this.model.overlayTexture);
         // Draws indexCount indices from indexBuffer starting at 0, with vertexArray bound by the
         // call just before.
         this.context.drawElements(this.indexBuffer, 4, 0, indexCount);
         OpenGL.glMatrixMode(5890);
         OpenGL.glPopMatrix();
         OpenGL.glMatrixMode(5888);
      }

   }

   void allocNormalBuffer(int vertexCount) {
      this.nativeBuffer = this.context.bufferPool.allocate(vertexCount * 4, true);
      this.stream = new Stream(this.nativeBuffer);
   }

   /**
    * Runs the same steps as writeTintedColor.
    */
   void writeShadedColor(int vertex, int color, int lightness, float shade) {
      if(this.spriteId != -1) {
         ScriptState2 texture = this.context.context.getTexture(this.spriteId, -241989648);
         int blend = texture.colorBlend & 255;
         if(blend != 0 && texture.effectType != 4) {
            // blend towards a grey of the given lightness
            int gray;
            if(lightness < 0) {
               gray = 0;
            } else if(lightness > 127) {
               gray = 16777215;
            } else {
               gray = 131586 * lightness;
            }

            if(blend == 256) {
               color = gray;
            } else {
               int weight = blend;
               int inverse = 256 - blend;
               color = ((gray & 16711935) * weight + (color & 16711935) * inverse & ~16711935)
                     + ((gray & 65280) * weight + (color & 65280) * inverse & 16711680) >> 8;
            }
         }

         // brighten each channel by the texture's brightness
         int boost = texture.brightness & 255;
         if(boost != 0) {
            boost += 256;
            int red = ((color & 16711680) >> 16) * boost;
            if(red > 65535) {
               red = 65535;
            }

            int green = ((color & 65280) >> 8) * boost;
            if(green > 65535) {
               green = 65535;
            }

            int blue = (color & 255) * boost;
            if(blue > 65535) {
               blue = 65535;
            }

            color = (red << 8 & 16711680) + (green & 65280) + (blue >> 8);
         }
      }

      if (shade != 1.0F) {
         int red = color >> 16 & 255;
         int green = color >> 8 & 255;
         int blue = color & 255;
         red = (int)((float)red * shade);
         if(red < 0) {
            red = 0;
         } else if(red > 255) {
            red = 255;
         }

         green = (int)((float)green * shade);
         if(green < 0) {
            green = 0;
         } else if(green > 255) {
            green = 255;
         }

         blue = (int)((float)blue * shade);
         if(blue < 0) {
            blue = 0;
         } else if(blue > 255) {
            blue = 255;
         }

         color = red << 16 | green << 8 | blue;
      }

      this.stream.g(vertex * 4);
      this.stream.o((byte)(color >> 16));
      this.stream.o((byte)(color >> 8));
      this.stream.o((byte)color);
   }

   void allocTexCoordBuffer(int vertexCount) {
      this.nativeBuffer = this.context.bufferPool.allocate(vertexCount * 4, true);
      this.stream = new Stream(this.nativeBuffer);
   }

   /**
    * Runs the same steps as writeTintedColor.
    */
   void writeHighlightColor(int vertex, int color, int lightness, float shade) {
      if(this.spriteId != -1) {
         ScriptState2 texture = this.context.context.getTexture(this.spriteId, -241989648);
         int blend = texture.colorBlend & 255;
         if(blend != 0 && texture.effectType != 4) {
            // blend towards a grey of the given lightness
            int gray;
            if(lightness < 0) {
               gray = 0;
            } else if(lightness > 127) {
               gray = 16777215;
            } else {
               gray = 131586 * lightness;
            }

            if(blend == 256) {
               color = gray;
            } else {
               int weight = blend;
               int inverse = 256 - blend;
               color = ((gray & 16711935) * weight + (color & 16711935) * inverse & ~16711935)
                     + ((gray & 65280) * weight + (color & 65280) * inverse & 16711680) >> 8;
            }
         }

         // brighten each channel by the texture's brightness
         int boost = texture.brightness & 255;
         if(boost != 0) {
            boost += 256;
            int red = ((color & 16711680) >> 16) * boost;
            if(red > 65535) {
               red = 65535;
            }

            int green = ((color & 65280) >> 8) * boost;
            if(green > 65535) {
               green = 65535;
            }

            int blue = (color & 255) * boost;
            if(blue > 65535) {
               blue = 65535;
            }

            color = (red << 8 & 16711680) + (green & 65280) + (blue >> 8);
         }
      }

      if (shade != 1.0F) {
         int red = color >> 16 & 255;
         int green = color >> 8 & 255;
         int blue = color & 255;
         red = (int)((float)red * shade);
         if(red < 0) {
            red = 0;
         } else if(red > 255) {
            red = 255;
         }

         green = (int)((float)green * shade);
         if(green < 0) {
            green = 0;
         } else if(green > 255) {
            green = 255;
         }

         blue = (int)((float)blue * shade);
         if(blue < 0) {
            blue = 0;
         } else if(blue > 255) {
            blue = 255;
         }

         color = red << 16 | green << 8 | blue;
      }

      this.stream.g(vertex * 4);
      this.stream.o((byte)(color >> 16));
      this.stream.o((byte)(color >> 8));
      this.stream.o((byte)color);
   }

   /**
    * Turns the filled native buffer into a GL buffer of vertexCount * 4 bytes and wraps it in
    * vertexArray as four components per vertex at offset 0. It then drops nativeBuffer and stream,
    * so the next build needs a new alloc call.
    */
   void finishVertexBuffer(int vertexCount) {
      this.stream.a();
      GlBuffer buffer = this.context.createBuffer(4, nativeBuffer, vertexCount*4, false);
      if(buffer instanceof HeapBuffer) {
         this.nativeBuffer.c();
      }

      this.vertexArray = new VertexAttribute2(buffer, 5121, 4, 0);
      this.nativeBuffer = null;
      this.stream = null;
   }

   void allocColorBuffer(int vertexCount) {
      this.nativeBuffer = this.context.bufferPool.allocate(vertexCount * 4, true);
      this.stream = new Stream(this.nativeBuffer);
   }

   /**
    * Identical to finishVertexBuffer, including storing its result in vertexArray.
    */
   void finishIndexBuffer(int vertexCount) {
      this.stream.a();
      GlBuffer buffer = this.context.createBuffer(4, nativeBuffer, vertexCount*4, false);
      if(buffer instanceof HeapBuffer) {
         this.nativeBuffer.c();
      }

      this.vertexArray = new VertexAttribute2(buffer, 5121, 4, 0);
      this.nativeBuffer = null;
      this.stream = null;
   }

   /**
    * Identical to drawFaces, with the same collection pass and the same state changes around the
    * draw.
    */
   void drawFacesSorted(int[] tiles, int tileCount) {
      int indexCount = 0;
      ByteStream indices = this.context.scratchStream;
      indices.position = 0;
      // collect the indices of every face whose bit is set for the tile
      if(this.context.reversedEncoding) {
         for(int i = 0; i < tileCount; ++i) {
            int tile = tiles[i];
            short[] faces = this.model.tileFaces[tile];
            int mask = this.faceMasks[tile];
            if(mask != 0 && faces != null) {
               int face = 0;
               int pos = 0;
               while(pos < faces.length) {
                  if((mask & 1 << face++) != 0) {
                     indices.putShortReversed(faces[pos++] & '\uffff', 8755235);
                     ++indexCount;
                     indices.putShortReversed(faces[pos++] & '\uffff', -622504037);
                     ++indexCount;
                     indices.putShortReversed(faces[pos++] & '\uffff', -167774132);
                     ++indexCount;
                     continue;
                  }
                  pos += 3;
               }
            }
         }
      } else {
         for(int i = 0; i < tileCount; ++i) {
            int tile = tiles[i];
            short[] faces = this.model.tileFaces[tile];
            int mask = this.faceMasks[tile];
            if(mask != 0 && faces != null) {
               int face = 0;
               int pos = 0;
               while(pos < faces.length) {
                  if((mask & 1 << face++) != 0) {
                     indices.putShort(faces[pos++] & '\uffff', (short)745);
                     ++indexCount;
                     indices.putShort(faces[pos++] & '\uffff', (short)745);
                     ++indexCount;
                     indices.putShort(faces[pos++] & '\uffff', (short)745);
                     ++indexCount;
                     continue;
                  }
                  pos += 3;
               }
            }
         }
      }

      if(indexCount > 0) {
         this.indexBuffer.upload(5123, indices.data, indices.position * -1100769151);
         this.context.bindMaterials(this.model.primaryTexture, this.model.secondaryTexture, this.vertexArray, this.model.overlayTexture);
         this.context.setCullState(this.spriteId, (this.model.flags & 7) != 0, (this.model.flags & 8) != 0);
         if(this.context.sortPending) {
            this.context.flushSort(2147483647, this.renderState);
         }

         OpenGL.glMatrixMode(5890);
         OpenGL.glPushMatrix();
         OpenGL.glScalef(1.0F / this.scale, 1.0F / this.scale, 1.0F);
         OpenGL.glMatrixMode(5888);
         this.context.bindMaterials(this.model.primaryTexture, this.model.secondaryTexture, this.vertexArray, this.model.overlayTexture);
         this.context.drawElements(this.indexBuffer, 4, 0, indexCount);
         OpenGL.glMatrixMode(5890);
         OpenGL.glPopMatrix();
         OpenGL.glMatrixMode(5888);
      }

   }

   MeshRenderer(TerrainData model, int spriteId, int scale, Messages renderState) {
      this.model = model;
      this.context = this.model.textures;
      this.spriteId = spriteId;
      this.scale = (float)scale;
      this.renderState = renderState;
      // One int per tile, sized from the model's width and height; all masks start at 0, so
      // nothing is drawn until bits are set.
      this.faceMasks = new int[this.model.width * -264394391 * (this.model.height * -643271967)];
      this.indexBuffer = new GlIndexBuffer(this.context, 5123, null, 1);
   }
}
