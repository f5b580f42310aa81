/*
 * Produces a stream of pseudo-random 32-bit ints from a key of up to 256 words, and also holds two
 * unrelated static helpers: one dispatches actor callbacks and one alpha-blends colours. The
 * constructor copies the key into results. A seeding method then folds results into memory through
 * an eight-register mix, calls generate to refill results, and resets the scaled position. The
 * next methods read results one slot at a time and call generate again when the decoded position
 * reaches zero; the peek methods read without moving it. memory, results, both accumulators,
 * counter and position are shared by every instance method, so seeding must finish before any
 * read.
 */
package unnamed;

public final class IsaacRandom {
    /**
     * Holds the caller's key until seeding, then the 256 output words that generate writes and the
     * readers index; every loop treats it as slots 0..255, so its length must stay 256.
     */
    int[] results;
    /**
     * Bounds only the shuffleCommon loop; generate and the seeding loops use the literal 256.
     */
    static final int SIZE = 256;

    /** Bitmask used for wrapping the memory array index */
    static final int INDEX_MASK = 0x3FC;

    /** Current read position in the results buffer, stored scaled (multiply by -591139651 to decode) */
    int position;

    /** Primary mixing accumulator */
    int accumulatorA;

    /** Shift applied to the new memory value before it is used as an index */
    static final int SHIFT = 8;

    /** Internal counter incremented each generation cycle */
    int counter;

    /** Secondary mixing accumulator, advanced by the counter each cycle */
    int accumulatorB;

    /** Internal memory state used for generating the result buffer */
    int[] memory;

    /**
     * Reinitialises the internal memory from the results array and refills the results.
     */
    final void mixSeedState() {
        // Every mixing register starts at the golden ratio
        int a = -1640531527;
        int b = -1640531527;
        int c = -1640531527;
        int d = -1640531527;
        int e = -1640531527;
        int f = -1640531527;
        int g = -1640531527;
        int h = -1640531527;

        // All eight registers start equal, so four warm-up rounds scramble them against each other
        // before any key word is added.
        for (int round = 0; round < 4; ++round) {
            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
        }

        // First pass: each block of eight results words is added into the registers, mixed once,
        // and written to the same eight memory slots, so memory[index] depends on
        // results[0..index+7]; for example, the block at index 8 adds results[8..15] to registers
        // that already carry results[0..7].
        for (int index = 0; index < 256; index += 8) {
            a += this.results[index];
            b += this.results[index + 1];
            c += this.results[index + 2];
            d += this.results[index + 3];
            e += this.results[index + 4];
            f += this.results[index + 5];
            g += this.results[index + 6];
            h += this.results[index + 7];

            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
            this.memory[index] = a;
            this.memory[index + 1] = b;
            this.memory[index + 2] = c;
            this.memory[3 + index] = d;
            this.memory[index + 4] = e;
            this.memory[index + 5] = f;
            this.memory[index + 6] = g;
            this.memory[7 + index] = h;
        }

        // The second pass repeats the block mix over memory, carrying the registers on from the
        // first pass, so even memory[0..7] ends up depending on the whole key rather than only its
        // first block.
        for (int index = 0; index < 256; index += 8) {
            a += this.memory[index];
            b += this.memory[index + 1];
            c += this.memory[index + 2];
            d += this.memory[3 + index];
            e += this.memory[index + 4];
            f += this.memory[5 + index];
            g += this.memory[index + 6];
            h += this.memory[index + 7];

            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
            this.memory[index] = a;
            this.memory[index + 1] = b;
            this.memory[index + 2] = c;
            this.memory[index + 3] = d;
            this.memory[index + 4] = e;
            this.memory[5 + index] = f;
            this.memory[6 + index] = g;
            this.memory[7 + index] = h;
        }

        // Refilling results before resetting position means the next read starts on freshly
        // generated words instead of the key words still held in results.
        this.generate(495356871);
        this.position = 376345856;
    }

