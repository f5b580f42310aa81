/*
 * Holds two small script-opcode handlers, the renderer start-up routine, and a byte ring buffer
 * emptied by its own daemon thread. Callers copy bytes into the ring with writeBuffered or one of
 * three methods with the same body; each advances the write offset and wakes the thread. The
 * thread in run, which pumpOutput and drainBuffer repeat, sends pending bytes to the output stream
 * outside the lock and only then advances the read offset. Both offsets, the ring length and the
 * first stored failure are shared under the object's monitor. stopAndJoin, shutdown or halt set
 * closed and join the thread, which then closes the stream and records a failure, so any later
 * write throws.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class CircularBufferWriter implements Runnable {

	/**
	 * Moves intSp by a fixed step and reads intStack at the resulting index. Only a value of
	 * exactly 1 adds the current instruction's operand from tmpInts, scaled by 636611703, to ip.
	 * The byte argument is not read.
	 */
	static final void conditionalJump(ScriptState3 state, byte dummy) {
		try {
			if (state.intStack[(state.intSp -= -1276300559) * 1459453457] == 1) {
				state.ip += 636611703 * state.tmpInts[1904061767 * state.ip];
			}
		} catch (RuntimeException runtimeexception) {
			// Rethrows any runtime failure wrapped with a short tag naming this handler.
			throw ErrorWrapper.wrapException(
					runtimeexception,
					"qz.bp(" + ')');
		}
	}

	/**
	 * Shifts intSp by the same constant as conditionalJump but in the opposite direction. It then
	 * stores, at the slot just below the new pointer, the scratch entry whose index is the current
	 * instruction's operand in tmpInts.
	 */
	static final void pushTableValue(ScriptState3 state, byte dummy) {
		try {
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = state.scratch[state.tmpInts[state.ip * 1904061767]];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(
					runtimeexception,
					"qz.ad(" + ')');
		}
	}

	/** loadWorld under the name that GameLoader's renderer steps call. */
	public static void prepare(int renderer, String message, boolean toggle, int dummy) {
		loadWorld(renderer, message, toggle, dummy);
	}

	/**
	 * Brings up the renderer with the given id and then resets scene, caches and settings around
	 * it. A non-null message is drawn as a label first. For a nonzero renderer this happens on a
	 * temporary mode-0 device that is disposed before the real one is built. If building the
	 * requested device fails, the routine calls itself with the stored renderer and returns early.
	 */
	public static void loadWorld(int renderer, String message, boolean toggle, int dummy) {
		try {
			if (renderer != 0) {
				RenderDevice device = null;
				if (message != null) {
					device = RenderDevice.createDevice(0, SoundController.drawCanvas,
							DisplayMode4.cachedWidget, PooledLoader.sharedDecoder, RequestDispatcher.sharedSlot, 0);
					device.drawLine(1, 0);
					ViewMetrics font = ModelLoader.loadArchive(ResourceCache.sharedModel, UiHandler.p12Id * 470828635, 0,
							(short) 16384);
					Canvas3 fontData = device.createCanvas(font,
							SpriteDecoder2.loadSprites(DisplayMode.cacheSource, UiHandler.p12Id * 470828635, 0), true);
					Base64Codec.drawLetterbox(200204970);
					PathWalker.drawLabel(message, true, device, fontData, font, (byte) 1);

					// Disposal errors are swallowed. device is set to null only when dispose
					// succeeds, so the finally block below retries a device whose dispose threw.
					try {
						device.dispose((byte) 10);
						device = null;
					} catch (Throwable ignored) {
						;
					}
				}

				try {
					
					try {
						// Client state is reset and a collection is requested before the real
						// device is created; the fallback path takes the same two steps before its
						// retry.
						CacheFile.resetClientState(1232581161);
						System.gc();
						// The mode argument is double the value that mouseSettings.getModeFor
						// returns.
						ClientUtils.drawer = RenderDevice.createDevice(renderer, SoundController.drawCanvas,
								DisplayMode4.cachedWidget, PooledLoader.sharedDecoder, RequestDispatcher.sharedSlot,
								InterfaceHandler.sessionState.mouseSettings.getModeFor((short) 3604) * 2);
						if (ClientUtils.drawer.supportsHeap()) {
							// Defaults to the larger heap, so a timer whose memorySize read throws
							// still gets it.
							boolean largeHeap = true;

							try {
								// Only a memorySize above 256 keeps the larger heap; exactly 256
								// selects the smaller amount.
								largeHeap = TimeSource.timer.memorySize > 256;
							} catch (Throwable ignored) {
								;
							}

							NativeResource heap;
							if (largeHeap) {
								heap = ClientUtils.drawer.allocateHeap(146800640);
							} else {
								heap = ClientUtils.drawer.allocateHeap(104857600);
							}

							ClientUtils.drawer.setHeap(heap);
						}
					} catch (Throwable error) {
						// Renderers 1 and 3 each queue a request with their own CanvasMode, and
						// other ids queue nothing. Case 3 has no break, but it is the last label.
						switch (renderer) {
						case 1:
							GameUtil.enqueueRequest(CanvasMode.MODE_1, 198869097);
							break;
						case 3:
							GameUtil.enqueueRequest(CanvasMode.MODE_3, -1343269577);
						}

						// An IncompatibleRendererException also sets both mouse setting groups to
						// state 0 before the fallback.
						if (error instanceof IncompatibleRendererException) {
							InterfaceHandler.sessionState.altMouseSettings.setState(0, -1765160123);
							InterfaceHandler.sessionState.mouseSettings.setState(0, -1785717831);
						}

						// fall back to the renderer stored in the settings
						int fallbackRenderer = InterfaceHandler.sessionState.defaultWorldSettings.getState((byte) -78);
						// The stored renderer was read on the line above, so applying 0 here does
						// not change the value that the retry uses.
						InterfaceHandler.sessionState.applySetting(InterfaceHandler.sessionState.defaultWorldSettings, 0, -2107924438);
						if (null != device) {
							try {
								device.dispose((byte) -51);
								device = null;
							} catch (Throwable ignored) {
								;
							}
						}

						CacheFile.resetClientState(1232581161);
						System.gc();
						// The retry passes the same message and toggle, and its own closing steps
						// record fallbackRenderer. This call returns without the steps below,
						// although the finally block still runs.
						loadWorld(fallbackRenderer, message, toggle, -1491848136);
						return;
					}
				} finally {
					// Runs on both success and fallback, and disposes a temporary device whose
					// earlier dispose threw.
					if (device != null) {
						try {
							device.dispose((byte) 86);
						} catch (Throwable ignored) {
							;
						}
					}

				}

			} else {
				// Renderer 0 needs no temporary device: the label is drawn straight onto the
				// drawer that stays in use.
				ClientUtils.drawer = RenderDevice.createDevice(0, SoundController.drawCanvas,
						DisplayMode4.cachedWidget, PooledLoader.sharedDecoder, RequestDispatcher.sharedSlot,
						InterfaceHandler.sessionState.mouseSettings.getModeFor((short) 9768) * 2);
				if (message != null) {
					ClientUtils.drawer.drawLine(1, 0);
					ViewMetrics font = ModelLoader.loadArchive(ResourceCache.sharedModel, 470828635 * UiHandler.p12Id, 0,
							(short) 16384);
					Canvas3 fontData = ClientUtils.drawer.createCanvas(font,
							SpriteDecoder2.loadSprites(DisplayMode.cacheSource, 470828635 * UiHandler.p12Id, 0), true);
					Base64Codec.drawLetterbox(-507680978);
					PathWalker.drawLabel(message, true, ClientUtils.drawer, fontData, font, (byte) 1);
				}
			}

			// updateSetting receives !toggle in both branches. Only its order relative to
			// applySetting changes: before it when toggle is true, after it when toggle is false.
			if (toggle) {
				InterfaceHandler.sessionState.updateSetting(InterfaceHandler.sessionState.defaultWorldSettings, !toggle, 1971382670);
			}

			// Records the renderer of this call, which is the one that came up. A fallback records
			// its own id in its recursive call.
			InterfaceHandler.sessionState.applySetting(InterfaceHandler.sessionState.defaultWorldSettings, renderer, -2107924438);
			if (!toggle) {
				InterfaceHandler.sessionState.updateSetting(InterfaceHandler.sessionState.defaultWorldSettings, !toggle, 1971382670);
			}

			Material.clearCache((short) 2120);
			ClientUtils.drawer.setCacheLimit(20000);
			ClientUtils.drawer.setBatchLimit(32);
			client.scene.reset(2013604294);
			// The chat setting is passed on only when the drawer reports ready. It yields true
			// only for a level of exactly 1.
			if (ClientUtils.drawer.isReady(0)) {
				StateToken.setToggleState(InterfaceHandler.sessionState.chatSettings.getLevel(1244500168) == 1, (byte) 34);
			}

			client.scene.setVisible(true, (byte) 87);
			client.scene.getView((byte) -12).refresh((byte) 25);
			ClientConfig3.apply((byte) 2);
			// These flags and the cleared pendingSlots are set last, after the scene and config
			// have been refreshed.
			client.rendererLost = false;
			client.forceRedraw = true;
			ChannelMode.pendingSlots = null;
			ClientUtils.drawer.setRange(0.0F, 1.0F);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qz.fb(" + ')');
		}
	}

	/**
	 * Holds the first error seen by the writer thread, or the marker set on close. Once it is
	 * non-null the thread stops and every write call throws an IOException carrying its text.
	 */
	IOException failure;

	byte[] buffer;
	/**
	 * Stored as a product: each use multiplies it by -1799107433 to get the ring length L, which
	 * is also the buffer's length.
	 */
	int capacity;

	Thread writer;
	/**
	 * Both offsets are stored scaled: readPos is used times -221303599 and writePos times
	 * 940470397, and each is stored back times a different constant. Equal offsets R and W mean
	 * the ring is empty.
	 */
	int readPos;
	int writePos;

	/**
	 * Set only by the three stop methods, under the monitor. The writer thread checks it after
	 * each pass to decide whether to close the stream.
	 */
	boolean closed;

	/**
	 * Only the writer thread writes to this stream, and it does so outside the lock. The swap
	 * methods replace the stream without closing the previous one.
	 */
	OutputStream output;

	/**
	 * Sends further output to a fresh NullOutputStream. discardOutput, clearOutput and resetOutput
	 * do the same without the error wrapper.
	 */
	void setNullOutput(byte dummy) {
		try {
			this.output = new NullOutputStream();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qz.o(" + ')');
		}
	}

	/**
	 * The thread is started last, after the offsets, stream and buffer are set, so it never sees
	 * them unset. As a daemon thread it does not keep the JVM alive.
	 */
	CircularBufferWriter(OutputStream out, int size) {
		try {
			this.readPos = 0;
			this.writePos = 0;
			this.output = out;
			this.capacity = (1 + size) * 1566339879;
			this.buffer = new byte[capacity * -1799107433];
			this.writer = new Thread(this);
			this.writer.setDaemon(true);
			this.writer.start();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qz.<init>(" + ')');
		}
	}

	void discardOutput() {
		this.output = new NullOutputStream();
	}

	/**
	 * Has the same body as tryClose.
	 */
	boolean closeStream() {
		if (this.closed) {
			try {
				this.output.close();

				if (this.failure == null) {
					this.failure = new IOException("");
				}
			} catch (IOException ioexception) {
				if (this.failure == null) {
					this.failure = new IOException(ioexception);
				}

			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Setting closed and notifying under the lock wakes a waiting writer thread, and the join
	 * blocks until that thread exits. An interrupt ends the wait early and is not rethrown.
	 */
	void stopAndJoin(byte dummy) {
		try {
			synchronized (this) {
				this.closed = true;
				notifyAll();
			}

			try {
				this.writer.join();
			} catch (InterruptedException ioexception) {
				;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qz.g(" + ')');
		}
	}

	/**
	 * Copies the bytes into the ring without blocking: a bad range, an earlier failure or too
	 * little free space throws IOException instead of waiting. enqueueBytes, offerBytes and
	 * appendBytes have the same body without the wrapper.
	 */
	void writeBuffered(byte[] data, int offset, int length, int dummy)
			throws IOException {
		try {
			if (length >= 0 && offset >= 0 && offset + length <= data.length) {
				synchronized (this) {
					int free;

					if (this.failure != null) {
						throw new IOException(this.failure.toString());
					}

					// free space in the ring; one slot always stays empty
					if (-221303599 * this.readPos <= this.writePos * 940470397) {
						// With L=10: R=3 and W=8 give 10-8+3-1=4 free bytes, and R=8 and W=3 give
						// 8-3-1=4 in the else branch. A length of 0 always fits.
						free = this.capacity * -1799107433 - 940470397 * this.writePos + -221303599
								* this.readPos - 1;
					} else {
						free = this.readPos * -221303599 - 940470397
								* this.writePos - 1;
					}

					// A request that does not fit is rejected whole; none of it is copied.
					if (free < length) {
						throw new IOException("");
					}

					// Wraps when the copy would run past the end. With L=10, W=8 and length 4, two
					// bytes go to 8..9 and two go to 0..1.
					if (length + this.writePos * 940470397 <= -1799107433
							* this.capacity) {
						System.arraycopy(data, offset, this.buffer,
								this.writePos * 940470397, length);
					} else {
						int firstPart = -1799107433 * this.capacity
								- this.writePos * 940470397;
						System.arraycopy(data, offset, this.buffer,
								this.writePos * 940470397, firstPart);
						System.arraycopy(data, offset + firstPart, this.buffer, 0,
								length - firstPart);
					}

					// In that example the new W is (8+4)%10=2, stored back scaled. notifyAll wakes
					// the writer thread.
					this.writePos = (length + 940470397 * this.writePos)
							% (this.capacity * -1799107433) * 1883408597;
					notifyAll();
				}
			} else {
				throw new IOException();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qz.b(" + ')');
		}
	}

	/**
	 * Runs the same loop as run, without the error wrapper.
	 */
	public void pumpOutput() {
		while (true) {
			int pending;
			synchronized (this) {
				while (true) {
					if (null != this.failure) {
						return;
					}

					if (-221303599 * this.readPos <= 940470397 * this.writePos) {
						pending = 940470397 * this.writePos - this.readPos
								* -221303599;
					} else {
						pending = -1799107433 * this.capacity - this.readPos
								* -221303599 + 940470397 * this.writePos;
					}

					if (pending > 0) {
						break;
					}

					try {
						this.output.flush();
					} catch (IOException e) {
						this.failure = e;
						return;
					}

					if (this.tryClose(886424447)) {
						return;
					}

					try {
						this.wait();
					} catch (InterruptedException ignored) {}
				}
			}

			try {
				if (pending + this.readPos * -221303599 <= -1799107433 * this.capacity) {
					this.output.write(this.buffer, this.readPos * -221303599,
							pending);
				} else {
					int firstPart = -1799107433 * this.capacity - -221303599
							* this.readPos;
					this.output.write(this.buffer, this.readPos * -221303599,
							firstPart);
					this.output.write(this.buffer, 0, pending - firstPart);
				}
			} catch (IOException e) {
				synchronized (this) {
					this.failure = e;
					return;
				}
			}

			synchronized (this) {
				this.readPos = (-221303599 * this.readPos + pending)
						% (this.capacity * -1799107433) * 1870441521;
			}

			if (this.tryClose(886424447)) {
				break;
			}
		}

	}

	/**
	 * Runs the same loop as run, without the error wrapper.
	 */
	public void drainBuffer() {
		while (true) {
			int pending;
			synchronized (this) {
				while (true) {
					if (null != this.failure) {
						return;
					}

					if (-221303599 * this.readPos <= 940470397 * this.writePos) {
						pending = 940470397 * this.writePos - this.readPos
								* -221303599;
					} else {
						pending = -1799107433 * this.capacity - this.readPos
								* -221303599 + 940470397 * this.writePos;
					}

					if (pending > 0) {
						break;
					}

					try {
						this.output.flush();
					} catch (IOException e) {
						this.failure = e;
						return;
					}

					if (this.tryClose(886424447)) {
						return;
					}

					try {
						this.wait();
					} catch (InterruptedException ignored) {
						;
					}
				}
			}

			try {
				if (pending + this.readPos * -221303599 <= -1799107433 * this.capacity) {
					this.output.write(this.buffer, this.readPos * -221303599,
							pending);
				} else {
					int firstPart = -1799107433 * this.capacity - -221303599
							* this.readPos;
					this.output.write(this.buffer, this.readPos * -221303599,
							firstPart);
					this.output.write(this.buffer, 0, pending - firstPart);
				}
			} catch (IOException e) {
				synchronized (this) {
					this.failure = e;
					return;
				}
			}

			synchronized (this) {
				this.readPos = (-221303599 * this.readPos + pending)
						% (this.capacity * -1799107433) * 1870441521;
			}

			if (this.tryClose(886424447)) {
				break;
			}
		}

	}

	boolean shutdownStream() {
		if (this.closed) {
			try {
				this.output.close();

				if (this.failure == null) {
					this.failure = new IOException("");
				}
			} catch (IOException ioexception) {
				if (this.failure == null) {
					this.failure = new IOException(ioexception);
				}

			}

			return true;
		} else {
			return false;
		}
	}

	boolean releaseStream() {
		if (this.closed) {
			try {
				this.output.close();

				if (this.failure == null) {
					this.failure = new IOException("");
				}
			} catch (IOException ioexception) {
				if (this.failure == null) {
					this.failure = new IOException(ioexception);
				}

			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Under the lock, it waits until bytes are pending, a failure exists or closed is set. It then
	 * writes the pending bytes it counted without holding the lock, so writers can keep filling
	 * the free space meanwhile.
	 */
	public void run() {
		try {
			while (true) {
				int pending;
				synchronized (this) {
					while (true) {
						if (null != this.failure) {
							return;
						}

						if (-221303599 * this.readPos <= 940470397
								* this.writePos) {
							pending = 940470397 * this.writePos - this.readPos
									* -221303599;
						} else {
							pending = -1799107433 * this.capacity - this.readPos
									* -221303599 + 940470397 * this.writePos;
						}

						if (pending > 0) {
							break;
						}

						// The stream is flushed only when the ring is empty, so a burst of writes
						// is flushed once after it drains.
						try {
							this.output.flush();
						} catch (IOException e) {
							this.failure = e;
							return;
						}

						// Closing is checked only once nothing is pending, or after a write below.
						if (this.tryClose(886424447)) {
							return;
						}

						// An interrupt or a wakeup with nothing to do just reruns the checks.
						try {
							this.wait();
						} catch (InterruptedException ignored) {
							;
						}
					}
				}

				try {
					// The wrapped case writes the tail from R to L, then the head from 0. With
					// R=8, 4 pending and L=10, it writes 2 bytes and then 2.
					if (pending + this.readPos * -221303599 <= -1799107433
							* this.capacity) {
						this.output.write(this.buffer, this.readPos
								* -221303599, pending);
					} else {
						int firstPart = -1799107433 * this.capacity - -221303599
								* this.readPos;
						this.output.write(this.buffer, this.readPos
								* -221303599, firstPart);
						this.output.write(this.buffer, 0, pending - firstPart);
					}
				} catch (IOException e) {
					// A write error is stored under the lock and ends the thread, so the next
					// write call throws.
					synchronized (this) {
						this.failure = e;
						return;
					}
				}

				// readPos advances only after its bytes are written, so writers never reuse space
				// that is still being sent.
				synchronized (this) {
					this.readPos = (-221303599 * this.readPos + pending)
							% (this.capacity * -1799107433) * 1870441521;
				}

				// Once closed is set, the stream is closed right after this pass instead of
				// waiting for more data.
				if (this.tryClose(886424447)) {
					break;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qz.run(" + ')');
		}
	}

	boolean finishStream() {
		if (this.closed) {
			try {
				this.output.close();

				if (this.failure == null) {
					this.failure = new IOException("");
				}
			} catch (IOException ioexception) {
				if (this.failure == null) {
					this.failure = new IOException(ioexception);
				}

			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Has the same body as writeBuffered, without the wrapper.
	 */
	void enqueueBytes(byte[] data, int offset, int length) throws IOException {
		if (length >= 0 && offset >= 0 && offset + length <= data.length) {
			synchronized (this) {
				int free;

				if (this.failure != null) {
					throw new IOException(this.failure.toString());
				}

				if (-221303599 * this.readPos <= this.writePos * 940470397) {
					free = this.capacity * -1799107433 - 940470397
							* this.writePos + -221303599 * this.readPos - 1;
				} else {
					free = this.readPos * -221303599 - 940470397
							* this.writePos - 1;
				}

				if (free < length) {
					throw new IOException("");
				}

				if (length + this.writePos * 940470397 <= -1799107433
						* this.capacity) {
					System.arraycopy(data, offset, this.buffer,
							this.writePos * 940470397, length);
				} else {
					int firstPart = -1799107433 * this.capacity - this.writePos
							* 940470397;
					System.arraycopy(data, offset, this.buffer, this.writePos
							* 940470397, firstPart);
					System.arraycopy(data, offset + firstPart, this.buffer, 0, length
							- firstPart);
				}

				this.writePos = (length + 940470397 * this.writePos)
						% (this.capacity * -1799107433) * 1883408597;
				notifyAll();
			}
		} else {
			throw new IOException();
		}
	}

	void offerBytes(byte[] data, int offset, int length) throws IOException {
		if (length >= 0 && offset >= 0 && offset + length <= data.length) {
			synchronized (this) {
				int free;

				if (this.failure != null) {
					throw new IOException(this.failure.toString());
				}

				if (-221303599 * this.readPos <= this.writePos * 940470397) {
					free = this.capacity * -1799107433 - 940470397
							* this.writePos + -221303599 * this.readPos - 1;
				} else {
					free = this.readPos * -221303599 - 940470397
							* this.writePos - 1;
				}

				if (free < length) {
					throw new IOException("");
				}

				if (length + this.writePos * 940470397 <= -1799107433
						* this.capacity) {
					System.arraycopy(data, offset, this.buffer,
							this.writePos * 940470397, length);
				} else {
					int firstPart = -1799107433 * this.capacity - this.writePos
							* 940470397;
					System.arraycopy(data, offset, this.buffer, this.writePos
							* 940470397, firstPart);
					System.arraycopy(data, offset + firstPart, this.buffer, 0, length
							- firstPart);
				}

				this.writePos = (length + 940470397 * this.writePos)
						% (this.capacity * -1799107433) * 1883408597;
				notifyAll();
			}
		} else {
			throw new IOException();
		}
	}

	void appendBytes(byte[] data, int offset, int length) throws IOException {
		if (length >= 0 && offset >= 0 && offset + length <= data.length) {
			synchronized (this) {
				int free;

				if (this.failure != null) {
					throw new IOException(this.failure.toString());
				}

				if (-221303599 * this.readPos <= this.writePos * 940470397) {
					free = this.capacity * -1799107433 - 940470397
							* this.writePos + -221303599 * this.readPos - 1;
				} else {
					free = this.readPos * -221303599 - 940470397
							* this.writePos - 1;
				}

				if (free < length) {
					throw new IOException("");
				}

				if (length + this.writePos * 940470397 <= -1799107433
						* this.capacity) {
					System.arraycopy(data, offset, this.buffer,
							this.writePos * 940470397, length);
				} else {
					int firstPart = -1799107433 * this.capacity - this.writePos
							* 940470397;
					System.arraycopy(data, offset, this.buffer, this.writePos
							* 940470397, firstPart);
					System.arraycopy(data, offset + firstPart, this.buffer, 0, length
							- firstPart);
				}

				this.writePos = (length + 940470397 * this.writePos)
						% (this.capacity * -1799107433) * 1883408597;
				notifyAll();
			}
		} else {
			throw new IOException();
		}
	}

	/**
	 * Has the same body as stopAndJoin, without the wrapper.
	 */
	void shutdown() {
		synchronized (this) {
			this.closed = true;
			notifyAll();
		}

		try {
			this.writer.join();
		} catch (InterruptedException ioexception) {
			;
		}
	}

	void halt() {
		synchronized (this) {
			this.closed = true;
			notifyAll();
		}

		try {
			this.writer.join();
		} catch (InterruptedException ioexception) {
			;
		}
	}

	void clearOutput() {
		this.output = new NullOutputStream();
	}

	void resetOutput() {
		this.output = new NullOutputStream();
	}

	/**
	 * While open it returns false. Once closed is set, it closes output and makes sure failure is
	 * non-null so later writes fail, then returns true to tell the loop to stop. An existing
	 * failure is kept, and a close error is stored wrapped only when none exists.
	 */
	boolean tryClose(int dummy) {
		try {
			if (this.closed) {
				try {
					this.output.close();

					if (this.failure == null) {
						this.failure = new IOException("");
					}
				} catch (IOException ioexception) {
					if (this.failure == null) {
						this.failure = new IOException(ioexception);
					}

				}

				return true;
			} else {
				return false;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"qz.t(" + ')');
		}
	}
}
