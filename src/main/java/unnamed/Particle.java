/*
 * Runs particles in fixed-point 3D: each one holds a position in 12-bit fixed point, short
 * velocities, a speed scale, a remaining life and a colour split across tintA and tintB. The
 * constructor, reset and reinit fill these fields and then register the particle in a ring of 8192
 * slots in world.scene.slots, first releasing whatever particle held that slot. advance ages the
 * particle and, while config spans allow, changes its colour, alpha, scale, phase and angle, then
 * applies effector forces and moves it. cullAndQueue and cullAndQueueAlt map the position to a
 * tile cell, test it against height maps and occluding bounding spheres, and then either release
 * it or enqueue it on the scene's display buffer. release, recycle and recycleAlt clear the slot,
 * place the particle in the Cache2.modelArray pool and unlink it.
 */
package unnamed;

import java.util.List;

/**
 * posX, posY, posZ, tintA, phase, heightOffset, kind and solid are not declared here, so they come
 * from the superclass chain.
 */
public class Particle extends Entity {

    /**
     * Source of the scene, the shared ParticleConfig, the children list and the current reference
     * point that every method reads.
     */
    World world;
    /**
     * Velocities are kept as shorts; advance halves them and doubles scale until they fit in plus
     * or minus 32767 before storing them.
     */
    short velX;
    short velY;
    short velZ;
    /**
     * Multiplies the velocity when the position is moved, so halving a velocity and doubling scale
     * keeps the step the same.
     */
    int scale;
    /**
     * Remaining ticks; advance releases the particle once this reaches zero or less, and a
     * duration above 32767 wraps when cast to short.
     */
    short life;
    /**
     * The starting duration, so maxLife - life is the particle's age that advance compares with
     * the config's span values.
     */
    short maxLife;
    /**
     * Holds the low byte of each 16-bit channel: alpha in bits 24-31, red in 16-23, green in 8-15
     * and blue in 0-7, paired with the high bytes in tintA.
     */
    int tintB;
    /**
     * Added to heightOffset each tick, with the result kept to 14 bits.
     */
    short spin;
    /**
     * Index of this particle in world.scene.slots, written by register and attach and cleared by
     * release.
     */
    short slot;

    Particle(World world, int x, int y, int z,
             int velX, int velY, int velZ,
             int scale, int duration, int tintA, int phase, int angle, int spin, int kind, boolean flag, boolean isCollidable) {
        this.world = world;
        // positions are kept in 12-bit fixed point
        posX = x << 12;
        posY = y << 12;
        posZ = z << 12;
        this.tintA = tintA;
        // Life and maxLife start equal, so the particle's age starts at zero.
        maxLife = life = (short) duration;
        this.phase = phase;
        this.heightOffset = (short) angle;
        this.spin = (short) spin;
        this.kind = kind;
        solid = isCollidable;
        this.velX = (short) velX;
        this.velY = (short) velY;
        this.velZ = (short) velZ;
        this.scale = scale;
        // Must come after world is assigned, because register reads world.scene and
        // world.children.
        this.register();
    }

    /**
     * Returns the particle to the pool: clears its ring slot, stores it at the pool index from
     * pendingCount and moves that index on by one, wrapping with & 0x3ff so after index 1023 the
     * next write goes to 0 and replaces the entry stored 1024 releases earlier.
     */
    void release() {
        // Clearing the slot stops register from releasing this particle a second time when the
        // ring comes round to the same index.
        world.scene.slots[slot] = null;
        // hand this particle back to the shared pool
        Cache2.modelArray[Cache2.pendingCount * -1479850943] = this;
        Cache2.pendingCount = (Cache2.pendingCount * -1479850943 + 1 & 0x3ff) * 1076022209;
        // Both unlink calls are needed, one through the override and one through the superclass,
        // so the particle leaves both lists it sits in.
        this.unlink(1592374848);
        this.unlinkSecondary(2131523110);
    }

    /** unlinkChecked (pz.t): release's unlink(int) takes the particle out of world.children, the ring register adds it to. */
    public void unlink(int guard) { this.unlinkChecked(guard); }

    /** unlink (aft.v) of LinkedNode's own links, as NodeQueue calls it with the same guard, kept off the override above. */
    public void unlinkSecondary(int guard) { super.unlink(guard); }

