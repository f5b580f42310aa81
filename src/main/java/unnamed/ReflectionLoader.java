/*
 * Reads a table of field and method references from a ByteStream, resolves each by reflection into
 * a ReflectionCache and registers the cache with Network.cache. Each entry records its kind and
 * either a Field or a Method with per-parameter byte arrays. An entry that fails to resolve gets a
 * negative code in offsets instead of aborting the table. The instance fields keep the OpFlags and
 * BitStream passed to the constructor.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectionLoader {
	OpFlags stateHolder;

	BitStream reader;

	public static SharedState sharedContext;

	public ReflectionLoader(OpFlags stateHolder, BitStream reader) {
		try {
			this.stateHolder = stateHolder;
			this.reader = reader;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception,
					"or.<init>(" + "" + ')');
		}
	}

	/**
	 * Changes LocationRegistry.tickCounter as a side effect and returns the new value multiplied
	 * by a constant, minus 1; i is not read.
	 */
	static int advanceCounter(int i) {
		try {
			return (LocationRegistry.tickCounter -= 182031131) * 1226141933 - 1;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "or.t(" + ')');
		}
	}

	/**
	 * Kinds 0-2 carry owner and field names, with kind 1 adding an int. Kinds 3-4 carry owner,
	 * method name, parameter count, parameter and return type names, with kind 3 adding a
	 * length-prefixed byte array per parameter. Every byte of an entry is read before any class
	 * lookup, so a failed lookup leaves the stream at the next entry. A kind outside 0-4 reads
	 * nothing more and leaves its entry at defaults.
	 */
	public static void loadReflectionTable(ByteStream stream, int flags, byte mode) {
		try {
			ReflectionCache cache = new ReflectionCache();
			// Both header values are stored multiplied by constants; all per-entry arrays and the
			// loop bound derive from the stored first byte.
			cache.cursor = stream.readUnsignedByte((byte) -1) * 1899931793;
			cache.count = stream.readInt((byte) 61) * 198320251;
			cache.ids = new int[cache.cursor * -1612048271];
			cache.offsets = new int[-1612048271 * cache.cursor];
			cache.fields = new Field[cache.cursor * -1612048271];
			cache.indices = new int[cache.cursor * -1612048271];
			cache.methods = new Method[-1612048271 * cache.cursor];
			cache.byteTables = new byte[cache.cursor * -1612048271][][];
			for (int index = 0; index < cache.cursor * -1612048271; index++) {
				try {
					int kind = stream.readUnsignedByte((byte) -1);
					// kinds 0-2 resolve a field, kinds 3-4 resolve a method
					if (0 == kind || 1 == kind || 2 == kind) {
						String fieldOwner = stream.readCString(840934856);
						String fieldName = stream.readCString(840934856);
						int extra = 0;
						if (1 == kind) {
							extra = stream.readInt((byte) 106);
						}
						cache.ids[index] = kind;
						cache.indices[index] = extra;
						// Classes with a null class loader, such as bootstrap classes, are refused
						// with SecurityException, recorded as -2.
						if (BuildChannel.primitiveOrLoadClass(fieldOwner, (byte) 0).getClassLoader() == null) {
							throw new SecurityException();
						}
						cache.fields[index] = BuildChannel.primitiveOrLoadClass(fieldOwner, (byte) 0)
								.getDeclaredField(fieldName);
					} else if (3 == kind || 4 == kind) {
						String methodOwner = stream.readCString(840934856);
						String methodName = stream.readCString(840934856);
						int paramCount = stream.readUnsignedByte((byte) -1);
						String[] paramNames = new String[paramCount];
						for (int j = 0; j < paramCount; j++) {
							paramNames[j] = stream.readCString(840934856);
						}
						String returnName = stream.readCString(840934856);
						byte[][] blobs = new byte[paramCount][];
						if (3 == kind) {
							for (int j = 0; j < paramCount; j++) {
								int len = stream.readInt((byte) 110);
								blobs[j] = new byte[len];
								stream.readBytesRange(blobs[j], 0, len, 1839787793);
							}
						}
						cache.ids[index] = kind;
						Class[] paramTypes = new Class[paramCount];
						for (int j = 0; j < paramCount; j++) {
							paramTypes[j] = BuildChannel.primitiveOrLoadClass(paramNames[j], (byte) 0);
						}
						Class returnType = BuildChannel.primitiveOrLoadClass(returnName, (byte) 0);
						if (BuildChannel.primitiveOrLoadClass(methodOwner, (byte) 0).getClassLoader() == null) {
							throw new SecurityException();
						}
						Method[] declaredMethods = BuildChannel.primitiveOrLoadClass(methodOwner, (byte) 0)
								.getDeclaredMethods();
						// A method is taken only on equal name, identical parameter classes in
						// order and an identical return class. If several match, the last in
						// getDeclaredMethods order wins; with none, methods[index] stays null.
						for (int j = 0; j < declaredMethods.length; j++) {
							Method method = declaredMethods[j];
							if (method.getName().equals(methodName)) {
								Class[] parameterTypes = method.getParameterTypes();
								if (parameterTypes.length == paramTypes.length) {
									boolean match = true;
									for (int k = 0; k < paramTypes.length; k++) {
										if (paramTypes[k] != parameterTypes[k]) {
											match = false;
											break;
										}
									}
									if (match && returnType == method.getReturnType()) {
										cache.methods[index] = method;
									}
								}
							}
						}
						cache.byteTables[index] = blobs;
					}
				} catch (ClassNotFoundException classnotfoundexception) {
					cache.offsets[index] = -1;
				} catch (SecurityException securityexception) {
					cache.offsets[index] = -2;
				} catch (NullPointerException nullpointerexception) {
					cache.offsets[index] = -3;
				} catch (Exception exception) {
					cache.offsets[index] = -4;
				} catch (Throwable throwable) {
					cache.offsets[index] = -5;
				}
			}
			// The cache is registered even when some entries failed, so their codes travel with
			// it.
			Network.cache.register(cache, 2059796123);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "or.o(" + ')');
		}
	}

	/**
	 * Writes cursorSettings.getCount into the int stack slot after moving intSp; nothing is read
	 * from the stack.
	 */
	static final void pushValue(ScriptState3 frame, int arg) {
		try {
			frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] =
					InterfaceHandler.sessionState.cursorSettings.getCount(-1238913542);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "or.apa(" + ')');
		}
	}
}
