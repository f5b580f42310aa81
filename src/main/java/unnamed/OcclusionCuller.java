/*
 * Culls scene geometry against a small depth buffer of large occluding faces. Faces live in three
 * lists: wall faces added directly, faces merged from runs of wall cells in the world's TileCell
 * grid, and per-tile faces of types 8 and 16. Each render pass keeps the faces that lie over a
 * true cell of the world's blockedMask, are not too close to the camera and have all four corners
 * in front of the near plane. It then rasterizes them as triangle pairs into a buffer one third of
 * the screen size. Tile, box and sprite queries project their own triangles through the same
 * static camera and ask the rasterizer, but they answer false until the pass has left
 * rasterizer.fillCount at READY_THRESHOLD or more. Per-tile answers are cached in visibilityCache,
 * so the pass must run before the queries in each frame.
 */
package unnamed;

public class OcclusionCuller {
   /**
    * Static, so every instance shares the device stored by the most recent pass or face-collection
    * call. projectPoint and projectPointScreen both project through it, so no projection can work
    * before one of those calls has stored a device.
    */
   static RenderDevice camera;
   /**
    * Two-slot array that camera.getRootSize fills on each pass; slot 0 yields bufferWidth and slot
    * 1 bufferHeight after division by 3 and truncation.
    */
   final int[] screenSize;
   /**
    * Grid the culler reads everything else from: tiles, height maps, camera position products,
    * blockedMask, the view radius and the grid sizes. It is set once by the constructor.
    */
   TileGrid world;
   /**
    * Scratch output of every projection: screen x, screen y and depth, in that order. Each call
    * overwrites all three slots, so the triangle tests copy them into locals before projecting the
    * next vertex.
    */
   final float[] projected;
   /**
    * clipMinX works with clipMaxX, clipMinY, clipMinZ and clipMaxZ as one box per slot, all read
    * at the same index. The clip test is skipped while clipMinY is null, and a slot whose clipMinY
    * holds -1000000 is passed over.
    */
   int[] clipMinX;
   /**
    * The pass selects faces only while both enabled and active are true. Every query returns false
    * at once if either is false.
    */
   public boolean enabled;
   /**
    * Starts false, so addFace and addFaceAt only record cell data at first. Once rebuildFaces or
    * rebuildRampFaces has run, it is true and each such addition regenerates all merged faces.
    */
   boolean dirty;
   int[] clipMinZ;
   /**
    * Limit for type-4 faces. Such a face is dropped when its corner-0 y minus the camera plane
    * product is at most this value. The constructor sets it to the tile-size product.
    */
   int minDistance;
   /**
    * Read at the start and the end of each pass. While it is true, markPhase is called on the
    * world's cacheStore at both points, with a different argument at each.
    */
   boolean tracing;
   /**
    * Number of faces chosen by the latest pass. It doubles as the next write index into
    * selectedFaces and is reset to 0 at the start of every pass and whenever culling is off.
    */
   int selectedCount;
   /**
    * Same value as the literal 10 that bounds end - start in the merge loops of rebuildFaces and
    * rebuildRampFaces. The loops use the literal, so editing this constant alone changes nothing.
    */
   static final int MAX_MERGE_SPAN = 10;
   /**
    * Faces of types 8 and 16 made by addFace or addFaceAt. They are packed in the first flatCount
    * slots, and removal shifts later entries down so the list stays packed and in insertion order.
    */
   TerrainBlock[] flatFaces;
   /**
    * Faces chosen in the current pass. Each entry's textureIds, blends and colors hold the screen
    * x, screen y and depth of its four corners, written while the face was being tested.
    */
   TerrainBlock[] selectedFaces;
   /**
    * Count of wallFaces entries. addWallFace and addWallFaceCopy append at this index, and no
    * method here ever lowers it.
    */
   int wallCount;
   boolean active;
   /**
    * Upper x bound per clip slot. A face passes this axis of the clip test when at least one of
    * its four corner x values is at or below it.
    */
   int[] clipMaxX;
   int flatCount;
   /**
    * Depth buffer width in cells: the screen width divided by 3 and truncated. It starts at -1 so
    * the first pass always allocates; for an 800-pixel-wide screen it is (int)(800 / 3.0F) = 266.
    */
   int bufferWidth;
   /**
    * Equals the 3.0F divisor written out in the buffer sizing and in projectPointScreen. Those
    * sites use the literal, so changing this constant alone changes neither.
    */
   static final float PROJECTION_SCALE = 3.0F;
   /**
    * Holds bufferWidth times bufferHeight ints. It is reallocated only when the screen-derived
    * size changes, and it is refilled with Integer.MAX_VALUE before each pass draws its occluders.
    */
   int[] depthBuffer;
   int[] clipMinY;
   /**
    * Faces produced by rebuildFaces or rebuildRampFaces from runs of wall cells. Each rebuild
    * nulls the first generatedCount slots and refills the list from index 0.
    */
   TerrainBlock[] generatedFaces;
   int[] clipMaxZ;
   /**
    * Queries return false while rasterizer.fillCount is below this value. Each pass resets
    * fillCount to 0 before drawing occluders, so a pass that draws nothing leaves every query
    * false.
    */
   static final int READY_THRESHOLD = 102;
   /**
    * Faces passed straight to addWallFace or addWallFaceCopy without merging. Each pass tests them
    * first, so they take the lowest slots of selectedFaces.
    */
   TerrainBlock[] wallFaces;
   int generatedCount;
   /**
    * Per plane and grid point. Let S be world.cameraScale times the factor used wherever it is
    * read. A stored +S means an earlier tile test returned true, -S means false, and any other
    * value (including the initial 0) makes the tile be tested again. A change in S therefore
    * retires every stored answer at once, without clearing the array.
    */
   int[][][] visibilityCache;
   int bufferHeight;
   /**
    * Minimum distance from the camera, measured along x for type-1 faces and along z for type-2
    * faces. Faces of types 8 and 16 must reach it on at least one of the two axes. The constructor
    * sets it to the tile-size product.
    */
   int minSpan;
   /**
    * Built by the constructor with a reference back to this culler. It receives every occluder and
    * query triangle, and the passMode and fillCount values the pass sets.
    */
   Rasterizer rasterizer;

   /**
    * Regenerates generatedFaces from the tile grid through rebuildFaces, which also sets dirty.
    * invalidate does the same.
    */
   public void refresh() {
      this.rebuildFaces();
   }

   /**
    * Takes exactly the steps of renderOccluders, differing only in the arguments passed to
    * markPhase. See that method for the order of work and the reasons behind it.
    */
   void renderOccluderSlices(RenderDevice device, int level) {
      camera = device;
      if (!this.enabled || !this.active) {
         this.selectedCount = 0;
      } else {
         if (this.tracing) {
            this.world.cacheStore.markPhase(-1267772757);
         }

         camera.getRootSize(this.screenSize);
         // The buffer is resized only when the third-scale size differs from the last pass. For a
         // 1200 by 900 screen that size is 400 by 300, or 120000 cells.
         if (this.bufferWidth != (int)(this.screenSize[0] / 3.0F) || this.bufferHeight != (int)(this.screenSize[1] / 3.0F)) {
            this.bufferWidth = (int)(this.screenSize[0] / 3.0F);
            this.bufferHeight = (int)(this.screenSize[1] / 3.0F);
            this.depthBuffer = new int[this.bufferWidth * this.bufferHeight];
         }

         this.selectedCount = 0;

         int index;
         for(index = 0; index < this.wallCount; ++index) {
            this.collectVisibleFace(camera, this.wallFaces[index], level);
         }

         for(index = 0; index < this.generatedCount; ++index) {
            this.collectVisibleFace(camera, this.generatedFaces[index], level);
         }

         for(index = 0; index < this.flatCount; ++index) {
            this.collectVisibleFace(camera, this.flatFaces[index], level);
         }

         // Reset before any drawing, so even with no faces selected the queries find fillCount
         // below READY_THRESHOLD and answer false.
         this.rasterizer.fillCount = 0;
         if (this.selectedCount > 0) {
            int length = this.depthBuffer.length;
            int unrolled = length - length & 7;
            int position = 0;

            while(position < unrolled) {
               this.depthBuffer[position++] = Integer.MAX_VALUE;
               this.depthBuffer[position++] = Integer.MAX_VALUE;
               this.depthBuffer[position++] = Integer.MAX_VALUE;
               this.depthBuffer[position++] = Integer.MAX_VALUE;
               this.depthBuffer[position++] = Integer.MAX_VALUE;
               this.depthBuffer[position++] = Integer.MAX_VALUE;
               this.depthBuffer[position++] = Integer.MAX_VALUE;
               this.depthBuffer[position++] = Integer.MAX_VALUE;
            }

            while(position < length) {
               this.depthBuffer[position++] = Integer.MAX_VALUE;
            }

            this.rasterizer.passMode = 1;

            // Each face goes to the rasterizer as two triangles, corners 0, 1, 3 and then 1, 2, 3,
            // in the same y, x, depth argument order that isTriangleVisible uses.
            for(index = 0; index < this.selectedCount; ++index) {
               TerrainBlock face = this.selectedFaces[index];
               this.rasterizer
                  .rasterizeTriangle(
                     face.blends[0],
                     face.blends[1],
                     face.blends[3],
                     face.textureIds[0],
                     face.textureIds[1],
                     face.textureIds[3],
                     face.colors[0],
                     face.colors[1],
                     face.colors[3]
                  );
               this.rasterizer
                  .rasterizeTriangle(
                     face.blends[1],
                     face.blends[2],
                     face.blends[3],
                     face.textureIds[1],
                     face.textureIds[2],
                     face.textureIds[3],
                     face.colors[1],
                     face.colors[2],
                     face.colors[3]
                  );
            }

            this.rasterizer.passMode = 2;
         }

         if (this.tracing) {
            this.world.cacheStore.markPhase(-2057613920);
         }
      }

   }

   /**
    * renderOccluders under the name that TileGrid's scene set-up calls once it has handed over
    * the clip arrays (renderOccluderSlices takes the same steps).
    */
   public void build(RenderDevice device, int level) {
      this.renderOccluders(device, level);
   }

   /**
    * renderOccluders under the name that TileGrid.drawScene (buildScene's twin) calls, at the
    * same step and with the same device and level.
    */
   public void prepare(RenderDevice device, int level) {
      this.renderOccluders(device, level);
   }

   /**
    * Runs one culling pass. It stores the device, sizes the depth buffer and selects faces from
    * wallFaces, generatedFaces and flatFaces in that order. The selected faces are then drawn as
    * triangle pairs with passMode 1, and passMode is left at 2. level goes to every face test,
    * where it decides whether the clip boxes apply to a face.
    */
   void renderOccluders(RenderDevice device, int level) {
      // Stored before the enabled check, so later projections use this device even when culling is
      // off.
      camera = device;
      if (!this.enabled || !this.active) {
         // With culling off only the selection is cleared; fillCount keeps its old value, but
         // every query checks enabled and active before it and so returns false anyway.
         this.selectedCount = 0;
      } else {
         // The clock reads bracket the pass only while tracing is on, and the constructor turns tracing
         // on.
         if (this.tracing) {
            this.world.cacheStore.markPhase(-1132103443);
         }

         // getRootSize writes the device's width and height into screenSize.
         camera.getRootSize(this.screenSize);
         // The division truncates toward zero, so a 1000-pixel-wide screen gives 333 cells and its
         // last pixel column maps past the buffer's final index only after the division in
         // projectPointScreen.
         if (this.bufferWidth != (int)(this.screenSize[0] / 3.0F) || this.bufferHeight != (int)(this.screenSize[1] / 3.0F)) {
            this.bufferWidth = (int)(this.screenSize[0] / 3.0F);
            this.bufferHeight = (int)(this.screenSize[1] / 3.0F);
            this.depthBuffer = new int[this.bufferWidth * this.bufferHeight];
         }

         // Must be reset before collection, because collectVisibleFace appends at selectedCount
         // and would otherwise add onto the previous pass's list.
         this.selectedCount = 0;

         int index;
         // The lists are scanned in a fixed order, walls first, then merged runs, then the
         // per-tile faces of types 8 and 16. Each face test appends the face only if it survives.
         for(index = 0; index < this.wallCount; ++index) {
            this.collectVisibleFace(camera, this.wallFaces[index], level);
         }

         for(index = 0; index < this.generatedCount; ++index) {
            this.collectVisibleFace(camera, this.generatedFaces[index], level);
         }

         for(index = 0; index < this.flatCount; ++index) {
            this.collectVisibleFace(camera, this.flatFaces[index], level);
         }

         // Reset even when nothing is selected, so with no occluders the queries see 0, below
         // READY_THRESHOLD, and answer false.
         this.rasterizer.fillCount = 0;
         if (this.selectedCount > 0) {
            // Every cell ends up holding Integer.MAX_VALUE, the largest int, so any depth written
            // or compared later is no greater than a cleared cell.
            int length = this.depthBuffer.length;
            int unrolled = length - length & 7;
            int position = 0;

            while(position < unrolled) {
               this.depthBuffer[position++] = Integer.MAX_VALUE;
               this.depthBuffer[position++] = Integer.MAX_VALUE;
               this.depthBuffer[position++] = Integer.MAX_VALUE;
               this.depthBuffer[position++] = Integer.MAX_VALUE;
               this.depthBuffer[position++] = Integer.MAX_VALUE;
               this.depthBuffer[position++] = Integer.MAX_VALUE;
               this.depthBuffer[position++] = Integer.MAX_VALUE;
               this.depthBuffer[position++] = Integer.MAX_VALUE;
            }

            while(position < length) {
               this.depthBuffer[position++] = Integer.MAX_VALUE;
            }

            // The rasterizer reads this mode while the selected faces are drawn; how it uses the
            // value is decided there.
            this.rasterizer.passMode = 1;

            // Each quad becomes two triangles sharing the edge between corners 1 and 3. The
            // arguments are the corners' screen y values from blends, then screen x from
            // textureIds, then depth from colors.
            for(index = 0; index < this.selectedCount; ++index) {
               TerrainBlock face = this.selectedFaces[index];
               this.rasterizer
                  .rasterizeTriangle(
                     face.blends[0],
                     face.blends[1],
                     face.blends[3],
                     face.textureIds[0],
                     face.textureIds[1],
                     face.textureIds[3],
                     face.colors[0],
                     face.colors[1],
                     face.colors[3]
                  );
               this.rasterizer
                  .rasterizeTriangle(
                     face.blends[1],
                     face.blends[2],
                     face.blends[3],
                     face.textureIds[1],
                     face.textureIds[2],
                     face.textureIds[3],
                     face.colors[1],
                     face.colors[2],
                     face.colors[3]
                  );
            }

            // Set only when faces were drawn. When nothing was selected, passMode keeps whatever
            // value it had before this pass.
            this.rasterizer.passMode = 2;
         }

         if (this.tracing) {
            this.world.cacheStore.markPhase(-1374966324);
         }
      }

   }

