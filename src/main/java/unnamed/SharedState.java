package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The client's native-library manager. The maker's libraries (jaclib, jagdx, prinevio, jagtheora)
 * are not native here: each is a set of Java stand-in classes in stubs/, so loading a library means
 * finding its stand-in on the class path, with nothing to fetch from the natives archive. A name
 * without a stand-in (sw3d, hw3d) does not load, nor jagdx (Direct3D) off Windows. The loading
 * screen asks for the progress of each library it has not marked failed (jagdx is marked failed off
 * Windows and jagtheora always), so only the libraries asked for are reported loaded.
 */
public class SharedState implements FeatureRegistry {
   /** The library names in id order, and a class of each stand-in (null: none). */
   static final String[] NAMES = {"jaclib", "jagdx", "prinevio", "jagtheora", "sw3d", "hw3d"};
   static final String[] STAND_INS = {"jaclib.memory.NativeBuffer", "jagdx.IDirect3DDevice", "prinevio.OpenGL", "jagtheora.ogg.OggSyncState", null, null};

   /** The natives archive (index 30), from which the maker's libraries were unpacked. */
   final Archive archive;
   final Set<String> loaded = new HashSet<>();

   public SharedState(Archive archive) {
      this.archive = archive;
   }

   /** Loads name's stand-in; throws when it has none or its classes are missing. */
   @Override
   public synchronized void register(String name) throws IdentifiedException {
      if (this.loaded.contains(name)) {
         return;
      }

      int id = indexOf(name);
      if (id < 0 || STAND_INS[id] == null || 1 == id && !SystemInfo.osName.startsWith("win")) {
         throw new IdentifiedException(0, "No library " + name);
      }

      try {
         Class.forName(STAND_INS[id]);
      } catch (ClassNotFoundException | LinkageError e) {
         throw new IdentifiedException(1, "Cannot load " + name, e);
      }

      this.loaded.add(name);
   }

   public void register(String name, int unused) throws IdentifiedException {
      this.register(name);
   }

   @Override
   public void registerWithLevel(String name, int level) throws IdentifiedException {
      this.register(name);
   }

   /**
    * The percentage of name that is loaded. A stand-in needs no download, so the first call loads
    * it and reports 100; a library that cannot be loaded throws, and ResourceSource reports it once
    * and marks it failed.
    */
   public int getProgress(String name, int unused) throws CodedException {
      try {
         this.register(name);
      } catch (IdentifiedException e) {
         throw new CodedException(1891758843 * e.code, e.message, e.getCause());
      }

      return 100;
   }

   @Override
   public synchronized boolean isSupported(String name) {
      return this.loaded.contains(name);
   }

   public boolean isSupported(String name, byte unused) {
      return this.isSupported(name);
   }

   public boolean isLibraryLoaded(String name, byte unused) {
      return this.isSupported(name);
   }

   public boolean isLoaded(String name, byte unused) {
      return this.isSupported(name);
   }

   public boolean supports(String name, int unused) {
      return this.isSupported(name);
   }

   @Override
   public boolean isRegistered(String name) {
      return this.isSupported(name);
   }

   /** True when name is loaded; the stand-ins have no versions, so any level is met. */
   @Override
   public boolean checkLevel(String name, int level) {
      return this.isSupported(name);
   }

   /** Whether the library with this id (its place in NAMES) is loaded. */
   @Override
   public boolean isEnabledId(int id) {
      return id >= 0 && id < NAMES.length && this.isSupported(NAMES[id]);
   }

   /** True once jaclib, which the others need, is loaded. */
   @Override
   public boolean isReady() {
      return this.isSupported("jaclib");
   }

   static int indexOf(String name) {
      for (int i = 0; i < NAMES.length; ++i) {
         if (NAMES[i].equals(name)) {
            return i;
         }
      }

      return -1;
   }
}
