package unnamed;

/**
 * The camera's (Graphics3's) methods under the names that its attachments PathWalker and
 * PositionedEntity call them by: their code names the camera they were made with
 * (RenderPipeline.graphics) WorldSettings, and a field of that name holds one of these. Each call
 * reads graphics anew and hands on to the camera's method of the same parameters, as the camera's
 * behaviours (BuildConfig, PositionSyncTask) call it.
 */
final class CameraCalls {

	final RenderPipeline attachment;

	CameraCalls(RenderPipeline attachment) {
		this.attachment = attachment;
	}

	/** Graphics3.render: the attachment side (primary true) steers eye toward focus. */
	void moveTowards(boolean primary, float deltaTime, Geometry eye, Quaternion rotation, Geometry focus, Geometry up, int guard) {
		attachment.graphics.render(primary, deltaTime, eye, rotation, focus, up, guard);
	}

	/** Graphics3.getRotationMatrix: a pooled rotation that the caller hands to moveTowards. */
	Quaternion getMoveSpeed(int guard) {
		return attachment.graphics.getRotationMatrix(guard);
	}

	HandleFactory getSourceFactory(int guard) {
		return attachment.graphics.getOwner(guard);
	}

	/** Graphics3.getSmoothing: the slerp fraction toward the target orientation. */
	float getInterpolation(byte guard) {
		return attachment.graphics.getSmoothing(guard);
	}

	boolean isOrientationUpdateEnabled(byte guard) {
		return attachment.graphics.isEnabled(guard);
	}

	boolean isTerrainTiltEnabled(short guard) {
		return attachment.graphics.isVisibleFlag(guard);
	}
}