   /**
    * Projects a world point into projected through camera and rejects it if its depth is below 50.
    * Otherwise x and y are divided by 3 to land in depth-buffer cells, so (450, 300, 800) becomes
    * (150, 100, 800). A depth of 49 returns false with x and y left unscaled.
    */
   final boolean projectPoint(int x, int y, int z) {
      camera.projectToScreen(x, y, z, this.projected);
      if (this.projected[2] < 50.0F) {
         return false;
      } else {
         this.projected[0] /= 3.0F;
         this.projected[1] /= 3.0F;
         return true;
      }
   }

   /**
    * Applies the same clip, mask, distance and projection tests as collectVisibleFace, appending
    * the face to selectedFaces when all of them pass.
    */
   void collectFaceCandidate(RenderDevice device, TerrainBlock face, int level) {
      camera = device;
      // The clip boxes apply only when the arrays have been assigned and the face's baseY is at
      // least level.
      if (this.clipMinY != null && face.baseY >= level) {
         for(int clip = 0; clip < this.clipMinY.length; ++clip) {
            if (this.clipMinY[clip] != -1000000
               && (
                  face.overlays[0] <= this.clipMinY[clip]
                     || face.overlays[1] <= this.clipMinY[clip]
                     || face.overlays[2] <= this.clipMinY[clip]
                     || face.overlays[3] <= this.clipMinY[clip]
               )
               && (
                  face.heights[0] <= this.clipMaxX[clip]
                     || face.heights[1] <= this.clipMaxX[clip]
                     || face.heights[2] <= this.clipMaxX[clip]
                     || face.heights[3] <= this.clipMaxX[clip]
               )
               && (
                  face.heights[0] >= this.clipMinX[clip]
                     || face.heights[1] >= this.clipMinX[clip]
                     || face.heights[2] >= this.clipMinX[clip]
                     || face.heights[3] >= this.clipMinX[clip]
               )
               && (
                  face.shadows[0] <= this.clipMaxZ[clip]
                     || face.shadows[1] <= this.clipMaxZ[clip]
                     || face.shadows[2] <= this.clipMaxZ[clip]
                     || face.shadows[3] <= this.clipMaxZ[clip]
               )
               && (
                  face.shadows[0] >= this.clipMinZ[clip]
                     || face.shadows[1] >= this.clipMinZ[clip]
                     || face.shadows[2] >= this.clipMinZ[clip]
                     || face.shadows[3] >= this.clipMinZ[clip]
               )) {
               return;
            }
         }
      }

      if (face.baseX == 1) {
         int row = face.shadeX - this.world.cameraX2 * -381472955 + this.world.viewRadius * -1930800523;
         // 2R, twice the viewRadius product, is the largest valid mask index. A row below 0 or
         // above it drops the face before any mask read.
         if (row < 0 || row > this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
            return;
         }

         int first = face.shadeX2 - this.world.cameraY2 * -75654137 + this.world.viewRadius * -1930800523;
         if (first < 0) {
            first = 0;
         } else if (first > this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
            return;
         }

         int last = face.lightY - this.world.cameraY2 * -75654137 + this.world.viewRadius * -1930800523;
         if (last > this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
            last = this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523;
         } else if (last < 0) {
            return;
         }

         boolean blocked = false;

         while(first <= last) {
            // The row stays fixed while the column advances from first to last, and the scan stops
            // at the first true cell.
            if (this.world.blockedMask[row][first++]) {
               blocked = true;
               break;
            }
         }

         if (!blocked) {
            return;
         }

         float distance = this.world.cameraX * 1736138059 - face.heights[0];
         if (distance < 0.0F) {
            distance *= -1.0F;
         }

         if (distance < this.minSpan) {
            return;
         }

         if (!this.projectFaceDepth(face, 0)) {
            return;
         }

         if (!this.projectFaceDepth(face, 1)) {
            return;
         }

         if (!this.projectFaceDepth(face, 2)) {
            return;
         }

         if (!this.projectFaceDepth(face, 3)) {
            return;
         }

         this.selectedFaces[this.selectedCount++] = face;
      } else if (face.baseX == 2) {
         int column = face.shadeX2 - this.world.cameraY2 * -75654137 + this.world.viewRadius * -1930800523;
         if (column < 0 || column > this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
            return;
         }

         int first = face.shadeX - this.world.cameraX2 * -381472955 + this.world.viewRadius * -1930800523;
         if (first < 0) {
            first = 0;
         } else if (first > this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
            return;
         }

         int last = face.shadeY - this.world.cameraX2 * -381472955 + this.world.viewRadius * -1930800523;
         if (last > this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
            last = this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523;
         } else if (last < 0) {
            return;
         }

         boolean blocked = false;

         while(first <= last) {
            // Here the column stays fixed and the row advances, the transpose of the type-1 scan.
            if (this.world.blockedMask[first++][column]) {
               blocked = true;
               break;
            }
         }

         if (!blocked) {
            return;
         }

         float distance = this.world.cameraY * 179926709 - face.shadows[0];
         if (distance < 0.0F) {
            distance *= -1.0F;
         }

         if (distance < this.minSpan) {
            return;
         }

         if (!this.projectFaceDepth(face, 0)) {
            return;
         }

         if (!this.projectFaceDepth(face, 1)) {
            return;
         }

         if (!this.projectFaceDepth(face, 2)) {
            return;
         }

         if (!this.projectFaceDepth(face, 3)) {
            return;
         }

         this.selectedFaces[this.selectedCount++] = face;
      } else if (face.baseX != 16 && face.baseX != 8) {
         if (face.baseX == 4) {
            // The height check comes before any mask work, so a type-4 face failing it costs no
            // grid reads.
            if ((float)(face.overlays[0] - this.world.cameraPlane * -1430811043) <= this.minDistance) {
               return;
            }

            int firstColumn = face.shadeX2 - this.world.cameraY2 * -75654137 + this.world.viewRadius * -1930800523;
            if (firstColumn < 0) {
               firstColumn = 0;
            } else if (firstColumn > this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
               return;
            }

            int lastColumn = face.lightY - this.world.cameraY2 * -75654137 + this.world.viewRadius * -1930800523;
            if (lastColumn > this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
               lastColumn = this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523;
            } else if (lastColumn < 0) {
               return;
            }

            int firstRow = face.shadeX - this.world.cameraX2 * -381472955 + this.world.viewRadius * -1930800523;
            if (firstRow < 0) {
               firstRow = 0;
            } else if (firstRow > this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
               return;
            }

            int lastRow = face.shadeY - this.world.cameraX2 * -381472955 + this.world.viewRadius * -1930800523;
            if (lastRow > this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
               lastRow = this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523;
            } else if (lastRow < 0) {
               return;
            }

            boolean blocked = false;

            search:
            for(int row = firstRow; row <= lastRow; ++row) {
               for(int column = firstColumn; column <= lastColumn; ++column) {
                  if (this.world.blockedMask[row][column]) {
                     blocked = true;
                     break search;
                  }
               }
            }

            if (!blocked) {
               return;
            } else if (!this.projectFaceDepth(face, 0)) {
               return;
            } else if (!this.projectFaceDepth(face, 1)) {
               return;
            } else if (!this.projectFaceDepth(face, 2)) {
               return;
            } else if (!this.projectFaceDepth(face, 3)) {
               return;
            } else {
               this.selectedFaces[this.selectedCount++] = face;
            }
         }
      } else {
         int row = face.shadeX - this.world.cameraX2 * -381472955 + this.world.viewRadius * -1930800523;
         if (row >= 0 && row <= this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
            int column = face.shadeX2 - this.world.cameraY2 * -75654137 + this.world.viewRadius * -1930800523;
            if (column >= 0 && column <= this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
               if (!this.world.blockedMask[row][column]) {
                  return;
               } else {
                  float distanceX = this.world.cameraX * 1736138059 - face.heights[0];
                  if (distanceX < 0.0F) {
                     distanceX *= -1.0F;
                  }

                  float distanceZ = this.world.cameraY * 179926709 - face.shadows[0];
                  if (distanceZ < 0.0F) {
                     distanceZ *= -1.0F;
                  }

                  // Both axis distances must be under minSpan to drop the face.
                  if (distanceX < this.minSpan && distanceZ < this.minSpan) {
                     return;
                  } else if (!this.projectFaceDepth(face, 0)) {
                     return;
                  } else if (!this.projectFaceDepth(face, 1)) {
                     return;
                  } else if (!this.projectFaceDepth(face, 2)) {
                     return;
                  } else if (!this.projectFaceDepth(face, 3)) {
                     return;
                  } else {
                     this.selectedFaces[this.selectedCount++] = face;
                  }
               }
            }
         }
      }
   }

