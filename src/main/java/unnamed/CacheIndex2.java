/*
 * Builds an in-memory table of ParamTable records read from an Archive, looks records up by id,
 * and adds three static helpers: one sets a shared calendar, one lists IdConstant values and one
 * checks a small range. The constructor works out a record count from the archive's last group.
 * Only when largeIndex is true does it allocate entries and decode each record's bytes through
 * ByteStream. Otherwise entries stays null. getEntry and getEntrySafe then index that array, and
 * both return a fresh empty ParamTable for negative ids. Every member except getEntrySafe passes
 * any RuntimeException to ErrorWrapper.wrapException with a fixed label and throws the result, so
 * callers see the wrapped form.
 */
package unnamed;

import java.util.Date;

/**
 * Instances hold no lock of their own. The only synchronization is on the Archive while records
 * load, so lookups after construction just read the array.
 */
public class CacheIndex2 {

	/**
	 * Archive the records come from. The count calls and the loading loop all go through this
	 * instance, and it also serves as the lock object while each record's bytes are read.
	 */
	final Archive store;

	/**
	 * Holds the count expression multiplied by a constant. The constructor never uses it bare,
	 * only as size * 1410487431, both for the array length and for the loop bound, so those two
	 * always agree.
	 */
	int size;

	/**
	 * One ParamTable per record id once the constructor has loaded with largeIndex true. Every
	 * slot is then non-null, even for ids with no file data. The field stays null when largeIndex
	 * is false.
	 */
	ParamTable[] entries;

	/**
	 * Returns the loaded record for id i by direct array index. Negative ids never touch the array
	 * and get a new empty ParamTable on each call, so changes made to that object are not kept
	 * anywhere.
	 */
	public ParamTable getEntry(int i, int dummy) {
		try {
			// Example: i = -1 returns a fresh ParamTable, while i = 0 returns entries[0]. That is
			// the same shared object on every call, so a caller who changes it changes the loaded
			// record.
			if (i < 0) {
				// A new object is made each time rather than a shared empty instance, so two
				// negative lookups never return the same reference.
				return new ParamTable();
			}
			// Returns the instance the constructor stored, not a copy. With entries null this
			// throws NullPointerException, and with i at or past the length it throws
			// ArrayIndexOutOfBoundsException; both are caught below.
			return entries[i];
		} catch (RuntimeException runtimeexception) {
			 // Passes the caught exception and a fixed label for this lookup to
			 // ErrorWrapper.wrapException and throws what it returns, so the method never
			 // completes normally on this path.
			 throw ErrorWrapper.wrapException(runtimeexception, "yo.t(" + ')');
		}
	}

	/**
	 * Loads the record table from store. Any RuntimeException from the archive or from parsing
	 * ends construction through the wrapping catch, so no partly filled instance is handed back to
	 * the caller.
	 */
	public CacheIndex2(ClientMode type, ClientConfig3 clientConfig, Archive store, boolean largeIndex) {
		try {
			// Set before anything else because every later step reads this.store. As a final field
			// it must be assigned on every path, and this is its only assignment.
			this.store = store;
			// Index of the last group is the group count minus one. With 3 groups maxId is 2. With
			// 0 groups it becomes -1 and is passed unchanged to the entry-count call on the next
			// line.
			int maxId = this.store.getGroupCount((byte) -84) - 1;
			// Adds maxId times the TYPE_26 mask to the number of entries in the last group, then
			// stores that sum times a constant. Example of the inner sum: for maxId 2, a mask
			// result m and 5 entries in the last group, the sum is 2 * m + 5. Int multiplication
			// wraps silently on overflow.
			this.size = ((maxId * ResourceType.TYPE_26.getMask((byte) -104)) + this.store.getEntryCount(maxId, -1867688145))
					* -577883849;
			// Without largeIndex the constructor stops after computing size and leaves entries
			// null. getEntry and getEntrySafe then throw for every non-negative id on such an
			// instance.
			if (largeIndex) {
				// The array length and the loop bound use the same expression on size, so the loop
				// fills exactly the allocated slots. A negative length throws
				// NegativeArraySizeException, which the catch below wraps.
				entries = new ParamTable[this.size * 1410487431];
				// Ids run from 0 upward in order. Each pass reads, parses and stores one record
				// before moving on, so an exception at any id stops the whole load.
				for (int id = 0; id < this.size * 1410487431; id++) {
					// Holds the raw bytes for one id. It is declared outside the synchronized
					// block so the result is still usable after the lock is released.
					byte[] data;
					// Only the archive read holds the lock on store. Building the ByteStream and
					// calling readAll happen after the lock is released, so other threads locking
					// this same Archive wait only for the raw read.
					synchronized (this.store) {
						// The two ResourceType.TYPE_26 calls turn the flat id into the two
						// coordinates getFileChecked takes. The first comes from
						// getHighBitsIgnoringArg and the second from getLowBitsIgnoringArg.
						data = this.store.getFileChecked(
								ResourceType.TYPE_26.getHighBitsIgnoringArg(id, -844812529),
								ResourceType.TYPE_26.getLowBitsIgnoringArg(id, 1498408907),
								-2077921659);
					}
					// A table is created for every id before checking whether data exists, so ids
					// without a file still get an empty, non-null entry.
					ParamTable table = new ParamTable();
					// A null result from getFileChecked counts as no data for this id and skips
					// decoding. The empty table is still stored.
					if (null != data) {
						// Parses the byte array into the table through a new ByteStream. If
						// readAll throws a RuntimeException on a payload, the constructor ends
						// through the catch.
						table.readAll(new ByteStream(data), (byte) 71);
					}
					// Stored at the same index as the id that was read, which is what lets
					// getEntry map an id straight to its array slot.
					entries[id] = table;
				}

			}
		} catch (RuntimeException runtimeexception) {
			 // Wraps any RuntimeException from counting, reading or parsing with the constructor's
			 // label. No new instance is returned in that case.
			 throw ErrorWrapper.wrapException(runtimeexception, "yo.<init>(" + ')');
		}
	}