    /**
     * Called with the tile grid and render device; a particle outside the grid's height or cell
     * range, or one the tests below reject, is released rather than drawn.
     */
    void cullAndQueue(TileGrid grid, RenderDevice device, long time) {
        // Because + binds tighter than >>, this shifts by 12 plus the tile shift and drops the
        // fixed-point fraction and the tile size together; with a shift term of 9, a world x of
        // 1024 (posX 1024 << 12) gives cell 2.
        int cellX = posX >> 12 + grid.tileShift * -1754562443;
        int cellZ = posZ >> 12 + grid.tileShift * -1754562443;
        // A local in whole world units that hides the field; the field itself is still read and
        // written as this.posY.
        int posY = this.posY >> 12;
        // Heights beyond plus or minus 262144 and cells outside the grid fall to the else branch
        // and are released.
        if (posY <= 262144 && posY >= -262144 && cellX >= 0 && cellX < grid.sizeX * -1480492313 && cellZ >= 0 && cellZ < grid.sizeY * -1705169815) {
            Scene scene = world.scene;
            ParticleConfig config = world.config;
            Counter[] counters = grid.heightMaps;
            // The reference level is the scene's current level, unless that level's cell exists,
            // in which case the cell's kind picks the height map.
            int level = scene.currentLevel;
            TileCell tile = grid.tiles[scene.currentLevel][cellX][cellZ];
            if (tile != null) {
                level = tile.kind;
            }

            // surfY is the height at the reference level; belowY is the next level's height, or
            // for the top level surfY minus eight tile widths (8 << shift).
            int surfY = counters[level].valueAt(cellX, cellZ, (byte) 87);
            int belowY;
            if (level < grid.planeCount * 1185167811 - 1) {
                belowY = counters[level + 1].valueAt(cellX, cellZ, (byte) 52);
            } else {
                belowY = surfY - (8 << grid.tileShift * -1754562443);
            }

            // Transparency limits: a value of -1 uses surfY or belowY, while a value of 0 or more
            // names a height map whose raw value is the limit (transparencyB uses that level plus
            // one), and a particle past either limit is released.
            if (config.hasTransparency) {
                if (config.transparencyA * 980066959 == -1 && posY > surfY) {
                    this.release();
                    return;
                }

                if (config.transparencyA * 980066959 >= 0 && posY > counters[config.transparencyA * 980066959].getRaw(cellX, cellZ, (byte) 102)) {
                    this.release();
                    return;
                }

                if (config.transparencyB * 437194437 == -1 && posY < belowY) {
                    this.release();
                    return;
                }

                if (config.transparencyB * 437194437 >= 0 && posY < counters[config.transparencyB * 437194437 + 1].getRaw(cellX, cellZ, (byte) 100)) {
                    this.release();
                    return;
                }
            }

            // Starts at the top level and steps down while posY is above that level's height, so
            // the loop ends at the first level from the top whose height is not below posY, or at
            // level 0.
            int tileLevel = grid.planeCount * 1185167811 - 1;

            while (tileLevel > 0 && posY > counters[tileLevel].valueAt(cellX, cellZ, (byte) 16)) {
                --tileLevel;
            }

            // With blocksLight set, a particle still above the ground level's height after the
            // search is released.
            if (config.blocksLight && tileLevel == 0 && posY > counters[0].valueAt(cellX, cellZ, (byte) 10)) {
                this.release();
                return;
            }

            // At the top level, a particle more than eight tile widths below the raw top height is
            // released.
            if (tileLevel == grid.planeCount * 1185167811 - 1 && counters[tileLevel].getRaw(cellX, cellZ, (byte) 17) - posY > 8 << grid.tileShift * -1754562443) {
                this.release();
                return;
            }

            // When the chosen cell is empty, level 0 and the levels up to tileLevel get new
            // TileCell objects so that the occluder tests below have a cell to read.
            tile = grid.tiles[tileLevel][cellX][cellZ];
            if (tile == null) {
                if (tileLevel != 0 && grid.tiles[0][cellX][cellZ] != null) {
                    tile = grid.tiles[tileLevel][cellX][cellZ];
                } else {
                    // If there is no level-0 cell, a new one is made and used as the tile.
                    tile = grid.tiles[0][cellX][cellZ] = new TileCell(0);
                }

                // tiles[0] at this cell is set in both branches above, so reading parent here
                // never meets a null cell.
                boolean hasBridge = grid.tiles[0][cellX][cellZ].parent != null;
                // With a parent on the ground cell, a top level of 3 is lowered to 2, and each new
                // cell made in the loop gets its kind raised by one.
                if (tileLevel == 3 && hasBridge) {
                    --tileLevel;
                }

                for (int lvl = 1; lvl <= tileLevel; ++lvl) {
                    if (grid.tiles[lvl][cellX][cellZ] == null) {
                        tile = grid.tiles[lvl][cellX][cellZ] = new TileCell(lvl);
                        if (hasBridge) {
                            ++tile.kind;
                        }
                    }
                }

                // If the loop made no cell, the tile is read back from the grid at tileLevel.
                if (tile == null) {
                    tile = grid.tiles[tileLevel][cellX][cellZ];
                }
            }

            // With merged set, the particle's world position is tested against the bounding sphere
            // of the tile's material, leftEdge and transform, and of each node in its owner chain;
            // the first sphere that contains it releases the particle.
            if (config.merged) {
                int px = posX >> 12;
                int pz = posZ >> 12;

                BoundingSphere sphere;
                if (tile.material != null) {
                    sphere = tile.material.getRenderableAt(device, 1705961047);
                    if (sphere != null && sphere.contains(px, posY, pz)) {
                        this.release();
                        return;
                    }
                }

                if (tile.leftEdge != null) {
                    sphere = tile.leftEdge.getRenderableAt(device, 1705961047);
                    if (sphere != null && sphere.contains(px, posY, pz)) {
                        this.release();
                        return;
                    }
                }

                if (tile.transform != null) {
                    sphere = tile.transform.getRenderableAt(device, 1705961047);
                    if (sphere != null && sphere.contains(px, posY, pz)) {
                        this.release();
                        return;
                    }
                }

                for (PooledNode node = tile.owner; node != null; node = node.next) {
                    BoundingSphere nodeSphere = node.state.getRenderableAt(device, 1705961047);
                    if (nodeSphere != null && nodeSphere.contains(px, posY, pz)) {
                        this.release();
                        return;
                    }
                }
            }

            // Only a particle that passed every test reaches the display buffer.
            scene.display.buffer.enqueue(this, (byte) 97);
        } else {
            this.release();
        }
    }

