/*
 * Loads a part table from entry (0, 0) of an archive and turns it into groups of parts, each group
 * flagged as shuffled or fixed. An optional default part, with two fallback values from the same
 * header, is put first in every group and fills any group index the table leaves out. The part
 * getters return a group's parts, shuffled into a fresh copy when the group asks for it;
 * out-of-range indexes get a default group instead. The class also holds a static routine that
 * draws the per-frame overlays above projected entities, and a static lookup of rotation masks.
 */
package unnamed;

import java.util.Random;

public class PartMapper {

	static final int zero = 0;

	/**
	 * Indexed by group index; after construction it is either empty (no usable table) or has
	 * maxGroup + 1 slots, every one non-null because gaps are filled with a default group.
	 */
	final PartGroup[] groups;

	/**
	 * Source of the header file read by the constructor and of the records decoded by getEntry.
	 */
	final Archive archive;

	// stored scaled by a constant; -1 after unscaling means there is no default part
	final int activeIndex;

	public PartMapper(ClientMode source, ClientConfig3 context, Archive archive) {
		try {
			this.archive = archive;
			// The stream wraps whatever bytes the archive returns; a null or empty array is
			// handled on the next line.
			ByteStream stream = new ByteStream(this.archive.getFileChecked(0, 0, -1648143252));
			// Missing or empty data yields version -1, which falls into the same empty-table
			// branch as any version below 4.
			int version = null != stream.data && stream.data.length >= 1 ? stream.readUnsignedByte((byte) -1) : -1;
			if (version < 4) {
				groups = new PartGroup[0];
				// Same stored marker as the mismatched-table branch below, so both paths leave the
				// mapper with no groups and no default part.
				activeIndex = -1264245685;
			} else {
				// The header lists one kit id per loaded kit; the count must equal the number of
				// kits from ScriptOps6.getAllKinds for the table to be used.
				int count = stream.readUnsignedByte((byte) -1);
				SceneRenderer[] kits = ScriptOps6.getAllKinds(-1992877373);
				// the table is only used when its id list matches the loaded kits
				int valid = 1;
				if (count == kits.length) {
					// Stops at the first mismatch; nothing further is read from the stream once
					// the table is rejected.
					for (int k = 0; k < kits.length; k++) {
						int kitId = stream.readUnsignedByte((byte) -1);
						// Compares the kit's id, taken through its multiplier, with the byte read
						// from the header at the same position.
						if (kits[k].id * 2099648657 != kitId) {
							valid = 0;
							break;
						}
					}
				} else {
					valid = 0;
				}
				if (valid != 0) {
					int groupCount = stream.readUnsignedByte((byte) -1);
					// The highest group index, not a count: a value of 3 gives a four-slot array,
					// indices 0 to 3.
					int maxGroup = stream.readUnsignedByte((byte) -1);
					int fallbackA;
					int fallbackB;
					if (version > 2) {
						// The default part id, kept in scaled form like the field comment says;
						// fallbackA and fallbackB become the second and third arguments of every
						// default Part built from it.
						activeIndex = stream.readNullableSmart(861955327) * 1264245685;
						fallbackA = stream.readSmartNullable1(-1917706039);
						fallbackB = stream.readUnsignedShort(-1889040551);
					} else {
						activeIndex = -1264245685;
						fallbackA = 0;
						fallbackB = 0;
					}
					groups = new PartGroup[1 + maxGroup];
					for (int k = 0; k < groupCount; k++) {
						// Each group record is a group index byte, a shuffle byte (exactly 1 means
						// shuffle), a part count, then per part an id, an x value and a y value.
						int groupIndex = stream.readUnsignedByte((byte) -1);
						boolean shuffle = stream.readUnsignedByte((byte) -1) == 1;
						int partCount = stream.readUnsignedShort(-1889040551);
						Part[] parts;
						// With no default part, the group holds exactly the parts listed in the
						// record.
						if (-1 == activeIndex * 1948744349) {
							parts = new Part[partCount];
							for (int p = 0; p < partCount; p++) {
								int partId = stream.readUnsignedShort(-1889040551);
								int partX = stream.readSmartNullable1(-2063787434);
								int partY = stream.readUnsignedShort(-1889040551);
								parts[p] = new Part(partId, partX, partY);
							}
							groups[groupIndex] = new PartGroup(shuffle, parts);
						} else {
							// With a default part the array is one longer and slot 0 holds the
							// default: a count of 2 gives [default, p0, p1], which is why the
							// shuffles start at index 1.
							parts = new Part[1 + partCount];
							parts[0] = new Part(1948744349 * activeIndex, fallbackA, fallbackB);
							for (int p = 0; p < partCount; p++) {
								int partId = stream.readUnsignedShort(-1889040551);
								int partX = stream.readSmartNullable1(-1891873429);
								int partY = stream.readUnsignedShort(-1889040551);
								parts[1 + p] = new Part(partId, partX, partY);
							}
						}
						// A later record with the same group index replaces an earlier one; an
						// index above maxGroup throws and is rethrown wrapped.
						groups[groupIndex] = new PartGroup(shuffle, parts);
					}
					// Group indexes no record named get a non-shuffled group holding just the
					// default part, or an empty group when there is none.
					for (int k = 0; k < maxGroup + 1; k++) {
						if (groups[k] == null) {
							groups[k] = defaultGroup(fallbackA, fallbackB, 1256226062);
						}
					}
				} else {
					groups = new PartGroup[0];
					activeIndex = -1264245685;
				}
			}
			return;
		} catch (RuntimeException ex) {
			// Runtime failures are rethrown through ErrorWrapper with a label for this method, so
			// callers see one wrapped exception type.
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("zv.<init>(").append(')').toString());
		}
	}

	/**
	 * Builds a new non-shuffled group on every call: empty when no default part is set, otherwise
	 * one default Part with the given pair. The third argument is not read.
	 */
	PartGroup defaultGroup(int first, int second, int salt) {
		try {
			if (1948744349 * activeIndex == -1) return new PartGroup(false, new Part[0]);
			Part part = new Part(1948744349 * activeIndex, first, second);
			return new PartGroup(false, new Part[] { part });
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("zv.t(").append(')').toString());
		}
	}

	/**
	 * The answer depends only on whether a default part id is set; the argument does not change
	 * it.
	 */
	public boolean isDual(int index) {
		try {
			return activeIndex * 1948744349 != -1;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("zv.o(").append(')').toString());
		}
	}

	/**
	 * Fetches entry (id, 0) from the archive and decodes it into a new ComponentReader each call;
	 * nothing is cached here.
	 */
	public ComponentReader getEntry(int id, int unused) {
		try {
			byte[] bs = archive.getFileChecked(id, 0, -1938365610);
			ComponentReader record = new ComponentReader();
			record.decode(new ByteStream(bs), 983483611);
			return record;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("zv.b(").append(')').toString());
		}
	}

	/**
	 * An index outside the groups array gets the parts of a fresh default group with fallback
	 * values 0 and 0, so an empty mapper returns an empty or single-part array rather than
	 * throwing.
	 */
	public Part[] getShuffledParts(int groupIndex) {
		if (groupIndex >= 0 && groupIndex < groups.length) {
			PartGroup group = groups[groupIndex];
			// Groups that are not shuffled, or have fewer than two parts, return the stored array
			// itself, so callers must not modify it.
			if (group.shuffle && group.parts.length > 1) {
				// the default part, when present, stays first
				int start = -1 == 1948744349 * activeIndex ? 0 : 1;
				// A fresh unseeded Random per call gives a different order on each request.
				Random random = new Random();
				// Shuffling works on a copy, leaving the stored group's order untouched for later
				// calls.
				Part[] copy = new Part[group.parts.length];
				System.arraycopy(group.parts, 0, copy, 0, copy.length);
				for (int j = start; j < copy.length; j++) {
					// The pick is a RandomUtil.nextInt result with bound length - start, shifted
					// by start; with four parts and a default, start is 1 and the bound is 3, so
					// slot 0 is never swapped.
					int pick = RandomUtil.nextInt(random, copy.length - start, -353366133) + start;
					Part tmp = copy[j];
					copy[j] = copy[pick];
					copy[pick] = tmp;
				}
				return copy;
			} else return group.parts;
		} else return defaultGroup(0, 0, 1471085713).parts;
	}

	/**
	 * Builds the same single-part group as defaultGroup, without the exception wrapping.
	 */
	PartGroup buildSingleGroup(int first, int second) {
		if (1948744349 * activeIndex == -1) return new PartGroup(false, new Part[0]);
		Part part = new Part(1948744349 * activeIndex, first, second);
		return new PartGroup(false, new Part[] { part });
	}

	/**
	 * Builds the same single-part group as defaultGroup, without the exception wrapping.
	 */
	PartGroup makeSingleGroup(int first, int second) {
		if (1948744349 * activeIndex == -1) return new PartGroup(false, new Part[0]);
		Part part = new Part(1948744349 * activeIndex, first, second);
		return new PartGroup(false, new Part[] { part });
	}

	/**
	 * Same lookup and shuffle as getShuffledParts: a copy shuffled from index 1 when a default
	 * part is present, the stored array otherwise.
	 */
	public Part[] getPartsShuffled(int groupIndex) {
		if (groupIndex >= 0 && groupIndex < groups.length) {
			PartGroup group = groups[groupIndex];
			if (group.shuffle && group.parts.length > 1) {
				int start = -1 == 1948744349 * activeIndex ? 0 : 1;
				Random random = new Random();
				Part[] copy = new Part[group.parts.length];
				System.arraycopy(group.parts, 0, copy, 0, copy.length);
				for (int j = start; j < copy.length; j++) {
					int pick = RandomUtil.nextInt(random, copy.length - start, -353366133) + start;
					Part tmp = copy[j];
					copy[j] = copy[pick];
					copy[pick] = tmp;
				}
				return copy;
			} else return group.parts;
		} else return defaultGroup(0, 0, 1140748122).parts;
	}

	/**
	 * True when a default part id is set, like isDual, hasValidIndex, isSet and hasSelectedIndex.
	 */
	public boolean hasParts() {
		return activeIndex * 1948744349 != -1;
	}

	public boolean hasValidIndex() {
		return activeIndex * 1948744349 != -1;
	}

	public boolean isSet() {
		return activeIndex * 1948744349 != -1;
	}

	/**
	 * Same lookup and shuffle as getShuffledParts, with failures wrapped; the second argument is
	 * not read.
	 */
	public Part[] getParts(int groupIndex, int unused) {
		try {
			if (groupIndex >= 0 && groupIndex < groups.length) {
				PartGroup group = groups[groupIndex];
				if (group.shuffle && group.parts.length > 1) {
					int start = -1 == 1948744349 * activeIndex ? 0 : 1;
					Random random = new Random();
					Part[] copy = new Part[group.parts.length];
					System.arraycopy(group.parts, 0, copy, 0, copy.length);
					for (int j = start; j < copy.length; j++) {
						int pick = RandomUtil.nextInt(random, copy.length - start, -353366133) + start;
						Part tmp = copy[j];
						copy[j] = copy[pick];
						copy[pick] = tmp;
					}
					return copy;
				} else return group.parts;
			} else return defaultGroup(0, 0, 1603475071).parts;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("zv.g(").append(')').toString());
		}
	}

	public boolean hasSelectedIndex() {
		return activeIndex * 1948744349 != -1;
	}

	/**
	 * Draws, for each visible entity, its collected overhead text, health bars, head icons, hint
	 * markers and hitsplats, then the entity links and finally the overhead texts after overlap
	 * resolution. x, y, width and height give the viewport, and the clip is restored to it after
	 * every clipped draw.
	 */
	static final void drawEntityOverlays(int x, int y, int width, int height, int extraA, int extraB, int extraC) {
		try {
			int localCount = 1945694525 * WorldSync.activeCount;
			int[] indices = WorldSync.playerIndexes;
			// Overhead texts are gathered during the entity loop and drawn only at the end, so the
			// count is reset first.
			client.overheadTextCount = 0;
			int length;
			// In client mode 1 the loop walks ArchiveLoader.groups; otherwise players come first
			// (n below localCount) and NPCs follow at npcIndices[n - localCount].
			if (client.clientMode * -1713149021 == 1) length = ArchiveLoader.groups.length;
			else length = localCount + 905056675 * client.npcCount;
			for (int n = 0; n < length; n++) {
				MenuWidget objectDef = null;
				PlayerEntity entity;
				if (1 == client.clientMode * -1713149021) {
					LocObject loc = ArchiveLoader.groups[n];
					// Uninitialised entries, and renderables whose currentSeq does not match the
					// engine cycle, are skipped.
					if (!loc.initialised) continue;
					entity = loc.getRenderable(-1982984905);
					if (-969369871 * entity.currentSeq != -2122436681 * client.engineCycle) continue;
					// A non-negative fileId marks the renderable as an NpcEntity, whose definition
					// may need resolving through transformIds; a null result skips the entity.
					if (loc.fileId * 262843257 >= 0) {
						objectDef = ((NpcEntity) entity).definition;
						if (null != objectDef.transformIds) {
							objectDef = objectDef.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -1412997709);
							if (objectDef == null) continue;
						}
					}
				} else {
					if (n < localCount) entity = client.players[indices[n]];
					else {
						entity = (PlayerEntity) ((StringNode) client.npcTable.get(client.npcIndices[n - localCount])).value;
						objectDef = ((NpcEntity) entity).definition;
						if (objectDef.transformIds != null) {
							objectDef = objectDef.resolveMultiLoc(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -439287036);
							if (objectDef == null) continue;
						}
					}
					// Skipped when uid is negative, or when the entity is both out of step with
					// the engine cycle and on a different plane from the local player; a stale
					// entity on the same plane is still drawn.
					if (entity.uid * 614080797 < 0
						|| client.engineCycle * -2122436681 != entity.currentSeq * -969369871 && ((ActorEntity) ClientState.localPlayer).plane != entity.plane) continue;
				}
				// Projection writes screen coordinates into client.projectedPoint; a negative x
				// means the entity is not on screen and nothing below runs for it.
				Projection.projectEntity(entity, entity.getHeight(1224109934), false, (byte) -46);
				if (!(client.projectedPoint[0] < 0.0F)) {
					if (entity.hasOverheadText(-169444758)) {
						ObjectDefinition overlay = entity.getOverlay(1457586199);
						// Texts beyond overheadTextLimit are dropped for this frame; the stored
						// half width feeds the overlap test at the end.
						if (overlay != null && 427179785 * client.overheadTextCount < 1322106491 * client.overheadTextLimit) {
							client.overheadTextHalfWidths[client.overheadTextCount * 427179785] = CachedArchive.sharedPool.stringWidth(overlay.getText((byte) -58), 1207925923) / 2;
							client.overheadTextXs[client.overheadTextCount * 427179785] = (int) client.projectedPoint[0];
							client.overheadTextYs[427179785 * client.overheadTextCount] = (int) client.projectedPoint[1];
							client.overheadTexts[427179785 * client.overheadTextCount] = overlay;
							// Advances the count that serves as the next free slot index.
							client.overheadTextCount += 1129512761;
						}
					}
					// y2 starts one font ascent above the projected point and moves up as each
					// layer draws, so bars, icons and markers stack upward.
					int y2 = (int) (y + client.projectedPoint[1]) - 1618532805 * CachedArchive.sharedPool.ascent;
					int drewOverlay = 0;
					// health bars
					if (!entity.hideOverlays && !entity.pendingEffects.isEmpty((byte) -13)) {
						// Entries whose floorEntry gives no frame this cycle and report isFinished
						// are unlinked during the walk.
						for (RegionTree entry = (RegionTree) entity.pendingEffects.nextCursorNode(705331585); null != entry; entry = (RegionTree) entity.pendingEffects
							.next((short) 6609)) {
							Bounds frame = entry.floorEntry(client.cycle, 14328171);
							if (frame != null) {
								PageDefinition page = entry.owner;
								// The alternate-bar check reads the entity itself, and only when
								// it is a player.
								ActorEntity sceneObj = entity instanceof ActorEntity ? (ActorEntity) entity : null;
								Sprite fontA;
								Sprite fontB;
								if (null != sceneObj && sceneObj.alternateHealthBar) {
									fontA = page.getAltBackground(ClientUtils.drawer, (byte) -100);
									fontB = page.getAltFill(ClientUtils.drawer, -413935250);
								} else {
									fontA = page.getBackground(ClientUtils.drawer, 2115242077);
									fontB = page.getFill(ClientUtils.drawer, 985764515);
								}
								if (null != fontA && null != fontB) {
									int alpha = 255;
									int tmpIndex = -1;
									int elapsed = client.cycle - 1371409677 * frame.left;
									// Full fill width is scaled by frame.width out of 255: a
									// 30-pixel fill sprite with width 170 gives 30 * 170 / 255 =
									// 20.
									int fullWidth = fontB.getWidth() * (frame.width * -945074235) / 255;
									int barWidth;
									// During the first frame.height cycles the bar moves from the
									// width given by frame.top toward fullWidth, in steps of
									// stepCycles. With stepCycles 5 and elapsed 12, fillOffset is
									// 10; with height 20, fullWidth 20 and endWidth 10 the bar is
									// 10 * 10 / 20 + 10 = 15. A stepCycles of 0 keeps it at
									// endWidth.
									if (frame.height * -1117184699 > elapsed) {
										int fillOffset = 0 == -2079172475 * page.stepCycles ? 0
											: elapsed / (-2079172475 * page.stepCycles) * (page.stepCycles * -2079172475);
										int endWidth = fontB.getWidth() * (frame.top * -229448221) / 255;
										barWidth = fillOffset * (fullWidth - endWidth) / (-1117184699 * frame.height) + endWidth;
									} else {
										barWidth = fullWidth;
										// After the change, alpha fades over the remaining
										// lifetime when fadeStart is non-negative: lifetime 100,
										// fadeStart 50, height 20 and elapsed 95 give 25 remaining
										// and alpha 25 * 256 / 50 = 128.
										int remainingSpan = -1760872929 * page.lifetime + frame.height * -1117184699 - elapsed;
										if (1506838915 * page.fadeStart >= 0) alpha = (remainingSpan << 8) / (page.lifetime * -1760872929 - page.fadeStart * 1506838915);
									}
									// A bar with any fill keeps at least 2 pixels visible.
									if (frame.width * -945074235 > 0 && barWidth < 2) barWidth = 2;
									int fontHeight = fontA.getHeight();
									int drawX = (int) (x + client.projectedPoint[0] - (fontA.getWidth() >> 1));
									y2 -= fontHeight;
									// Alpha in 0 to 254 draws tinted; 255 and above, or a negative
									// value, draws opaque.
									if (alpha >= 0 && alpha < 255) {
										int alphaColor = alpha << 24 | 0xffffff;
										fontA.drawBlended(drawX, y2, 0, alphaColor, 1);
										// The fill sprite is clipped to barWidth so only that much
										// of it shows.
										ClientUtils.drawer.intersectClip(drawX, y2, drawX + barWidth, fontHeight + y2);
										fontB.drawBlended(drawX, y2, 0, alphaColor, 1);
									} else {
										fontA.draw(drawX, y2);
										ClientUtils.drawer.intersectClip(drawX, y2, barWidth + drawX, fontHeight + y2);
										fontB.draw(drawX, y2);
									}
									ClientUtils.drawer.restoreClip(x, y, width + x, height + y);
									y2 -= 2;
									drewOverlay = 1;
								}
							} else if (entry.isFinished(1581928160)) entry.unlink(2067351528);
						}
					}
					// When no bar drew, the icons still leave the same gap above the entity:
					// ObjectLevelResolver.cacheSlot.brightness plus 2.
					if (drewOverlay == 0) y2 -= ObjectLevelResolver.cacheSlot.brightness * 2136132437 + 2;
					// head icons
					if (!entity.hideOverlays) {
						// With no NPC definition the entity is cast to ActorEntity and its icons
						// come from slotIds2 and slotValues.
						if (objectDef == null) {
							ActorEntity sceneObj = (ActorEntity) entity;
							for (int k = 0; k < sceneObj.slotIds2.length; k++) {
								if (sceneObj.slotIds2[k] >= 0) {
									Object unused = null;
									int typeId = sceneObj.slotIds2[k];
									int fileId = sceneObj.slotValues[k];
									// The cache key packs the archive id above the low 8 bits:
									// file 3 with sprite 5 gives 3 << 8 | 5 = 773.
									long key = fileId << 8 | typeId;
									Sprite font = (Sprite) client.headIconSpriteCache.get(key);
									if (font == null) {
										ArchiveEntry[] entries = ArchiveLoader.loadSprites(DisplayMode.cacheSource, fileId, 0);
										// If the sprites are not loaded yet, this icon is skipped
										// this frame and the lookup repeats next frame.
										if (null == entries) continue;
										font = ClientUtils.drawer.createSprite(entries[typeId], true);
										client.headIconSpriteCache.put(font, key);
									}
									if (null != font) {
										y2 -= font.getHeight();
										font.draw((int) (client.projectedPoint[0] + x - 12.0F), y2);
										y2 -= 2;
									}
								}
							}
						} else {
							NpcEntity def = (NpcEntity) entity;
							// An NPC's cachedOverlay, when set, overrides the head icon ids from
							// its definition.
							int[] groupIds = null != def.cachedOverlay ? def.cachedOverlay.keys : def.definition.headIconArchiveIds;
							short[] subIds = null != def.cachedOverlay ? def.cachedOverlay.values : def.definition.headIconSpriteIds;
							if (subIds != null && null != groupIds) {
								for (int k = 0; k < subIds.length; k++) {
									if (subIds[k] >= 0 && groupIds[k] >= 0) {
										Object unused = null;
										long key = groupIds[k] << 8 | subIds[k];
										Sprite font = (Sprite) client.headIconSpriteCache.get(key);
										if (null == font) {
											ArchiveEntry[] entries = ArchiveLoader.loadSprites(DisplayMode.cacheSource, groupIds[k], 0);
											if (entries == null) continue;
											font = ClientUtils.drawer.createSprite(entries[subIds[k]], true);
											client.headIconSpriteCache.put(font, key);
										}
										if (font != null) {
											y2 -= font.getHeight();
											// NPC icons are centred on their own width, while
											// player icons use a fixed 12-pixel left shift.
											font.draw((int) (client.projectedPoint[0] + x - (font.getWidth() >> 1)), y2);
											y2 -= 2;
										}
									}
								}
							}
						}
					}
					// hint markers
					if (entity instanceof ActorEntity) {
						if (n >= 0) {
							int maxIconWidth = 0;
							ModelLoader2[] markers = client.hintArrows;
							for (int m = 0; m < markers.length; m++) {
								ModelLoader2 marker = markers[m];
								// Player markers are type 10 and match on the player index.
								if (marker != null && 10 == marker.type * -487810925 && -1101812615 * marker.targetIndex == indices[n]) {
									Sprite icon = CanvasMode.cache[-633091745 * marker.spriteId];
									if (icon.getHeight() > maxIconWidth) maxIconWidth = icon.getHeight();
									icon.draw((int) (client.projectedPoint[0] + x - 12.0F), y2 - icon.getHeight());
								}
							}
							if (maxIconWidth > 0) {
								int unusedY = y2 - (maxIconWidth + 2);
							}
						}
					} else {
						int maxIconWidth = 0;
						ModelLoader2[] markers = client.hintArrows;
						for (int m = 0; m < markers.length; m++) {
							ModelLoader2 marker = markers[m];
							// NPC markers are type 1 and match on the NPC's index in npcIndices.
							if (null != marker && marker.type * -487810925 == 1 && client.npcIndices[n - localCount] == -1101812615 * marker.targetIndex) {
								Sprite icon = CanvasMode.cache[-633091745 * marker.spriteId];
								if (icon.getHeight() > maxIconWidth) maxIconWidth = icon.getHeight();
								int show;
								if (0 == marker.secondaryIndex * 439498005) show = 1;
								else {
									// A non-zero secondaryIndex makes the marker blink: with
									// TimeUtil2.perSecond giving 50 and secondaryIndex 500,
									// blinkPeriod is 50 * 1000 / 500 / 2 = 50, so the icon shows
									// while cycle % 100 is below 50.
									int blinkPeriod = TimeUtil2.perSecond(93050126) * 1000 / (439498005 * marker.secondaryIndex) / 2;
									show = client.cycle % (blinkPeriod * 2) < blinkPeriod ? 1 : 0;
								}
								if (show != 0) icon.draw((int) (client.projectedPoint[0] + x - 12.0F), y2 - icon.getHeight());
							}
						}
						if (maxIconWidth > 0) {
							int unusedY = y2 - (2 + maxIconWidth);
						}
					}
					// hitsplats
					for (int k = 0; k < 1202598507 * ObjectLevelResolver.cacheSlot.count; k++) {
						int startTime = entity.slotTimes[k];
						int targetId = entity.slotIds[k];
						ObjectDefinition2 primaryInfo = null;
						int startOffset = 0;
						if (targetId >= 0) {
							// slotTimes[k] holds the end cycle; slots already at or past it
							// are skipped.
							if (startTime <= client.cycle) continue;
							primaryInfo = KeyedSlot.sharedCache.getRecord(entity.slotIds[k], -2029384599);
							if (null != primaryInfo && primaryInfo.morphIds != null) {
								primaryInfo = primaryInfo.transform(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, 28341447);
								if (primaryInfo == null) {
									// A record that cannot be transformed marks the slot expired
									// with -1 so it is not tried again.
									entity.slotTimes[k] = -1;
									continue;
								}
							}
							// The record's contrast serves as the splat's display duration.
							startOffset = primaryInfo.contrast * 369437823;
						} else if (startTime < 0) continue;
						int nextId = entity.slotLevels[k];
						ObjectDefinition2 secondaryInfo = null;
						if (nextId >= 0) {
							secondaryInfo = KeyedSlot.sharedCache.getRecord(nextId, -1386079185);
							if (null != secondaryInfo && null != secondaryInfo.morphIds) {
								secondaryInfo = secondaryInfo.transform(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, 28341447);
							}
						}
						// The splat shows once end time minus duration is reached: end 200 and
						// duration 50 show it from cycle 150 to 199. A slot with no primary record
						// is cleared instead.
						if (startTime - startOffset <= client.cycle) {
							if (null == primaryInfo) entity.slotTimes[k] = -1;
							else {
								// Hitsplats are anchored at half the entity height rather than at
								// its top.
								Projection.projectEntity(entity, entity.getHeight(1224109934) / 2, false, (byte) 46);
								if (client.projectedPoint[0] > -1.0F) {
									client.projectedPoint[0] += (float) ObjectLevelResolver.cacheSlot.keys[k];
									client.projectedPoint[1] += (float) ObjectLevelResolver.cacheSlot.offsets[k];
									Object unusedA = null;
									Object unusedB = null;
									Object unusedC = null;
									Object unusedD = null;
									int prefixW = 0;
									int repeatW = 0;
									int suffixW = 0;
									int tailW = 0;
									int prefixX = 0;
									int repeatX = 0;
									int suffixX = 0;
									int tailX = 0;
									Sprite primaryPrefix = null;
									Sprite primaryRepeat = null;
									Sprite primarySuffix = null;
									Sprite primaryTail = null;
									int secPrefixW = 0;
									int secRepeatW = 0;
									int secSuffixW = 0;
									int secTailW = 0;
									int secPrefixX = 0;
									int secRepeatX = 0;
									int secSuffixX = 0;
									int secTailX = 0;
									Sprite prefixSprite = primaryInfo.getIconSprite(ClientUtils.drawer, 61294105);
									if (prefixSprite != null) {
										prefixW = prefixSprite.getWidth();
										// getOffsets writes into the shared client.spriteOffsets
										// array; only its first element, the x offset, is read.
										prefixSprite.getOffsets(client.spriteOffsets);
										prefixX = client.spriteOffsets[0];
									}
									Sprite repeatSprite = primaryInfo.getMiddleSprite(ClientUtils.drawer, -2033822192);
									if (null != repeatSprite) {
										repeatW = repeatSprite.getWidth();
										repeatSprite.getOffsets(client.spriteOffsets);
										repeatX = client.spriteOffsets[0];
									}
									Sprite suffixSprite = primaryInfo.getLeftSprite(ClientUtils.drawer, (byte) -114);
									if (null != suffixSprite) {
										suffixW = suffixSprite.getWidth();
										suffixSprite.getOffsets(client.spriteOffsets);
										suffixX = client.spriteOffsets[0];
									}
									Sprite tailSprite = primaryInfo.getRightSprite(ClientUtils.drawer, (short) -18686);
									if (null != tailSprite) {
										tailW = tailSprite.getWidth();
										tailSprite.getOffsets(client.spriteOffsets);
										tailX = client.spriteOffsets[0];
									}
									if (null != secondaryInfo) {
										primaryPrefix = secondaryInfo.getIconSprite(ClientUtils.drawer, -2012402447);
										if (primaryPrefix != null) {
											secPrefixW = primaryPrefix.getWidth();
											primaryPrefix.getOffsets(client.spriteOffsets);
											secPrefixX = client.spriteOffsets[0];
										}
										primaryRepeat = secondaryInfo.getMiddleSprite(ClientUtils.drawer, -2083382161);
										if (primaryRepeat != null) {
											secRepeatW = primaryRepeat.getWidth();
											primaryRepeat.getOffsets(client.spriteOffsets);
											secRepeatX = client.spriteOffsets[0];
										}
										primarySuffix = secondaryInfo.getLeftSprite(ClientUtils.drawer, (byte) -15);
										if (primarySuffix != null) {
											secSuffixW = primarySuffix.getWidth();
											primarySuffix.getOffsets(client.spriteOffsets);
											secSuffixX = client.spriteOffsets[0];
										}
										primaryTail = secondaryInfo.getRightSprite(ClientUtils.drawer, (short) 2614);
										if (null != primaryTail) {
											secTailW = primaryTail.getWidth();
											primaryTail.getOffsets(client.spriteOffsets);
											secTailX = client.spriteOffsets[0];
										}
									}
									// The shared default font is kept unless the record names a
									// font id whose canvas and metrics both load.
									Canvas3 primaryCanvas = Display.eventTarget;
									Canvas3 secondaryCanvas = Display.eventTarget;
									ViewMetrics primaryHandle = ChecksumKey.sharedHandle;
									ViewMetrics secondaryHandle = ChecksumKey.sharedHandle;
									int primaryFontId = primaryInfo.modelIdA * 496299417;
									if (primaryFontId >= 0) {
										Canvas3 fontCanvas = (Canvas3) Timer.globalStore.getObjectChecked(client.fontArchive, primaryFontId, true, primaryInfo.hasExtraModel,
											-1719342734);
										ViewMetrics fontHandle = Timer.globalStore.getEntryDataByte(client.fontArchive, primaryFontId, (byte) 64);
										if (null != fontCanvas && null != fontHandle) {
											primaryCanvas = fontCanvas;
											primaryHandle = fontHandle;
										}
									}
									if (secondaryInfo != null) {
										int secondaryFontId = secondaryInfo.modelIdA * 496299417;
										if (secondaryFontId >= 0) {
											Canvas3 fontCanvas = (Canvas3) Timer.globalStore.getObjectChecked(client.fontArchive, secondaryFontId, true, secondaryInfo.hasExtraModel,
												1797634023);
											ViewMetrics fontHandle = Timer.globalStore.getEntryDataByte(client.fontArchive, secondaryFontId, (byte) 69);
											if (fontCanvas != null && fontHandle != null) {
												secondaryCanvas = fontCanvas;
												secondaryHandle = fontHandle;
											}
										}
									}
									Object unusedE = null;
									String secondaryText = null;
									int secondaryTextWidth = 0;
									int unusedF = 0;
									String primaryText = primaryInfo.formatValue(entity.slotOffsets[k], (byte) 3);
									int primaryTextWidth = primaryHandle.stringWidth(primaryText, 1312100699);
									if (null != secondaryInfo) {
										secondaryText = secondaryInfo.formatValue(entity.slotSounds[k], (byte) 3);
										secondaryTextWidth = secondaryHandle.stringWidth(secondaryText, 1118136932);
									}
									int repeatCount1 = 0;
									int repeatCount2 = 0;
									// One more tile than the text needs so the tiles cover it:
									// text 25 wide with 10-pixel tiles gives 3 tiles, 30 pixels.
									if (repeatW > 0) repeatCount1 = primaryTextWidth / repeatW + 1;
									if (secondaryInfo != null && secRepeatW > 0) repeatCount2 = 1 + secondaryTextWidth / secRepeatW;
									// Layout runs left to right: icon, a 2-pixel gap, left cap,
									// tiles (or bare text width), right cap, then the secondary
									// part after further 2-pixel gaps. endX ends up as the total
									// width used for centring.
									int cursor = 0;
									int prefixStart = cursor;
									if (prefixW > 0) cursor += prefixW;
									cursor += 2;
									int repeatStart = cursor;
									if (suffixW > 0) cursor += suffixW;
									int repeatBase = cursor;
									int primaryTextX = cursor;
									int endX;
									if (repeatW > 0) {
										int repeatSum = repeatW * repeatCount1;
										endX = cursor + repeatSum;
										// The text is centred over the tiles: (30 - 25) / 2 = 2
										// pixels in.
										primaryTextX += (repeatSum - primaryTextWidth) / 2;
									} else endX = cursor + primaryTextWidth;
									int tailBase = endX;
									if (tailW > 0) endX += tailW;
									int secPrefixStart = 0;
									int secSuffixStart = 0;
									int secRepeatStart = 0;
									int secTailStart = 0;
									int secTextX = 0;
									if (secondaryInfo != null) {
										endX += 2;
										secPrefixStart = endX;
										if (secPrefixW > 0) endX += secPrefixW;
										endX += 2;
										secSuffixStart = endX;
										if (secSuffixW > 0) endX += secSuffixW;
										secRepeatStart = endX;
										secTextX = endX;
										if (secRepeatW > 0) {
											int repeatSpan = repeatCount2 * secRepeatW;
											endX += repeatSpan;
											secTextX += (repeatSpan - secondaryTextWidth) / 2;
										} else endX += secondaryTextWidth;
										secTailStart = endX;
										if (secTailW > 0) endX += secTailW;
									}
									// elapsed counts cycles left until the end time, so dx goes
									// from 0 to widthScale and dy from 0 to minus scaleX as the
									// splat ages.
									int elapsed = entity.slotTimes[k] - client.cycle;
									int dx = 791697059 * primaryInfo.widthScale
										- elapsed * (791697059 * primaryInfo.widthScale) / (369437823 * primaryInfo.contrast);
									int dy = primaryInfo.scaleX * 930424301 * elapsed / (primaryInfo.contrast * 369437823)
										+ -(930424301 * primaryInfo.scaleX);
									int baseX = (int) (dx + (client.projectedPoint[0] + x - (endX >> 1)));
									int baseY = (int) (dy + (y + client.projectedPoint[1] - 12.0F));
									int primaryY2 = primaryInfo.depthScale * -686293253 + (baseY + 15);
									int secondaryY2 = 0;
									if (secondaryInfo != null) secondaryY2 = baseY + 15 + secondaryInfo.depthScale * -686293253;
									int alpha = 255;
									if (primaryInfo.ambientLevel * -536300313 >= 0)
										alpha = (elapsed << 8) / (primaryInfo.contrast * 369437823 - -536300313 * primaryInfo.ambientLevel);
									if (alpha >= 0 && alpha < 255) {
										// The same alpha goes into the sprite tint and into the
										// high byte of the text colour.
										int alphaBits = alpha << 24;
										int colorBits = alphaBits | 0xffffff;
										if (null != prefixSprite) prefixSprite.drawBlended(baseX + prefixStart - prefixX, baseY, 0, colorBits, 1);
										if (null != suffixSprite) suffixSprite.drawBlended(-2024630461 * primaryInfo.spriteOffsetX + (repeatStart + baseX - suffixX),
											baseY + -1593151021 * primaryInfo.spriteOffsetY, 0, colorBits, 1);
										if (repeatSprite != null) for (int r = 0; r < repeatCount1; r++) repeatSprite.drawBlended(baseX + repeatBase - repeatX + r * repeatW
											+ primaryInfo.spriteOffsetX * -2024630461, baseY + primaryInfo.spriteOffsetY * -1593151021, 0, colorBits, 1);
										if (tailSprite != null) tailSprite.drawBlended(baseX + tailBase - tailX + -2024630461 * primaryInfo.spriteOffsetX,
											primaryInfo.spriteOffsetY * -1593151021 + baseY, 0, colorBits, 1);
										primaryCanvas.drawText(primaryText, primaryTextX + baseX, primaryY2,
											450989351 * primaryInfo.heightScale | alphaBits, 0, (byte) 124);
										if (null != secondaryInfo) {
											if (primaryPrefix != null) primaryPrefix.drawBlended(secPrefixStart + baseX - secPrefixX, baseY, 0, colorBits, 1);
											if (primarySuffix != null) primarySuffix.drawBlended(secondaryInfo.spriteOffsetX * -2024630461
												+ (baseX + secSuffixStart - secSuffixX), -1593151021 * secondaryInfo.spriteOffsetY + baseY, 0, colorBits, 1);
											if (primaryRepeat != null) for (int r = 0; r < repeatCount2; r++) primaryRepeat.drawBlended(
												-2024630461 * secondaryInfo.spriteOffsetX + (r * secRepeatW + (baseX + secRepeatStart - secRepeatX)),
												-1593151021 * secondaryInfo.spriteOffsetY + baseY, 0, colorBits, 1);
											if (primaryTail != null) primaryTail.drawBlended(
												baseX + secTailStart - secTailX + secondaryInfo.spriteOffsetX * -2024630461,
												secondaryInfo.spriteOffsetY * -1593151021 + baseY, 0, colorBits, 1);
											secondaryCanvas.drawText(secondaryText, baseX + secTextX, secondaryY2,
												450989351 * secondaryInfo.heightScale | alphaBits, 0, (byte) 114);
										}
									} else {
										if (prefixSprite != null) prefixSprite.draw(baseX + prefixStart - prefixX, baseY);
										if (null != suffixSprite) suffixSprite.draw(-2024630461 * primaryInfo.spriteOffsetX + (baseX + repeatStart - suffixX),
											baseY + -1593151021 * primaryInfo.spriteOffsetY);
										if (null != repeatSprite) for (int r = 0; r < repeatCount1; r++) repeatSprite.draw(
											repeatBase + baseX - repeatX + r * repeatW + -2024630461 * primaryInfo.spriteOffsetX,
											baseY + primaryInfo.spriteOffsetY * -1593151021);
										if (null != tailSprite) tailSprite.draw(-2024630461 * primaryInfo.spriteOffsetX + (baseX + tailBase - tailX),
											baseY + -1593151021 * primaryInfo.spriteOffsetY);
										// The opaque path forces the text colour's high byte to
										// full.
										primaryCanvas.drawText(primaryText, baseX + primaryTextX, primaryY2,
											450989351 * primaryInfo.heightScale | 0xff000000, 0, (byte) 124);
										if (secondaryInfo != null) {
											if (null != primaryPrefix) primaryPrefix.draw(baseX + secPrefixStart - secPrefixX, baseY);
											if (primarySuffix != null) primarySuffix.draw(
												-2024630461 * secondaryInfo.spriteOffsetX + (baseX + secSuffixStart - secSuffixX),
												secondaryInfo.spriteOffsetY * -1593151021 + baseY);
											if (primaryRepeat != null) for (int r = 0; r < repeatCount2; r++) primaryRepeat.draw(
												secondaryInfo.spriteOffsetX * -2024630461 + (secRepeatW * r + (baseX + secRepeatStart - secRepeatX)),
												-1593151021 * secondaryInfo.spriteOffsetY + baseY);
											if (null != primaryTail) primaryTail.draw(-2024630461 * secondaryInfo.spriteOffsetX
												+ (secTailStart + baseX - secTailX), secondaryInfo.spriteOffsetY * -1593151021 + baseY);
											secondaryCanvas.drawText(secondaryText, baseX + secTextX, secondaryY2,
												450989351 * secondaryInfo.heightScale | 0xff000000, 0, (byte) 116);
										}
									}
								}
							}
						}
					}
				}
			}
			// Link ids below 2048 index client.players; higher ids are NPC keys after subtracting
			// 2048.
			for (int m = 0; m < -2131976183 * client.entityLinkCount; m++) {
				int id = client.linkSources[m];
				PlayerEntity first;
				if (id < 2048) first = client.players[id];
				else first = (PlayerEntity) ((StringNode) client.npcTable.get(id - 2048)).value;
				int otherId = client.linkTargets[m];
				PlayerEntity second;
				if (otherId < 2048) second = client.players[otherId];
				else second = (PlayerEntity) ((StringNode) client.npcTable.get(otherId - 2048)).value;
				// first.linkCounter is changed on every draw, before its value is passed on.
				IndexedPairs.drawItemSlot(first, second, (first.linkCounter -= -1753176881) * 1655562799, x, y, width, height, extraA, extraB, -491608748);
			}
			// overhead texts, pushed up until they no longer overlap earlier ones
			int lowest = CachedArchive.sharedPool.ascent * 1618532805 + -144736053 * CachedArchive.sharedPool.descent + 2;
			for (int t = 0; t < 427179785 * client.overheadTextCount; t++) {
				int baseX = client.overheadTextXs[t];
				int labelX = client.overheadTextYs[t];
				int halfW = client.overheadTextHalfWidths[t];
				int moved = 1;
				// Each move sets the label above an earlier one it overlaps, and only moves it
				// upward, so the passes end. With lowest 14, an earlier label at 100 and this one
				// at 105 with overlapping widths, it moves to 86.
				while (moved != 0) {
					moved = 0;
					for (int u = 0; u < t; u++) if (labelX + 2 > client.overheadTextYs[u] - lowest && labelX - lowest < 2 + client.overheadTextYs[u]
						&& baseX - halfW < client.overheadTextXs[u] + client.overheadTextHalfWidths[u] && baseX + halfW > client.overheadTextXs[u] - client.overheadTextHalfWidths[u]
						&& client.overheadTextYs[u] - lowest < labelX) {
						labelX = client.overheadTextYs[u] - lowest;
						moved = 1;
					}
				}
				// The adjusted position is stored so later labels test against it.
				client.overheadTextYs[t] = labelX;
				String label = client.overheadTexts[t].getText((byte) -36);
				if (-787119389 * client.overheadTextMode == 0) {
					int colorValue = 16776960;
					int kind = client.overheadTexts[t].getColor(778814624);
					// Kinds 0 to 5 come from overheadTextColors; 6 to 8 switch between two colours
					// every 10 of each 20 engine cycles; 9 to 11 blend through three bands by
					// lifetime progress.
					if (kind < 6) colorValue = client.overheadTextColors[kind];
					if (kind == 6) colorValue = -2122436681 * client.engineCycle % 20 < 10 ? 16711680 : 16776960;
					if (7 == kind) colorValue = -2122436681 * client.engineCycle % 20 < 10 ? 255 : 65535;
					if (kind == 8) colorValue = client.engineCycle * -2122436681 % 20 < 10 ? 45056 : 8454016;
					if (9 == kind) {
						// Progress runs from 0 to 150 over the text's duration: 40 remaining out
						// of 100 gives 150 - 60 = 90, the middle band.
						int ratio = 150 - client.overheadTexts[t].getRemaining((byte) 111) * 150 / client.overheadTexts[t].getDuration(-1482276933);
						if (ratio < 50) colorValue = 16711680 + ratio * 1280;
						else if (ratio < 100) colorValue = 16776960 - 327680 * (ratio - 50);
						else if (ratio < 150) colorValue = (ratio - 100) * 5 + 65280;
					}
					if (kind == 10) {
						int ratio = 150 - client.overheadTexts[t].getRemaining((byte) 39) * 150 / client.overheadTexts[t].getDuration(-2033187652);
						if (ratio < 50) colorValue = 5 * ratio + 16711680;
						else if (ratio < 100) colorValue = 16711935 - (ratio - 50) * 327680;
						else if (ratio < 150) colorValue = 255 + 327680 * (ratio - 100) - 5 * (ratio - 100);
					}
					if (kind == 11) {
						int ratio = 150 - client.overheadTexts[t].getRemaining((byte) 4) * 150 / client.overheadTexts[t].getDuration(-1675067159);
						if (ratio < 50) colorValue = 16777215 - 327685 * ratio;
						else if (ratio < 100) colorValue = 65280 + 327685 * (ratio - 50);
						else if (ratio < 150) colorValue = 16777215 - 327680 * (ratio - 100);
					}
					// The colour is forced fully opaque for every effect style.
					int argb = colorValue | 0xff000000;
					int style = client.overheadTexts[t].getEffect(-1957799998);
					if (0 == style) Font2.sharedHandle.drawCentered(label, baseX + x, labelX + y, argb, -16777216, (short) -28191);
					if (1 == style) Font2.sharedHandle.drawCenteredWave(label, baseX + x, y + labelX, argb, -16777216, client.engineCycle * -2122436681, (byte) 0);
					if (2 == style) Font2.sharedHandle.drawCenteredWaveAlt(label, baseX + x, y + labelX, argb, -16777216, -2122436681 * client.engineCycle, 353755231);
					if (style == 3) {
						int ratio = 150 - client.overheadTexts[t].getRemaining((byte) 125) * 150 / client.overheadTexts[t].getDuration(-1656519965);
						Font2.sharedHandle.drawCenteredShake(label, baseX + x, y + labelX, argb, -16777216, -2122436681 * client.engineCycle, ratio, -1112603818);
					}
					if (4 == style) {
						// Style 4 scrolls the text through a 100-pixel clip window centred on the
						// label: text 50 wide at progress 75 gives 75 * 150 / 150 = 75, drawn from
						// centre + 50 - 75.
						int ratio = (150 - client.overheadTexts[t].getRemaining((byte) 51) * 150 / client.overheadTexts[t].getDuration(-972537712))
							* (CachedArchive.sharedPool.stringWidth(label, 1318066237) + 100) / 150;
						ClientUtils.drawer.intersectClip(baseX + x - 50, y, x + baseX + 50, height + y);
						Font2.sharedHandle.drawText(label, 50 + (baseX + x) - ratio, labelX + y, argb, -16777216, (byte) 123);
						ClientUtils.drawer.restoreClip(x, y, x + width, height + y);
					}
					if (style == 5) {
						int ratio = 150 - client.overheadTexts[t].getRemaining((byte) 108) * 150 / client.overheadTexts[t].getDuration(-1325696815);
						int inset = 0;
						// Style 5 slides the text in from above for progress below 25 and out
						// downward above 125, clipped to one line height above the baseline and 5
						// pixels below.
						if (ratio < 25) inset = ratio - 25;
						else if (ratio > 125) inset = ratio - 125;
						int lowestBar = 1618532805 * CachedArchive.sharedPool.ascent + CachedArchive.sharedPool.descent * -144736053;
						ClientUtils.drawer.intersectClip(x, labelX + y - lowestBar - 1, width + x, 5 + (y + labelX));
						Font2.sharedHandle.drawCentered(label, x + baseX, inset + (y + labelX), argb, -16777216, (short) -14094);
						ClientUtils.drawer.restoreClip(x, y, x + width, height + y);
					}
				} else Font2.sharedHandle.drawCentered(label, baseX + x, y + labelX, -256, -16777216, (short) -30508);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("zv.id(").append(')').toString());
		}
	}

	/**
	 * TYPE_F and TYPE_D read highMasks, other types lowMasks; rotation & 3 keeps the index in 0 to
	 * 3, so rotation 5 reads index 1.
	 */
	static int getTableEntry(int type, int rotation, int unused) {
		try {
			if (type == ConfigSlot.TYPE_F.value * 2028886753 || type == ConfigSlot.TYPE_D.value * 2028886753) return CachedSceneTile.highMasks[rotation & 3];
			return CachedSceneTile.lowMasks[rotation & 3];
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, new StringBuilder().append("zv.bt(").append(')').toString());
		}
	}
}
