/*
 * Computes a 0-to-1 weight for a point near a rectangular zone, and holds static helpers for
 * resolving movement, handling script operations and sending a private-message packet. The three
 * weight methods read the zone's centre and inner and outer radii from the ActionOp they are
 * given, and take the tested point from the shared SceneContext. Each writes the same weight into
 * slots 0 and 1 of the caller's array. resolveCollision moves an entity's centre and velocity in
 * place. Every static helper rethrows a RuntimeException through ErrorWrapper.wrap with a short
 * tag.
 */
package unnamed;

class CollisionResolver implements SteeringFunction {

	/**
	 * Set once by the constructor; its getPosition supplies the point that all three weight
	 * methods test.
	 */
	final SceneContext outer;
	public static byte sharedByte;

	/**
	 * The weight is 0 when the point is at or beyond the outer radius from the centre, or outside
	 * the box of width args[0] and depth args[1] centred on the centre in x and z (y is ignored).
	 * Inside the box, the distances to the nearest x edge and the nearest z edge are each divided
	 * by (outer - inner) and clamped to [0, 1], and the smaller result is used. Example: centre
	 * (0,0,0), 10 by 10 box, inner 2, outer 6, point (3,0,1): cx = 2, cz = 4, interval 4, rx =
	 * 0.5, rz = 1, so the weight is 0.5.
	 */
	@Override
	public void mapVertices(Object o, float[] fArray, Object[] args) {
		ActionOp zone = (ActionOp) o;
		Geometry goalRegion = zone.getCenter(-716995022);
		float s = zone.getInnerRadius(-1825014838);
		float goalRadius = zone.getOuterRadius(-1445287725);
		Geometry nearestTarget = outer.getPosition((byte) 111);
		Geometry targetToGoal = Geometry.subtract(goalRegion, nearestTarget);
		float weight;
		if (targetToGoal.length() >= goalRadius) weight = 0.0F;
		else {
			// args[0] and args[1] must hold Float objects; the cast unboxes them, and any other
			// type throws ClassCastException.
			float width = (float) args[0];
			float depth = (float) args[1];
			if (nearestTarget.x > goalRegion.x - width / 2.0F && nearestTarget.x < goalRegion.x + width / 2.0F && nearestTarget.z > goalRegion.z - depth / 2.0F && nearestTarget.z < goalRegion.z + depth / 2.0F) {
				float distPx = Math.abs(nearestTarget.x - (goalRegion.x + width / 2.0F));
				float distNx = Math.abs(nearestTarget.x - (goalRegion.x - width / 2.0F));
				float distPz = Math.abs(nearestTarget.z - (goalRegion.z + depth / 2.0F));
				float distNz = Math.abs(nearestTarget.z - (goalRegion.z - depth / 2.0F));
				// If outer equals inner, 1/interval is infinite, so any edge distance above zero
				// clamps to 1. If inner exceeds outer, the ratios are negative and Math.max raises
				// them to 0.
				float interval = goalRadius - s;
				float cx = Math.min(distPx, distNx);
				float cz = Math.min(distPz, distNz);
				float rx = Math.max(cx * (1.0F / interval), 0.0F);
				float rz = Math.max(1.0F / interval * cz, 0.0F);
				rx = Math.min(rx, 1.0F);
				rz = Math.min(rz, 1.0F);
				weight = Math.min(rx, rz);
			} else weight = 0.0F;
		}
		fArray[0] = weight;
		fArray[1] = weight;
	}