   /**
    * Appends face to selectedFaces if it survives every test for its type. The tests run in order:
    * the clip boxes, then a check against blockedMask in a window around the camera, then a
    * minimum distance from the camera, then projection of all four corners in front of the near
    * plane. A face whose baseX is none of 1, 2, 4, 8 or 16 is never selected.
    */
   void collectVisibleFace(RenderDevice device, TerrainBlock face, int level) {
      // Stored because projectFaceDepth projects through the static camera.
      camera = device;
      // The clip test runs only when the clip arrays are set and the face's baseY is at least
      // level; faces with a lower baseY skip it entirely.
      if (this.clipMinY != null && face.baseY >= level) {
         for(int clip = 0; clip < this.clipMinY.length; ++clip) {
            // A slot rejects the face when the face reaches into it on every axis: some corner y
            // at or below clipMinY, some corner x at most clipMaxX and some at least clipMinX, and
            // some corner z at most clipMaxZ and some at least clipMinZ. Because each axis accepts
            // any corner, a face only partly inside the box is still rejected.
            if (this.clipMinY[clip] != -1000000
               && (
                  face.overlays[0] <= this.clipMinY[clip]
                     || face.overlays[1] <= this.clipMinY[clip]
                     || face.overlays[2] <= this.clipMinY[clip]
                     || face.overlays[3] <= this.clipMinY[clip]
               )
               && (
                  face.heights[0] <= this.clipMaxX[clip]
                     || face.heights[1] <= this.clipMaxX[clip]
                     || face.heights[2] <= this.clipMaxX[clip]
                     || face.heights[3] <= this.clipMaxX[clip]
               )
               && (
                  face.heights[0] >= this.clipMinX[clip]
                     || face.heights[1] >= this.clipMinX[clip]
                     || face.heights[2] >= this.clipMinX[clip]
                     || face.heights[3] >= this.clipMinX[clip]
               )
               && (
                  face.shadows[0] <= this.clipMaxZ[clip]
                     || face.shadows[1] <= this.clipMaxZ[clip]
                     || face.shadows[2] <= this.clipMaxZ[clip]
                     || face.shadows[3] <= this.clipMaxZ[clip]
               )
               && (
                  face.shadows[0] >= this.clipMinZ[clip]
                     || face.shadows[1] >= this.clipMinZ[clip]
                     || face.shadows[2] >= this.clipMinZ[clip]
                     || face.shadows[3] >= this.clipMinZ[clip]
               )) {
               return;
            }
         }
      }

      // Type 1: the face covers one row of blockedMask, taken from shadeX, across the columns from
      // shadeX2 to lightY.
      if (face.baseX == 1) {
         // Mask indices are the face tile minus the camera tile product plus R, the viewRadius
         // product, so valid indices run from 0 to 2R with the camera at R. With R = 25 and camera
         // tile 100, tile 90 maps to 15, while tile 130 maps to 55, past 50, and the face is
         // dropped.
         int row = face.shadeX - this.world.cameraX2 * -381472955 + this.world.viewRadius * -1930800523;
         if (row < 0 || row > this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
            return;
         }

         // The start of the span is clamped up to 0 and the end down to 2R, so a span partly
         // outside the window is trimmed. A start past 2R or an end below 0 means the whole span
         // is outside, and the face is dropped.
         int first = face.shadeX2 - this.world.cameraY2 * -75654137 + this.world.viewRadius * -1930800523;
         if (first < 0) {
            first = 0;
         } else if (first > this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
            return;
         }

         int last = face.lightY - this.world.cameraY2 * -75654137 + this.world.viewRadius * -1930800523;
         if (last > this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
            last = this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523;
         } else if (last < 0) {
            return;
         }

         boolean blocked = false;

         // The walk stops at the first true cell. A span with no true cell leaves the face out.
         while(first <= last) {
            if (this.world.blockedMask[row][first++]) {
               blocked = true;
               break;
            }
         }

         if (!blocked) {
            return;
         }

         // Distance along x from the camera's x product to corner 0, made absolute by the sign
         // flip. With minSpan 128, a camera at x 1000 and a face at x 1100, the distance of 100
         // drops the face.
         float distance = this.world.cameraX * 1736138059 - face.heights[0];
         if (distance < 0.0F) {
            distance *= -1.0F;
         }

         if (distance < this.minSpan) {
            return;
         }

         // Each call writes that corner's screen position into the face. The chain stops at the
         // first corner with depth under 50, leaving earlier corners written but the face not
         // selected.
         if (!this.projectFaceDepth(face, 0)) {
            return;
         }

         if (!this.projectFaceDepth(face, 1)) {
            return;
         }

         if (!this.projectFaceDepth(face, 2)) {
            return;
         }

         if (!this.projectFaceDepth(face, 3)) {
            return;
         }

         // The face is appended at selectedCount, which is then advanced.
         this.selectedFaces[this.selectedCount++] = face;
      } else if (face.baseX == 2) {
         int column = face.shadeX2 - this.world.cameraY2 * -75654137 + this.world.viewRadius * -1930800523;
         if (column < 0 || column > this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
            return;
         }

         int first = face.shadeX - this.world.cameraX2 * -381472955 + this.world.viewRadius * -1930800523;
         if (first < 0) {
            first = 0;
         } else if (first > this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
            return;
         }

         int last = face.shadeY - this.world.cameraX2 * -381472955 + this.world.viewRadius * -1930800523;
         if (last > this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
            last = this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523;
         } else if (last < 0) {
            return;
         }

         boolean blocked = false;

         while(first <= last) {
            if (this.world.blockedMask[first++][column]) {
               blocked = true;
               break;
            }
         }

         if (!blocked) {
            return;
         }

         float distance = this.world.cameraY * 179926709 - face.shadows[0];
         if (distance < 0.0F) {
            distance *= -1.0F;
         }

         if (distance < this.minSpan) {
            return;
         }

         if (!this.projectFaceDepth(face, 0)) {
            return;
         }

         if (!this.projectFaceDepth(face, 1)) {
            return;
         }

         if (!this.projectFaceDepth(face, 2)) {
            return;
         }

         if (!this.projectFaceDepth(face, 3)) {
            return;
         }

         this.selectedFaces[this.selectedCount++] = face;
      } else if (face.baseX != 16 && face.baseX != 8) {
         if (face.baseX == 4) {
            // Type 4 is dropped when corner 0's y minus the camera plane product is at most
            // minDistance.
            if ((float)(face.overlays[0] - this.world.cameraPlane * -1430811043) <= this.minDistance) {
               return;
            }

            // Type 4 covers a rectangle of mask cells, columns from shadeX2 to lightY and rows
            // from shadeX to shadeY, each end clamped the same way as in the single-line cases.
            int firstColumn = face.shadeX2 - this.world.cameraY2 * -75654137 + this.world.viewRadius * -1930800523;
            if (firstColumn < 0) {
               firstColumn = 0;
            } else if (firstColumn > this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
               return;
            }

            int lastColumn = face.lightY - this.world.cameraY2 * -75654137 + this.world.viewRadius * -1930800523;
            if (lastColumn > this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
               lastColumn = this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523;
            } else if (lastColumn < 0) {
               return;
            }

            int firstRow = face.shadeX - this.world.cameraX2 * -381472955 + this.world.viewRadius * -1930800523;
            if (firstRow < 0) {
               firstRow = 0;
            } else if (firstRow > this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
               return;
            }

            int lastRow = face.shadeY - this.world.cameraX2 * -381472955 + this.world.viewRadius * -1930800523;
            if (lastRow > this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
               lastRow = this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523;
            } else if (lastRow < 0) {
               return;
            }

            boolean blocked = false;

            // The labelled break leaves both loops at the first true cell, so a large rectangle is
            // scanned only until its first hit.
            search:
            for(int row = firstRow; row <= lastRow; ++row) {
               for(int column = firstColumn; column <= lastColumn; ++column) {
                  if (this.world.blockedMask[row][column]) {
                     blocked = true;
                     break search;
                  }
               }
            }

            if (!blocked) {
               return;
            } else if (!this.projectFaceDepth(face, 0)) {
               return;
            } else if (!this.projectFaceDepth(face, 1)) {
               return;
            } else if (!this.projectFaceDepth(face, 2)) {
               return;
            } else if (!this.projectFaceDepth(face, 3)) {
               return;
            } else {
               this.selectedFaces[this.selectedCount++] = face;
            }
         }
      } else {
         // Types 8 and 16 need their single mask cell, at (shadeX, shadeX2) relative to the
         // camera, to be inside the window and true.
         int row = face.shadeX - this.world.cameraX2 * -381472955 + this.world.viewRadius * -1930800523;
         if (row >= 0 && row <= this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
            int column = face.shadeX2 - this.world.cameraY2 * -75654137 + this.world.viewRadius * -1930800523;
            if (column >= 0 && column <= this.world.viewRadius * -1930800523 + this.world.viewRadius * -1930800523) {
               if (!this.world.blockedMask[row][column]) {
                  return;
               } else {
                  float distanceX = this.world.cameraX * 1736138059 - face.heights[0];
                  if (distanceX < 0.0F) {
                     distanceX *= -1.0F;
                  }

                  float distanceZ = this.world.cameraY * 179926709 - face.shadows[0];
                  if (distanceZ < 0.0F) {
                     distanceZ *= -1.0F;
                  }

                  // The face is dropped only when both the x and z distances are under minSpan. A
                  // face close to the camera along one axis but far along the other is kept.
                  if (distanceX < this.minSpan && distanceZ < this.minSpan) {
                     return;
                  } else if (!this.projectFaceDepth(face, 0)) {
                     return;
                  } else if (!this.projectFaceDepth(face, 1)) {
                     return;
                  } else if (!this.projectFaceDepth(face, 2)) {
                     return;
                  } else if (!this.projectFaceDepth(face, 3)) {
                     return;
                  } else {
                     this.selectedFaces[this.selectedCount++] = face;
                  }
               }
            }
         }
      }
   }

   /**
    * Projects one corner of face, reading heights as x, overlays as y and shadows as z. On success
    * it stores the screen x in textureIds, the screen y in blends and the depth in colors, each
    * cast to short. These are the arrays the pass later reads to rasterize the face.
    */
   boolean projectFaceDepth(TerrainBlock face, int corner) {
      if (!this.projectPointScreen(face.heights[corner], face.overlays[corner], face.shadows[corner])) {
         return false;
      } else {
         face.textureIds[corner] = (short)((int)this.projected[0]);
         face.blends[corner] = (short)((int)this.projected[1]);
         face.colors[corner] = (short)((int)this.projected[2]);
         return true;
      }
   }

   /**
    * Records an occluder for one tile. Types other than 8 and 16 go into the tile's TileCell for
    * rebuildFaces to merge; types 8 and 16 become a face in flatFaces at once. For types 1 and 2,
    * size is the stored height and offset the position within the tile. For types 8 and 16, size
    * is subtracted from the sampled ground heights to give the upper corners.
    */
   public void addFaceAt(int type, int plane, int tileX, int tileY, int size, int offset) {
      TerrainBlock face;
      if (type != 8 && type != 16) {
         TileCell cell = this.world.tiles[plane][tileX][tileY];
         // A missing cell is created for the plane first, so even a type that stores nothing
         // leaves an empty cell behind.
         if (cell == null) {
            this.world.tiles[plane][tileX][tileY] = cell = new TileCell(plane);
         }

         // Type 1 keeps size in rotation and offset in originX; type 2 keeps size in originY and
         // offset in slot. rebuildFaces reads rotation and originY as heights, and adds originX
         // and slot to the tile's world x and z.
         if (type == 1) {
            cell.rotation = (short)size;
            cell.originX = (short)offset;
         } else if (type == 2) {
            cell.originY = (short)size;
            cell.slot = (short)offset;
         }

         // Before any rebuild has run, data is only recorded. After one, each addition regenerates
         // every merged face.
         if (this.dirty) {
            this.rebuildFaces();
         }
      } else {
         int startX;
         int endX;
         int startZ;
         // Type 8 runs from the tile's grid point (tileX, tileY) to (tileX + 1, tileY + 1), with
         // heights sampled at those two points and the upper corners size below each. With a shift
         // of 7 and tile 3, startX = 3 << 7 = 384.
         if (type == 8) {
            startX = tileX << this.world.tileShift * -1754562443;
            endX = startX + this.world.tileSize * -1543124177;
            startZ = tileY << this.world.tileShift * -1754562443;
            int endZ = startZ + this.world.tileSize * -1543124177;
            int startHeight = this.world.heightMaps[plane].sampleHeight(tileX, tileY, (byte)9);
            int endHeight = this.world.heightMaps[plane].sampleHeight(tileX + 1, tileY + 1, (byte)52);
            face = new TerrainBlock(
               this.world,
               type,
               plane,
               startX,
               endX,
               endX,
               startX,
               startHeight,
               endHeight,
               endHeight - size,
               startHeight - size,
               startZ,
               endZ,
               endZ,
               startZ
            );
            this.flatFaces[this.flatCount++] = face;
         } else {
            startX = (tileX << this.world.tileShift * -1754562443) + this.world.tileSize * -1543124177;
            endX = startX - this.world.tileSize * -1543124177;
            startZ = tileY << this.world.tileShift * -1754562443;
            int endZ = startZ + this.world.tileSize * -1543124177;
            int startHeight = this.world.heightMaps[plane].sampleHeight(tileX + 1, tileY, (byte)12);
            int endHeight = this.world.heightMaps[plane].sampleHeight(tileX, tileY + 1, (byte)116);
            face = new TerrainBlock(
               this.world,
               type,
               plane,
               startX,
               endX,
               endX,
               startX,
               startHeight,
               endHeight,
               endHeight - size,
               startHeight - size,
               startZ,
               endZ,
               endZ,
               startZ
            );
            this.flatFaces[this.flatCount++] = face;
         }
      }

   }

   /**
    * Records an occluder with the same effect as addFaceAt; only the byte arguments passed to
    * sampleHeight differ.
    */
   public void addFace(int type, int plane, int tileX, int tileY, int size, int offset) {
      TerrainBlock face;
      if (type != 8 && type != 16) {
         TileCell cell = this.world.tiles[plane][tileX][tileY];
         if (cell == null) {
            this.world.tiles[plane][tileX][tileY] = cell = new TileCell(plane);
         }

         if (type == 1) {
            cell.rotation = (short)size;
            cell.originX = (short)offset;
         } else if (type == 2) {
            cell.originY = (short)size;
            cell.slot = (short)offset;
         }

         if (this.dirty) {
            this.rebuildFaces();
         }
      } else {
         int startX;
         int endX;
         int startZ;
         if (type == 8) {
            startX = tileX << this.world.tileShift * -1754562443;
            endX = startX + this.world.tileSize * -1543124177;
            startZ = tileY << this.world.tileShift * -1754562443;
            int endZ = startZ + this.world.tileSize * -1543124177;
            int startHeight = this.world.heightMaps[plane].sampleHeight(tileX, tileY, (byte)82);
            int endHeight = this.world.heightMaps[plane].sampleHeight(tileX + 1, tileY + 1, (byte)23);
            face = new TerrainBlock(
               this.world,
               type,
               plane,
               startX,
               endX,
               endX,
               startX,
               startHeight,
               endHeight,
               endHeight - size,
               startHeight - size,
               startZ,
               endZ,
               endZ,
               startZ
            );
            this.flatFaces[this.flatCount++] = face;
         } else {
            startX = (tileX << this.world.tileShift * -1754562443) + this.world.tileSize * -1543124177;
            endX = startX - this.world.tileSize * -1543124177;
            startZ = tileY << this.world.tileShift * -1754562443;
            int endZ = startZ + this.world.tileSize * -1543124177;
            int startHeight = this.world.heightMaps[plane].sampleHeight(tileX + 1, tileY, (byte)107);
            int endHeight = this.world.heightMaps[plane].sampleHeight(tileX, tileY + 1, (byte)113);
            face = new TerrainBlock(
               this.world,
               type,
               plane,
               startX,
               endX,
               endX,
               startX,
               startHeight,
               endHeight,
               endHeight - size,
               startHeight - size,
               startZ,
               endZ,
               endZ,
               startZ
            );
            this.flatFaces[this.flatCount++] = face;
         }
      }

   }

   /**
    * Undoes an addition for one tile. For types other than 8 and 16 it zeroes the cell's height
    * field for that type, leaving originX and slot, and a zero never turns negative in
    * rebuildFaces, so no run starts there. For types 8 and 16 it removes the first flat face with
    * the same type and plane at either end tile.
    */
   public void removeFaceEntry(int type, int plane, int tileX, int tileY) {
      if (type != 8 && type != 16) {
         TileCell cell = this.world.tiles[plane][tileX][tileY];
         if (cell != null) {
            if (type == 1) {
               cell.rotation = 0;
            } else if (type == 2) {
               cell.originY = 0;
            }
         }

         // Unlike the add methods, removal rebuilds whether or not dirty is set.
         this.rebuildFaces();
      } else {
         for(int index = 0; index < this.flatCount; ++index) {
            TerrainBlock face = this.flatFaces[index];
            // A face matches on its start tile (shadeX, shadeX2) or its end tile (shadeY, lightY),
            // so naming the tile at either end removes it.
            if (face.baseX == type && face.baseY == plane && (face.shadeX == tileX && face.shadeX2 == tileY || face.shadeY == tileX && face.lightY == tileY)) {
               if (index != this.flatCount) {
                  // arraycopy shifts every later slot down by one, keeping the remaining faces in
                  // order.
                  System.arraycopy(this.flatFaces, index + 1, this.flatFaces, index, this.flatFaces.length - (index + 1));
               }

               --this.flatCount;
               // Returns after the first match, so duplicate faces need one call each.
               return;
            }
         }
      }

   }

