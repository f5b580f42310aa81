/*
 * Wraps one int as an Indexable whose getId and getOrdinalFor both derive their result from the
 * stored value in the same way, with shared ZERO and ONE instances. The class also holds three
 * static script helpers that work on a ScriptState3 frame: one writes client.scriptFlag onto the
 * int stack as 1 or 0, one reads four stack ints and passes them to SoundSystem.player.submitOp,
 * and one looks up the object at a SceneLocation in the world's tile grid and copies its sizes
 * into that location.
 */
package unnamed;

/**
 * IntConstant - an Indexable holding a fixed value
 *
 */
public class IntConstant
  implements Indexable 
{
  final int value;
  
  /**
   * The zero instance
   */
  public static final IntConstant ZERO = new IntConstant(0);
  public static final IntConstant ONE = new IntConstant(1);
  
  // Implements Indexable.getId
  @Override
  public int getId() {
	  return this.value * -1983677645;
  }
  
  // Implements Indexable.getOrdinalFor
  @Override
  public int getOrdinalFor(int arg) { 
	  try { 
		  return this.value * -1983677645; 
	  } catch (RuntimeException runtimeException) {
		  throw ErrorWrapper.wrapException(runtimeException, "yd.b(" + ')');
	  }
  }
  
  /** The value, as getOrdinalFor gives it (the error report writes its source with it). */
  public int getValueFor(int arg) {
	  return this.getOrdinalFor(arg);
  }

  IntConstant(int value) {
	try {
        this.value = value * -1465321477;
    }
    catch (RuntimeException runtimeException) {
        throw ErrorWrapper.wrapException(runtimeException, "yd.<init>(" + ')');
    }
  }

  static final void pushClientFlag(ScriptState3 frame, int arg) {
    try {
      frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = client.scriptFlag?1:0;
    } catch (RuntimeException runtimeException) {
      throw ErrorWrapper.wrapException(runtimeException, "yd.apf(" + ')');
    }
  }

  static final void drawSprite(ScriptState3 frame, int arg) {
    try {
      frame.intSp -= -810234940;
      // The four operands are read from consecutive slots starting at the adjusted stack pointer;
      // y goes near the end of the submitOp argument list, not next to x.
      int isetIndex = frame.intStack[frame.intSp * 1459453457];
      int x = frame.intStack[frame.intSp * 1459453457 + 1];
      int y = frame.intStack[frame.intSp * 1459453457 + 2];
      int extra = frame.intStack[frame.intSp * 1459453457 + 3];
      SoundSystem.player.submitOp(PlayerInfoSource.current, isetIndex, x, extra, PlayerSlot.FIVE.flags(1739691911), StateToken.MODE_DEFAULT, 0.0F, 0.0F, null, 0, 256, y, -486754104);
    } catch (RuntimeException runtimeException) {
        throw ErrorWrapper.wrapException(runtimeException, "yd.tu(" + ')');
    }
  }

  static final void loadWidgetStats(SceneLocation location, byte arg) {
    try {
      TileGrid grid = client.worldView.getTileGrid(1440374983);
      // Without a tile grid the location's size fields are left exactly as they were.
      if(grid == null) {
        return;
      }

      Actionable tile = null;
      // Types 0 to 3 pick the lookup: underlay, tile object, location filtered by
      // client.objectFilter, or floor decoration. Any other type leaves tile null and falls
      // through to the reset below.
      if(location.type *-874416567 == 0) {
        tile = (Actionable)grid.getUnderlay(531801961 * location.plane, location.tileX * 988819395, 914448695 * location.tileY, 1547960090);
      }

      if(1 == -874416567 * location.type) {
        tile = (Actionable)grid.getTileObject(location.plane * 531801961, location.tileX * 988819395, 914448695 * location.tileY, -1010464803);
      }

      if(2 == -874416567 * location.type) {
        tile = (Actionable)grid.findLocation(531801961 * location.plane, location.tileX * 988819395, 914448695 * location.tileY, client.objectFilter, (byte)6);
      }

      if(3 == location.type * -874416567) {
        tile = (Actionable)grid.getFloorDecor(location.plane * 531801961, location.tileX * 988819395, location.tileY * 914448695, (byte) -119);
      }

      if(null != tile) {
        location.sizeX = 1085475155 * tile.getSizeX(-872762988);
        location.sizeY = 393091477 * tile.getSizeY(445573234);
        // The tile's stored rotation carries 4 for a corner's first piece and diagonal
        // decorations; only its low two bits are the placement rotation that the restore places
        // by and compares with a new loc's rotation.
        location.sizeZ = (tile.getSizeZ(1022584955) & 3) * 46655655;
      } else {
        // These fallback values are written both when the type matched no lookup and when the
        // lookup found no object at that plane and tile.
        location.sizeX = -1085475155;
        location.sizeY = 0;
        location.sizeZ = 0;
      }

    } catch (RuntimeException runtimeException) {
      throw ErrorWrapper.wrapException(runtimeException, "yd.o(" + ')');
    }
  }

}
