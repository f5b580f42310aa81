package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;

/**
 * Part of the stand-in update server (not the maker's code): the files it serves, packed from a data
 * set in the forms that the client's readers read them.
 * <ul>
 * <li>A container (GameUtil.unpackBytes, Archive.decompressData): the compression type byte, the packed
 * length, for a packed one the unpacked length, then the payload: raw (0), a bzip2 stream (1,
 * BlockCopier) or a gzip member (2, Decompressor.inflateInto).</li>
 * <li>A group (Archive.decodeFile): one file is its bytes; several are their bytes one after another,
 * then one chunk's table of delta-coded sizes (an int a file) and the chunk count byte 1.</li>
 * <li>A reference table, archive 255 group N (ArchiveIndex.loadIndex), in a gzip container: format 6,
 * the revision, the flags (bit 0 name hashes, bit 1 64-byte digests), the group count, the group id
 * deltas, [the group name hashes], the groups' container CRCs, [their digests], their versions, their
 * file counts, each group's file id deltas, [each group's file name hashes].</li>
 * <li>The master index, archive 255 group 255 (ArchiveIndex2), in a raw container: the archive count,
 * an 80-byte record an archive (its table container's CRC, its revision, two ints the client keeps or
 * drops, 0 here, and the table container's digest), then the signature block: 65 bytes [1][digest of
 * the count and records] raised to the master key's private exponent.</li>
 * </ul>
 * A digest is the JDK's SHA-512 (the client's DigestUtils.computeDigest), a CRC java.util.zip.CRC32
 * (ArchiveLoader2.checksum). A name hash is HashUtil.hashString of the lower-case name: h * 31 plus
 * each cp1252 byte, signed.
 */
final class UpdateFiles {

	static final int NONE = 0;
	static final int BZIP2 = 1;
	static final int GZIP = 2;

	/** The containers served, by (archive << 32) + group, the master index included. */
	final Map<Long, byte[]> containers = new HashMap<>();

	/** The groups' versions, by the same key (the value that the client stamps on its disk copy). */
	final Map<Long, Integer> versions = new HashMap<>();

	UpdateFiles(DataSet set, BigInteger privateExponent, BigInteger modulus) {
		int count = set.archives.length;
		Out index = new Out().b(count);
		for (int id = 0; id < count; id++) {
			DataSet.Archive archive = set.archives[id];
			byte[] table = container(table(archive), GZIP);
			containers.put(key(255, id), table);
			index.i(crc(table, table.length)).i(archive.revision).i(0).i(0).bytes(digest(table, table.length));
		}
		byte[] hash = digest(index.data, index.size);
		byte[] block = new byte[65];
		block[0] = 1;
		System.arraycopy(hash, 0, block, 1, 64);
		index.bytes(new BigInteger(block).modPow(privateExponent, modulus).toByteArray());
		containers.put(key(255, 255), container(index.toBytes(), NONE));
	}

	static long key(int archive, int group) {
		return ((long) archive << 32) + group;
	}

	byte[] get(int archive, int group) {
		return containers.get(key(archive, group));
	}

	/** Packs the archive's groups into containers (kept in this set) and returns its reference table. */
	private byte[] table(DataSet.Archive archive) {
		boolean named = false;
		for (DataSet.Group group : archive.groups.values()) {
			named |= group.name != null;
			for (DataSet.File file : group.files.values()) {
				named |= file.name != null;
			}
		}
		Out out = new Out().b(6).i(archive.revision).b((named ? 1 : 0) | 2).s(archive.groups.size());
		int last = 0;
		for (int id : archive.groups.keySet()) {
			out.s(id - last);
			last = id;
		}
		if (named) {
			for (DataSet.Group group : archive.groups.values()) {
				out.i(hash(group.name));
			}
		}
		byte[][] packed = new byte[archive.groups.size()][];
		int n = 0;
		for (DataSet.Group group : archive.groups.values()) {
			packed[n] = container(files(group), archive.compression);
			containers.put(key(archive.id, group.id), packed[n]);
			versions.put(key(archive.id, group.id), group.version);
			out.i(crc(packed[n], packed[n].length));
			n++;
		}
		for (byte[] container : packed) {
			out.bytes(digest(container, container.length));
		}
		for (DataSet.Group group : archive.groups.values()) {
			out.i(group.version);
		}
		for (DataSet.Group group : archive.groups.values()) {
			out.s(group.files.size());
		}
		for (DataSet.Group group : archive.groups.values()) {
			last = 0;
			for (int id : group.files.keySet()) {
				out.s(id - last);
				last = id;
			}
		}
		if (named) {
			for (DataSet.Group group : archive.groups.values()) {
				for (DataSet.File file : group.files.values()) {
					out.i(hash(file.name));
				}
			}
		}
		return out.toBytes();
	}

	/** A group's files as Archive.decodeFile splits them. */
	static byte[] files(DataSet.Group group) {
		if (group.files.size() == 1) {
			return group.files.values().iterator().next().data;
		}
		Out out = new Out();
		for (DataSet.File file : group.files.values()) {
			out.bytes(file.data);
		}
		int previous = 0;
		for (DataSet.File file : group.files.values()) {
			out.i(file.data.length - previous);
			previous = file.data.length;
		}
		return out.b(1).toBytes();
	}

	static byte[] container(byte[] payload, int compression) {
		if (compression == NONE) {
			return new Out().b(NONE).i(payload.length).bytes(payload).toBytes();
		}
		ByteArrayOutputStream packed = new ByteArrayOutputStream();
		try (OutputStream out = compression == BZIP2 ? new BZip2CompressorOutputStream(packed, 9) : new GZIPOutputStream(packed)) {
			out.write(payload);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return new Out().b(compression).i(packed.size()).i(payload.length).bytes(packed.toByteArray()).toBytes();
	}

	static int hash(String name) {
		int hash = 0;
		if (name != null) {
			for (byte b : name.toLowerCase().getBytes(Out.CP1252)) {
				hash = hash * 31 + b;
			}
		}
		return hash;
	}

	static int crc(byte[] data, int length) {
		CRC32 crc = new CRC32();
		crc.update(data, 0, length);
		return (int) crc.getValue();
	}

	static byte[] digest(byte[] data, int length) {
		try {
			MessageDigest sha = MessageDigest.getInstance("SHA-512");
			sha.update(data, 0, length);
			return sha.digest();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
