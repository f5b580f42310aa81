/*
 * Fixed table of vertex specs, each with an id, an index below 16, a shift and a buffer layout,
 * plus a derived scaledShift. Three lookups map the numbers 0 to 6 to seven of the specs and
 * return null for anything else.
 */
package unnamed;

public class VertexSpec
{

	public static final VertexSpec DEFAULT = new VertexSpec(0, 0, 3, BufferLayout.STANDARD);
	static final VertexSpec GIANT = new VertexSpec(9, 11, 3, BufferLayout.STANDARD);
	public static final VertexSpec MEDIUM = new VertexSpec(6, 2, 4, BufferLayout.PACKED);
	public static final VertexSpec LARGE = new VertexSpec(3, 3, 1, BufferLayout.STANDARD);
	public static final VertexSpec HUGE = new VertexSpec(4, 4, 2, BufferLayout.STANDARD);
	public static final VertexSpec WIDE = new VertexSpec(10, 5, 3, BufferLayout.STANDARD);
	public static final VertexSpec TALL = new VertexSpec(2, 6, 4, BufferLayout.STANDARD);
	static final VertexSpec BIG_TALL = new VertexSpec(7, 9, 4, BufferLayout.STANDARD);
	static final VertexSpec TALL_WIDE = new VertexSpec(5, 7, 4, BufferLayout.STANDARD);
	static final VertexSpec UNUSED_SIZE = new VertexSpec(8, 8, 4, BufferLayout.STANDARD);
	public final int          id;
	static final VertexSpec TINY = new VertexSpec(1, 10, 3, BufferLayout.STANDARD);
	public static final VertexSpec SMALL = new VertexSpec(11, 1, 3, BufferLayout.STANDARD);
	final int                 shift;
	static final int          MAX_ID = 16;
	static final int          SHIFT_TABLE = DisplayUtils.floorLog2(16, -1169773436);
	final int                 index;
	public final int          scaledShift;
	final BufferLayout        category;

	VertexSpec(int id, int index, int shift, BufferLayout category)
	{
		this.id = id;
		this.index = index;
		this.shift = shift;
		this.category = category;
		// scaledShift multiplies shift by the layout's elementSize times a fixed constant, so
		// shift and category must be set first.
		this.scaledShift = this.shift * (this.category.elementSize * 952610325);
		// Index must stay below 16, MAX_ID; a spec at 16 or more throws while its static field is
		// created, which fails the class's initialization.
		if (this.index >= 16) {
			throw new RuntimeException();
		}
	}

	static VertexSpec fromId(int id)
	{
		// Cases match each returned spec's index field, not its id: 1 gives SMALL, whose id is 11,
		// and 6 gives TALL, whose id is 2. Specs with index 7 to 11 are never returned.
		switch (id)
		{
		case 0:
			return DEFAULT;
		case 1:
			return SMALL;
		case 2:
			return MEDIUM;
		case 3:
			return LARGE;
		case 4:
			return HUGE;
		case 5:
			return WIDE;
		case 6:
			return TALL;
		default:
			return null;
		}
	}

	static VertexSpec fromValue(int value)
	{
		// Same mapping as fromId.
		switch (value)
		{
		case 0:
			return DEFAULT;
		case 1:
			return SMALL;
		case 2:
			return MEDIUM;
		case 3:
			return LARGE;
		case 4:
			return HUGE;
		case 5:
			return WIDE;
		case 6:
			return TALL;
		default:
			return null;
		}
	}

	static VertexSpec fromIndex(int index)
	{
		// Same mapping as fromId.
		switch (index)
		{
		case 0:
			return DEFAULT;
		case 1:
			return SMALL;
		case 2:
			return MEDIUM;
		case 3:
			return LARGE;
		case 4:
			return HUGE;
		case 5:
			return WIDE;
		case 6:
			return TALL;
		default:
			return null;
		}
	}
}