   /**
    * Answers for an area of tiles plus a bounding box. It returns false when culling is off, when
    * fewer than READY_THRESHOLD fills have been counted, or when the tile range leaves the cache
    * bounds. Otherwise the tiles are checked and then the box goes to isRectVisible.
    */
   boolean isRegionVisible(int plane, int minX, int maxX, int minY, int maxY, BoundingSphere bounds) {
      if (!this.enabled || !this.active) {
         return false;
      } else if (this.rasterizer.fillCount < READY_THRESHOLD) {
         return false;
      } else if (minX >= 0 && minY >= 0 && maxX < this.visibilityCache[plane].length && maxY < this.visibilityCache[plane][minX].length) {
         // A single tile is tested fully through isTileVisible, which may compute its answer and
         // cache it.
         if (minX == maxX && minY == maxY) {
            if (!this.isTileVisible(plane, minX, minY)) {
               return false;
            } else {
               return this.isRectVisible(bounds);
            }
         } else {
            // With several tiles, only cached answers are read: a tile stored as -S fails the
            // whole region, while an uncached tile is neither tested nor counted against it.
            for(int tileX = minX; tileX <= maxX; ++tileX) {
               for(int tileY = minY; tileY <= maxY; ++tileY) {
                  if (this.visibilityCache[plane][tileX][tileY] == -(this.world.cameraScale * 140002435)) {
                     return false;
                  }
               }
            }

            return this.isRectVisible(bounds);
         }
      } else {
         return false;
      }
   }

   /**
    * Runs the same checks, in the same order, as isRegionVisible.
    */
   boolean isAreaVisible(int plane, int minX, int maxX, int minY, int maxY, BoundingSphere bounds) {
      if (!this.enabled || !this.active) {
         return false;
      } else if (this.rasterizer.fillCount < READY_THRESHOLD) {
         return false;
      } else if (minX >= 0 && minY >= 0 && maxX < this.visibilityCache[plane].length && maxY < this.visibilityCache[plane][minX].length) {
         if (minX == maxX && minY == maxY) {
            if (!this.isTileVisible(plane, minX, minY)) {
               return false;
            } else {
               return this.isRectVisible(bounds);
            }
         } else {
            for(int tileX = minX; tileX <= maxX; ++tileX) {
               for(int tileY = minY; tileY <= maxY; ++tileY) {
                  if (this.visibilityCache[plane][tileX][tileY] == -(this.world.cameraScale * 140002435)) {
                     return false;
                  }
               }
            }

            return this.isRectVisible(bounds);
         }
      } else {
         return false;
      }
   }

   /**
    * Tests an entity on a tile. The tile must pass isTileVisible, and then a shape chosen by the
    * entity's footprint must pass. Footprints 1, 2, 4 and 8 each test two triangles forming an
    * upright quad on one tile edge. Footprints 16, 32, 64 and 128 each test a cube whose sides
    * equal the world.baseX product, set at one corner of the tile. Any other value answers true.
    */
   boolean isSpriteVisible(ScenePathEntity object, int plane, int tileX, int tileY) {
      if (!this.enabled || !this.active) {
         return false;
      } else if (this.rasterizer.fillCount < READY_THRESHOLD) {
         return false;
      } else if (!this.isTileVisible(plane, tileX, tileY)) {
         return false;
      } else {
         int worldX = tileX << this.world.tileShift * -1754562443;
         int worldZ = tileY << this.world.tileShift * -1754562443;
         // bottom is one below the ground height at the tile's low grid point, and top adds the
         // height that computeHeight returns for the entity.
         int bottom = this.world.activeLayers[plane].sampleHeight(tileX, tileY, (byte)45) - 1;
         int top = bottom + object.computeHeight((byte)80);
         // Footprint 1 is the quad at x = worldX, spanning the tile in z from bottom to top.
         if (object.footprint == 1) {
            if (!this.isTriangleVisible(worldX, bottom, worldZ, worldX, top, worldZ, worldX, top, worldZ + this.world.tileSize * -1543124177)) {
               return false;
            } else if (!this.isTriangleVisible(
                  worldX, bottom, worldZ, worldX, top, worldZ + this.world.tileSize * -1543124177, worldX, bottom, worldZ + this.world.tileSize * -1543124177
               )) {
               return false;
            } else {
               return true;
            }
         } else if (object.footprint == 2) {
            // Footprint 2 is the quad on the tile's far z edge, spanning the tile in x.
            if (!this.isTriangleVisible(
                  worldX,
                  bottom,
                  worldZ + this.world.tileSize * -1543124177,
                  worldX + this.world.tileSize * -1543124177,
                  top,
                  worldZ + this.world.tileSize * -1543124177,
                  worldX,
                  top,
                  worldZ + this.world.tileSize * -1543124177
               )) {
               return false;
            } else if (!this.isTriangleVisible(
                  worldX,
                  bottom,
                  worldZ + this.world.tileSize * -1543124177,
                  worldX + this.world.tileSize * -1543124177,
                  bottom,
                  worldZ + this.world.tileSize * -1543124177,
                  worldX + this.world.tileSize * -1543124177,
                  top,
                  worldZ + this.world.tileSize * -1543124177
               )) {
               return false;
            } else {
               return true;
            }
         } else if (object.footprint == 4) {
            // Footprint 4 is the quad on the tile's far x edge, spanning the tile in z.
            if (!this.isTriangleVisible(
                  worldX + this.world.tileSize * -1543124177,
                  bottom,
                  worldZ,
                  worldX + this.world.tileSize * -1543124177,
                  top,
                  worldZ,
                  worldX + this.world.tileSize * -1543124177,
                  top,
                  worldZ + this.world.tileSize * -1543124177
               )) {
               return false;
            } else if (!this.isTriangleVisible(
                  worldX + this.world.tileSize * -1543124177,
                  bottom,
                  worldZ,
                  worldX + this.world.tileSize * -1543124177,
                  top,
                  worldZ + this.world.tileSize * -1543124177,
                  worldX + this.world.tileSize * -1543124177,
                  bottom,
                  worldZ + this.world.tileSize * -1543124177
               )) {
               return false;
            } else {
               return true;
            }
         } else if (object.footprint == 8) {
            // Footprint 8 is the quad on the tile's near z edge, spanning the tile in x.
            if (!this.isTriangleVisible(worldX, bottom, worldZ, worldX + this.world.tileSize * -1543124177, top, worldZ, worldX, top, worldZ)) {
               return false;
            } else if (!this.isTriangleVisible(
                  worldX, bottom, worldZ, worldX + this.world.tileSize * -1543124177, bottom, worldZ, worldX + this.world.tileSize * -1543124177, top, worldZ
               )) {
               return false;
            } else {
               return true;
            }
         } else if (object.footprint == 16) {
            // With b as the baseX product, footprints 16, 32, 64 and 128 place the cube at (x, z +
            // b), (x + b, z + b), (x + b, z) and (x, z) in turn, with height top - bottom.
            if (!this.isBoxVisible(
                  worldX, bottom, worldZ + this.world.baseX * 984030911, this.world.baseX * 984030911, top - bottom, this.world.baseX * 984030911
               )) {
               return false;
            } else {
               return true;
            }
         } else if (object.footprint == 32) {
            if (!this.isBoxVisible(
                  worldX + this.world.baseX * 984030911,
                  bottom,
                  worldZ + this.world.baseX * 984030911,
                  this.world.baseX * 984030911,
                  top - bottom,
                  this.world.baseX * 984030911
               )) {
               return false;
            } else {
               return true;
            }
         } else if (object.footprint == 64) {
            if (!this.isBoxVisible(
                  worldX + this.world.baseX * 984030911,
                  bottom,
                  worldZ,
                  this.world.baseX * 984030911,
                  top - bottom,
                  this.world.baseX * 984030911
               )) {
               return false;
            } else {
               return true;
            }
         } else if (object.footprint == 128) {
            if (!this.isBoxVisible(worldX, bottom, worldZ, this.world.baseX * 984030911, top - bottom, this.world.baseX * 984030911)) {
               return false;
            } else {
               return true;
            }
         } else {
            // An unlisted footprint is not tested further and answers true.
            return true;
         }
      }
   }

   /**
    * Runs the same cached two-triangle test as isTileVisible and writes to the same cache, so
    * either method's answer is reused by the other.
    */
   boolean isTileShadowed(int plane, int tileX, int tileY) {
      if (!this.enabled || !this.active) {
         return false;
      } else if (this.rasterizer.fillCount < READY_THRESHOLD) {
         return false;
      } else {
         // The cached state is read before anything is projected, so a tile tested earlier under
         // the same S costs one array read.
         int state = this.visibilityCache[plane][tileX][tileY];
         if (state == -(this.world.cameraScale * 140002435)) {
            return false;
         } else if (state == this.world.cameraScale * 140002435) {
            return true;
         } else if (this.world.activeLayers == this.world.activeLayers2) {
            return false;
         } else {
            // Heights for all four grid points around the tile come from activeLayers, not
            // heightMaps, so the answer follows whichever layer set is active.
            int worldX = tileX << this.world.tileShift * -1754562443;
            int worldZ = tileY << this.world.tileShift * -1754562443;
            if (this.isTriangleVisible(
                  worldX + 1,
                  this.world.activeLayers[plane].sampleHeight(tileX, tileY, (byte)69),
                  worldZ + 1,
                  worldX + this.world.tileSize * -1543124177 - 1,
                  this.world.activeLayers[plane].sampleHeight(tileX + 1, tileY + 1, (byte)92),
                  worldZ + this.world.tileSize * -1543124177 - 1,
                  worldX + 1,
                  this.world.activeLayers[plane].sampleHeight(tileX, tileY + 1, (byte)121),
                  worldZ + this.world.tileSize * -1543124177 - 1
               )
               && this.isTriangleVisible(
                  worldX + 1,
                  this.world.activeLayers[plane].sampleHeight(tileX, tileY, (byte)103),
                  worldZ + 1,
                  worldX + this.world.tileSize * -1543124177 - 1,
                  this.world.activeLayers[plane].sampleHeight(tileX + 1, tileY, (byte)111),
                  worldZ + 1,
                  worldX + this.world.tileSize * -1543124177 - 1,
                  this.world.activeLayers[plane].sampleHeight(tileX + 1, tileY + 1, (byte)47),
                  worldZ + this.world.tileSize * -1543124177 - 1
               )) {
               this.visibilityCache[plane][tileX][tileY] = this.world.cameraScale * 140002435;
               return true;
            } else {
               this.visibilityCache[plane][tileX][tileY] = -(this.world.cameraScale * 140002435);
               return false;
            }
         }
      }
   }

   /**
    * Removes an occluder with the same steps as removeFaceEntry.
    */
   public void removeFaceSlot(int type, int plane, int tileX, int tileY) {
      if (type != 8 && type != 16) {
         TileCell cell = this.world.tiles[plane][tileX][tileY];
         if (cell != null) {
            if (type == 1) {
               cell.rotation = 0;
            } else if (type == 2) {
               cell.originY = 0;
            }
         }

         this.rebuildFaces();
      } else {
         for(int index = 0; index < this.flatCount; ++index) {
            TerrainBlock face = this.flatFaces[index];
            if (face.baseX == type && face.baseY == plane && (face.shadeX == tileX && face.shadeX2 == tileY || face.shadeY == tileX && face.lightY == tileY)) {
               if (index != this.flatCount) {
                  System.arraycopy(this.flatFaces, index + 1, this.flatFaces, index, this.flatFaces.length - (index + 1));
               }

               --this.flatCount;
               return;
            }
         }
      }

   }

   /**
    * Same cached tile test as isTileVisible.
    */
   boolean isTileVisibleSide(int plane, int tileX, int tileY) {
      if (!this.enabled || !this.active) {
         return false;
      } else if (this.rasterizer.fillCount < READY_THRESHOLD) {
         return false;
      } else {
         int state = this.visibilityCache[plane][tileX][tileY];
         if (state == -(this.world.cameraScale * 140002435)) {
            return false;
         } else if (state == this.world.cameraScale * 140002435) {
            return true;
         } else if (this.world.activeLayers == this.world.activeLayers2) {
            return false;
         } else {
            int worldX = tileX << this.world.tileShift * -1754562443;
            int worldZ = tileY << this.world.tileShift * -1754562443;
            if (this.isTriangleVisible(
                  worldX + 1,
                  this.world.activeLayers[plane].sampleHeight(tileX, tileY, (byte)55),
                  worldZ + 1,
                  worldX + this.world.tileSize * -1543124177 - 1,
                  this.world.activeLayers[plane].sampleHeight(tileX + 1, tileY + 1, (byte)15),
                  worldZ + this.world.tileSize * -1543124177 - 1,
                  worldX + 1,
                  this.world.activeLayers[plane].sampleHeight(tileX, tileY + 1, (byte)67),
                  worldZ + this.world.tileSize * -1543124177 - 1
               )
               && this.isTriangleVisible(
                  worldX + 1,
                  this.world.activeLayers[plane].sampleHeight(tileX, tileY, (byte)124),
                  worldZ + 1,
                  worldX + this.world.tileSize * -1543124177 - 1,
                  this.world.activeLayers[plane].sampleHeight(tileX + 1, tileY, (byte)101),
                  worldZ + 1,
                  worldX + this.world.tileSize * -1543124177 - 1,
                  this.world.activeLayers[plane].sampleHeight(tileX + 1, tileY + 1, (byte)99),
                  worldZ + this.world.tileSize * -1543124177 - 1
               )) {
               this.visibilityCache[plane][tileX][tileY] = this.world.cameraScale * 140002435;
               return true;
            } else {
               this.visibilityCache[plane][tileX][tileY] = -(this.world.cameraScale * 140002435);
               return false;
            }
         }
      }
   }

   /**
    * Regenerates all merged faces and sets dirty, so from then on additions rebuild as well.
    */
   public void invalidate() {
      this.rebuildFaces();
   }

