package unnamed;

/**
 * The shared cache of what the render device builds for the scene and the interfaces outside
 * the model loaders: the ground quads of SceneEntity (keyed by colour and face), the shadow
 * sprites of ViewMode (keyed by their colours, shades and size) and the fonts of
 * WidgetScriptOps.loadCacheEntry (keyed by id). Everything in it belongs to the device, so the
 * cache reset clears it (MapLoader.flushCache in Cache.resetClientState; its twin list,
 * TextResolver.initializeHandles, clears it at the same step through
 * ObjectLevelResolver.flushQueue). Callers lock it around each get, put and clear.
 *
 * An instance is one loading-screen layer, as GameLoader builds it under this name for each part
 * of the PartMapper group: the part's components (its ComponentReader entry), each made into an
 * element handler by the HandlerFactory, shown by RenderLoop and stepped by GameLoader's task
 * loop. lookup is the account appeal's second request (ModeChecks' op). Nothing
 * shows the cache's size; it takes the 64 entries of the other shared device caches
 * (AssetCache, DefinitionCache).
 */
public class ModelCache implements ScreenLayer {

	static EndIndexHolder cache = new EndIndexHolder(64);

	/** One handler per component of the part, in component order; null where the factory builds none. */
	final ElementHandler[] elements;

	/**
	 * The part's two values: the time the layer is shown before GameLoader moves on (RenderLoop's
	 * isComplete; the signed one, so a negative time is complete at once) and the time it fades
	 * out over when replaced (getStartProgress, 0 for none), both in milliseconds.
	 */
	final int showTime;
	final int fadeTime;

	ModelCache(ComponentReader entry, int showTime, int fadeTime, HandlerFactory factory) {
		this.elements = new ElementHandler[entry.components.length];
		for (int i = 0; i < this.elements.length; i++) {
			this.elements[i] = factory.createHandlerChecked(entry.components[i], (byte) 0);
		}
		this.showTime = showTime;
		this.fadeTime = fadeTime;
	}

	/** Draws every element in component order, so later components paint over earlier ones. */
	@Override
	public void draw(boolean force, byte guard) {
		for (int i = 0; i < this.elements.length; i++) {
			if (this.elements[i] != null) {
				this.elements[i].refresh(force);
			}
		}
	}

	@Override
	public boolean isComplete(long time) {
		return TimeUtil.nowAdjustedChecked(0) - time >= this.showTime;
	}

	@Override
	public int getStartProgress(int guard) {
		return this.fadeTime;
	}

	/** The elements hold only what their stores and the device give them; nothing is released. */
	@Override
	public void close(byte guard) {
	}

	/** Loads what each element draws (its font or sprites) from its stores. */
	@Override
	public void update(int guard) {
		for (int i = 0; i < this.elements.length; i++) {
			if (this.elements[i] != null) {
				this.elements[i].reset(guard);
			}
		}
	}

	/** The share of elements whose files are in their stores, out of 100; 100 with none. */
	@Override
	public int getProgressLimit(byte guard) {
		if (this.elements.length == 0) {
			return 100;
		}
		int ready = 0;
		for (int i = 0; i < this.elements.length; i++) {
			if (this.elements[i] == null || this.elements[i].isReady()) {
				ready++;
			}
		}
		return ready * 100 / this.elements.length;
	}

   /**
    * The account appeal's second request (ModeChecks.pushLookupResult): once the service's login
    * (ClientOps.postLoginRequest) has answered with its key, the name is posted with that key to
    * the same service, as the login posts its own request, and the reply's leading int is the
    * result that the script reads; a failed request gives 5, the op's answer when the login fails.
    */
   static int lookup(long key, String name, int dummy) {
      try {
         java.net.URLConnection connection = new java.net.URL(ServerType.buildServerUrl("services", false, 270016311) + "m=accountappeal/login.ws").openConnection();
         connection.setRequestProperty("connection", "close");
         connection.setDoInput(true);
         connection.setDoOutput(true);
         connection.setConnectTimeout(5000);
         java.io.OutputStreamWriter writer = new java.io.OutputStreamWriter(connection.getOutputStream());
         try {
            writer.write("data2=" + key + "&name=" + java.net.URLEncoder.encode(name, "UTF-8"));
            writer.flush();
         } finally {
            writer.close();
         }
         java.io.InputStream input = connection.getInputStream();
         try {
            byte[] reply = new byte[4];
            int length = 0;
            for (int read; length < reply.length && (read = input.read(reply, length, reply.length - length)) != -1; length += read) {
            }
            return length == 4 ? new ByteStream(reply).readInt((byte) 14) : 5;
         } finally {
            input.close();
         }
      } catch (Exception ex) {
         return 5;
      }
   }
}
