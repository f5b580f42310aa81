/*
 * Decodes zone-update messages from the connection's outbox stream and applies them to the
 * client's scene: ground item stacks, location objects, tile effects, projectiles, overhead text
 * and positional sounds. handleOpcode compares the given status code against a fixed set of
 * constants. The matching branch reads that message's fields in a fixed order and turns a packed
 * tile byte into coordinates using the shared SceneActions.zoneX and BaseCoords.baseY offsets. It
 * checks them against the region size and then calls the scene helpers. Unknown codes report an
 * error and log out, and each method rethrows runtime exceptions wrapped with a location string.
 */
package unnamed;

public class Dispatcher3 extends NodeEntry 
{
  int delay;
  String label;
  
  Dispatcher3()
  {
    try
    {
    }
    catch (RuntimeException ex)
    {
      throw ErrorWrapper.wrapException(ex, "agg.<init>(" + ')');
    }
  }
  
  /**
   * Fetches the cached entry from Effects for the script state's index, with a first argument of
   * 1, and flushes it.
   */
  public static void flushPlayerState(ScriptState state, byte signedness)
  {
    try
    {
      Effects.getCachedAmp(1, -967963395 * state.index).flush(-1473396917);
    }
    catch (RuntimeException ex)
    {
      throw ErrorWrapper.wrapException(ex, "agg.o(" + ')');
    }
  }
  
