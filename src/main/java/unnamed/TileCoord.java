/*
 * Holds a tile position as plane, x and y, with each field stored scaled and read back through a
 * fixed multiplier. It converts a tile to and from one int with plane in bits 28-29, x in bits
 * 14-27 and y in bits 0-13. equals compares the three fields and hashCode returns the packed int,
 * so equal tiles hash alike. The setFromLocation methods derive a tile from a Material's fine
 * coordinates, and toString splits x and y into 64-tile blocks and offsets. The class also hosts
 * static helpers for the region reload, a pooled node free list and world-map object drawing.
 */
package unnamed;

/**
 * Location
 */

public class TileCoord
{
	/**
	 * Every reader multiplies a field by that field's fixed constant, so every writer must store
	 * through the matching constant or comparisons and packing go wrong.
	 */
	public int		x;
	public int		plane;
	public int		y;
	static Sprite	typeCache;
	static ArchiveEntry	sceneCache;

    /**
     * Forwards to packTile; packedValueAlt and packedValueAlt2 do the same.
     */
    public int packedValue() {
        return this.packTile(-168567817);
    }

    /**
     * Compares plane, then x, then y in their read form, and salt is not read; matchesTile,
     * sameTile and coincidesTile do the same without wrapping.
     */
    boolean equalsTile(TileCoord other, int salt) {
        try {
            if (other.plane * -951761597 != -951761597 * this.plane) {
                return false;
            }
            if (this.x * 1292907015 != other.x * 1292907015) {
                return false;
            }
            if (-1426797015 * other.y != this.y * -1426797015) {
                return false;
            }
            return true;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "sr.g(" + ')');
        }
    }

    /**
     * Unpacks the layout packTile writes: bits 28-29 give plane (0-3), bits 14-27 give x and bits
     * 0-13 give y (each 0-16383). Example: 320867456 gives plane 1, x 3200, y 3200. For -1, plane
     * is set to the same stored form the three-argument constructor gives plane -1, and x and y
     * stay 0.
     */
    public TileCoord(int tileValue) {
        try {
            if (tileValue == -1) {
                this.plane = -212627307;
            } else {
                // >> 28 is arithmetic, but & 3 keeps only two bits, so any negative packed value
                // other than -1 still yields a plane of 0-3.
                this.plane = (tileValue >> 28 & 3) * 212627307;
                this.x = -78734409 * (tileValue >> 14 & 0x3FFF);
                this.y = (tileValue & 0x3FFF) * 1765322265;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "sr.<init>(" + ')');
        }
    }

    /**
     * Converts fine coordinates to tiles by shifting right 9, which divides by 512 and rounds
     * toward negative infinity; coordX 1638400 gives x 3200. Plane copies material.level, and salt
     * is not read. The Alt variants compute the same.
     */
    public void setFromLocation(Material material, int salt) {
        try {
            this.plane = material.level * 1709605645;
            this.x = -78734409 * (material.coordX * 1967429885 >> 9);
            this.y = 1765322265 * (-698252015 * material.coordZ >> 9);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "sr.t(" + (')'));
        }
    }

    /**
     * Fields are shifted and ORed without masking, so an x or y outside 0-16383, or a plane
     * outside 0-3, spills into neighbouring bits. Example: plane 1, x 3200, y 3200 gives 268435456
     * | 52428800 | 3200 = 320867456.
     */
    public int packTile(int salt) {
        try {
            return -951761597 * this.plane << 28 | 1292907015 * this.x << 14 | -1426797015 * this.y;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "sr.b(" + (')'));
        }
    }

    /**
     * Identity returns true at once. Null and non-TileCoord objects fail the instanceof test and
     * return false, and anything else is compared field by field.
     */
    @Override
    public boolean equals(Object other) {
        try {
            if (other == (this)) return true;
            if (other instanceof TileCoord == false) {
                return false;
            }
            return this.equalsTile((TileCoord) other, -1648369597);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "sr.equals(" + ')');
        }
    }

    boolean matchesTile(TileCoord other) {
        if (other.plane * -951761597 != -951761597 * this.plane)
            return false;
        if (this.x * 1292907015 != other.x * 1292907015)
            return false;
        if (-1426797015 * other.y != this.y * -1426797015)
            return false;
        return true;
    }

    /**
     * Same as equals, without exception wrapping; equalsObjectAlt is identical.
     */
    public boolean equalsObject(Object other) {
        if (other == (this)) return true;
        if (other instanceof TileCoord == false) {
            return false;
        }
        return this.equalsTile((TileCoord) other, -1754361556);
    }

    /**
     * Prints plane, then x and y divided by 64, then x and y modulo 64; plane 1, x 3200, y 3205
     * gives 1,50,50,0,5. toPackedString and toPackedStringAlt build the same text.
     */
    @Override
    public String toString() {
        try {
            return -951761597 * this.plane + "," + (this.x * 1292907015 >> 6) + "," + (this.y * -1426797015 >> 6) + "," + (this.x * 1292907015 & 0x3F) + "," + (-1426797015 * this.y & 0x3F);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "sr.toString(" + ')');
        }
    }

    public boolean equalsObjectAlt(Object other) {
        if (other == (this)) return true;
        if (other instanceof TileCoord == false) {
            return false;
        }
        return this.equalsTile((TileCoord) other, -1829367518);
    }

    /**
     * Leaves x and y at 0 and sets plane to the same stored form that TileCoord(-1) sets.
     */
    public TileCoord() {
        try {
            this.plane = -212627307;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "sr.<init>(" + ')');
        }
    }

    public String toPackedString() {
        return -951761597 * this.plane + "," + (this.x * 1292907015 >> 6) + "," + (this.y * -1426797015 >> 6) + "," + (this.x * 1292907015 & 0x3F) + "," + (-1426797015 * this.y & 0x3F);
    }

    public String toPackedStringAlt() {
        return -951761597 * this.plane + "," + (this.x * 1292907015 >> 6) + "," + (this.y * -1426797015 >> 6) + "," + (this.x * 1292907015 & 0x3F) + "," + (-1426797015 * this.y & 0x3F);
    }

    public int packedValueAlt() {
        return this.packTile(-1993033548);
    }

    public int packedValueAlt2() {
        return this.packTile(-1643690580);
    }

    /**
     * Stores each argument scaled, without range checks; packing later relies on plane being 0-3
     * and x and y being 0-16383.
     */
    public TileCoord(int plane, int x, int y) {
        try {
            this.plane = 212627307 * plane;
            this.x = -78734409 * x;
            this.y = y * 1765322265;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "sr.<init>(" + ')');
        }
    }

    public int packTileAlt() {
        return -951761597 * this.plane << 28 | 1292907015 * this.x << 14 | -1426797015 * this.y;
    }

    public void setFromLocationAlt(Material hit) {
        this.plane = hit.level * 1709605645;
        this.x = -78734409 * (hit.coordX * 1967429885 >> 9);
        this.y = 1765322265 * (-698252015 * hit.coordZ >> 9);
    }

    public void setFromLocationAlt2(Material material) {
        this.plane = material.level * 1709605645;
        this.x = -78734409 * (material.coordX * 1967429885 >> 9);
        this.y = 1765322265 * (-698252015 * material.coordZ >> 9);
    }

    /**
     * Returns the packed int, so any two tiles that are equal under equals give the same hash.
     */
    @Override
    public int hashCode() {
        try {
            return this.packTile(203868277);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "sr.hashCode(" + ')');
        }
    }

    public void setFromLocationAlt3(Material material) {
        this.plane = material.level * 1709605645;
        this.x = -78734409 * (material.coordX * 1967429885 >> 9);
        this.y = 1765322265 * (-698252015 * material.coordZ >> 9);
    }

    boolean sameTile(TileCoord other) {
        if (other.plane * -951761597 != -951761597 * this.plane) {
            return false;
        }
        if (this.x * 1292907015 != other.x * 1292907015) {
            return false;
        }
        if (-1426797015 * other.y != this.y * -1426797015) {
            return false;
        }
        return true;
    }

    boolean coincidesTile(TileCoord other) {
        if (other.plane * -951761597 != -951761597 * this.plane) {
            return false;
        }
        if (this.x * 1292907015 != other.x * 1292907015) {
            return false;
        }
        if (-1426797015 * other.y != this.y * -1426797015) {
            return false;
        }
        return true;
    }

    /**
     * Chooses the primary or secondary cursor by frame.usePrimary and passes its node and table,
     * with the frame, to ColorLayers.opSetFlag; arg0 is not read.
     */
    static final void drawTile(ScriptState3 frame, int arg0) {
        try {
            NodeCursor cursor = frame.usePrimary ? frame.primary : frame.secondary;
            ColorLayers.opSetFlag(cursor.node, cursor.table, frame, -722286551);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrapException(ex, "sr.eb(" + ')');
        }
    }

	/**
	 * The reset before a region load (CacheHolder's REGION_LOAD and INSTANCE_LOAD). State 1 submits a
	 * disabled ReflectionLoader. Any other state resets client.world and the globals.
	 */
	static	void	reloadState(int	arg1)
	{
		try
		{
			if (InterfaceHandler.sessionState.clientOptions.getIndex((byte)-22)==1)
				ShapeType.sharedCodec.submit(new	ReflectionLoader(OpFlags.DISABLED,null),1754499901);
			else	{
				client.world.reset(-67954470);
				ClientConfig2.resetGlobals(-901756416);
			}
		}
		catch(RuntimeException	ex)	{	throw ErrorWrapper.wrapException(ex,"sr.d("+')');}
	}

	/**
	 * Pops the head of PooledNode's free list when there is one, and otherwise creates a new node.
	 * Either way, the node's state is set to the given actor. arg1 is not read.
	 */
	static	PooledNode	allocateNode(Actor2	substitute,int	arg1)	{
		try
		{
			PooledNode	node;
			if (PooledNode.freeList==null)
			{
				node=	new	PooledNode();
			}
			else
			{
				node=	PooledNode.freeList;
				PooledNode.freeList=	PooledNode.freeList.next;
				// Clears the link so that the node handed out no longer points into the free list.
				node.next=	null;
				// Adjusts poolSize for the node taken off the list; creating a new node leaves the
				// count unchanged.
				PooledNode.poolSize-=	-2045135957;
			}
			node.state=	substitute;
			return	node;
		}
		catch(RuntimeException	ex)	{	throw ErrorWrapper.wrapException(ex,"sr.t("+')');}
	}

	/**
	 * Forwards to allocateNode.
	 */
	static	PooledNode	createNode(Actor2	actor,int	guard)	{	return	allocateNode(actor,guard);	}

	/** processSceneObjects under the name that the world map's draws call it by (CacheManager). */
	static	void	drawOverlays(RenderDevice	renderer,NodeList	entityList,int	originX,int	originY,int	plane)	{	processSceneObjects(renderer,entityList,originX,originY,plane);	}

	/** processSceneObjects under the name that the world map op's draw calls it by (EffectOp). */
	static	void	drawScene(RenderDevice	renderer,NodeList	entityList,int	originX,int	originY,int	plane)	{	processSceneObjects(renderer,entityList,originX,originY,plane);	}

	/**
	 * Clears ModelLoader3's shared cache first, so the clear happens even when
	 * CacheManager.suppressed ends the call early. Each entity's definition is looked up by its
	 * id. Only definitions that pass ObjectFilter.accepts are drawn, and positionPopup runs only
	 * when drawEntityOnMap returns true. plane is not read.
	 */
	static	void	processSceneObjects(RenderDevice	renderer,NodeList	entityList,int	originX,int	originY,int	plane)
	{
		try
		{
			ModelLoader3.sharedCache.clear((byte)1);
			if (CacheManager.suppressed)
			{
				return;
			}
			for	(ScriptOps3	entity=	(ScriptOps3) entityList.pollFirstNode((byte)45);entity!=null;entity=	(ScriptOps3) entityList.pollNext((byte)11))	{
				ObjectDefinition4	template=	CacheManager.definitions.get(-1972582227*entity.id,-1419785847);
				if (ObjectFilter.accepts(template,2058039343))
					if (ScriptHelper.drawEntityOnMap(renderer,entity,template,originX,originY,(byte)101))
					{
						AssetCache.positionPopup(renderer,entity,template,-2077476292);
					}
			}
		}
		catch(RuntimeException	ex)	{	throw ErrorWrapper.wrapException(ex,"sr.dw("+')');}
	}
}
