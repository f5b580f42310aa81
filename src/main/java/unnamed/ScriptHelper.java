/*
 * Draws world-map markers and runs two script ops that work on a ScriptState3's int stack.
 * drawEntityOnMap builds one screen rectangle from the definition's bounds, its icon sprite and
 * its name label. It draws only when that rectangle overlaps the CacheManager screen area, then
 * stores the icon and label boxes as a TileRegion in ModelLoader3.sharedCache. The ops read their
 * argument from state.intStack at the adjusted intSp, and pushEfResult writes its result back.
 */
package unnamed;

public class ScriptHelper {

	public static boolean initialized = false;

	/**
	 * The Error thrown here is not a RuntimeException, so the catch does not take it and the
	 * constructor always fails; only the static members are usable.
	 */
	ScriptHelper() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gk.<init>(" + ')');
		}
	}

	final static void pushEfResult(ScriptState3 state, byte unused) {
		try {
			// The int read from the stack is the key passed to
			// ObjectDefinitionVariant.getSettingValue.
			int value = ObjectDefinitionVariant.getSettingValue(state.intStack[(state.intSp -= -1276300559) * 1459453457], 1530199406);
			// A negative setting value is refused with a RuntimeException, which the catch below
			// wraps with this method's tag; nothing is written back in that case.
			if (value < 0) {
				throw new RuntimeException();
			} else {
				state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = value;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gk.ahb(" + ')');
		}
	}

	final static void invokeScriptOp(ScriptState3 state, byte unused) {
		try {
			int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			// The upper 16 bits of the value select the frame buffer, so 0x00030005 picks
			// frameBuffers[3]; BitUtil.lookupEntry resolves the same whole value.
			ModelLoader.opSetTarget(BitUtil.lookupEntry(value, -1717704227), LookupTables.frameBuffers[value >> 16], state, (byte) -50);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gk.ej(" + ')');
		}
	}

	// Returns true when the marker lies entirely outside the visible area.
	static boolean drawEntityOnMap(RenderDevice renderer, ScriptOps3 op, ObjectDefinition4 objectDefinition, int x, int y, byte unused) {
		try {
			// While smooth blending is on and the map is still loading, a point that
			// CacheManager.containsPoint rejects returns false at once, without drawing or
			// recording a hitbox.
			if (CacheManager.smoothBlend && !client.mapFullyLoaded && !CacheManager.containsPoint(op.height * 1955107699, op.opacity * 510423393)) {
				return false;
			} else {
				// The box starts inverted, so if there are no bounds, no icon and no label, maxX
				// stays below screenLeft and the method returns true.
				int minX = Integer.MAX_VALUE;
				int maxX = Integer.MIN_VALUE;
				int minY = Integer.MAX_VALUE;
				int maxY = Integer.MIN_VALUE;
				if (null != objectDefinition.bounds) {
					// View coordinates map linearly to screen pixels: with viewBaseX 0, viewEndX
					// 100, screenLeft 0 and screenRight 400, a world x of 25 lands at pixel 100.
					minX = CacheManager.screenLeft + ((-1754782637 * objectDefinition.minX + op.height * 1955107699 - CacheManager.viewBaseX) * (CacheManager.screenRight - CacheManager.screenLeft) / (CacheManager.viewEndX - CacheManager.viewBaseX));
					maxX = CacheManager.screenLeft + ((objectDefinition.maxX * 596454211 + 1955107699 * op.height - CacheManager.viewBaseX) * (CacheManager.screenRight - CacheManager.screenLeft) / (CacheManager.viewEndX - CacheManager.viewBaseX));
					// Screen y runs opposite to view y, measured up from screenBottom, so the
					// definition's minY gives the screen maxY and its maxY gives minY.
					maxY = CacheManager.screenBottom - (CacheManager.screenBottom - CacheManager.screenTop) * (2018147999 * objectDefinition.minY + op.opacity * 510423393 - CacheManager.viewEndY) / (CacheManager.viewBaseY - CacheManager.viewEndY);
					minY = CacheManager.screenBottom - (objectDefinition.maxY * -929324459 + op.opacity * 510423393 - CacheManager.viewEndY) * (CacheManager.screenBottom - CacheManager.screenTop) / (CacheManager.viewBaseY - CacheManager.viewEndY);
				}

				Sprite font = null;
				int iconLeft = 0;
				int iconRight = 0;
				int iconTop = 0;
				int iconBottom = 0;
				if (-1839762335 * objectDefinition.altModelId != -1) {
					if (op.hovered && -1 != objectDefinition.baseModelId * -1529486873) {
						font = objectDefinition.getModelByFlag(renderer, true, 2011961327);
					} else {
						font = objectDefinition.getModelByFlag(renderer, false, 1040021736);
					}

					if (font != null) {
						// The icon is centred on the anchor x with half its width rounded up: a
						// 5-pixel icon reaches 3 pixels each side.
						iconLeft = 392700499 * op.index - (font.getDisplayWidth() + 1 >> 1);
						if (iconLeft < minX) {
							minX = iconLeft;
						}

						iconRight = 392700499 * op.index + (font.getDisplayWidth() + 1 >> 1);
						if (iconRight > maxX) {
							maxX = iconRight;
						}

						// The icon sits above the anchor y: its bottom is the anchor and its top
						// is one icon height higher.
						iconTop = 1464158203 * op.level - font.getDisplayHeight();
						if (iconTop < minY) {
							minY = iconTop;
						}

						iconBottom = 1464158203 * op.level;
						if (iconBottom > maxY) {
							maxY = iconBottom;
						}
					}
				}

				Sprite font2 = null;
				if (-1089577851 * objectDefinition.primaryId != -1) {
					font2 = objectDefinition.getModelByIndex(renderer, -325530867);
				}

				int labelX = 0;
				int labelY = 0;
				int labelWidth = 0;
				int labelLeft = 0;
				int labelRight = 0;
				int labelTop = 0;
				int labelBottom = 0;
				int labelHeight = 0;
				if (objectDefinition.name != null) {

					MinimapRenderer.applyTables(1160625925 * objectDefinition.animation, (byte)-48);

					if (ValueType.valueCodec != null) {
						// Height and width are measured only when ValueType.valueCodec is set;
						// otherwise every label value stays 0 and no label is drawn.
						labelHeight = PacketReader.configStore.measureHeight(objectDefinition.name, -529003061 * ScaleFloatSource.pendingCount, 0, null, 1592158553);
						labelWidth = PacketReader.configStore.measureWidth(objectDefinition.name, -529003061 * ScaleFloatSource.pendingCount, null, 985217984);
						// The label is centred on the anchor, then shifted by colorA scaled with
						// the same screen-to-view ratio as the bounds; colorB shifts it vertically
						// the same way.
						labelX = 392700499 * op.index - labelWidth / 2 + ((CacheManager.screenRight - CacheManager.screenLeft) * (objectDefinition.colorA * -400000793) / (CacheManager.viewEndX - CacheManager.viewBaseX));
						int labelAnchorY = 1464158203 * op.level - ((CacheManager.screenBottom - CacheManager.screenTop) * (objectDefinition.colorB * 1083435521) / (CacheManager.viewBaseY - CacheManager.viewEndY));
						if (null == font) {
							// With no icon the label is centred vertically on the anchor; with an
							// icon it is raised by half the icon height plus its own height.
							labelY = labelAnchorY - labelHeight / 2;
						} else {
							labelY = labelAnchorY - (labelHeight + (font.getDisplayHeight() >> 1));
						}

						// Only the label edges get the x and y offsets; the icon edges and the
						// bounds do not.
						labelLeft = labelX + x;
						if (labelLeft < minX) {
							minX = labelLeft;
						}

						labelRight = labelX + labelWidth + x;
						if (labelRight > maxX) {
							maxX = labelRight;
						}

						labelTop = labelY + y;
						if (labelTop < minY) {
							minY = labelTop;
						}

						labelBottom = y + (labelHeight + labelY);
						if (labelBottom > maxY) {
							maxY = labelBottom;
						}
					}
				}

				// The marker is drawn only when its combined box overlaps the screen rectangle on
				// both axes.
				if (maxX >= CacheManager.screenLeft && minX <= CacheManager.screenRight && maxY >= CacheManager.screenTop && minY <= CacheManager.screenBottom) {
					CacheManager.prepareMarker(renderer, op, objectDefinition);
					if (font != null) {
						// The fade record is looked up by the op's id first, then by the
						// definition's soundId.
						CacheRecord marker = (CacheRecord) CacheManager.markerEntriesById.get(op.id * -1972582227);
						if (marker == null) {
							marker = (CacheRecord) CacheManager.markerEntriesByAlt.get(2100700329 * objectDefinition.soundId);
						}

						int alpha;
						// The highlight squares are drawn only when a fade record exists and the
						// definition has no second sprite; alpha is split at half the zoom level
						// and goes into the top byte of the colour.
						if (null != marker && -1089577851 * objectDefinition.primaryId == -1) {
							if (237963471 * marker.cursorX > CacheManager.zoomLevel * -2125088503 / 2) {
								alpha = (CacheManager.zoomLevel * -731688969 - 551142961 * marker.cursorX) / (CacheManager.zoomLevel * -2125088503);
							} else {
								alpha = 551142961 * marker.cursorX / (-2125088503 * CacheManager.zoomLevel);
							}

							int color = alpha << 24 | 16776960;
							// The software device gets five nested squares, each 2 pixels tighter
							// per side: sizes grow by 14, 10, 6, 2 and 0 around the icon (other
							// devices nested circles, as CacheManager's twin).
							if (renderer instanceof CanvasRenderer) {
								renderer.drawRectChecked(392700499 * op.index - font.getSize() / 2 - 7, 1464158203 * op.level - font.getSize() - 7, font.getSize() + 14, font.getSize() + 14, color, -1276300559);
								renderer.drawRectChecked(392700499 * op.index - font.getSize() / 2 - 5, 1464158203 * op.level - font.getSize() - 5, font.getSize() + 10, font.getSize() + 10, color, -1276300559);
								renderer.drawRectChecked(392700499 * op.index - font.getSize() / 2 - 3, 1464158203 * op.level - font.getSize() - 3, font.getSize() + 6, font.getSize() + 6, color, -1276300559);
								renderer.drawRectChecked(392700499 * op.index - font.getSize() / 2 - 1, 1464158203 * op.level - font.getSize() - 1, font.getSize() + 2, font.getSize() + 2, color, -1276300559);
								renderer.drawRectChecked(392700499 * op.index - font.getSize() / 2, 1464158203 * op.level - font.getSize(), font.getSize(), font.getSize(), color, -1276300559);
							} else {
								renderer.drawRectAlt(392700499 * op.index, 1464158203 * op.level - (font.getSize() + 1) / 2, font.getSize() / 2 + 7, color, -1901254665);
								renderer.drawRectAlt(392700499 * op.index, 1464158203 * op.level - (font.getSize() + 1) / 2 - 1, font.getSize() / 2 + 5, color, -1505884010);
								renderer.drawRectAlt(392700499 * op.index, 1464158203 * op.level - (font.getSize() + 1) / 2 - 1, font.getSize() / 2 + 3, color, -2120724605);
								renderer.drawRectAlt(392700499 * op.index, 1464158203 * op.level - (font.getSize() + 1) / 2 - 1, font.getSize() / 2 + 1, color, -1772530192);
								renderer.drawRectAlt(392700499 * op.index, 1464158203 * op.level - (font.getSize() + 1) / 2 - 1, font.getSize() / 2, color, -2060382342);
							}
						}

						font.draw(392700499 * op.index - (font.getDisplayWidth() >> 1), 1464158203 * op.level - font.getDisplayHeight());
						if (marker != null && null != font2) {
							if (237963471 * marker.cursorX > CacheManager.zoomLevel * -2125088503 / 2) {
								alpha = (CacheManager.zoomLevel * -731688969 - 551142961 * marker.cursorX) / (CacheManager.zoomLevel * -2125088503);
							} else {
								alpha = 551142961 * marker.cursorX / (CacheManager.zoomLevel * -2125088503);
							}

							// The second sprite is drawn at the same fade alpha, centred on the
							// anchor x and placed vertically by the mean of the two sprite
							// heights.
							font2.drawBlended(392700499 * op.index - (font2.getDisplayWidth() >> 1), 1464158203 * op.level - (font2.getDisplayHeight() + font.getDisplayHeight()) / 2, 0, alpha << 24 | 16776960, 1);
						}
					}

					if (objectDefinition.name != null && ValueType.valueCodec != null) {
						EntryComparator.drawWidgetBackground(renderer, op, objectDefinition, labelX, labelY, labelHeight, labelWidth, (byte)46);
					}

					if (-1 != -1839762335 * objectDefinition.altModelId || null != objectDefinition.name) {
						// The region holds the icon box and the label box separately; a marker
						// without an icon keeps zeros in the icon fields.
						TileRegion region = new TileRegion(op);
						region.firstMinX = iconLeft * -1509008925;
						region.firstMaxX = -350820243 * iconRight;
						region.firstMinY = iconTop * -1858185297;
						region.firstMaxY = 1977871815 * iconBottom;
						region.secondMinX = labelLeft * 46468067;
						region.secondMaxX = labelRight * 498349101;
						region.secondMinY = labelTop * 1952576663;
						region.secondMaxY = 13423951 * labelBottom;
						ModelLoader3.sharedCache.add(region, 2059796123);
					}

					// Once anything is drawn the result is false, meaning the marker is at least
					// partly visible.
					return false;
				} else {
					return true;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gk.di(" + ')');
		}
	}

	/**
	 * The world map's name for drawEntityOnMap (gk.di, the one method of this shape and guard here;
	 * TileCoord calls it by that name): draws a marker with its label and records its hitbox; true
	 * when the marker lies entirely outside the visible map.
	 */
	static boolean drawMarker(RenderDevice render, ScriptOps3 marker, ObjectDefinition4 def, int screenX, int screenY, byte unused) {
		return drawEntityOnMap(render, marker, def, screenX, screenY, unused);
	}
}