  /**
   * Each branch consumes its own message layout from client.connection.outbox, so the reads must
   * stay in sender order. A missing or extra read shifts every later field. Early returns for an
   * ALPHA_ONLY load state come only after all fields are read, which keeps the stream aligned.
   */
  static final void handleOpcode(StatusCode statusCode, int dummy)
  {
    try
    {
      BitStream bitStream = client.connection.outbox;
      if (StatusCode.MODE_SEVEN_C == statusCode)
      {
        // The packed byte holds two 3-bit tile offsets, bits 0-2 and bits 4-6; for example 0x35
        // gives 5 and 3. Names are crossed here: sceneWorldTileX comes from BaseCoords.baseY plus
        // the low bits. It is then checked against getSizeY and passed second to refreshTile.
        int bitserResult = bitStream.readUnsignedByte((byte) -1);
        TileCoord sceneCoord = client.region.getBaseCoord(-889544785);
        int sceneWorldTileX = 1132709935 * BaseCoords.baseY + (bitserResult & 0x7);
        int sceneTileX = sceneWorldTileX + sceneCoord.y * -1426797015;
        int sceneWorldTileY = -1385443675 * SceneActions.zoneX + (bitserResult >> 4 & 0x7);
        int sceneTileY = sceneWorldTileY + sceneCoord.x * 1292907015;
        int locationId = bitStream.readUnsignedShort(-1889040551);
        int secondaryLocationId = bitStream.readUnsignedShort(-1889040551);
        int orientation = bitStream.readUnsignedShort(-1889040551);
        if (null != client.groundItems)
        {
          // The key packs the plane from bit 28 up, the first coordinate into bits 14-27 and the
          // second into bits 0-13. For example plane 1, 3200 and 3100 give 268435456 + 52428800 +
          // 3100 = 320867356. Each coordinate must stay below 16384 or it spills into the next
          // field.
          LocationHolder locationHolder = ((LocationHolder) client.groundItems.get(1870131623 * SteeringBehaviors.sequence << 28 | (sceneTileX << 14 | sceneTileY)));
          if (null != locationHolder)
          {
            // Only the first entry whose 15-bit masked id and second value both match is changed.
            // It is taken out of the list, given the third value, and handed back to
            // addGroundItem. The loop then stops.
            for (Dimensions location = (Dimensions) locationHolder.locList.first((byte) 45); null != location; location = (Dimensions) locationHolder.locList.next((byte) 41))
            {
              if ((locationId & 0x7fff) == 502456867 * location.width && location.height * -1544055847 == secondaryLocationId)
              {
                location.unlink((byte) -85);
                location.height = orientation * 910802025;
                CacheEntry2.addGroundItem(1870131623 * SteeringBehaviors.sequence, sceneTileY, sceneTileX, location, (byte) -3);
                break;
              }
            }
            
            // The tile is refreshed only when a holder existed and the local coordinates lie
            // inside the region.
            if (sceneWorldTileY >= 0 && sceneWorldTileX >= 0 && sceneWorldTileY < client.region.getSizeX(-1585458013) && sceneWorldTileX < client.region.getSizeY(-664146868))
              HostLookup.refreshTile(1870131623 * SteeringBehaviors.sequence, sceneWorldTileY, sceneWorldTileX, 807392315);
          }
        }
      }
      else if (StatusCode.MODE_TEN == statusCode)
      {
        int packedTile = bitStream.readUnsignedByte((byte) -1);
        int sceneX = -1385443675 * SceneActions.zoneX + (packedTile >> 4 & 0x7);
        int sceneY = 1132709935 * BaseCoords.baseY + (packedTile & 0x7);
        int componentId = bitStream.readUnsignedShort(-1889040551);
        // 65535 is the "no effect" marker and becomes -1, which selects removal of the effect on
        // that tile.
        if (65535 == componentId)
          componentId = -1;
        int spriteId = bitStream.readUnsignedShort(-1889040551);
        int amount = bitStream.readUnsignedShort(-1889040551);
        int message = bitStream.readUnsignedByte((byte) -1);
        int opcode = bitStream.readShortSigned4(861955327);
        if (client.region.getLoadState((short) 8719) == OpFlags.ALPHA_ONLY)
          return;
        if (sceneX >= 0 && sceneY >= 0 && sceneX < client.region.getSizeX(-1408647113) && sceneY < client.region.getSizeY(-664146868))
        {
          if (componentId == -1)
          {
            // Tile effects are keyed by x in the high 16 bits and y in the low 16. For example
            // tile (40, 52) gives 2621492.
            SceneResetter ptr = (SceneResetter) client.tileEffects.get(sceneX << 16 | sceneY);
            if (null != ptr)
            {
              // The effect's owner is released before the wrapper leaves the table.
              ptr.owner.release(1759824987);
              ptr.unlink((byte) -106);
            }
          }
          else
          {
            // Converts tile units to 512-per-tile scene units and adds 256 to reach the tile
            // centre; for example tile 10 becomes 5376.
            int subX = sceneX * 512 + 256;
            int subY = 512 * sceneY + 256;
            int plane = 1870131623 * SteeringBehaviors.sequence;
            // one level up when the tile is flagged by the region
            if (plane < 3 && client.region.getTileFlags(390319323).isBridge(sceneX, sceneY, 162569608))
              plane++;
            // The height is the scene height at the tile centre minus the second field read. The
            // tile coordinates are passed twice each as the effect's bounds, and the original
            // level and the possibly raised plane are passed separately.
            AnimatedEntity ptr = new AnimatedEntity(client.region.getScene(1682311978), componentId, amount, 1870131623 * SteeringBehaviors.sequence, plane, subX, PlayerEntity.getSceneTile(subX, subY, 1870131623 * SteeringBehaviors.sequence, (byte) 4) - spriteId, subY, sceneX, sceneX, sceneY, sceneY, message, false, opcode);
            client.tileEffects.put(new SceneResetter(ptr), sceneX << 16 | sceneY);
          }
        }
      }
      else if (StatusCode.MODE_FIVE_B == statusCode)
      {
        int itemId = bitStream.readUnsignedShortLE(-842741128);
        int packedTile = bitStream.readUnsignedByteNeg(16982438);
        TileCoord sceneCoord = client.region.getBaseCoord(-1933098812);
        int offsetY = packedTile & 0x7;
        // Local offsets are made absolute by adding the region's base coordinate, while the local
        // values are kept for the bounds check and refresh.
        int localY = offsetY + 1132709935 * BaseCoords.baseY;
        int tileY = localY + -1426797015 * sceneCoord.y;
        int localX = (packedTile >> 4 & 0x7) + -1385443675 * SceneActions.zoneX;
        int tileX = localX + sceneCoord.x * 1292907015;
        int itemCount = bitStream.readUnsignedShortLE(-1752640989);
        // The ground item is still stored off-region when the load state is dynamic, but only an
        // in-region tile is refreshed.
        boolean inBounds = !(localX < 0 || localY < 0 || localX >= client.region.getSizeX(-1431096799) || localY >= client.region.getSizeY(-664146868));
        
        if (inBounds || client.region.getLoadState((short) 7526).isDynamic(1652429652))
        {
          CacheEntry2.addGroundItem(1870131623 * SteeringBehaviors.sequence, tileX, tileY, new Dimensions(itemId, itemCount), (byte) 93);
          if (inBounds)
            HostLookup.refreshTile(1870131623 * SteeringBehaviors.sequence, localX, localY, 608299521);
        }
      }
      else if (StatusCode.MODE_TWO == statusCode)
      {
        int packedTile = bitStream.readUnsignedByteMinus(449732425);
        int sceneX = -1385443675 * SceneActions.zoneX + (packedTile >> 4 & 0x7);
        int sceneY = 1132709935 * BaseCoords.baseY + (packedTile & 0x7);
        int packedShape = bitStream.readUnsignedByteNeg(16982438);
        // The shape byte holds the shape in bits 2 and up and the rotation in bits 0-1; for
        // example 43 gives shape 10, rotation 3.
        int shape = packedShape >> 2;
        int rotation = packedShape & 0x3;
        int layer = client.layerForType[shape];
        // Because && binds tighter than ||, a dynamic load state bypasses the bounds check
        // entirely. The id of -1 passed on makes this branch clear the location slot rather than
        // place an object.
        if (client.region.getLoadState((short) 30197).isDynamic(1318385677) || sceneX >= 0 && sceneY >= 0 && sceneX < client.region.getSizeX(-1322019007) && sceneY < client.region.getSizeY(-664146868))
          EffectRenderer.setLocation(1870131623 * SteeringBehaviors.sequence, sceneX, sceneY, layer, -1, shape, rotation, 1725906604);
      }
      else if (StatusCode.MODE_SEVEN_B == statusCode)
      {
        int animationArg = bitStream.readUnsignedByte((byte) -1);
        int packedTile = bitStream.readUnsignedByteNeg(16982438);
        int sceneWorldTileX = -1385443675 * SceneActions.zoneX + (packedTile >> 4 & 0x7);
        int sceneWorldTileY = 1132709935 * BaseCoords.baseY + (packedTile & 0x7);
        int packedShape = bitStream.readUnsignedByteMinus(1203145847);
        int shape = packedShape >> 2;
        int rotation = packedShape & 0x3;
        int layer = client.layerForType[shape];
        int animationId = bitStream.readUnsignedShortAdd(-1694402698);
        // The shape and tile fields are read before this return, so the stream stays aligned even
        // when no animation runs.
        if (client.region.getLoadState((short) 31243) == OpFlags.ALPHA_ONLY)
          return;
        ScriptOps9.animateLocation(1870131623 * SteeringBehaviors.sequence, sceneWorldTileX, sceneWorldTileY, layer, shape, rotation, animationId, animationArg, -1943990868);
      }
      else if (StatusCode.NOT_LOADED == statusCode)
      {
        // Only the shape is kept from this byte; its low two bits are shifted away.
        int shape = bitStream.readUnsignedMinus((byte) 29) >> 2;
        int layer = client.layerForType[shape];
        int flags = bitStream.readUnsignedByteNeg(16982438);
        int packedTile = bitStream.readUnsignedMinus((byte) 99);
        int sceneX = (packedTile >> 4 & 0x7) + -1385443675 * SceneActions.zoneX;
        int sceneY = (packedTile & 0x7) + 1132709935 * BaseCoords.baseY;
        int objectId = bitStream.readUnsignedShortLEAdd(-1607211858);
        // The layer was already looked up from the original shape, so substituting TYPE_S for
        // TYPE_T changes only the shape passed on, not the layer.
        if (2028886753 * ConfigSlot.TYPE_T.value == shape)
          shape = 2028886753 * ConfigSlot.TYPE_S.value;
        // Flag bit 0 places the object with no extra data and skips the optional arrays entirely.
        // Otherwise bits 1, 2 and 3 each announce one length-prefixed array, read in that order.
        if ((flags & 0x1) == 1)
          ItemFlags.addOrUpdateEntry(1870131623 * SteeringBehaviors.sequence, sceneX, sceneY, layer, objectId, shape, null, (byte) 84);
        else
        {
          int[] properties = null;
          if (2 == (flags & 0x2))
          {
            // The length is a single unsigned byte, so each array holds at most 255 values.
            int bitserDataLength = bitStream.readUnsignedByte((byte) -1);
            properties = new int[bitserDataLength];
            for (int index = 0; index < bitserDataLength; index++)
              properties[index] = bitStream.readIntLE((byte) 75);
          }
          short[] components1 = null;
          if (4 == (flags & 0x4))
          {
            int bitserDataLength = bitStream.readUnsignedByte((byte) -1);
            components1 = new short[bitserDataLength];
            for (int index = 0; index < bitserDataLength; index++)
              components1[index] = (short) bitStream.readUnsignedShort(-1889040551);
          }
          short[] components2 = null;
          if (8 == (flags & 0x8))
          {
            int bitserDataLength = bitStream.readUnsignedByte((byte) -1);
            components2 = new short[bitserDataLength];
            for (int index = 0; index < bitserDataLength; index++)
              components2[index] = (short) bitStream.readUnsignedShort(-1889040551);
          }
          ItemFlags.addOrUpdateEntry(1870131623 * SteeringBehaviors.sequence, sceneX, sceneY, layer, objectId, shape, new SpriteData(-3552415334866687019L * SceneLocation.seed, properties, components1, components2), (byte) -18);
          // The seed is advanced by a fixed step after each SpriteData is built, so the next
          // object gets a different value.
          SceneLocation.seed += -341460657584671363L;
        }
      }
      else if (StatusCode.MODE_SEVEN_A == statusCode)
      {
        int itemCount = bitStream.readUnsignedShortLE(-431605119);
        int itemId = bitStream.readUnsignedShortLE(-2004134500);
        int packedTile = bitStream.readUnsignedByteNeg(16982438);
        TileCoord sceneCoord = client.region.getBaseCoord(1989666899);
        int offsetY = packedTile & 0x7;
        int localY = offsetY + BaseCoords.baseY * 1132709935;
        int tileY = localY + sceneCoord.y * -1426797015;
        int localX = -1385443675 * SceneActions.zoneX + (packedTile >> 4 & 0x7);
        int tileX = localX + sceneCoord.x * 1292907015;
        int ownerIndex = bitStream.readUnsignedShort(-1889040551);
        // The item is added only when the trailing index differs from client.localIndex; otherwise
        // the message is read and dropped.
        if (-1520757137 * client.localIndex != ownerIndex)
        {
          boolean inBounds = !(localX < 0 || localY < 0 || localX >= client.region.getSizeX(-1146790287) || localY >= client.region.getSizeY(-664146868));
          
          if (inBounds || client.region.getLoadState((short) 16247).isDynamic(-51858177))
          {
            CacheEntry2.addGroundItem(1870131623 * SteeringBehaviors.sequence, tileX, tileY, new Dimensions(itemId, itemCount), (byte) 39);
            if (inBounds)
              HostLookup.refreshTile(1870131623 * SteeringBehaviors.sequence, localX, localY, -504629131);
          }
        }
      }
      else if (StatusCode.MODE_TWENTY_ONE == statusCode)
      {
        int packedTile = bitStream.readUnsignedByte((byte) -1);
        // This layout uses 4-bit nibbles, 0-15, instead of 3-bit offsets. The bounds below are
        // twice the region size and positions are scaled by 256 rather than 512.
        int sceneX = 1524079946 * SceneActions.zoneX + (packedTile >> 4 & 0xf);
        int sceneY = -2029547426 * BaseCoords.baseY + (packedTile & 0xf);
        int flags = bitStream.readUnsignedByte((byte) -1);
        boolean firstFlag = 0 != (flags & 0x1);
        boolean hasTarget = 0 != (flags & 0x2);
        // Flag bit 0 sets firstFlag and bit 1 sets hasTarget; the remaining six bits give the
        // target index. For example flags 26 gives false, true and index 6, while an unset bit 1
        // gives -1.
        int targetIndex = hasTarget ? flags >> 2 : -1;
        int destX = sceneX + bitStream.readSignedByte(824099385);
        int destY = sceneY + bitStream.readSignedByte(342727618);
        int sourceId = bitStream.readShortSigned4(861955327);
        int targetId = bitStream.readShortSigned4(861955327);
        int graphicId = bitStream.readUnsignedShort(-1889040551);
        int startHeightRaw = bitStream.readUnsignedByte((byte) -1);
        int startHeight;
        // With a target, the raw byte is reinterpreted as signed, so 200 becomes -56. Without one,
        // it is multiplied by 4, so 200 becomes 800. Both heights are shifted left by 2 again when
        // queued.
        if (hasTarget)
          startHeight = (byte) startHeightRaw;
        else
          startHeight = startHeightRaw * 4;
        int endHeight = bitStream.readUnsignedByte((byte) -1) * 4;
        int delay = bitStream.readUnsignedShort(-1889040551);
        int duration = bitStream.readUnsignedShort(-1889040551);
        int slope = bitStream.readUnsignedByte((byte) -1);
        int distance = bitStream.readUnsignedShort(-1889040551);
        // 255 is the "no slope" marker and becomes -1.
        if (255 == slope)
          slope = -1;
        int extraId = bitStream.readShortSigned4(861955327);
        if (client.region.getLoadState((short) 24910) == OpFlags.ALPHA_ONLY)
          return;
        // Both ends must lie inside the doubled region bounds, and graphic id 65535 is treated as
        // nothing to show.
        if (sceneX >= 0 && sceneY >= 0 && sceneX < client.region.getSizeX(-932429499) * 2 && sceneY < client.region.getSizeY(-664146868) * 2 && destX >= 0 && destY >= 0 && destX < client.region.getSizeX(-488636917) * 2 && destY < client.region.getSizeY(-664146868) * 2 && 65535 != graphicId)
          ScriptOps7.queueSprite(graphicId, sourceId, targetId, targetIndex, startHeight << 2, endHeight << 2, sceneX * 256, sceneY * 256, destX * 256, destY * 256, delay, duration, slope, distance << 2, firstFlag, extraId, 610267663);
      }
      else if (StatusCode.MODE_THREE == statusCode)
      {
        int itemId = bitStream.readUnsignedShortLE(530972885);
        int packedTile = bitStream.readUnsignedByte((byte) -1);
        TileCoord sceneCoord = client.region.getBaseCoord(1835766726);
        int sceneWorldTileX = BaseCoords.baseY * 1132709935 + (packedTile & 0x7);
        int sceneTileX = sceneWorldTileX + sceneCoord.y * -1426797015;
        int sceneWorldTileY = -1385443675 * SceneActions.zoneX + (packedTile >> 4 & 0x7);
        int sceneTileY = sceneWorldTileY + sceneCoord.x * 1292907015;
        // Uses the same crossed coordinate names and plane/x/y key packing as the update branch
        // above.
        LocationHolder locationHolder = ((LocationHolder) client.groundItems.get(1870131623 * SteeringBehaviors.sequence << 28 | (sceneTileX << 14 | sceneTileY)));
        if (locationHolder != null)
        {
          Dimensions location = (Dimensions) locationHolder.locList.first((byte) 45);
          while (location != null)
          {
            // Only the first item whose id matches the 15-bit masked id is removed.
            if (502456867 * location.width == (itemId & 0x7fff))
            {
              location.unlink((byte) -42);
              break;
            }
            location = (Dimensions) locationHolder.locList.next((byte) 109);
          }
          
          // An emptied holder is unlinked so no empty stack stays behind.
          if (locationHolder.locList.isEmpty((byte) 20))
            locationHolder.unlink((byte) -32);
          if (sceneWorldTileY >= 0 && sceneWorldTileX >= 0 && sceneWorldTileY < client.region.getSizeX(-1102105142) && sceneWorldTileX < client.region.getSizeY(-664146868))
            HostLookup.refreshTile(1870131623 * SteeringBehaviors.sequence, sceneWorldTileY, sceneWorldTileX, -354167471);
        }
      }
      else if (StatusCode.MODE_FIVE == statusCode)
      {
        int settingIndex = bitStream.readIntLE((byte) 127);
        int settingValue = bitStream.readUnsignedByte((byte) -1);
        // Looks up a location type by a little-endian int index and sets one unsigned byte value
        // on it.
        client.region.getLocTypes((byte) -27).get(settingIndex, 943609659).setValue(settingValue, (byte) 7);
      }
      else if (StatusCode.MODE_SIX == statusCode)
      {
        int packedTile = bitStream.readUnsignedByte((byte) -1);
        int sceneX = -1385443675 * SceneActions.zoneX + (packedTile >> 4 & 0x7);
        int sceneY = 1132709935 * BaseCoords.baseY + (packedTile & 0x7);
        int objectId = bitStream.readUnsignedShortAdd(-970896860);
        int packedShape = bitStream.readUnsignedByte((byte) -1);
        int shape = packedShape >> 2;
        int rotation = packedShape & 0x3;
        int layer = client.layerForType[shape];
        // As in the removal branch, a dynamic load state skips the bounds check. Here a real
        // object id is placed with the unpacked shape and rotation.
        if (client.region.getLoadState((short) 11832).isDynamic(365711151) || sceneX >= 0 && sceneY >= 0 && sceneX < client.region.getSizeX(-1400049398) && sceneY < client.region.getSizeY(-664146868))
          EffectRenderer.setLocation(1870131623 * SteeringBehaviors.sequence, sceneX, sceneY, layer, objectId, shape, rotation, 1162639271);
      }
      else if (StatusCode.UNAVAILABLE == statusCode)
      {
        int bitserTmp = bitStream.readUnsignedByte((byte) -1);
        // The first byte is consumed and overwritten; only the second byte supplies the tile
        // offsets.
        bitserTmp = bitStream.readUnsignedByte((byte) -1);
        int sceneX = -1385443675 * SceneActions.zoneX + (bitserTmp >> 4 & 0x7);
        int sceneY = 1132709935 * BaseCoords.baseY + (bitserTmp & 0x7);
        int lifetime = bitStream.readUnsignedShort(-1889040551);
        int height = bitStream.readUnsignedByte((byte) -1);
        int color = bitStream.readIntME(-2054455973);
        String text = bitStream.readString(840934856);
        // All fields, including the string, are read before this return, so the stream stays
        // aligned.
        if (client.region.getLoadState((short) 26139) == OpFlags.ALPHA_ONLY)
          return;
        NodeIterator.queueMessage(1870131623 * SteeringBehaviors.sequence, sceneX, sceneY, height, lifetime, color, text, -997868149);
      }
      else if (StatusCode.MODE_EIGHTEEN == statusCode)
      {
        int packedTile = bitStream.readUnsignedByte((byte) -1);
        // Bit 7 is a flag, and x comes from bits 3-5 instead of 4-6. For example 173 gives a set
        // flag, x offset 5 and y offset 5.
        boolean firstFlag = 0 != (packedTile & 0x80);
        int sceneX = -1385443675 * SceneActions.zoneX + (packedTile >> 3 & 0x7);
        int sceneY = 1132709935 * BaseCoords.baseY + (packedTile & 0x7);
        int destX = sceneX + bitStream.readSignedByte(1119912655);
        int destY = sceneY + bitStream.readSignedByte(-702335646);
        int sourceId = bitStream.readShortSigned4(861955327);
        int graphicId = bitStream.readUnsignedShort(-1889040551);
        int startHeight = bitStream.readUnsignedByte((byte) -1) * 4;
        int endHeight = bitStream.readUnsignedByte((byte) -1) * 4;
        int delay = bitStream.readUnsignedShort(-1889040551);
        int duration = bitStream.readUnsignedShort(-1889040551);
        int slope = bitStream.readUnsignedByte((byte) -1);
        int distance = bitStream.readUnsignedShort(-1889040551);
        int targetId = bitStream.readShortSigned4(861955327);
        if (255 == slope)
          slope = -1;
        if (client.region.getLoadState((short) 14876) == OpFlags.ALPHA_ONLY)
          return;
        if (sceneX >= 0 && sceneY >= 0 && sceneX < client.region.getSizeX(-726527495) && sceneY < client.region.getSizeY(-664146868) && destX >= 0 && destY >= 0 && destX < client.region.getSizeX(-1227954565) && destY < client.region.getSizeY(-664146868) && 65535 != graphicId)
        {
          int srcPixelX = sceneX * 512 + 256;
          int srcPixelY = sceneY * 512 + 256;
          int dstPixelX = destX * 512 + 256;
          int dstPixelY = destY * 512 + 256;
          // Heights were already multiplied by 4 when read, so this shift makes them 16 times the
          // raw byte; for example 10 becomes 160.
          int pitch = startHeight << 2;
          int yaw = endHeight << 2;
          // The projectile starts at the source tile centre. Its start and end cycles are the
          // current client cycle plus the delay and plus the duration.
          Projectile projectile = (new Projectile(client.region.getScene(1119087919), graphicId, 1870131623 * SteeringBehaviors.sequence, 1870131623 * SteeringBehaviors.sequence, srcPixelX, srcPixelY, pitch, client.cycle + delay, duration + client.cycle, slope, distance << 2, 0, sourceId, yaw, firstFlag, -1, targetId));
          // Aims at the destination centre, at the scene height there minus the scaled end height,
          // from the start cycle on.
          projectile.aim(dstPixelX, dstPixelY, PlayerEntity.getSceneTile(dstPixelX, dstPixelY, 1870131623 * SteeringBehaviors.sequence, (byte) 4) - yaw, delay + client.cycle, 450449581);
          client.projectiles.addLast((new SceneRenderer3(projectile)), 2059796123);
        }
      }
      else if (StatusCode.MODE_NINE == statusCode)
      {
        int packedTile = bitStream.readUnsignedByte((byte) -1);
        int sceneX = -1385443675 * SceneActions.zoneX + (packedTile >> 4 & 0x7);
        int sceneY = 1132709935 * BaseCoords.baseY + (packedTile & 0x7);
        int soundId = bitStream.readUnsignedShort(-1889040551);
        if (65535 == soundId)
          soundId = -1;
        int packedRange = bitStream.readUnsignedByte((byte) -1);
        // The high nibble gives the range 0-15 and the low three bits give the sound type; bit 3
        // is ignored.
        int range = packedRange >> 4 & 0xf;
        int soundType = packedRange & 0x7;
        int delay = bitStream.readUnsignedByte((byte) -1);
        int volume = bitStream.readUnsignedByte((byte) -1);
        int rate = bitStream.readUnsignedShort(-1889040551);
        int mode = bitStream.readUnsignedByte((byte) -1);
        boolean useAltSlot = mode == 1;
        if (client.region.getLoadState((short) 14369) == OpFlags.ALPHA_ONLY)
          return;
        if (sceneX >= 0 && sceneY >= 0 && sceneX < client.region.getSizeX(-416465228) && sceneY < client.region.getSizeY(-664146868))
        {
          // The player's first path point must lie in a square of reach tiles around the source.
          // For example x 20 and range 3 allow 16 to 24.
          int reach = range + 1;
          // only when the local player stands within reach of the tile
          if (ClientState.localPlayer.pathX[0] >= sceneX - reach && ClientState.localPlayer.pathX[0] <= reach + sceneX && ClientState.localPlayer.pathY[0] >= sceneY - reach && ClientState.localPlayer.pathY[0] <= sceneY + reach)
          {
            // Position and radius use 512 units per tile, with the position at the tile's corner.
            Geometry geometry = new Geometry(sceneX << 9, 0.0F, sceneY << 9);
            int plane = 1870131623 * SteeringBehaviors.sequence;
            // A mode byte of 1 selects the NINE slot flags; any other value selects FIVE.
            int slotFlags = useAltSlot ? PlayerSlot.NINE.flags(1283749832) : PlayerSlot.FIVE.flags(1599396800);
            SoundSystem.player.submitOp(PlayerInfoSource.current, soundId, soundType, volume, slotFlags, StateToken.MODE_INITIAL, 0.0F, range << 9, geometry, plane, rate, delay, 1039436499);
          }
        }
      }
      else if (StatusCode.MODE_EIGHT == statusCode)
      {
        int packedTile = bitStream.readUnsignedByte((byte) -1);
        int sceneX = -1385443675 * SceneActions.zoneX + (packedTile >> 4 & 0x7);
        int sceneTileY2 = 1132709935 * BaseCoords.baseY + (packedTile & 0x7);
        int soundId = bitStream.readUnsignedShort(-1889040551);
        if (65535 == soundId)
          soundId = -1;
        int packedRange = bitStream.readUnsignedByte((byte) -1);
        int range = packedRange >> 4 & 0xf;
        int soundType = packedRange & 0x7;
        int delay = bitStream.readUnsignedByte((byte) -1);
        int volume = bitStream.readUnsignedByte((byte) -1);
        int rate = bitStream.readUnsignedShort(-1889040551);
        if (client.region.getLoadState((short) 27492) == OpFlags.ALPHA_ONLY)
          return;
        if (sceneX >= 0 && sceneTileY2 >= 0 && sceneX < client.region.getSizeX(-1970233996) && sceneTileY2 < client.region.getSizeY(-664146868))
        {
          int reach = range + 1;
          if (ClientState.localPlayer.pathX[0] >= sceneX - reach && ClientState.localPlayer.pathX[0] <= reach + sceneX && ClientState.localPlayer.pathY[0] >= sceneTileY2 - reach && ClientState.localPlayer.pathY[0] <= sceneTileY2 + reach)
          {
            Geometry geometry = new Geometry(sceneX << 9, 0.0F, sceneTileY2 << 9);
            int plane = 1870131623 * SteeringBehaviors.sequence;
            // Same check and submission as the branch above, but no mode byte is read and the FIVE
            // slot flags are always used.
            SoundSystem.player.submitOp(PlayerInfoSource.current, soundId, soundType, volume, PlayerSlot.FIVE.flags(1290927724), StateToken.MODE_INITIAL, 0.0F, range << 9, geometry, plane, rate, delay, 524965081);
          }
        }
      }
      else
      {
        // unknown packet type
        PendingEntry.reportError("" + statusCode, new RuntimeException(), -407766007);
        // Reports the unrecognised code by its string form, then logs out.
        Disconnector.logout(false, 1618532805);
      }
    }
    catch (RuntimeException ex)
    {
      throw ErrorWrapper.wrapException(ex, "agg.jn(" + ')');
    }
  }
}
