package unnamed;

/**
 * Applies incremental update records read from a ByteStream, and keeps a wrapping frame counter.
 */
public class ExtendedInfoReader extends Graphics3 {
	int frameCounter;

	/**
	 * Advances the counter and resets it to 0 once its read-back value equals 126. Every
	 * advanceFrame variant shares this one counter.
	 */
	public int advanceFrame() {
		this.frameCounter -= 956588515;
		if (frameCounter * -563735499 == 126) {
			this.frameCounter = 0;
		}

		return frameCounter * -563735499;
	}

	public ExtendedInfoReader(HandleFactory factory) {
		super(SceneType.COMPLEX, factory);
		try {
			this.frameCounter = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ack.<init>(" + ')');
		}
	}

	/**
	 * Sets the non-primary OFF inputs (lookFrom and zoomFactor) of the camera, as setLookFrom does.
	 */
	public void applyTransform(Geometry target, float zoom, int salt) throws EmptyException {
		setLookFrom(target, zoom, salt);
	}

	public void setTarget(Geometry target, float zoom, int salt) throws EmptyException {
		setTargetAndZoom(target, zoom, salt);
	}

	/**
	 * The point the camera looks at (getBehaviorTarget: every call of it passes 490151213, as the
	 * console's getcamerapos passes here; getPitch aims from getLookTarget((byte) 0), the eye, to it).
	 */
	public Geometry getLookTarget(int salt) {
		return this.getBehaviorTarget(salt);
	}

	public int advanceFrameIndexed(int dummy) {
		try {
			this.frameCounter -= 956588515;
			if (frameCounter * -563735499 == 126) {
				this.frameCounter = 0;
			}

			return frameCounter * -563735499;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ack.en(" + ')');
		}
	}

	/** advanceFrameIndexed (ack.en) under the name that SteeringBehaviour's first-commit lines call it by. */
	public int nextId(int dummy) {
		return this.advanceFrameIndexed(dummy);
	}

	/**
	 * Flags byte layout: bit 0 always goes to setViewMode; bits 3 and 4 carry a mode byte each
	 * (behavior and attachment kinds); bit 7 adds a field mask; bits 5 and 6 hand off to the
	 * behavior's and the attachment's own decoders. Sections are read in this fixed order, so the
	 * writer must use the same order. The record fills the camera state that Graphics3 holds: the
	 * four position blocks are cameraPos, lookPos, targetPos and altPos in that order, the two
	 * float pairs the distance and the angle ranges, the int the orthographic scale (flags), and
	 * the two effect blocks lookFrom and offsetPos with their zooms.
	 */
	public void readUpdate(ByteStream stream, int length, short dummy) {
		try {
			int start = stream.position * -1100769151;
			int flags = stream.readUnsignedByte((byte) -1);
			this.setViewMode(RandomOffsets.findByOpcode(flags & 1, (byte) 13), -1917378118);
			if ((flags & 8) != 0) {
				ChannelMode mode = ResourceRequest.lookupType(stream.readUnsignedByte((byte) -1), -1380966465);
				// The setter runs only when the mode changes. Either way, the mode byte has
				// already been consumed.
				if (mode != this.behaviorType) {
					try {
						this.setChannelMode(mode, true, -1129931791);
					} catch (EmptyException ex) {
						// A failed setter is printed and swallowed, so decoding of the rest of the
						// record continues.
						ex.printStackTrace();
					}
				}
			}

			if (0 != (flags & 16)) {
				AccountType type = Input.forId(stream.readUnsignedByte((byte) -1), -1966794196);
				if (type != this.subjectType) {
					try {
						this.setAccountType(type, true, -1392598557);
					} catch (EmptyException ex) {
						ex.printStackTrace();
					}
				}
			}

			if (1 == (flags >> 7 & 1)) {
				// The mask bits decide which fields are present. Fields are read in the order of
				// the code below, not in bit order.
				int mask = stream.readUnsignedShort(-1889040551);
				if (1 == (mask >> PixelBlend.PIXEL_BLEND_ZERO.modeId * 1709887851 & 1)) {
					this.cameraPos.read(stream);
				}

				if (1 == (mask >> 1709887851 * PixelBlend.PIXEL_BLEND_ONE.modeId & 1)) {
					this.lookPos.read(stream);
				}

				if ((mask >> 1709887851 * PixelBlend.PIXEL_BLEND_TWO.modeId & 1) == 1) {
					this.targetPos.read(stream);
				}

				if (1 == (mask >> 1709887851 * PixelBlend.PIXEL_BLEND_THREE.modeId & 1)) {
					this.altPos.read(stream);
				}

				if (1 == (mask >> 1709887851 * PixelBlend.PIXEL_BLEND_FOUR.modeId & 1)) {
					this.minDistance = stream.readFloat((byte) 15);
					this.maxDistance = stream.readFloat((byte) 15);
				}

				if ((mask >> 1709887851 * PixelBlend.PIXEL_BLEND_FIVE.modeId & 1) == 1) {
					this.minAngle = stream.readFloat((byte) 15);
					this.maxAngle = stream.readFloat((byte) 15);
				}

				if ((mask >> 1709887851 * PixelBlend.PIXEL_BLEND_SIX.modeId & 1) == 1) {
					this.projectionType = WidgetRenderer.findBySlot(stream.readUnsignedByte((byte) -1), 1374008251);
				}

				if ((mask >> 1709887851 * PixelBlend.PIXEL_BLEND_SEVEN.modeId & 1) == 1) {
					this.flags = stream.readMedium(-2045679919) * 866689087;
					// The byte after the duration is read and discarded. It must still be consumed
					// to keep the following fields aligned.
					stream.readUnsignedByte((byte) -1);
				}

				if ((mask >> 1709887851 * PixelBlend.PIXEL_BLEND_EIGHT.modeId & 1) == 1) {
					int bits = stream.readUnsignedByte((byte) -1);
					this.enabled = (bits & 1) == 1;
					this.visible = 2 == (bits & 2);
				}

				if (1 == (mask >> 1709887851 * PixelBlend.PIXEL_BLEND_NINE.modeId & 1)) {
					int count = stream.readUnsignedByte((byte) -1);

					for (int index = 0; index < count; ++index) {
						// Each entry is a present byte and an id byte. A kind byte follows only
						// when present is nonzero.
						int present = stream.readUnsignedByte((byte) -1);
						int entryId = stream.readUnsignedByte((byte) -1);
						if (0 != present) {
							int kindId = stream.readUnsignedByte((byte) -1);
							ConfigKind kind = StreamDecoder.forId(kindId, 1943786080);
							boolean missing = true;

							for (AnimationBase entry : (Iterable<AnimationBase>) this.effects) {
								// The first entry with a matching id is updated in place.
								// Otherwise a new entry is built from the stream. A zero present
								// byte removes the entry with that id.
								if (entryId == -1776145747 * entry.id) {
									entry.update(stream, 609173158);
									missing = false;
									break;
								}
							}

							if (missing) this.addEffect(AnimationBase.create(entryId, kind, stream), (byte) 52);
						} else {
							this.removeEntry(entryId, (short) 32641);
						}
					}
				}

				if ((mask >> 1709887851 * PixelBlend.PIXEL_BLEND_TEN.modeId & 1) == 1) {
					this.frameIndex = stream.readUnsignedShort(-1889040551) * -517612505;
					this.scale = stream.readFloat((byte) 15);
				}

				if (1 == (mask >> 1709887851 * PixelBlend.PIXEL_BLEND_ELEVEN.modeId & 1)) {
					this.cameraState = PlayerSlot.lookup(stream.readUnsignedByte((byte) -1), -1801451234);
				}

				if (1 == (mask >> PixelBlend.PIXEL_BLEND_TWELVE.modeId * 1709887851 & 1)) {
					this.lookFrom.read(stream);
					this.offsetPos.read(stream);
					this.zoomFactor = stream.readFloat((byte) 15);
					this.zoomTarget = stream.readFloat((byte) 15);
				}

				if ((mask >> 1709887851 * PixelBlend.PIXEL_BLEND_THIRTEEN.modeId & 1) == 1) {
					// The value is consumed only to stay aligned and is not stored.
					stream.readFloat((byte) 15);
				}

				if ((mask >> 1709887851 * PixelBlend.PIXEL_BLEND_FOURTEEN.modeId & 1) == 1) {
					this.smoothing = stream.readFloat((byte) 15);
				}
			}

			// If bit 5 is set but no behavior exists, its bytes stay unread, and the length
			// check below throws. The same applies to bit 6 and the attachment.
			if (null != this.behavior && 1 == (flags >> 5 & 1)) {
				this.behavior.blitTo(stream, -1177225364);
			}

			if (null != this.attachment && 1 == (flags >> 6 & 1)) {
				this.attachment.setListenerPriority(stream, -1811888573);
			}

			// The bytes consumed since start must equal length exactly. Otherwise the exception
			// message is "consumed,expected".
			if (length != -1100769151 * stream.position - start) {
				throw new RuntimeException(-1100769151 * stream.position - start + "," + length);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "ack.fn(" + ')');
		}
	}

	public int advanceFrameB() {
		this.frameCounter -= 956588515;
		if (frameCounter * -563735499 == 126) {
			this.frameCounter = 0;
		}

		return frameCounter * -563735499;
	}

	public int advanceFrameX() {
		this.frameCounter -= 956588515;
		if (frameCounter * -563735499 == 126) {
			this.frameCounter = 0;
		}

		return frameCounter * -563735499;
	}

	public int advanceFrameZ() {
		this.frameCounter -= 956588515;
		if (frameCounter * -563735499 == 126) {
			this.frameCounter = 0;
		}

		return frameCounter * -563735499;
	}

	/**
	 * Same record format as readUpdate, but without wrapping exceptions. Keep the two methods in
	 * step.
	 */
	public void readUpdateAlt(ByteStream stream, int length) {
		int start = stream.position * -1100769151;
		int flags = stream.readUnsignedByte((byte) -1);
		this.setViewMode(RandomOffsets.findByOpcode(flags & 1, (byte) 113), -1786169451);
		if ((flags & 8) != 0) {
			ChannelMode mode = ResourceRequest.lookupType(stream.readUnsignedByte((byte) -1), -1380966465);
			if (mode != this.behaviorType) {
				try {
					this.setChannelMode(mode, true, -1129931791);
				} catch (EmptyException ex) {
					ex.printStackTrace();
				}
			}
		}

		if (0 != (flags & 16)) {
			AccountType type = Input.forId(stream.readUnsignedByte((byte) -1), -1966794196);
			if (type != this.subjectType) {
				try {
					this.setAccountType(type, true, -1637384552);
				} catch (EmptyException ex) {
					ex.printStackTrace();
				}
			}
		}

		if (1 == (flags >> 7 & 1)) {
			int mask = stream.readUnsignedShort(-1889040551);
			if (1 == (mask >> PixelBlend.PIXEL_BLEND_ZERO.modeId * 1709887851 & 1)) {
				this.cameraPos.read(stream);
			}

			if (1 == (mask >> 1709887851 * PixelBlend.PIXEL_BLEND_ONE.modeId & 1)) {
				this.lookPos.read(stream);
			}

			if ((mask >> 1709887851 * PixelBlend.PIXEL_BLEND_TWO.modeId & 1) == 1) {
				this.targetPos.read(stream);
			}

			if (1 == (mask >> 1709887851 * PixelBlend.PIXEL_BLEND_THREE.modeId & 1)) {
				this.altPos.read(stream);
			}

			if (1 == (mask >> 1709887851 * PixelBlend.PIXEL_BLEND_FOUR.modeId & 1)) {
				this.minDistance = stream.readFloat((byte) 15);
				this.maxDistance = stream.readFloat((byte) 15);
			}

			if ((mask >> 1709887851 * PixelBlend.PIXEL_BLEND_FIVE.modeId & 1) == 1) {
				this.minAngle = stream.readFloat((byte) 15);
				this.maxAngle = stream.readFloat((byte) 15);
			}

			if ((mask >> 1709887851 * PixelBlend.PIXEL_BLEND_SIX.modeId & 1) == 1) {
				this.projectionType = WidgetRenderer.findBySlot(stream.readUnsignedByte((byte) -1), 1969019152);
			}

			if ((mask >> 1709887851 * PixelBlend.PIXEL_BLEND_SEVEN.modeId & 1) == 1) {
				this.flags = stream.readMedium(-1884978335) * 866689087;
				stream.readUnsignedByte((byte) -1);
			}

			if ((mask >> 1709887851 * PixelBlend.PIXEL_BLEND_EIGHT.modeId & 1) == 1) {
				int bits = stream.readUnsignedByte((byte) -1);
				this.enabled = (bits & 1) == 1;
				this.visible = 2 == (bits & 2);
			}

			if (1 == (mask >> 1709887851 * PixelBlend.PIXEL_BLEND_NINE.modeId & 1)) {
				int count = stream.readUnsignedByte((byte) -1);

				for (int index = 0; index < count; ++index) {
					int present = stream.readUnsignedByte((byte) -1);
					int entryId = stream.readUnsignedByte((byte) -1);
					if (0 != present) {
						int kindId = stream.readUnsignedByte((byte) -1);
						ConfigKind kind = StreamDecoder.forId(kindId, 673519698);
						boolean missing = true;

						for (AnimationBase entry : (Iterable<AnimationBase>) this.effects) {
							if (entryId == -1776145747 * entry.id) {
								entry.update(stream, -1819773527);
								missing = false;
								break;
							}
						}

						if (missing) this.addEffect(AnimationBase.create(entryId, kind, stream), (byte) 103);
					} else {
						this.removeEntry(entryId, (short) 8569);
					}
				}
			}

			if ((mask >> 1709887851 * PixelBlend.PIXEL_BLEND_TEN.modeId & 1) == 1) {
				this.frameIndex = stream.readUnsignedShort(-1889040551) * -517612505;
				this.scale = stream.readFloat((byte) 15);
			}

			if (1 == (mask >> 1709887851 * PixelBlend.PIXEL_BLEND_ELEVEN.modeId & 1)) {
				this.cameraState = PlayerSlot.lookup(stream.readUnsignedByte((byte) -1), -1499786578);
			}

			if (1 == (mask >> PixelBlend.PIXEL_BLEND_TWELVE.modeId * 1709887851 & 1)) {
				this.lookFrom.read(stream);
				this.offsetPos.read(stream);
				this.zoomFactor = stream.readFloat((byte) 15);
				this.zoomTarget = stream.readFloat((byte) 15);
			}

			if ((mask >> 1709887851 * PixelBlend.PIXEL_BLEND_THIRTEEN.modeId & 1) == 1) {
				stream.readFloat((byte) 15);
			}

			if ((mask >> 1709887851 * PixelBlend.PIXEL_BLEND_FOURTEEN.modeId & 1) == 1) {
				this.smoothing = stream.readFloat((byte) 15);
			}
		}

		if (null != this.behavior && 1 == (flags >> 5 & 1)) {
			this.behavior.blitTo(stream, -1177225364);
		}

		if (null != this.attachment && 1 == (flags >> 6 & 1)) {
			this.attachment.setListenerPriority(stream, 1344784062);
		}

		if (length != -1100769151 * stream.position - start) {
			throw new RuntimeException(-1100769151 * stream.position - start + "," + length);
		}
	}

	/** The view mode, as setViewMode sets it: SceneManager's scene (ParticleType.spawnEntity) sets ALTERNATE first. */
	public void setMode(ActionType2 mode, int salt) {
		this.setViewMode(mode, salt);
	}

	/** The attachment for the type, as createAttachment builds it (NONE gives the PositionedEntity that spawnEntity places). */
	public RenderPipeline findPositioned(AccountType type, boolean force, int salt) throws EmptyException {
		return this.createAttachment(type, force, salt);
	}

	/** The behaviour for the type, as createBehavior builds it (modeThree gives the RotatingSprite that spawnEntity turns). */
	public AbstractRenderer3 findRotating(ChannelMode type, boolean force, int salt) throws EmptyException {
		return this.createBehavior(type, force, salt);
	}

	/** The current attachment (the PositionedEntity that Flags2.updateCameraMatrix reads the camera position from). */
	public RenderPipeline getPositionNode(int salt) {
		return this.getAttachment(salt);
	}

	/** The current behaviour (the RotatingSprite that Flags2.updateCameraMatrix reads the rotation from). */
	public AbstractRenderer3 getRotationNode(int salt) {
		return this.getBehaviorCurrent(salt);
	}

	/** The current attachment, as getPositionNode gives it (SceneManager.updateCamera passes the same salt). */
	public RenderPipeline getMesh(int salt) {
		return this.getAttachment(salt);
	}

	/** The current behaviour, as getRotationNode gives it. */
	public AbstractRenderer3 getTransform(int salt) {
		return this.getBehaviorCurrent(salt);
	}

	/** The target position, as setLookPos sets it (the salt that its other callers pass). */
	public void setPrimaryLimit(Geometry target, int salt) throws EmptyException {
		this.setLookPos(target, salt);
	}

	/** ParticleType.spawnEntity's name for setPrimaryLimit. */
	public void setOuterBounds(Geometry target, int salt) throws EmptyException {
		this.setLookPos(target, salt);
	}

	/** The look position, as setLookPosChecked sets it (the one setter that takes a byte salt). */
	public void setSecondaryExtent(Geometry target, byte salt) throws EmptyException {
		this.setLookPosChecked(target, salt);
	}

	/** ParticleType.spawnEntity's name for setSecondaryExtent. */
	public void setInnerClip(Geometry target, byte salt) throws EmptyException {
		this.setLookPosChecked(target, salt);
	}

	/** The two view angles, as setAnglesChecked sets them from the same 2·atan(size / 2 / distance) (SceneRenderer2's script op). */
	public void setFieldOfView(float horizontal, float vertical, int salt) throws EmptyException {
		this.setAnglesChecked(horizontal, vertical, salt);
	}

	/** The camera position, as setCameraPosChecked sets it: the other finite extent beside setSecondaryExtent. */
	public void setPrimaryExtent(Geometry target, int salt) throws EmptyException {
		this.setCameraPosChecked(target, salt);
	}

	/** ParticleType.spawnEntity's name for setPrimaryExtent. */
	public void setInnerBounds(Geometry target, int salt) throws EmptyException {
		this.setCameraPosChecked(target, salt);
	}

	/** The alternate position, as setAltPos sets it: the other limit beside setPrimaryLimit, which its other callers widen to infinity as well. */
	public void setSecondaryLimit(Geometry target, int salt) throws EmptyException {
		this.setAltPos(target, salt);
	}

	/** ParticleType.spawnEntity's name for setSecondaryLimit. */
	public void setOuterClip(Geometry target, int salt) throws EmptyException {
		this.setAltPos(target, salt);
	}

	/**
	 * The camera's tick (behavior scale, the attachment's terrain pass, then every effect) under the
	 * name that the camera passes of HostPinger and Flags2 call it by, with the same inputs that
	 * their twin SceneManager.updateCamera hands on: updateScene. The terrain is the heights
	 * (int[][][]) that the attachments' renderScene samples, with the tile settings beside it.
	 */
	public void update(float deltaTime, int[][][] terrain, LightingData lighting, int tileX, int tileY, int salt) {
		this.updateScene(deltaTime, terrain, lighting, tileX, tileY, salt);
	}

	/** update under the name that SceneManager.updateCamera ticks the debug camera by (its twin Flags2 calls update). */
	public void render(float deltaTime, int[][][] terrain, LightingData lighting, int tileX, int tileY, int salt) {
		this.update(deltaTime, terrain, lighting, tileX, tileY, salt);
	}
}