   /**
    * Same cached tile test as isTileVisible.
    */
   boolean isTileVisibleBack(int plane, int tileX, int tileY) {
      if (!this.enabled || !this.active) {
         return false;
      } else if (this.rasterizer.fillCount < READY_THRESHOLD) {
         return false;
      } else {
         int state = this.visibilityCache[plane][tileX][tileY];
         if (state == -(this.world.cameraScale * 140002435)) {
            return false;
         } else if (state == this.world.cameraScale * 140002435) {
            return true;
         } else if (this.world.activeLayers == this.world.activeLayers2) {
            return false;
         } else {
            int worldX = tileX << this.world.tileShift * -1754562443;
            int worldZ = tileY << this.world.tileShift * -1754562443;
            if (this.isTriangleVisible(
                  worldX + 1,
                  this.world.activeLayers[plane].sampleHeight(tileX, tileY, (byte)90),
                  worldZ + 1,
                  worldX + this.world.tileSize * -1543124177 - 1,
                  this.world.activeLayers[plane].sampleHeight(tileX + 1, tileY + 1, (byte)70),
                  worldZ + this.world.tileSize * -1543124177 - 1,
                  worldX + 1,
                  this.world.activeLayers[plane].sampleHeight(tileX, tileY + 1, (byte)16),
                  worldZ + this.world.tileSize * -1543124177 - 1
               )
               && this.isTriangleVisible(
                  worldX + 1,
                  this.world.activeLayers[plane].sampleHeight(tileX, tileY, (byte)54),
                  worldZ + 1,
                  worldX + this.world.tileSize * -1543124177 - 1,
                  this.world.activeLayers[plane].sampleHeight(tileX + 1, tileY, (byte)88),
                  worldZ + 1,
                  worldX + this.world.tileSize * -1543124177 - 1,
                  this.world.activeLayers[plane].sampleHeight(tileX + 1, tileY + 1, (byte)60),
                  worldZ + this.world.tileSize * -1543124177 - 1
               )) {
               this.visibilityCache[plane][tileX][tileY] = this.world.cameraScale * 140002435;
               return true;
            } else {
               this.visibilityCache[plane][tileX][tileY] = -(this.world.cameraScale * 140002435);
               return false;
            }
         }
      }
   }

   /**
    * Same cached tile test as isTileVisible.
    */
   boolean isTileVisibleTop(int plane, int tileX, int tileY) {
      if (!this.enabled || !this.active) {
         return false;
      } else if (this.rasterizer.fillCount < READY_THRESHOLD) {
         return false;
      } else {
         int state = this.visibilityCache[plane][tileX][tileY];
         if (state == -(this.world.cameraScale * 140002435)) {
            return false;
         } else if (state == this.world.cameraScale * 140002435) {
            return true;
         } else if (this.world.activeLayers == this.world.activeLayers2) {
            return false;
         } else {
            int worldX = tileX << this.world.tileShift * -1754562443;
            int worldZ = tileY << this.world.tileShift * -1754562443;
            if (this.isTriangleVisible(
                  worldX + 1,
                  this.world.activeLayers[plane].sampleHeight(tileX, tileY, (byte)125),
                  worldZ + 1,
                  worldX + this.world.tileSize * -1543124177 - 1,
                  this.world.activeLayers[plane].sampleHeight(tileX + 1, tileY + 1, (byte)17),
                  worldZ + this.world.tileSize * -1543124177 - 1,
                  worldX + 1,
                  this.world.activeLayers[plane].sampleHeight(tileX, tileY + 1, (byte)54),
                  worldZ + this.world.tileSize * -1543124177 - 1
               )
               && this.isTriangleVisible(
                  worldX + 1,
                  this.world.activeLayers[plane].sampleHeight(tileX, tileY, (byte)16),
                  worldZ + 1,
                  worldX + this.world.tileSize * -1543124177 - 1,
                  this.world.activeLayers[plane].sampleHeight(tileX + 1, tileY, (byte)92),
                  worldZ + 1,
                  worldX + this.world.tileSize * -1543124177 - 1,
                  this.world.activeLayers[plane].sampleHeight(tileX + 1, tileY + 1, (byte)114),
                  worldZ + this.world.tileSize * -1543124177 - 1
               )) {
               this.visibilityCache[plane][tileX][tileY] = this.world.cameraScale * 140002435;
               return true;
            } else {
               this.visibilityCache[plane][tileX][tileY] = -(this.world.cameraScale * 140002435);
               return false;
            }
         }
      }
   }

   /**
    * Tests one tile's ground surface, using and filling visibilityCache. A stored -S answers false
    * and a stored +S answers true. Anything else causes two triangles covering the tile to be
    * tested, and the result is stored as +S or -S. If S is 7, a stored 7 answers true at once,
    * while a 5 left from an earlier S is tested again.
    */
   boolean isTileVisible(int plane, int tileX, int tileY) {
      if (!this.enabled || !this.active) {
         return false;
      } else if (this.rasterizer.fillCount < READY_THRESHOLD) {
         return false;
      } else {
         int state = this.visibilityCache[plane][tileX][tileY];
         if (state == -(this.world.cameraScale * 140002435)) {
            return false;
         } else if (state == this.world.cameraScale * 140002435) {
            return true;
         } else if (this.world.activeLayers == this.world.activeLayers2) {
            return false;
         } else {
            // Corners sit one unit inside the tile edges and take their heights from the four
            // surrounding grid points. The two triangles split the tile along the diagonal from
            // (tileX, tileY) to (tileX + 1, tileY + 1).
            int worldX = tileX << this.world.tileShift * -1754562443;
            int worldZ = tileY << this.world.tileShift * -1754562443;
            if (this.isTriangleVisible(
                  worldX + 1,
                  this.world.activeLayers[plane].sampleHeight(tileX, tileY, (byte)122),
                  worldZ + 1,
                  worldX + this.world.tileSize * -1543124177 - 1,
                  this.world.activeLayers[plane].sampleHeight(tileX + 1, tileY + 1, (byte)41),
                  worldZ + this.world.tileSize * -1543124177 - 1,
                  worldX + 1,
                  this.world.activeLayers[plane].sampleHeight(tileX, tileY + 1, (byte)22),
                  worldZ + this.world.tileSize * -1543124177 - 1
               )
               && this.isTriangleVisible(
                  worldX + 1,
                  this.world.activeLayers[plane].sampleHeight(tileX, tileY, (byte)97),
                  worldZ + 1,
                  worldX + this.world.tileSize * -1543124177 - 1,
                  this.world.activeLayers[plane].sampleHeight(tileX + 1, tileY, (byte)76),
                  worldZ + 1,
                  worldX + this.world.tileSize * -1543124177 - 1,
                  this.world.activeLayers[plane].sampleHeight(tileX + 1, tileY + 1, (byte)81),
                  worldZ + this.world.tileSize * -1543124177 - 1
               )) {
               // Both triangles must pass for true; the && skips the second triangle once the
               // first fails, and either way the answer is cached.
               this.visibilityCache[plane][tileX][tileY] = this.world.cameraScale * 140002435;
               return true;
            } else {
               this.visibilityCache[plane][tileX][tileY] = -(this.world.cameraScale * 140002435);
               return false;
            }
         }
      }
   }

   /**
    * The entities' culling test (GridActor.hasObjectAt, canMoveInto and their kin, which pass the
    * model's height): as isBlockVisible decides for the box of that height on the tile.
    */
   final boolean isOccupied(byte plane, int tileX, int tileY, int height) {
      return this.isBlockVisible(plane, tileX, tileY, height);
   }

   /** The tile alone, as isTileVisible decides (ScenePathEntity's culling test). */
   final boolean test(byte plane, int tileX, int tileY) {
      return this.isTileVisible(plane, tileX, tileY);
   }

   /**
    * Runs the same footprint tests as isSpriteVisible.
    */
   boolean isSpriteBoundsVisible(ScenePathEntity object, int plane, int tileX, int tileY) {
      if (!this.enabled || !this.active) {
         return false;
      } else if (this.rasterizer.fillCount < READY_THRESHOLD) {
         return false;
      } else if (!this.isTileVisible(plane, tileX, tileY)) {
         return false;
      } else {
         int worldX = tileX << this.world.tileShift * -1754562443;
         int worldZ = tileY << this.world.tileShift * -1754562443;
         int bottom = this.world.activeLayers[plane].sampleHeight(tileX, tileY, (byte)116) - 1;
         int top = bottom + object.computeHeight((byte)15);
         if (object.footprint == 1) {
            if (!this.isTriangleVisible(worldX, bottom, worldZ, worldX, top, worldZ, worldX, top, worldZ + this.world.tileSize * -1543124177)) {
               return false;
            } else if (!this.isTriangleVisible(
                  worldX, bottom, worldZ, worldX, top, worldZ + this.world.tileSize * -1543124177, worldX, bottom, worldZ + this.world.tileSize * -1543124177
               )) {
               return false;
            } else {
               return true;
            }
         } else if (object.footprint == 2) {
            if (!this.isTriangleVisible(
                  worldX,
                  bottom,
                  worldZ + this.world.tileSize * -1543124177,
                  worldX + this.world.tileSize * -1543124177,
                  top,
                  worldZ + this.world.tileSize * -1543124177,
                  worldX,
                  top,
                  worldZ + this.world.tileSize * -1543124177
               )) {
               return false;
            } else if (!this.isTriangleVisible(
                  worldX,
                  bottom,
                  worldZ + this.world.tileSize * -1543124177,
                  worldX + this.world.tileSize * -1543124177,
                  bottom,
                  worldZ + this.world.tileSize * -1543124177,
                  worldX + this.world.tileSize * -1543124177,
                  top,
                  worldZ + this.world.tileSize * -1543124177
               )) {
               return false;
            } else {
               return true;
            }
         } else if (object.footprint == 4) {
            if (!this.isTriangleVisible(
                  worldX + this.world.tileSize * -1543124177,
                  bottom,
                  worldZ,
                  worldX + this.world.tileSize * -1543124177,
                  top,
                  worldZ,
                  worldX + this.world.tileSize * -1543124177,
                  top,
                  worldZ + this.world.tileSize * -1543124177
               )) {
               return false;
            } else if (!this.isTriangleVisible(
                  worldX + this.world.tileSize * -1543124177,
                  bottom,
                  worldZ,
                  worldX + this.world.tileSize * -1543124177,
                  top,
                  worldZ + this.world.tileSize * -1543124177,
                  worldX + this.world.tileSize * -1543124177,
                  bottom,
                  worldZ + this.world.tileSize * -1543124177
               )) {
               return false;
            } else {
               return true;
            }
         } else if (object.footprint == 8) {
            if (!this.isTriangleVisible(worldX, bottom, worldZ, worldX + this.world.tileSize * -1543124177, top, worldZ, worldX, top, worldZ)) {
               return false;
            } else if (!this.isTriangleVisible(
                  worldX, bottom, worldZ, worldX + this.world.tileSize * -1543124177, bottom, worldZ, worldX + this.world.tileSize * -1543124177, top, worldZ
               )) {
               return false;
            } else {
               return true;
            }
         } else if (object.footprint == 16) {
            if (!this.isBoxVisible(
                  worldX, bottom, worldZ + this.world.baseX * 984030911, this.world.baseX * 984030911, top - bottom, this.world.baseX * 984030911
               )) {
               return false;
            } else {
               return true;
            }
         } else if (object.footprint == 32) {
            if (!this.isBoxVisible(
                  worldX + this.world.baseX * 984030911,
                  bottom,
                  worldZ + this.world.baseX * 984030911,
                  this.world.baseX * 984030911,
                  top - bottom,
                  this.world.baseX * 984030911
               )) {
               return false;
            } else {
               return true;
            }
         } else if (object.footprint == 64) {
            if (!this.isBoxVisible(
                  worldX + this.world.baseX * 984030911,
                  bottom,
                  worldZ,
                  this.world.baseX * 984030911,
                  top - bottom,
                  this.world.baseX * 984030911
               )) {
               return false;
            } else {
               return true;
            }
         } else if (object.footprint == 128) {
            if (!this.isBoxVisible(worldX, bottom, worldZ, this.world.baseX * 984030911, top - bottom, this.world.baseX * 984030911)) {
               return false;
            } else {
               return true;
            }
         } else {
            return true;
         }
      }
   }

