/*
 * Keeps a client session over a socket stream that requests data entries and rebuilds them from
 * the framed bytes that come back. Entries in mainQueue and secondaryQueue are announced with a
 * control message and moved to primaryQueue and tertiaryQueue. Incoming 5-byte headers name a key,
 * which selects the waiting entry that later bytes fill until its buffer is complete. Each new
 * stream passed in puts all waiting entries back on the request queues, so they are asked for
 * again. Any write failure drops the connection, and the same shared fields (mode, pending,
 * lastTime, head) drive every poll.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

public class ClientSession extends MessageBuffer {

	/**
	 * The current stream; null means disconnected, and every sending method returns early or does
	 * nothing in that state.
	 */
	SocketStream connection;

	/**
	 * Drops the current connection and starts a new one: it calls setTimeout on the old stream,
	 * ignoring any failure, adjusts cursor and counter, picks a new XOR mode, and stores the given
	 * version and tick in scaled form.
	 */
	@Override
	void updateSlot(int version, int tick, byte marker) {
		try {
			try {
				// A null connection or any other failure here is swallowed, so the reset below
				// still runs.
				this.connection.setTimeout(-461979145);
			} catch (Exception ignored) {
				;
			}

			this.connection = null;
			this.cursor += 750297825;
			this.counter = -204828923;
			// Math.random() is in [0,1), so the cast gives 1 to 255 and the byte is never zero.
			// For example 0.5 gives 128.5, then 128, then byte -128, which means incoming bytes
			// are XORed from now on.
			this.mode = (byte) ((int) (Math.random() * 255.0D + 1.0D));
			this.version = version * -246439039;
			this.tick = tick * 977239837;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aen.h(" + ')');
		}
	}

	/**
	 * Does the same reset as updateSlot but without the RuntimeException wrapper.
	 */
	@Override
	void adjustSlot(int version, int tick) {
		try {
			this.connection.setTimeout(-115557401);
		} catch (Exception ignored) {
			;
		}

		this.connection = null;
		this.cursor += 750297825;
		this.counter = -204828923;
		this.mode = (byte) ((int) (Math.random() * 255.0D + 1.0D));
		this.version = version * -246439039;
		this.tick = tick * 977239837;
	}

	/**
	 * Calls setTimeout on the stream when one is present; the connection reference is kept.
	 */
	@Override
	public void closeQueue() {
		if (null != this.connection) {
			this.connection.setTimeout(-990800503);
		}

	}

	/**
	 * Polls the connection. It first checks the idle timeout, then sends requests for newly queued
	 * entries, then reads up to 100 rounds of available bytes into headers and entry buffers. It
	 * returns true while connected; once the connection is gone, it returns true only when nothing
	 * is queued or pending.
	 */
	@Override
	public boolean isClosed() {
		if (null != this.connection) {
			long now = TimeUtil.nowAdjustedChecked(-1148558032);
			// Time since the previous poll, measured against lastTime, which this method then
			// moves forward to now.
			int elapsed = (int) (now - -3435277177368979997L * this.lastTime);
			this.lastTime = -7425457165248784437L * now;
			// At most 200 units are counted per call, so one long gap between polls cannot expire
			// the connection alone. A 1000-unit gap adds only 200.
			if (elapsed > 200) {
				elapsed = 200;
			}

			this.pending += elapsed * -61711955;
			// The idle total is reset to zero whenever bytes arrive (see the read loop). Once it
			// passes 30000 with no data, the stream is dropped, and the code below then takes the
			// disconnected branch.
			if (this.pending * -2045611483 > 30000) {
				try {
					this.connection.setTimeout(-704032690);
				} catch (Exception ignored) {
					;
				}

				this.connection = null;
			}
		}

		if (null == this.connection) {
			// Without a connection, the result says whether both the queued count and the pending
			// count are zero.
			return 0 == this.countQueued(1830600218) && 0 == this.pendingCount((byte) -1);
		} else {
			try {
				// Each newly queued entry gets a type-1 request carrying its key and moves to
				// primaryQueue, where replies with the header's high bit clear are matched.
				for (ByteBufferAccess entry = (ByteBufferAccess) this.mainQueue
						.peekFirst(436444073); null != entry; entry = (ByteBufferAccess) this.mainQueue.peekNext(48777539)) {
					this.slots.position = 0;
					this.slots.putByte(1, 1119479451);
					this.slots.putLong5c(entry.key * 3873170321105202017L);
					// The whole slots array is sent, not just the bytes written, so every control
					// message has the array's fixed length.
					this.connection.writeBuffered(this.slots.data, 0, this.slots.data.length, 2136331746);
					this.primaryQueue.addLast(entry, -2115710117);
				}

				// Entries in secondaryQueue are requested with type 0 and move to tertiaryQueue,
				// where replies with the high bit set are matched.
				for (ByteBufferAccess entry = (ByteBufferAccess) this.secondaryQueue
						.peekFirst(436444073); null != entry; entry = (ByteBufferAccess) this.secondaryQueue.peekNext(2122093079)) {
					this.slots.position = 0;
					this.slots.putByte(0, 1718175198);
					this.slots.putLong5c(entry.key * 3873170321105202017L);
					this.connection.writeBuffered(this.slots.data, 0, this.slots.data.length, 2143048342);
					this.tertiaryQueue.addLast(entry, -1825777933);
				}

				// At most 100 read rounds per call keep one poll bounded, even when data keeps
				// arriving.
				for (int step = 0; step < 100; ++step) {
					int available = this.connection.availableBytes(2028066082);
					// A negative count is treated as a broken stream and goes to the IOException
					// handler below.
					if (available < 0) {
						throw new IOException();
					}

					if (0 == available) {
						return true;
					}

					// Any available byte counts as activity and clears the idle total.
					this.pending = 0;
					if (null == this.head) {
						// With no current entry, the bytes form a 5-byte header: one type byte and
						// a 4-byte int. Only the part still missing is read, capped at what is
						// available. With 3 bytes held and 10 available, needed is 2.
						int needed = 5 - this.reserve.position * -1100769151;
						if (needed > available) {
							needed = available;
						}

						this.connection.readIntoBuffer(this.reserve.data, this.reserve.position * -1100769151, needed,
								-434847724);
						// A nonzero mode means every received byte is XORed with it in place,
						// right after it is read.
						if (0 != this.mode) {
							for (int idx = 0; idx < needed; ++idx) {
								this.reserve.data[this.reserve.position * -1100769151 + idx] ^= this.mode;
							}
						}

						this.reserve.position += -1923831935 * needed;
						if (this.reserve.position * -1100769151 >= 5) {
							this.reserve.position = 0;
							int type = this.reserve.readUnsignedByte((byte) -1);
							int header = this.reserve.readInt((byte) 109);
							// The header int's sign bit picks which queue to search, and the low
							// 31 bits form part of the key.
							boolean keyed = 0 != (header & Integer.MIN_VALUE);
							// For example, type 2 and header 0x80000007 give keyed true and key (2
							// << 32) + 7 = 8589934599, which is then looked up in tertiaryQueue.
							long key = ((long) type << 32) + (long) (header & Integer.MAX_VALUE);
							if (keyed) {
								Iterator iterator = this.tertiaryQueue.iterator();

								while (iterator.hasNext()) {
									ByteBufferAccess entry = (ByteBufferAccess) iterator.next();
									if (3873170321105202017L * entry.key == key) {
										this.head = entry;
										break;
									}
								}
							} else {
								Iterator iterator = this.primaryQueue.iterator();

								while (iterator.hasNext()) {
									ByteBufferAccess entry = (ByteBufferAccess) iterator.next();
									if (key == entry.key * 3873170321105202017L) {
										this.head = entry;
										break;
									}
								}
							}

							// A header that matches no requested entry is a protocol error and
							// drops the connection.
							if (this.head == null) {
								throw new IOException();
							}

							// Starts a new 512-byte block for this entry and clears both header
							// buffers, so the next bytes go to the entry's own size header or
							// data.
							this.offset = 117035439;
							this.reserve.position = 0;
							this.pendingSlots.position = 0;
						}
					} else {
						ByteStream buffer = this.head.buffer;
						// The entry has no buffer yet, so the first 5 bytes after the block header
						// are read into pendingSlots as its type and length.
						if (null == buffer) {
							int needed = 5 - -1100769151 * this.pendingSlots.position;
							if (needed > available) {
								needed = available;
							}

							this.connection.readIntoBuffer(this.pendingSlots.data,
									this.pendingSlots.position * -1100769151, needed, -1374501491);
							if (0 != this.mode) {
								for (int idx = 0; idx < needed; ++idx) {
									this.pendingSlots.data[-1100769151 * this.pendingSlots.position + idx] ^= this.mode;
								}
							}

							this.pendingSlots.position += needed * -1923831935;
							if (this.pendingSlots.position * -1100769151 >= 5) {
								this.pendingSlots.position = 0;
								int type = this.pendingSlots.readUnsignedByte((byte) -1);
								int header = this.pendingSlots.readInt((byte) 44);
								// A nonzero type reserves 9 bytes before the payload instead of 5,
								// so the buffer is 4 bytes longer.
								int headerSize = 5;
								if (0 != type) {
									headerSize = 9;
								}

								// Rejects a negative length, and any length where offset + length
								// + headerSize would overflow an int, before allocating.
								if (header < 0 || header > Integer.MAX_VALUE - headerSize - this.head.offset) {
									throw new IOException();
								}

								// The buffer is sized as the entry offset + length + header size;
								// the type and length are written back into its first 5 bytes. For
								// type 0, length 100 and offset 0, this gives 105 bytes with
								// position 5.
								buffer = this.head.buffer = new ByteStream(this.head.offset + (header + headerSize));
								buffer.putByte(type, 1912938777);
								buffer.putInt(header, (byte) 44);
								this.offset += 117035439;
							}
						} else {
							// remaining is the index where data stops, which is the buffer length
							// minus the entry's offset.
							int remaining = buffer.data.length - this.head.offset;
							// A read may not cross the current 512-byte block or go past the end
							// of the entry. With 507 left in the block, 100 still needed and 1000
							// available, chunk is 100.
							int chunk = 512 - this.offset * -694240629;
							if (chunk > remaining - -1100769151 * buffer.position) {
								chunk = remaining - buffer.position * -1100769151;
							}

							if (chunk > available) {
								chunk = available;
							}

							this.connection.readIntoBuffer(buffer.data, buffer.position * -1100769151, chunk,
									-1356102537);
							if (0 != this.mode) {
								for (int idx = 0; idx < chunk; ++idx) {
									buffer.data[-1100769151 * buffer.position + idx] ^= this.mode;
								}
							}

							buffer.position += -1923831935 * chunk;
							this.offset += chunk * 882400547;
							// Once position reaches remaining, the entry is complete. It is
							// unlinked, its closed flag is cleared, and the next bytes start a new
							// header.
							if (remaining == -1100769151 * buffer.position) {
								this.head.unlink(-1901017891);
								this.head.closed = false;
								this.head = null;
							} else if (512 == this.offset * -694240629) {
								this.offset = 0;
								this.head = null;
							}
						}
					}
				}

				return true;
			} catch (IOException e) {
				try {
					this.connection.setTimeout(1020036564);
				} catch (Exception closeError) {
					;
				}

				this.connection = null;
				this.cursor += 750297825;
				this.counter = -409657846;
				return 0 == this.countQueued(1575452797) && 0 == this.pendingCount((byte) -42);
			}
		}
	}

	/**
	 * Sends a type-7 control message with key 0; a write failure drops the connection.
	 */
	@Override
	public void drain() {
		if (null == this.connection) {
			return;
		}

		try {
			this.slots.position = 0;
			this.slots.putByte(7, 889045063);
			this.slots.putLong5c(0L);
			this.connection.writeBuffered(this.slots.data, 0, this.slots.data.length, 2138918465);
		} catch (IOException e) {
			try {
				this.connection.setTimeout(1840029236);
			} catch (Exception ignored) {
				;
			}

			this.connection = null;
			this.cursor += 750297825;
			this.counter = -409657846;
		}

	}

	/**
	 * Does the same idle check, request sending and framed reading as isClosed, and wraps any
	 * RuntimeException with this method's tag.
	 */
	@Override
	public boolean tryAccept(short marker) {
		try {
			if (null != this.connection) {
				long now = TimeUtil.nowAdjustedChecked(-1503332704);
				int elapsed = (int) (now - -3435277177368979997L * this.lastTime);
				this.lastTime = -7425457165248784437L * now;
				if (elapsed > 200) {
					elapsed = 200;
				}

				this.pending += elapsed * -61711955;
				// Expires the stream after more than 30000 units of accumulated idle time, each
				// poll adding at most 200.
				if (this.pending * -2045611483 > 30000) {
					try {
						this.connection.setTimeout(-1111598359);
					} catch (Exception ignored) {
						;
					}

					this.connection = null;
				}
			}

			if (null == this.connection) {
				return 0 == this.countQueued(1846088487) && 0 == this.pendingCount((byte) -31);
			} else {
				try {
					// Requests every newly queued entry and moves it to the matching in-flight
					// queue.
					for (ByteBufferAccess entry = (ByteBufferAccess) this.mainQueue
							.peekFirst(436444073); null != entry; entry = (ByteBufferAccess) this.mainQueue.peekNext(809933295)) {
						this.slots.position = 0;
						this.slots.putByte(1, 753213600);
						this.slots.putLong5c(entry.key * 3873170321105202017L);
						this.connection.writeBuffered(this.slots.data, 0, this.slots.data.length, 2143575483);
						this.primaryQueue.addLast(entry, -1953214986);
					}

					for (ByteBufferAccess entry = (ByteBufferAccess) this.secondaryQueue
							.peekFirst(436444073); null != entry; entry = (ByteBufferAccess) this.secondaryQueue.peekNext(1894359424)) {
						this.slots.position = 0;
						this.slots.putByte(0, 782968450);
						this.slots.putLong5c(entry.key * 3873170321105202017L);
						this.connection.writeBuffered(this.slots.data, 0, this.slots.data.length, 2141479179);
						this.tertiaryQueue.addLast(entry, -1695669387);
					}

					// At most 100 read rounds per call, stopping early when no bytes are
					// available.
					for (int step = 0; step < 100; ++step) {
						int available = this.connection.availableBytes(-1412291408);
						if (available < 0) {
							throw new IOException();
						}

						if (0 == available) {
							return true;
						}

						this.pending = 0;
						if (null == this.head) {
							int needed = 5 - this.reserve.position * -1100769151;
							if (needed > available) {
								needed = available;
							}

							this.connection.readIntoBuffer(this.reserve.data, this.reserve.position * -1100769151, needed,
									1225012539);
							if (0 != this.mode) {
								for (int idx = 0; idx < needed; ++idx) {
									this.reserve.data[this.reserve.position * -1100769151 + idx] ^= this.mode;
								}
							}

							this.reserve.position += -1923831935 * needed;
							if (this.reserve.position * -1100769151 >= 5) {
								this.reserve.position = 0;
								int type = this.reserve.readUnsignedByte((byte) -1);
								int header = this.reserve.readInt((byte) 62);
								boolean keyed = 0 != (header & Integer.MIN_VALUE);
								// The key joins the type byte and the low 31 bits of the header;
								// the sign bit chooses tertiaryQueue over primaryQueue.
								long key = ((long) type << 32) + (long) (header & Integer.MAX_VALUE);
								if (keyed) {
									Iterator iterator = this.tertiaryQueue.iterator();

									while (iterator.hasNext()) {
										ByteBufferAccess entry = (ByteBufferAccess) iterator.next();
										if (3873170321105202017L * entry.key == key) {
											this.head = entry;
											break;
										}
									}
								} else {
									Iterator iterator = this.primaryQueue.iterator();

									while (iterator.hasNext()) {
										ByteBufferAccess entry = (ByteBufferAccess) iterator.next();
										if (key == entry.key * 3873170321105202017L) {
											this.head = entry;
											break;
										}
									}
								}

								if (this.head == null) {
									throw new IOException();
								}

								this.offset = 117035439;
								this.reserve.position = 0;
								this.pendingSlots.position = 0;
							}
						} else {
							ByteStream buffer = this.head.buffer;
							if (null == buffer) {
								int needed = 5 - -1100769151 * this.pendingSlots.position;
								if (needed > available) {
									needed = available;
								}

								this.connection.readIntoBuffer(this.pendingSlots.data,
										this.pendingSlots.position * -1100769151, needed, -1584253539);
								if (0 != this.mode) {
									for (int idx = 0; idx < needed; ++idx) {
										this.pendingSlots.data[-1100769151 * this.pendingSlots.position + idx] ^= this.mode;
									}
								}

								this.pendingSlots.position += needed * -1923831935;
								if (this.pendingSlots.position * -1100769151 >= 5) {
									this.pendingSlots.position = 0;
									int type = this.pendingSlots.readUnsignedByte((byte) -1);
									int header = this.pendingSlots.readInt((byte) 74);
									int headerSize = 5;
									if (0 != type) {
										headerSize = 9;
									}

									// Guards against a negative length and against int overflow
									// when sizing the entry buffer.
									if (header < 0 || header > Integer.MAX_VALUE - headerSize - this.head.offset) {
										throw new IOException();
									}

									buffer = this.head.buffer = new ByteStream(this.head.offset + (header + headerSize));
									buffer.putByte(type, 1606680075);
									buffer.putInt(header, (byte) -84);
									this.offset += 117035439;
								}
							} else {
								int remaining = buffer.data.length - this.head.offset;
								int chunk = 512 - this.offset * -694240629;
								if (chunk > remaining - -1100769151 * buffer.position) {
									chunk = remaining - buffer.position * -1100769151;
								}

								if (chunk > available) {
									chunk = available;
								}

								this.connection.readIntoBuffer(buffer.data, buffer.position * -1100769151, chunk,
										-1867590460);
								if (0 != this.mode) {
									for (int idx = 0; idx < chunk; ++idx) {
										buffer.data[-1100769151 * buffer.position + idx] ^= this.mode;
									}
								}

								buffer.position += -1923831935 * chunk;
								this.offset += chunk * 882400547;
								// A full buffer ends the entry; reaching 512 bytes in the block
								// ends only the current block.
								if (remaining == -1100769151 * buffer.position) {
									this.head.unlink(399974905);
									this.head.closed = false;
									this.head = null;
								} else if (512 == this.offset * -694240629) {
									this.offset = 0;
									this.head = null;
								}
							}
						}
					}

					return true;
				} catch (IOException e) {
					try {
						this.connection.setTimeout(-426380029);
					} catch (Exception closeError) {
						;
					}

					this.connection = null;
					this.cursor += 750297825;
					this.counter = -409657846;
					return 0 == this.countQueued(1712110536) && 0 == this.pendingCount((byte) -5);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aen.a(" + ')');
		}
	}

	/**
	 * Adopts a new stream: it drops any old one, sends the hello and active-state messages, and
	 * clears partial header and entry state. It then puts every in-flight entry back on its
	 * request queue with its buffer cleared, so the next poll asks for it again on the new stream.
	 */
	@Override
	public void insertItem(Object stream, boolean active) {
		if (null != this.connection) {
			try {
				this.connection.setTimeout(1635056968);
			} catch (Exception ignored) {
				;
			}

			this.connection = null;
		}

		this.connection = (SocketStream) stream;
		// The hello goes out before the active state and before any mode message. All three use
		// the new connection, and a write failure there nulls it.
		this.sendHello(1948921685);
		this.setActive(active, (byte) 4);
		this.reserve.position = 0;
		this.pendingSlots.position = 0;
		this.head = null;

		while (true) {
			// Entries waiting in primaryQueue go back to mainQueue, then tertiaryQueue entries go
			// back to secondaryQueue. Each loop runs until removeFirst returns null.
			ByteBufferAccess entry = (ByteBufferAccess) this.primaryQueue.removeFirst(1459453457);
			if (null == entry) {
				while (true) {
					entry = (ByteBufferAccess) this.tertiaryQueue.removeFirst(1459453457);
					if (null == entry) {
						// With a nonzero mode, a type-4 message carries the mode byte over the
						// connection. This is the same byte the read loops XOR incoming data with.
						if (0 != this.mode) {
							try {
								this.slots.position = 0;
								this.slots.putByte(4, 191834334);
								this.slots.putByte(this.mode, 1034903484);
								this.slots.putInt(0, (byte) -30);
								this.connection.writeBuffered(this.slots.data, 0, this.slots.data.length, 2135598553);
							} catch (IOException e) {
								try {
									this.connection.setTimeout(-456832118);
								} catch (Exception closeError) {
									;
								}

								this.connection = null;
								this.cursor += 750297825;
								this.counter = -409657846;
							}
						}

						// Restarts idle tracking from now, so time spent before the reconnect is
						// not counted.
						this.pending = 0;
						this.lastTime = TimeUtil.nowAdjustedChecked(1853970289) * -7425457165248784437L;
						return;
					}

					entry.buffer = null;
					this.secondaryQueue.addLast(entry, -1605374869);
				}
			}

			entry.buffer = null;
			this.mainQueue.addLast(entry, -1748609194);
		}
	}

	/**
	 * Sends a control message of type 2 when paused and type 3 otherwise, with key 0.
	 */
	@Override
	public void setPaused(boolean paused) {
		if (this.connection == null) {
			return;
		}

		try {
			this.slots.position = 0;
			this.slots.putByte(paused ? 2 : 3, 1102912750);
			this.slots.putLong5c(0L);
			this.connection.writeBuffered(this.slots.data, 0, this.slots.data.length, 2147390828);
		} catch (IOException e) {
			try {
				this.connection.setTimeout(100265096);
			} catch (Exception ignored) {
				;
			}

			this.connection = null;
			this.cursor += 750297825;
			this.counter = -409657846;
		}

	}

	/**
	 * Does the same reconnect sequence as insertItem: adopt the stream, send hello and active
	 * state, re-queue in-flight entries, and announce the mode.
	 */
	@Override
	public void insertLast(Object stream, boolean active) {
		if (null != this.connection) {
			try {
				this.connection.setTimeout(-1440879019);
			} catch (Exception ignored) {
				;
			}

			this.connection = null;
		}

		this.connection = (SocketStream) stream;
		this.sendHello(-156245977);
		this.setActive(active, (byte) 4);
		this.reserve.position = 0;
		this.pendingSlots.position = 0;
		this.head = null;

		while (true) {
			ByteBufferAccess entry = (ByteBufferAccess) this.primaryQueue.removeFirst(1459453457);
			if (null == entry) {
				while (true) {
					entry = (ByteBufferAccess) this.tertiaryQueue.removeFirst(1459453457);
					if (null == entry) {
						if (0 != this.mode) {
							try {
								this.slots.position = 0;
								this.slots.putByte(4, 499498476);
								this.slots.putByte(this.mode, 1433229679);
								this.slots.putInt(0, (byte) -92);
								this.connection.writeBuffered(this.slots.data, 0, this.slots.data.length, 2135383963);
							} catch (IOException e) {
								try {
									this.connection.setTimeout(277519084);
								} catch (Exception closeError) {
									;
								}

								this.connection = null;
								this.cursor += 750297825;
								this.counter = -409657846;
							}
						}

						this.pending = 0;
						this.lastTime = TimeUtil.nowAdjustedChecked(875333177) * -7425457165248784437L;
						return;
					}

					entry.buffer = null;
					this.secondaryQueue.addLast(entry, -1734240545);
				}
			}

			entry.buffer = null;
			this.mainQueue.addLast(entry, -1313666368);
		}
	}

	/**
	 * Sends the type-7 control message with key 0, like drain.
	 */
	@Override
	public void resetQueue() {
		if (null == this.connection) {
			return;
		}

		try {
			this.slots.position = 0;
			this.slots.putByte(7, 1823865914);
			this.slots.putLong5c(0L);
			this.connection.writeBuffered(this.slots.data, 0, this.slots.data.length, 2135080888);
		} catch (IOException e) {
			try {
				this.connection.setTimeout(1834548044);
			} catch (Exception ignored) {
				;
			}

			this.connection = null;
			this.cursor += 750297825;
			this.counter = -409657846;
		}

	}

	/**
	 * Does the same connection reset as adjustSlot: drop the stream, pick a new nonzero XOR mode,
	 * and store version and tick.
	 */
	@Override
	void adjustWindow(int version, int tick) {
		try {
			this.connection.setTimeout(-2100751815);
		} catch (Exception ignored) {
			;
		}

		this.connection = null;
		this.cursor += 750297825;
		this.counter = -204828923;
		this.mode = (byte) ((int) (Math.random() * 255.0D + 1.0D));
		this.version = version * -246439039;
		this.tick = tick * 977239837;
	}

	/**
	 * Calls setBufferSize on the stream when one is present.
	 */
	@Override
	public void setMode(byte marker) {
		try {
			if (null != this.connection) {
				this.connection.setBufferSize(2023710921);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aen.f(" + ')');
		}
	}

	/**
	 * Sends type 2 for true and type 3 for false, with key 0.
	 */
	@Override
	public void setLocked(boolean locked) {
		if (this.connection == null) {
			return;
		}

		try {
			this.slots.position = 0;
			this.slots.putByte(locked ? 2 : 3, 1501795419);
			this.slots.putLong5c(0L);
			this.connection.writeBuffered(this.slots.data, 0, this.slots.data.length, 2131526434);
		} catch (IOException e) {
			try {
				this.connection.setTimeout(1024764112);
			} catch (Exception ignored) {
				;
			}

			this.connection = null;
			this.cursor += 750297825;
			this.counter = -409657846;
		}

	}

	/**
	 * Sends type 2 for true and type 3 for false. The reconnect methods call it right after the
	 * hello.
	 */
	@Override
	public void setActive(boolean active, byte marker) {
		try {
			if (this.connection == null) {
				return;
			}

			try {
				this.slots.position = 0;
				this.slots.putByte(active ? 2 : 3, 1485933361);
				this.slots.putLong5c(0L);
				this.connection.writeBuffered(this.slots.data, 0, this.slots.data.length, 2136440441);
			} catch (IOException e) {
				try {
					this.connection.setTimeout(-483145105);
				} catch (Exception ignored) {
					;
				}

				this.connection = null;
				this.cursor += 750297825;
				this.counter = -409657846;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aen.l(" + ')');
		}
	}

	/**
	 * Does the same reconnect sequence as insertItem, with a RuntimeException wrapper.
	 */
	@Override
	public void putEntry(Object stream, boolean active, int marker) {
		try {
			if (null != this.connection) {
				try {
					this.connection.setTimeout(-633969660);
				} catch (Exception ignored) {
					;
				}

				this.connection = null;
			}

			this.connection = (SocketStream) stream;
			this.sendHello(526510021);
			this.setActive(active, (byte) 4);
			this.reserve.position = 0;
			this.pendingSlots.position = 0;
			this.head = null;

			while (true) {
				ByteBufferAccess entry = (ByteBufferAccess) this.primaryQueue.removeFirst(1459453457);
				if (null == entry) {
					while (true) {
						entry = (ByteBufferAccess) this.tertiaryQueue.removeFirst(1459453457);
						if (null == entry) {
							if (0 != this.mode) {
								try {
									this.slots.position = 0;
									this.slots.putByte(4, 256910173);
									this.slots.putByte(this.mode, 1251447829);
									this.slots.putInt(0, (byte) 73);
									this.connection.writeBuffered(this.slots.data, 0, this.slots.data.length, 2137142790);
								} catch (IOException e) {
									try {
										this.connection.setTimeout(-1601269852);
									} catch (Exception closeError) {
										;
									}

									this.connection = null;
									this.cursor += 750297825;
									this.counter = -409657846;
								}
							}

							this.pending = 0;
							this.lastTime = TimeUtil.nowAdjustedChecked(616051501) * -7425457165248784437L;
							return;
						}

						entry.buffer = null;
						this.secondaryQueue.addLast(entry, -2068173806);
					}
				}

				entry.buffer = null;
				this.mainQueue.addLast(entry, -1552516378);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aen.i(" + ')');
		}
	}

	/**
	 * Sends the type-7 control message with key 0.
	 */
	@Override
	public void setLimit(int marker) {
		try {
			if (null == this.connection) {
				return;
			}

			try {
				this.slots.position = 0;
				this.slots.putByte(7, 1921801654);
				this.slots.putLong5c(0L);
				this.connection.writeBuffered(this.slots.data, 0, this.slots.data.length, 2138061649);
			} catch (IOException e) {
				try {
					this.connection.setTimeout(-34213000);
				} catch (Exception ignored) {
					;
				}

				this.connection = null;
				this.cursor += 750297825;
				this.counter = -409657846;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aen.x(" + ')');
		}
	}

	/**
	 * Sends the type-7 control message with key 0.
	 */
	@Override
	public void flushQueue() {
		if (null == this.connection) {
			return;
		}

		try {
			this.slots.position = 0;
			this.slots.putByte(7, 776333342);
			this.slots.putLong5c(0L);
			this.connection.writeBuffered(this.slots.data, 0, this.slots.data.length, 2137554716);
		} catch (IOException e) {
			try {
				this.connection.setTimeout(-1645933231);
			} catch (Exception ignored) {
				;
			}

			this.connection = null;
			this.cursor += 750297825;
			this.counter = -409657846;
		}

	}

	/**
	 * Calls setBufferSize on the stream when connected.
	 */
	@Override
	public void resumeQueue() {
		if (null != this.connection) {
			this.connection.setBufferSize(1572106252);
		}

	}

	/**
	 * Calls setTimeout on the stream when connected and keeps the reference.
	 */
	@Override
	public void setPriority(int marker) {
		try {
			if (null != this.connection) {
				this.connection.setTimeout(154743019);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aen.j(" + ')');
		}
	}

	/**
	 * Sends a type-6 message made of a medium value of 3 and a reversed short of 0.
	 */
	void sendIdentify() {
		if (this.connection == null) {
			return;
		}

		try {
			this.slots.position = 0;
			this.slots.putByte(6, 2091881484);
			this.slots.putMedium4(3, 1705052458);
			this.slots.putShortReversed(0, 267810080);
			this.connection.writeBuffered(this.slots.data, 0, this.slots.data.length, 2140236055);
		} catch (IOException e) {
			try {
				this.connection.setTimeout(1969093651);
			} catch (Exception ignored) {
				;
			}

			this.connection = null;
			this.cursor += 750297825;
			this.counter = -409657846;
		}

	}

	/**
	 * Writes the same type-6 message as sendIdentify.
	 */
	void sendAuth() {
		if (this.connection == null) {
			return;
		}

		try {
			this.slots.position = 0;
			this.slots.putByte(6, 1846979441);
			this.slots.putMedium4(3, -1552525964);
			this.slots.putShortReversed(0, 913699189);
			this.connection.writeBuffered(this.slots.data, 0, this.slots.data.length, 2140166309);
		} catch (IOException e) {
			try {
				this.connection.setTimeout(1106124038);
			} catch (Exception ignored) {
				;
			}

			this.connection = null;
			this.cursor += 750297825;
			this.counter = -409657846;
		}

	}

	/**
	 * Writes the same type-6 message as sendIdentify.
	 */
	void sendVersion() {
		if (this.connection == null) {
			return;
		}

		try {
			this.slots.position = 0;
			this.slots.putByte(6, 1554154842);
			this.slots.putMedium4(3, -94622750);
			this.slots.putShortReversed(0, -1321871921);
			this.connection.writeBuffered(this.slots.data, 0, this.slots.data.length, 2138312349);
		} catch (IOException e) {
			try {
				this.connection.setTimeout(1064600333);
			} catch (Exception ignored) {
				;
			}

			this.connection = null;
			this.cursor += 750297825;
			this.counter = -409657846;
		}

	}

	/**
	 * Writes the type-6 message that the reconnect methods send first on a new stream.
	 */
	void sendHello(int marker) {
		try {
			if (this.connection == null) {
				return;
			}

			try {
				this.slots.position = 0;
				this.slots.putByte(6, 436543146);
				this.slots.putMedium4(3, -1134387887);
				this.slots.putShortReversed(0, 406213074);
				this.connection.writeBuffered(this.slots.data, 0, this.slots.data.length, 2131397572);
			} catch (IOException e) {
				try {
					this.connection.setTimeout(-849242398);
				} catch (Exception ignored) {
					;
				}

				this.connection = null;
				this.cursor += 750297825;
				this.counter = -409657846;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aen.ac(" + ')');
		}
	}

	/**
	 * Builds a MESSAGE packet on the active tab's session output and puts it on that session's
	 * queue.
	 */
	public static final void sendMessage(String text, int value, int marker) {
		try {
			Session session = Sessions.getActiveTab((byte) 2);
			OutgoingPacket packet = PacketFactory.createSession(DataType.MESSAGE, session.output, (byte) 64);
			// The size byte counts the one value byte plus the text's encoded size with its
			// terminator. A text of encoded size 5 gives 6.
			packet.buffer.putByte(1 + Flags2.sizeWithTerminator(text, -481693196), 1448298261);
			packet.buffer.putByteNeg(value, (short) -13843);
			packet.buffer.putJstr4(text, 473518671);
			session.enqueue(packet, 1013601166);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aen.la(" + ')');
		}
	}

	/**
	 * Runs the same poll as isClosed: idle timeout, entry requests, then up to 100 rounds of
	 * framed reads.
	 */
	@Override
	public boolean isOpen() {
		if (null != this.connection) {
			long now = TimeUtil.nowAdjustedChecked(-2035141005);
			int elapsed = (int) (now - -3435277177368979997L * this.lastTime);
			this.lastTime = -7425457165248784437L * now;
			if (elapsed > 200) {
				elapsed = 200;
			}

			this.pending += elapsed * -61711955;
			// Drops the stream when the capped idle total passes 30000.
			if (this.pending * -2045611483 > 30000) {
				try {
					this.connection.setTimeout(786173665);
				} catch (Exception ignored) {
					;
				}

				this.connection = null;
			}
		}

		if (null == this.connection) {
			return 0 == this.countQueued(1765924008) && 0 == this.pendingCount((byte) -55);
		} else {
			try {
				for (ByteBufferAccess entry = (ByteBufferAccess) this.mainQueue
						.peekFirst(436444073); null != entry; entry = (ByteBufferAccess) this.mainQueue.peekNext(844079113)) {
					this.slots.position = 0;
					this.slots.putByte(1, 264881901);
					this.slots.putLong5c(entry.key * 3873170321105202017L);
					this.connection.writeBuffered(this.slots.data, 0, this.slots.data.length, 2135225693);
					this.primaryQueue.addLast(entry, -1838530791);
				}

				for (ByteBufferAccess entry = (ByteBufferAccess) this.secondaryQueue
						.peekFirst(436444073); null != entry; entry = (ByteBufferAccess) this.secondaryQueue.peekNext(225491572)) {
					this.slots.position = 0;
					this.slots.putByte(0, 1954025439);
					this.slots.putLong5c(entry.key * 3873170321105202017L);
					this.connection.writeBuffered(this.slots.data, 0, this.slots.data.length, 2135197670);
					this.tertiaryQueue.addLast(entry, -1567676057);
				}

				for (int step = 0; step < 100; ++step) {
					int available = this.connection.availableBytes(1371652526);
					if (available < 0) {
						throw new IOException();
					}

					if (0 == available) {
						return true;
					}

					this.pending = 0;
					if (null == this.head) {
						int needed = 5 - this.reserve.position * -1100769151;
						if (needed > available) {
							needed = available;
						}

						this.connection.readIntoBuffer(this.reserve.data, this.reserve.position * -1100769151, needed,
								-1174774027);
						if (0 != this.mode) {
							for (int idx = 0; idx < needed; ++idx) {
								this.reserve.data[this.reserve.position * -1100769151 + idx] ^= this.mode;
							}
						}

						this.reserve.position += -1923831935 * needed;
						if (this.reserve.position * -1100769151 >= 5) {
							this.reserve.position = 0;
							int type = this.reserve.readUnsignedByte((byte) -1);
							int header = this.reserve.readInt((byte) 46);
							boolean keyed = 0 != (header & Integer.MIN_VALUE);
							// The type byte fills the upper 32 bits of the key and the header's
							// low 31 bits fill the rest.
							long key = ((long) type << 32) + (long) (header & Integer.MAX_VALUE);
							if (keyed) {
								Iterator iterator = this.tertiaryQueue.iterator();

								while (iterator.hasNext()) {
									ByteBufferAccess entry = (ByteBufferAccess) iterator.next();
									if (3873170321105202017L * entry.key == key) {
										this.head = entry;
										break;
									}
								}
							} else {
								Iterator iterator = this.primaryQueue.iterator();

								while (iterator.hasNext()) {
									ByteBufferAccess entry = (ByteBufferAccess) iterator.next();
									if (key == entry.key * 3873170321105202017L) {
										this.head = entry;
										break;
									}
								}
							}

							if (this.head == null) {
								throw new IOException();
							}

							this.offset = 117035439;
							this.reserve.position = 0;
							this.pendingSlots.position = 0;
						}
					} else {
						ByteStream buffer = this.head.buffer;
						if (null == buffer) {
							int needed = 5 - -1100769151 * this.pendingSlots.position;
							if (needed > available) {
								needed = available;
							}

							this.connection.readIntoBuffer(this.pendingSlots.data,
									this.pendingSlots.position * -1100769151, needed, -695965078);
							if (0 != this.mode) {
								for (int idx = 0; idx < needed; ++idx) {
									this.pendingSlots.data[-1100769151 * this.pendingSlots.position + idx] ^= this.mode;
								}
							}

							this.pendingSlots.position += needed * -1923831935;
							if (this.pendingSlots.position * -1100769151 >= 5) {
								this.pendingSlots.position = 0;
								int type = this.pendingSlots.readUnsignedByte((byte) -1);
								int header = this.pendingSlots.readInt((byte) 41);
								int headerSize = 5;
								if (0 != type) {
									headerSize = 9;
								}

								// Rejects sizes that are negative or would overflow once the
								// header size and offset are added.
								if (header < 0 || header > Integer.MAX_VALUE - headerSize - this.head.offset) {
									throw new IOException();
								}

								buffer = this.head.buffer = new ByteStream(this.head.offset + (header + headerSize));
								buffer.putByte(type, 851496486);
								buffer.putInt(header, (byte) 65);
								this.offset += 117035439;
							}
						} else {
							int remaining = buffer.data.length - this.head.offset;
							int chunk = 512 - this.offset * -694240629;
							if (chunk > remaining - -1100769151 * buffer.position) {
								chunk = remaining - buffer.position * -1100769151;
							}

							if (chunk > available) {
								chunk = available;
							}

							this.connection.readIntoBuffer(buffer.data, buffer.position * -1100769151, chunk,
									-147274991);
							if (0 != this.mode) {
								for (int idx = 0; idx < chunk; ++idx) {
									buffer.data[-1100769151 * buffer.position + idx] ^= this.mode;
								}
							}

							buffer.position += -1923831935 * chunk;
							this.offset += chunk * 882400547;
							if (remaining == -1100769151 * buffer.position) {
								this.head.unlink(794264163);
								this.head.closed = false;
								this.head = null;
							} else if (512 == this.offset * -694240629) {
								this.offset = 0;
								this.head = null;
							}
						}
					}
				}

				return true;
			} catch (IOException e) {
				try {
					this.connection.setTimeout(-617201465);
				} catch (Exception closeError) {
					;
				}

				this.connection = null;
				this.cursor += 750297825;
				this.counter = -409657846;
				return 0 == this.countQueued(1758032661) && 0 == this.pendingCount((byte) -26);
			}
		}
	}

	/**
	 * Creates one effect at tile (x, y) from the first non-null source: a tile location, then a
	 * loc, then an actor. Each branch fills in the extent, ids, heights and timings differently
	 * and adds the effect to a different list, and tile and loc sources also request sounds from
	 * the shared player.
	 */
	public static void spawnEffect(int plane, int x, int y, int kind, TileLocation source, NpcEntity loc, ActorEntity actor, int marker) {
		try {
			SpriteEntity effect = new SpriteEntity();
			effect.plane = 262041117 * plane;
			// Tile coordinates are shifted left by 9, so tile 10 becomes 5120.
			effect.worldX = (x << 9) * 1893914397;
			effect.worldY = (y << 9) * 1862729325;
			if (source != null) {
				effect.sourceDescriptor = source;
				int sizeX = source.sizeX * -1192167773;
				int sizeY = -377226553 * source.sizeY;
				// Kinds 1 and 3 swap the source's x and y sizes before the far corner is worked
				// out.
				if (1 == kind || kind == 3) {
					sizeX = -377226553 * source.sizeY;
					sizeY = source.sizeX * -1192167773;
				}

				effect.screenX = (x + sizeX << 9) * 2130392983;
				effect.screenY = -253325383 * (y + sizeY << 9);
				effect.modelId = source.modelId * 1284830715;
				effect.worldHeight = -770953389 * (50340439 * source.height << 9);
				effect.remainingTicks = -2066805945 * source.duration;
				effect.randomMinDelay = 816850229 * source.minDelay;
				effect.frameCount = 1114906965 * source.maxDelay;
				effect.modelIds = source.modelIds;
				effect.endAlpha = 1558647643 * source.endAlpha;
				effect.startAlpha = source.startAlpha * -194801745;
				effect.heightOffset = (source.heightOffset * -808353915 << 9) * 1628940129;
				// A source with variant ids marks the effect for refresh and refreshes it at once.
				if (source.variantIds != null) {
					effect.pendingRefresh = true;
					effect.refreshState(1173397687);
				}

				// The first delay is picked at random between randomMinDelay and frameCount.
				if (effect.modelIds != null) {
					effect.nextSoundDelay = (effect.randomMinDelay * -1553030815 + (int) (Math.random()
							* (double) (effect.frameCount * 1887264299 - effect.randomMinDelay * -1553030815)))
							* 830164835;
				}

				SpriteEntity.pendingEffects.addLast(effect, 2059796123);
				SoundSystem.player.requestTile(effect.modelId * 671761503, 907830597);
				SoundSystem.player.refreshTiles(effect.modelIds, -2068041603);
			} else if (null != loc) {
				effect.locSource = loc;
				MenuWidget def = loc.definition;
				// A loc with transform ids is resolved through the default loader. The result may
				// be null, and then the extent and sound fields are skipped.
				if (def.transformIds != null) {
					effect.pendingRefresh = true;
					def = def.resolve(ResourceDownloader.defaultLoader, ResourceDownloader.defaultLoader, -2144931773);
				}

				if (null != def) {
					effect.screenX = 2130392983 * (x + -1804406033 * def.size << 9);
					effect.screenY = (y + -1804406033 * def.size << 9) * -253325383;
					effect.modelId = RangeSetting.computeCursor(loc, 849069019) * 1147475871;
					effect.worldHeight = -770953389 * (-290122053 * def.soundRange << 9);
					effect.remainingTicks = -460194699 * def.animFrames;
					effect.endAlpha = def.soundRateMax * -324453565;
					effect.startAlpha = def.soundRateMin * -364867251;
					effect.heightOffset = (def.ambientSoundVolume * -1089613207 << 9) * 1628940129;
					SoundSystem.player.requestTile(def.idleSoundId * -1094978177, 359697643);
					SoundSystem.player.requestTile(def.crawlSoundId * 337512751, 705638081);
					SoundSystem.player.requestTile(-984361067 * def.walkSoundId, 1336648143);
					SoundSystem.player.requestTile(def.runSoundId * -1146394153, -2139440052);
				}

				// A loc effect is added to activeEffects even when its definition resolved to
				// null.
				SpriteEntity.activeEffects.addLast(effect, 2059796123);
			} else if (actor != null) {
				// Actor effects use fixed alpha values and zero height offset. They are stored in
				// linkedEffects under the actor's index, not in a list.
				effect.npcSource = actor;
				effect.screenX = (x + actor.getViewRadius((short) 128) << 9) * 2130392983;
				effect.screenY = (y + actor.getViewRadius((short) 128) << 9) * -253325383;
				effect.modelId = ChecksumKey.pickSlot(actor, -1452037244) * 1147475871;
				effect.worldHeight = (27333467 * actor.updateMask << 9) * -770953389;
				effect.remainingTicks = 444009639 * actor.statE;
				effect.endAlpha = 2116390656;
				effect.startAlpha = -139317504;
				effect.heightOffset = 0;
				SpriteEntity.linkedEffects.put(effect, actor.index * 646276877);
				SoundSystem.player.requestTile(actor.statA * -248288259, 1076636599);
				SoundSystem.player.requestTile(473474941 * actor.statB, -1223636392);
				SoundSystem.player.requestTile(actor.statC * -1312497989, 656067278);
				SoundSystem.player.requestTile(-145383295 * actor.statD, -820849868);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aen.o(" + ')');
		}
	}

	/**
	 * Pushes 1 on the script's int stack when the shared service exists, also storing it in the
	 * frame's compositor, and 0 otherwise.
	 */
	static final void pushLoadedFlag(ScriptState3 frame, byte marker) {
		try {
			if (null != Input.sharedAgdService) {
				// Moves the stack pointer and writes the flag into the slot just below it.
				frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 1;
				frame.compositor = Input.sharedAgdService;
			} else {
				frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = 0;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "aen.zq(" + ')');
		}
	}
}
