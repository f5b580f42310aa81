/*
 * Caches one uniform's OpenGL location for each program of a GlProgramCache, using describe((byte)
 * 1) as the uniform name. The four boolean queries each query the location for one program slot,
 * store it, and report whether it was found. The int getters only read entries stored earlier,
 * either by explicit index or at the owner's current slot.
 */
package unnamed;

import prinevio.OpenGL;

public class UniformLocationCache extends TypedDescriptor {
	/**
	 * Stays null until the first query. Index is the program slot, and the value is that program's
	 * location or -1.
	 */
	int[] locations = null;
	GlProgramCache owner;

	@Override
	public final int rankOf(int index) {
		// Reads the cached location without a lookup, so a boolean query must already have filled
		// this slot; before any query, locations is null.
		return locations[index];
	}

	final int getFirstLocation() {
		// The five location getters differ only in the constant passed to getCurrentIndex.
		return locations[owner.getCurrentIndex(1714470288)];
	}

	@Override
	public boolean isVisible(int index) {
		// Allocated once, sized by the owner's program count at that moment; later indices must
		// stay below that size.
		if (locations == null) locations = new int[owner.getProgramCount(1565051139)];
		ShaderProgram2 program = (ShaderProgram2)owner.getProgram(index, -1231076170);
		// The lookup repeats on every call and overwrites any earlier entry for this slot.
		locations[index] = OpenGL.glGetUniformLocation(program.programId, describe((byte) 1));
		// glGetUniformLocation returns -1 when the program has no active uniform of that name.
		return locations[index] != -1;
	}

	@Override
	public final int measureLevel(int index) {
		return locations[index];
	}

	@Override
	public boolean isActive(int index) {
		if (locations == null) locations = new int[owner.getProgramCount(1999763056)];
		ShaderProgram2 program = (ShaderProgram2)owner.getProgram(index, -276119150);
		locations[index] = OpenGL.glGetUniformLocation(program.programId, describe((byte) 1));
		return locations[index] != -1;
	}

	@Override
	public boolean isHidden(int index) {
		if (locations == null) locations = new int[owner.getProgramCount(1470626016)];
		ShaderProgram2 program = (ShaderProgram2)owner.getProgram(index, -1031817049);
		locations[index] = OpenGL.glGetUniformLocation(program.programId, describe((byte) 1));
		return locations[index] != -1;
	}

	UniformLocationCache(GlProgramCache parameters, VersionFlags flags) {
		super(flags);
		// The constructor queries nothing and allocates nothing; locations is filled lazily.
		owner = parameters;
	}

	@Override
	public final int indexOfSlot(int index) {
		return locations[index];
	}

	@Override
	public final int countHits(int index) {
		return locations[index];
	}

	final int getSecondLocation() {
		return locations[owner.getCurrentIndex(2013901583)];
	}

	final int getThirdLocation() {
		return locations[owner.getCurrentIndex(1764553988)];
	}

	final int getFourthLocation() {
		return locations[owner.getCurrentIndex(1673165518)];
	}

	final int getFifthLocation() {
		return locations[owner.getCurrentIndex(1909034755)];
	}

	@Override
	public boolean isLocked(int index) {
		if (locations == null) locations = new int[owner.getProgramCount(1496544681)];
		ShaderProgram2 program = (ShaderProgram2)owner.getProgram(index, -1159471616);
		locations[index] = OpenGL.glGetUniformLocation(program.programId, describe((byte) 1));
		return locations[index] != -1;
	}
}
