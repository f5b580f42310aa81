/*
 * Wraps a RandomAccessFile with a byte limit and a running position that the read, write and seek
 * methods keep in step with the file pointer. A write that would run past the limit writes one
 * byte at the limit offset and throws EOFException instead of writing. The position and limit
 * fields are stored through fixed constant factors, and every method that reads or updates them
 * applies the same factors, so any new access path must reuse them. Once any close method runs,
 * raf is null and further I/O throws NullPointerException. Two static helpers also live here: one
 * resets the client's drawing state, the other finds or creates a named file and records it in
 * FileCacheRegistry.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class CacheFile {

    /**
     * Null after any close method; every close checks it first, so closing twice does nothing.
     */
    RandomAccessFile raf;
    /**
     * Advanced by successful reads and writes, reset by the seek methods, and compared against
     * limit before each write.
     */
    long position;
    /**
     * Set once in the constructor from maxLength, where -1 means Long.MAX_VALUE.
     */
    final long limit;

    public CacheFile(File file, String mode, long maxLength) throws IOException {
        try {
            // -1 means no limit: it becomes Long.MAX_VALUE before both the length check and the
            // stored limit.
            if (-1L == maxLength) {
                maxLength = Long.MAX_VALUE;
            }
            // An existing file longer than the limit is deleted before opening; once it is
            // deleted, a writing mode starts from an empty file, and mode "r" fails with
            // FileNotFoundException.
            if ((long) file.length() > maxLength) {
                file.delete();
            }

            this.raf = new RandomAccessFile(file, mode);
            this.limit = maxLength * 4459310949981479807L;
            this.position = 0L;
            // Unless the mode is "r", the first byte is written back unchanged at offset 0, so the
            // file gets one write right after opening; an empty file (read returns -1) is not
            // written.
            int headerByte = this.raf.read();
            if (-1 != headerByte && !mode.equals("r")) {
                this.raf.seek(0L);
                this.raf.write(headerByte);
            }

            // The pointer goes back to 0 to match position, which was set to 0 above.
            this.raf.seek(0L);
        } catch (RuntimeException e) {
            // RuntimeExceptions are rethrown through ErrorWrapper.wrap with a label naming the
            // method, while IOExceptions pass through unchanged.
            throw ErrorWrapper.wrap(e, ("xf.<init>(" + ')'));
        }
    }

    /**
     * Writes only if length plus the current position stays within the limit, then advances
     * position by length. Otherwise it writes one byte at the limit offset and throws
     * EOFException, leaving position unchanged but the file pointer past the limit.
     */
    public final void writeBytes(byte[] bytes, int offset, int length, int unused) throws IOException {
        try {
            if ((long) length + this.position * 7154377112624011649L
                    > -2498211428921779073L * this.limit) {
                // The refused write still extends the file to at least one byte past the limit
                // offset before the exception.
                this.raf.seek(-2498211428921779073L * this.limit);
                this.raf.write(1);
                throw new EOFException();
            } else {
                this.raf.write(bytes, offset, length);
                this.position += 3268708796146820737L * (long) length;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, ("xf.b(" + ')'));
        }
    }

    /**
     * Moves the file pointer and sets position to match. seekPosition, seekOffset and seekIndex do
     * the same, and seekSafe adds the RuntimeException wrapping.
     */
    final void seekTo(long position) throws IOException {
        this.raf.seek(position);
        this.position = 3268708796146820737L * position;
    }

    /** closeFileHandle under the name that ClientStateHelper's preference writers call. */
    public final void close(int unused) throws IOException {
        this.closeFileHandle(unused);
    }

    /**
     * Closes raf once and nulls it, so repeated calls do nothing. close(), closeFile() and
     * closeStream() repeat this without the wrapping.
     */
    public final void closeFileHandle(int unused) throws IOException {
        try {
            if (null != this.raf) {
                this.raf.close();
                this.raf = null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, ("xf.g(" + ')'));
        }
    }

    /**
     * Reports the file length, not the position. If raf is already closed, the
     * NullPointerException is wrapped like other RuntimeExceptions. length() and fileLength()
     * return the same value without wrapping.
     */
    public final long lengthChecked(int unused) throws IOException {
        try {
            return this.raf.length();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, ("xf.o(" + ')'));
        }
    }

    /**
     * Position advances only by a positive count, so end of file (-1) and a zero-length request
     * leave it unchanged. readBytesPlain behaves the same without wrapping.
     */
    public final int readBytes(byte[] buffer, int offset, int length, byte unused) throws IOException {
        try {
            int bytesRead = this.raf.read(buffer, offset, length);
            if (bytesRead > 0) {
                this.position += 3268708796146820737L * (long) bytesRead;
            }
            return bytesRead;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, ("xf.v(" + ')'));
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            if (null != this.raf) {
                System.out.println("");
                this.closeFileHandle(-16549008);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, ("xf.finalize(" + ')'));
        }
    }

    void shutdown() throws Throwable {
        if (null != this.raf) {
            System.out.println("");
            this.closeFileHandle(-2048202480);
        }
    }

    final void seekPosition(long position) throws IOException {
        this.raf.seek(position);
        this.position = 3268708796146820737L * position;
    }

    final void seekOffset(long position) throws IOException {
        this.raf.seek(position);
        this.position = 3268708796146820737L * position;
    }

    final void seekIndex(long position) throws IOException {
        this.raf.seek(position);
        this.position = 3268708796146820737L * position;
    }

    public final long length() throws IOException {
        return this.raf.length();
    }

    public final long fileLength() throws IOException {
        return this.raf.length();
    }

    /**
     * Same check, boundary write and EOFException as writeBytes, but without the RuntimeException
     * wrapping; writeDataChecked is identical.
     */
    public final void writeData(byte[] bytes, int offset, int length) throws IOException {
        if ((long) length + this.position * 7154377112624011649L
                > -2498211428921779073L * this.limit) {
            this.raf.seek(-2498211428921779073L * this.limit);
            this.raf.write(1);
            throw new EOFException();
        } else {
            this.raf.write(bytes, offset, length);
            this.position += 3268708796146820737L * (long) length;
        }
    }

    public final void writeDataChecked(byte[] bytes, int offset, int length) throws IOException {
        if ((long) length + this.position * 7154377112624011649L
                > -2498211428921779073L * this.limit) {
            this.raf.seek(-2498211428921779073L * this.limit);
            this.raf.write(1);
            throw new EOFException();
        } else {
            this.raf.write(bytes, offset, length);
            this.position += 3268708796146820737L * (long) length;
        }
    }

    public final void close() throws IOException {
        if (null != this.raf) {
            this.raf.close();
            this.raf = null;
        }
    }

    public final void closeFile() throws IOException {
        if (null != this.raf) {
            this.raf.close();
            this.raf = null;
        }
    }

    public final void closeStream() throws IOException {
        if (null != this.raf) {
            this.raf.close();
            this.raf = null;
        }
    }

    void shutdownSafe() throws Throwable {
        if (null != this.raf) {
            System.out.println("");
            this.closeFileHandle(-1220212944);
        }
    }

    final void seekSafe(long position) throws IOException {
        try {
            this.raf.seek(position);
            this.position = 3268708796146820737L * position;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, ("xf.t(" + ')'));
        }
    }

    public final int readBytesPlain(byte[] buffer, int offset, int length) throws IOException {
        int bytesRead = this.raf.read(buffer, offset, length);
        if (bytesRead > 0) {
            this.position += 3268708796146820737L * (long) bytesRead;
        }
        return bytesRead;
    }

    /**
     * Runs only while ClientUtils.drawer exists. The drawer is disposed and nulled last, so every
     * cache, hook and model array is cleared before it goes, and a second call does nothing.
     */
    static void resetClientState(int unused) {
        try {
            if (null != ClientUtils.drawer) {
                client.scene.clear((byte) -76);
                TextureStore.clear(1036341354);
                Dispatcher.clearCaches(457133047);
                FontStore.clear(-1399517950);
                client.scene.reset(true, (byte) -87);
                ModelStore.clear(-1324887367);
                ClientConfig3.clear((byte) 2);
                Cache.reset(false, (byte) 79);
                StatusCode.clearCaches(-1210251289);
                AnimationStore.clear((byte) 94);
                ArchiveIndex.resetStatics(-91738799);
                // The remote images are sprites of this drawer: the next frames make them again on the
                // new drawer from their kept downloads (client.pollRemoteImages).
                client.remoteImages.clear();

                // Hooks keep their slot but drop their loaded value; null slots are skipped.
                for (int i = 0; i < client.hooks.length; i++) {
                    if (null != client.hooks[i]) {
                        client.hooks[i].loaded = null;
                    }
                }

                // Walks a fixed 2048 scene-object slots and nulls each model entry in place rather
                // than replacing the arrays. A non-null object must have a non-null models array.
                for (int i = 0; i < 2048; i++) {
                    ActorEntity obj = client.sceneObjects[i];
                    if (null != obj) {
                        for (int sub = 0; sub < obj.models.length; sub++) {
                            obj.models[sub] = null;
                        }
                    }
                }

                // Only the first entityCount slots are walked, and each slot's holder must
                // be non-null.
                for (int i = 0; i < 374803583 * client.entityCount; i++) {
                    NpcEntity ref = (NpcEntity) client.npcNodes[i].value;
                    if (ref != null) {
                        for (int sub = 0; sub < ref.models.length; sub++) {
                            ref.models[sub] = null;
                        }
                    }
                }

                // The object model cache is cleared after every per-entity model reference is
                // dropped and before the drawer is disposed.
                client.objectModelCache.clearSoft(-1555959203);

                ClientUtils.drawer.dispose((byte) 15);
                ClientUtils.drawer = null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, ("xf.fz(" + ')'));
        }
    }

    /**
     * Returns the File for name under FileCacheRegistry.cacheDir and remembers it in
     * FileCacheRegistry.cache, so later calls skip the checks. It fails with a wrapped
     * RuntimeException if the registry is not ready, the parent folder is missing, or the file
     * cannot be opened read-write.
     */
    public static File getCacheFile(String name, byte unused) {
        try {
            if (!FileCacheRegistry.ready) {
                throw new RuntimeException("");
            }

            File cached = (File) FileCacheRegistry.cache.get(name);
            if (null != cached) {
                return cached;
            }

            File file = new File(FileCacheRegistry.cacheDir, name);
            RandomAccessFile randomAccessFile = null;

            try {
                File parent = new File(file.getParent());
                if (!parent.exists()) {
                    throw new RuntimeException("");
                }

                // Opening read-write creates the file if absent. Because the first byte is then
                // read and written back, a file that cannot be opened or written throws here and
                // is never registered.
                randomAccessFile = new RandomAccessFile(file, "rw");
                int header = randomAccessFile.read();
                randomAccessFile.seek(0L);
                randomAccessFile.write(header);
                randomAccessFile.seek(0L);
                randomAccessFile.close();
                FileCacheRegistry.cache.put(name, file);
                return file;
            } catch (Exception ex) {
                try {
                    if (null != randomAccessFile) {
                        randomAccessFile.close();
                        randomAccessFile = null;
                    }
                } catch (Exception ignored) {
                    // closing is best effort
                }
                // Any failure, including an IOException, becomes a plain RuntimeException after a
                // best-effort close. The name stays unregistered, so the next call tries again.
                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, ("xf.b(" + ')'));
        }
    }
}