    public final int nextInt() {
        // The refill check runs before the step, so a decoded position of zero never indexes
        // results; generate rewrites all 256 words and position goes back to its starting
        // encoding.
        if (0 == this.position * -591139651) {
            this.generate(495356871);
            this.position = 376345856;
        }

        // Steps the scaled field by a fixed constant, decodes it and reads that slot, so each call
        // consumes one word; the field is kept encoded and is decoded only at the point of use.
        return this.results[(this.position -= -2112459115) * -591139651];
    }

    public final int peekAt(int index) {
        try {
            // Returns a word without changing position, so repeated calls give the same value
            // until a next call or a refill moves the buffer on.
            if (0 == this.position * -591139651) {
                this.generate(495356871);
                this.position = 376345856;
            }

            // Reads the slot one below the decoded position and leaves the field untouched.
            return this.results[-591139651 * this.position - 1];
        } catch (RuntimeException runtimeException) {
            // Any runtime failure, such as an index outside 0..255, is rethrown through
            // ErrorWrapper with a fixed tag for this method.
            throw ErrorWrapper.wrapException(runtimeException, "xq.b(" + ')');
        }
    }

    final void generate(int ignored) {
        try {
            // Each call first advances counter by a fixed step and adds a multiple of it into
            // accumulatorB, so consecutive calls mix in a changing term even if memory were
            // unchanged.
            this.accumulatorB += (this.counter += 123391617) * -758968209;

            for (int index = 0; index < 256; ++index) {
                int memAtIndex = this.memory[index];
                // index & 3 picks the shift applied to accumulatorA: 0 shifts left 13, 1 shifts
                // right 6 unsigned, 2 shifts left 2 and 3 shifts right 16, so the pattern repeats
                // every four words; index 6 has bit 1 set and bit 0 clear, so it takes the left-2
                // branch.
                int caseSelector = 2 & index;
                if (0 == caseSelector) {
                    if ((index & 1) == 0) {
                        this.accumulatorA = this.accumulatorA * 1812140675 ^ this.accumulatorA * 1812140675 << 13;
                        this.accumulatorA *= -1048622037;
                    } else {
                        this.accumulatorA = this.accumulatorA * 1812140675 ^ this.accumulatorA * 1812140675 >>> 6;
                        this.accumulatorA *= -1048622037;
                    }
                } else if (0 == (index & 1)) {
                    this.accumulatorA = this.accumulatorA * 1812140675 ^ 1812140675 * this.accumulatorA << 2;
                    this.accumulatorA *= -1048622037;
                } else {
                    this.accumulatorA = this.accumulatorA * 1812140675 ^ this.accumulatorA * 1812140675 >>> 16;
                    this.accumulatorA *= -1048622037;
                }

                // Adds in the word half the table away, since + binds before &: index 200 gives
                // 328 & 255 = 72, so the two halves of memory feed each other.
                this.accumulatorA += -1048622037 * this.memory[index + 128 & 255];
                int newValue;
                // memAtIndex was read before this slot is overwritten. (memAtIndex & 1020) >> 2
                // takes bits 2-9 as a slot in 0..255; for example, 4660 & 1020 = 564, and 564 >> 2
                // = 141.
                this.memory[index] = newValue = this.accumulatorB * -1012550385 + (this.memory[(memAtIndex & 1020) >> 2] + this.accumulatorA * 1812140675);
                // The output step uses bits 10-17 of the new word (shift by 8, same mask) to pick
                // another memory slot and adds the old slot value. That sum becomes the next
                // accumulatorB, and results[index] is derived from it, so each output chains into
                // the next step.
                this.results[index] = (this.accumulatorB = (memAtIndex + this.memory[(newValue >> 8 & 1020) >> 2]) * -74802705) * -1012550385;
            }

        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "xq.g(" + ')');
        }
    }

    final void seedFromKey(int ignored) {
        // Runs the same three-stage mix as mixSeedState, but with failures wrapped; the
        // constructor calls it once the key is in results.
        try {
            // Every mixing register starts at the golden ratio
            int a = -1640531527;
            int b = -1640531527;
            int c = -1640531527;
            int d = -1640531527;
            int e = -1640531527;
            int f = -1640531527;
            int g = -1640531527;
            int h = -1640531527;

            for (int round = 0; round < 4; ++round) {
                a ^= b << 11;
                d += a;
                b += c;
                b ^= c >>> 2;
                e += b;
                c += d;
                c ^= d << 8;
                f += c;
                d += e;
                d ^= e >>> 16;
                g += d;
                e += f;
                e ^= f << 10;
                h += e;
                f += g;
                f ^= g >>> 4;
                a += f;
                g += h;
                g ^= h << 8;
                b += g;
                h += a;
                h ^= a >>> 9;
                c += h;
                a += b;
            }

            // Key pass: folds results into memory eight words at a time, carrying the registers
            // from block to block.
            for (int index = 0; index < 256; index += 8) {
                a += this.results[index];
                b += this.results[index + 1];
                c += this.results[index + 2];
                d += this.results[index + 3];
                e += this.results[index + 4];
                f += this.results[index + 5];
                g += this.results[index + 6];
                h += this.results[index + 7];

                a ^= b << 11;
                d += a;
                b += c;
                b ^= c >>> 2;
                e += b;
                c += d;
                c ^= d << 8;
                f += c;
                d += e;
                d ^= e >>> 16;
                g += d;
                e += f;
                e ^= f << 10;
                h += e;
                f += g;
                f ^= g >>> 4;
                a += f;
                g += h;
                g ^= h << 8;
                b += g;
                h += a;
                h ^= a >>> 9;
                c += h;
                a += b;
                this.memory[index] = a;
                this.memory[index + 1] = b;
                this.memory[index + 2] = c;
                this.memory[3 + index] = d;
                this.memory[index + 4] = e;
                this.memory[index + 5] = f;
                this.memory[index + 6] = g;
                this.memory[7 + index] = h;
            }

            // Mixing memory a second time spreads the last key words back into the first slots.
            for (int index = 0; index < 256; index += 8) {
                a += this.memory[index];
                b += this.memory[index + 1];
                c += this.memory[index + 2];
                d += this.memory[3 + index];
                e += this.memory[index + 4];
                f += this.memory[5 + index];
                g += this.memory[index + 6];
                h += this.memory[index + 7];

                a ^= b << 11;
                d += a;
                b += c;
                b ^= c >>> 2;
                e += b;
                c += d;
                c ^= d << 8;
                f += c;
                d += e;
                d ^= e >>> 16;
                g += d;
                e += f;
                e ^= f << 10;
                h += e;
                f += g;
                f ^= g >>> 4;
                a += f;
                g += h;
                g ^= h << 8;
                b += g;
                h += a;
                h ^= a >>> 9;
                c += h;
                a += b;
                this.memory[index] = a;
                this.memory[index + 1] = b;
                this.memory[index + 2] = c;
                this.memory[index + 3] = d;
                this.memory[index + 4] = e;
                this.memory[5 + index] = f;
                this.memory[6 + index] = g;
                this.memory[7 + index] = h;
            }

            // Because generate overwrites all of results before position is reset, no key word can
            // be returned by a reader after seeding.
            this.generate(495356871);
            this.position = 376345856;
        } catch (RuntimeException runtimeException) {
            // Wrapped with this method's own tag, so a failure during construction names the
            // seeding step.
            throw ErrorWrapper.wrapException(runtimeException, "xq.o(" + ')');
        }
    }

    public final int nextUnsigned(byte value) {
        try {
            // The same refill-then-step read as nextInt, with exceptions wrapped; it advances the
            // same shared position.
            if (0 == this.position * -591139651) {
                this.generate(495356871);
                this.position = 376345856;
            }

            return this.results[(this.position -= -2112459115) * -591139651];
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "xq.t(" + ')');
        }
    }

    public IsaacRandom(int[] results) {
        try {
            // Both arrays are allocated at 256 whatever the key length. A shorter key leaves the
            // remaining results slots at zero, while a key longer than 256, or a null key, makes
            // the copy throw, and that is wrapped below.
            this.memory = new int[256];
            this.results = new int[256];

            for (int index = 0; index < results.length; ++index) {
                this.results[index] = results[index];
            }

            // Seeding must follow the copy, since it reads results as its key material.
            this.seedFromKey(1537382759);
        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "xq.<init>(" + ')');
        }
    }

    public final int peekLast() {
        // The same non-advancing read as peekAt, without exception wrapping.
        if (0 == this.position * -591139651) {
            this.generate(495356871);
            this.position = 376345856;
        }

        return this.results[-591139651 * this.position - 1];
    }

    public final int peekPrevious() {
        // Identical to peekLast; both read the slot below the decoded position.
        if (0 == this.position * -591139651) {
            this.generate(495356871);
            this.position = 376345856;
        }

        return this.results[-591139651 * this.position - 1];
    }

    /** Perform a single mix cycle */
    final void shuffleA() {
        // Runs one generation cycle without resetting position, so later reads continue from the
        // current decoded position over the newly written words.
        shuffleCommon();
    }

    /** Perform a single mix cycle */
    final void shuffleB() {
        // Same cycle as shuffleA; calling either one twice advances counter twice.
        shuffleCommon();
    }

    /** Perform a single mix cycle */
    final void shuffleC() {
        // Same cycle as shuffleA and shuffleB.
        shuffleCommon();
    }

    /**
     * Shared mixing loop used by all shuffle operations.
     */
    private void shuffleCommon() {
        // Mirrors generate step for step. The only differences are that the accumulatorA multiply
        // is hoisted out of the branches, and INDEX_MASK and SHIFT stand in for 1020 and 8.
        this.accumulatorB += (this.counter += 123391617) * -758968209;

        for (int index = 0; index < SIZE; ++index) {
            int memAtIndex = this.memory[index];
            // evenIndex is true when bit 1 of index is clear, that is when index & 3 is 0 or 1,
            // not when index is even; index 1, for example, counts as evenIndex.
            boolean evenIndex = 0 == (index & 2);

            if (evenIndex) {
                if ((index & 1) == 0) {
                    this.accumulatorA = (this.accumulatorA * 1812140675) ^ ((this.accumulatorA * 1812140675) << 13);
                } else {
                    this.accumulatorA = (this.accumulatorA * 1812140675) ^ ((this.accumulatorA * 1812140675) >>> 6);
                }
            } else {
                if (0 == (index & 1)) {
                    this.accumulatorA = (this.accumulatorA * 1812140675) ^ (1812140675 * this.accumulatorA << 2);
                } else {
                    this.accumulatorA = (this.accumulatorA * 1812140675) ^ ((this.accumulatorA * 1812140675) >>> 16);
                }
            }

            this.accumulatorA *= -1048622037;
            // (index + 128) & 255 wraps the same way as in generate, so index 130 reads memory[2].
            this.accumulatorA += -1048622037 * this.memory[index + 128 & 255];

            int newValue;
            this.memory[index] = newValue = this.accumulatorB * -1012550385 + (this.memory[(memAtIndex & INDEX_MASK) >> 2] + this.accumulatorA * 1812140675);
            // Shifting right by SHIFT before masking picks bits 10-17 of the new word, so the
            // second lookup uses different bits from the first.
            this.results[index] = (this.accumulatorB = (memAtIndex + this.memory[(newValue >> SHIFT & INDEX_MASK) >> 2]) * -74802705) * -1012550385;
        }
    }

    public final int nextWord() {
        // Another copy of the nextInt read. nextInt, nextUnsigned and nextWord all step one shared
        // position, so mixing calls to them draws from a single stream.
        if (0 == this.position * -591139651) {
            this.generate(495356871);
            this.position = 376345856;
        }

        return this.results[(this.position -= -2112459115) * -591139651];
    }

    final void mixBlankState() {
        // Every mixing register starts at the golden ratio
        int a = -1640531527;
        // Seeds like mixSeedState from whatever results currently holds, so calling it after reads
        // have started reseeds from the last generated buffer rather than from the original key.
        int b = -1640531527;
        int c = -1640531527;
        int d = -1640531527;
        int e = -1640531527;
        int f = -1640531527;
        int g = -1640531527;
        int h = -1640531527;

        // Warm-up rounds identical to the other seeding methods, so equal results contents yield
        // equal memory.
        for (int round = 0; round < 4; ++round) {
            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
        }

        // Key pass over results; since every block is added into running registers, changing one
        // results word alters all memory slots from its block onward.
        for (int index = 0; index < 256; index += 8) {
            a += this.results[index];
            b += this.results[index + 1];
            c += this.results[index + 2];
            d += this.results[index + 3];
            e += this.results[index + 4];
            f += this.results[index + 5];
            g += this.results[index + 6];
            h += this.results[index + 7];

            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
            this.memory[index] = a;
            this.memory[index + 1] = b;
            this.memory[index + 2] = c;
            this.memory[3 + index] = d;
            this.memory[index + 4] = e;
            this.memory[index + 5] = f;
            this.memory[index + 6] = g;
            this.memory[7 + index] = h;
        }

        // The memory pass, needed so the earliest blocks also depend on the later words.
        for (int index = 0; index < 256; index += 8) {
            a += this.memory[index];
            b += this.memory[index + 1];
            c += this.memory[index + 2];
            d += this.memory[3 + index];
            e += this.memory[index + 4];
            f += this.memory[5 + index];
            g += this.memory[index + 6];
            h += this.memory[index + 7];

            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
            this.memory[index] = a;
            this.memory[index + 1] = b;
            this.memory[index + 2] = c;
            this.memory[index + 3] = d;
            this.memory[index + 4] = e;
            this.memory[5 + index] = f;
            this.memory[6 + index] = g;
            this.memory[7 + index] = h;
        }

        // Refill and reset position so the seeded words are never read directly.
        this.generate(495356871);
        this.position = 376345856;
    }

    final void mixZeroState() {
        // Every mixing register starts at the golden ratio
        int a = -1640531527;
        // Another copy of the same seeding; like mixBlankState it keys from the current contents
        // of results.
        int b = -1640531527;
        int c = -1640531527;
        int d = -1640531527;
        int e = -1640531527;
        int f = -1640531527;
        int g = -1640531527;
        int h = -1640531527;

        // Four warm-up rounds, matching the other seeding methods.
        for (int round = 0; round < 4; ++round) {
            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
        }

        // Key pass folding results into memory.
        for (int index = 0; index < 256; index += 8) {
            a += this.results[index];
            b += this.results[index + 1];
            c += this.results[index + 2];
            d += this.results[index + 3];
            e += this.results[index + 4];
            f += this.results[index + 5];
            g += this.results[index + 6];
            h += this.results[index + 7];

            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
            this.memory[index] = a;
            this.memory[index + 1] = b;
            this.memory[index + 2] = c;
            this.memory[3 + index] = d;
            this.memory[index + 4] = e;
            this.memory[index + 5] = f;
            this.memory[index + 6] = g;
            this.memory[7 + index] = h;
        }

        // Second pass over memory, carrying the registers on from the key pass.
        for (int index = 0; index < 256; index += 8) {
            a += this.memory[index];
            b += this.memory[index + 1];
            c += this.memory[index + 2];
            d += this.memory[3 + index];
            e += this.memory[index + 4];
            f += this.memory[5 + index];
            g += this.memory[index + 6];
            h += this.memory[index + 7];

            a ^= b << 11;
            d += a;
            b += c;
            b ^= c >>> 2;
            e += b;
            c += d;
            c ^= d << 8;
            f += c;
            d += e;
            d ^= e >>> 16;
            g += d;
            e += f;
            e ^= f << 10;
            h += e;
            f += g;
            f ^= g >>> 4;
            a += f;
            g += h;
            g ^= h << 8;
            b += g;
            h += a;
            h ^= a >>> 9;
            c += h;
            a += b;
            this.memory[index] = a;
            this.memory[index + 1] = b;
            this.memory[index + 2] = c;
            this.memory[index + 3] = d;
            this.memory[index + 4] = e;
            this.memory[5 + index] = f;
            this.memory[6 + index] = g;
            this.memory[7 + index] = h;
        }

        // Refill and reset, as in every seeding method.
        this.generate(495356871);
        this.position = 376345856;
    }

    static final void dispatchCallbacks(Actor[] actors, int eventType, int userIdentifier) {
        try {
            // Walks the array in order, and for an actor whose decoded type is zero its original
            // children are dispatched depth-first before the actor's own events.
            for (int index = 0; index < actors.length; ++index) {
                Actor actor = actors[index];
                if (actor == null) {
                    // Skip empty entries in the actor array
                } else {

                    // Only actors with a decoded type of zero recurse and look up
                    // client.openInterfaces under their decoded id. This branch runs for every
                    // eventType, before the event-specific steps below.
                    if (0 == -747285587 * actor.type) {
                        if (null != actor.originalChildren) {
                            // The recursion passes the same eventType, so nested actors receive
                            // the same event.
                            dispatchCallbacks(actor.originalChildren, eventType, -495477234);
                        }

                        LinkedNode2 userRecord = (LinkedNode2) client.openInterfaces.get(-1301034373 * actor.id);
                        if (userRecord != null) {
                            Messages.notifyEntity(userRecord.width * -1207761511, eventType, (short) -3956);
                        }
                    }

                    // eventType 0 fires the primary values and eventType 1 the secondary values;
                    // any other eventType only does the recursion and notification above.
                    if (0 == eventType && null != actor.primaryValues) {
                        ComponentState event = new ComponentState();
                        event.primaryFrame = actor;
                        event.values = actor.primaryValues;
                        // Fire the primary component event
                        SteeringIntegrator.processAgentTick(event, 2134574814);
                    }

                    if (eventType == 1 && null != actor.secondaryValues) {
                        // Check if the actor is still referenced
                        if (actor.childIndex * -908986573 >= 0) {
                            Actor referenced = BitUtil.lookupEntry(-1301034373 * actor.id, -1602251547);
                            if (null == referenced
                                    || null == referenced.children
                                    || actor.childIndex * -908986573 >= referenced.children.length
                                    || actor != referenced.children[actor.childIndex * -908986573]) {
                                continue;
                            }
                        }

                        // A new ComponentState is built for each dispatch, so handlers never share
                        // one event object.
                        ComponentState event = new ComponentState();
                        event.primaryFrame = actor;
                        event.values = actor.secondaryValues;
                        // Secondary dispatch for callback type 1
                        SteeringIntegrator.processAgentTick(event, 1913941567);
                    }
                }
            }

        } catch (RuntimeException runtimeException) {
            throw ErrorWrapper.wrapException(runtimeException, "xq.kk(" + ')');
        }
    }

    public static int alphaBlend(int destColor, int overlay, byte ignored) {
        try {
            // alpha is the overlay's top byte and gainFactor its complement, so each channel
            // becomes (overlay * alpha + dest * (255 - alpha)) >> 8, with the two halves floored
            // separately.
            int alpha = overlay >>> 24;
            int gainFactor = 255 - alpha;
            // Red and blue are scaled in one multiply through the 0xFF00FF mask, since each 8-bit
            // product fits its 16-bit lane, and green is done apart; the >>> 8 leaves the top byte
            // zero. Each half floors below 256, so the channel sums cannot carry into each other.
            // Example: overlay 0xFF0000FF gives 0xFF * 255 = 0xFE01, masked to 0xFE00 and shifted
            // to 0xFE, while the dest half is zero, so the result is 0x0000FE and full alpha
            // yields 254, not 255.
            return (((overlay & 16711935) * alpha & -16711936 | (overlay & 65280) * alpha & 16711680) >>> 8)
                    + (((destColor & 16711935) * gainFactor & -16711936 | gainFactor * (destColor & 65280) & 16711680) >>> 8);
        } catch (RuntimeException runtimeException) {
            // Wrapped like the other methods, although plain int arithmetic here is not expected
            // to throw.
            throw ErrorWrapper.wrapException(runtimeException, "xq.a(" + ')');
        }
    }

}