   /**
    * Runs the same footprint tests as isSpriteVisible.
    */
   boolean isSpriteShapeVisible(ScenePathEntity object, int plane, int tileX, int tileY) {
      if (!this.enabled || !this.active) {
         return false;
      } else if (this.rasterizer.fillCount < READY_THRESHOLD) {
         return false;
      } else if (!this.isTileVisible(plane, tileX, tileY)) {
         return false;
      } else {
         int worldX = tileX << this.world.tileShift * -1754562443;
         int worldZ = tileY << this.world.tileShift * -1754562443;
         int bottom = this.world.activeLayers[plane].sampleHeight(tileX, tileY, (byte)30) - 1;
         int top = bottom + object.computeHeight((byte)73);
         if (object.footprint == 1) {
            if (!this.isTriangleVisible(worldX, bottom, worldZ, worldX, top, worldZ, worldX, top, worldZ + this.world.tileSize * -1543124177)) {
               return false;
            } else if (!this.isTriangleVisible(
                  worldX, bottom, worldZ, worldX, top, worldZ + this.world.tileSize * -1543124177, worldX, bottom, worldZ + this.world.tileSize * -1543124177
               )) {
               return false;
            } else {
               return true;
            }
         } else if (object.footprint == 2) {
            if (!this.isTriangleVisible(
                  worldX,
                  bottom,
                  worldZ + this.world.tileSize * -1543124177,
                  worldX + this.world.tileSize * -1543124177,
                  top,
                  worldZ + this.world.tileSize * -1543124177,
                  worldX,
                  top,
                  worldZ + this.world.tileSize * -1543124177
               )) {
               return false;
            } else if (!this.isTriangleVisible(
                  worldX,
                  bottom,
                  worldZ + this.world.tileSize * -1543124177,
                  worldX + this.world.tileSize * -1543124177,
                  bottom,
                  worldZ + this.world.tileSize * -1543124177,
                  worldX + this.world.tileSize * -1543124177,
                  top,
                  worldZ + this.world.tileSize * -1543124177
               )) {
               return false;
            } else {
               return true;
            }
         } else if (object.footprint == 4) {
            if (!this.isTriangleVisible(
                  worldX + this.world.tileSize * -1543124177,
                  bottom,
                  worldZ,
                  worldX + this.world.tileSize * -1543124177,
                  top,
                  worldZ,
                  worldX + this.world.tileSize * -1543124177,
                  top,
                  worldZ + this.world.tileSize * -1543124177
               )) {
               return false;
            } else if (!this.isTriangleVisible(
                  worldX + this.world.tileSize * -1543124177,
                  bottom,
                  worldZ,
                  worldX + this.world.tileSize * -1543124177,
                  top,
                  worldZ + this.world.tileSize * -1543124177,
                  worldX + this.world.tileSize * -1543124177,
                  bottom,
                  worldZ + this.world.tileSize * -1543124177
               )) {
               return false;
            } else {
               return true;
            }
         } else if (object.footprint == 8) {
            if (!this.isTriangleVisible(worldX, bottom, worldZ, worldX + this.world.tileSize * -1543124177, top, worldZ, worldX, top, worldZ)) {
               return false;
            } else if (!this.isTriangleVisible(
                  worldX, bottom, worldZ, worldX + this.world.tileSize * -1543124177, bottom, worldZ, worldX + this.world.tileSize * -1543124177, top, worldZ
               )) {
               return false;
            } else {
               return true;
            }
         } else if (object.footprint == 16) {
            if (!this.isBoxVisible(
                  worldX, bottom, worldZ + this.world.baseX * 984030911, this.world.baseX * 984030911, top - bottom, this.world.baseX * 984030911
               )) {
               return false;
            } else {
               return true;
            }
         } else if (object.footprint == 32) {
            if (!this.isBoxVisible(
                  worldX + this.world.baseX * 984030911,
                  bottom,
                  worldZ + this.world.baseX * 984030911,
                  this.world.baseX * 984030911,
                  top - bottom,
                  this.world.baseX * 984030911
               )) {
               return false;
            } else {
               return true;
            }
         } else if (object.footprint == 64) {
            if (!this.isBoxVisible(
                  worldX + this.world.baseX * 984030911,
                  bottom,
                  worldZ,
                  this.world.baseX * 984030911,
                  top - bottom,
                  this.world.baseX * 984030911
               )) {
               return false;
            } else {
               return true;
            }
         } else if (object.footprint == 128) {
            if (!this.isBoxVisible(worldX, bottom, worldZ, this.world.baseX * 984030911, top - bottom, this.world.baseX * 984030911)) {
               return false;
            } else {
               return true;
            }
         } else {
            return true;
         }
      }
   }

   /**
    * Appends a wall face as given, with no merging or grid lookup. The coordinate arguments run
    * x1, x2, x2, x1, then y1, y2, y2, y1, then z1, z1, z2, z2. Every later pass tests the face,
    * since nothing here removes wall faces.
    */
   public void addWallFace(int type, int plane, int x1, int x2, int z1, int z2, int y1, int y2) {
      TerrainBlock face = new TerrainBlock(
         this.world,
         type,
         plane,
         x1,
         x2,
         x2,
         x1,
         y1,
         y2,
         y2,
         y1,
         z1,
         z1,
         z2,
         z2
      );
      this.wallFaces[this.wallCount++] = face;
   }

   /**
    * Appends a wall face exactly as addWallFace does.
    */
   public void addWallFaceCopy(int type, int plane, int x1, int x2, int z1, int z2, int y1, int y2) {
      TerrainBlock face = new TerrainBlock(
         this.world,
         type,
         plane,
         x1,
         x2,
         x2,
         x1,
         y1,
         y2,
         y2,
         y1,
         z1,
         z1,
         z2,
         z2
      );
      this.wallFaces[this.wallCount++] = face;
   }

   /**
    * Removes an occluder with the same steps as removeFaceEntry.
    */
   public void removeFaceAt(int type, int plane, int tileX, int tileY) {
      if (type != 8 && type != 16) {
         TileCell cell = this.world.tiles[plane][tileX][tileY];
         if (cell != null) {
            if (type == 1) {
               cell.rotation = 0;
            } else if (type == 2) {
               cell.originY = 0;
            }
         }

         this.rebuildFaces();
      } else {
         for(int index = 0; index < this.flatCount; ++index) {
            TerrainBlock face = this.flatFaces[index];
            if (face.baseX == type && face.baseY == plane && (face.shadeX == tileX && face.shadeX2 == tileY || face.shadeY == tileX && face.lightY == tileY)) {
               if (index != this.flatCount) {
                  System.arraycopy(this.flatFaces, index + 1, this.flatFaces, index, this.flatFaces.length - (index + 1));
               }

               --this.flatCount;
               return;
            }
         }
      }

   }

   /**
    * Tests a block standing on a tile. The tile must pass isTileVisible. Then a box one tile wide
    * and deep and height tall, based at the ground height of the tile's low grid point, goes to
    * isBoxVisible. isOccupied forwards here.
    */
   boolean isBlockVisible(int plane, int tileX, int tileY, int height) {
      if (!this.enabled || !this.active) {
         return false;
      } else if (this.rasterizer.fillCount < READY_THRESHOLD) {
         return false;
      } else if (!this.isTileVisible(plane, tileX, tileY)) {
         return false;
      } else {
         int worldX = tileX << this.world.tileShift * -1754562443;
         int worldZ = tileY << this.world.tileShift * -1754562443;
         if (this.isBoxVisible(
            worldX,
            this.world.activeLayers[plane].sampleHeight(tileX, tileY, (byte)60),
            worldZ,
            this.world.tileSize * -1543124177,
            height,
            this.world.tileSize * -1543124177
         )) {
            return true;
         } else {
            return false;
         }
      }
   }

   /**
    * Same block test as isBlockVisible.
    */
   boolean isBlockTopVisible(int plane, int tileX, int tileY, int height) {
      if (!this.enabled || !this.active) {
         return false;
      } else if (this.rasterizer.fillCount < READY_THRESHOLD) {
         return false;
      } else if (!this.isTileVisible(plane, tileX, tileY)) {
         return false;
      } else {
         int worldX = tileX << this.world.tileShift * -1754562443;
         int worldZ = tileY << this.world.tileShift * -1754562443;
         if (this.isBoxVisible(
            worldX,
            this.world.activeLayers[plane].sampleHeight(tileX, tileY, (byte)33),
            worldZ,
            this.world.tileSize * -1543124177,
            height,
            this.world.tileSize * -1543124177
         )) {
            return true;
         } else {
            return false;
         }
      }
   }

   // Merges runs of matching wall cells into single occluder faces; a negative value marks a cell not yet merged.
   void rebuildFaces() {
      // The old generated faces are released and the count restarts at 0, so a rebuild replaces
      // the list rather than adding to it.
      for(int index = 0; index < this.generatedCount; ++index) {
         this.generatedFaces[index] = null;
      }

      this.generatedCount = 0;

      // First pass: every positive rotation and originY becomes negative to mark it as waiting. A
      // zero stays zero and so never starts or joins a run.
      for(int plane = 0; plane < this.world.planeCount * 1185167811; ++plane) {
         for(int row = 0; row < this.world.sizeX * -1480492313; ++row) {
            for(int column = 0; column < this.world.sizeY * -1705169815; ++column) {
               // tiles is indexed [plane][column][row] here, with column bounded by the sizeY
               // product and row by the sizeX product.
               TileCell cell = this.world.tiles[plane][column][row];
               if (cell != null) {
                  if (cell.rotation > 0) {
                     cell.rotation *= -1;
                  }

                  if (cell.originY > 0) {
                     cell.originY *= -1;
                  }
               }
            }
         }
      }

      // Second pass: each cell still negative starts a run. Cells taken into an earlier run were
      // flipped back to positive and are skipped.
      for(int plane = 0; plane < this.world.planeCount * 1185167811; ++plane) {
         for(int row = 0; row < this.world.sizeX * -1480492313; ++row) {
            for(int column = 0; column < this.world.sizeY * -1705169815; ++column) {
               TileCell cell = this.world.tiles[plane][column][row];
               if (cell != null) {
                  // linked is read from plane 0 at this column and row. When it is set, the face
                  // heights come from the height map of the plane above firstPlane.
                  boolean linked = this.world.tiles[0][column][row] != null && this.world.tiles[0][column][row].parent != null;
                  // A type-1 run grows along the row index. A neighbour joins while it is negative
                  // with the same rotation and originX, and the ground height matches the cell's
                  // at the neighbour's grid point and at the one beyond it.
                  if (cell.rotation < 0) {
                     int start = row;
                     int end = row;
                     int firstPlane = plane;
                     int lastPlane = plane;
                     TileCell previous = start > 0 ? this.world.tiles[plane][column][start - 1] : null;
                     int height = this.world.heightMaps[plane].sampleHeight(column, row, (byte)34);
                     // The run extends backwards first. The span check comes before each step, so
                     // a step taken at end - start = 10 makes the span 11 and the run at most 12
                     // cells; the forward loop then extends only while the span is still 10 or
                     // less.
                     for(; start > 0 && previous != null && previous.rotation < 0 && previous.rotation == cell.rotation && previous.originX == cell.originX
                        && height == this.world.heightMaps[plane].sampleHeight(column, start - 1, (byte)108)
                        && (start - 1 <= 0 || height == this.world.heightMaps[plane].sampleHeight(column, start - 2, (byte)125))
                        && end - start <= 10; start--, previous = start > 0 ? this.world.tiles[plane][column][start - 1] : null) {
                     }

                     // Extends forward under the same rules, stopping at the grid-size product.
                     TileCell next = this.world.tiles[plane][column][end + 1];
                     for(; end < this.world.sizeY * -1705169815 && next != null && next.rotation < 0 && next.rotation == cell.rotation
                        && next.originX == cell.originX && height == this.world.heightMaps[plane].sampleHeight(column, end + 1, (byte)58)
                        && (end + 1 >= this.world.sizeY * -1705169815 || height == this.world.heightMaps[plane].sampleHeight(column, end + 2, (byte)27))
                        && end - start <= 10; end++, next = this.world.tiles[plane][column][end + 1]) {
                     }

                     // firstPlane and lastPlane both equal plane, so planeSpan is 1 and each top
                     // is the height plus the negative stored value.
                     int planeSpan = lastPlane - firstPlane + 1;
                     int startHeight = this.world.heightMaps[linked ? firstPlane + 1 : firstPlane].sampleHeight(column, start, (byte)26);
                     // rotation is still negative here, so startTop sits its magnitude below
                     // startHeight. With a height of 200 and a recorded size of 240, startTop is
                     // 200 - 240 = -40.
                     int startTop = startHeight + cell.rotation * planeSpan;
                     int endHeight = this.world.heightMaps[linked ? firstPlane + 1 : firstPlane].sampleHeight(column, end + 1, (byte)75);
                     int endTop = endHeight + cell.rotation * planeSpan;
                     // All four corners take x = the column's world x plus originX. The face runs
                     // in z from the start tile's near edge to the end tile's far edge.
                     int worldX = column << this.world.tileShift * -1754562443;
                     int startZ = start << this.world.tileShift * -1754562443;
                     int endZ = (end << this.world.tileShift * -1754562443) + this.world.tileSize * -1543124177;
                     // Passed as type 1 on plane lastPlane, with y values in the order
                     // startHeight, endHeight, endTop, startTop and z values startZ, endZ, endZ,
                     // startZ.
                     this.generatedFaces[this.generatedCount++] = new TerrainBlock(
                        this.world, 1, lastPlane, worldX + cell.originX, worldX + cell.originX, worldX + cell.originX, worldX + cell.originX, startHeight, endHeight, endTop, startTop, startZ, endZ, endZ, startZ
                     );

                     // Every cell in the run flips back to positive. This restores its stored
                     // value and marks it done for the rest of the scan.
                     for(int layer = firstPlane; layer <= lastPlane; ++layer) {
                        for(int tile = start; tile <= end; ++tile) {
                           this.world.tiles[layer][column][tile].rotation *= -1;
                        }
                     }
                  }

                  // A type-2 run mirrors type 1 along the column index, matching originY and slot,
                  // and its face lies at z = the row's world z plus slot.
                  if (cell.originY < 0) {
                     int start = column;
                     int end = column;
                     int firstPlane = plane;
                     int lastPlane = plane;
                     TileCell previous = start > 0 ? this.world.tiles[plane][start - 1][row] : null;
                     int height = this.world.heightMaps[plane].sampleHeight(column, row, (byte)15);
                     for(; start > 0 && previous != null && previous.originY < 0 && previous.originY == cell.originY && previous.slot == cell.slot
                        && height == this.world.heightMaps[plane].sampleHeight(start - 1, row, (byte)17)
                        && (start - 1 <= 0 || height == this.world.heightMaps[plane].sampleHeight(start - 2, row, (byte)60))
                        && end - start <= 10; start--, previous = start > 0 ? this.world.tiles[plane][start - 1][row] : null) {
                     }

                     TileCell next = this.world.tiles[plane][end + 1][row];
                     for(; end < this.world.sizeX * -1480492313 && next != null && next.originY < 0 && next.originY == cell.originY
                        && next.slot == cell.slot && height == this.world.heightMaps[plane].sampleHeight(end + 1, row, (byte)13)
                        && (end + 1 >= this.world.sizeX * -1480492313 || height == this.world.heightMaps[plane].sampleHeight(end + 2, row, (byte)104))
                        && end - start <= 10; end++, next = this.world.tiles[plane][end + 1][row]) {
                     }

                     int planeSpan = lastPlane - firstPlane + 1;
                     int startHeight = this.world.heightMaps[linked ? firstPlane + 1 : firstPlane].sampleHeight(start, row, (byte)45);
                     int startTop = startHeight + cell.originY * planeSpan;
                     int endHeight = this.world.heightMaps[linked ? firstPlane + 1 : firstPlane].sampleHeight(end + 1, row, (byte)18);
                     int endTop = endHeight + cell.originY * planeSpan;
                     int startX = start << this.world.tileShift * -1754562443;
                     int endX = (end << this.world.tileShift * -1754562443) + this.world.tileSize * -1543124177;
                     int worldZ = row << this.world.tileShift * -1754562443;
                     this.generatedFaces[this.generatedCount++] = new TerrainBlock(
                        this.world, 2, lastPlane, startX, endX, endX, startX, startHeight, endHeight, endTop, startTop, worldZ + cell.slot, worldZ + cell.slot, worldZ + cell.slot, worldZ + cell.slot
                     );

                     for(int layer = firstPlane; layer <= lastPlane; ++layer) {
                        for(int tile = start; tile <= end; ++tile) {
                           this.world.tiles[layer][tile][row].originY *= -1;
                        }
                     }
                  }
               }
            }
         }
      }

      // From now on, addFace and addFaceAt rebuild on every call.
      this.dirty = true;
   }

