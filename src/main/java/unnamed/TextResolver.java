/*
 * TextResolver turns a descriptor, an id array and a value into display text. Each of its four
 * format methods branches the same way. DEFAULT, HEAVY, LIGHT and LARGE_HOLLOW look up ids[0] in
 * the shared context and describe the value. SMALL_SOLID and SMALL_HOLLOW return the name of the
 * object definition loaded for the value. Any other descriptor yields null. handleRequest forwards
 * a settings sender to MapLoader. initializeHandles resets a long list of shared handlers and
 * caches in a fixed order.
 */
package unnamed;

public class TextResolver implements TextFormatter
{
	/**
	 * The value is cast to int, so only its low 32 bits reach describe or loadDefinition. The
	 * lookup branches need ids to have at least one element; an empty array throws, and here the
	 * exception is wrapped.
	 */
	@Override
	public String formatT(Descriptor descriptor, int[] ids, long value) {
		try {
			if (descriptor == Descriptor.DEFAULT) {
				return SizedTile.sharedContext.lookup(ids[0], -2092798367).describe((int) value, -1149438936);
			} else if (descriptor != Descriptor.SMALL_SOLID && descriptor != Descriptor.SMALL_HOLLOW) {
				// With any descriptor other than HEAVY, LIGHT or LARGE_HOLLOW this branch returns
				// null instead of throwing.
				return Descriptor.HEAVY != descriptor && Descriptor.LIGHT != descriptor && Descriptor.LARGE_HOLLOW != descriptor ? null : SizedTile.sharedContext.lookup(ids[0], -1456207132).describe((int) value, -312107433);
			} else {
				// The SMALL_SOLID and SMALL_HOLLOW branch does not read ids, so an empty array is
				// accepted in this case.
				return CollisionCache.objectLoader.loadDefinition((int) value, 819556300).name;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kk.t(" + ')');
		}
	}

	/**
	 * Uses the same branches and casts as formatT, but exceptions propagate without being wrapped.
	 */
	@Override
	public String formatB(Descriptor descriptor, int[] ids, long value) {
		if (descriptor == Descriptor.DEFAULT) {
			return SizedTile.sharedContext.lookup(ids[0], -1779120928).describe((int) value, 1312272312);
		} else if (descriptor != Descriptor.SMALL_SOLID && descriptor != Descriptor.SMALL_HOLLOW) {
			return Descriptor.HEAVY != descriptor && Descriptor.LIGHT != descriptor && Descriptor.LARGE_HOLLOW != descriptor ? null : SizedTile.sharedContext.lookup(ids[0], -1154043281).describe((int) value, -794180486);
		} else {
			return CollisionCache.objectLoader.loadDefinition((int) value, -830958982).name;
		}
	}

	@Override
	public String formatG(Descriptor descriptor, int[] ids, long value) {
		if (descriptor == Descriptor.DEFAULT) {
			return SizedTile.sharedContext.lookup(ids[0], -1499259432).describe((int) value, 613843950);
		} else if (descriptor != Descriptor.SMALL_SOLID && descriptor != Descriptor.SMALL_HOLLOW) {
			return Descriptor.HEAVY != descriptor && Descriptor.LIGHT != descriptor && Descriptor.LARGE_HOLLOW != descriptor ? null : SizedTile.sharedContext.lookup(ids[0], -1856772812).describe((int) value, -630298429);
		} else {
			return CollisionCache.objectLoader.loadDefinition((int) value, -450962155).name;
		}
	}

	@Override
	public String formatO(Descriptor descriptor, int[] ids, long value) {
		if (descriptor == Descriptor.DEFAULT) {
			return SizedTile.sharedContext.lookup(ids[0], -1800844168).describe((int) value, -790271873);
		} else if (descriptor != Descriptor.SMALL_SOLID && descriptor != Descriptor.SMALL_HOLLOW) {
			return Descriptor.HEAVY != descriptor && Descriptor.LIGHT != descriptor && Descriptor.LARGE_HOLLOW != descriptor ? null : SizedTile.sharedContext.lookup(ids[0], -1537052836).describe((int) value, -1352192187);
		} else {
			return CollisionCache.objectLoader.loadDefinition((int) value, 1886191219).name;
		}
	}

	/**
	 * Passes the sender straight to MapLoader.applySettings, and exceptions are wrapped.
	 */
	public static void handleRequest(ClientSettingsSender sender, int garbage) {
		try {
			MapLoader.applySettings(sender, 1002706218);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kk.t(" + ')');
		}
	}

	/**
	 * Resets the shared handlers and caches, then drops the softened entries of the five aged caches last (the memory upkeep trims the same five).
	 */
	static final void initializeHandles(int garbage) {
		try {
			ScriptOps12.defaultHandler.reset((byte) 58);
			TileLocator.renderer.trimCache(-2027025751);
			LogoutState.resourceStore.reset(1106642584);
			client.worldView.getActiveScene((byte) -31).flush((byte) 0);
			ClientHooksAlt.sharedCache.flush((byte) 64);
			CollisionCache.objectLoader.purge((short) 600);
			TaskQueue.sharedRe.clear((byte) 34);
			SpotAnimDefs.loader.markStale(-616050895);
			SceneLocEffect.pendingTarget.reset((byte) 1);
			RequestWorker.sharedLoader.unload((byte) 4);
			ComponentHandler.widgetLoader.unload(-1699669015);
			MotionTracker.cache.unload(-818283289);
			BackgroundInputBuffer.sharedHandler.unload(-1851804990);
			ItemCache.resourceCache.releaseResource(775819541);
			SceneMapRenderer.modelLoader.clearWeak((byte) -43);
			LoginManager.loginListener.clear(-1809636875);
			EntityDefinition.sharedBuffer.reset(1265077898);
			ClientConfig3.nodeFactory.flushEntry(-232989003);
			PooledLoader.sharedCache.reset(1771254185);
			PendingEntry.definitions.reset((byte) 0);
			BaseTable.settings.decayCache(937179655);
			KeyedSlot.sharedCache.trimCaches(234603634);
			FileTable.sharedLoader.reset(-1400005790);
			SceneLoader2.flushCaches((byte) 21);
			SteeringIntegrator.clearFlagCaches(1530122432);
			Timer.globalStore.clearAll(-1941259528);
			SyncUpdater.refreshCache(106342852);
			ObjectLevelResolver.flushQueue(767959879);
			client.headIconSpriteCache.clearSoft(-806360547);
			client.itemSpriteCache.clearSoft(-260016361);
			Flags2.iconCache.clearSoft(-919727204);
			ViewConstants.viewCache.clearSoft(663483836);
			client.transientCache.clearSoft(864893290);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "kk.fq(" + ')');
		}
	}
}