    /**
     * Ages the particle by ticks and releases it at zero or below; with life 5 and ticks 7, life
     * becomes -2 and the particle is released at once.
     */
    void advance(long time, int ticks) {
        life = (short) (life - ticks);
        if (life <= 0) {
            this.release();
        } else {
            // These are whole world units (posX >> 12) with no tile shift, unlike the cell indices
            // in cullAndQueue.
            int cellX = posX >> 12;
            int cellY = this.posY >> 12;
            int cellZ = posZ >> 12;
            Scene scene = world.scene;
            ParticleConfig config = world.config;
            // Colour and alpha only change when the config's lightIntensity term is non-zero.
            if (config.lightIntensity * 851660405 != 0) {
                // each channel is 16 bits: high byte in tintA, low byte in tintB
                if (maxLife - life <= config.lightSpanA * 28251685) {
                    // Each channel is rebuilt as a 16-bit value, stepped by its rate times ticks
                    // and clamped to 0..65535; red 0x12 in tintA and 0x34 in tintB gives 4660, and
                    // a step of 100 over 2 ticks gives 4860 (0x12FC), stored back as 0x12 and
                    // 0xFC.
                    int r = (tintA >> 8 & 0xFF00) + (tintB >> 16 & 0xFF) + config.lightStepR * -1586796459 * ticks;
                    int g = (tintA & 0xFF00) + (tintB >> 8 & 0xFF) + config.lightStepG * 991715303 * ticks;
                    int b = (tintA << 8 & 0xFF00) + (tintB & 0xFF) + config.lightStepB * 1210644203 * ticks;
                    if (r < 0) {
                        r = 0;
                    } else if (r > 65535) {
                        r = 65535;
                    }

                    if (g < 0) {
                        g = 0;
                    } else if (g > 65535) {
                        g = 65535;
                    }

                    if (b < 0) {
                        b = 0;
                    } else if (b > 65535) {
                        b = 65535;
                    }

                    // -16777216 is 0xFF000000, so the alpha bytes are kept while the three colour
                    // bytes are written anew.
                    tintA &= -16777216;
                    tintA |= ((r & 65280) << 8) + (g & 0xFF00) + ((b & 65280) >> 8);
                    tintB &= -16777216;
                    tintB |= ((r & 255) << 16) + ((g & 255) << 8) + (b & 255);
                }

                // Alpha changes only while the age is within lightSpanB, in the same 16-bit way as
                // the colours, using the top byte of tintA and tintB.
                if (maxLife - life <= config.lightSpanB * -1095278553) {
                    int a =
                            (tintA >> 16 & 0xFF00) +
                                    (tintB >> 24 & 0xFF) +
                                    config.lightStepA * 1584040629 * ticks;
                    if (a < 0) {
                        a = 0;
                    } else if (a > 65535) {
                        a = 65535;
                    }

                    // 16777215 is 0x00FFFFFF, so the colour bytes are kept and only the alpha byte
                    // is replaced.
                    tintA &= 16777215;
                    tintA |= (a & 65280) << 16;
                    tintB &= 16777215;
                    tintB |= (a & 255) << 24;
                }
            }

            // Scale grows by sizeStep per tick, but only while the age is within the sizeFactor
            // span and the reflection term is not -1.
            if (config.reflection * 1466347323 != -1 && maxLife - life <= config.sizeFactor * 144030477) {
                scale += config.sizeStep * 646646609 * ticks;
            }

            if (config.ambientShadow * -1643063575 != -1 && maxLife - life <= config.shadowSpan * -1801827191) {
                phase += config.shadowStep * 312789611 * ticks;
            }

            if (spin != 0) {
                // The angle wraps at 16384; 16380 plus spin 3 over 2 ticks is 16386, and & 16383
                // leaves 2.
                heightOffset = (short) (heightOffset + spin * ticks & 16383);
            }

            // Velocities are worked on as doubles, and velocityChanged records whether they must
            // be written back to the short fields.
            double velocityX = velX;
            double velocityY = velY;
            double velocityZ = velZ;
            boolean velocityChanged = false;
            // flagsA mode 1 shrinks scale in proportion to the distance from world.current divided
            // by 4; with scale 65536 and a shrink product of 4096, scale loses 65536*4096 >> 18 =
            // 1024 and becomes 64512.
            if (config.flagsA * -584177751 == 1) {
                int dx = cellX - world.current.regionId * -1113020855;
                int dy = cellY - world.current.plane * -965945513;
                int dz = cellZ - world.current.floorLevel * 43090039;
                int distance = (int) Math.sqrt(dx * dx + dy * dy + dz * dz) >> 2;
                long shrink = config.flagsB * -1232245915 * distance * ticks;
                scale = (int) (scale - (scale * shrink >> 18));
            } else if (config.flagsA * -584177751 == 2) {
                int dx = cellX - world.current.regionId * -1113020855;
                int dy = cellY - world.current.plane * -965945513;
                int dz = cellZ - world.current.floorLevel * 43090039;
                long shrink = config.flagsB * -1232245915 * (dx * dx + dy * dy + dz * dz) * ticks;
                scale = (int) (scale - (scale * shrink >> 28));
            }

            // Each effector in scene.groups whose type's recolor term is in modelIds and whose
            // status term is not 1 can push the particle.
            if (config.modelIds != null) {
                for (ParticleInstance instance : (List<ParticleInstance>) scene.groups) {
                    ParticleType type = instance.target;
                    // Effectors with scope 1 are skipped here. Only the others are matched against
                    // modelIds (the effector types).
                    if (type.status * 965978909 != 1) {
                        boolean matches = false;

                        for (int n = 0; n < config.modelIds.length; ++n) {
                            if (config.modelIds[n] == type.recolor * 1021016021) {
                                matches = true;
                                break;
                            }
                        }

                        if (matches) {
                            double dx = cellX - instance.originX * 1177183473;
                            double dy = cellY - instance.originY * -1740852063;
                            double dz = cellZ - instance.originZ * -47052295;
                            double distance = dx * dx + dy * dy + dz * dz;
                            // The squared distance is compared against the timeout term, so
                            // effectors farther away do nothing.
                            if (distance <= type.timeout * 291121642878705689L) {
                                distance = Math.sqrt(distance);
                                // A particle exactly on the effector's origin would divide by
                                // zero, so the distance is set to 1.
                                if (distance == 0.0D) {
                                    distance = 1.0D;
                                }

                                // The cone test is the offset dotted with the effector direction
                                // (angleX, the offsetY term, angleZ), scaled by 65535 over
                                // lightLevel times distance, and the force applies only when this
                                // is not below the lightColor term.
                                double cone = (dx * instance.angleX + dy * (type.offsetY * 1194193501) + dz * instance.angleZ) * 65535.0D / (type.lightLevel * -1302567563 * distance);
                                if (!(cone < type.lightColor * -586703195)) {
                                    double drag = 0.0D;
                                    // animType 1 gives drag linear in distance/16 and animType 2
                                    // gives it squared; at distance 32 and resizeFactor 3, that is
                                    // 6 and 12.
                                    if (type.animType * -632782393 == 1) {
                                        drag = distance / 16.0D * (type.resizeFactor * -1449035625);
                                    } else if (type.animType * -632782393 == 2) {
                                        drag = distance / 16.0D * (distance / 16.0D) * (type.resizeFactor * -1449035625);
                                    }

                                    // A hidden term of 0 pushes along the effector direction less
                                    // drag on each axis; any other value pushes along the unit
                                    // offset from the origin scaled by lightLevel.
                                    if (type.hidden * -630816423 == 0) {
                                        // A minLevel term of 0 adds to velocity; otherwise the
                                        // push moves the fixed-point position directly and leaves
                                        // velocity alone.
                                        if (type.minLevel * -755423481 == 0) {
                                            velocityX += (instance.angleX - drag) * ticks;
                                            velocityY += (type.offsetY * 1194193501 - drag) * ticks;
                                            velocityZ += (instance.angleZ - drag) * ticks;
                                            velocityChanged = true;
                                        } else {
                                            posX = (int) (posX + (instance.angleX - drag) * ticks);
                                            this.posY = (int) (this.posY + (type.offsetY * 1194193501 - drag) * ticks);
                                            posZ = (int) (posZ + (instance.angleZ - drag) * ticks);
                                        }
                                    } else {
                                        dx /= distance;
                                        dx *= type.lightLevel * -1302567563;
                                        dy /= distance;
                                        dy *= type.lightLevel * -1302567563;
                                        dz /= distance;
                                        dz *= type.lightLevel * -1302567563;
                                        if (type.minLevel * -755423481 == 0) {
                                            velocityX += dx * ticks;
                                            velocityY += dy * ticks;
                                            velocityZ += dz * ticks;
                                            velocityChanged = true;
                                        } else {
                                            posX = (int) (posX + dx * ticks);
                                            this.posY = (int) (this.posY + dy * ticks);
                                            posZ = (int) (posZ + dz * ticks);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (config.spriteIds != null) {
                for (int n = 0; n < config.spriteIds.length; ++n) {
                    // Walks each sceneCache chain for the ids in spriteIds, with the same range,
                    // cone, drag and push rules as above but without the status check.
                    ParticleInstance instance = (ParticleInstance) Cache2.sceneCache.findWithRetry(config.spriteIds[n]);
                    while (instance != null) {
                        ParticleType type = instance.target;
                        double dx = cellX - instance.originX * 1177183473;
                        double dy = cellY - instance.originY * -1740852063;
                        double dz = cellZ - instance.originZ * -47052295;
                        double distance = dx * dx + dy * dy + dz * dz;
                        if (distance > type.timeout * 291121642878705689L) {
                            // Each early skip must fetch the next node before continue, or the
                            // loop would test the same instance forever.
                            instance = (ParticleInstance) Cache2.sceneCache.takeNode((byte) 84);
                            continue;
                        }

                        distance = Math.sqrt(distance);
                        if (distance == 0.0D) {
                            distance = 1.0D;
                        }

                        if ((dx * instance.angleX + dy * (type.offsetY * 1194193501) + dz * instance.angleZ) * 65535.0D / (type.lightLevel * -1302567563 * distance)
                                < type.lightColor * -586703195) {
                            instance = (ParticleInstance) Cache2.sceneCache.takeNode((byte) 90);
                            continue;
                        }

                        double drag = 0.0D;
                        if (type.animType * -632782393 == 1) {
                            drag = distance / 16.0D * (type.resizeFactor * -1449035625);
                        } else if (type.animType * -632782393 == 2) {
                            drag = distance / 16.0D * (distance / 16.0D) * (type.resizeFactor * -1449035625);
                        }

                        if (type.hidden * -630816423 == 0) {
                            if (type.minLevel * -755423481 == 0) {
                                velocityX += (instance.angleX - drag) * ticks;
                                velocityY += (type.offsetY * 1194193501 - drag) * ticks;
                                velocityZ += (instance.angleZ - drag) * ticks;
                                velocityChanged = true;
                            } else {
                                posX = (int) (posX + (instance.angleX - drag) * ticks);
                                this.posY = (int) (this.posY + (type.offsetY * 1194193501 - drag) * ticks);
                                posZ = (int) (posZ + (instance.angleZ - drag) * ticks);
                            }
                        } else {
                            dx /= distance;
                            dx *= type.lightLevel * -1302567563;
                            dy /= distance;
                            dy *= type.lightLevel * -1302567563;
                            dz /= distance;
                            dz *= type.lightLevel * -1302567563;
                            if (type.minLevel * -755423481 == 0) {
                                velocityX += dx * ticks;
                                velocityY += dy * ticks;
                                velocityZ += dz * ticks;
                                velocityChanged = true;
                            } else {
                                posX = (int) (posX + dx * ticks);
                                this.posY = (int) (this.posY + dy * ticks);
                                posZ = (int) (posZ + dz * ticks);
                            }
                        }

                        instance = (ParticleInstance) Cache2.sceneCache.takeNode((byte) 53);
                    }
                }
            }

            if (config.textureIds != null) {
                // resolve the type ids to table indices once
                if (config.globalTypeIndices == null) {
                    // The indices are stored on the shared config, so the lookup happens for the
                    // first particle of that config and later ones reuse the array.
                    config.globalTypeIndices = new int[config.textureIds.length];

                    for (int n = 0; n < config.textureIds.length; ++n) {
                        TextureFormat.lookupDefinition(config.textureIds[n], (byte) 73);
                        config.globalTypeIndices[n] = ((EntityUpdate) ParticleType.valueCache.get(config.textureIds[n])).value * 1417381891;
                    }
                }

                // Each resolved type adds a constant push of offsetX, offsetY and scaleZ per tick,
                // with no distance or cone test.
                for (int n = 0; n < config.globalTypeIndices.length; ++n) {
                    ParticleType type = ParticleType.instances[config.globalTypeIndices[n]];
                    if (type.minLevel * -755423481 == 0) {
                        velocityX += type.offsetX * -797697125 * ticks;
                        velocityY += type.offsetY * 1194193501 * ticks;
                        velocityZ += type.scaleZ * 1550739169 * ticks;
                        velocityChanged = true;
                    } else {
                        posX += type.offsetX * -797697125 * ticks;
                        this.posY += type.offsetY * 1194193501 * ticks;
                        posZ += type.scaleZ * 1550739169 * ticks;
                    }
                }
            }

            if (velocityChanged) {
                // keep the velocity within short range, compensating through the scale
                while (velocityX > 32767.0D || velocityY > 32767.0D || velocityZ > 32767.0D || velocityX < -32767.0D || velocityY < -32767.0D || velocityZ < -32767.0D) {
                    // With velocityX 100000, two halvings give 25000 and scale is multiplied by 4,
                    // so their product and the distance moved stay about the same.
                    velocityX /= 2.0D;
                    velocityY /= 2.0D;
                    velocityZ /= 2.0D;
                    scale <<= 1;
                }

                // The values are only cast after the loop has brought all three into short range,
                // so the cast cannot wrap.
                velX = (short) (int) velocityX;
                velY = (short) (int) velocityY;
                velZ = (short) (int) velocityZ;
            }
            // The step per tick is velocity times scale shifted right by 21, in fixed-point units;
            // velX 1000 and scale 8192 give 32768000 >> 23 = 3 (the extra << 2 on scale makes up
            // the difference), or 6 over 2 ticks.
            posX = (int) (posX + ((long) velX * (scale << 2) >> 23) * ticks);
            this.posY = (int) (this.posY + ((long) velY * (scale << 2) >> 23) * ticks);
            posZ = (int) (posZ + ((long) velZ * (scale << 2) >> 23) * ticks);
        }
    }

    /**
     * Sets every field the constructor sets and registers again, so an existing instance can be
     * given new state in place.
     */
    void reset(World world, int x, int y, int z,
               int velX, int velY, int velZ,
               int scale, int duration, int tintA, int phase, int angle, int spin, int kind, boolean flag, boolean isCollidable) {
        this.world = world;
        posX = x << 12;
        posY = y << 12;
        posZ = z << 12;
        this.tintA = tintA;
        maxLife = life = (short) duration;
        this.phase = phase;
        this.heightOffset = (short) angle;
        this.spin = (short) spin;
        this.kind = kind;
        solid = isCollidable;
        this.velX = (short) velX;
        this.velY = (short) velY;
        this.velZ = (short) velZ;
        this.scale = scale;
        this.register();
    }

    /**
     * Takes the next ring slot like register, releasing its old occupant first, and differs only
     * in the value passed to addTail.
     */
    void attach() {
        int slot = world.scene.slotCount;
        if (world.scene.slots[slot] != null) {
            world.scene.slots[slot].release();
        }

        world.scene.slots[slot] = this;
        this.slot = (short) world.scene.slotCount;
        // The ring holds 8192 entries; after slot 8191 the count wraps to 0, so the oldest live
        // particle is evicted next.
        world.scene.slotCount = slot + 1 & 8191;
        world.children.addTail(this, (short) -2248);
    }

    /**
     * Same assignments and registration as the constructor and reset.
     */
    void reinit(World world, int x, int y, int z,
                int velX, int velY, int velZ,
                int scale, int duration, int tintA, int phase, int angle, int spin, int kind, boolean flag, boolean isCollidable) {
        this.world = world;
        posX = x << 12;
        posY = y << 12;
        posZ = z << 12;
        this.tintA = tintA;
        maxLife = life = (short) duration;
        this.phase = phase;
        this.heightOffset = (short) angle;
        this.spin = (short) spin;
        this.kind = kind;
        solid = isCollidable;
        this.velX = (short) velX;
        this.velY = (short) velY;
        this.velZ = (short) velZ;
        this.scale = scale;
        this.register();
    }

    void register() {
        // take the next slot of the ring, evicting its previous occupant
        int slot = world.scene.slotCount;
        if (world.scene.slots[slot] != null) {
            world.scene.slots[slot].release();
        }

        world.scene.slots[slot] = this;
        this.slot = (short) world.scene.slotCount;
        // The & 8191 wrap means a particle stays only until 8192 newer ones have registered, if it
        // is not released sooner.
        world.scene.slotCount = slot + 1 & 8191;
        // Appends to world.children, the list release later removes the particle from.
        world.children.addTail(this, (short) -2968);
    }

    /**
     * Same checks, in the same order, as cullAndQueue, ending in the same release or enqueue on
     * the display buffer.
     */
    void cullAndQueueAlt(TileGrid grid, RenderDevice device, long time) {
        int cellX = posX >> 12 + grid.tileShift * -1754562443;
        int cellZ = posZ >> 12 + grid.tileShift * -1754562443;
        int posY = this.posY >> 12;
        if (posY <= 262144 && posY >= -262144 && cellX >= 0 && cellX < grid.sizeX * -1480492313 && cellZ >= 0 && cellZ < grid.sizeY * -1705169815) {
            Scene scene = world.scene;
            ParticleConfig config = world.config;
            Counter[] counters = grid.heightMaps;
            int level = scene.currentLevel;
            TileCell tile = grid.tiles[scene.currentLevel][cellX][cellZ];
            if (tile != null) {
                level = tile.kind;
            }

            int surfY = counters[level].valueAt(cellX, cellZ, (byte) 77);
            int belowY;
            if (level < grid.planeCount * 1185167811 - 1) {
                belowY = counters[level + 1].valueAt(cellX, cellZ, (byte) 95);
            } else {
                belowY = surfY - (8 << grid.tileShift * -1754562443);
            }

            if (config.hasTransparency) {
                if (config.transparencyA * 980066959 == -1 && posY > surfY) {
                    this.release();
                    return;
                }

                if (config.transparencyA * 980066959 >= 0 && posY > counters[config.transparencyA * 980066959].getRaw(cellX, cellZ, (byte) 119)) {
                    this.release();
                    return;
                }

                if (config.transparencyB * 437194437 == -1 && posY < belowY) {
                    this.release();
                    return;
                }

                if (config.transparencyB * 437194437 >= 0 && posY < counters[config.transparencyB * 437194437 + 1].getRaw(cellX, cellZ, (byte) 76)) {
                    this.release();
                    return;
                }
            }

            int tileLevel = grid.planeCount * 1185167811 - 1;

            // The same top-down search as in cullAndQueue for the first level whose height is not
            // below the particle.
            while (tileLevel > 0 && posY > counters[tileLevel].valueAt(cellX, cellZ, (byte) 110)) {
                --tileLevel;
            }

            if (config.blocksLight && tileLevel == 0 && posY > counters[0].valueAt(cellX, cellZ, (byte) 37)) {
                this.release();
                return;
            }

            if (tileLevel == grid.planeCount * 1185167811 - 1 && counters[tileLevel].getRaw(cellX, cellZ, (byte) 122) - posY > 8 << grid.tileShift * -1754562443) {
                this.release();
                return;
            }

            tile = grid.tiles[tileLevel][cellX][cellZ];
            if (tile == null) {
                if (tileLevel != 0 && grid.tiles[0][cellX][cellZ] != null) {
                    tile = grid.tiles[tileLevel][cellX][cellZ];
                } else {
                    tile = grid.tiles[0][cellX][cellZ] = new TileCell(0);
                }

                boolean hasBridge = grid.tiles[0][cellX][cellZ].parent != null;
                if (tileLevel == 3 && hasBridge) {
                    --tileLevel;
                }

                for (int lvl = 1; lvl <= tileLevel; ++lvl) {
                    if (grid.tiles[lvl][cellX][cellZ] == null) {
                        tile = grid.tiles[lvl][cellX][cellZ] = new TileCell(lvl);
                        if (hasBridge) {
                            ++tile.kind;
                        }
                    }
                }

                if (tile == null) {
                    tile = grid.tiles[tileLevel][cellX][cellZ];
                }
            }

            if (config.merged) {
                int px = posX >> 12;
                int pz = posZ >> 12;

                BoundingSphere sphere;
                if (tile.material != null) {
                    sphere = tile.material.getRenderableAt(device, 1705961047);
                    if (sphere != null && sphere.contains(px, posY, pz)) {
                        this.release();
                        return;
                    }
                }

                if (tile.leftEdge != null) {
                    sphere = tile.leftEdge.getRenderableAt(device, 1705961047);
                    if (sphere != null && sphere.contains(px, posY, pz)) {
                        this.release();
                        return;
                    }
                }

                if (tile.transform != null) {
                    sphere = tile.transform.getRenderableAt(device, 1705961047);
                    if (sphere != null && sphere.contains(px, posY, pz)) {
                        this.release();
                        return;
                    }
                }

                for (PooledNode node = tile.owner; node != null; node = node.next) {
                    BoundingSphere nodeSphere = node.state.getRenderableAt(device, 1705961047);
                    if (nodeSphere != null && nodeSphere.contains(px, posY, pz)) {
                        this.release();
                        return;
                    }
                }
            }

            // Reached only when every height and occluder test has passed.
            scene.display.buffer.enqueue(this, (byte) 119);
        } else {
            this.release();
        }
    }

    /**
     * Same steps as release: clear the slot, pool the particle, advance the wrapping pool index
     * and unlink it from both lists.
     */
    void recycle() {
        world.scene.slots[slot] = null;
        Cache2.modelArray[Cache2.pendingCount * -1479850943] = this;
        Cache2.pendingCount = (Cache2.pendingCount * -1479850943 + 1 & 0x3ff) * 1076022209;
        this.unlink(1664162426);
        this.unlinkSecondary(2131523110);
    }

    /**
     * Same steps as release and recycle; only the guard passed to unlink differs.
     */
    void recycleAlt() {
        world.scene.slots[slot] = null;
        Cache2.modelArray[Cache2.pendingCount * -1479850943] = this;
        Cache2.pendingCount = (Cache2.pendingCount * -1479850943 + 1 & 0x3ff) * 1076022209;
        this.unlink(2113916128);
        this.unlinkSecondary(2131523110);
    }

}
