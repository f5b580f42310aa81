/*
 * Buffers bytes from an InputStream in a circular array that a daemon thread fills while callers
 * drain it. The constructor starts the worker on run(), which waits on this object's monitor until
 * free space exists, reads outside the lock into the space after the write position, then advances
 * writePos. The read methods copy from readPos, advance it and call notifyAll to wake the filler.
 * Any IOException or end of stream is stored in error, which stops filling and is rethrown by the
 * read methods once no buffered bytes remain; close sets error itself and joins the worker. The
 * class also holds static script handlers that pop operands from a ScriptState3 frame and call
 * into client code.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class BackgroundInputBuffer implements Runnable
{
  /**
   * Daemon thread running run(); close and closeChecked join it after setting error.
   */
  Thread worker;
  InputStream input;
  // capacity, writePos and readPos are stored multiplied by a constant; each use multiplies by the inverse to decode
  int capacity;
  /**
   * Sized to the requested capacity plus one; the fillers always leave one slot empty, so equal
   * read and write positions mean empty, never full.
   */
  byte[] buffer;
  /**
   * Decoded, the index the filler writes to next, kept in [0, decoded capacity) by the modulo
   * after each read.
   */
  int writePos;
  /**
   * Decoded, the index readers copy from next; readers only move it and the filler never passes
   * it.
   */
  int readPos;
  /**
   * First failure seen, set once; non-null ends the fill loops and makes readers throw when data
   * runs out.
   */
  java.io.IOException error;
  public static ObjectCache2 sharedHandler;

  /**
   * Counts unread bytes, adding the array size when the data wraps: decoded capacity 10, readPos
   * 7, writePos 3 gives 10 - 7 + 3 = 6.
   */
  int availableBytes(byte dummy) throws IOException
  {
  try {
      synchronized (this) {
          int v = (readPos * 474348061 > writePos * 1421605085)
                  ? (capacity * 572823825 - 474348061 * readPos) + writePos * 1421605085
                  : (-474348061 * readPos) + writePos * 1421605085;

          // Checked after counting, so a stored failure is thrown even while unread bytes remain,
          // unlike the read methods.
          if (error != null)
          {
              throw new IOException(error.toString());
          }

          // Wakes a filler that may be waiting for space.
          notifyAll();
          return v;
      }
  } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "qs.b(" + ')');
  }
  }

  /**
   * Tells whether at least length bytes are buffered, without blocking. length must be from 1 up
   * to one less than the array size, otherwise IOException. When too few bytes are present it
   * rethrows a stored failure or wakes the filler and returns false, so callers poll again.
   * Example: readPos 2, writePos 5 hold 3 bytes, so length 4 gives false.
   */
  boolean canReadFrom(int length, int includeTemp) throws IOException
  {
  try {
      if (length <= 0 || length >= capacity * 572823825) {
          throw new IOException();
      }

      synchronized (this) {
          if (474348061 * readPos <= 1421605085 * writePos) {

              if ((1421605085 * writePos) - (474348061 * readPos) < length) {

                  if (null != error) {
                      throw new IOException(error.toString());
                  }

                  notifyAll();
                  return false;
              }
          } else if (capacity * 572823825 - (474348061 * readPos) + (1421605085 * writePos) < length) {
              if (null != error) {
                  throw new IOException(error.toString());
              }

              notifyAll();
              return false;
          }

          return true;
      }
  } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "qs.t(" + ')');
  }
  }

  /**
   * Copies up to requested bytes and returns how many it copied; it never waits, so 0 comes back
   * when the buffer is empty and no error is stored. Example with decoded capacity 10, readPos 8
   * and 5 bytes wanted and buffered: splitPoint is 2, so buffer[8..9] then buffer[0..2] are copied
   * and readPos becomes (8 + 5) % 10 = 3.
   */
  int readInto(byte dest[], int offset, int requested, int dummy) throws IOException
  {
      try {
            if (requested < 0 || offset < 0 || offset + requested > dest.length)
                throw new IOException();
            synchronized (this) {
                int maxRead = 474348061 * readPos <= 1421605085 * writePos ? (-474348061 * readPos) + writePos * 1421605085 : capacity * 572823825 - 474348061 * readPos + writePos * 1421605085;
                if (requested > maxRead)
                    requested = maxRead;
                // Nothing left and a failure stored, so the stream is finished and the caller gets
                // the error.
                if (requested == 0 && null != error)
                    throw new IOException(error.toString());
                if (474348061 * readPos + requested <= 572823825 * capacity)
                    System.arraycopy(buffer, 474348061 * readPos, dest, offset, requested);
                else
                {
                    int splitPoint = -(readPos * 474348061) + capacity * 572823825;
                    System.arraycopy(buffer, 474348061 * readPos, dest, offset, splitPoint);
                    System.arraycopy(buffer, 0, dest, splitPoint + offset, requested - splitPoint);
                }
                // Wraps to 0 when the copy ends exactly at the array end, then stores the position
                // encoded again.
                readPos = (readPos * 474348061 + requested) % (capacity * 572823825) * -580216779;
                this.notifyAll();
                return requested;
            }
        }
        catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "qs.g(" + ')');
        }
  }

  /**
   * Fill loop of the worker thread; it returns only after error is set, by a failed read, end of
   * stream or close.
   */
  public void run()
  {
    try {
        while(true) {
            while(true) {
                int writeCapacity;
                synchronized (this) {
                    while(true) {
                        if(error != null) {
                            return;
                        }

                        // With the reader at 0 the writer stops one short of the end, since
                        // wrapping to 0 would make the buffer look empty.
                        if(0 == readPos * 474348061) {
                            writeCapacity = -1 + (((572823825 * capacity - writePos * 1421605085)));
                        } else if(474348061 * readPos <= writePos * 1421605085) {
                            writeCapacity = capacity * 572823825 + -(writePos * 1421605085);
                        } else {
                            // Reader ahead: stop one before it. Example with readPos 4, writePos 1
                            // gives 2 bytes, indexes 1 and 2, leaving 3 empty.
                            writeCapacity = readPos * 474348061 - 1421605085 * writePos - 1;
                        }

                        if(writeCapacity > 0) {
                            break;
                        }

                        // Woken by notifyAll from a reader or close; an interrupt is ignored and
                        // the conditions are checked again.
                        try {
                            wait();
                        } catch (InterruptedException ignored) {
                        }
                    }
                }

                int bytesRead;
                try {
                    // Runs outside the lock so readers and close are not held up while the stream
                    // blocks; the region written lies outside the unread bytes.
                    bytesRead = input.read(buffer, writePos * 1421605085, writeCapacity);

                    // End of stream becomes an EOFException so it is stored and reported like any
                    // other failure.
                    if(bytesRead == -1) {
                        throw new EOFException();
                    }
                } catch (IOException e) {
                    synchronized (this) {
                        error = e;
                    }
                    return;
                }

                synchronized (this) {
                    // Readers are not notified here; they see the new bytes on their next call.
                    writePos = (1421605085 * writePos + bytesRead) % (572823825 * capacity) * -1254187147;
                }
            }
        }

    } catch (RuntimeException ex) {
        throw ErrorWrapper.wrapException(ex, "qs.run(" + ')');
    }
  }

  /**
   * Swaps in a new BlockingInputStream; the filler's next read uses it.
   */
  void reopenInput(byte dummy)
  {
    try {
        input = new BlockingInputStream();
    } catch (RuntimeException e) {
        throw ErrorWrapper.wrapException(e, "qs.v(" + ')');
    }
  }

  void openInput() { 
    input = new BlockingInputStream();
  }
  
  /**
   * Fields are set before the worker starts, since run() reads them at once.
   */
  BackgroundInputBuffer(final InputStream input, final int capacity)
  {
    try {
        readPos = 0;
        writePos = 0;
        this.input = input;
        // One extra slot so a full buffer still holds the requested number of bytes.
        this.capacity = (capacity + 1) * -1441433615;
        buffer = new byte[this.capacity * 572823825];
        worker = new Thread(this);
        // Daemon so a pending read does not keep the JVM alive.
        worker.setDaemon(true);
        worker.start();
    } catch (RuntimeException ex) {
        throw ErrorWrapper.wrapException(ex, "qs.<init>(" + ')');
    }
  }

  /**
   * Same fill loop as run(), executed on the calling thread; returns once a failure or close has
   * set error.
   */
  public void pumpInput()
  {
      writeLoop:
      while(true) {

          int bytesToWrite = 0;
          synchronized(this) {
            while(true) {

                if (error != null)
                    break writeLoop; // while(true)

                if (0 == readPos * 474348061) {
                    bytesToWrite = 572823825 * capacity - 1421605085*writePos  - 1;
                } else if ( 474348061 * readPos <= 1421605085 * writePos) {
                    bytesToWrite = 572823825 * capacity - 1421605085* writePos;
                } else {
                    bytesToWrite = 474348061 * readPos - 1421605085*writePos - 1;
                }

                if (bytesToWrite > 0)
                    break;

                try {
                    this.wait();
                } catch (InterruptedException ignored) {
                }
            }
        } // synchronized

        // Try reading the data
        int bytesRead;
        try {
            bytesRead = input.read(buffer, 1421605085*writePos, bytesToWrite);

            if (bytesRead == -1)
                throw new EOFException();

        } catch (IOException e) {
            synchronized (this) {
                error = e;
            }
            break writeLoop;
        }

        synchronized(this) {
            writePos = (1421605085*writePos + bytesRead) % (572823825 * capacity) * -1254187147;
        }

      } 
  }

  /**
   * Identical fill loop to pumpInput, including the one-slot gap before readPos.
   */
  public void pumpStream()
  {
      writeLoop:
      while(true) {

          int bytesToWrite = 0;
          synchronized(this) {
            while(true) {

                if (error != null)
                    break writeLoop; // while(true)

                if (0 == readPos * 474348061) {
                    bytesToWrite = 572823825 * capacity - 1421605085*writePos  - 1;
                } else if ( 474348061 * readPos <= 1421605085 * writePos) {
                    bytesToWrite = 572823825 * capacity - 1421605085* writePos;
                } else {
                    bytesToWrite = 474348061 * readPos - 1421605085 * writePos - 1;
                }

                if (bytesToWrite > 0)
                    break;

                try {
                    this.wait();
                } catch (InterruptedException ignored) {
                }
            }
        } // synchronized

        // Try reading the data
        int bytesRead;
        try {
            bytesRead = input.read(buffer, 1421605085*writePos, bytesToWrite);

            if (bytesRead == -1)
                throw new EOFException();

        } catch (IOException e) {
            synchronized (this) {
                error = e;
            }
            break writeLoop;
        }

        synchronized(this) {
            writePos = (1421605085*writePos + bytesRead) % (572823825 * capacity) * -1254187147;
        }

      } 
  }
  

  /**
   * Same test as canReadFrom without the exception wrapping: true when length bytes are buffered,
   * false with the filler woken otherwise.
   */
  boolean canRead(final int length) throws IOException {

      if(length <= 0 || length >= 572823825 * capacity) {
          throw new IOException();
      }

      synchronized(this) {
          if(474348061 * readPos <= 1421605085 * writePos) {
              if((1421605085 * writePos) - (474348061 * readPos) < length) {

                  if(null != error) {
                      throw new IOException(error.toString());
                  }

                  this.notifyAll();
                  return false;
              }
          } else if(572823825 * capacity - (474348061 * readPos) + (1421605085 * writePos) < length) {

              if(null != error) {
                  throw new IOException(error.toString());
              }

              this.notifyAll();
              return false;
          }

          return true;
      }
  }


  /**
   * Counts unread bytes as availableBytes does, rethrowing any stored failure.
   */
  int availableCount() throws IOException {

      synchronized(this) {
          final int available;
          if(474348061 * readPos <= 1421605085 * writePos) {
              available = (-474348061 * readPos) + writePos * 1421605085;
          } else {
              available = (-474348061 * readPos) + writePos * 1421605085 + (capacity * 572823825);
          }

          if(null != error) {
              throw new IOException(error.toString());
          }

          this.notifyAll();
          return available;
      }
  }

  /**
   * Same non-blocking wrapped copy as readInto; returns 0 when nothing is buffered and no error is
   * stored.
   */
  int read(byte dest[], int offset, int requested) throws IOException
  {
    if(requested < 0 || offset < 0 || offset + requested > dest.length)
      throw new IOException();

    synchronized(this)
    {
    	int maxRead = 474348061 * readPos <= 1421605085 * writePos ? 
    			(-474348061 * readPos) + writePos * 1421605085 : 
        	capacity * 572823825 - 474348061 * readPos + writePos * 1421605085;

      if(requested > maxRead)
        requested = maxRead;

      if(requested == 0 && null != error)
        throw new IOException(error.toString());

      if(474348061 * readPos + requested <= capacity * 572823825)
        System.arraycopy(buffer, 474348061 * readPos, dest, offset, requested);
      else
      {
        int splitPoint = capacity * 572823825 - 474348061 * readPos;
        System.arraycopy(buffer, 474348061*readPos, dest, offset, splitPoint);
        System.arraycopy(buffer, 0, dest, splitPoint + offset, requested - splitPoint);
      }

      readPos = (readPos * 474348061 + requested) % (capacity * 572823825) * -580216779;

      notifyAll();
      return requested;
    }
  }
  
  /**
   * Same copy and advance as read.
   */
  int readBytes(byte b[], int off, int len) throws IOException
  {
    if(len < 0 || off < 0 || off + len > b.length)
      throw new IOException();

    synchronized(this)
    {
    	int maxRead = 474348061 * readPos <= 1421605085 * writePos ? 
    			(-474348061 * readPos) + writePos * 1421605085 : 
        	capacity * 572823825 - 474348061 * readPos + writePos * 1421605085;

      if(len > maxRead)
        len = maxRead;

      if(len == 0 && null != error)
        throw new IOException(error.toString());

      if(474348061 * readPos + len <= capacity * 572823825)
        System.arraycopy(buffer, 474348061 * readPos, b, off, len);
      else
      {
        int splitPoint = capacity * 572823825 - 474348061 * readPos;
        System.arraycopy(buffer, 474348061 * readPos, b, off, splitPoint);
        System.arraycopy(buffer, 0, b, splitPoint + off, len - splitPoint);
      }

      readPos = (readPos * 474348061 + len) % (572823825 * capacity) * -580216779;
      notifyAll();
      return len;
    }
  }
    
    /**
     * Same copy and advance as read.
     */
    int readBuffered(byte[] b, int off, int len) throws IOException {

      if(len < 0 || off < 0 || off + len > b.length)
        throw new IOException();

    synchronized(this) {

      int maxRead = 474348061 * readPos <= 1421605085 * writePos ?
      		(-474348061 * readPos) + writePos * 1421605085 : capacity * 572823825 - 474348061 * readPos + writePos * 1421605085;

      if(len > maxRead)
        len = maxRead;

      if(len == 0 && null != error)
        throw new IOException(error.toString());

      if(474348061 * readPos + len <= 572823825 * capacity)
        System.arraycopy(buffer, 474348061 * readPos, b, off, len);
      else {
        int splitPoint = -(readPos * 474348061) + 572823825 * capacity;
        System.arraycopy(buffer, 474348061 * readPos, b, off, splitPoint);
        System.arraycopy(buffer, 0, b, splitPoint + off, len - splitPoint);
      }

      readPos = (readPos * 474348061 + len) % (572823825 * capacity) * -580216779;
      notifyAll();
      return len;
    }
  }

  /**
   * Keeps a real failure if one is stored, else stores a placeholder; notifyAll wakes a waiting
   * filler so it sees error and returns. join waits until the worker exits, which includes
   * finishing any blocking read in progress.
   */
  void close()
  {
    synchronized(this)
    {
      if(null == error)
        error = new IOException("");

      notifyAll();
    }

    try
    {
      worker.join();
    }
    catch(InterruptedException interruptedException)
    {
    }
  }

  /**
   * Same as close, with runtime exceptions wrapped.
   */
  void closeChecked(int dummy)
  {
  try {
      synchronized(this)
      {
          if(null == error)
              error = new IOException("");

          notifyAll();
      }

      try
      {
          worker.join();
      }
      catch(InterruptedException ignored)
      {
      }

  } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "qs.o(" + ')');
  }
  }

  void clearInput() {
    input = new BlockingInputStream();
  }

  /**
   * Chooses the primary or secondary cursor by usePrimary and passes its node and table on.
   */
  static final void dispatchFrame(ScriptState3 frame, int dummy) {
      try {
          NodeCursor target = frame.usePrimary ? frame.primary : frame.secondary;
          ResourceStore.setFontFromScript(target.node, target.table, frame, 1547364708);
      } catch (RuntimeException e) {
          throw ErrorWrapper.wrapException(e, "qs.ou(" + ')');
      }
  }

  /**
   * Pops a path string and an int flag, 1 meaning a new window, and opens the website URL with the
   * path appended; when fullscreen is supported and an app frame exists, the window mode is
   * changed first.
   */
  static final void sendChatMessage(ScriptState3 frame, int dummy) {
      try {
          if (DisplayUtils.fullscreenSupported && null != ZoomState.appFrame) {
              DisplayModes.setWindowMode(InterfaceHandler.sessionState.privacySettings.getLevel((short)3355), -1, -1, false, 725648357);
          }

          String path = (String) frame.objStack[-15492135 * (frame.objSp -= 815084649)];
          boolean newWindow = frame.intStack[(frame.intSp -= -1276300559) * 1459453457] == 1;
          Timer.openJsUrl(OpcodeKind.getWebsiteUrl((byte) 99) + path, newWindow, client.browserHandle, -1913166002);
      } catch (RuntimeException e) {
          throw ErrorWrapper.wrapException(e, "qs.ahc(" + ')');
      }
  }

  /**
   * Pops an int and divides it by 1000, so 500 is passed as 0.5.
   */
  static final void setMusicVolume(ScriptState3 frame, byte dummy) throws EmptyException {
      try {
          MiscUtil.spriteCache.checkState(frame.intStack[(frame.intSp -= -1276300559) * 1459453457] / 1000.0F, -1887752857);
      } catch (RuntimeException e) {
          throw ErrorWrapper.wrapException(e, "qs.akx(" + ')');
      }
  }

  /**
   * Pops an index and pushes 1 when the pending list exists, the index is below the counter and
   * the entry's display name matches the local player's base name ignoring case, otherwise 0.
   */
  static final void checkNameListed(ScriptState3 frame, int dummy) {
      try {
          int index = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];

          if (null != SessionInfo.pendingBuffers && index < BitFlag.serialCounter * 1178628647
                  && SessionInfo.pendingBuffers[index].displayName.equalsIgnoreCase(ClientState.localPlayer.baseName)) {
              frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 1;
          } else {
              frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
          }
      } catch (RuntimeException e) {
          throw ErrorWrapper.wrapException(e, "qs.yc(" + ')');
      }
  }

  /**
   * Uses the scroll width and height when nonzero, else the plain size, then updates the given
   * components, the component's children, any open interface registered under its id, and, for the
   * viewport, every listed player and NPC.
   */
  static void redrawComponent(Actor[] components, Actor component, boolean flag, byte dummy) {
      try {
          int width = 0 != 604841991 * component.scrollWidth ? component.scrollWidth * 604841991 : -1840493209 * component.width;
          int height = 0 != component.scrollHeight * -1973601865 ? -1973601865 * component.scrollHeight : component.height * 849069019;

          ModeKind.updateEntities(components, -1301034373 * component.id, width, height, flag, -1881306345);
          if (null != component.children) {
              ModeKind.updateEntities(component.children, -1301034373 * component.id, width, height, flag, -341814687);
          }

          LinkedNode2 entry = (LinkedNode2) client.openInterfaces.get(component.id * -1301034373);
          if (null != entry) {
              OrientationState.activateSlot(entry.width * -1207761511, width, height, flag, 361442179);
          }

          if (component == client.viewport) {
              int count = 1945694525 * WorldSync.activeCount;
              int[] indexes = WorldSync.playerIndexes;

              int idx;
              for (idx = 0; idx < count; ++idx) {
                  ActorEntity player = client.players[indexes[idx]];
                  if (null != player) {
                      player.shiftPosition(width, height, flag, (byte) 44);
                  }
              }

              for (idx = 0; idx < 905056675 * client.npcCount; ++idx) {
                  int npcIndex = client.npcIndexes[idx];
                  StringNode node = (StringNode) client.npcs.get(npcIndex);
                  if (null != node) {
                      ((NpcEntity) node.value).shiftPosition(width, height, flag, (byte) 115);
                  }
              }
          }
      } catch (RuntimeException e) {
          throw ErrorWrapper.wrapException(e, "qs.kh(" + ')');
      }
  }
}