   /**
    * Uses the same negate, merge and restore algorithm as rebuildFaces, replacing generatedFaces
    * and setting dirty; only the sampleHeight byte arguments differ.
    */
   void rebuildRampFaces() {
      for(int index = 0; index < this.generatedCount; ++index) {
         this.generatedFaces[index] = null;
      }

      this.generatedCount = 0;

      for(int plane = 0; plane < this.world.planeCount * 1185167811; ++plane) {
         for(int row = 0; row < this.world.sizeX * -1480492313; ++row) {
            for(int column = 0; column < this.world.sizeY * -1705169815; ++column) {
               TileCell cell = this.world.tiles[plane][column][row];
               if (cell != null) {
                  if (cell.rotation > 0) {
                     cell.rotation *= -1;
                  }

                  if (cell.originY > 0) {
                     cell.originY *= -1;
                  }
               }
            }
         }
      }

      for(int plane = 0; plane < this.world.planeCount * 1185167811; ++plane) {
         for(int row = 0; row < this.world.sizeX * -1480492313; ++row) {
            for(int column = 0; column < this.world.sizeY * -1705169815; ++column) {
               TileCell cell = this.world.tiles[plane][column][row];
               if (cell != null) {
                  boolean linked = this.world.tiles[0][column][row] != null && this.world.tiles[0][column][row].parent != null;
                  if (cell.rotation < 0) {
                     int start = row;
                     int end = row;
                     int firstPlane = plane;
                     int lastPlane = plane;
                     TileCell previous = start > 0 ? this.world.tiles[plane][column][start - 1] : null;
                     int height = this.world.heightMaps[plane].sampleHeight(column, row, (byte)110);
                     for(; start > 0 && previous != null && previous.rotation < 0 && previous.rotation == cell.rotation && previous.originX == cell.originX
                        && height == this.world.heightMaps[plane].sampleHeight(column, start - 1, (byte)124)
                        && (start - 1 <= 0 || height == this.world.heightMaps[plane].sampleHeight(column, start - 2, (byte)109))
                        && end - start <= 10; start--, previous = start > 0 ? this.world.tiles[plane][column][start - 1] : null) {
                     }

                     TileCell next = this.world.tiles[plane][column][end + 1];
                     for(; end < this.world.sizeY * -1705169815 && next != null && next.rotation < 0 && next.rotation == cell.rotation
                        && next.originX == cell.originX && height == this.world.heightMaps[plane].sampleHeight(column, end + 1, (byte)69)
                        && (end + 1 >= this.world.sizeY * -1705169815 || height == this.world.heightMaps[plane].sampleHeight(column, end + 2, (byte)17))
                        && end - start <= 10; end++, next = this.world.tiles[plane][column][end + 1]) {
                     }

                     int planeSpan = lastPlane - firstPlane + 1;
                     int startHeight = this.world.heightMaps[linked ? firstPlane + 1 : firstPlane].sampleHeight(column, start, (byte)24);
                     int startTop = startHeight + cell.rotation * planeSpan;
                     int endHeight = this.world.heightMaps[linked ? firstPlane + 1 : firstPlane].sampleHeight(column, end + 1, (byte)75);
                     int endTop = endHeight + cell.rotation * planeSpan;
                     int worldX = column << this.world.tileShift * -1754562443;
                     int startZ = start << this.world.tileShift * -1754562443;
                     int endZ = (end << this.world.tileShift * -1754562443) + this.world.tileSize * -1543124177;
                     this.generatedFaces[this.generatedCount++] = new TerrainBlock(
                        this.world, 1, lastPlane, worldX + cell.originX, worldX + cell.originX, worldX + cell.originX, worldX + cell.originX, startHeight, endHeight, endTop, startTop, startZ, endZ, endZ, startZ
                     );

                     for(int layer = firstPlane; layer <= lastPlane; ++layer) {
                        for(int tile = start; tile <= end; ++tile) {
                           this.world.tiles[layer][column][tile].rotation *= -1;
                        }
                     }
                  }

                  if (cell.originY < 0) {
                     int start = column;
                     int end = column;
                     int firstPlane = plane;
                     int lastPlane = plane;
                     TileCell previous = start > 0 ? this.world.tiles[plane][start - 1][row] : null;
                     int height = this.world.heightMaps[plane].sampleHeight(column, row, (byte)16);
                     for(; start > 0 && previous != null && previous.originY < 0 && previous.originY == cell.originY && previous.slot == cell.slot
                        && height == this.world.heightMaps[plane].sampleHeight(start - 1, row, (byte)98)
                        && (start - 1 <= 0 || height == this.world.heightMaps[plane].sampleHeight(start - 2, row, (byte)68))
                        && end - start <= 10; start--, previous = start > 0 ? this.world.tiles[plane][start - 1][row] : null) {
                     }

                     TileCell next = this.world.tiles[plane][end + 1][row];
                     for(; end < this.world.sizeX * -1480492313 && next != null && next.originY < 0 && next.originY == cell.originY
                        && next.slot == cell.slot && height == this.world.heightMaps[plane].sampleHeight(end + 1, row, (byte)125)
                        && (end + 1 >= this.world.sizeX * -1480492313 || height == this.world.heightMaps[plane].sampleHeight(end + 2, row, (byte)118))
                        && end - start <= 10; end++, next = this.world.tiles[plane][end + 1][row]) {
                     }

                     int planeSpan = lastPlane - firstPlane + 1;
                     int startHeight = this.world.heightMaps[linked ? firstPlane + 1 : firstPlane].sampleHeight(start, row, (byte)22);
                     int startTop = startHeight + cell.originY * planeSpan;
                     int endHeight = this.world.heightMaps[linked ? firstPlane + 1 : firstPlane].sampleHeight(end + 1, row, (byte)123);
                     int endTop = endHeight + cell.originY * planeSpan;
                     int startX = start << this.world.tileShift * -1754562443;
                     int endX = (end << this.world.tileShift * -1754562443) + this.world.tileSize * -1543124177;
                     int worldZ = row << this.world.tileShift * -1754562443;
                     this.generatedFaces[this.generatedCount++] = new TerrainBlock(
                        this.world, 2, lastPlane, startX, endX, endX, startX, startHeight, endHeight, endTop, startTop, worldZ + cell.slot, worldZ + cell.slot, worldZ + cell.slot, worldZ + cell.slot
                     );

                     for(int layer = firstPlane; layer <= lastPlane; ++layer) {
                        for(int tile = start; tile <= end; ++tile) {
                           this.world.tiles[layer][tile][row].originY *= -1;
                        }
                     }
                  }
               }
            }
         }
      }

      this.dirty = true;
   }

   /**
    * Same block test as isBlockVisible.
    */
   boolean isBlockFrontVisible(int plane, int tileX, int tileY, int height) {
      if (!this.enabled || !this.active) {
         return false;
      } else if (this.rasterizer.fillCount < READY_THRESHOLD) {
         return false;
      } else if (!this.isTileVisible(plane, tileX, tileY)) {
         return false;
      } else {
         int worldX = tileX << this.world.tileShift * -1754562443;
         int worldZ = tileY << this.world.tileShift * -1754562443;
         if (this.isBoxVisible(
            worldX,
            this.world.activeLayers[plane].sampleHeight(tileX, tileY, (byte)68),
            worldZ,
            this.world.tileSize * -1543124177,
            height,
            this.world.tileSize * -1543124177
         )) {
            return true;
         } else {
            return false;
         }
      }
   }

   /**
    * Same block test as isBlockVisible.
    */
   boolean isBlockSpanVisible(int plane, int tileX, int tileY, int height) {
      if (!this.enabled || !this.active) {
         return false;
      } else if (this.rasterizer.fillCount < READY_THRESHOLD) {
         return false;
      } else if (!this.isTileVisible(plane, tileX, tileY)) {
         return false;
      } else {
         int worldX = tileX << this.world.tileShift * -1754562443;
         int worldZ = tileY << this.world.tileShift * -1754562443;
         if (this.isBoxVisible(
            worldX,
            this.world.activeLayers[plane].sampleHeight(tileX, tileY, (byte)94),
            worldZ,
            this.world.tileSize * -1543124177,
            height,
            this.world.tileSize * -1543124177
         )) {
            return true;
         } else {
            return false;
         }
      }
   }

   /**
    * Same block test as isBlockVisible.
    */
   boolean isBlockCornerVisible(int plane, int tileX, int tileY, int height) {
      if (!this.enabled || !this.active) {
         return false;
      } else if (this.rasterizer.fillCount < READY_THRESHOLD) {
         return false;
      } else if (!this.isTileVisible(plane, tileX, tileY)) {
         return false;
      } else {
         int worldX = tileX << this.world.tileShift * -1754562443;
         int worldZ = tileY << this.world.tileShift * -1754562443;
         if (this.isBoxVisible(
            worldX,
            this.world.activeLayers[plane].sampleHeight(tileX, tileY, (byte)36),
            worldZ,
            this.world.tileSize * -1543124177,
            height,
            this.world.tileSize * -1543124177
         )) {
            return true;
         } else {
            return false;
         }
      }
   }

   /**
    * Same block test as isBlockVisible.
    */
   boolean isBlockSideVisible(int plane, int tileX, int tileY, int height) {
      if (!this.enabled || !this.active) {
         return false;
      } else if (this.rasterizer.fillCount < READY_THRESHOLD) {
         return false;
      } else if (!this.isTileVisible(plane, tileX, tileY)) {
         return false;
      } else {
         int worldX = tileX << this.world.tileShift * -1754562443;
         int worldZ = tileY << this.world.tileShift * -1754562443;
         if (this.isBoxVisible(
            worldX,
            this.world.activeLayers[plane].sampleHeight(tileX, tileY, (byte)114),
            worldZ,
            this.world.tileSize * -1543124177,
            height,
            this.world.tileSize * -1543124177
         )) {
            return true;
         } else {
            return false;
         }
      }
   }

   /**
    * Turns the bounds' min and max corners into an origin plus extents for isBoxVisible; with minX
    * 10 and maxX 74 the width is 64. A null bounds answers false.
    */
   final boolean isRectVisible(BoundingSphere bounds) {
      if (bounds == null) {
         return false;
      } else {
         return this.isBoxVisible(bounds.minX, bounds.minY, bounds.minZ, bounds.maxX - bounds.minX, bounds.maxY - bounds.minY, bounds.maxZ - bounds.minZ);
      }
   }

   /**
    * Same conversion and box test as isRectVisible.
    */
   final boolean isRectClear(BoundingSphere bounds) {
      if (bounds == null) {
         return false;
      } else {
         return this.isBoxVisible(bounds.minX, bounds.minY, bounds.minZ, bounds.maxX - bounds.minX, bounds.maxY - bounds.minY, bounds.maxZ - bounds.minZ);
      }
   }

   /**
    * Same projection and rasterizer call as isTriangleVisible.
    */
   final boolean isTriangleCovered(int x1, int y1, int z1, int x2, int y2, int z2, int x3, int y3, int z3) {
      if (!this.projectPointScreen(x1, y1, z1)) {
         return false;
      } else {
         int screenX1 = (int)this.projected[0];
         int screenY1 = (int)this.projected[1];
         int depth1 = (int)this.projected[2];
         if (!this.projectPointScreen(x2, y2, z2)) {
            return false;
         } else {
            int screenX2 = (int)this.projected[0];
            int screenY2 = (int)this.projected[1];
            int depth2 = (int)this.projected[2];
            if (!this.projectPointScreen(x3, y3, z3)) {
               return false;
            } else {
               int screenX3 = (int)this.projected[0];
               int screenY3 = (int)this.projected[1];
               int depth3 = (int)this.projected[2];
               return this.rasterizer.rasterizeTriangle(screenY1, screenY2, screenY3, screenX1, screenX2, screenX3, depth1, depth2, depth3);
            }
         }
      }
   }