	/**
	 * Gives the same weight as mapVertices for the same zone, box arguments and scene position.
	 */
	@Override
	public void mapNormals(Object o, float[] fArray, Object[] args) {
		ActionOp zone = (ActionOp) o;
		Geometry center = zone.getCenter(-183562306);
		float s = zone.getInnerRadius(-1825014838);
		float radius = zone.getOuterRadius(-1864726760);
		Geometry position = outer.getPosition((byte) -21);
		Geometry offset = Geometry.subtract(center, position);
		float weight;
		if (offset.length() >= radius) weight = 0.0F;
		else {
			float width = (float) args[0];
			float depth = (float) args[1];
			if (position.x > center.x - width / 2.0F && position.x < center.x + width / 2.0F && position.z > center.z - depth / 2.0F && position.z < center.z + depth / 2.0F) {
				float distPx = Math.abs(position.x - (center.x + width / 2.0F));
				float distNx = Math.abs(position.x - (center.x - width / 2.0F));
				float distPz = Math.abs(position.z - (center.z + depth / 2.0F));
				float distNz = Math.abs(position.z - (center.z - depth / 2.0F));
				float interval = radius - s;
				float cx = Math.min(distPx, distNx);
				float cz = Math.min(distPz, distNz);
				float rx = Math.max(cx * (1.0F / interval), 0.0F);
				float rz = Math.max(1.0F / interval * cz, 0.0F);
				rx = Math.min(rx, 1.0F);
				rz = Math.min(rz, 1.0F);
				weight = Math.min(rx, rz);
			} else weight = 0.0F;
		}
		fArray[0] = weight;
		fArray[1] = weight;
	}

