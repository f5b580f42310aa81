/*
 * Gives byte-level random access over a CacheFile through one read buffer and one write buffer.
 * Writes that fit in the write buffer collect there as one contiguous run starting at bufferStart.
 * They reach the file only when a flush method runs or a later write falls outside that run;
 * larger writes go straight to the file. Reads take bytes from the write run, then the read
 * buffer, then the file, and finally copy any overlapping pending write bytes over the result so
 * unflushed data is visible. filePosition caches the handle's offset so seekSafe runs only on a
 * mismatch, and every flush or direct write copies its bytes into any overlapping read-buffer
 * range. Fields are only read and assigned through fixed constant multipliers, so new code should
 * copy the expressions already used for the same field.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

// Random-access file wrapper with a separate read buffer and write buffer.
public class BufferedRandomAccess {

    /**
     * Upper bound on the bytes asked of the file in one readBytes call while filling the read
     * buffer, so a very large buffer is filled over several calls.
     */
    static final int CHUNK_SIZE = 200000000;
    /**
     * Count of valid bytes in readBuffer, set by the refill methods. It can stay below
     * readBuffer.length when the file ends first, and every copy out of the cache is bounded by
     * it.
     */
    int readBufferLength;
    /**
     * Holds written bytes not yet sent to the file. Its length is the largest write kept in
     * memory; a longer write goes to the file directly.
     */
    byte[] writeBuffer;
    /**
     * Offset the file handle is believed to be at. Each target offset is compared with it so
     * seekSafe runs only when they differ, and it is advanced after every readBytes or writeBytes.
     */
    long filePosition;
    /**
     * Cache of file bytes whose first element sits at file offset readBufferStart, filled by the
     * refill methods.
     */
    byte[] readBuffer;
    /**
     * Number of bytes from writeBuffer[0] that belong to the pending run; a flush writes exactly
     * this many.
     */
    int pendingBytes;
    /**
     * Logical position for the next read or write. seek and seekTo only set this field, and the
     * file is repositioned later, when a transfer finds filePosition elsewhere.
     */
    long position;
    /**
     * Underlying file; all seeking, reading, writing and closeFileHandle calls go to this object.
     */
    CacheFile file;
    /**
     * File offset of readBuffer[0], recorded by each refill as the position the refill started
     * from.
     */
    long readBufferStart;
    /**
     * Logical length. write raises it as soon as a write passes the end, so it counts bytes that
     * are still only buffered; getLength and getSize return it.
     */
    long length;
    /**
     * File offset of writeBuffer[0]. The read, write and flush paths treat -1 from its read
     * expression as meaning there is no pending run.
     */
    long bufferStart;
    /**
     * Largest file offset reached by writing. It starts at the file's length and is raised after
     * each flush and each direct write.
     */
    long highWaterMark;

    /**
     * Writes the pending run to the file at bufferStart, seeking first only if the handle is
     * elsewhere, then advances filePosition and raises highWaterMark. It then copies the flushed
     * bytes that overlap readBuffer into it, so later cached reads don't return the older file
     * contents, and empties the run. It does nothing when no run is pending. write, flush, sync,
     * flushAndSync, syncAll and flushChannel all flush through here.
     */
    void flushWriteBuffer(int code) throws IOException {
        try {
            if (this.bufferStart * -7131707231082128815L != -1L) {
                if (bufferStart
                        * -7131707231082128815L != filePosition
                        * -4542753920396060271L) {
                    // After a sequential flush the handle already sits at the next run's start, so
                    // this seek is skipped.
                    this.file.seekSafe(bufferStart * -7131707231082128815L);
                    filePosition = bufferStart * -7851472516818283327L;
                }
                this.file.writeBytes(this.writeBuffer, 0, 93919705
                        * this.pendingBytes, 1858182403);
                // After the write the handle sits just past the run, which is what the next
                // sequential flush or read will compare against.
                this.filePosition += -948446971725768759L * this.pendingBytes;
                if (filePosition * -4542753920396060271L > highWaterMark
                        * -867699313195178107L) {
                    this.highWaterMark = filePosition * 9120774659768416669L;
                }
                // Copy the flushed bytes that overlap the read buffer into it.
                long overlapStart = -1L;
                long overlapEnd = -1L;
                // The overlap start is the later of the two range starts, found by testing which
                // start lies inside the other range. Example: write run [100,150) and read buffer
                // [120,220): 100 is not inside [120,220), but 120 is inside [100,150), so
                // overlapStart is 120.
                if (this.bufferStart * -7131707231082128815L >= this.readBufferStart
                        * -3533794707344773489L
                        && this.bufferStart * -7131707231082128815L < this.readBufferStart
                        * -3533794707344773489L + -756386725 * this.readBufferLength) {
                    overlapStart = this.bufferStart * -7131707231082128815L;
                } else if (this.readBufferStart * -3533794707344773489L >= this.bufferStart
                        * -7131707231082128815L
                        && this.readBufferStart * -3533794707344773489L < this.bufferStart
                        * -7131707231082128815L + 93919705 * this.pendingBytes) {
                    overlapStart = this.readBufferStart * -3533794707344773489L;
                }
                // The overlap end is the earlier of the two range ends, found the same way. In the
                // example, 150 lies in (120,220], so overlapEnd is 150, and 30 bytes move from
                // writeBuffer[20] to readBuffer[0].
                if (this.bufferStart * -7131707231082128815L + 93919705 * this.pendingBytes > this.readBufferStart * -3533794707344773489L
                        && this.bufferStart * -7131707231082128815L + 93919705 * this.pendingBytes <= this.readBufferStart * -3533794707344773489L + -756386725 * this.readBufferLength) {
                    overlapEnd = this.bufferStart * -7131707231082128815L + 93919705 * this.pendingBytes;
                } else if (this.readBufferStart * -3533794707344773489L + -756386725 * this.readBufferLength > this.bufferStart * -7131707231082128815L && this.readBufferStart * -3533794707344773489L + -756386725 * this.readBufferLength <= this.bufferStart * -7131707231082128815L + 93919705 * this.pendingBytes) {
                    overlapEnd = this.readBufferStart * -3533794707344773489L + -756386725 * this.readBufferLength;
                }
                // Both bounds stay -1 when the ranges are disjoint, and the second test rules out
                // an empty overlap, so nothing is copied in either case.
                if (overlapStart > -1L && overlapEnd > overlapStart) {
                    System.arraycopy(this.writeBuffer, (int) (overlapStart - bufferStart * -7131707231082128815L), this.readBuffer, (int) (overlapStart - readBufferStart * -3533794707344773489L), (int) (overlapEnd - overlapStart));
                }
                // Empties the run. The next buffered write starts a new run at the current
                // position, and reads no longer lay these bytes over file data.
                this.bufferStart = -1948547165819481777L;
                this.pendingBytes = 0;
            }
            return;
        } catch (RuntimeException e) {
            // Runtime failures are rethrown through ErrorWrapper.wrap with a label string;
            // IOExceptions pass through unwrapped.
            throw ErrorWrapper.wrap(e, "xh.i(" + ')');
        }
    }

    /**
     * Refills readBuffer from the file at the current position. It empties the buffer, seeks if
     * needed, records position as readBufferStart, then reads until the buffer is full or
     * readBytes returns -1. It does not look at the write run; callers lay pending writes over
     * what they copy out. The steps are the same as in refillReadBufferSync, without the exception
     * wrapping.
     */
    void fillReadBuffer() throws IOException {
        this.readBufferLength = 0;
        if (this.filePosition * -4542753920396060271L != this.position * 4895278777719445393L) {
            this.file.seekSafe(this.position * 4895278777719445393L);
            this.filePosition = this.position * 7574873527461830145L;
        }
        this.readBufferStart = 6421035832816150495L * position;
        // Loops because one readBytes call may return fewer bytes than asked. Each pass asks for
        // the unfilled rest, capped at CHUNK_SIZE.
        while (-756386725 * this.readBufferLength < this.readBuffer.length) {
            int toRead = this.readBuffer.length - -756386725 * this.readBufferLength;
            if (toRead > CHUNK_SIZE) {
                toRead = CHUNK_SIZE;
            }
            int bytesRead = this.file.readBytes(this.readBuffer, -756386725 * this.readBufferLength, toRead, (byte) 0);
            // -1 marks the end of the file. readBufferLength then stays below the array length,
            // and callers copy out only that many bytes.
            if (bytesRead == -1) {
                break;
            }
            this.filePosition += 6189771964495578993L * bytesRead;
            this.readBufferLength += bytesRead * -232940589;
        }
    }

    /**
     * Does the same flush as flushWriteBuffer: the pending run goes to the file at bufferStart,
     * filePosition and highWaterMark advance, the part overlapping readBuffer is copied into it,
     * and the run is emptied. Runtime exceptions are not wrapped. Here free holds the overlap
     * start and used holds the overlap end.
     */
    void flushPending() throws IOException {
        if (bufferStart * -7131707231082128815L != -1L) {
            if (bufferStart * -7131707231082128815L != filePosition * -4542753920396060271L) {
                this.file.seekSafe(bufferStart * -7131707231082128815L);
                filePosition = -7851472516818283327L * bufferStart;
            }
            this.file.writeBytes(this.writeBuffer, 0, 93919705 * this.pendingBytes, 1322791659);
            filePosition += -948446971725768759L * this.pendingBytes;
            if (filePosition * -4542753920396060271L > highWaterMark * -867699313195178107L) {
                highWaterMark = filePosition * 9120774659768416669L;
            }
            long free = -1L;
            long used = -1L;
            if (bufferStart * -7131707231082128815L >= -3533794707344773489L * readBufferStart && bufferStart * -7131707231082128815L < -3533794707344773489L * readBufferStart + -756386725 * readBufferLength) {
                free = bufferStart * -7131707231082128815L;
            } else if (-3533794707344773489L * readBufferStart >= bufferStart * -7131707231082128815L && -3533794707344773489L * readBufferStart < bufferStart * -7131707231082128815L + 93919705 * pendingBytes) {
                free = -3533794707344773489L * readBufferStart;
            }
            if (bufferStart * -7131707231082128815L + 93919705 * pendingBytes > -3533794707344773489L * readBufferStart && bufferStart * -7131707231082128815L + 93919705 * pendingBytes <= -3533794707344773489L * readBufferStart + -756386725 * readBufferLength) {
                used = bufferStart * -7131707231082128815L + pendingBytes * 93919705;
            } else if (-3533794707344773489L * readBufferStart + readBufferLength * -756386725 > bufferStart * -7131707231082128815L && -3533794707344773489L * readBufferStart + readBufferLength * -756386725 <= bufferStart * -7131707231082128815L + 93919705 * pendingBytes) {
                used = -3533794707344773489L * readBufferStart + readBufferLength * -756386725;
            }
            // Copies only when both bounds were found and the overlap is not empty. For example, a
            // run [0,10) and a read buffer [50,150) leave both bounds at -1.
            if (free > -1L && used > free) {

                System.arraycopy(writeBuffer, (int) (free - bufferStart * -7131707231082128815L), readBuffer, (int) (free - -3533794707344773489L * readBufferStart), (int) (used - free));
            }
            bufferStart = -1948547165819481777L;
            pendingBytes = 0;
        }
    }

    /**
     * Returns the logical length, including bytes written but not yet flushed; it gives the same
     * value as getLength.
     */
    public long getSize(int code) {
        try {
            return this.length * -5585380138065181437L;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xh.g(" + ')');
        }
    }

    /**
     * Reads exactly data.length bytes from the current position through read, so a shortfall ends
     * in EOFException.
     */
    public void readAll(byte[] data, byte code) throws IOException {
        try {
            this.read(data, 0, data.length, (byte) 8);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xh.o(" + ')');
        }
    }

    /**
     * Reads exactly count bytes at position into data and advances position, in up to four stages.
     * The whole request comes from the write run if it lies inside it. Otherwise it takes the part
     * already in readBuffer, then the rest from the file: through a refilled readBuffer if that
     * fits, or directly if larger. Finally the pending write bytes are laid over the requested
     * range, so unflushed data replaces older file data. It throws EOFException if bytes are still
     * missing.
     */
    public void read(byte[] data, int offset, int count, byte code) throws IOException {
        try {
            try {
                // Rejects a request that runs past data's end before any state changes. The
                // exception's index is the excess: offset 8, count 10 and length 16 give 2.
                if (offset + count > data.length) {
                    throw new ArrayIndexOutOfBoundsException(offset + count - data.length);
                }
                // Fast path: if the whole range [position, position+count) lies inside the write
                // run, the bytes come straight from writeBuffer and the file is not touched.
                if (bufferStart * -7131707231082128815L != -1L && position * 4895278777719445393L >= bufferStart * -7131707231082128815L && (position * 4895278777719445393L) + count <= pendingBytes * 93919705 + bufferStart * -7131707231082128815L) {
                    System.arraycopy(this.writeBuffer, (int) (position * 4895278777719445393L - bufferStart * -7131707231082128815L), data, offset, count);
                    this.position += 6827537888340068721L * count;
                    return;
                }
                // The request's start, offset and length are saved because the overlay step at the
                // end needs the original range after offset, count and position have moved on.
                long startPosition = position * 4895278777719445393L;
                int startOffset = offset;
                int startCount = count;
                // Position lies inside the cached range, so at most count bytes are copied from
                // there. Example: readBuffer covering [100,200) and position 180 gives 20
                // available bytes.
                if ((position * 4895278777719445393L) >= (-3533794707344773489L * readBufferStart) && (position * 4895278777719445393L) < (-756386725 * readBufferLength) + (-3533794707344773489L * readBufferStart)) {
                    int available = (int) (readBufferLength * -756386725 - ((position * 4895278777719445393L) - (readBufferStart * -3533794707344773489L)));
                    if (available > count) {
                        available = count;
                    }
                    System.arraycopy(this.readBuffer, (int) (position * 4895278777719445393L - readBufferStart * -3533794707344773489L), data, offset, available);
                    this.position += available * 6827537888340068721L;
                    offset += available;
                    count -= available;
                }
                int chunk;
                // A remainder larger than the whole read buffer is read straight into data and
                // leaves readBuffer as it was. A smaller remainder goes through a refill, so
                // following reads can hit the cache.
                if (count > this.readBuffer.length) {
                    this.file.seekSafe(position * 4895278777719445393L);
                    filePosition = position * 7574873527461830145L;
                    while (count > 0) {
                        // Loops until count is met or the file ends. Any shortfall stays in count
                        // for the zero-fill and overlay steps, or for the final EOFException.
                        chunk = this.file.readBytes(data, offset, count, (byte) 0);
                        if (-1 == chunk) {
                            break;
                        }
                        filePosition += 6189771964495578993L * chunk;
                        position += 6827537888340068721L * chunk;
                        offset += chunk;
                        count -= chunk;
                    }
                } else if (count > 0) {
                    // Refills readBuffer starting at position. If the file ends early,
                    // readBufferLength caps the copy and the shortfall stays in count.
                    refillReadBufferSync(-2136243458);
                    chunk = count;
                    if (chunk > (-756386725 * readBufferLength)) {
                        chunk = -756386725 * this.readBufferLength;
                    }
                    System.arraycopy(this.readBuffer, 0, data, offset, chunk);
                    offset += chunk;
                    count -= chunk;
                    position += chunk * 6827537888340068721L;
                }
                // The overlay step runs only when a run is pending, and only after the file
                // stages, because file bytes at those offsets are older than the run and must be
                // overwritten.
                if (-7131707231082128815L * bufferStart != -1L) {
                    // Zero-fill the gap before unflushed written data.
                    if (-7131707231082128815L * bufferStart > position * 4895278777719445393L && count > 0) {
                        // chunk here is the end index in data of the zero gap, capped at
                        // offset+count. Example: request [0,50), a file holding 30 bytes and a run
                        // at 40 with 20 pending. After the file read, position is 30 and count is
                        // 20, so data[30..40) become zeros, position becomes 40 and count 10.
                        chunk = (int) (-7131707231082128815L * bufferStart - position * 4895278777719445393L) + offset;
                        if (chunk > count + offset) {
                            chunk = offset + count;
                        }
                        while (offset < chunk) {
                            data[offset++] = 0;
                            --count;
                            position += 6827537888340068721L;
                        }
                    }
                    // This is the overlap of the run with the original request [startPosition,
                    // startPosition+startCount), found with the same rule as in the flush methods.
                    // Continuing the example, the start is 40 because the run's start lies inside
                    // [0,50). The end is 50 because the request's end lies inside (40,60]. So 10
                    // bytes are copied to data[40].
                    long overlapStart = -1L;
                    long overlapEnd = -1L;
                    if ((this.bufferStart * -7131707231082128815L) >= startPosition && (bufferStart * -7131707231082128815L) < startCount + startPosition) {
                        overlapStart = this.bufferStart * -7131707231082128815L;
                    } else if (startPosition >= bufferStart * -7131707231082128815L && startPosition < bufferStart * -7131707231082128815L + pendingBytes * 93919705) {
                        overlapStart = startPosition;
                    }
                    if (this.bufferStart * -7131707231082128815L + this.pendingBytes * 93919705 > startPosition && -7131707231082128815L * bufferStart + pendingBytes * 93919705 <= startPosition + startCount) {
                        overlapEnd = this.bufferStart * -7131707231082128815L + this.pendingBytes * 93919705;
                    } else if (startPosition + startCount > bufferStart * -7131707231082128815L && startPosition + startCount <= bufferStart * -7131707231082128815L + pendingBytes * 93919705) {
                        overlapEnd = startPosition + startCount;
                    }
                    if (overlapStart > -1L && overlapEnd > overlapStart) {
                        System.arraycopy(this.writeBuffer, (int) (overlapStart - this.bufferStart * -7131707231082128815L), data, startOffset + (int) (overlapStart - startPosition), (int) (overlapEnd - overlapStart));
                        // If the run reaches past what has been read so far, those bytes now count
                        // as read. In the example count drops from 10 to 0 and position moves to
                        // 50, so no EOFException follows.
                        if (overlapEnd > this.position * 4895278777719445393L) {
                            count = (int) ((long) count - (overlapEnd - 4895278777719445393L * this.position));
                            this.position = overlapEnd * 6827537888340068721L;
                        }
                    }
                }
            } catch (IOException e) {
                // Overwrites the cached filePosition before rethrowing, because after a failed
                // seekSafe or readBytes the handle's offset no longer matches what was recorded.
                filePosition = -6189771964495578993L;
                throw e;
            }
            // Reached after every stage has run. Bytes still missing mean the file and the pending
            // writes together ended before the request did.
            if (count > 0) {
                throw new EOFException();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, ("xh.v(" + ')'));
        }
    }

    /**
     * Writes count bytes from data at position and advances position. A small write joins the
     * write run if it starts inside the run or right at its end, and a write starting anywhere
     * else flushes the run first. A write that would overflow the buffer fills it, flushes it and
     * goes on with the rest. Any remainder longer than writeBuffer goes straight to the file.
     */
    public void write(byte[] data, int offset, int count, byte code) throws IOException {
        try {
            try {
                // Grows the logical length before any bytes move, so getLength counts buffered
                // bytes. Example: length 100, position 90 and count 20 give 110.
                if (count + 4895278777719445393L * position > -5585380138065181437L * length) {
                    length = ((position * 4895278777719445393L) + count) * -460340918069342805L;
                }
                // A write may extend the run only if it starts inside it or exactly at its end,
                // where position equals bufferStart+pendingBytes. Otherwise the run is flushed, so
                // it always stays one contiguous range.
                if (-1L != bufferStart * -7131707231082128815L && (position * 4895278777719445393L < bufferStart * -7131707231082128815L || position * 4895278777719445393L > bufferStart * -7131707231082128815L + 93919705 * pendingBytes)) {
                    flushWriteBuffer(1279980119);
                }
                // The write would pass the buffer's capacity, so the buffer is filled to its end,
                // marked fully pending and flushed, and the rest carries on. Example: 100-byte
                // buffer, run [0,80), position 80, count 50: 20 bytes fill the buffer, it is
                // flushed, and 30 bytes remain for the next step.
                if (-1L != bufferStart * -7131707231082128815L && 4895278777719445393L * position + count > bufferStart * -7131707231082128815L + writeBuffer.length) {
                    int remaining = (int) ((long) writeBuffer.length - (4895278777719445393L * position - bufferStart * -7131707231082128815L));
                    System.arraycopy(data, offset, this.writeBuffer, (int) (4895278777719445393L * position - bufferStart * -7131707231082128815L), remaining);
                    this.position += 6827537888340068721L * remaining;
                    offset += remaining;
                    count -= remaining;
                    this.pendingBytes = -1665018263 * writeBuffer.length;
                    flushWriteBuffer(1149682376);
                }
                // By here no run is pending, because a count above the buffer size always
                // overflows the run in the step above. The direct write therefore has no buffered
                // bytes to reconcile.
                if (count > this.writeBuffer.length) {
                    if (position * 4895278777719445393L != -4542753920396060271L * filePosition) {
                        file.seekSafe(4895278777719445393L * position);
                        filePosition = position * 7574873527461830145L;
                    }
                    file.writeBytes(data, offset, count, 1237398791);
                    filePosition += count * 6189771964495578993L;
                    if (filePosition * -4542753920396060271L > -867699313195178107L * highWaterMark) {
                        highWaterMark = filePosition * 9120774659768416669L;
                    }
                    // After a direct write, the written bytes that fall inside readBuffer's range
                    // are copied there so cached reads see them. This uses the same overlap rule
                    // as the flush methods, with [position, position+count) as the written range.
                    long overlapStart = -1L;
                    long overlapEnd = -1L;
                    if (position * 4895278777719445393L >= -3533794707344773489L * readBufferStart && position * 4895278777719445393L < readBufferLength * -756386725 + -3533794707344773489L * readBufferStart) {
                        overlapStart = position * 4895278777719445393L;
                    } else if (readBufferStart * -3533794707344773489L >= position * 4895278777719445393L && readBufferStart * -3533794707344773489L < count + position * 4895278777719445393L) {
                        overlapStart = readBufferStart * -3533794707344773489L;
                    }
                    if (position * 4895278777719445393L + count > -3533794707344773489L * readBufferStart && 4895278777719445393L * this.position + count <= readBufferLength * -756386725 + readBufferStart * -3533794707344773489L) {
                        overlapEnd = count + position * 4895278777719445393L;
                    } else if (-756386725 * readBufferLength + -3533794707344773489L * readBufferStart > position * 4895278777719445393L && this.readBufferLength * -756386725 + this.readBufferStart * -3533794707344773489L <= position * 4895278777719445393L + count) {
                        overlapEnd = readBufferLength * -756386725 + readBufferStart * -3533794707344773489L;
                    }
                    if (overlapStart > -1L && overlapEnd > overlapStart) {
                        System.arraycopy(data, (int) (offset + overlapStart - 4895278777719445393L * position), this.readBuffer, (int) (overlapStart - -3533794707344773489L * this.readBufferStart), (int) (overlapEnd - overlapStart));
                    }
                    // Position moves only after the overlap copy, because that copy measures its
                    // offsets from the old position.
                    position += 6827537888340068721L * count;
                } else if (count > 0) {
                    // Starts a new run at the current position when none exists. Since the steps
                    // above flushed any run this write could not extend, the index position -
                    // bufferStart always lands inside the buffer.
                    if (bufferStart * -7131707231082128815L == -1L) {
                        bufferStart = position * 4342991916614654273L;
                    }
                    System.arraycopy(data, offset, this.writeBuffer, (int) (position * 4895278777719445393L - bufferStart * -7131707231082128815L), count);
                    position += 6827537888340068721L * count;
                    // pendingBytes only grows. A write that rewrites bytes inside the run leaves
                    // it unchanged, and one that goes past the run's end raises it: run [0,30)
                    // plus 10 bytes at 25 gives 35 pending.
                    if (position * 4895278777719445393L - bufferStart * -7131707231082128815L > pendingBytes * 93919705) {
                        this.pendingBytes = -1665018263 * (int) (position * 4895278777719445393L - bufferStart * -7131707231082128815L);
                    }
                }
            } catch (IOException e) {
                filePosition = -6189771964495578993L;
                throw e;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xh.a(" + ')');
        }
    }

    /**
     * Writes out the pending run, then calls closeFileHandle on the file. The order lets the file
     * receive the buffered bytes before closeFileHandle runs; sync, flushAndSync, syncAll and
     * flushChannel do the same two steps.
     */
    public void flush() throws IOException {
        this.flushWriteBuffer(-1322927891);
        this.file.closeFileHandle(920164137);
    }

    /**
     * Only moves the logical position; the handle is repositioned when a later transfer finds
     * filePosition elsewhere. A negative offset throws IOException, and an offset past the end is
     * not rejected here.
     */
    public void seek(long newPosition) throws IOException {
        if (newPosition < 0L) {
            throw new IOException();
        } else {
            this.position = 6827537888340068721L * newPosition;
        }
    }

    /**
     * Flushes the pending run, then calls closeFileHandle, in the same order as flush.
     */
    public void sync() throws IOException {
        this.flushWriteBuffer(449276927);
        this.file.closeFileHandle(-1378587657);
    }

    /**
     * Does the same flush as flushWriteBuffer without exception wrapping: the pending run goes to
     * the file at bufferStart, filePosition and highWaterMark advance, overlapping bytes are
     * copied into readBuffer, and the run is cleared.
     */
    void flushWriteBufferAll() throws IOException {
        if (this.bufferStart * -7131707231082128815L != -1L) {
            if (this.bufferStart * -7131707231082128815L != this.filePosition * -4542753920396060271L) {
                this.file.seekSafe(this.bufferStart * -7131707231082128815L);
                this.filePosition = this.bufferStart * -7851472516818283327L;
            }
            this.file.writeBytes(this.writeBuffer, 0, 93919705 * this.pendingBytes, 1769504976);
            this.filePosition += -948446971725768759L * this.pendingBytes;
            if (this.filePosition * -4542753920396060271L > this.highWaterMark * -867699313195178107L) {
                this.highWaterMark = this.filePosition * 9120774659768416669L;
            }
            long overlapStart = -1L;
            long overlapEnd = -1L;
            if (this.bufferStart * -7131707231082128815L >= this.readBufferStart * -3533794707344773489L && this.bufferStart * -7131707231082128815L < this.readBufferStart * -3533794707344773489L + -756386725 * this.readBufferLength) {
                overlapStart = this.bufferStart * -7131707231082128815L;
            } else if (this.readBufferStart * -3533794707344773489L >= this.bufferStart * -7131707231082128815L && this.readBufferStart * -3533794707344773489L < this.bufferStart * -7131707231082128815L + 93919705 * this.pendingBytes) {
                overlapStart = this.readBufferStart * -3533794707344773489L;
            }

            if (this.bufferStart * -7131707231082128815L + 93919705 * this.pendingBytes > this.readBufferStart * -3533794707344773489L && this.bufferStart * -7131707231082128815L + 93919705 * this.pendingBytes <= this.readBufferStart * -3533794707344773489L + -756386725 * this.readBufferLength) {
                overlapEnd = this.bufferStart * -7131707231082128815L + this.pendingBytes * 93919705;
            } else if (this.readBufferStart * -3533794707344773489L + -756386725 * this.readBufferLength > this.bufferStart * -7131707231082128815L && this.readBufferStart * -3533794707344773489L + this.readBufferLength * -756386725 <= this.bufferStart * -7131707231082128815L + 93919705 * this.pendingBytes) {
                overlapEnd = this.readBufferStart * -3533794707344773489L + -756386725 * this.readBufferLength;
            }

            if (overlapStart > -1L && overlapEnd > overlapStart) {
                System.arraycopy(this.writeBuffer, (int) (overlapStart - this.bufferStart * -7131707231082128815L), this.readBuffer, (int) (overlapStart - this.readBufferStart * -3533794707344773489L), (int) (overlapEnd - overlapStart));
            }

            this.bufferStart = -1948547165819481777L;
            this.pendingBytes = 0;
        }
    }

    /**
     * Flushes the pending run before calling closeFileHandle, like flush.
     */
    public void flushAndSync() throws IOException {
        flushWriteBuffer(1247838954);
        file.closeFileHandle(244006366);
    }

    /**
     * Flushes the pending run before calling closeFileHandle, like flush.
     */
    public void syncAll() throws IOException {
        this.flushWriteBuffer(1029471750);
        this.file.closeFileHandle(-2132473271);
    }

    /**
     * Does the same flush as flushWriteBuffer without wrapping: write the run at bufferStart,
     * update filePosition and highWaterMark, copy the overlap into readBuffer, then clear the run.
     */
    void flushWriteBufferNow() throws IOException {
        if (this.bufferStart * -7131707231082128815L != -1L) {
            if (this.bufferStart * -7131707231082128815L != this.filePosition * -4542753920396060271L) {
                this.file.seekSafe(this.bufferStart * -7131707231082128815L);
                this.filePosition = this.bufferStart * -7851472516818283327L;
            }
            this.file.writeBytes(this.writeBuffer, 0, 93919705 * this.pendingBytes, 1116376575);
            this.filePosition += -948446971725768759L * this.pendingBytes;
            if (this.filePosition * -4542753920396060271L > highWaterMark * -867699313195178107L) {
                highWaterMark = filePosition * 9120774659768416669L;
            }

            long overlapStart = -1L;
            long overlapEnd = -1L;
            if (this.bufferStart * -7131707231082128815L >= this.readBufferStart * -3533794707344773489L && bufferStart * -7131707231082128815L < this.readBufferStart * -3533794707344773489L + -756386725 * this.readBufferLength) {
                overlapStart = this.bufferStart * -7131707231082128815L;
            } else if (this.readBufferStart * -3533794707344773489L >= this.bufferStart * -7131707231082128815L && this.readBufferStart * -3533794707344773489L < this.bufferStart * -7131707231082128815L + 93919705 * this.pendingBytes) {
                overlapStart = this.readBufferStart * -3533794707344773489L;
            }
            if (bufferStart * -7131707231082128815L + 93919705 * pendingBytes > this.readBufferStart * -3533794707344773489L && bufferStart * -7131707231082128815L + 93919705 * this.pendingBytes <= -3533794707344773489L * this.readBufferStart + -756386725 * this.readBufferLength) {
                overlapEnd = this.bufferStart * -7131707231082128815L + pendingBytes * 93919705;
            } else if (this.readBufferStart * -3533794707344773489L + -756386725 * this.readBufferLength > -7131707231082128815L * this.bufferStart && this.readBufferStart * -3533794707344773489L + readBufferLength * -756386725 <= this.bufferStart * -7131707231082128815L + 93919705 * this.pendingBytes) {
                overlapEnd = this.readBufferStart * -3533794707344773489L + readBufferLength * -756386725;
            }

            if (overlapStart > -1L && overlapEnd > overlapStart) {
                System.arraycopy(this.writeBuffer, (int) (overlapStart - bufferStart * -7131707231082128815L), this.readBuffer, (int) (overlapStart - -3533794707344773489L * readBufferStart), (int) (overlapEnd - overlapStart));
            }

            this.bufferStart = -1948547165819481777L;
            this.pendingBytes = 0;
        }
    }

    /**
     * Returns the logical length, which already includes bytes still held in the write buffer.
     */
    public long getLength() {
        return this.length * -5585380138065181437L;
    }

    /**
     * Fills all of data from the current position through read, or throws EOFException if the file
     * and pending writes run out first.
     */
    public void readAll(byte[] data) throws IOException {
        this.read(data, 0, data.length, (byte) -77);
    }

    /**
     * Does the same refill as refillReadBufferSync without wrapping: readBuffer restarts at
     * position and is read full, or up to the end of the file.
     */
    void refillReadBufferFrom() throws IOException {
        this.readBufferLength = 0;
        if (this.filePosition * -4542753920396060271L != this.position * 4895278777719445393L) {
            this.file.seekSafe(this.position * 4895278777719445393L);
            this.filePosition = this.position * 7574873527461830145L;
        }

        this.readBufferStart = 6421035832816150495L * this.position;

        while (-756386725 * this.readBufferLength < this.readBuffer.length) {
            int toRead = this.readBuffer.length - -756386725 * this.readBufferLength;
            if (toRead > CHUNK_SIZE) {
                toRead = CHUNK_SIZE;
            }

            int bytesRead = this.file.readBytes(this.readBuffer, -756386725 * this.readBufferLength, toRead, (byte) 0);
            if (bytesRead == -1) {
                break;
            }

            this.filePosition += 6189771964495578993L * bytesRead;
            this.readBufferLength += bytesRead * -232940589;
        }

    }

    /**
     * Runs the same staged read as read: write-run fast path, cached bytes, file stage, zero gap,
     * overlay, and EOFException on a shortfall. Runtime exceptions propagate without ErrorWrapper.
     */
    public void readFully(byte[] data, int offset, int count) throws IOException {
        try {
            if (offset + count > data.length) {
                throw new ArrayIndexOutOfBoundsException(offset + count - data.length);
            }

            if (this.bufferStart * -7131707231082128815L != -1L && this.position * 4895278777719445393L >= this.bufferStart * -7131707231082128815L && this.position * 4895278777719445393L + count <= this.pendingBytes * 93919705 + this.bufferStart * -7131707231082128815L) {
                System.arraycopy(this.writeBuffer, (int) (this.position * 4895278777719445393L - this.bufferStart * -7131707231082128815L), data, offset, count);
                this.position += 6827537888340068721L * count;
                return;
            }

            long startPosition = this.position * 4895278777719445393L;
            int startOffset = offset;
            int startCount = count;
            if (this.position * 4895278777719445393L >= this.readBufferStart * -3533794707344773489L && this.position * 4895278777719445393L < -756386725 * this.readBufferLength + this.readBufferStart * -3533794707344773489L) {
                int available = (int) (this.readBufferLength * -756386725 - (this.position * 4895278777719445393L - this.readBufferStart * -3533794707344773489L));
                if (available > count) {
                    available = count;
                }

                System.arraycopy(this.readBuffer, (int) (this.position * 4895278777719445393L - this.readBufferStart * -3533794707344773489L), data, offset, available);
                this.position += (long) available * 6827537888340068721L;
                offset += available;
                count -= available;
            }

            int chunk;
            if (count > this.readBuffer.length) {
                this.file.seekSafe(this.position * 4895278777719445393L);
                this.filePosition = this.position * 7574873527461830145L;

                while (count > 0) {
                    chunk = this.file.readBytes(data, offset, count, (byte) 0);
                    if (-1 == chunk) {
                        break;
                    }

                    this.filePosition += 6189771964495578993L * chunk;
                    this.position += (long) chunk * 6827537888340068721L;
                    offset += chunk;
                    count -= chunk;
                }
            } else if (count > 0) {
                this.refillReadBufferSync(-2136243458);
                chunk = count;
                if (count > -756386725 * this.readBufferLength) {
                    chunk = -756386725 * this.readBufferLength;
                }

                System.arraycopy(this.readBuffer, 0, data, offset, chunk);
                offset += chunk;
                count -= chunk;
                this.position += (long) chunk * 6827537888340068721L;
            }

            // The overlay runs after the file stages so pending written bytes replace the older
            // file bytes at the same offsets.
            if (this.bufferStart * -7131707231082128815L != -1L) {
                if (this.bufferStart * -7131707231082128815L > this.position * 4895278777719445393L && count > 0) {
                    chunk = (int) (this.bufferStart * -7131707231082128815L - this.position * 4895278777719445393L) + offset;
                    if (chunk > count + offset) {
                        chunk = offset + count;
                    }

                    while (offset < chunk) {
                        data[offset++] = 0;
                        --count;
                        this.position += 6827537888340068721L;
                    }
                }

                long overlapStart = -1L;
                long overlapEnd = -1L;
                if (this.bufferStart * -7131707231082128815L >= startPosition && this.bufferStart * -7131707231082128815L < startCount + startPosition) {
                    overlapStart = this.bufferStart * -7131707231082128815L;
                } else if (startPosition >= this.bufferStart * -7131707231082128815L && startPosition < this.bufferStart * -7131707231082128815L + this.pendingBytes * 93919705) {
                    overlapStart = startPosition;
                }

                if (this.bufferStart * -7131707231082128815L + this.pendingBytes * 93919705 > startPosition && this.bufferStart * -7131707231082128815L + this.pendingBytes * 93919705 <= startPosition + startCount) {
                    overlapEnd = this.bufferStart * -7131707231082128815L + this.pendingBytes * 93919705;
                } else if (startPosition + startCount > this.bufferStart * -7131707231082128815L && startPosition + startCount <= this.bufferStart * -7131707231082128815L + this.pendingBytes * 93919705) {
                    overlapEnd = startPosition + startCount;
                }

                if (overlapStart > -1L && overlapEnd > overlapStart) {
                    System.arraycopy(this.writeBuffer, (int) (overlapStart - this.bufferStart * -7131707231082128815L), data, startOffset + (int) (overlapStart - startPosition), (int) (overlapEnd - overlapStart));
                    // Bytes supplied by the run beyond the current position count as read, which
                    // lowers count and moves position to the run's overlap end.
                    if (overlapEnd > this.position * 4895278777719445393L) {
                        count = (int) ((long) count - (overlapEnd - 4895278777719445393L * this.position));
                        this.position = overlapEnd * 6827537888340068721L;
                    }
                }
            }

        } catch (IOException e) {
            this.filePosition = -6189771964495578993L;
            throw e;
        }

        // Still-missing bytes mean the request ran past both the file and the pending run.
        if (count > 0) {
            throw new EOFException();
        }
    }

    /**
     * Does the same refill as refillReadBufferSync without wrapping: it empties readBuffer, seeks
     * if the handle is elsewhere, sets readBufferStart and reads until full or the end of the
     * file.
     */
    void refillReadBufferAt() throws IOException {
        this.readBufferLength = 0;
        if (filePosition * -4542753920396060271L != position * 4895278777719445393L) {
            this.file.seekSafe(position * 4895278777719445393L);
            this.filePosition = position * 7574873527461830145L;
        }
        this.readBufferStart = 6421035832816150495L * position;
        while (-756386725 * this.readBufferLength < this.readBuffer.length) {
            int toRead = this.readBuffer.length - -756386725 * this.readBufferLength;
            if (toRead > CHUNK_SIZE) {
                toRead = CHUNK_SIZE;
            }
            int bytesRead = this.file.readBytes(this.readBuffer, -756386725 * this.readBufferLength, toRead, (byte) 0);
            if (bytesRead == -1) {
                break;
            }

            this.filePosition += 6189771964495578993L * bytesRead;
            this.readBufferLength += bytesRead * -232940589;
        }

    }

    /**
     * Follows the same steps as readFully: the bounds check comes before any state change, then
     * the write-run fast path, cache, file, zero gap and overlay, with EOFException when bytes are
     * left missing.
     */
    public void readFullyChecked(byte[] data, int offset, int count) throws IOException {
        try {
            if (offset + count > data.length) {
                throw new ArrayIndexOutOfBoundsException(offset + count - data.length);
            }

            if (this.bufferStart * -7131707231082128815L != -1L && this.position * 4895278777719445393L >= this.bufferStart * -7131707231082128815L && this.position * 4895278777719445393L + count <= this.pendingBytes * 93919705 + this.bufferStart * -7131707231082128815L) {
                System.arraycopy(this.writeBuffer, (int) (this.position * 4895278777719445393L - this.bufferStart * -7131707231082128815L), data, offset, count);
                this.position += 6827537888340068721L * count;
                return;
            }

            long startPosition = this.position * 4895278777719445393L;
            int startOffset = offset;
            int startCount = count;
            if (this.position * 4895278777719445393L >= this.readBufferStart * -3533794707344773489L && this.position * 4895278777719445393L < -756386725 * this.readBufferLength + this.readBufferStart * -3533794707344773489L) {
                int available = (int) (this.readBufferLength * -756386725 - (this.position * 4895278777719445393L - this.readBufferStart * -3533794707344773489L));
                if (available > count) {
                    available = count;
                }

                System.arraycopy(this.readBuffer, (int) (this.position * 4895278777719445393L - this.readBufferStart * -3533794707344773489L), data, offset, available);
                this.position += 6827537888340068721L * available;
                offset += available;
                count -= available;
            }

            int chunk;
            if (count > this.readBuffer.length) {
                this.file.seekSafe(this.position * 4895278777719445393L);
                this.filePosition = this.position * 7574873527461830145L;

                while (count > 0) {
                    chunk = this.file.readBytes(data, offset, count, (byte) 0);
                    if (-1 == chunk) {
                        break;
                    }

                    this.filePosition += 6189771964495578993L * chunk;
                    this.position += 6827537888340068721L * chunk;
                    offset += chunk;
                    count -= chunk;
                }
            } else if (count > 0) {
                this.refillReadBufferSync(-2136243458);
                chunk = count;
                if (count > -756386725 * this.readBufferLength) {
                    chunk = -756386725 * this.readBufferLength;
                }

                System.arraycopy(this.readBuffer, 0, data, offset, chunk);
                offset += chunk;
                count -= chunk;
                this.position += 6827537888340068721L * chunk;
            }

            if (this.bufferStart * -7131707231082128815L != -1L) {
                if (this.bufferStart * -7131707231082128815L > this.position * 4895278777719445393L && count > 0) {
                    chunk = (int) (this.bufferStart * -7131707231082128815L - this.position * 4895278777719445393L) + offset;
                    if (chunk > count + offset) {
                        chunk = offset + count;
                    }

                    while (offset < chunk) {
                        data[offset++] = 0;
                        --count;
                        this.position += 6827537888340068721L;
                    }
                }

                long overlapStart = -1L;
                long overlapEnd = -1L;
                if (this.bufferStart * -7131707231082128815L >= startPosition && this.bufferStart * -7131707231082128815L < startCount + startPosition) {
                    overlapStart = this.bufferStart * -7131707231082128815L;
                } else if (startPosition >= this.bufferStart * -7131707231082128815L && startPosition < this.bufferStart * -7131707231082128815L + this.pendingBytes * 93919705) {
                    overlapStart = startPosition;
                }

                if (this.bufferStart * -7131707231082128815L + this.pendingBytes * 93919705 > startPosition && this.bufferStart * -7131707231082128815L + this.pendingBytes * 93919705 <= startPosition + startCount) {
                    overlapEnd = this.bufferStart * -7131707231082128815L + this.pendingBytes * 93919705;
                } else if (startPosition + startCount > this.bufferStart * -7131707231082128815L && startPosition + startCount <= this.bufferStart * -7131707231082128815L + this.pendingBytes * 93919705) {
                    overlapEnd = startPosition + startCount;
                }

                if (overlapStart > -1L && overlapEnd > overlapStart) {
                    System.arraycopy(this.writeBuffer, (int) (overlapStart - this.bufferStart * -7131707231082128815L), data, startOffset + (int) (overlapStart - startPosition), (int) (overlapEnd - overlapStart));
                    if (overlapEnd > this.position * 4895278777719445393L) {
                        count = (int) ((long) count - (overlapEnd - 4895278777719445393L * this.position));
                        this.position = overlapEnd * 6827537888340068721L;
                    }
                }
            }

        } catch (IOException e) {
            this.filePosition = -6189771964495578993L;
            throw e;
        }

        if (count > 0) {
            throw new EOFException();
        }
    }

    /**
     * Wraps file with a readSize-byte read buffer and a writeSize-byte write buffer, and starts at
     * position 0 with no pending run. writeSize is the largest write kept in memory, and readSize
     * the largest remainder a read serves through the cache.
     */
    public BufferedRandomAccess(CacheFile file, int readSize, int writeSize) throws IOException {
        try {
            this.readBufferStart = 3144948079089667985L;
            this.bufferStart = -1948547165819481777L;
            this.pendingBytes = 0;
            this.file = file;
            // length and highWaterMark both start from file.lengthChecked, so a wrapper over an
            // existing file reports its size and writes at the end extend it.
            this.length = (this.highWaterMark = -7947518448409036467L * file.lengthChecked(-1005946214)) * -6469126921103677737L;
            this.readBuffer = new byte[readSize];
            this.writeBuffer = new byte[writeSize];
            this.position = 0L;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xh.<init>(" + ')');
        }
    }

    /**
     * Refills readBuffer for read, readFully and readFullyChecked. It empties the buffer, seeks to
     * position if the handle is elsewhere, sets readBufferStart to position and reads until full
     * or the end of the file. Example: a 4096-byte buffer with 1000 bytes left in the file gets
     * 1000 bytes, then -1, leaving readBufferLength at 1000.
     */
    void refillReadBufferSync(int code) throws IOException {
        try {
            this.readBufferLength = 0;
            if (this.filePosition * -4542753920396060271L != this.position * 4895278777719445393L) {
                this.file.seekSafe(this.position * 4895278777719445393L);
                this.filePosition = this.position * 7574873527461830145L;
            }

            this.readBufferStart = 6421035832816150495L * this.position;

            while (-756386725 * this.readBufferLength < this.readBuffer.length) {
                int toRead = this.readBuffer.length - -756386725 * this.readBufferLength;
                if (toRead > CHUNK_SIZE) {
                    toRead = CHUNK_SIZE;
                }

                int bytesRead = this.file.readBytes(this.readBuffer, -756386725 * this.readBufferLength, toRead, (byte) 0);
                if (bytesRead == -1) {
                    break;
                }

                this.filePosition += 6189771964495578993L * bytesRead;
                this.readBufferLength += bytesRead * -232940589;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xh.h(" + ')');
        }
    }

    /**
     * Flushes the pending run, then calls closeFileHandle, with runtime exceptions wrapped through
     * ErrorWrapper.
     */
    public void flushChannel(byte code) throws IOException {
        try {
            flushWriteBuffer(421202719);
            this.file.closeFileHandle(-698463646);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xh.t(" + ')');
        }
    }

    /**
     * Works the same as seek, with runtime exceptions wrapped; a negative offset still throws a
     * plain IOException.
     */
    public void seekTo(long newPosition) throws IOException {
        try {
            if (newPosition < 0L) {
                throw new IOException();
            }

            this.position = 6827537888340068721L * newPosition;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "xh.b(" + ')');
        }
    }
}