	/**
	 * Same lookup as getEntry but without the try block. Out-of-range ids or a null entries array
	 * throw their raw RuntimeException straight to the caller, unwrapped.
	 */
	public ParamTable getEntrySafe(int i) {
		// Example: i = -3 yields a new empty ParamTable, and i = 4 yields entries[4] when the
		// array has at least five slots.
		return i < 0 ? new ParamTable() : this.entries[i];
	}

	/**
	 * Sets the shared static CalendarHolder.calendar to the instant time, given in milliseconds
	 * since the epoch as java.util.Date expects. Because the calendar is static, the change is
	 * visible to all code that reads it afterwards, and a later call replaces it.
	 */
	static void setClockTime(long time) {
		try {
			// Date(long) accepts any long, including negative values for instants before the
			// epoch. The calendar's fields then follow that instant.
			CalendarHolder.calendar.setTime(new Date(time));
		} catch (RuntimeException e) {
			// Only a RuntimeException from the calendar update reaches here. It is wrapped with
			// this method's label and rethrown.
			throw ErrorWrapper.wrapException(e, "yo.a(" + ')');
		}
	}

	/**
	 * Returns every IdConstant from ID_0 to ID_1147, which is 1148 values in numeric order, so
	 * index k holds ID_k; for example, element 500 is ID_500. A new array is built on each call,
	 * so a caller can reorder or overwrite it without affecting other callers.
	 */
	public static IdConstant[] getAllTypes(int dummy) {
		try {
			// The entries are written in ascending order with no gaps or repeats, which is what
			// makes position k equal ID_k. Inserting, removing or reordering one name would shift
			// every later position.
			return new IdConstant[]{
					IdConstant.ID_0, IdConstant.ID_1, IdConstant.ID_2, IdConstant.ID_3, IdConstant.ID_4,
					IdConstant.ID_5, IdConstant.ID_6, IdConstant.ID_7, IdConstant.ID_8, IdConstant.ID_9,
					IdConstant.ID_10, IdConstant.ID_11, IdConstant.ID_12, IdConstant.ID_13, IdConstant.ID_14,
					IdConstant.ID_15, IdConstant.ID_16, IdConstant.ID_17, IdConstant.ID_18, IdConstant.ID_19,
					IdConstant.ID_20, IdConstant.ID_21, IdConstant.ID_22, IdConstant.ID_23, IdConstant.ID_24,
					IdConstant.ID_25, IdConstant.ID_26, IdConstant.ID_27, IdConstant.ID_28, IdConstant.ID_29,
					IdConstant.ID_30, IdConstant.ID_31, IdConstant.ID_32, IdConstant.ID_33, IdConstant.ID_34,
					IdConstant.ID_35, IdConstant.ID_36, IdConstant.ID_37, IdConstant.ID_38, IdConstant.ID_39,
					IdConstant.ID_40, IdConstant.ID_41, IdConstant.ID_42, IdConstant.ID_43, IdConstant.ID_44,
					IdConstant.ID_45, IdConstant.ID_46, IdConstant.ID_47, IdConstant.ID_48, IdConstant.ID_49,
					IdConstant.ID_50, IdConstant.ID_51, IdConstant.ID_52, IdConstant.ID_53, IdConstant.ID_54,
					IdConstant.ID_55, IdConstant.ID_56, IdConstant.ID_57, IdConstant.ID_58, IdConstant.ID_59,
					IdConstant.ID_60, IdConstant.ID_61, IdConstant.ID_62, IdConstant.ID_63, IdConstant.ID_64,
					IdConstant.ID_65, IdConstant.ID_66, IdConstant.ID_67, IdConstant.ID_68, IdConstant.ID_69,
					IdConstant.ID_70, IdConstant.ID_71, IdConstant.ID_72, IdConstant.ID_73, IdConstant.ID_74,
					IdConstant.ID_75, IdConstant.ID_76, IdConstant.ID_77, IdConstant.ID_78, IdConstant.ID_79,
					IdConstant.ID_80, IdConstant.ID_81, IdConstant.ID_82, IdConstant.ID_83, IdConstant.ID_84,
					IdConstant.ID_85, IdConstant.ID_86, IdConstant.ID_87, IdConstant.ID_88, IdConstant.ID_89,
					IdConstant.ID_90, IdConstant.ID_91, IdConstant.ID_92, IdConstant.ID_93, IdConstant.ID_94,
					IdConstant.ID_95, IdConstant.ID_96, IdConstant.ID_97, IdConstant.ID_98, IdConstant.ID_99,
					IdConstant.ID_100, IdConstant.ID_101, IdConstant.ID_102, IdConstant.ID_103, IdConstant.ID_104,
					IdConstant.ID_105, IdConstant.ID_106, IdConstant.ID_107, IdConstant.ID_108, IdConstant.ID_109,
					IdConstant.ID_110, IdConstant.ID_111, IdConstant.ID_112, IdConstant.ID_113, IdConstant.ID_114,
					IdConstant.ID_115, IdConstant.ID_116, IdConstant.ID_117, IdConstant.ID_118, IdConstant.ID_119,
					IdConstant.ID_120, IdConstant.ID_121, IdConstant.ID_122, IdConstant.ID_123, IdConstant.ID_124,
					IdConstant.ID_125, IdConstant.ID_126, IdConstant.ID_127, IdConstant.ID_128, IdConstant.ID_129,
					IdConstant.ID_130, IdConstant.ID_131, IdConstant.ID_132, IdConstant.ID_133, IdConstant.ID_134,
					IdConstant.ID_135, IdConstant.ID_136, IdConstant.ID_137, IdConstant.ID_138, IdConstant.ID_139,
					IdConstant.ID_140, IdConstant.ID_141, IdConstant.ID_142, IdConstant.ID_143, IdConstant.ID_144,
					IdConstant.ID_145, IdConstant.ID_146, IdConstant.ID_147, IdConstant.ID_148, IdConstant.ID_149,
					IdConstant.ID_150, IdConstant.ID_151, IdConstant.ID_152, IdConstant.ID_153, IdConstant.ID_154,
					IdConstant.ID_155, IdConstant.ID_156, IdConstant.ID_157, IdConstant.ID_158, IdConstant.ID_159,
					IdConstant.ID_160, IdConstant.ID_161, IdConstant.ID_162, IdConstant.ID_163, IdConstant.ID_164,
					IdConstant.ID_165, IdConstant.ID_166, IdConstant.ID_167, IdConstant.ID_168, IdConstant.ID_169,
					IdConstant.ID_170, IdConstant.ID_171, IdConstant.ID_172, IdConstant.ID_173, IdConstant.ID_174,
					IdConstant.ID_175, IdConstant.ID_176, IdConstant.ID_177, IdConstant.ID_178, IdConstant.ID_179,
					IdConstant.ID_180, IdConstant.ID_181, IdConstant.ID_182, IdConstant.ID_183, IdConstant.ID_184,
					IdConstant.ID_185, IdConstant.ID_186, IdConstant.ID_187, IdConstant.ID_188, IdConstant.ID_189,
					IdConstant.ID_190, IdConstant.ID_191, IdConstant.ID_192, IdConstant.ID_193, IdConstant.ID_194,
					IdConstant.ID_195, IdConstant.ID_196, IdConstant.ID_197, IdConstant.ID_198, IdConstant.ID_199,
					IdConstant.ID_200, IdConstant.ID_201, IdConstant.ID_202, IdConstant.ID_203, IdConstant.ID_204,
					IdConstant.ID_205, IdConstant.ID_206, IdConstant.ID_207, IdConstant.ID_208, IdConstant.ID_209,
					IdConstant.ID_210, IdConstant.ID_211, IdConstant.ID_212, IdConstant.ID_213, IdConstant.ID_214,
					IdConstant.ID_215, IdConstant.ID_216, IdConstant.ID_217, IdConstant.ID_218, IdConstant.ID_219,
					IdConstant.ID_220, IdConstant.ID_221, IdConstant.ID_222, IdConstant.ID_223, IdConstant.ID_224,
					IdConstant.ID_225, IdConstant.ID_226, IdConstant.ID_227, IdConstant.ID_228, IdConstant.ID_229,
					IdConstant.ID_230, IdConstant.ID_231, IdConstant.ID_232, IdConstant.ID_233, IdConstant.ID_234,
					IdConstant.ID_235, IdConstant.ID_236, IdConstant.ID_237, IdConstant.ID_238, IdConstant.ID_239,
					IdConstant.ID_240, IdConstant.ID_241, IdConstant.ID_242, IdConstant.ID_243, IdConstant.ID_244,
					IdConstant.ID_245, IdConstant.ID_246, IdConstant.ID_247, IdConstant.ID_248, IdConstant.ID_249,
					IdConstant.ID_250, IdConstant.ID_251, IdConstant.ID_252, IdConstant.ID_253, IdConstant.ID_254,
					IdConstant.ID_255, IdConstant.ID_256, IdConstant.ID_257, IdConstant.ID_258, IdConstant.ID_259,
					IdConstant.ID_260, IdConstant.ID_261, IdConstant.ID_262, IdConstant.ID_263, IdConstant.ID_264,
					IdConstant.ID_265, IdConstant.ID_266, IdConstant.ID_267, IdConstant.ID_268, IdConstant.ID_269,
					IdConstant.ID_270, IdConstant.ID_271, IdConstant.ID_272, IdConstant.ID_273, IdConstant.ID_274,
					IdConstant.ID_275, IdConstant.ID_276, IdConstant.ID_277, IdConstant.ID_278, IdConstant.ID_279,
					IdConstant.ID_280, IdConstant.ID_281, IdConstant.ID_282, IdConstant.ID_283, IdConstant.ID_284,
					IdConstant.ID_285, IdConstant.ID_286, IdConstant.ID_287, IdConstant.ID_288, IdConstant.ID_289,
					IdConstant.ID_290, IdConstant.ID_291, IdConstant.ID_292, IdConstant.ID_293, IdConstant.ID_294,
					IdConstant.ID_295, IdConstant.ID_296, IdConstant.ID_297, IdConstant.ID_298, IdConstant.ID_299,
					IdConstant.ID_300, IdConstant.ID_301, IdConstant.ID_302, IdConstant.ID_303, IdConstant.ID_304,
					IdConstant.ID_305, IdConstant.ID_306, IdConstant.ID_307, IdConstant.ID_308, IdConstant.ID_309,
					IdConstant.ID_310, IdConstant.ID_311, IdConstant.ID_312, IdConstant.ID_313, IdConstant.ID_314,
					IdConstant.ID_315, IdConstant.ID_316, IdConstant.ID_317, IdConstant.ID_318, IdConstant.ID_319,
					IdConstant.ID_320, IdConstant.ID_321, IdConstant.ID_322, IdConstant.ID_323, IdConstant.ID_324,
					IdConstant.ID_325, IdConstant.ID_326, IdConstant.ID_327, IdConstant.ID_328, IdConstant.ID_329,
					IdConstant.ID_330, IdConstant.ID_331, IdConstant.ID_332, IdConstant.ID_333, IdConstant.ID_334,
					IdConstant.ID_335, IdConstant.ID_336, IdConstant.ID_337, IdConstant.ID_338, IdConstant.ID_339,
					IdConstant.ID_340, IdConstant.ID_341, IdConstant.ID_342, IdConstant.ID_343, IdConstant.ID_344,
					IdConstant.ID_345, IdConstant.ID_346, IdConstant.ID_347, IdConstant.ID_348, IdConstant.ID_349,
					IdConstant.ID_350, IdConstant.ID_351, IdConstant.ID_352, IdConstant.ID_353, IdConstant.ID_354,
					IdConstant.ID_355, IdConstant.ID_356, IdConstant.ID_357, IdConstant.ID_358, IdConstant.ID_359,
					IdConstant.ID_360, IdConstant.ID_361, IdConstant.ID_362, IdConstant.ID_363, IdConstant.ID_364,
					IdConstant.ID_365, IdConstant.ID_366, IdConstant.ID_367, IdConstant.ID_368, IdConstant.ID_369,
					IdConstant.ID_370, IdConstant.ID_371, IdConstant.ID_372, IdConstant.ID_373, IdConstant.ID_374,
					IdConstant.ID_375, IdConstant.ID_376, IdConstant.ID_377, IdConstant.ID_378, IdConstant.ID_379,
					IdConstant.ID_380, IdConstant.ID_381, IdConstant.ID_382, IdConstant.ID_383, IdConstant.ID_384,
					IdConstant.ID_385, IdConstant.ID_386, IdConstant.ID_387, IdConstant.ID_388, IdConstant.ID_389,
					IdConstant.ID_390, IdConstant.ID_391, IdConstant.ID_392, IdConstant.ID_393, IdConstant.ID_394,
					IdConstant.ID_395, IdConstant.ID_396, IdConstant.ID_397, IdConstant.ID_398, IdConstant.ID_399,
					IdConstant.ID_400, IdConstant.ID_401, IdConstant.ID_402, IdConstant.ID_403, IdConstant.ID_404,
					IdConstant.ID_405, IdConstant.ID_406, IdConstant.ID_407, IdConstant.ID_408, IdConstant.ID_409,
					IdConstant.ID_410, IdConstant.ID_411, IdConstant.ID_412, IdConstant.ID_413, IdConstant.ID_414,
					IdConstant.ID_415, IdConstant.ID_416, IdConstant.ID_417, IdConstant.ID_418, IdConstant.ID_419,
					IdConstant.ID_420, IdConstant.ID_421, IdConstant.ID_422, IdConstant.ID_423, IdConstant.ID_424,
					IdConstant.ID_425, IdConstant.ID_426, IdConstant.ID_427, IdConstant.ID_428, IdConstant.ID_429,
					IdConstant.ID_430, IdConstant.ID_431, IdConstant.ID_432, IdConstant.ID_433, IdConstant.ID_434,
					IdConstant.ID_435, IdConstant.ID_436, IdConstant.ID_437, IdConstant.ID_438, IdConstant.ID_439,
					IdConstant.ID_440, IdConstant.ID_441, IdConstant.ID_442, IdConstant.ID_443, IdConstant.ID_444,
					IdConstant.ID_445, IdConstant.ID_446, IdConstant.ID_447, IdConstant.ID_448, IdConstant.ID_449,
					IdConstant.ID_450, IdConstant.ID_451, IdConstant.ID_452, IdConstant.ID_453, IdConstant.ID_454,
					IdConstant.ID_455, IdConstant.ID_456, IdConstant.ID_457, IdConstant.ID_458, IdConstant.ID_459,
					IdConstant.ID_460, IdConstant.ID_461, IdConstant.ID_462, IdConstant.ID_463, IdConstant.ID_464,
					IdConstant.ID_465, IdConstant.ID_466, IdConstant.ID_467, IdConstant.ID_468, IdConstant.ID_469,
					IdConstant.ID_470, IdConstant.ID_471, IdConstant.ID_472, IdConstant.ID_473, IdConstant.ID_474,
					IdConstant.ID_475, IdConstant.ID_476, IdConstant.ID_477, IdConstant.ID_478, IdConstant.ID_479,
					IdConstant.ID_480, IdConstant.ID_481, IdConstant.ID_482, IdConstant.ID_483, IdConstant.ID_484,
					IdConstant.ID_485, IdConstant.ID_486, IdConstant.ID_487, IdConstant.ID_488, IdConstant.ID_489,
					IdConstant.ID_490, IdConstant.ID_491, IdConstant.ID_492, IdConstant.ID_493, IdConstant.ID_494,
					IdConstant.ID_495, IdConstant.ID_496, IdConstant.ID_497, IdConstant.ID_498, IdConstant.ID_499,
					IdConstant.ID_500, IdConstant.ID_501, IdConstant.ID_502, IdConstant.ID_503, IdConstant.ID_504,
					IdConstant.ID_505, IdConstant.ID_506, IdConstant.ID_507, IdConstant.ID_508, IdConstant.ID_509,
					IdConstant.ID_510, IdConstant.ID_511, IdConstant.ID_512, IdConstant.ID_513, IdConstant.ID_514,
					IdConstant.ID_515, IdConstant.ID_516, IdConstant.ID_517, IdConstant.ID_518, IdConstant.ID_519,
					IdConstant.ID_520, IdConstant.ID_521, IdConstant.ID_522, IdConstant.ID_523, IdConstant.ID_524,
					IdConstant.ID_525, IdConstant.ID_526, IdConstant.ID_527, IdConstant.ID_528, IdConstant.ID_529,
					IdConstant.ID_530, IdConstant.ID_531, IdConstant.ID_532, IdConstant.ID_533, IdConstant.ID_534,
					IdConstant.ID_535, IdConstant.ID_536, IdConstant.ID_537, IdConstant.ID_538, IdConstant.ID_539,
					IdConstant.ID_540, IdConstant.ID_541, IdConstant.ID_542, IdConstant.ID_543, IdConstant.ID_544,
					IdConstant.ID_545, IdConstant.ID_546, IdConstant.ID_547, IdConstant.ID_548, IdConstant.ID_549,
					IdConstant.ID_550, IdConstant.ID_551, IdConstant.ID_552, IdConstant.ID_553, IdConstant.ID_554,
					IdConstant.ID_555, IdConstant.ID_556, IdConstant.ID_557, IdConstant.ID_558, IdConstant.ID_559,
					IdConstant.ID_560, IdConstant.ID_561, IdConstant.ID_562, IdConstant.ID_563, IdConstant.ID_564,
					IdConstant.ID_565, IdConstant.ID_566, IdConstant.ID_567, IdConstant.ID_568, IdConstant.ID_569,
					IdConstant.ID_570, IdConstant.ID_571, IdConstant.ID_572, IdConstant.ID_573, IdConstant.ID_574,
					IdConstant.ID_575, IdConstant.ID_576, IdConstant.ID_577, IdConstant.ID_578, IdConstant.ID_579,
					IdConstant.ID_580, IdConstant.ID_581, IdConstant.ID_582, IdConstant.ID_583, IdConstant.ID_584,
					IdConstant.ID_585, IdConstant.ID_586, IdConstant.ID_587, IdConstant.ID_588, IdConstant.ID_589,
					IdConstant.ID_590, IdConstant.ID_591, IdConstant.ID_592, IdConstant.ID_593, IdConstant.ID_594,
					IdConstant.ID_595, IdConstant.ID_596, IdConstant.ID_597, IdConstant.ID_598, IdConstant.ID_599,
					IdConstant.ID_600, IdConstant.ID_601, IdConstant.ID_602, IdConstant.ID_603, IdConstant.ID_604,
					IdConstant.ID_605, IdConstant.ID_606, IdConstant.ID_607, IdConstant.ID_608, IdConstant.ID_609,
					IdConstant.ID_610, IdConstant.ID_611, IdConstant.ID_612, IdConstant.ID_613, IdConstant.ID_614,
					IdConstant.ID_615, IdConstant.ID_616, IdConstant.ID_617, IdConstant.ID_618, IdConstant.ID_619,
					IdConstant.ID_620, IdConstant.ID_621, IdConstant.ID_622, IdConstant.ID_623, IdConstant.ID_624,
					IdConstant.ID_625, IdConstant.ID_626, IdConstant.ID_627, IdConstant.ID_628, IdConstant.ID_629,
					IdConstant.ID_630, IdConstant.ID_631, IdConstant.ID_632, IdConstant.ID_633, IdConstant.ID_634,
					IdConstant.ID_635, IdConstant.ID_636, IdConstant.ID_637, IdConstant.ID_638, IdConstant.ID_639,
					IdConstant.ID_640, IdConstant.ID_641, IdConstant.ID_642, IdConstant.ID_643, IdConstant.ID_644,
					IdConstant.ID_645, IdConstant.ID_646, IdConstant.ID_647, IdConstant.ID_648, IdConstant.ID_649,
					IdConstant.ID_650, IdConstant.ID_651, IdConstant.ID_652, IdConstant.ID_653, IdConstant.ID_654,
					IdConstant.ID_655, IdConstant.ID_656, IdConstant.ID_657, IdConstant.ID_658, IdConstant.ID_659,
					IdConstant.ID_660, IdConstant.ID_661, IdConstant.ID_662, IdConstant.ID_663, IdConstant.ID_664,
					IdConstant.ID_665, IdConstant.ID_666, IdConstant.ID_667, IdConstant.ID_668, IdConstant.ID_669,
					IdConstant.ID_670, IdConstant.ID_671, IdConstant.ID_672, IdConstant.ID_673, IdConstant.ID_674,
					IdConstant.ID_675, IdConstant.ID_676, IdConstant.ID_677, IdConstant.ID_678, IdConstant.ID_679,
					IdConstant.ID_680, IdConstant.ID_681, IdConstant.ID_682, IdConstant.ID_683, IdConstant.ID_684,
					IdConstant.ID_685, IdConstant.ID_686, IdConstant.ID_687, IdConstant.ID_688, IdConstant.ID_689,
					IdConstant.ID_690, IdConstant.ID_691, IdConstant.ID_692, IdConstant.ID_693, IdConstant.ID_694,
					IdConstant.ID_695, IdConstant.ID_696, IdConstant.ID_697, IdConstant.ID_698, IdConstant.ID_699,
					IdConstant.ID_700, IdConstant.ID_701, IdConstant.ID_702, IdConstant.ID_703, IdConstant.ID_704,
					IdConstant.ID_705, IdConstant.ID_706, IdConstant.ID_707, IdConstant.ID_708, IdConstant.ID_709,
					IdConstant.ID_710, IdConstant.ID_711, IdConstant.ID_712, IdConstant.ID_713, IdConstant.ID_714,
					IdConstant.ID_715, IdConstant.ID_716, IdConstant.ID_717, IdConstant.ID_718, IdConstant.ID_719,
					IdConstant.ID_720, IdConstant.ID_721, IdConstant.ID_722, IdConstant.ID_723, IdConstant.ID_724,
					IdConstant.ID_725, IdConstant.ID_726, IdConstant.ID_727, IdConstant.ID_728, IdConstant.ID_729,
					IdConstant.ID_730, IdConstant.ID_731, IdConstant.ID_732, IdConstant.ID_733, IdConstant.ID_734,
					IdConstant.ID_735, IdConstant.ID_736, IdConstant.ID_737, IdConstant.ID_738, IdConstant.ID_739,
					IdConstant.ID_740, IdConstant.ID_741, IdConstant.ID_742, IdConstant.ID_743, IdConstant.ID_744,
					IdConstant.ID_745, IdConstant.ID_746, IdConstant.ID_747, IdConstant.ID_748, IdConstant.ID_749,
					IdConstant.ID_750, IdConstant.ID_751, IdConstant.ID_752, IdConstant.ID_753, IdConstant.ID_754,
					IdConstant.ID_755, IdConstant.ID_756, IdConstant.ID_757, IdConstant.ID_758, IdConstant.ID_759,
					IdConstant.ID_760, IdConstant.ID_761, IdConstant.ID_762, IdConstant.ID_763, IdConstant.ID_764,
					IdConstant.ID_765, IdConstant.ID_766, IdConstant.ID_767, IdConstant.ID_768, IdConstant.ID_769,
					IdConstant.ID_770, IdConstant.ID_771, IdConstant.ID_772, IdConstant.ID_773, IdConstant.ID_774,
					IdConstant.ID_775, IdConstant.ID_776, IdConstant.ID_777, IdConstant.ID_778, IdConstant.ID_779,
					IdConstant.ID_780, IdConstant.ID_781, IdConstant.ID_782, IdConstant.ID_783, IdConstant.ID_784,
					IdConstant.ID_785, IdConstant.ID_786, IdConstant.ID_787, IdConstant.ID_788, IdConstant.ID_789,
					IdConstant.ID_790, IdConstant.ID_791, IdConstant.ID_792, IdConstant.ID_793, IdConstant.ID_794,
					IdConstant.ID_795, IdConstant.ID_796, IdConstant.ID_797, IdConstant.ID_798, IdConstant.ID_799,
					IdConstant.ID_800, IdConstant.ID_801, IdConstant.ID_802, IdConstant.ID_803, IdConstant.ID_804,
					IdConstant.ID_805, IdConstant.ID_806, IdConstant.ID_807, IdConstant.ID_808, IdConstant.ID_809,
					IdConstant.ID_810, IdConstant.ID_811, IdConstant.ID_812, IdConstant.ID_813, IdConstant.ID_814,
					IdConstant.ID_815, IdConstant.ID_816, IdConstant.ID_817, IdConstant.ID_818, IdConstant.ID_819,
					IdConstant.ID_820, IdConstant.ID_821, IdConstant.ID_822, IdConstant.ID_823, IdConstant.ID_824,
					IdConstant.ID_825, IdConstant.ID_826, IdConstant.ID_827, IdConstant.ID_828, IdConstant.ID_829,
					IdConstant.ID_830, IdConstant.ID_831, IdConstant.ID_832, IdConstant.ID_833, IdConstant.ID_834,
					IdConstant.ID_835, IdConstant.ID_836, IdConstant.ID_837, IdConstant.ID_838, IdConstant.ID_839,
					IdConstant.ID_840, IdConstant.ID_841, IdConstant.ID_842, IdConstant.ID_843, IdConstant.ID_844,
					IdConstant.ID_845, IdConstant.ID_846, IdConstant.ID_847, IdConstant.ID_848, IdConstant.ID_849,
					IdConstant.ID_850, IdConstant.ID_851, IdConstant.ID_852, IdConstant.ID_853, IdConstant.ID_854,
					IdConstant.ID_855, IdConstant.ID_856, IdConstant.ID_857, IdConstant.ID_858, IdConstant.ID_859,
					IdConstant.ID_860, IdConstant.ID_861, IdConstant.ID_862, IdConstant.ID_863, IdConstant.ID_864,
					IdConstant.ID_865, IdConstant.ID_866, IdConstant.ID_867, IdConstant.ID_868, IdConstant.ID_869,
					IdConstant.ID_870, IdConstant.ID_871, IdConstant.ID_872, IdConstant.ID_873, IdConstant.ID_874,
					IdConstant.ID_875, IdConstant.ID_876, IdConstant.ID_877, IdConstant.ID_878, IdConstant.ID_879,
					IdConstant.ID_880, IdConstant.ID_881, IdConstant.ID_882, IdConstant.ID_883, IdConstant.ID_884,
					IdConstant.ID_885, IdConstant.ID_886, IdConstant.ID_887, IdConstant.ID_888, IdConstant.ID_889,
					IdConstant.ID_890, IdConstant.ID_891, IdConstant.ID_892, IdConstant.ID_893, IdConstant.ID_894,
					IdConstant.ID_895, IdConstant.ID_896, IdConstant.ID_897, IdConstant.ID_898, IdConstant.ID_899,
					IdConstant.ID_900, IdConstant.ID_901, IdConstant.ID_902, IdConstant.ID_903, IdConstant.ID_904,
					IdConstant.ID_905, IdConstant.ID_906, IdConstant.ID_907, IdConstant.ID_908, IdConstant.ID_909,
					IdConstant.ID_910, IdConstant.ID_911, IdConstant.ID_912, IdConstant.ID_913, IdConstant.ID_914,
					IdConstant.ID_915, IdConstant.ID_916, IdConstant.ID_917, IdConstant.ID_918, IdConstant.ID_919,
					IdConstant.ID_920, IdConstant.ID_921, IdConstant.ID_922, IdConstant.ID_923, IdConstant.ID_924,
					IdConstant.ID_925, IdConstant.ID_926, IdConstant.ID_927, IdConstant.ID_928, IdConstant.ID_929,
					IdConstant.ID_930, IdConstant.ID_931, IdConstant.ID_932, IdConstant.ID_933, IdConstant.ID_934,
					IdConstant.ID_935, IdConstant.ID_936, IdConstant.ID_937, IdConstant.ID_938, IdConstant.ID_939,
					IdConstant.ID_940, IdConstant.ID_941, IdConstant.ID_942, IdConstant.ID_943, IdConstant.ID_944,
					IdConstant.ID_945, IdConstant.ID_946, IdConstant.ID_947, IdConstant.ID_948, IdConstant.ID_949,
					IdConstant.ID_950, IdConstant.ID_951, IdConstant.ID_952, IdConstant.ID_953, IdConstant.ID_954,
					IdConstant.ID_955, IdConstant.ID_956, IdConstant.ID_957, IdConstant.ID_958, IdConstant.ID_959,
					IdConstant.ID_960, IdConstant.ID_961, IdConstant.ID_962, IdConstant.ID_963, IdConstant.ID_964,
					IdConstant.ID_965, IdConstant.ID_966, IdConstant.ID_967, IdConstant.ID_968, IdConstant.ID_969,
					IdConstant.ID_970, IdConstant.ID_971, IdConstant.ID_972, IdConstant.ID_973, IdConstant.ID_974,
					IdConstant.ID_975, IdConstant.ID_976, IdConstant.ID_977, IdConstant.ID_978, IdConstant.ID_979,
					IdConstant.ID_980, IdConstant.ID_981, IdConstant.ID_982, IdConstant.ID_983, IdConstant.ID_984,
					IdConstant.ID_985, IdConstant.ID_986, IdConstant.ID_987, IdConstant.ID_988, IdConstant.ID_989,
					IdConstant.ID_990, IdConstant.ID_991, IdConstant.ID_992, IdConstant.ID_993, IdConstant.ID_994,
					IdConstant.ID_995, IdConstant.ID_996, IdConstant.ID_997, IdConstant.ID_998, IdConstant.ID_999,
					IdConstant.ID_1000, IdConstant.ID_1001, IdConstant.ID_1002, IdConstant.ID_1003, IdConstant.ID_1004,
					IdConstant.ID_1005, IdConstant.ID_1006, IdConstant.ID_1007, IdConstant.ID_1008, IdConstant.ID_1009,
					IdConstant.ID_1010, IdConstant.ID_1011, IdConstant.ID_1012, IdConstant.ID_1013, IdConstant.ID_1014,
					IdConstant.ID_1015, IdConstant.ID_1016, IdConstant.ID_1017, IdConstant.ID_1018, IdConstant.ID_1019,
					IdConstant.ID_1020, IdConstant.ID_1021, IdConstant.ID_1022, IdConstant.ID_1023, IdConstant.ID_1024,
					IdConstant.ID_1025, IdConstant.ID_1026, IdConstant.ID_1027, IdConstant.ID_1028, IdConstant.ID_1029,
					IdConstant.ID_1030, IdConstant.ID_1031, IdConstant.ID_1032, IdConstant.ID_1033, IdConstant.ID_1034,
					IdConstant.ID_1035, IdConstant.ID_1036, IdConstant.ID_1037, IdConstant.ID_1038, IdConstant.ID_1039,
					IdConstant.ID_1040, IdConstant.ID_1041, IdConstant.ID_1042, IdConstant.ID_1043, IdConstant.ID_1044,
					IdConstant.ID_1045, IdConstant.ID_1046, IdConstant.ID_1047, IdConstant.ID_1048, IdConstant.ID_1049,
					IdConstant.ID_1050, IdConstant.ID_1051, IdConstant.ID_1052, IdConstant.ID_1053, IdConstant.ID_1054,
					IdConstant.ID_1055, IdConstant.ID_1056, IdConstant.ID_1057, IdConstant.ID_1058, IdConstant.ID_1059,
					IdConstant.ID_1060, IdConstant.ID_1061, IdConstant.ID_1062, IdConstant.ID_1063, IdConstant.ID_1064,
					IdConstant.ID_1065, IdConstant.ID_1066, IdConstant.ID_1067, IdConstant.ID_1068, IdConstant.ID_1069,
					IdConstant.ID_1070, IdConstant.ID_1071, IdConstant.ID_1072, IdConstant.ID_1073, IdConstant.ID_1074,
					IdConstant.ID_1075, IdConstant.ID_1076, IdConstant.ID_1077, IdConstant.ID_1078, IdConstant.ID_1079,
					IdConstant.ID_1080, IdConstant.ID_1081, IdConstant.ID_1082, IdConstant.ID_1083, IdConstant.ID_1084,
					IdConstant.ID_1085, IdConstant.ID_1086, IdConstant.ID_1087, IdConstant.ID_1088, IdConstant.ID_1089,
					IdConstant.ID_1090, IdConstant.ID_1091, IdConstant.ID_1092, IdConstant.ID_1093, IdConstant.ID_1094,
					IdConstant.ID_1095, IdConstant.ID_1096, IdConstant.ID_1097, IdConstant.ID_1098, IdConstant.ID_1099,
					IdConstant.ID_1100, IdConstant.ID_1101, IdConstant.ID_1102, IdConstant.ID_1103, IdConstant.ID_1104,
					IdConstant.ID_1105, IdConstant.ID_1106, IdConstant.ID_1107, IdConstant.ID_1108, IdConstant.ID_1109,
					IdConstant.ID_1110, IdConstant.ID_1111, IdConstant.ID_1112, IdConstant.ID_1113, IdConstant.ID_1114,
					IdConstant.ID_1115, IdConstant.ID_1116, IdConstant.ID_1117, IdConstant.ID_1118, IdConstant.ID_1119,
					IdConstant.ID_1120, IdConstant.ID_1121, IdConstant.ID_1122, IdConstant.ID_1123, IdConstant.ID_1124,
					IdConstant.ID_1125, IdConstant.ID_1126, IdConstant.ID_1127, IdConstant.ID_1128, IdConstant.ID_1129,
					IdConstant.ID_1130, IdConstant.ID_1131, IdConstant.ID_1132, IdConstant.ID_1133, IdConstant.ID_1134,
					IdConstant.ID_1135, IdConstant.ID_1136, IdConstant.ID_1137, IdConstant.ID_1138, IdConstant.ID_1139,
					IdConstant.ID_1140, IdConstant.ID_1141, IdConstant.ID_1142, IdConstant.ID_1143, IdConstant.ID_1144,
					IdConstant.ID_1145, IdConstant.ID_1146, IdConstant.ID_1147 };
		} catch (RuntimeException runtimeexception) {
			// Wraps any RuntimeException raised while building the array with a fixed label and
			// rethrows it.
			throw ErrorWrapper.wrapException(runtimeexception, "yo.t(" + ')');
		}
	}

	/**
	 * Accepts only the three values 0, 1 and 2; every other value, including negatives, gives
	 * false. Example: i = 2 gives true, while i = -1 and i = 3 give false.
	 */
	public static boolean isValidIndexType(int i, byte dummy) {
		try {
			// Plain equality checks evaluated left to right with short-circuit, so no arithmetic
			// can overflow and the accepted set is exactly these three integers.
			return i == 0 || i == 1 || i == 2;
		} catch (RuntimeException runtimeexception) {
			 // Same wrapping pattern as the other members, with this method's own label.
			 throw ErrorWrapper.wrapException(runtimeexception, "yo.h(" + ')');
		}
	}

}
