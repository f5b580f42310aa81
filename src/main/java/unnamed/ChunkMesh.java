/*
 * Builds a lit triangle mesh for the square of terrain tiles within reach of the light that sky
 * describes, then draws it after per-call visibility tests. The constructor derives a tile range
 * from the light position and radius, computes a normal per grid point from neighbouring heights,
 * counts triangles per tile shape, then emits them: each vertex goes to renderer.bufferAddress as
 * 16 bytes, and each 16-bit index goes to a region 2097152 bytes further on, with edge vertices
 * shared through vertexCache. uploadBuffers copies both regions into renderer buffers, and
 * afterwards the cache and normal arrays are dropped, so the emit methods work only inside the
 * constructor. Each draw method rejects the chunk if its tiles miss a square around (px, pz). It
 * then either submits the whole stored mesh once a masked-in tile is found, or gathers per-tile
 * index lists from terrain.shortCells into a fresh buffer, and submit fills camera fields and
 * binds the stored buffers.
 */
package unnamed;

import java.nio.ByteBuffer;

import sun.misc.Unsafe;

/**
 * All building happens in the constructor. After it returns, the shown methods change no field
 * except indexStore and vertexStore, which uploadBuffers, rebuildBuffers and refreshBuffers
 * replace with new buffers filled from the staging memory.
 */
public class ChunkMesh extends CacheNode
{
    /**
     * Supplies the staging memory (bufferAddress, unsafe, scratchBuffer), the colour byte order,
     * the buffer factories and the bind calls used by submit.
     */
    final GraphicsContext renderer;

    /**
     * Source of heights, the per-tile index triples and offset tables used by shape 1, the
     * per-tile short lists used by the unmasked draw paths, and the grid dimensions.
     */
    final Terrain terrain;

    /**
     * Read as the light: getStart, getEnd and getOffset give its x, height and z; getCount gives
     * its radius; getRate gives a packed 0xRRGGBB colour; getGain gives the grey level submit
     * sets.
     */
    final SoundTrack sky;

    /**
     * One normal component per grid corner, indexed [x - minX][z - minY]. Each array is one larger
     * than the tile range in both directions, so a tile's far corners at origin + 1 exist. Corners
     * on or beyond the terrain border stay 0. All three arrays are null once the constructor ends.
     */
    float[][] normalX;
    float[][] normalY;
    float[][] normalZ;

    /**
     * Number of 16-bit indices written so far. The next one goes to bufferAddress + 2097152 +
     * indexCount * 2, and submit divides it by 3 to get the triangle count.
     */
    int indexCount;

    /**
     * Vertices written so far, 16 bytes each. The current value is also the index the next new
     * vertex receives.
     */
    int vertexCount = 0;
    /**
     * Result of the counting pass, 3 per expected triangle. It sizes vertexCache and decides
     * whether anything is emitted. It is at least the final indexCount, because shapes other than
     * 0 to 5 are counted but emit nothing.
     */
    int indexTotal = 0;

    /**
     * Maps a packed (worldY, worldX) key to the index of a vertex already written. It exists only
     * between the counting pass and the end of the constructor.
     */
    ParamMap vertexCache;

    /**
     * The renderer's scratch buffer. The constructor limits it to the first 2097152 bytes, but
     * each unmasked draw path calls clear(), which restores the limit to the buffer's capacity.
     */
    ByteBuffer scratchBuffer;

    /**
     * Inclusive tile range covered by the mesh. It can start below 0 or end past the terrain,
     * since it comes from the light's reach. Every loop skips such tiles, and the draw methods
     * compare against these bounds directly.
     */
    int minX;
    int maxX;
    int minY;
    int maxY;

    /**
     * Both are null when the counting pass found no triangles. Every draw method tests indexStore
     * first and returns, so an empty mesh is never submitted.
     */
    IBuffer indexStore;
    DrawTarget vertexStore;

    /**
     * The masked branch submits the whole stored mesh as soon as one tile in range is marked in
     * mask. The other branch collects terrain.shortCells lists for the marked tiles in range and
     * uploads them into a new buffer before calling submit.
     */
    void drawChunk(CameraController2 camera, int px, int pz, int radius, boolean[][] mask, boolean useMask)
    {
        // The store is null when the constructor emitted nothing.
        if (this.indexStore == null)
            return;

        // These four tests reject the chunk when its tile range does not overlap the square px -
        // radius to px + radius by pz - radius to pz + radius. For example, with px = 10 and
        // radius = 3, a chunk with minX = 14 returns here.
        if (minX > px + radius)
            return;

        if (maxX < px - radius)
            return;

        if (minY > pz + radius)
            return;

        if (maxY < pz - radius)
            return;

        // Columns are walked outermost here, but the first hit returns, so the loop order only
        // decides which tile ends the search.
        if (useMask)
        {
            for (int tx = minX; tx <= maxX; tx++)
            {
                // Tiles outside the square are skipped one by one. This keeps the mask subscripts
                // below within 0 to 2 * radius.
                if (tx - px < -radius)
                    continue;

                if (tx - px > radius)
                    continue;

                for (int tz = minY; tz <= maxY; tz++)
                {
                    if (tz - pz < -radius)
                        continue;

                    if (tz - pz > radius)
                        continue;

                    // The mask is indexed relative to the square's corner, so it needs at least 2
                    // * radius + 1 entries each way. For example, with radius 2 and px = 10, tile
                    // 9 reads mask[1].
                    if (mask[tx - px + radius][tz - pz + radius] == false)
                        continue;

                    // The whole mesh is submitted at most once per call, however many of its tiles
                    // are marked.
                    submit(camera, indexStore, indexCount / 3);

                    return;
                }
            }
        }
        else
        {
            // Counts shorts copied into buf. Each putShort adds 2 bytes, so count always equals
            // buf.position() / 2.
            int count = 0;

            ByteBuffer buf = renderer.scratchBuffer;

            // clear() sets the position back to 0, so each call overwrites what the previous draw
            // staged.
            buf.clear();

            for (int tz = minY; tz <= maxY; tz++)
            {
                if (tz - pz < -radius)
                    continue;

                if (tz - pz > radius)
                    continue;

                // Row-major index into terrain.shortCells: the row tz times the row stride taken
                // from terrain.width and its multiplier, plus the chunk's first column. The inner
                // loop then advances idx once per column, including skipped columns.
                int idx = tz * (terrain.width * -264394391) + minX;

                for (int tx = minX; tx <= maxX; tx++, idx++)
                {
                    if (tx - px < -radius)
                        continue;

                    if (tx - px > radius)
                        continue;

                    // The mask is read on this branch too, so callers must pass a valid mask even
                    // when useMask is false.
                    if (mask[tx - px + radius][tz - pz + radius] == false)
                        continue;


                    // A null list means the tile contributes nothing. It is not counted and
                    // nothing is written.
                    short[] codes = terrain.shortCells[idx];

                    if (codes != null)
                    {
                        for (int i = 0; i < codes.length; i++)
                        {
                            // Each short is written at buf's position. A putShort past the
                            // buffer's limit throws a BufferOverflowException.
                            buf.putShort(codes[i]);

                            count++;
                        }
                    }
                }
            }

            // Both tests hold together, since position is twice count. Either one stops the call
            // before a zero-sized buffer is allocated.
            if (buf.position() == 0)
                return;

            if (count == 0)
                return;

            int size = buf.position();

            // The buffer is sized in shorts, not bytes. For example, 24 staged bytes ask for 12
            // entries.
            IBuffer buffer = renderer.allocBuffer(size / 2);

            // Copies size bytes from renderer.bufferAddress into the new buffer.
            buffer.upload(0, size, renderer.bufferAddress);


            // Each 3 shorts form one triangle, so 12 shorts report 4. submit reads the mesh's own
            // counts and stores, not these arguments.
            submit(camera, buffer, count / 3);
        }
    }

    /**
     * Moves the staged mesh into renderer buffers: vertexCount * 16 bytes from the start of
     * staging, and indexCount * 2 bytes from the index region. For example, 300 vertices and 900
     * indices copy 4800 and 1800 bytes. The constructor calls it right after the emit pass, while
     * staging still holds this mesh.
     */
    void uploadBuffers()
    {
        indexStore = renderer.createBuffer(false);

        // ensureCapacity receives the index count, not a byte size.
        indexStore.ensureCapacity(indexCount);

        vertexStore = renderer.createTarget(false);

        // Total vertex bytes, then the per-vertex stride of 16: three 4-byte floats plus 4 colour
        // bytes.
        vertexStore.containsPoint(vertexCount * (4 + 4 + 4 + 4), 4 + 4 + 4 + 4);

        // Copies the vertex bytes from the start of staging. Vertices must therefore fit below the
        // index region: vertexCount * 16 must stay under 2097152, which allows at most 131072
        // vertices.
        vertexStore.bind(0, vertexCount * (4 + 4 + 4 + 4), renderer.bufferAddress);

        // indices are staged 2 MB after the vertex data
        indexStore.upload(0, indexCount * 2, renderer.bufferAddress + 2097152L);
    }

