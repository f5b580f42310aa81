package unnamed;

import java.awt.Container;
import java.awt.Insets;

/**
 * Holds decoded definitions keyed by id, in front of the definitions archive. Cache and archive
 * have separate locks, never held at once, so a slow archive read does not block cache lookups.
 */
public class DefinitionCache
{
  final Archive archive;
  final EndIndexHolder cache;
  
  /**
   * Clears the cached entries
   */
  public void clearAll()
  {
    synchronized (this.cache) {
        // The cache contents are only ever touched while holding its monitor.
        this.cache.clearSoft(-2147483126);
    }
  }
    
  /**
   * Resets the cached entries
   */
  public void flush(int arg)
  {
    try {
        synchronized (this.cache) {
            this.cache.resetEntries(126250349);
        }
    } catch (RuntimeException runtimeException) {
      throw ErrorWrapper.wrapException(runtimeException, "yb.b(" + ')');
    }
  }
  
  /**
   * same as {@link DefinitionCache#flush(int)}
   */
  public void reset() {
    synchronized (this.cache) {
      this.cache.resetEntries(126250349);
    }
  }
  
  /**
   * same as {@link DefinitionCache#flush(int)}
   */
  public void compact() {
    synchronized (this.cache) {
        this.cache.resetEntries(126250349);
    }
  }
  
  /**
   * Clears the cached entries
   */
  public void clearCache(byte arg) {
    try {
      synchronized (this.cache) {
        this.cache.clearSoft(1163499289);
      }
    } catch (RuntimeException runtimeException) {
      throw ErrorWrapper.wrapException(runtimeException, "yb.o(" + ')');
    }
  }
    
  /**
   * Returns the cached definition, or loads, decodes and caches it. Two threads missing the same
   * id can both load it. The later put replaces the earlier one, and each caller keeps the
   * instance it built.
   */
  public Definition2 getDefinition(int defId) {
    Definition2 definition2;
    synchronized (this.cache) {
      definition2 = (Definition2)this.cache.get(defId);
    }
    if (definition2 != null)
      return definition2;
    byte[] data;
    // The archive lock is taken only after the cache lock is released, so the two locks are never
    // nested.
    synchronized (this.archive) {
      data = this.archive.getFileChecked(ResourceType.definitions.id * -1604926995, defId, -1978166027);
    }
    // If the archive has no data for the id, an undecoded default Definition2 is still built and
    // cached. Later lookups of that id get the default without reading the archive again.
    definition2 = new Definition2();
    if (data != null)
      definition2.readFieldsChecked(new ByteStream(data), -1101786040);
    synchronized (this.cache) {
      this.cache.put(definition2, defId);
    }
    return definition2;
  }
  
  /**
   * Same load-through path as getDefinition, but a runtime failure is wrapped with a location tag.
   */
  public Definition2 getDefinitionOrLoad(int defId, int arg) {
    try {
      Definition2 definition2;
      synchronized (this.cache) {
          definition2 = (Definition2)this.cache.get(defId);
      }
      if (definition2 != null)
        return definition2;
      byte[] data;
      synchronized (this.archive) {
          data = this.archive.getFileChecked(ResourceType.definitions.id * -1604926995, defId, -1602146139);
      }
      definition2 = new Definition2();
      if (data != null)
          definition2.readFieldsChecked(new ByteStream(data), -1101786040);
      synchronized (this.cache) {
          this.cache.put(definition2, defId);
      }
      return definition2;
    } catch (RuntimeException runtimeException) {
      throw ErrorWrapper.wrapException(runtimeException, "yb.t(" + ')');
    } 
  }
    
  public void removeIndexed(int index, int arg) {
    try {
      synchronized (this.cache) {
          this.cache.removeAt(index, 803333613);
      } } catch (RuntimeException runtimeException) {
      throw ErrorWrapper.wrapException(runtimeException, "yb.g(" + ')');
    } 
  }
    
