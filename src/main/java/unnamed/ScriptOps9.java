/*
 * Holds opcode numbers and static handlers that script frames and packets call. The handlers pop
 * ints or strings from a frame's stacks, act on a component, the scene or client state, and push
 * results back. placeLocation moves or rebuilds the object on one scene layer of a tile, and
 * animateLocation forwards to it. updateWidgetBounds places a component inside its parent
 * according to its position modes, and updateTileVisibility scans every tile level by level for
 * hidden objects.
 */
package unnamed;

public class ScriptOps9 {

   public static final int OPCODE_9 = 9;
   public static final int OPCODE_41 = 41;
   public static final int OPCODE_2 = 2;
   public static final int OPCODE_3 = 3;
   public static final int OPCODE_4 = 4;
   public static final int OPCODE_0 = 0;
   public static final int OPCODE_7 = 7;
   public static final int OPCODE_19 = 19;
   public static final int OPCODE_45 = 45;
   public static final int OPCODE_43 = 43;
   public static final int OPCODE_18 = 18;
   public static final int OPCODE_6 = 6;
   public static final int OPCODE_20 = 20;
   public static final int OPCODE_17 = 17;
   public static final int OPCODE_42 = 42;
   public static final int OPCODE_5 = 5;
   public static final int OPCODE_44 = 44;
   public static final int OPCODE_1 = 1;
   public static final int OPCODE_46 = 46;
   public static final int OPCODE_98 = 98;
   public static final int OPCODE_99 = 99;
   static boolean initialized;