	/**
	 * The same weight calculation as mapVertices. mode is not read, and any RuntimeException is
	 * rethrown wrapped.
	 */
	@Override
	public void mapVerticesFlagged(Object o, float[] weights, Object[] args, byte mode) {
		try {
			ActionOp zone = (ActionOp) o;
			Geometry goal = zone.getCenter(-1573391855);
			float r = zone.getInnerRadius(-1825014838);
			float range = zone.getOuterRadius(-453098316);
			Geometry target = outer.getPosition((byte) -62);
			Geometry delta = Geometry.subtract(goal, target);
			float w;
			if (delta.length() >= range) w = 0.0f;
			else {
				float dw = (float) args[0];
				float dh = (float) args[1];
				if (target.x > goal.x - dw/2 && target.x < goal.x + dw/2 && target.z > goal.z - dh/2 && target.z < goal.z + dh/2) {
					float distPx = Math.abs(target.x - (goal.x + dw/2));
					float distNx = Math.abs(target.x - (goal.x - dw/2));
					float distPz = Math.abs(target.z - (goal.z + dh/2));
					float distNz = Math.abs(target.z - (goal.z - dh/2));
					float interval = range - r;
					float cx = Math.min(distPx, distNx);
					float cz = Math.min(distPz, distNz);
					float rx = Math.max(cx * (1.0f / interval), 0.0f);
					float rz = Math.max((1.0f / interval) * cz, 0.0f);
					rx = Math.min(rx, 1.0f);
					rz = Math.min(rz, 1.0f);
					w = Math.min(rx, rz);
				} else w = 0.0f;
			}
			weights[0] = w;
			weights[1] = w;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "eh.t(" + ')');
		}
	}

	CollisionResolver(SceneContext outer1) {
		outer = outer1;
	}

	/**
	 * Steps the centre toward delta in the entity's rotated frame, with the velocity updated and
	 * capped in speed at frictionFactor; out of range or with infinite extents it snaps to delta and stops.
	 */
	public static void resolveCollision(float dt, Geometry entityCentre, Quaternion entityRotation, Geometry delta, Geometry velocity, Geometry halfExtents, float frictionFactor, float exclusionDistance, float approachThreshold, short flags) {
		try {
			// If the centre is already at the target, nothing moves and the velocity is left
			// unchanged.
			if (delta.isEqual(entityCentre)) return;
			Geometry origin = Geometry.create(0.0F, 0.0F, 0.0F);
			Geometry targetVector = Geometry.copyOf(Geometry.subtract(delta, entityCentre));
			targetVector.rotate(entityRotation);
			// Subtracting the zero origin leaves the rotated offset as it is; len is its length.
			Geometry deltaMagnitude = Geometry.subtract(targetVector, origin);
			float len = deltaMagnitude.length();
			// A step is taken only when halfExtents.x is finite, the centre's x is not NaN, and
			// len lies between approachThreshold and exclusionDistance inclusive. Otherwise the
			// else branch snaps the centre to the target.
			if (halfExtents.x != Float.POSITIVE_INFINITY && !Float.isNaN(entityCentre.x) && !(len > exclusionDistance) && !(len < approachThreshold)) {
				// negate is called on the caller's own quaternion, so entityRotation is changed
				// when this method returns.
				entityRotation.negate();
				Geometry localX = Geometry.create(1.0F, 0.0F, 0.0F);
				Geometry localY = Geometry.create(0.0F, 1.0F, 0.0F);
				Geometry localZ = Geometry.create(0.0F, 0.0F, 1.0F);
				localX.rotate(entityRotation);
				localY.rotate(entityRotation);
				localZ.rotate(entityRotation);
				// Velocity expressed in the rotated local axes
				Geometry preMag = Geometry.create(Geometry.dot(localX, velocity), Geometry.dot(localY, velocity), Geometry.dot(localZ, velocity));
				Geometry projectedPre = Geometry.copyOf(preMag);
				// The acceleration is the rotated offset scaled per axis by halfExtents. Example:
				// with offset (2,0,0), halfExtents.x 4, dt 0.5 and a zero local velocity,
				// projectedPre becomes (4,0,0) and is then clamped to frictionFactor.
				Geometry scaledDelta = Geometry.create(deltaMagnitude.x * halfExtents.x, deltaMagnitude.y * halfExtents.y, halfExtents.z * deltaMagnitude.z);
				projectedPre.addScaled(scaledDelta, dt);
				projectedPre.clampMagnitude(frictionFactor);
				// Rebuilds a world-space velocity from the clamped local components before the
				// centre advances by velocity times dt.
				Geometry contribution = Geometry.scaled(localX, projectedPre.x);
				contribution.addScaled(localY, projectedPre.y);
				contribution.addScaled(localZ, projectedPre.z);
				velocity.set(contribution);
				entityCentre.add(Geometry.scaled(velocity, dt));
			} else {
				entityCentre.set(delta);
				velocity.zero();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "eh.t(" + ')');
		}
	}

	static final void pushSceneObject(ScriptState3 frame, int extra) {
		try {
			// Uses the primary cursor when usePrimary is set, otherwise the secondary one; extra
			// is not read.
			NodeCursor block = frame.usePrimary ? frame.primary : frame.secondary;
			ScriptOps7.applyField(block.node, block.table, frame, (byte) -66);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "eh.it(" + ')');
		}
	}

	static final void pushRandomValue(ScriptState3 frame, byte extra) {
		try {
			// Stores the clan-settings state value into the int-stack slot chosen by the updated
			// stack pointer.
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = InterfaceHandler.sessionState.clanSettings.getStateFor(-1583101257);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "eh.apr(" + ')');
		}
	}

	static void sendPrivateMessage(int dest, String text, String senderName, int mode) {
		try {
			// With no connection nothing is sent and no error is raised.
			if (client.connection != null) {
				OutgoingPacket packet = PacketFactory.createSession(PacketType.PRIVATE_MESSAGE, client.connection.output, (byte) -23);
				// The length byte counts the two strings plus one for the destination byte.
				packet.buffer.putByte(1 + Flags2.sizeWithTerminator(text, 1705214552) + Flags2.sizeWithTerminator(senderName, 1705214552), -1890236490);
				// The destination byte goes first, then the sender name, then the text; the
				// receiving side must read them in this order.
				packet.buffer.putByteNeg4(dest, -1703540735);
				packet.buffer.writeString(senderName, 1738475478);
				packet.buffer.writeString(text, 1542415782);
				client.connection.send(packet, -1726842330);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "eh.avb(" + ')');
		}
	}

	static final void openDefaultInterface(ScriptState3 frame, byte extra) {
		try {
			// Acts only when fullscreen is supported and an application frame exists; the window
			// mode comes from the privacy-settings level. frame is not read.
			if (DisplayUtils.fullscreenSupported && null != ZoomState.appFrame) DisplayModes.setWindowMode(InterfaceHandler.sessionState.privacySettings.getLevel((short) 3355), -1, -1, false, 616494506);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "eh.ahn(" + ')');
		}
	}

	static final void pushEntityRef(ScriptState3 frame, int extra) {
		try {
			// The popped id is used twice: its upper 16 bits select the frame buffer (0x00030005
			// selects frameBuffers[3]), and the whole value goes to BitUtil.lookupEntry.
			int encodedId = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			ItemDefinition.opSetupCall(BitUtil.lookupEntry(encodedId, -1721299911), LookupTables.frameBuffers[encodedId >> 16], frame, (byte) -46);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "eh.by(" + ')');
		}
	}
}
