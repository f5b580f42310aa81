package unnamed;

// Per-instance copy of an ObjectDefinition6's values, offsets and short arrays, with optional overrides
public class FrameData {

	public short[] leftShorts;

	static final int FLAG_TWO = 2;

	static final int FLAG_ONE = 1;

	static final int FLAG_EIGHT = 8;

	public int[] xOffsets;
	public int[] yValues;

	static final int FLAG_FOUR = 4;

	public int[] yOffsets;

	public int[] xValues;

	public short[] extraShorts;

	// Decode a FrameData object from a ByteStream using the given ObjectDefinition6
	public static FrameData decode(ObjectDefinition6 walkerSprite, ByteStream buffer) {
	    // Create a new FrameData instance
	    FrameData frameData = new FrameData(walkerSprite);
	    
	    // Read a byte and interpret it as a series of flags
	    int flags = buffer.readUnsignedByte((byte) -1);
	    
	    // Read four flags
	    int hasValues = (flags & 1) != 0 ? 1 : 0;
	    int hasOffsets = (flags & 2) != 0 ? 1 : 0;
	    int hasLeftShorts = (0 != (flags & 4)) ? 1 : 0;
	    int hasExtraShorts = (0 != (flags & 8)) ? 1 : 0;

	    // Decode the first flag
	    int value;
	    if (hasValues != 0) {
	        value = buffer.readSmartNullable1(-1869996051);
	        frameData.xValues[0] = value;

	        value = buffer.readSmartNullable1(-1475733369);
	        frameData.yValues[0] = value;

	        // The second value pair is present in the stream only when the definition's slot-1
	        // values are not both -1. The byte layout therefore depends on the definition, and
	        // decoding with a different one misaligns everything read after this point.
	        if (-1 != -1027067615 * walkerSprite.modelIdB4 || -1 != walkerSprite.modelIdB3 * -2127425177) {
	            value = buffer.readSmartNullable1(-1782211423);
	            frameData.xValues[1] = value;

	            value = buffer.readSmartNullable1(-1999949984);
	            frameData.yValues[1] = value;
	        }

	        // Slot 2 follows the same rule, based on the definition's slot-2 values.
	        if (walkerSprite.modelIdC4 * -129472967 != -1 || walkerSprite.modelIdC3 * 650630427 != -1) {
	            value = buffer.readSmartNullable1(-1495469527);
	            frameData.xValues[2] = value;

	            value = buffer.readSmartNullable1(-2144539123);
	            frameData.yValues[2] = value;
	        }
	    }

	    // Decode the second flag
	    if (hasOffsets != 0) {
	        value = buffer.readSmartNullable1(-1750664567);
	        frameData.xOffsets[0] = value;

	        value = buffer.readSmartNullable1(-1815846714);
	        frameData.yOffsets[0] = value;

	        // The second offset pair is likewise present only when the definition's slot-1 offsets
	        // are not both -1.
	        if (walkerSprite.modelIdB2 * 1188081759 != -1 || -1 != -336599745 * walkerSprite.modelIdB1) {
	            value = buffer.readSmartNullable1(-2000013733);
	            frameData.xOffsets[1] = value;

	            value = buffer.readSmartNullable1(-1737624865);
	            frameData.yOffsets[1] = value;
	        }
	    }

	    // Decode the third flag
	    int slot;
	    if (hasLeftShorts != 0) {
	        value = buffer.readUnsignedShort(-1889040551);
	        int[] slots = new int[4];
	        // Each 4-bit field picks an index into leftShorts, with 15 meaning skip. For example,
	        // 0xFF21 gives slots 1, 2, 15, 15, so exactly two shorts follow, stored into
	        // leftShorts[1] and leftShorts[2].
	        slots[0] = value & 15;
	        slots[1] = value >> 4 & 15;
	        slots[2] = value >> 8 & 15;
	        slots[3] = value >> 12 & 15;

	        // A slot of 15 means no override
	        for (slot = 0; slot < 4; ++slot) {
	            if (15 != slots[slot]) {
	                value = buffer.readUnsignedShort(-1889040551);
	                // This requires the definition to have supplied recolorTo, with a length
	                // above every index used. Otherwise the write throws, and decode does not
	                // catch it. The cast keeps the low 16 bits, so 65535 is stored as -1.
	                frameData.leftShorts[slots[slot]] = (short) value;
	            }
	        }
	    }

	    // Decode the fourth flag
	    if (hasExtraShorts != 0) {
	        value = buffer.readUnsignedByte((byte) -1);
	        int[] extraSlots = new int[2];
	        // Only one byte is read here, so at most two overrides are possible, following the
	        // same rule where 15 means skip.
	        extraSlots[0] = value & 15;
	        extraSlots[1] = value >> 4 & 15;

	        for (slot = 0; slot < 2; ++slot) {
	            if (extraSlots[slot] != 15) {
	                value = buffer.readUnsignedShort(-1889040551);
	                // As above, this requires a non-null extraShorts that is long enough for the
	                // indexes used.
	                frameData.extraShorts[extraSlots[slot]] = (short) value;
	            }
	        }
	    }

	    return frameData;
	}

	// Constructor for the FrameData class
	FrameData(ObjectDefinition6 walkerSprite) {
	    // Each field is copied from the definition, and the short arrays are duplicated. Overrides
	    // written by decode therefore change only this instance and never the shared definition.
	    try {
	        // Initialize the value and offset arrays
	        this.xValues = new int[3];
	        this.yValues = new int[3];
	        this.xOffsets = new int[2];
	        this.yOffsets = new int[2];

	        // Set the values for the arrays using the corresponding values from the ObjectDefinition6 object
	        this.xValues[0] = 1662572293 * walkerSprite.modelIdA4;
	        this.xValues[1] = walkerSprite.modelIdB4 * -1027067615;
	        this.xValues[2] = -129472967 * walkerSprite.modelIdC4;
	        this.yValues[0] = 788147685 * walkerSprite.modelIdA3;
	        this.yValues[1] = walkerSprite.modelIdB3 * -2127425177;
	        this.yValues[2] = walkerSprite.modelIdC3 * 650630427;
	        this.xOffsets[0] = -1817248407 * walkerSprite.modelIdA2;
	        this.xOffsets[1] = walkerSprite.modelIdB2 * 1188081759;
	        this.yOffsets[0] = walkerSprite.modelIdA1 * 657527859;
	        this.yOffsets[1] = -336599745 * walkerSprite.modelIdB1;

	        // Copy the definition's recolorTo array into leftShorts if it is not null
	        if (null != walkerSprite.recolorTo) {
	            // The copy stays null when the definition has none, which is why decode needs the
	            // definition to carry these arrays before it writes overrides.
	            this.leftShorts = new short[walkerSprite.recolorTo.length];
	            System.arraycopy(walkerSprite.recolorTo, 0, this.leftShorts, 0, this.leftShorts.length);
	        }

	        // Copy the definition's retextureTo array into extraShorts if it is not null
	        if (walkerSprite.retextureTo != null) {
	            this.extraShorts = new short[walkerSprite.retextureTo.length];
	            System.arraycopy(walkerSprite.retextureTo, 0, this.extraShorts, 0, this.extraShorts.length);
	        }

	    } catch (RuntimeException e) {
	        throw ErrorWrapper.wrapException(e, "yr.<init>(" + ')');
	    }
	}

}
