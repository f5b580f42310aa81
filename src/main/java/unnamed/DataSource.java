package unnamed;

public abstract interface DataSource {
	byte[] loadEntry(int id);

	byte[] loadRaw(int id);

	byte[] loadCompressed(int id);

	byte[] loadRange(int start, int count);
}
