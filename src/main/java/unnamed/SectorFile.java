/*
 * Stores variable-length byte records in a data file of fixed 520-byte sectors, with an index file
 * that holds a 6-byte entry per record id: a 3-byte length followed by a 3-byte first sector
 * number. A record fills a chain of sectors, and each sector header repeats the record id, a
 * sequence number, the next sector and a file byte, so readers reject any sector whose header
 * disagrees. The write paths first try to overwrite a record's existing chain in place, and the
 * public wrappers retry by appending a new chain at the end of the data file when that fails.
 * Every method that uses the shared static buffer or either file does so while synchronized on
 * dataFile. A few static helpers also live here: popping a script operand, sending a
 * use-on-component packet, and projecting through or measuring the angle of a Vector2 matrix.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class SectorFile {
	/**
	 * Stored as the constructor's argument times -684265937; read, write and writeRecord compare
	 * record lengths against -1198581553 * capacity, so a length outside that bound gets null from
	 * read or an IllegalArgumentException from the writers.
	 */
	int capacity = 1395412376;
	/**
	 * Holds the sectors, with sector n starting at byte 520 * n. It is also the monitor every I/O
	 * method locks, so it must be set before any read or write.
	 */
	BufferedRandomAccess dataFile = null;
	/**
	 * Holds one 6-byte entry per record id, at byte offset 6 * id.
	 */
	BufferedRandomAccess indexFile = null;
	/**
	 * Only the low byte of 526348919 * fileId is written into sector headers, and it is compared
	 * on every read and in-place write. The same product is what toString, describeKey and
	 * describeId return.
	 */
	int fileId;
	// each 520-byte sector holds a header (8 bytes, or 10 for ids above 65535) followed by data
	static byte[] buffer = new byte[520];

	/**
	 * Writes length bytes of data as record id. With update true it reuses the sectors of the
	 * chain already named in the index, checking each old header before overwriting it. Once the
	 * old chain ends, or when update is false from the start, it appends new sectors at the end of
	 * the file. It returns false when the index entry or an old header does not match, or on an
	 * IOException, and true otherwise.
	 */
	boolean writeChain(int id, byte[] data, int length, boolean update) {
		synchronized (dataFile) {
			try {
				int sector;
				if (update) {
					// The index must reach the end of this id's entry; for example, id 3 needs at
					// least 24 bytes.
					if (indexFile.getSize(-410730283) < id * 6 + 6) {
						return false;
					}

					indexFile.seekTo(6 * id);
					indexFile.read(buffer, 0, 6, (byte) -32);
					// Only bytes 3 to 5 of the entry, the first sector, are needed here; the
					// stored length in bytes 0 to 2 is replaced below.
					sector = (buffer[5] & 255) + ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8);
					// Sector 0 is never a valid chain start, and a start beyond the last whole
					// sector points outside the file.
					if (sector <= 0 || sector > dataFile.getSize(-410730283) / 520L) {
						return false;
					}
				} else {
					// Rounds the file size up to whole sectors, so a new chain never shares a
					// partly written sector. For example, 1041 bytes gives (1041 + 519) / 520 = 3.
					// An empty file gives 0, which is moved to 1 because 0 marks the end of a
					// chain.
					sector = (int) ((dataFile.getSize(-410730283) + 519L) / 520L);
					if (sector == 0) {
						sector = 1;
					}
				}

				// The index entry is written before any sector, with the new length and the chosen
				// first sector. If a sector write later fails, the entry already holds these
				// values.
				buffer[0] = (byte) (length >> 16);
				buffer[1] = (byte) (length >> 8);
				buffer[2] = (byte) length;
				buffer[3] = (byte) (sector >> 16);
				buffer[4] = (byte) (sector >> 8);
				buffer[5] = (byte) sector;
				indexFile.seekTo(6 * id);
				indexFile.write(buffer, 0, 6, (byte) 5);
				int written = 0;
				int sequence = 0;

				// A length of 0 skips the loop, so only the index entry is written.
				while (written < length) {
					int nextSector = 0;
					if (update) {
						dataFile.seekTo(520L * sector);
						int storedId;
						int storedSeq;
						int storedFileId;
						// Ids above 65535 do not fit in two bytes, so they use the 10-byte header
						// with a 4-byte id, which leaves 510 data bytes per sector.
						if (id > 65535) {
							try {
								dataFile.read(buffer, 0, 10, (byte) 5);
							} catch (EOFException e) {
								// If the old header lies past the end of the file, the method
								// returns true at once and the remaining bytes are not written.
								return true;
							}

							storedId = (buffer[3] & 255) + ((buffer[2] & 255) << 8) + ((buffer[1] & 255) << 16) + ((buffer[0] & 255) << 24);
							storedSeq = ((buffer[5] & 255) + ((buffer[4] & 255) << 8));
							nextSector = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
							storedFileId = buffer[9] & 255;
						} else {
							try {
								dataFile.read(buffer, 0, 8, (byte) 64);
							} catch (EOFException e) {
								return true;
							}

							storedId = (buffer[1] & 255) + ((buffer[0] & 255) << 8);
							storedSeq = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
							nextSector = (buffer[6] & 255) + (((buffer[5] & 255) << 8) + ((buffer[4] & 255) << 16));
							storedFileId = buffer[7] & 255;
						}

						// A header with a different id, sequence or file byte means the sector is
						// not part of this record's chain. Returning false lets the caller fall
						// back to appending.
						if (storedId != id || storedSeq != sequence || 526348919 * fileId != storedFileId) {
							return false;
						}

						if (nextSector < 0 || nextSector > dataFile.getSize(-410730283) / 520L) {
							return false;
						}
					}

					// A next pointer of 0 means the old chain is exhausted. Clearing update stops
					// all header checks, so every later sector is appended.
					if (nextSector == 0) {
						update = false;
						nextSector = (int) ((dataFile.getSize(-410730283) + 519L) / 520L);
						if (0 == nextSector) {
							++nextSector;
						}

						// Keeps the next sector from equalling the one about to be written. For
						// example, on an empty file the first sector is 1 and the size still
						// rounds to 0, which becomes 1 and then 2.
						if (sector == nextSector) {
							++nextSector;
						}
					}

					if (id > 65535) {
						// The final chunk writes 0 as its next pointer. For example, a record of
						// 1000 bytes uses one sector with 510 bytes and then a last sector with
						// 490 bytes that points to 0.
						if (length - written <= 510) {
							nextSector = 0;
						}

						buffer[0] = (byte) (id >> 24);
						buffer[1] = (byte) (id >> 16);
						buffer[2] = (byte) (id >> 8);
						buffer[3] = (byte) id;
						buffer[4] = (byte) (sequence >> 8);
						buffer[5] = (byte) sequence;
						buffer[6] = (byte) (nextSector >> 16);
						buffer[7] = (byte) (nextSector >> 8);
						buffer[8] = (byte) nextSector;
						// The cast keeps only the low byte, matching the byte compared when the
						// header is read back.
						buffer[9] = (byte) (526348919 * fileId);
						dataFile.seekTo(520L * sector);
						dataFile.write(buffer, 0, 10, (byte) 5);
						int chunkLength = length - written;
						if (chunkLength > 510) {
							chunkLength = 510;
						}

						dataFile.write(data, written, chunkLength, (byte) 5);
						written += chunkLength;
					} else {
						// 512 is 520 minus the 8-byte header used for ids up to 65535.
						if (length - written <= 512) {
							nextSector = 0;
						}

						buffer[0] = (byte) (id >> 8);
						buffer[1] = (byte) id;
						buffer[2] = (byte) (sequence >> 8);
						buffer[3] = (byte) sequence;
						buffer[4] = (byte) (nextSector >> 16);
						buffer[5] = (byte) (nextSector >> 8);
						buffer[6] = (byte) nextSector;
						buffer[7] = (byte) (526348919 * fileId);
						dataFile.seekTo(520L * sector);
						dataFile.write(buffer, 0, 8, (byte) 5);
						int chunkLength = length - written;
						if (chunkLength > 512) {
							chunkLength = 512;
						}

						dataFile.write(data, written, chunkLength, (byte) 5);
						written += chunkLength;
					}

					// The sequence goes up by one per sector, which is what the next header check
					// and read expect.
					sector = nextSector;
					++sequence;
				}

				return true;
			} catch (IOException e) {
				return false;
			}
		}
	}

	/**
	 * Both int arguments are stored multiplied by constants, and every later use multiplies them
	 * back as written. Runtime exceptions are rethrown through ErrorWrapper with a location tag.
	 */
	public SectorFile(int fileId, BufferedRandomAccess dataFile, BufferedRandomAccess indexFile, int capacity) {
		try {
			this.fileId = -1236662457 * fileId;
			this.dataFile = dataFile;
			this.indexFile = indexFile;
			this.capacity = -684265937 * capacity;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qn.<init>(" + ')');
		}
	}

	/**
	 * Rejects a negative or over-capacity length with an exception that holds the file value, id
	 * and length. It then tries an in-place rewrite and, if that returns false, writes a new chain
	 * at the end of the file. The whole attempt holds the dataFile lock, so no other access comes
	 * between the two tries.
	 */
	public boolean write(int id, byte[] data, int length, int flags) {
		try {
			synchronized (dataFile) {
				if (length < 0 || length > -1198581553 * capacity) {
					throw new IllegalArgumentException("" + 526348919 * fileId + ',' + id + ',' + length);
				} else {
					boolean ok = writeData(id, data, length, true, -986504212);
					if (!ok) {
						ok = writeData(id, data, length, false, -2026187388);
					}

					return ok;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qn.b(" + ')');
		}
	}

	/**
	 * Follows the same steps as writeChain: checks and reuses the old chain while update holds,
	 * then appends new sectors. It returns false when the index entry or a header does not match,
	 * or on an IOException. Runtime exceptions are wrapped by ErrorWrapper.
	 */
	boolean writeData(int id, byte[] data, int length, boolean update, int extra) {
		try {
			synchronized (dataFile) {
				try {
					int sector;
					if (update) {
						// Without a full 6-byte entry for this id there is no chain to reuse, so
						// the caller's append fallback takes over.
						if (indexFile.getSize(-410730283) < id * 6 + 6) {
							return false;
						}

						indexFile.seekTo(6 * id);
						indexFile.read(buffer, 0, 6, (byte) -25);
						sector = (buffer[5] & 255) + ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8);
						if (sector <= 0 || sector > dataFile.getSize(-410730283) / 520L) {
							return false;
						}
					} else {
						// This is the append path: the first sector is the first whole sector past
						// the current end of the file, and never 0.
						sector = (int) ((dataFile.getSize(-410730283) + 519L) / 520L);
						if (sector == 0) {
							sector = 1;
						}
					}

					buffer[0] = (byte) (length >> 16);
					buffer[1] = (byte) (length >> 8);
					buffer[2] = (byte) length;
					buffer[3] = (byte) (sector >> 16);
					buffer[4] = (byte) (sector >> 8);
					buffer[5] = (byte) sector;
					indexFile.seekTo(6 * id);
					indexFile.write(buffer, 0, 6, (byte) 5);
					int written = 0;
					int sequence = 0;

					while (written < length) {
						int nextSector = 0;
						if (update) {
							dataFile.seekTo(520L * sector);
							if (id > 65535) {
								try {
									// Ten header bytes hold the 4-byte id, a 2-byte sequence, a
									// 3-byte next sector and the file byte, in that order.
									dataFile.read(buffer, 0, 10, (byte) -56);
								} catch (EOFException e) {
									return true;
								}

								int storedId = (buffer[3] & 255) + ((buffer[2] & 255) << 8) + ((buffer[1] & 255) << 16) + ((buffer[0] & 255) << 24);
								int storedSeq = (buffer[5] & 255) + ((buffer[4] & 255) << 8);
								nextSector = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
								int storedFileId = buffer[9] & 255;
								// Any mismatch stops the rewrite before this sector is
								// overwritten. The index entry, however, has already been
								// rewritten above.
								if (storedId != id || storedSeq != sequence || fileId * 526348919 != storedFileId) {
									return false;
								}

								if (nextSector < 0 || nextSector > dataFile.getSize(-410730283) / 520L) {
									return false;
								}
							} else {
								try {
									dataFile.read(buffer, 0, 8, (byte) -97);
								} catch (EOFException e) {
									return true;
								}

								int storedId = (buffer[1] & 255) + ((buffer[0] & 255) << 8);
								int storedSeq = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
								nextSector = (buffer[6] & 255) + (((buffer[5] & 255) << 8) + ((buffer[4] & 255) << 16));
								int storedFileId = buffer[7] & 255;
								if (storedId != id || storedSeq != sequence || fileId * 526348919 != storedFileId) {
									return false;
								}

								if (nextSector < 0 || nextSector > dataFile.getSize(-410730283) / 520L) {
									return false;
								}
							}
						}

						if (nextSector == 0) {
							update = false;
							// Each new sector is taken from the file's size at that moment, and
							// the file grows as sectors are written.
							nextSector = (int) ((dataFile.getSize(-410730283) + 519L) / 520L);
							if (0 == nextSector) {
								++nextSector;
							}

							if (sector == nextSector) {
								++nextSector;
							}
						}

						if (id > 65535) {
							// Setting the pointer to 0 on the last chunk ends the chain, even if
							// the old chain went on further.
							if (length - written <= 510) {
								nextSector = 0;
							}

							buffer[0] = (byte) (id >> 24);
							buffer[1] = (byte) (id >> 16);
							buffer[2] = (byte) (id >> 8);
							buffer[3] = (byte) id;
							buffer[4] = (byte) (sequence >> 8);
							buffer[5] = (byte) sequence;
							buffer[6] = (byte) (nextSector >> 16);
							buffer[7] = (byte) (nextSector >> 8);
							buffer[8] = (byte) nextSector;
							buffer[9] = (byte) (526348919 * fileId);
							dataFile.seekTo(520L * sector);
							dataFile.write(buffer, 0, 10, (byte) 5);
							int chunkLength = length - written;
							if (chunkLength > 510) {
								chunkLength = 510;
							}

							dataFile.write(data, written, chunkLength, (byte) 5);
							written += chunkLength;
						} else {
							if (length - written <= 512) {
								nextSector = 0;
							}

							buffer[0] = (byte) (id >> 8);
							buffer[1] = (byte) id;
							buffer[2] = (byte) (sequence >> 8);
							buffer[3] = (byte) sequence;
							buffer[4] = (byte) (nextSector >> 16);
							buffer[5] = (byte) (nextSector >> 8);
							buffer[6] = (byte) nextSector;
							buffer[7] = (byte) (526348919 * fileId);
							dataFile.seekTo(520L * sector);
							dataFile.write(buffer, 0, 8, (byte) 5);
							int chunkLength = length - written;
							if (chunkLength > 512) {
								chunkLength = 512;
							}

							dataFile.write(data, written, chunkLength, (byte) 5);
							written += chunkLength;
						}

						sector = nextSector;
						++sequence;
					}

					return true;
				} catch (IOException e) {
					return false;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qn.g(" + ')');
		}
	}

	@Override
	public String toString() {
		try {
			// Returns the same product stored in sector headers, before it is cut to one byte.
			return "" + 526348919 * fileId;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qn.toString(" + ')');
		}
	}

	/**
	 * Returns the bytes of record id, or null if the index entry is missing, the length is over
	 * capacity, the first sector is out of range, a header does not match, the chain ends early,
	 * or an IOException occurs. Each sector is read as header plus chunk in one call into the
	 * 520-byte buffer.
	 */
	public byte[] read(int id, int check) {
		try {
			synchronized (dataFile) {
				int chunkLength;
				try {
					// A short index means the id was never written.
					if (indexFile.getSize(-410730283) < id * 6 + 6) {
						return null;
					} else {
						indexFile.seekTo(6 * id);
						indexFile.read(buffer, 0, 6, (byte) 77);
						// The length comes from index bytes 0 to 2 and the first sector from bytes
						// 3 to 5, both big-endian.
						int fileLength = (buffer[2] & 255) + ((buffer[1] & 255) << 8) + ((buffer[0] & 255) << 16);
						int sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
						if (fileLength >= 0 && fileLength <= capacity * -1198581553) {
							if (sector <= 0 || sector > dataFile.getSize(-410730283) / 520L) {
								return null;
							} else {
								byte[] result = new byte[fileLength];
								int offset = 0;
								int sequence = 0;

								// For example, 1200 bytes with an id up to 65535 are read in
								// chunks of 512, 512 and 176 from three sectors with sequences 0,
								// 1 and 2.
								while (offset < fileLength) {
									// A next pointer of 0 before all bytes are copied means the
									// chain is shorter than the stored length.
									if (sector == 0) {
										return null;
									}

									dataFile.seekTo((long) sector * 520L);
									if (id > 65535) {
										if (fileLength - offset > 510) {
											chunkLength = 510;
										} else {
											chunkLength = fileLength - offset;
										}

										int headerSize = 10;
										// At most 10 + 510 = 520 bytes are read, so the sector
										// always fits in the shared buffer.
										dataFile.read(buffer, 0, headerSize + chunkLength, (byte) 20);
										int storedId = (buffer[3] & 255) + ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8);
										int storedSeq = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
										int nextSector = (buffer[8] & 255) + ((buffer[7] & 255) << 8) + ((buffer[6] & 255) << 16);
										int storedFileId = buffer[9] & 255;
										// The id, the sequence (which must equal the loop count)
										// and the file byte must all match, so a sector reused by
										// another record is never returned as this one.
										if (id != storedId || sequence != storedSeq || fileId * 526348919 != storedFileId) {
											return null;
										}

										// The next pointer is range-checked here, and a value of 0
										// is caught at the top of the next pass if data is still
										// missing.
										if (nextSector < 0 || nextSector > dataFile.getSize(-410730283) / 520L) {
											return null;
										}

										for (int i = 0; i < chunkLength; ++i) {
											// Data starts just past the header, at buffer offset
											// headerSize.
											result[offset++] = buffer[i + headerSize];
										}

										sector = nextSector;
									} else {
										if (fileLength - offset > 512) {
											chunkLength = 512;
										} else {
											chunkLength = fileLength - offset;
										}

										int headerSize = 8;
										// For ids up to 65535, 8 + 512 = 520 bytes at most are
										// read.
										dataFile.read(buffer, 0, headerSize + chunkLength, (byte) 0);
										int storedId = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
										int storedSeq = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
										int nextSector = (buffer[6] & 255) + ((buffer[5] & 255) << 8) + ((buffer[4] & 255) << 16);
										int storedFileId = buffer[7] & 255;
										if (id != storedId || sequence != storedSeq || fileId * 526348919 != storedFileId) {
											return null;
										}

										if (nextSector < 0 || nextSector > dataFile.getSize(-410730283) / 520L) {
											return null;
										}

										for (int i = 0; i < chunkLength; ++i) {
											result[offset++] = buffer[i + headerSize];
										}

										sector = nextSector;
									}

									++sequence;
								}

								return result;
							}
						} else {
							return null;
						}
					}
				} catch (IOException e) {
					return null;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qn.t(" + ')');
		}
	}

	public String describeKey() {
		return "" + 526348919 * fileId;
	}

	/**
	 * Does the same as write, with the same length check and in-place-then-append order, but lets
	 * runtime exceptions pass without wrapping.
	 */
	public boolean writeRecord(int id, byte[] data, int length) {
		synchronized (dataFile) {
			if (length < 0 || length > -1198581553 * capacity) {
				throw new IllegalArgumentException("" + 526348919 * fileId + ',' + id + ',' + length);
			}

			boolean ok = writeData(id, data, length, true, 1342005693);

			// updating in place failed, so write a fresh chain at the end of the data file
			if (!ok) {
				ok = writeData(id, data, length, false, 694684493);
			}

			return ok;
		}
	}

	/**
	 * Uses the same algorithm as writeChain: it reuses and checks the old chain while update
	 * holds, and appends once the old chain runs out or a fresh write was asked for. It returns
	 * false on a bad index entry, a mismatched header or an IOException.
	 */
	boolean writeChainVerified(int id, byte[] data, int length, boolean update) {
		synchronized (dataFile) {
			try {
				int sector;
				if (update) {
					// the index entry must exist
					if (indexFile.getSize(-410730283) < id * 6 + 6) {
						return false;
					}

					// read the first sector from the index entry
					indexFile.seekTo(6 * id);
					indexFile.read(buffer, 0, 6, (byte) 44);
					sector = (buffer[5] & 255) + ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8);
					if (sector <= 0 || sector > dataFile.getSize(-410730283) / 520L) {
						return false;
					}
				} else {
					// append at the end of the data file
					sector = (int) ((dataFile.getSize(-410730283) + 519L) / 520L);
					if (sector == 0) {
						sector = 1;
					}
				}

				// prepare and write index entry
				buffer[0] = (byte) (length >> 16);
				buffer[1] = (byte) (length >> 8);
				buffer[2] = (byte) length;
				buffer[3] = (byte) (sector >> 16);
				buffer[4] = (byte) (sector >> 8);
				buffer[5] = (byte) sector;
				indexFile.seekTo(6 * id);
				indexFile.write(buffer, 0, 6, (byte) 5);
				int written = 0;
				int sequence = 0;

				while (written < length) {
					int nextSector = 0;
					if (update) {
						dataFile.seekTo(520L * sector);
						int storedId;
						int storedSeq;
						int storedFileId;
						if (id > 65535) {
							// read the sector header
							try {
								dataFile.read(buffer, 0, 10, (byte) -45);
							} catch (EOFException e) {
								// If the header read hits end of file, the method returns true
								// here.
								return true;
							}

							storedId = (buffer[3] & 255) + ((buffer[2] & 255) << 8) + ((buffer[1] & 255) << 16) + ((buffer[0] & 255) << 24);
							storedSeq = ((buffer[5] & 255) + ((buffer[4] & 255) << 8));
							nextSector = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
							storedFileId = buffer[9] & 255;
						} else {
							// read the sector header
							try {
								dataFile.read(buffer, 0, 8, (byte) 30);
							} catch (EOFException e) {
								return true;
							}

							storedId = (buffer[1] & 255) + ((buffer[0] & 255) << 8);
							storedSeq = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
							nextSector = (buffer[6] & 255) + (((buffer[5] & 255) << 8) + ((buffer[4] & 255) << 16));
							storedFileId = buffer[7] & 255;
						}

						// header doesn't belong to this entry
						if (storedId != id || storedSeq != sequence || 526348919 * fileId != storedFileId) {
							return false;
						}

						if (nextSector < 0 || nextSector > dataFile.getSize(-410730283) / 520L) {
							return false;
						}
					}

					// no next sector: allocate one at the end of the data file
					if (nextSector == 0) {
						update = false;
						// Once update is cleared, later passes skip the header read and keep
						// taking sectors from the growing end of the file.
						nextSector = (int) ((dataFile.getSize(-410730283) + 519L) / 520L);
						if (0 == nextSector) {
							++nextSector;
						}

						if (sector == nextSector) {
							++nextSector;
						}
					}

					if (id > 65535) {
						// The last chunk gets a next pointer of 0 so that read stops there.
						if (length - written <= 510) {
							nextSector = 0;
						}

						buffer[0] = (byte) (id >> 24);
						buffer[1] = (byte) (id >> 16);
						buffer[2] = (byte) (id >> 8);
						buffer[3] = (byte) id;
						buffer[4] = (byte) (sequence >> 8);
						buffer[5] = (byte) sequence;
						buffer[6] = (byte) (nextSector >> 16);
						buffer[7] = (byte) (nextSector >> 8);
						buffer[8] = (byte) nextSector;
						buffer[9] = (byte) (526348919 * fileId);
						dataFile.seekTo(520L * sector);
						dataFile.write(buffer, 0, 10, (byte) 5);
						int chunkLength = length - written;
						if (chunkLength > 510) {
							chunkLength = 510;
						}

						dataFile.write(data, written, chunkLength, (byte) 5);
						written += chunkLength;
					} else {
						if (length - written <= 512) {
							nextSector = 0;
						}

						buffer[0] = (byte) (id >> 8);
						buffer[1] = (byte) id;
						buffer[2] = (byte) (sequence >> 8);
						buffer[3] = (byte) sequence;
						buffer[4] = (byte) (nextSector >> 16);
						buffer[5] = (byte) (nextSector >> 8);
						buffer[6] = (byte) nextSector;
						buffer[7] = (byte) (526348919 * fileId);
						dataFile.seekTo(520L * sector);
						dataFile.write(buffer, 0, 8, (byte) 5);
						int chunkLength = length - written;
						if (chunkLength > 512) {
							chunkLength = 512;
						}

						dataFile.write(data, written, chunkLength, (byte) 5);
						written += chunkLength;
					}

					sector = nextSector;
					++sequence;
				}

				return true;
			} catch (IOException e) {
				return false;
			}
		}
	}

	/**
	 * Uses the same chain-writing algorithm as writeChainVerified. The pointer read from an old
	 * header is held in its own variable and copied into nextSector before its range check. A
	 * failed range check still returns false before anything is written to that sector.
	 */
	boolean writeChainRaw(int id, byte[] data, int length, boolean update) {
		synchronized (dataFile) {
			try {
				int sector;
				if (update) {
					// the index entry must exist
					if (indexFile.getSize(-410730283) < id * 6 + 6) {
						return false;
					}

					// get index
					indexFile.seekTo(6 * id);
					indexFile.read(buffer, 0, 6, (byte) -61);
					// Bytes 3 to 5 of the entry hold the first sector, most significant byte
					// first.
					sector = (buffer[5] & 255) + ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8);
					if (sector <= 0 || sector > dataFile.getSize(-410730283) / 520L) {
						return false;
					}
				} else {
					// append at the end of the data file
					sector = (int) ((dataFile.getSize(-410730283) + 519L) / 520L);
					if (sector == 0) {
						sector = 1;
					}
				}

				// prepare and write entry
				buffer[0] = (byte) (length >> 16);
				buffer[1] = (byte) (length >> 8);
				buffer[2] = (byte) length;
				buffer[3] = (byte) (sector >> 16);
				buffer[4] = (byte) (sector >> 8);
				buffer[5] = (byte) sector;
				indexFile.seekTo(6 * id);
				indexFile.write(buffer, 0, 6, (byte) 5);
				int written = 0;
				int sequence = 0;

				while (written < length) {
					// next sector pointer
					int nextSector = 0;

					// verify the existing sector header
					if (update) {
						dataFile.seekTo(520L * sector);
						int storedId;
						int storedSeq;
						int nextSectorPointer;
						int storedFileId;
						if (id > 65535) {
							try {
								dataFile.read(buffer, 0, 10, (byte) 110);
							} catch (EOFException e) {
								// truncated entry
								return true;
							}

							storedId = (buffer[3] & 255) + ((buffer[2] & 255) << 8) + ((buffer[1] & 255) << 16) + ((buffer[0] & 255) << 24);
							storedSeq = ((buffer[5] & 255) + ((buffer[4] & 255) << 8));
							// The 3-byte next pointer sits at header bytes 6 to 8 when the id
							// takes four bytes.
							nextSectorPointer = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
							storedFileId = buffer[9] & 255;
						} else {
							try {
								dataFile.read(buffer, 0, 8, (byte) -48);
							} catch (EOFException e) {
								// truncated entry
								return true;
							}

							storedId = (buffer[1] & 255) + ((buffer[0] & 255) << 8);
							storedSeq = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
							// With the 2-byte id, the next pointer sits at header bytes 4 to 6.
							nextSectorPointer = (buffer[6] & 255) + (((buffer[5] & 255) << 8) + ((buffer[4] & 255) << 16));
							storedFileId = buffer[7] & 255;
						}

						// check entry
						if (storedId != id || storedSeq != sequence || 526348919 * fileId != storedFileId) {
							return false;
						}

						// continue to next sector pointer
						nextSector = nextSectorPointer;

						// check next pointer
						if (nextSectorPointer < 0 || nextSectorPointer > dataFile.getSize(-410730283) / 520L) {
							return false;
						}
					}

					// no next sector: allocate one at the end of the data file
					if (nextSector == 0) {
						update = false;
						nextSector = (int) ((dataFile.getSize(-410730283) + 519L) / 520L);
						if (0 == nextSector) {
							++nextSector;
						}

						// Keeps the sector being written from pointing to itself when the file
						// ends within it.
						if (sector == nextSector) {
							++nextSector;
						}
					}

					// writing data
					if (id > 65535) {
						// A remaining 510 bytes or fewer fit in this sector, so the chain is
						// closed here.
						if (length - written <= 510) {
							nextSector = 0;
						}

						buffer[0] = (byte) (id >> 24);
						buffer[1] = (byte) (id >> 16);
						buffer[2] = (byte) (id >> 8);
						buffer[3] = (byte) id;
						buffer[4] = (byte) (sequence >> 8);
						buffer[5] = (byte) sequence;
						buffer[6] = (byte) (nextSector >> 16);
						buffer[7] = (byte) (nextSector >> 8);
						buffer[8] = (byte) nextSector;
						buffer[9] = (byte) (526348919 * fileId);
						dataFile.seekTo(520L * sector);
						dataFile.write(buffer, 0, 10, (byte) 5);
						int chunkLength = length - written;
						if (chunkLength > 510) {
							chunkLength = 510;
						}

						dataFile.write(data, written, chunkLength, (byte) 5);
						written += chunkLength;
					} else {
						// A remaining 512 bytes or fewer fit after the 8-byte header, so the chain
						// is closed here.
						if (length - written <= 512) {
							nextSector = 0;
						}

						buffer[0] = (byte) (id >> 8);
						buffer[1] = (byte) id;
						buffer[2] = (byte) (sequence >> 8);
						buffer[3] = (byte) sequence;
						buffer[4] = (byte) (nextSector >> 16);
						buffer[5] = (byte) (nextSector >> 8);
						buffer[6] = (byte) nextSector;
						buffer[7] = (byte) (526348919 * fileId);
						dataFile.seekTo(520L * sector);
						dataFile.write(buffer, 0, 8, (byte) 5);
						int chunkLength = length - written;
						if (chunkLength > 512) {
							chunkLength = 512;
						}

						dataFile.write(data, written, chunkLength, (byte) 5);
						written += chunkLength;
					}

					// done writing entry for this sector
					// continue with next sector listed in entry
					sector = nextSector;
					++sequence;
				}

				return true;
			} catch (IOException e) {
				return false;
			}
		}
	}

	public String describeId() {
		return "" + 526348919 * fileId;
	}

	/**
	 * The popped value is both the lookup key and, through its upper 16 bits, the index into
	 * LookupTables.frameBuffers.
	 */
	static final void runScript(ScriptState3 frame, int check) {
		try {
			// pop the operand off the int stack
			int opcode = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
			// The popped value picks an entry through BitUtil.lookupEntry, and its upper 16 bits
			// pick a frame buffer. Both are passed with the frame to IntHashTable.clearSelection.
			IntHashTable.clearSelection(BitUtil.lookupEntry(opcode, -1995285350), LookupTables.frameBuffers[opcode >> 16], frame, 704084873);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qn.do(" + ')');
		}
	}

	/**
	 * Does nothing unless target mode is active. If the item carries target arguments and an actor
	 * is found for the current counter and selected widget, a ComponentState with both actors and
	 * those arguments goes to SteeringIntegrator.processAgentTick. A useOnComponent packet is then
	 * sent whether or not a target was found.
	 */
	static void sendPlayerState(Actor item, int check) {
		try {
			Actor target;
			if (client.targetModeActive) {
				if (item.targetArgs != null) {
					target = ObjectLookup.find(1538154085 * Decompressor.counter, -1507778839 * client.selectedWidgetId, (byte) 0);
					if (target != null) {
						ComponentState event = new ComponentState();
						event.primaryFrame = item;
						event.secondaryFrame = target;
						event.values = item.targetArgs;
						SteeringIntegrator.processAgentTick(event, 2009027577);
					}
				}

				// The fields are written in a fixed order: two ints (counter, item id), three
				// shorts (item id, selected slot, child index) and one short with writeShortAlt
				// for the widget. The receiver must read them in this same order.
				OutgoingPacket packet = PacketFactory.createSession(PacketType.useOnComponent, client.connection.output, (byte) 84);
				packet.buffer.writeInt(Decompressor.counter * 1538154085, 1850568566);
				packet.buffer.writeInt(-1301034373 * item.id, -2093276008);
				packet.buffer.writeShort(item.itemId * 139389809, 188422983);
				packet.buffer.writeShort(-1223147101 * client.selectedItemSlot, -439172683);
				packet.buffer.writeShort(item.childIndex * -908986573, 410660852);
				packet.buffer.writeShortAlt(-1507778839 * client.selectedWidgetId, -2146631553);
				client.connection.send(packet, 1568221913);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qn.jt(" + ')');
		}
	}

	/**
	 * Takes the current viewport width and height from client.display and passes them, with the
	 * rectangle and the size, to matrix.project.
	 */
	static void drawTexture(Vector2 matrix, boolean visible, float left, float top, float right, float bottom, int width, int height, byte mode) {
		try {
			int viewport = client.display.getViewportHeight(1805646605);
			matrix.project(left, top, right, bottom, client.display.getViewportWidth(-1513439167), viewport, width, height);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qn.fx(" + ')');
		}
	}

	/**
	 * Transforms the unit vector (0, 0, 1) by the matrix and returns pi/2 minus acos of the
	 * resulting z. For example, an unchanged vector has z = 1, which gives pi/2, and a vector
	 * turned to z = 0 gives 0.
	 */
	public static float computeAngle(Vector2 matrix, int check) {
		try {
			Geometry vector = Geometry.obtain(0.0F, 0.0F, 1.0F);
			vector.transform(matrix);
			// angle between the rotated unit vector and the plane it started perpendicular to
			double result = Math.PI/2D - Math.acos(vector.z);
			// The vector is released only after its z value has been used.
			vector.release();
			return (float) result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "qn.t(" + ')');
		}
	}
}