  public void evict(int index) {
    synchronized (this.cache) 
    {
    	this.cache.removeAt(index, 803333613);
    }
  }
  
  public void trim() {
    synchronized (this.cache) {
      this.cache.clearSoft(621617447);
    }
  }
  
  /**
   * The cache is created with capacity 64. The archive entry count is requested here only for its
   * effect on the archive; the result is discarded.
   */
  public DefinitionCache(ClientMode configSource, ClientConfig3 configContext, Archive archive) {
    try 
    {
        this.cache = new EndIndexHolder(64);
        this.archive = archive;
        this.archive.getEntryCount(ResourceType.definitions.id * -1604926995, 452709803);
    } catch (RuntimeException runtimeException) {
      throw ErrorWrapper.wrapException(runtimeException, "yb.<init>(" + ')');
    }
  }
  
  public void purge() {
    synchronized (this.cache) {
      this.cache.clearSoft(-1310994863);
    }
  }

  /**
   * Applies a window mode and size. Mode 3 uses a separate full-screen frame; mode 1 uses the fixed
   * client size, centred horizontally. Any mode of 2 or more marks the client resizable.
   */
  static void applyLayout(int arg, int mode, int width, int height, boolean deferResize, short tag) {
    try {
      // An existing frame is released if the mode is no longer 3 or the requested size differs
      // from the stored one. It is then rebuilt below at the new size.
      if(DisplayUtils.fullscreenSupported && null != ZoomState.appFrame && (3 != mode || -282253733 * PendingLayout.width != width || -1481797871 * ScaleUtil.scaleCount != height)) {
        BaseTable.release(LinkedBase.device, ZoomState.appFrame, -1276348769);
        ZoomState.appFrame = null;
      }

      if(DisplayUtils.fullscreenSupported && 3 == mode && null == ZoomState.appFrame) {
        ZoomState.appFrame = SplashRenderer.createFullScreenFrame(LinkedBase.device, width, height, 0, 0, (byte)0);
        if(null != ZoomState.appFrame) {
          PendingLayout.width = width * 1042782675;
          ScaleUtil.scaleCount = -1581694479 * height;
          Refresher.refresh((byte)-55);
        }
      }

      // If mode 3 could not get a frame, fall back to the layout code from settings with resize
      // deferred. This recursion ends only if that code is not 3 or a frame can now be created.
      if(3 == mode && (!DisplayUtils.fullscreenSupported || null == ZoomState.appFrame)) {
        int layoutCode = InterfaceHandler.sessionState.privacySettings.getLevel((short) 3355);
        applyLayout(arg, layoutCode, -1, -1, true, (short)27506);
      } else {
        Container canvas = RootContainer.getRootContainer((byte)-28);
        // The view size comes from the frame when there is one, else from the window's inner area
        // with insets removed, else from the root canvas.
        if(null != ZoomState.appFrame) {
          CacheRecord.sharedOffset = 620719533 * width;
          DisplayMode.counter = height * 173122087;
        } else if(null != Display.frame) {
          Insets windowInsets = Display.frame.getInsets();
          CacheRecord.sharedOffset = (Display.frame.getSize().width - (windowInsets.right + windowInsets.left)) * 620719533;
          DisplayMode.counter = 173122087 * (Display.frame.getSize().height - (windowInsets.bottom + windowInsets.top));
        } else {
          CacheRecord.sharedOffset = canvas.getSize().width * 620719533;
          DisplayMode.counter = 173122087 * canvas.getSize().height;
        }

        // Non-positive sizes are replaced by a minimum so that later layout never works with zero
        // or negative dimensions.
        if(0 >= 1522695717 * CacheRecord.sharedOffset) {
          CacheRecord.sharedOffset = 620719533;
        }

        if(0 >= 1924378007 * DisplayMode.counter) {
          DisplayMode.counter = 173122087;
        }

        if(1 == mode) {
          ScaleFloatSource.pendingCount = client.canvasWidth * -455448281;
          // Centres the fixed-width view: the x offset is half of the view width minus the fixed
          // width.
          client.viewportX = (CacheRecord.sharedOffset * 1522695717 - -87008019 * client.canvasWidth) / 2 * 7531829;
          RecordDefinition.counter = client.canvasHeight * -782125825;
          client.offsetY = 0;
        } else {
          SlotAccessor.layoutViewport(-1311635333);
        }

        if(BuildConfig2.LIVE != VersionFlags.config && -529003061 * ScaleFloatSource.pendingCount < 1024 && 768 > -1486327045 * RecordDefinition.counter) {
          ;
        }

        // When resize is deferred, canvas size and position are left to the frame loop's layout
        // (client.drawFrame's tail; RenderLoop's while loading). When the canvas is the window
        // itself, its position is shifted past the window insets.
        if(!deferResize) {
          SoundController.drawCanvas.setSize(-529003061 * ScaleFloatSource.pendingCount, -1486327045 * RecordDefinition.counter);
          ClientUtils.drawer.resize(SoundController.drawCanvas, -529003061 * ScaleFloatSource.pendingCount, RecordDefinition.counter * -1486327045, (byte)-82);
          if(canvas == Display.frame) {
            Insets windowInsets = Display.frame.getInsets();
            SoundController.drawCanvas.setLocation(-1664107235 * client.viewportX + windowInsets.left, 729462337 * client.offsetY + windowInsets.top);
          } else {
            SoundController.drawCanvas.setLocation(-1664107235 * client.viewportX, client.offsetY * 729462337);
          }
        }

        if(mode >= 2) {
          client.resizable = true;
        } else {
          client.resizable = false;
        }

        RecordStore.reportWindowSize(-1363770306);
        if(-1757403577 * client.rootInterface != -1) {
          ScriptState.relayout(true, -1450111744);
        }

        if(Sessions.getActiveTab((byte)2).getWriter((byte)1) != null && (NetChecker.isValidType(client.gameState * 999126357, 1981753981) || ParticleType.isSpecialKind(client.gameState * 999126357, 960418217))) {
          Flags2.apply(Sessions.current((byte)2), -753055545);
        }

        // Marks all 114 redraw slots dirty so that the next frame repaints everything under the
        // new layout.
        for (int index = 0; index < 114; ++index) {
          client.redrawFlags[index] = true;
        }

        client.redrawAll = true;
      }
    } catch (RuntimeException runtimeException) {
      throw ErrorWrapper.wrapException(runtimeException, "yb.fp(" + ')');
    }
  }

  static final void pushClientValue(ScriptState3 frame, byte arg) {
    try {
      // Pushes one int onto the script frame's int stack.
      frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = client.scriptValue * 1208257563;
    } catch (RuntimeException runtimeException) {
      throw ErrorWrapper.wrapException(runtimeException, "yb.vz(" + ')');
    }
  }


  /**
   * Stores the given actor and values in Flags2 (the menu's anchor, as Flags2.setAnchor)
   */
  static void setContext(Actor actor, int contextId, int contextFlags, int arg) {
    try {
      Flags2.currentScene = actor;
      Flags2.anchorX = contextId * 1192647565;
      Flags2.anchorY = contextFlags * -1098506835;
    } catch (RuntimeException runtimeException) {
        throw ErrorWrapper.wrapException(runtimeException, "yb.ad(" + ')');
    }
  }

  public void clear(int dummy) {
    this.flush(dummy);
  }

  public void reset(byte dummy) {
    this.clearCache(dummy);
  }

  public void reset(int dummy) {
    this.flush(dummy);
  }

  public Definition2 get(int id, int dummy) {
    return this.getDefinitionOrLoad(id, dummy);
  }

  public void resetSlot(int index, int dummy) {
    this.removeIndexed(index, dummy);
  }
}