   /**
    * Tests up to six triangles of an axis-aligned box and stops at the first one the rasterizer
    * rejects. Two cover the face at maxY, two cover one x side and two cover one z side. The x
    * side is the one at x when x is less than the camera's x product, otherwise the one at maxX. z
    * chooses between z and maxZ the same way against the camera's z product. The result is true
    * only when all six pass.
    */
   final boolean isBoxVisible(int x, int y, int z, int width, int height, int depth) {
      int maxX = x + width;
      int maxY = y + height;
      int maxZ = z + depth;
      // The maxY face is tested whatever the camera's position.
      if (!this.isTriangleVisible(x, maxY, z, maxX, maxY, maxZ, x, maxY, maxZ)) {
         return false;
      } else if (!this.isTriangleVisible(x, maxY, z, maxX, maxY, z, maxX, maxY, maxZ)) {
         return false;
      } else {
         if (x < this.world.cameraX * 1736138059) {
            if (!this.isTriangleVisible(x, y, maxZ, x, maxY, z, x, maxY, maxZ)) {
               return false;
            }

            if (!this.isTriangleVisible(x, y, maxZ, x, y, z, x, maxY, z)) {
               return false;
            }
         } else {
            if (!this.isTriangleVisible(maxX, y, maxZ, maxX, maxY, z, maxX, maxY, maxZ)) {
               return false;
            }

            if (!this.isTriangleVisible(maxX, y, maxZ, maxX, y, z, maxX, maxY, z)) {
               return false;
            }
         }

         // The z choice is made on its own, independent of the x choice, so the two side faces
         // tested can meet at any of the box's four upright edges.
         if (z < this.world.cameraY * 179926709) {
            if (!this.isTriangleVisible(x, y, z, maxX, maxY, z, x, maxY, z)) {
               return false;
            }

            if (!this.isTriangleVisible(x, y, z, maxX, y, z, maxX, maxY, z)) {
               return false;
            }
         } else {
            if (!this.isTriangleVisible(x, y, maxZ, maxX, maxY, maxZ, x, maxY, maxZ)) {
               return false;
            }

            if (!this.isTriangleVisible(x, y, maxZ, maxX, y, maxZ, maxX, maxY, maxZ)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Same corner projection as projectFaceDepth.
    */
   boolean projectFaceEdge(TerrainBlock face, int corner) {
      if (!this.projectPointScreen(face.heights[corner], face.overlays[corner], face.shadows[corner])) {
         return false;
      } else {
         face.textureIds[corner] = (short)((int)this.projected[0]);
         face.blends[corner] = (short)((int)this.projected[1]);
         face.colors[corner] = (short)((int)this.projected[2]);
         return true;
      }
   }

   /**
    * Same corner projection as projectFaceDepth.
    */
   boolean projectFacePoint(TerrainBlock face, int corner) {
      if (!this.projectPointScreen(face.heights[corner], face.overlays[corner], face.shadows[corner])) {
         return false;
      } else {
         face.textureIds[corner] = (short)((int)this.projected[0]);
         face.blends[corner] = (short)((int)this.projected[1]);
         face.colors[corner] = (short)((int)this.projected[2]);
         return true;
      }
   }

   /**
    * Same corner projection as projectFaceDepth.
    */
   boolean projectFaceCorner(TerrainBlock face, int corner) {
      if (!this.projectPointScreen(face.heights[corner], face.overlays[corner], face.shadows[corner])) {
         return false;
      } else {
         face.textureIds[corner] = (short)((int)this.projected[0]);
         face.blends[corner] = (short)((int)this.projected[1]);
         face.colors[corner] = (short)((int)this.projected[2]);
         return true;
      }
   }

   /**
    * Same corner projection as projectFaceDepth.
    */
   boolean projectFaceVertex(TerrainBlock face, int corner) {
      if (!this.projectPointScreen(face.heights[corner], face.overlays[corner], face.shadows[corner])) {
         return false;
      } else {
         face.textureIds[corner] = (short)((int)this.projected[0]);
         face.blends[corner] = (short)((int)this.projected[1]);
         face.colors[corner] = (short)((int)this.projected[2]);
         return true;
      }
   }

   /**
    * Projects a world point into projected through the static camera. Every triangle and face test
    * here depends on it.
    */
   final boolean projectPointScreen(int x, int y, int z) {
      camera.projectToScreen(x, y, z, this.projected);
      // 50 is the near depth limit: a point nearer than that fails, and so does every triangle or
      // face that uses it.
      if (this.projected[2] < 50.0F) {
         return false;
      } else {
         // Scales the screen coordinates down to depth-buffer cells, matching the buffer size the
         // pass derives from screenSize divided by 3.
         this.projected[0] /= 3.0F;
         this.projected[1] /= 3.0F;
         return true;
      }
   }

   /**
    * Same projection and rasterizer call as isTriangleVisible.
    */
   final boolean isTriangleClear(int x1, int y1, int z1, int x2, int y2, int z2, int x3, int y3, int z3) {
      if (!this.projectPointScreen(x1, y1, z1)) {
         return false;
      } else {
         int screenX1 = (int)this.projected[0];
         int screenY1 = (int)this.projected[1];
         int depth1 = (int)this.projected[2];
         if (!this.projectPointScreen(x2, y2, z2)) {
            return false;
         } else {
            int screenX2 = (int)this.projected[0];
            int screenY2 = (int)this.projected[1];
            int depth2 = (int)this.projected[2];
            if (!this.projectPointScreen(x3, y3, z3)) {
               return false;
            } else {
               int screenX3 = (int)this.projected[0];
               int screenY3 = (int)this.projected[1];
               int depth3 = (int)this.projected[2];
               return this.rasterizer.rasterizeTriangle(screenY1, screenY2, screenY3, screenX1, screenX2, screenX3, depth1, depth2, depth3);
            }
         }
      }
   }

   /**
    * Same six-triangle box test as isBoxVisible.
    */
   final boolean isBoxVisibleAlt(int x, int y, int z, int width, int height, int depth) {
      int maxX = x + width;
      int maxY = y + height;
      int maxZ = z + depth;
      if (!this.isTriangleVisible(x, maxY, z, maxX, maxY, maxZ, x, maxY, maxZ)) {
         return false;
      } else if (!this.isTriangleVisible(x, maxY, z, maxX, maxY, z, maxX, maxY, maxZ)) {
         return false;
      } else {
         if (x < this.world.cameraX * 1736138059) {
            if (!this.isTriangleVisible(x, y, maxZ, x, maxY, z, x, maxY, maxZ)) {
               return false;
            }

            if (!this.isTriangleVisible(x, y, maxZ, x, y, z, x, maxY, z)) {
               return false;
            }
         } else {
            if (!this.isTriangleVisible(maxX, y, maxZ, maxX, maxY, z, maxX, maxY, maxZ)) {
               return false;
            }

            if (!this.isTriangleVisible(maxX, y, maxZ, maxX, y, z, maxX, maxY, z)) {
               return false;
            }
         }

         if (z < this.world.cameraY * 179926709) {
            if (!this.isTriangleVisible(x, y, z, maxX, maxY, z, x, maxY, z)) {
               return false;
            }

            if (!this.isTriangleVisible(x, y, z, maxX, y, z, maxX, maxY, z)) {
               return false;
            }
         } else {
            if (!this.isTriangleVisible(x, y, maxZ, maxX, maxY, maxZ, x, maxY, maxZ)) {
               return false;
            }

            if (!this.isTriangleVisible(x, y, maxZ, maxX, y, maxZ, maxX, maxY, maxZ)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Same six-triangle box test as isBoxVisible.
    */
   final boolean isBoxCovered(int x, int y, int z, int width, int height, int depth) {
      int maxX = x + width;
      int maxY = y + height;
      int maxZ = z + depth;
      if (!this.isTriangleVisible(x, maxY, z, maxX, maxY, maxZ, x, maxY, maxZ)) {
         return false;
      } else if (!this.isTriangleVisible(x, maxY, z, maxX, maxY, z, maxX, maxY, maxZ)) {
         return false;
      } else {
         if (x < this.world.cameraX * 1736138059) {
            if (!this.isTriangleVisible(x, y, maxZ, x, maxY, z, x, maxY, maxZ)) {
               return false;
            }

            if (!this.isTriangleVisible(x, y, maxZ, x, y, z, x, maxY, z)) {
               return false;
            }
         } else {
            if (!this.isTriangleVisible(maxX, y, maxZ, maxX, maxY, z, maxX, maxY, maxZ)) {
               return false;
            }

            if (!this.isTriangleVisible(maxX, y, maxZ, maxX, y, z, maxX, maxY, z)) {
               return false;
            }
         }

         if (z < this.world.cameraY * 179926709) {
            if (!this.isTriangleVisible(x, y, z, maxX, maxY, z, x, maxY, z)) {
               return false;
            }

            if (!this.isTriangleVisible(x, y, z, maxX, y, z, maxX, maxY, z)) {
               return false;
            }
         } else {
            if (!this.isTriangleVisible(x, y, maxZ, maxX, maxY, maxZ, x, maxY, maxZ)) {
               return false;
            }

            if (!this.isTriangleVisible(x, y, maxZ, maxX, y, maxZ, maxX, maxY, maxZ)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Projects three world points and hands the screen triangle to the rasterizer, returning its
    * answer. A vertex with depth below 50 ends the test with false before anything is rasterized.
    * The rasterizer receives the three screen y values, then the three x values, then the three
    * depths.
    */
   final boolean isTriangleVisible(int x1, int y1, int z1, int x2, int y2, int z2, int x3, int y3, int z3) {
      if (!this.projectPointScreen(x1, y1, z1)) {
         return false;
      } else {
         // Copied out at once because the next projectPointScreen call overwrites projected.
         int screenX1 = (int)this.projected[0];
         int screenY1 = (int)this.projected[1];
         int depth1 = (int)this.projected[2];
         if (!this.projectPointScreen(x2, y2, z2)) {
            return false;
         } else {
            int screenX2 = (int)this.projected[0];
            int screenY2 = (int)this.projected[1];
            int depth2 = (int)this.projected[2];
            if (!this.projectPointScreen(x3, y3, z3)) {
               return false;
            } else {
               int screenX3 = (int)this.projected[0];
               int screenY3 = (int)this.projected[1];
               int depth3 = (int)this.projected[2];
               return this.rasterizer.rasterizeTriangle(screenY1, screenY2, screenY3, screenX1, screenX2, screenX3, depth1, depth2, depth3);
            }
         }
      }
   }

   /**
    * Removes an occluder with the same steps as removeFaceEntry.
    */
   public void removeFace(int type, int plane, int tileX, int tileY) {
      if (type != 8 && type != 16) {
         TileCell cell = this.world.tiles[plane][tileX][tileY];
         if (cell != null) {
            if (type == 1) {
               cell.rotation = 0;
            } else if (type == 2) {
               cell.originY = 0;
            }
         }

         this.rebuildFaces();
      } else {
         for(int index = 0; index < this.flatCount; ++index) {
            TerrainBlock face = this.flatFaces[index];
            if (face.baseX == type && face.baseY == plane && (face.shadeX == tileX && face.shadeX2 == tileY || face.shadeY == tileX && face.lightY == tileY)) {
               if (index != this.flatCount) {
                  System.arraycopy(this.flatFaces, index + 1, this.flatFaces, index, this.flatFaces.length - (index + 1));
               }

               --this.flatCount;
               return;
            }
         }
      }

   }

   /**
    * Removes an occluder with the same steps as removeFaceEntry.
    */
   public void removeFaceIndex(int type, int plane, int tileX, int tileY) {
      if (type != 8 && type != 16) {
         TileCell cell = this.world.tiles[plane][tileX][tileY];
         if (cell != null) {
            if (type == 1) {
               cell.rotation = 0;
            } else if (type == 2) {
               cell.originY = 0;
            }
         }

         this.rebuildFaces();
      } else {
         for(int index = 0; index < this.flatCount; ++index) {
            TerrainBlock face = this.flatFaces[index];
            if (face.baseX == type && face.baseY == plane && (face.shadeX == tileX && face.shadeX2 == tileY || face.shadeY == tileX && face.lightY == tileY)) {
               if (index != this.flatCount) {
                  System.arraycopy(this.flatFaces, index + 1, this.flatFaces, index, this.flatFaces.length - (index + 1));
               }

               --this.flatCount;
               return;
            }
         }
      }

   }

   /**
    * Sets up the culler for one world, with room for 500 wall, 2002 generated, 1018 flat and 1024
    * selected faces. It also allocates a visibility cache one larger than the grid on each
    * horizontal axis and creates the rasterizer. Culling starts enabled and active, with every
    * list empty and dirty false.
    */
   OcclusionCuller(TileGrid world) {
      this.enabled = true;
      this.active = true;
      this.dirty = false;
      this.selectedCount = 0;
      this.projected = new float[3];
      this.screenSize = new int[2];
      // -1 never equals a size computed from a screen, so the first pass always allocates the
      // depth buffer.
      this.bufferWidth = -1;
      this.bufferHeight = -1;
      // tracing starts on, so the clock is read on every pass until it is cleared.
      this.tracing = true;
      // Both distance limits start at the world's tile-size product.
      this.minSpan = world.tileSize * -1543124177;
      this.minDistance = world.tileSize * -1543124177;
      this.world = world;
      this.wallFaces = new TerrainBlock[500];
      this.wallCount = 0;
      this.generatedFaces = new TerrainBlock[2002];
      this.generatedCount = 0;
      this.flatFaces = new TerrainBlock[1018];
      this.flatCount = 0;
      this.selectedFaces = new TerrainBlock[1024];
      this.selectedCount = 0;
      // One int per plane and grid point, all starting at 0. While S is nonzero that matches
      // neither +S nor -S, so each tile is computed on first use.
      this.visibilityCache = new int[this.world.planeCount * 1185167811][this.world.sizeX * -1480492313 + 1][this.world.sizeY * -1705169815 + 1];
      this.dirty = false;
      this.enabled = true;
      // enabled was set on the line before, so this branch always runs and the rasterizer always
      // exists after construction.
      if (this.enabled) {
         this.rasterizer = new Rasterizer(this);
      }

   }
}