    /**
     * Writes one vertex of a tile, or reuses an earlier one. originX and originY select the tile's
     * corner in the normal arrays. charX and charY are the tile coordinates. The offsets place the
     * point within the tile. Each call appends exactly one index, so three calls make one
     * triangle.
     */
    void emitVertex(int originX, int originY, int charX, int charY, int offsetX, int offsetY)
    {
        // Tile coordinates shifted left by the same shift the constructor uses to turn world
        // coordinates into tiles, plus the offset within the tile.
        int worldX = offsetX + (charX << terrain.tileShift * -447182423);
        int worldY = offsetY + (charY << terrain.tileShift * -447182423);

        // Height at the exact world point, used both as the vertex's y and in the light vector.
        int worldHeight = terrain.heightAt(worldX, worldY, (byte)70);

        // -1 marks "not cached". A real key is built from two 16-bit fields, so it lies between 0
        // and 0xFFFFFFFF and never equals -1.
        long key = -1;

        // vertices on tile edges are shared through the cache
        if ((offsetX & 0x7f) == 0 ||
            (offsetY & 0x7f) == 0)
        {
            // worldY fills bits 16 to 31 and worldX fills bits 0 to 15. For example, worldX = 300
            // and worldY = 5 give 5 * 65536 + 300 = 327980. Points whose coordinates differ by a
            // multiple of 65536 share a key.
            key = ((worldY & 0xFFFFL) << 16) | (worldX & 0xFFFFL);

            // The tests above pass for any offset that is a multiple of 128 on either axis, such
            // as 0 or 256, but not 64. Only those points are looked up and stored.
            CacheEntry cacheEntry = (CacheEntry)vertexCache.findWithRetry(key);

            if (cacheEntry != null)
            {
                // On a hit, only the earlier vertex's index is appended and no vertex bytes are
                // written, so vertexCount stays the same.
                renderer.unsafe.putShort(renderer.bufferAddress + 2097152L + indexCount * 2, cacheEntry.value);
                indexCount++;
                return;
            }
        }

        // Indices are 16-bit, so only the low 16 bits of vertexCount survive the cast.
        short shortCode = (short)vertexCount;

        // The key is inserted before the vertex is written, so any later call for the same point
        // inside this build reuses this index.
        if (key != -1)
            vertexCache.insertAtKey(new CacheEntry(shortCode), key);

        float normX;
        float normY;
        float normZ;

        // At the four tile corners, the corner's own normal is taken unchanged. Any other offset
        // falls through to the blend below.
        if (offsetX == 0 &&
            offsetY == 0)
        {
            // Offsets (0, 0) use the normal at the tile's origin corner.
            normX = this.normalX[originX][originY];
            normY = this.normalY[originX][originY];
            normZ = this.normalZ[originX][originY];
        }
        else if (offsetX == terrain.tileSize * 1608069259 &&
            offsetY == 0)
        {
            // A full-tile offset on x with 0 on y selects the corner one step along the first
            // index.
            normX = this.normalX[originX + 1][originY];
            normY = this.normalY[originX + 1][originY];
            normZ = this.normalZ[originX + 1][originY];
        }
        else if (offsetX == terrain.tileSize * 1608069259 &&
            offsetY == terrain.tileSize * 1608069259)
        {
            // Full-tile offsets on both axes select the diagonal corner.
            normX = this.normalX[originX + 1][originY + 1];
            normY = this.normalY[originX + 1][originY + 1];
            normZ = this.normalZ[originX + 1][originY + 1];
        }
        else if (offsetX == 0 &&
            offsetY == terrain.tileSize * 1608069259)
        {
            // 0 on x and a full-tile offset on y select the corner one step along the second
            // index.
            normX = this.normalX[originX][originY + 1];
            normY = this.normalY[originX][originY + 1];
            normZ = this.normalZ[originX][originY + 1];
        }
        else
        {
            // Fractions of the tile covered on each axis. An offset of a quarter of the full-tile
            // value gives 0.25. Corner offsets never reach this branch.
            float blendX = (float)offsetX / (terrain.tileSize * 1608069259);
            float blendY = (float)offsetY / (terrain.tileSize * 1608069259);

            float topLeftX = this.normalX[originX][originY];
            float topLeftY = this.normalY[originX][originY];
            float topLeftZ = this.normalZ[originX][originY];

            float topRightX = this.normalX[originX + 1][originY];
            float topRightY = this.normalY[originX + 1][originY];
            float topRightZ = this.normalZ[originX + 1][originY];

            // This method weights the pairs that differ in the second index by blendY, then blends
            // the two results by blendX. This is the reverse of the order in emitVertexSoft,
            // emitVertexHard, emitVertexFast and emitVertexDense.
            float blendValue = (float)blendY;

            // Blend between the origin corner and the corner one step along the second index.
            float top_edgeX = topLeftX + (this.normalX[originX][originY + 1] - topLeftX) * blendValue;
            float top_edgeY = topLeftY + (this.normalY[originX][originY + 1] - topLeftY) * blendValue;
            float top_edgeZ = topLeftZ + (this.normalZ[originX][originY + 1] - topLeftZ) * blendValue;

            // The same blend for the column one step along the first index.
            float bottomLeftX = topRightX + (this.normalX[originX + 1][originY + 1] - topRightX) * blendValue;
            float bottomLeftY = topRightY + (this.normalY[originX + 1][originY + 1] - topRightY) * blendValue;
            float bottomLeftZ = topRightZ + (this.normalZ[originX + 1][originY + 1] - topRightZ) * blendValue;

            float depth = blendX;

            // The blended normal is not renormalised, so between corners its length can fall below
            // 1. That slightly lowers ndotl.
            normX = top_edgeX + (bottomLeftX - top_edgeX) * depth;
            normY = top_edgeY + (bottomLeftY - top_edgeY) * depth;
            normZ = top_edgeZ + (bottomLeftZ - top_edgeZ) * depth;
        }

        // Vector from the vertex to the light. It points up toward the light when the light is
        // higher than the vertex.
        float lightX = this.sky.getStart(149931657) - worldX;
        float lightY = this.sky.getEnd((byte)14) - worldHeight;
        float lightZ = this.sky.getOffset(1608152626) - worldY;

        // If the vertex sits exactly on the light, lightDist is 0 and the components become NaN.
        // The clamps below then all fail their tests, and the (int) casts give 0, so the vertex is
        // black.
        float lightDist = (float)Math.sqrt(lightX * lightX + lightY * lightY + lightZ * lightZ);

        float invLen = 1 / lightDist;

        lightX = lightX * invLen;
        lightY = lightY * invLen;
        lightZ = lightZ * invLen;

        // Falloff 1 - (d / radius)². At half the radius it is 1 - 0.25 = 0.75. At 0.9 of the
        // radius it is 1 - 0.81 = 0.19. At or beyond the radius it is clamped to 0.
        float decay = lightDist / this.sky.getCount((byte)1);

        decay = 1 - (decay * decay);

        if (decay < 0)
            decay = 0;

        // Cosine between the normal and the light direction, clamped so surfaces facing away get
        // 0. A zero normal from the terrain border also gives 0.
        float ndotl = lightX * normX + lightY * normY + lightZ * normZ;

        if (ndotl < 0)
            ndotl = 0;

        // Doubling lets partly lit surfaces reach full brightness. With ndotl 1 and decay 0.19,
        // intensity is 0.38. With ndotl 0.8 and decay 0.75, it is 1.2, which is clamped to 1.
        float intensity = ndotl * decay * 2;

        if (intensity > 1)
            intensity = 1;

        int color = this.sky.getRate((byte)92);

        // Channels are taken from a 0xRRGGBB value. A red of 200 at intensity 0.38 gives (int) 76.
        // Intensity stays within 0 to 1 and each channel is at most 255, so the products never
        // exceed 255.
        int finalR = (int)(intensity * ((color >> 16) & 255));

        if (finalR > 255)
            finalR = 255;

        int finalG = (int)(intensity * ((color >> 8) & 255));

        if (finalG > 255)
            finalG = 255;

        int finalB = (int)(intensity * (color & 255));

        if (finalB > 255)
            finalB = 255;

        Unsafe unsafe = renderer.unsafe;

        // Vertex layout at vertexCount * 16: x, height and z as floats at bytes 0, 4 and 8, then
        // four colour bytes at 12 to 15.
        unsafe.putFloat(renderer.bufferAddress + vertexCount * 16, worldX);
        unsafe.putFloat(renderer.bufferAddress + vertexCount * 16 + 4, worldHeight);
        unsafe.putFloat(renderer.bufferAddress + vertexCount * 16 + 8, worldY);

        // colorOrder 0 stores blue, green, red. Any other value stores red, green, blue. The
        // 16-byte stride is the same either way.
        if (renderer.colorOrder == 0)
        {
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 12, (byte)finalB);
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 13, (byte)finalG);
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 14, (byte)finalR);
        }
        else
        {
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 12, (byte)finalR);
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 13, (byte)finalG);
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 14, (byte)finalB);
        }

        // The fourth colour byte is always 255.
        unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 15, (byte)255);

        // Incremented only after all writes, since every address above is computed from the old
        // vertexCount.
        vertexCount++;

        // The new vertex's own index is appended after it, so the index sequence stays in call
        // order.
        unsafe.putShort(renderer.bufferAddress + 2097152L + indexCount * 2, shortCode);

        indexCount++;
    }

    /**
     * Repeats uploadBuffers step for step, creating fresh stores from the current staging memory.
     * The result matches this mesh only while renderer.bufferAddress still holds what the
     * constructor wrote.
     */
    void rebuildBuffers()
    {
        indexStore = renderer.createBuffer(false);
        indexStore.ensureCapacity(indexCount);

        vertexStore = renderer.createTarget(false);
        vertexStore.containsPoint(vertexCount * (4 + 4 + 4 + 4), 4 + 4 + 4 + 4);

        vertexStore.bind(0, vertexCount * (4 + 4 + 4 + 4), renderer.bufferAddress);

        indexStore.upload(0, indexCount * 2, renderer.bufferAddress + 2097152L);
    }

    // The passed buffer and count are not used; the whole mesh is bound.
    void submit(CameraController2 camera, IBuffer indexStore, int triangleCount)
    {
        // The camera fields receive the draw's numbers for the whole stored mesh: vertexCount in
        // step and the triangle count indexCount / 3 in shakeIndex. For example, 900 indices give
        // 300.
        camera.mode = 0;
        camera.step = vertexCount;
        camera.shakeTime = 0;
        camera.shakeIndex = indexCount / 3;
        camera.target = renderer.cameraTarget;
        // Grey level from sky, applied equally to the three components of pitchTarget's colour.
        float gain = sky.getGain(-1530850632);
        camera.pitchTarget.setColor(gain, gain, gain);

        // The vertex target goes to slot 0, then the render state, then the stored index buffer.
        // setZoom(0) is called only after all three are bound.
        renderer.bindTarget(0, vertexStore);
        renderer.bindState(renderer.stateKey);
        renderer.bindIndexBuffer(this.indexStore);
        camera.setZoom(0);
    }

    /**
     * shapeEntries holds one shape code per tile of the range, row by row from minY and column by
     * column from minX, so it needs (maxX - minX + 1) * (maxY - minY + 1) entries. Shape 0 emits
     * nothing. Shape 1 emits the tile's index triples. Shapes 2 to 5 each emit one corner
     * triangle.
     */
    ChunkMesh(GraphicsContext renderer, Terrain terrain, SoundTrack sky, int[] shapeEntries)
    {
        // Counting starts at 0 because emitVertex writes at indexCount.
        indexCount = 0;

        this.renderer = renderer;
        this.sky = sky;
        this.terrain = terrain;

        // light radius less half a tile
        int reach = this.sky.getCount((byte)1) - (this.terrain.tileSize * 1608069259 >> 1);

        // A square of side 2 * reach centred on the light, where reach is the light radius less
        // half the full-tile value. The three getOffset calls pass different arguments, and the z
        // bounds are read from them separately.
        int minCoordX = this.sky.getStart(149931657) - reach;
        int maxCoordX = this.sky.getStart(149931657) + reach;
        int minCoordY = this.sky.getOffset(766941298) - reach;
        int maxCoordY = this.sky.getOffset(-474452879) + reach;

        // Right shifts turn world coordinates into tile coordinates. Java's shift keeps the sign,
        // so a coordinate left of 0 gives a negative tile, which the loops skip.
        this.minX = minCoordX >> this.terrain.tileShift * -447182423;
        this.maxX = maxCoordX >> this.terrain.tileShift * -447182423;
        this.minY = minCoordY >> this.terrain.tileShift * -447182423;
        this.maxY = maxCoordY >> this.terrain.tileShift * -447182423;

        // Tile counts of the inclusive range. For example, minX = -2 and maxX = 3 give 6.
        int rangeX = this.maxX - this.minX + 1;
        int rangeZ = this.maxY - this.minY + 1;

        // One extra entry per axis holds the far corner of the last tile.
        this.normalX = new float[rangeX + 1][rangeZ + 1];
        this.normalY = new float[rangeX + 1][rangeZ + 1];
        this.normalZ = new float[rangeX + 1][rangeZ + 1];

        // nz and nx are grid-local. sz and sx are the matching terrain coordinates.
        for (int nz = 0; nz <= rangeZ; nz++)
        {
            int sz = nz + this.minY;

            // Points on or beyond the terrain border are skipped because their neighbours at +1
            // and -1 would fall outside. They keep normal (0, 0, 0).
            if (sz <= 0)
                continue;

            if (sz >= this.terrain.height * -643271967 - 1)
                continue;

            for (int nx = 0; nx <= rangeX; nx++)
            {
                int sx = nx + this.minX;

                if (sx <= 0)
                    continue;

                if (sx >= this.terrain.width * -264394391 - 1)
                    continue;

                // Heights of the four direct neighbours. The names do not match their sides: leftX
                // is sampled at sx + 1.
                int leftX = this.terrain.sampleHeight(sx + 1, sz, (byte)117);
                int rightX = this.terrain.sampleHeight(sx - 1, sz, (byte)39);
                int leftZ = this.terrain.sampleHeight(sx, sz + 1, (byte)33);
                int rightZ = this.terrain.sampleHeight(sx, sz - 1, (byte)30);

                // Central differences across two grid steps, with a fixed up component of 256
                // setting how steep a height change looks.
                int slopeX = leftX - rightX;
                int slopeUp = 256;
                int slopeZ = leftZ - rightZ;

                // For example, slopeX = 192 and slopeZ = 0 give length sqrt(192² + 256²) = 320, so
                // the normal is (0.6, -0.8, 0). Flat ground gives (0, -1, 0).
                float invLength = (float)(1 / Math.sqrt(slopeX * slopeX + slopeUp * slopeUp + slopeZ * slopeZ));

                this.normalX[nx][nz] = slopeX * invLength;
                // The up component is stored negated.
                this.normalY[nx][nz] = -slopeUp * invLength;
                this.normalZ[nx][nz] = slopeZ * invLength;
            }
        }

        // First pass: counts only, with no vertex written. It walks shapeEntries in the same order
        // as the emit pass.
        int shapeIndex = 0;

        for (int sz = this.minY; sz <= this.maxY; sz++)
        {
            // A row outside the terrain still consumes a full row of shape entries, so later rows
            // read their own codes.
            if (sz < 0)
            {
                shapeIndex += this.maxX - this.minX + 1;

                continue;
            }

            if (sz >= this.terrain.height * -643271967)
            {
                shapeIndex += this.maxX - this.minX + 1;

                continue;
            }

            // shapeIndex advances in the loop header, so columns skipped by continue also consume
            // their entry.
            for (int sx = this.minX; sx <= this.maxX; sx++, shapeIndex++)
            {
                if (sx < 0)
                    continue;

                if (sx >= this.terrain.width * -264394391)
                    continue;

                // The shape is read before the null and zero tests, so shapeEntries must be long
                // enough even for empty tiles.
                int shape = shapeEntries[shapeIndex];

                int[] tiles = this.terrain.indexCells[sx][sz];

                if (tiles == null)
                    continue;

                if (shape == 0)
                    continue;

                // Every nonzero code other than 1 counts one triangle here, including codes the
                // emit pass does not handle.
                if (shape != 1)
                {
                    indexTotal += 3;

                    continue;
                }

                // Tile lists are read in triples. A triple containing -1 in any slot is left out,
                // in both this pass and the emit pass.
                for (int i = 0; i < tiles.length; i += 3)
                {
                    if (tiles[i] == -1)
                        continue;

                    if (tiles[i + 1] == -1)
                        continue;

                    if (tiles[i + 2] == -1)
                        continue;
                    indexTotal += 3;
                }
            }
        }

        // With nothing counted, no staging writes happen and both stores end up null.
        if (indexTotal > 0)
        {
            // The cache capacity comes from indexTotal through Channel.nextPowerOfTwo. Every index
            // slot is a possible lookup.
            vertexCache = new ParamMap(Channel.nextPowerOfTwo(indexTotal, (byte)-94));

            scratchBuffer = this.renderer.scratchBuffer;

            // After these calls the buffer is positioned at 0 with its limit at 2097152, the
            // boundary where the index region starts. The slice taken in between is not kept.
            scratchBuffer.clear();
            scratchBuffer.position(2097152);
            scratchBuffer.slice();
            scratchBuffer.position(0);
            scratchBuffer.limit(2097152);

            // sz and sx count grid-local rows and columns for the normal arrays. They must track
            // cz and cx exactly, so both advance even for skipped tiles.
            int sz = 0;

            shapeIndex = 0;

            for (int cz = this.minY; cz <= this.maxY; cz++)
            {
                if (cz < 0)
                {
                    shapeIndex += this.maxX - this.minX + 1;

                    // A skipped row still advances the grid-local row, keeping sz equal to cz -
                    // minY.
                    sz++;

                    continue;
                }

                if (cz >= this.terrain.height * -643271967)
                {
                    shapeIndex += this.maxX - this.minX + 1;

                    sz++;

                    continue;
                }

                // Reset per row and advanced in the loop header, so sx equals cx - minX for every
                // column, skipped or not.
                int sx = 0;

                for (int cx = this.minX; cx <= this.maxX; cx++, shapeIndex++, sx++)
                {
                    if (cx < 0)
                        continue;

                    if (cx >= this.terrain.width * -264394391)
                        continue;

                    int shape = shapeEntries[shapeIndex];

                    int[] tiles = this.terrain.indexCells[cx][cz];

                    if (tiles == null)
                        continue;

                    if (shape == 0)
                        continue;

                    // For shape 1, the offsets come from the same position i in colorCells and
                    // shadeCells, one value per vertex of the triple.
                    if (shape == 1)
                    {
                        int[] offsets = this.terrain.colorCells[cx][cz];

                        int[] layers = this.terrain.shadeCells[cx][cz];

                        for (int i = 0; i < tiles.length; i += 3)
                        {
                            if (tiles[i] == -1)
                                continue;

                            if (tiles[i + 1] == -1)
                                continue;

                            if (tiles[i + 2] == -1)
                                continue;

                            // The three corners of one triple are emitted in list order, which
                            // fixes the triangle's winding.
                            emitVertex(sx, sz, cx, cz, offsets[i], layers[i]);

                            emitVertex(sx, sz, cx, cz, offsets[i + 1], layers[i + 1]);

                            emitVertex(sx, sz, cx, cz, offsets[i + 2], layers[i + 2]);
                        }
                    }
                    else
                    {
                        // Shapes 2 to 5 each cover one half of the tile, using corner offsets 0
                        // and the full-tile value. Every vertex therefore takes a corner normal
                        // without blending.
                        if (shape == 3)
                        {
                            // Shape 3: origin, far x, far z.
                            emitVertex(sx, sz, cx, cz, 0, 0);

                            emitVertex(sx, sz, cx, cz, this.terrain.tileSize * 1608069259, 0);

                            emitVertex(sx, sz, cx, cz, 0, this.terrain.tileSize * 1608069259);
                        }
                        else if (shape == 2)
                        {
                            // Shape 2: far x, diagonal, origin.
                            emitVertex(sx, sz, cx, cz, this.terrain.tileSize * 1608069259, 0);

                            emitVertex(sx, sz, cx, cz, this.terrain.tileSize * 1608069259, this.terrain.tileSize * 1608069259);

                            emitVertex(sx, sz, cx, cz, 0, 0);
                        }
                        else if (shape == 5)
                        {
                            // Shape 5: diagonal, far z, far x.
                            emitVertex(sx, sz, cx, cz, this.terrain.tileSize * 1608069259, this.terrain.tileSize * 1608069259);

                            emitVertex(sx, sz, cx, cz, 0, this.terrain.tileSize * 1608069259);

                            emitVertex(sx, sz, cx, cz, this.terrain.tileSize * 1608069259, 0);
                        }
                        else if (shape == 4)
                        {
                            // Shape 4: far z, origin, diagonal.
                            emitVertex(sx, sz, cx, cz, 0, this.terrain.tileSize * 1608069259);

                            emitVertex(sx, sz, cx, cz, 0, 0);

                            emitVertex(sx, sz, cx, cz, this.terrain.tileSize * 1608069259, this.terrain.tileSize * 1608069259);
                        }
                    }
                }

                sz++;
            }

            // Must run while staging still holds the vertices and indices just written.
            uploadBuffers();
        }
        else
        {
            // Null stores make every draw method return at once.
            vertexStore = null;
            indexStore = null;
        }

        // Released after uploading, so any emit method called later would dereference null arrays.
        vertexCache = null;

        normalZ = null;
        normalY = null;
        normalX = null;
    }

    /**
     * Same steps and checks as drawChunk. In the unmasked branch, a local indexStore hides the
     * field, while submit still binds the field's buffer.
     */
    void drawChunkLit(CameraController2 camera, int px, int pz, int radius, boolean[][] mask, boolean useMask)
    {
        if (this.indexStore == null)
            return;

        if (minX > px + radius)
            return;

        if (maxX < px - radius)
            return;

        if (minY > pz + radius)
            return;

        if (maxY < pz - radius)
            return;

        if (useMask)
        {
            for (int tx = minX; tx <= maxX; tx++)
            {
                if (tx - px < -radius)
                    continue;

                if (tx - px > radius)
                    continue;

                for (int tz = minY; tz <= maxY; tz++)
                {
                    // As in drawChunk, these tests keep the mask subscripts within 0 to 2 *
                    // radius.
                    if (tz - pz < -radius)

                        continue;

                    if (tz - pz > radius)
                        continue;

                    if (mask[tx - px + radius][tz - pz + radius] == false)
                        continue;

                    submit(camera, indexStore, indexCount / 3);

                    return;
                }
            }
        }
        else
        {
            int count = 0;

            ByteBuffer buf = renderer.scratchBuffer;

            buf.clear();

            for (int tz = minY; tz <= maxY; tz++)
            {
                if (tz - pz < -radius)
                    continue;

                if (tz - pz > radius)
                    continue;

                // Same row-major index as drawChunk, so terrain.shortCells must be laid out with
                // the same stride.
                int idx = tz * (terrain.width * -264394391) + minX;

                for (int tx = minX; tx <= maxX; tx++, idx++)
                {
                    if (tx - px < -radius)
                        continue;

                    if (tx - px > radius)
                        continue;

                    if (mask[tx - px + radius][tz - pz + radius] == false)
                        continue;


                    short[] codes = terrain.shortCells[idx];

                    if (codes != null)
                    {
                        for (int i = 0; i < codes.length; i++)
                        {
                            buf.putShort(codes[i]);

                            count++;
                        }
                    }
                }
            }

            if (buf.position() == 0)
                return;

            if (count == 0)
                return;

            int size = buf.position();

            // This local buffer only receives the staged shorts; the field with the same name is
            // untouched.
            IBuffer indexStore = renderer.allocBuffer(size / 2);

            indexStore.upload(0, size, renderer.bufferAddress);


            submit(camera, indexStore, count / 3);
        }
    }

    /**
     * Follows emitVertex step for step, with its own heightAt and getRate arguments. Its blend
     * order is reversed: blendX weights the pairs that differ in the second index, and blendY then
     * blends the two results.
     */
    void emitVertexSoft(int originX, int originY, int charX, int charY, int offsetX, int offsetY)
    {
        int worldX = offsetX + (charX << terrain.tileShift * -447182423);
        int worldY = offsetY + (charY << terrain.tileShift * -447182423);

        int worldHeight = terrain.heightAt(worldX, worldY, (byte)64);

        long key = -1;

        // Edge test and key packing match emitVertex, so vertices emitted by different emit
        // methods at the same point would share cache entries.
        if ((offsetX & 0x7f) == 0 ||
            (offsetY & 0x7f) == 0)
        {
            key = ((worldY & 0xFFFFL) << 16) | (worldX & 0xFFFFL);

            CacheEntry cacheEntry = (CacheEntry)vertexCache.findWithRetry(key);

            if (cacheEntry != null)
            {
                renderer.unsafe.putShort(renderer.bufferAddress + 2097152L + indexCount * 2, cacheEntry.value);
                indexCount++;
                return;
            }
        }

        // Same 16-bit index rule as emitVertex.
        short shortCode = (short)vertexCount;

        if (key != -1)
            vertexCache.insertAtKey(new CacheEntry(shortCode), key);

        float normX;
        float normY;
        float normZ;

        if (offsetX == 0 &&
            offsetY == 0)
        {
            normX = this.normalX[originX][originY];
            normY = this.normalY[originX][originY];
            normZ = this.normalZ[originX][originY];
        }
        else if (offsetX == terrain.tileSize * 1608069259 &&
            offsetY == 0)
        {
            normX = this.normalX[originX + 1][originY];
            normY = this.normalY[originX + 1][originY];
            normZ = this.normalZ[originX + 1][originY];
        }
        else if (offsetX == terrain.tileSize * 1608069259 &&
            offsetY == terrain.tileSize * 1608069259)
        {
            normX = this.normalX[originX + 1][originY + 1];
            normY = this.normalY[originX + 1][originY + 1];
            normZ = this.normalZ[originX + 1][originY + 1];
        }
        else if (offsetX == 0 &&
            offsetY == terrain.tileSize * 1608069259)
        {
            normX = this.normalX[originX][originY + 1];
            normY = this.normalY[originX][originY + 1];
            normZ = this.normalZ[originX][originY + 1];
        }
        else
        {
            float blendX = (float)offsetX / (terrain.tileSize * 1608069259);
            float blendY = (float)offsetY / (terrain.tileSize * 1608069259);

            float topLeftX = this.normalX[originX][originY];
            float topLeftY = this.normalY[originX][originY];
            float topLeftZ = this.normalZ[originX][originY];

            float topRightX = this.normalX[originX + 1][originY];
            float topRightY = this.normalY[originX + 1][originY];
            float topRightZ = this.normalZ[originX + 1][originY];

            // blendX here weights the corners that differ in the second index.
            float blendValue = (float)blendX;

            float top_edgeX = topLeftX + (this.normalX[originX][originY + 1] - topLeftX) * blendValue;
            float top_edgeY = topLeftY + (this.normalY[originX][originY + 1] - topLeftY) * blendValue;
            float top_edgeZ = topLeftZ + (this.normalZ[originX][originY + 1] - topLeftZ) * blendValue;

            float bottomLeftX = topRightX + (this.normalX[originX + 1][originY + 1] - topRightX) * blendValue;
            float bottomLeftY = topRightY + (this.normalY[originX + 1][originY + 1] - topRightY) * blendValue;
            float bottomLeftZ = topRightZ + (this.normalZ[originX + 1][originY + 1] - topRightZ) * blendValue;

            // blendY then blends along the first index.
            float depth = blendY;

            normX = top_edgeX + (bottomLeftX - top_edgeX) * depth;
            normY = top_edgeY + (bottomLeftY - top_edgeY) * depth;
            normZ = top_edgeZ + (bottomLeftZ - top_edgeZ) * depth;
        }

        float lightX = this.sky.getStart(149931657) - worldX;
        float lightY = this.sky.getEnd((byte)14) - worldHeight;
        // The z of the light comes from getOffset with this method's own argument.
        float lightZ = this.sky.getOffset(916070401) - worldY;

        float lightDist = (float)Math.sqrt(lightX * lightX + lightY * lightY + lightZ * lightZ);

        float invLen = 1 / lightDist;

        lightX = lightX * invLen;
        lightY = lightY * invLen;
        lightZ = lightZ * invLen;

        // Same quadratic falloff: at 0.6 of the radius it is 1 - 0.36 = 0.64.
        float decay = lightDist / this.sky.getCount((byte)1);

        decay = 1 - (decay * decay);

        if (decay < 0)
            decay = 0;

        float ndotl = lightX * normX + lightY * normY + lightZ * normZ;

        if (ndotl < 0)
            ndotl = 0;

        float intensity = ndotl * decay * 2;

        if (intensity > 1)
            intensity = 1;

        // Colour comes from getRate with this method's own argument.
        int color = this.sky.getRate((byte)58);

        int finalR = (int)(intensity * ((color >> 16) & 255));

        if (finalR > 255)
            finalR = 255;

        int finalG = (int)(intensity * ((color >> 8) & 255));

        if (finalG > 255)
            finalG = 255;

        int finalB = (int)(intensity * (color & 255));

        if (finalB > 255)
            finalB = 255;

        Unsafe unsafe = renderer.unsafe;

        // Same 16-byte layout, so the vertices share one stride with the other emit methods.
        unsafe.putFloat(renderer.bufferAddress + vertexCount * 16, worldX);
        unsafe.putFloat(renderer.bufferAddress + vertexCount * 16 + 4, worldHeight);
        unsafe.putFloat(renderer.bufferAddress + vertexCount * 16 + 8, worldY);

        if (renderer.colorOrder == 0)
        {
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 12, (byte)finalB);
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 13, (byte)finalG);
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 14, (byte)finalR);
        }
        else
        {
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 12, (byte)finalR);
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 13, (byte)finalG);
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 14, (byte)finalB);
        }

        unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 15, (byte)255);

        vertexCount++;

        // Appended after the vertex, as in emitVertex.
        unsafe.putShort(renderer.bufferAddress + 2097152L + indexCount * 2, shortCode);

        indexCount++;
    }

    /**
     * Same steps as emitVertexSoft, differing only in the heightAt, getOffset and getRate
     * arguments.
     */
    void emitVertexHard(int originX, int originY, int charX, int charY, int offsetX, int offsetY)
    {
        int worldX = offsetX + (charX << terrain.tileShift * -447182423);
        int worldY = offsetY + (charY << terrain.tileShift * -447182423);

        // Height uses this method's own heightAt argument.
        int worldHeight = terrain.heightAt(worldX, worldY, (byte)116);

        long key = -1;

        if ((offsetX & 0x7f) == 0 ||
            (offsetY & 0x7f) == 0)
        {
            key = ((worldY & 0xFFFFL) << 16) | (worldX & 0xFFFFL);

            CacheEntry cacheEntry = (CacheEntry)vertexCache.findWithRetry(key);

            // On a hit, no vertex bytes are written and vertexCount is unchanged.
            if (cacheEntry != null)
            {
                renderer.unsafe.putShort(renderer.bufferAddress + 2097152L + indexCount * 2, cacheEntry.value);
                indexCount++;
                return;
            }
        }

        short shortCode = (short)vertexCount;

        if (key != -1)
            vertexCache.insertAtKey(new CacheEntry(shortCode), key);

        float normX;
        float normY;
        float normZ;

        if (offsetX == 0 &&
            offsetY == 0)
        {
            normX = this.normalX[originX][originY];
            normY = this.normalY[originX][originY];
            normZ = this.normalZ[originX][originY];
        }
        else if (offsetX == terrain.tileSize * 1608069259 &&
            offsetY == 0)
        {
            normX = this.normalX[originX + 1][originY];
            normY = this.normalY[originX + 1][originY];
            normZ = this.normalZ[originX + 1][originY];
        }
        else if (offsetX == terrain.tileSize * 1608069259 &&
            offsetY == terrain.tileSize * 1608069259)
        {
            normX = this.normalX[originX + 1][originY + 1];
            normY = this.normalY[originX + 1][originY + 1];
            normZ = this.normalZ[originX + 1][originY + 1];
        }
        else if (offsetX == 0 &&
            offsetY == terrain.tileSize * 1608069259)
        {
            normX = this.normalX[originX][originY + 1];
            normY = this.normalY[originX][originY + 1];
            normZ = this.normalZ[originX][originY + 1];
        }
        else
        {
            float blendX = (float)offsetX / (terrain.tileSize * 1608069259);
            float blendY = (float)offsetY / (terrain.tileSize * 1608069259);

            float topLeftX = this.normalX[originX][originY];
            float topLeftY = this.normalY[originX][originY];
            float topLeftZ = this.normalZ[originX][originY];

            float topRightX = this.normalX[originX + 1][originY];
            float topRightY = this.normalY[originX + 1][originY];
            float topRightZ = this.normalZ[originX + 1][originY];

            // blendX weights the pairs that differ in the second index, as in emitVertexSoft.
            float blendValue = (float)blendX;

            float top_edgeX = topLeftX + (this.normalX[originX][originY + 1] - topLeftX) * blendValue;
            float top_edgeY = topLeftY + (this.normalY[originX][originY + 1] - topLeftY) * blendValue;
            float top_edgeZ = topLeftZ + (this.normalZ[originX][originY + 1] - topLeftZ) * blendValue;

            float bottomLeftX = topRightX + (this.normalX[originX + 1][originY + 1] - topRightX) * blendValue;
            float bottomLeftY = topRightY + (this.normalY[originX + 1][originY + 1] - topRightY) * blendValue;
            float bottomLeftZ = topRightZ + (this.normalZ[originX + 1][originY + 1] - topRightZ) * blendValue;

            float depth = blendY;

            normX = top_edgeX + (bottomLeftX - top_edgeX) * depth;
            normY = top_edgeY + (bottomLeftY - top_edgeY) * depth;
            normZ = top_edgeZ + (bottomLeftZ - top_edgeZ) * depth;
        }

        float lightX = this.sky.getStart(149931657) - worldX;
        float lightY = this.sky.getEnd((byte)14) - worldHeight;
        float lightZ = this.sky.getOffset(1043378987) - worldY;

        float lightDist = (float)Math.sqrt(lightX * lightX + lightY * lightY + lightZ * lightZ);

        float invLen = 1 / lightDist;

        lightX = lightX * invLen;
        lightY = lightY * invLen;
        lightZ = lightZ * invLen;

        float decay = lightDist / this.sky.getCount((byte)1);

        decay = 1 - (decay * decay);

        if (decay < 0)
            decay = 0;

        float ndotl = lightX * normX + lightY * normY + lightZ * normZ;

        if (ndotl < 0)
            ndotl = 0;

        // With ndotl 0.5 and decay 0.64, intensity is 0.64.
        float intensity = ndotl * decay * 2;

        if (intensity > 1)
            intensity = 1;

        // With this colour's green at 100 and intensity 0.64, the green byte is 64.
        int color = this.sky.getRate((byte)47);

        int finalR = (int)(intensity * ((color >> 16) & 255));

        if (finalR > 255)
            finalR = 255;

        int finalG = (int)(intensity * ((color >> 8) & 255));

        if (finalG > 255)
            finalG = 255;

        int finalB = (int)(intensity * (color & 255));

        if (finalB > 255)
            finalB = 255;

        Unsafe unsafe = renderer.unsafe;

        unsafe.putFloat(renderer.bufferAddress + vertexCount * 16, worldX);
        unsafe.putFloat(renderer.bufferAddress + vertexCount * 16 + 4, worldHeight);
        unsafe.putFloat(renderer.bufferAddress + vertexCount * 16 + 8, worldY);

        // The byte order follows renderer.colorOrder, as in the other emit methods.
        if (renderer.colorOrder == 0)
        {
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 12, (byte)finalB);
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 13, (byte)finalG);
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 14, (byte)finalR);
        }
        else
        {
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 12, (byte)finalR);
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 13, (byte)finalG);
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 14, (byte)finalB);
        }

        unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 15, (byte)255);

        vertexCount++;

        unsafe.putShort(renderer.bufferAddress + 2097152L + indexCount * 2, shortCode);

        indexCount++;
    }

    /**
     * Same steps as emitVertexSoft, differing only in the heightAt, getOffset and getRate
     * arguments.
     */
    void emitVertexFast(int originX, int originY, int charX, int charY, int offsetX, int offsetY)
    {
        int worldX = offsetX + (charX << terrain.tileShift * -447182423);
        int worldY = offsetY + (charY << terrain.tileShift * -447182423);

        int worldHeight = terrain.heightAt(worldX, worldY, (byte)112);

        long key = -1;

        // A vertex at offset (64, 0) passes on the y test alone and is cached. A vertex at (64,
        // 64) is always written fresh.
        if ((offsetX & 0x7f) == 0 ||
            (offsetY & 0x7f) == 0)
        {
            key = ((worldY & 0xFFFFL) << 16) | (worldX & 0xFFFFL);

            CacheEntry cacheEntry = (CacheEntry)vertexCache.findWithRetry(key);

            if (cacheEntry != null)
            {
                renderer.unsafe.putShort(renderer.bufferAddress + 2097152L + indexCount * 2, cacheEntry.value);
                indexCount++;
                return;
            }
        }

        // Only the low 16 bits of vertexCount are kept.
        short shortCode = (short)vertexCount;

        if (key != -1)
            vertexCache.insertAtKey(new CacheEntry(shortCode), key);

        float normX;
        float normY;
        float normZ;

        if (offsetX == 0 &&
            offsetY == 0)
        {
            normX = this.normalX[originX][originY];
            normY = this.normalY[originX][originY];
            normZ = this.normalZ[originX][originY];
        }
        else if (offsetX == terrain.tileSize * 1608069259 &&
            offsetY == 0)
        {
            normX = this.normalX[originX + 1][originY];
            normY = this.normalY[originX + 1][originY];
            normZ = this.normalZ[originX + 1][originY];
        }
        else if (offsetX == terrain.tileSize * 1608069259 &&
            offsetY == terrain.tileSize * 1608069259)
        {
            normX = this.normalX[originX + 1][originY + 1];
            normY = this.normalY[originX + 1][originY + 1];
            normZ = this.normalZ[originX + 1][originY + 1];
        }
        else if (offsetX == 0 &&
            offsetY == terrain.tileSize * 1608069259)
        {
            normX = this.normalX[originX][originY + 1];
            normY = this.normalY[originX][originY + 1];
            normZ = this.normalZ[originX][originY + 1];
        }
        else
        {
            float blendX = (float)offsetX / (terrain.tileSize * 1608069259);
            float blendY = (float)offsetY / (terrain.tileSize * 1608069259);

            float topLeftX = this.normalX[originX][originY];
            float topLeftY = this.normalY[originX][originY];
            float topLeftZ = this.normalZ[originX][originY];

            float topRightX = this.normalX[originX + 1][originY];
            float topRightY = this.normalY[originX + 1][originY];
            float topRightZ = this.normalZ[originX + 1][originY];

            // Same blend order as emitVertexSoft.
            float blendValue = (float)blendX;

            float top_edgeX = topLeftX + (this.normalX[originX][originY + 1] - topLeftX) * blendValue;
            float top_edgeY = topLeftY + (this.normalY[originX][originY + 1] - topLeftY) * blendValue;
            float top_edgeZ = topLeftZ + (this.normalZ[originX][originY + 1] - topLeftZ) * blendValue;

            float bottomLeftX = topRightX + (this.normalX[originX + 1][originY + 1] - topRightX) * blendValue;
            float bottomLeftY = topRightY + (this.normalY[originX + 1][originY + 1] - topRightY) * blendValue;
            float bottomLeftZ = topRightZ + (this.normalZ[originX + 1][originY + 1] - topRightZ) * blendValue;

            float depth = blendY;

            normX = top_edgeX + (bottomLeftX - top_edgeX) * depth;
            normY = top_edgeY + (bottomLeftY - top_edgeY) * depth;
            normZ = top_edgeZ + (bottomLeftZ - top_edgeZ) * depth;
        }

        float lightX = this.sky.getStart(149931657) - worldX;
        float lightY = this.sky.getEnd((byte)14) - worldHeight;
        float lightZ = this.sky.getOffset(1422833231) - worldY;

        float lightDist = (float)Math.sqrt(lightX * lightX + lightY * lightY + lightZ * lightZ);

        float invLen = 1 / lightDist;

        lightX = lightX * invLen;
        lightY = lightY * invLen;
        lightZ = lightZ * invLen;

        float decay = lightDist / this.sky.getCount((byte)1);

        decay = 1 - (decay * decay);

        if (decay < 0)
            decay = 0;

        float ndotl = lightX * normX + lightY * normY + lightZ * normZ;

        // A surface facing away from the light gets 0 here before scaling.
        if (ndotl < 0)
            ndotl = 0;

        float intensity = ndotl * decay * 2;

        if (intensity > 1)
            intensity = 1;

        int color = this.sky.getRate((byte)66);

        int finalR = (int)(intensity * ((color >> 16) & 255));

        if (finalR > 255)
            finalR = 255;

        int finalG = (int)(intensity * ((color >> 8) & 255));

        if (finalG > 255)
            finalG = 255;

        int finalB = (int)(intensity * (color & 255));

        if (finalB > 255)
            finalB = 255;

        Unsafe unsafe = renderer.unsafe;

        unsafe.putFloat(renderer.bufferAddress + vertexCount * 16, worldX);
        unsafe.putFloat(renderer.bufferAddress + vertexCount * 16 + 4, worldHeight);
        unsafe.putFloat(renderer.bufferAddress + vertexCount * 16 + 8, worldY);

        if (renderer.colorOrder == 0)
        {
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 12, (byte)finalB);
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 13, (byte)finalG);
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 14, (byte)finalR);
        }
        else
        {
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 12, (byte)finalR);
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 13, (byte)finalG);
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 14, (byte)finalB);
        }

        // The fourth colour byte is always 255.
        unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 15, (byte)255);

        vertexCount++;

        unsafe.putShort(renderer.bufferAddress + 2097152L + indexCount * 2, shortCode);

        indexCount++;
    }

    /**
     * Same steps and checks as drawChunk. The unmasked branch uploads into a local buffer that
     * hides the indexStore field.
     */
    void drawChunkShadow(CameraController2 camera, int px, int pz, int radius, boolean[][] mask, boolean useMask)
    {
        if (this.indexStore == null)
            return;

        if (minX > px + radius)
            return;

        if (maxX < px - radius)
            return;

        if (minY > pz + radius)
            return;

        if (maxY < pz - radius)
            return;

        if (useMask)
        {
            for (int tx = minX; tx <= maxX; tx++)
            {
                if (tx - px < -radius)
                    continue;

                if (tx - px > radius)
                    continue;

                for (int tz = minY; tz <= maxY; tz++)
                {
                    if (tz - pz < -radius)
                        continue;

                    if (tz - pz > radius)
                        continue;

                    if (mask[tx - px + radius][tz - pz + radius] == false)
                        continue;

                    // The masked branch passes the field indexStore and the mesh's full triangle
                    // count.
                    submit(camera, indexStore, indexCount / 3);

                    return;
                }
            }
        }
        else
        {
            int count = 0;

            ByteBuffer buf = renderer.scratchBuffer;

            buf.clear();

            for (int tz = minY; tz <= maxY; tz++)
            {
                if (tz - pz < -radius)
                    continue;

                if (tz - pz > radius)
                    continue;

                // Same row-major indexing as drawChunk.
                int idx = tz * (terrain.width * -264394391) + minX;

                for (int tx = minX; tx <= maxX; tx++, idx++)
                {
                    if (tx - px < -radius)
                        continue;

                    if (tx - px > radius)
                        continue;

                    if (mask[tx - px + radius][tz - pz + radius] == false)
                        continue;


                    short[] codes = terrain.shortCells[idx];

                    if (codes != null)
                    {
                        for (int i = 0; i < codes.length; i++)
                        {
                            buf.putShort(codes[i]);

                            count++;
                        }
                    }
                }
            }

            // An empty gather returns without allocating.
            if (buf.position() == 0)
                return;

            if (count == 0)
                return;

            int size = buf.position();

            IBuffer indexStore = renderer.allocBuffer(size / 2);

            indexStore.upload(0, size, renderer.bufferAddress);


            submit(camera, indexStore, count / 3);
        }
    }

    /**
     * Same steps as emitVertexSoft, differing only in the heightAt, getOffset and getRate
     * arguments.
     */
    void emitVertexDense(int originX, int originY, int charX, int charY, int offsetX, int offsetY)
    {
        int worldX = offsetX + (charX << terrain.tileShift * -447182423);
        int worldY = offsetY + (charY << terrain.tileShift * -447182423);

        int worldHeight = terrain.heightAt(worldX, worldY, (byte)19);

        long key = -1;

        if ((offsetX & 0x7f) == 0 ||
            (offsetY & 0x7f) == 0)
        {
            key = ((worldY & 0xFFFFL) << 16) | (worldX & 0xFFFFL);

            CacheEntry cacheEntry = (CacheEntry)vertexCache.findWithRetry(key);

            if (cacheEntry != null)
            {
                // A hit appends the cached index at the current indexCount slot and returns.
                renderer.unsafe.putShort(renderer.bufferAddress + 2097152L + indexCount * 2, cacheEntry.value);
                indexCount++;
                return;
            }
        }

        short shortCode = (short)vertexCount;

        if (key != -1)
            vertexCache.insertAtKey(new CacheEntry(shortCode), key);

        float normX;
        float normY;
        float normZ;

        if (offsetX == 0 &&
            offsetY == 0)
        {
            normX = this.normalX[originX][originY];
            normY = this.normalY[originX][originY];
            normZ = this.normalZ[originX][originY];
        }
        else if (offsetX == terrain.tileSize * 1608069259 &&
            offsetY == 0)
        {
            normX = this.normalX[originX + 1][originY];
            normY = this.normalY[originX + 1][originY];
            normZ = this.normalZ[originX + 1][originY];
        }
        else if (offsetX == terrain.tileSize * 1608069259 &&
            offsetY == terrain.tileSize * 1608069259)
        {
            normX = this.normalX[originX + 1][originY + 1];
            normY = this.normalY[originX + 1][originY + 1];
            normZ = this.normalZ[originX + 1][originY + 1];
        }
        else if (offsetX == 0 &&
            offsetY == terrain.tileSize * 1608069259)
        {
            normX = this.normalX[originX][originY + 1];
            normY = this.normalY[originX][originY + 1];
            normZ = this.normalZ[originX][originY + 1];
        }
        else
        {
            float blendX = (float)offsetX / (terrain.tileSize * 1608069259);
            float blendY = (float)offsetY / (terrain.tileSize * 1608069259);

            float topLeftX = this.normalX[originX][originY];
            float topLeftY = this.normalY[originX][originY];
            float topLeftZ = this.normalZ[originX][originY];

            float topRightX = this.normalX[originX + 1][originY];
            float topRightY = this.normalY[originX + 1][originY];
            float topRightZ = this.normalZ[originX + 1][originY];

            // Same blend order as emitVertexSoft.
            float blendValue = (float)blendX;

            float top_edgeX = topLeftX + (this.normalX[originX][originY + 1] - topLeftX) * blendValue;
            float top_edgeY = topLeftY + (this.normalY[originX][originY + 1] - topLeftY) * blendValue;
            float top_edgeZ = topLeftZ + (this.normalZ[originX][originY + 1] - topLeftZ) * blendValue;

            float bottomLeftX = topRightX + (this.normalX[originX + 1][originY + 1] - topRightX) * blendValue;
            float bottomLeftY = topRightY + (this.normalY[originX + 1][originY + 1] - topRightY) * blendValue;
            float bottomLeftZ = topRightZ + (this.normalZ[originX + 1][originY + 1] - topRightZ) * blendValue;

            float depth = blendY;

            normX = top_edgeX + (bottomLeftX - top_edgeX) * depth;
            normY = top_edgeY + (bottomLeftY - top_edgeY) * depth;
            normZ = top_edgeZ + (bottomLeftZ - top_edgeZ) * depth;
        }

        float lightX = this.sky.getStart(149931657) - worldX;
        float lightY = this.sky.getEnd((byte)14) - worldHeight;
        float lightZ = this.sky.getOffset(1459238795) - worldY;

        float lightDist = (float)Math.sqrt(lightX * lightX + lightY * lightY + lightZ * lightZ);

        float invLen = 1 / lightDist;

        lightX = lightX * invLen;
        lightY = lightY * invLen;
        lightZ = lightZ * invLen;

        // Same falloff: a vertex exactly at the radius gets decay 0 and is black.
        float decay = lightDist / this.sky.getCount((byte)1);

        decay = 1 - (decay * decay);

        if (decay < 0)
            decay = 0;

        float ndotl = lightX * normX + lightY * normY + lightZ * normZ;

        if (ndotl < 0)
            ndotl = 0;

        float intensity = ndotl * decay * 2;

        if (intensity > 1)
            intensity = 1;

        int color = this.sky.getRate((byte)55);

        int finalR = (int)(intensity * ((color >> 16) & 255));

        if (finalR > 255)
            finalR = 255;

        int finalG = (int)(intensity * ((color >> 8) & 255));

        if (finalG > 255)
            finalG = 255;

        int finalB = (int)(intensity * (color & 255));

        if (finalB > 255)
            finalB = 255;

        Unsafe unsafe = renderer.unsafe;

        // Positions are written as floats converted from the int world values.
        unsafe.putFloat(renderer.bufferAddress + vertexCount * 16, worldX);
        unsafe.putFloat(renderer.bufferAddress + vertexCount * 16 + 4, worldHeight);
        unsafe.putFloat(renderer.bufferAddress + vertexCount * 16 + 8, worldY);

        if (renderer.colorOrder == 0)
        {
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 12, (byte)finalB);
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 13, (byte)finalG);
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 14, (byte)finalR);
        }
        else
        {
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 12, (byte)finalR);
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 13, (byte)finalG);
            unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 14, (byte)finalB);
        }

        unsafe.putByte(renderer.bufferAddress + vertexCount * 16 + 15, (byte)255);

        vertexCount++;

        // The index goes into the region 2097152 bytes after the vertex start.
        unsafe.putShort(renderer.bufferAddress + 2097152L + indexCount * 2, shortCode);

        indexCount++;
    }

    /**
     * Same steps and checks as drawChunk, including reading the mask in the unmasked branch.
     */
    void drawChunkDepth(CameraController2 camera, int px, int pz, int radius, boolean[][] mask, boolean useMask)
    {
        if (this.indexStore == null)
            return;

        if (minX > px + radius)
            return;

        if (maxX < px - radius)
            return;

        if (minY > pz + radius)
            return;

        if (maxY < pz - radius)
            return;

        if (useMask)
        {
            for (int tx = minX; tx <= maxX; tx++)
            {
                if (tx - px < -radius)
                    continue;

                if (tx - px > radius)
                    continue;

                for (int tz = minY; tz <= maxY; tz++)
                {
                    if (tz - pz < -radius)
                        continue;

                    if (tz - pz > radius)
                        continue;

                    if (mask[tx - px + radius][tz - pz + radius] == false)
                        continue;

                    // The whole stored mesh is submitted once, then the call returns.
                    submit(camera, indexStore, indexCount / 3);

                    return;
                }
            }
        }
        else
        {
            int count = 0;

            ByteBuffer buf = renderer.scratchBuffer;

            buf.clear();

            for (int tz = minY; tz <= maxY; tz++)
            {
                if (tz - pz < -radius)
                    continue;

                if (tz - pz > radius)
                    continue;

                // Same row-major indexing as drawChunk.
                int idx = tz * (terrain.width * -264394391) + minX;

                for (int tx = minX; tx <= maxX; tx++, idx++)
                {
                    if (tx - px < -radius)
                        continue;

                    if (tx - px > radius)
                        continue;

                    if (mask[tx - px + radius][tz - pz + radius] == false)
                        continue;


                    short[] codes = terrain.shortCells[idx];

                    if (codes != null)
                    {
                        for (int i = 0; i < codes.length; i++)
                        {
                            buf.putShort(codes[i]);

                            count++;
                        }
                    }
                }
            }

            if (buf.position() == 0)
                return;

            if (count == 0)
                return;

            int size = buf.position();

            // The buffer is sized in shorts: size / 2 entries.
            IBuffer indexStore = renderer.allocBuffer(size / 2);

            indexStore.upload(0, size, renderer.bufferAddress);


            submit(camera, indexStore, count / 3);
        }
    }

    /**
     * Same steps and checks as drawChunk. The local indexStore in the unmasked branch hides the
     * field.
     */
    void drawChunkBlend(CameraController2 camera, int px, int pz, int radius, boolean[][] mask, boolean useMask)
    {
        if (this.indexStore == null)
            return;

        if (minX > px + radius)
            return;

        if (maxX < px - radius)
            return;

        if (minY > pz + radius)
            return;

        if (maxY < pz - radius)
            return;

        if (useMask)
        {
            for (int tx = minX; tx <= maxX; tx++)
            {
                if (tx - px < -radius)
                    continue;

                if (tx - px > radius)
                    continue;

                for (int tz = minY; tz <= maxY; tz++)
                {
                    if (tz - pz < -radius)
                        continue;

                    if (tz - pz > radius)
                        continue;

                    if (mask[tx - px + radius][tz - pz + radius] == false)
                        continue;

                    // The first marked tile ends the search.
                    submit(camera, indexStore, indexCount / 3);

                    return;
                }
            }
        }
        else
        {
            int count = 0;

            ByteBuffer buf = renderer.scratchBuffer;

            buf.clear();

            for (int tz = minY; tz <= maxY; tz++)
            {
                if (tz - pz < -radius)
                    continue;

                if (tz - pz > radius)
                    continue;

                // Same row-major indexing as drawChunk.
                int idx = tz * (terrain.width * -264394391) + minX;

                for (int tx = minX; tx <= maxX; tx++, idx++)
                {
                    if (tx - px < -radius)
                        continue;

                    if (tx - px > radius)
                        continue;

                    if (mask[tx - px + radius][tz - pz + radius] == false)
                        continue;


                    short[] codes = terrain.shortCells[idx];

                    if (codes != null)
                    {
                        for (int i = 0; i < codes.length; i++)
                        {
                            buf.putShort(codes[i]);

                            count++;
                        }
                    }
                }
            }

            if (buf.position() == 0)
                return;

            if (count == 0)
                return;

            int size = buf.position();

            IBuffer indexStore = renderer.allocBuffer(size / 2);

            indexStore.upload(0, size, renderer.bufferAddress);


            // count / 3 triangles. For example, 9 gathered shorts report 3.
            submit(camera, indexStore, count / 3);
        }
    }

    /**
     * Same steps and checks as drawChunk. The local indexStore in the unmasked branch hides the
     * field.
     */
    void drawChunkOutline(CameraController2 camera, int px, int pz, int radius, boolean[][] mask, boolean useMask)
    {
        if (this.indexStore == null)
            return;

        if (minX > px + radius)
            return;

        if (maxX < px - radius)
            return;

        if (minY > pz + radius)
            return;

        if (maxY < pz - radius)
            return;

        if (useMask)
        {
            for (int tx = minX; tx <= maxX; tx++)
            {
                if (tx - px < -radius)
                    continue;

                if (tx - px > radius)
                    continue;

                for (int tz = minY; tz <= maxY; tz++)
                {
                    if (tz - pz < -radius)
                        continue;

                    if (tz - pz > radius)
                        continue;

                    if (mask[tx - px + radius][tz - pz + radius] == false)
                        continue;

                    // The whole stored mesh is submitted once per call.
                    submit(camera, indexStore, indexCount / 3);

                    return;
                }
            }
        }
        else
        {
            int count = 0;

            ByteBuffer buf = renderer.scratchBuffer;

            buf.clear();

            for (int tz = minY; tz <= maxY; tz++)
            {
                if (tz - pz < -radius)
                    continue;

                if (tz - pz > radius)
                    continue;

                // Same row-major indexing as drawChunk.
                int idx = tz * (terrain.width * -264394391) + minX;

                for (int tx = minX; tx <= maxX; tx++, idx++)
                {
                    if (tx - px < -radius)
                        continue;

                    if (tx - px > radius)
                        continue;

                    if (mask[tx - px + radius][tz - pz + radius] == false)
                        continue;


                    short[] codes = terrain.shortCells[idx];

                    if (codes != null)
                    {
                        for (int i = 0; i < codes.length; i++)
                        {
                            buf.putShort(codes[i]);

                            count++;
                        }
                    }
                }
            }

            if (buf.position() == 0)
                return;

            // count and position agree, so this test and the one above return together.
            if (count == 0)
                return;

            int size = buf.position();

            IBuffer indexStore = renderer.allocBuffer(size / 2);

            indexStore.upload(0, size, renderer.bufferAddress);


            submit(camera, indexStore, count / 3);
        }
    }

    /**
     * Repeats uploadBuffers exactly, creating new stores from whatever staging currently holds at
     * bufferAddress and at the index region 2097152 bytes further on.
     */
    void refreshBuffers()
    {
        indexStore = renderer.createBuffer(false);

        indexStore.ensureCapacity(indexCount);

        vertexStore = renderer.createTarget(false);

        vertexStore.containsPoint(vertexCount * (4 + 4 + 4 + 4), 4 + 4 + 4 + 4);

        vertexStore.bind(0, vertexCount * (4 + 4 + 4 + 4), renderer.bufferAddress);

        // indexCount * 2 bytes, one short per index.
        indexStore.upload(0, indexCount * 2, renderer.bufferAddress + 2097152L);
    }
}