   /**
    * Throws on every call, so no instance is ever built.
    */
   ScriptOps9() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ky.<init>(" + ')');
      }
   }

   static final void loadText(Actor component, Flags flags, ScriptState3 frame, int guard) {
      try {
         // Pops the top string from the object stack.
         String text = (String)frame.objStack[(frame.objSp -= 815084649) * -15492135];
         // When findMarker finds something for the text, its last character is cut, so a
         // four-character text keeps its first three.
         if(null != ColorLookup.findMarker(text, frame, (byte)72)) {
            text = text.substring(0, text.length() - 1);
         }

         // The parsed handler replaces whatever hook133 held, and textChanged is set to mark the
         // change.
         component.hook133 = Renderer2.parseHandler(text, frame, (byte)-122);
         component.textChanged = true;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ky.la(" + ')');
      }
   }

   static void pushVariable(ScriptState3 frame, int guard) {
      try {
         // Pops two ints: the lower one is the formatter id and the top one is the variable id.
         frame.intSp -= 1742366178;
         int formatterId = frame.intStack[frame.intSp * 1459453457];
         int variableId = frame.intStack[1 + frame.intSp * 1459453457];
         ValueNode node = EntityDefinition.sharedBuffer.lookup(variableId, (byte)107);
         // A string variable goes to the object stack and any other kind goes to the int stack, so
         // the script must expect the kind the variable holds.
         if(node.testStringType((byte)95)) {
            String text = node.text;
            // A formatter id of -1 pushes the raw value; any other id formats it through the
            // renderer entry it resolves to.
            if(-1 == formatterId) {
               frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = text;
            } else {
               frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = OpFlags.renderer.resolve(formatterId, (byte)72).format(variableId, text, (byte)24);
            }
         } else {
            int value = -1065631195 * node.value;
            if(formatterId == -1) {
               frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = value;
            } else {
               frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = OpFlags.renderer.resolve(formatterId, (byte)-51).formatInt(variableId, value, (byte)-70);
            }
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ky.p(" + ')');
      }
   }

   static final void processPending(ScriptState3 frame, byte guard) {
      try {
         if(client.flushPending) {
            // Flushes only while client.flushPending is set and does nothing otherwise.
            PacketCode.CLEAR.flushSilently(1819336986);
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ky.asp(" + ')');
      }
   }

   /**
    * placeLocation under the name the location-animation packet (Dispatcher3) calls it by: the
    * same plane, tile, layer, shape and rotation, then the id and its second value, as BaseCoords
    * passes them (variant, 0).
    */
   public static void animateLocation(int plane, int x, int y, int layer, int shape, int rotation, int animationId, int animationArg, int guard) {
      placeLocation(plane, x, y, layer, shape, rotation, animationId, animationArg, guard);
   }

   public static void placeLocation(int plane, int x, int y, int layer, int shape, int rotation, int offsetX, int offsetY, int guard) {
      try {
         // The last row and column are ignored: in a scene 104 tiles wide, x runs from 0 to 102.
         if(x >= 0 && y >= 0 && x < client.scene.getSizeX(-1113022062) - 1 && y < client.scene.getSizeY(-664146868) - 1) {
            // Nothing happens before the scene grid exists.
            if(client.scene.getGrid(1140943419) == null) {
               return;
            }

            // Layer 0 handles both the underlay and the wall object of the tile, and the underlay
            // is left alone for shape 2.
            if(layer == 0) {
               Actionable entity = (Actionable)client.scene.getGrid(1561421467).getUnderlay(plane, x, y, 1698864399);
               Actionable otherEntity = (Actionable)client.scene.getGrid(1886880608).getWallObjectAt(plane, x, y, 1623071100);
               if(null != entity && 2 != shape) {
                  // A cached tile takes the new offset in place. Any other object is placed again
                  // through CharTable with its own offset, the same rotation and shape, and the
                  // new values.
                  if(entity instanceof CachedSceneTile) {
                     ((CachedSceneTile)entity).modelHolder.setOffset(offsetX, offsetY, 2058721811);
                  } else {
                     CharTable.placeTile(plane, layer, x, y, entity.getOffset(-1512879215), rotation, shape, offsetX, offsetY, (byte)91);
                  }
               }

               if(otherEntity != null) {
                  if(otherEntity instanceof CachedSceneTile) {
                     ((CachedSceneTile)otherEntity).modelHolder.setOffset(offsetX, offsetY, 1731045846);
                  } else {
                     CharTable.placeTile(plane, layer, x, y, otherEntity.getOffset(-2123112122), rotation, shape, offsetX, offsetY, (byte)60);
                  }
               }
            } else if(layer == 1) {
               Actionable entity = (Actionable)client.scene.getGrid(1670232248).getTileObject(plane, x, y, 881708138);
               if(null != entity) {
                  if(entity instanceof ClientHooksAlt) {
                     ((ClientHooksAlt)entity).renderer.setOffset(offsetX, offsetY, 1964627535);
                  } else {
                     int offset = entity.getOffset(-577026592);
                     // Shapes 4 and 5 are placed as shape 4 with the given rotation, and shape 6
                     // adds 4 to the rotation. Shape 7 uses ((rotation + 2) & 3) + 4, so rotation
                     // 3 gives 5. Shape 8 places both, and any other shape changes nothing.
                     if(4 != shape && 5 != shape) {
                        if(6 == shape) {
                           CharTable.placeTile(plane, layer, x, y, offset, rotation + 4, 4, offsetX, offsetY, (byte)92);
                        } else if(shape == 7) {
                           CharTable.placeTile(plane, layer, x, y, offset, (rotation + 2 & 3) + 4, 4, offsetX, offsetY, (byte)60);
                        } else if(shape == 8) {
                           CharTable.placeTile(plane, layer, x, y, offset, rotation + 4, 4, offsetX, offsetY, (byte)89);
                           CharTable.placeTile(plane, layer, x, y, offset, 4 + (rotation + 2 & 3), 4, offsetX, offsetY, (byte)42);
                        }
                     } else {
                        CharTable.placeTile(plane, layer, x, y, offset, rotation, 4, offsetX, offsetY, (byte)95);
                     }
                  }
               }
            } else if(layer == 2) {
               // Layer 2 finds its object through the client's object filter.
               Actionable entity = (Actionable)client.scene.getGrid(440015455).findLocation(plane, x, y, client.objectFilter, (byte)6);
               if(entity != null) {
                  // Shape 11 is placed as shape 10.
                  if(shape == 11) {
                     shape = 10;
                  }

                  if(entity instanceof ModelEntity) {
                     ((ModelEntity)entity).state.setOffset(offsetX, offsetY, 1802971206);
                  } else {
                     CharTable.placeTile(plane, layer, x, y, entity.getOffset(-369609218), rotation, shape, offsetX, offsetY, (byte)5);
                  }
               }
            } else if(3 == layer) {
               // Layer 3 uses the floor decoration, and any layer above 3 changes nothing.
               Actionable entity = (Actionable)client.scene.getGrid(533820733).getFloorDecor(plane, x, y, (byte)-94);
               if(entity != null) {
                  if(entity instanceof SceneEntity) {
                     ((SceneEntity)entity).modelHolder.setOffset(offsetX, offsetY, 2075571594);
                  } else {
                     CharTable.placeTile(plane, layer, x, y, entity.getOffset(524942629), rotation, shape, offsetX, offsetY, (byte)43);
                  }
               }
            }

         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ky.je(" + ')');
      }
   }

   static void updateTileVisibility(int plane, byte guard) {
      try {
         // The count is reset before the scan.
         ViewportConfig.destCount = 0;
         int sizeX = client.scene.getSizeX(-1305532376);
         int sizeY = client.scene.getSizeY(-664146868);
         LightingData collision = client.scene.getCollision(507665563);
         TileGrid grid = client.scene.getGrid(978107083);
         DefinitionCache3 cache = client.scene.getCache((byte)-122);
         int startPlane = plane;
         // If the local player's first path tile, shifted right by 3 (50 gives 6), lies inside
         // collisionMap and is marked there, the scan starts from level 0 instead of plane.
         if(null != ClientState.localPlayer) {
            int regionX = ClientState.localPlayer.pathX[0] >> 3;
            int regionY = ClientState.localPlayer.pathY[0] >> 3;
            if(regionX >= 0 && regionX < LightingSampler.collisionMap.length && regionY >= 0 && regionY < LightingSampler.collisionMap[regionX].length && LightingSampler.collisionMap[regionX][regionY]) {
               startPlane = 0;
            }
         }

         for(int tileX = 0; tileX < sizeX; ++tileX) {
            for(int tileY = 0; tileY < sizeY; ++tileY) {
               // Levels run from startPlane to plane + 1 but never past 3. Levels below plane are
               // always checked; plane and plane + 1 only where canMoveTo allows.
               for(int level = startPlane; level <= 1 + plane && level <= 3; ++level) {
                  if(level < plane || collision.canMoveTo(plane, level, tileX, tileY, (byte)124)) {
                     // The checks stop at the first object accepted; the level loop goes on.
                     Actionable floorDecor = (Actionable)grid.getFloorDecor(level, tileX, tileY, (byte)-87);
                     // The result only decides whether the later kinds on this level are checked,
                     // in the order floor decoration, location, underlay, tile object.
                     if(ViewportConfig.isObjectHidden(floorDecor, cache, tileX, tileY)) {
                        continue;
                     }

                     Actionable location = (Actionable)grid.findLocation(level, tileX, tileY, client.objectFilter, (byte)6);
                     if(ViewportConfig.isObjectHidden(location, cache, tileX, tileY)) {
                        continue;
                     }

                     Actionable underlay = (Actionable)grid.getUnderlay(level, tileX, tileY, 1338346707);
                     if(ViewportConfig.isObjectHidden(underlay, cache, tileX, tileY)) {
                        continue;
                     }

                     Actionable tileObject = (Actionable)grid.getTileObject(level, tileX, tileY, -1779383405);
                     if(ViewportConfig.isObjectHidden(tileObject, cache, tileX, tileY)) {
                        continue;
                     }
                  }
               }
            }
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ky.i(" + ')');
      }
   }

   static void updateWidgetBounds(Actor component, int parentWidth, int parentHeight, int guard) {
      try {
         // Mode 0 uses the raw offset as it is, mode 1 centres and adds it, and mode 2 aligns to
         // the far edge and subtracts it. With a parent of 500, a width of 100 and a raw offset of
         // 10, mode 1 gives 210. Modes 3 and 4 and any other value do the same with the raw value
         // as a fraction of the parent over 16384, so raw 8192 in a 200-wide parent gives 100.
         if(0 == component.xMode) {
            component.x = component.rawX * 798104615;
         } else if(1 == component.xMode) {
            component.x = 8336415 * ((parentWidth - -1840493209 * component.width) / 2 + component.rawX * 753555193);
         } else if(2 == component.xMode) {
            component.x = 8336415 * (parentWidth - component.width * -1840493209 - component.rawX * 753555193);
         } else if(3 == component.xMode) {
            component.x = 8336415 * (component.rawX * 753555193 * parentWidth >> 14);
         } else if(component.xMode == 4) {
            component.x = ((parentWidth - -1840493209 * component.width) / 2 + (753555193 * component.rawX * parentWidth >> 14)) * 8336415;
         } else {
            component.x = (parentWidth - component.width * -1840493209 - (component.rawX * 753555193 * parentWidth >> 14)) * 8336415;
         }

         // y follows the same modes, using the component's height and the parent height.
         if(0 == component.yMode) {
            component.y = component.rawY * 2122548867;
         } else if(component.yMode == 1) {
            component.y = -1338126325 * (component.rawY * 599840361 + (parentHeight - 849069019 * component.height) / 2);
         } else if(component.yMode == 2) {
            component.y = -1338126325 * (parentHeight - component.height * 849069019 - component.rawY * 599840361);
         } else if(3 == component.yMode) {
            component.y = -1338126325 * (parentHeight * (599840361 * component.rawY) >> 14);
         } else if(4 == component.yMode) {
            component.y = ((parentHeight - 849069019 * component.height) / 2 + (599840361 * component.rawY * parentHeight >> 14)) * -1338126325;
         } else {
            component.y = (parentHeight - component.height * 849069019 - (parentHeight * (599840361 * component.rawY) >> 14)) * -1338126325;
         }

         // Clamping applies only when resizing is enabled and either the metric flags are nonzero
         // or the type is 0. It keeps x and y between 0 and the parent size minus the component
         // size. A component wider than its parent still ends up at a negative x, so width 600 in
         // a 500-wide parent gives -100.
         if(client.resizeEnabled && (client.getMetrics(component).flags * -1057573539 != 0 || 0 == component.type * -747285587)) {
            if(-1499248673 * component.x < 0) {
               component.x = 0;
            } else if(-1499248673 * component.x + component.width * -1840493209 > parentWidth) {
               component.x = (parentWidth - -1840493209 * component.width) * 8336415;
            }

            if(component.y * -1302971485 < 0) {
               component.y = 0;
            } else if(849069019 * component.height + component.y * -1302971485 > parentHeight) {
               component.y = (parentHeight - component.height * 849069019) * -1338126325;
            }
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ky.kr(" + ')');
      }
   }

   static final void executeScript(ScriptState3 frame, short guard) {
      try {
         // Chooses the primary or the secondary cursor by usePrimary and passes its node and table
         // to ScriptOps8.readName.
         NodeCursor cursor = frame.usePrimary?frame.primary:frame.secondary;
         ScriptOps8.readName(cursor.node, cursor.table, frame, -40468170);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ky.jk(" + ')');
      }
   }

   static final void isSlotEnabled(ScriptState3 frame, byte guard) {
      try {
         // Pops the slot number.
         int slot = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
         // Pushes 1 only when the slot state is 2, the slot is below the friend count and that
         // friend is referred; any other case pushes 0.
         if(client.slotState * 2032149745 == 2 && slot < 1610564335 * client.friendCount) {
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = client.friends[slot].referred?1:0;
         } else {
            frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
         }

      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "ky.yo(" + ')');
      }
   }
}
