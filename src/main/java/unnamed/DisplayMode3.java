/*
 * Holds a static readiness check that fills five static caches of sprites and definitions, one
 * file each, plus a socket stream factory and a script handler that passes a stack int to
 * ActionSender.putCacheEntry. ensureCachesLoaded can be polled: each call fills only caches that
 * are still null and whose file is available, so repeated calls finish loading as files become
 * available. isSuppressed runs the same check under another name. The instance fields are plain
 * offsets and counts with no methods of their own here.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public class DisplayMode3 {

	public int readOffset;

	public int writeOffset;

	public int length;

	int pendingCount;

	static boolean ensureCachesLoaded(byte ignored) {
		try {
			// ready starts true. Any cache that is still null and whose file is not yet available
			// sets it to false, but the remaining caches are still tried, so a single call makes
			// as much progress as it can.
			boolean ready = true;
			if (InteractionOverlay.borderSprite == null) {
				if (DisplayMode.cacheSource.checkFile(-1810304229 * FrameSprites.frameSpriteId, 1827490566)) {
					InteractionOverlay.borderSprite = SpriteDecoder2.loadSpriteCached(DisplayMode.cacheSource, -1810304229 * FrameSprites.frameSpriteId);
				} else {
					ready = false;
				}
			}

			if (null == TileCoord.sceneCache) {
				if (DisplayMode.cacheSource.checkFile(1340041493 * BodySprites.bodySpriteId, 1827490566)) {
					TileCoord.sceneCache = SpriteDecoder2.loadSpriteCached(DisplayMode.cacheSource, 1340041493 * BodySprites.bodySpriteId);
				} else {
					ready = false;
				}
			}

			if (TileLocator.cache == null) {
				if (DisplayMode.cacheSource.checkFile(-1753403497 * BackgroundSprites.modelCacheId, 1827490566)) {
					TileLocator.cache = SpriteDecoder2.loadSpriteCached(DisplayMode.cacheSource, -1753403497 * BackgroundSprites.modelCacheId);
				} else {
					ready = false;
				}
			}

			if (WidgetNode.spriteCache == null) {
				// This cache is checked against ResourceCache.sharedModel and built by
				// FlagBase.loadDefinition. The other four come from DisplayMode.cacheSource
				// through SpriteDecoder2.
				if (ResourceCache.sharedModel.isLoaded(-647210633 * InteractionOverlay.fontId, 1827490566)) {
					WidgetNode.spriteCache = FlagBase.loadDefinition(ResourceCache.sharedModel, -647210633 * InteractionOverlay.fontId, (short) 13695);
				} else {
					ready = false;
				}
			}

			if (GlyphStore.spriteFrames == null) {
				// This uses the same fontId as the definition above, but it is looked up in
				// cacheSource and read as an array of FramedSprite frames.
				if (DisplayMode.cacheSource.isLoaded(-647210633 * InteractionOverlay.fontId, 1827490566)) {
					GlyphStore.spriteFrames = (FramedSprite[]) SpriteDecoder2.loadSpritesByFile(DisplayMode.cacheSource, -647210633 * InteractionOverlay.fontId);
				} else {
					ready = false;
				}
			}

			// The result is true only when all five caches are non-null at the end of this call,
			// whether they were loaded earlier or just now.
			return ready;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("wz.b(").append(')').toString());
		}
	}

	/**
	 * ensureCachesLoaded under the name that PathWalker.drawMessageBox gates its framed box by, as its
	 * twin InteractionOverlay.drawHoverLabel does: true once the frame sprites and fonts it draws are loaded.
	 */
	static boolean isSuppressed(byte ignored) {
		return ensureCachesLoaded(ignored);
	}

	public static SocketStream openConnection(Socket socket, int timeout, int ignored) throws IOException {
		try {
			// Wraps the socket in a SocketStreamConnection with the given timeout. An IOException
			// reaches the caller as is, while a RuntimeException is wrapped with the method tag.
			return new SocketStreamConnection(socket, timeout);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("wz.t(").append(')').toString());
		}
	}

	static final void dispatchCommand(ScriptState3 frame, int ignored) {
		try {
			// Reads an int from the frame's int stack after moving intSp, and hands it to
			// putCacheEntry unchanged.
			int idx = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			ActionSender.putCacheEntry(idx, -539197201);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("wz.agu(").append(')').toString());
		}
	}

	DisplayMode3() {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("wz.<init>(").append(')').toString());
		}
	}
}
