package unnamed;

import java.util.Date;

/**
 * Holds one ParamTable per id of ResourceType.TYPE_26. The tables are read from the store only
 * when the constructor is given largeIndex; otherwise entries stays null and every lookup of a
 * non-negative id fails.
 */
public class CacheIndex2 {

	/**
	 * Assigned once in the constructor. It is also the lock held around each file read, so any
	 * other code that reads this store under the same lock is kept apart from the loading loop.
	 */
	final Archive store;

	/**
	 * Stored already multiplied by -577883849. The constructor multiplies it by 1410487431 before
	 * using it as an array length or loop bound, so the stored factor and every reading factor
	 * must be changed together, or the count will be wrong.
	 */
	int size;

	/**
	 * Null unless largeIndex was set. When loaded, it has exactly one slot per id from 0 up to the
	 * count, and every slot is non-null because missing files still produce an empty table.
	 */
	ParamTable[] entries;

	/**
	 * Returns the table for id i. A negative i yields a new empty table on each call rather than a
	 * shared one, so changes a caller makes to it are not seen elsewhere. An i at or past the
	 * array length, or a null entries array, raises an exception that is rethrown wrapped.
	 */
	public ParamTable getEntry(int i, int dummy) {
		try {
			// Negative ids are the only ones handled without touching entries, so this check works
			// even when nothing was loaded.
			if (i < 0) {
				return new ParamTable();
			}
			return entries[i];
		} catch (RuntimeException runtimeexception) {
			 // Wraps index-out-of-range and null-array failures alike under the same tag, so the
			 // wrapped error does not show which one happened.
			 throw ErrorWrapper.wrapException(runtimeexception, "yo.t(" + ')');
		}
	}

	/**
	 * Computes the id count from the store and, only for largeIndex, loads and parses every table
	 * up front. Any RuntimeException from reading or parsing ends construction and is rethrown
	 * wrapped, so no partly filled instance escapes.
	 */
	public CacheIndex2(ClientMode type, ClientConfig3 clientConfig, Archive store, boolean largeIndex) {
		try {
			this.store = store;
			// This is the index of the last group. A store reporting zero groups gives -1 here,
			// which then flows into both factors below.
			int maxId = this.store.getGroupCount((byte) -84) - 1;
			// Every group before the last is counted at the full per-group width that TYPE_26's
			// mask gives, and only the last group adds its actual entry count. For example, if the
			// mask is 256, maxId is 3 and the last group holds 10 entries, the count is 3 * 256 +
			// 10 = 778. The ids 0..777 then cover all groups, with gaps wherever an earlier group
			// is not full.
			this.size = ((maxId * ResourceType.TYPE_26.getFilesPerGroup((byte) -104)) + this.store.getEntryCount(maxId, -1867688145))
					* -577883849;
			// Without largeIndex the count is still computed and stored, but no array is
			// allocated.
			if (largeIndex) {
				// The array length is the unscaled count, so ids map directly to slots.
				entries = new ParamTable[this.size * 1410487431];
				// Gap ids inside earlier groups are visited too. They simply find no data and get
				// an empty table.
				for (int id = 0; id < this.size * 1410487431; id++) {
					byte[] data;
					// The lock covers only the fetch. Parsing runs outside it, so other users of
					// the store are not held up by decoding.
					synchronized (this.store) {
						// TYPE_26 splits the flat id back into a group and a file within that
						// group. This split must match the mask used to compute the count above,
						// or ids would point at the wrong files.
						data = this.store.getFileChecked(
								ResourceType.TYPE_26.getHighBitsIgnoringArg(id, -844812529),
								ResourceType.TYPE_26.getLowBitsIgnoringArg(id, 1498408907),
								-2077921659);
					}
					// A fresh table is created even when the read returns null. This keeps every
					// slot non-null, so callers never need a null check on a loaded entry.
					ParamTable table = new ParamTable();
					if (null != data) {
						// Only real data is parsed. A null result leaves the table in its default
						// empty state.
						table.readAll(new ByteStream(data), (byte) 71);
					}
					entries[id] = table;
				}

			}
		} catch (RuntimeException runtimeexception) {
			 // Failures are tagged with the constructor name before being rethrown.
			 throw ErrorWrapper.wrapException(runtimeexception, "yo.<init>(" + ')');
		}
	}

	/**
	 * This behaves like getEntry for negative ids, but out-of-range ids and a null entries array
	 * raise their exceptions directly, without wrapping.
	 */
	public ParamTable getEntrySafe(int i) {
		return i < 0 ? new ParamTable() : this.entries[i];
	}

	/**
	 * Moves the shared static calendar to the given instant, in milliseconds since the epoch as
	 * java.util.Date expects. Every reader of CalendarHolder.calendar sees the change, and nothing
	 * here guards against concurrent callers.
	 */
	static void setClockTime(long time) {
		try {
			// A new Date is built on every call, so the caller's long is the only input and
			// nothing is kept between calls.
			CalendarHolder.calendar.setTime(new Date(time));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "yo.a(" + ')');
		}
	}

	/**
	 * Builds a new 1148-element array on every call, holding TYPE_0 through TYPE_1147 in order, so
	 * position i holds TYPE_i. Each caller gets its own array and may reorder or overwrite it
	 * without affecting others, at the cost of one allocation per call.
	 */
	public static Definition4[] getAllTypes(int dummy) {
		try {
			return new Definition4[]{
					Definition4.TYPE_0, Definition4.TYPE_1, Definition4.TYPE_2, Definition4.TYPE_3, Definition4.TYPE_4,
					Definition4.TYPE_5, Definition4.TYPE_6, Definition4.TYPE_7, Definition4.TYPE_8, Definition4.TYPE_9,
					Definition4.TYPE_10, Definition4.TYPE_11, Definition4.TYPE_12, Definition4.TYPE_13, Definition4.TYPE_14,
					Definition4.TYPE_15, Definition4.TYPE_16, Definition4.TYPE_17, Definition4.TYPE_18, Definition4.TYPE_19,
					Definition4.TYPE_20, Definition4.TYPE_21, Definition4.TYPE_22, Definition4.TYPE_23, Definition4.TYPE_24,
					Definition4.TYPE_25, Definition4.TYPE_26, Definition4.TYPE_27, Definition4.TYPE_28, Definition4.TYPE_29,
					Definition4.TYPE_30, Definition4.TYPE_31, Definition4.TYPE_32, Definition4.TYPE_33, Definition4.TYPE_34,
					Definition4.TYPE_35, Definition4.TYPE_36, Definition4.TYPE_37, Definition4.TYPE_38, Definition4.TYPE_39,
					Definition4.TYPE_40, Definition4.TYPE_41, Definition4.TYPE_42, Definition4.TYPE_43, Definition4.TYPE_44,
					Definition4.TYPE_45, Definition4.TYPE_46, Definition4.TYPE_47, Definition4.TYPE_48, Definition4.TYPE_49,
					Definition4.TYPE_50, Definition4.TYPE_51, Definition4.TYPE_52, Definition4.TYPE_53, Definition4.TYPE_54,
					Definition4.TYPE_55, Definition4.TYPE_56, Definition4.TYPE_57, Definition4.TYPE_58, Definition4.TYPE_59,
					Definition4.TYPE_60, Definition4.TYPE_61, Definition4.TYPE_62, Definition4.TYPE_63, Definition4.TYPE_64,
					Definition4.TYPE_65, Definition4.TYPE_66, Definition4.TYPE_67, Definition4.TYPE_68, Definition4.TYPE_69,
					Definition4.TYPE_70, Definition4.TYPE_71, Definition4.TYPE_72, Definition4.TYPE_73, Definition4.TYPE_74,
					Definition4.TYPE_75, Definition4.TYPE_76, Definition4.TYPE_77, Definition4.TYPE_78, Definition4.TYPE_79,
					Definition4.TYPE_80, Definition4.TYPE_81, Definition4.TYPE_82, Definition4.TYPE_83, Definition4.TYPE_84,
					Definition4.TYPE_85, Definition4.TYPE_86, Definition4.TYPE_87, Definition4.TYPE_88, Definition4.TYPE_89,
					Definition4.TYPE_90, Definition4.TYPE_91, Definition4.TYPE_92, Definition4.TYPE_93, Definition4.TYPE_94,
					Definition4.TYPE_95, Definition4.TYPE_96, Definition4.TYPE_97, Definition4.TYPE_98, Definition4.TYPE_99,
					Definition4.TYPE_100, Definition4.TYPE_101, Definition4.TYPE_102, Definition4.TYPE_103, Definition4.TYPE_104,
					Definition4.TYPE_105, Definition4.TYPE_106, Definition4.TYPE_107, Definition4.TYPE_108, Definition4.TYPE_109,
					Definition4.TYPE_110, Definition4.TYPE_111, Definition4.TYPE_112, Definition4.TYPE_113, Definition4.TYPE_114,
					Definition4.TYPE_115, Definition4.TYPE_116, Definition4.TYPE_117, Definition4.TYPE_118, Definition4.TYPE_119,
					Definition4.TYPE_120, Definition4.TYPE_121, Definition4.TYPE_122, Definition4.TYPE_123, Definition4.TYPE_124,
					Definition4.TYPE_125, Definition4.TYPE_126, Definition4.TYPE_127, Definition4.TYPE_128, Definition4.TYPE_129,
					Definition4.TYPE_130, Definition4.TYPE_131, Definition4.TYPE_132, Definition4.TYPE_133, Definition4.TYPE_134,
					Definition4.TYPE_135, Definition4.TYPE_136, Definition4.TYPE_137, Definition4.TYPE_138, Definition4.TYPE_139,
					Definition4.TYPE_140, Definition4.TYPE_141, Definition4.TYPE_142, Definition4.TYPE_143, Definition4.TYPE_144,
					Definition4.TYPE_145, Definition4.TYPE_146, Definition4.TYPE_147, Definition4.TYPE_148, Definition4.TYPE_149,
					Definition4.TYPE_150, Definition4.TYPE_151, Definition4.TYPE_152, Definition4.TYPE_153, Definition4.TYPE_154,
					Definition4.TYPE_155, Definition4.TYPE_156, Definition4.TYPE_157, Definition4.TYPE_158, Definition4.TYPE_159,
					Definition4.TYPE_160, Definition4.TYPE_161, Definition4.TYPE_162, Definition4.TYPE_163, Definition4.TYPE_164,
					Definition4.TYPE_165, Definition4.TYPE_166, Definition4.TYPE_167, Definition4.TYPE_168, Definition4.TYPE_169,
					Definition4.TYPE_170, Definition4.TYPE_171, Definition4.TYPE_172, Definition4.TYPE_173, Definition4.TYPE_174,
					Definition4.TYPE_175, Definition4.TYPE_176, Definition4.TYPE_177, Definition4.TYPE_178, Definition4.TYPE_179,
					Definition4.TYPE_180, Definition4.TYPE_181, Definition4.TYPE_182, Definition4.TYPE_183, Definition4.TYPE_184,
					Definition4.TYPE_185, Definition4.TYPE_186, Definition4.TYPE_187, Definition4.TYPE_188, Definition4.TYPE_189,
					Definition4.TYPE_190, Definition4.TYPE_191, Definition4.TYPE_192, Definition4.TYPE_193, Definition4.TYPE_194,
					Definition4.TYPE_195, Definition4.TYPE_196, Definition4.TYPE_197, Definition4.TYPE_198, Definition4.TYPE_199,
					Definition4.TYPE_200, Definition4.TYPE_201, Definition4.TYPE_202, Definition4.TYPE_203, Definition4.TYPE_204,
					Definition4.TYPE_205, Definition4.TYPE_206, Definition4.TYPE_207, Definition4.TYPE_208, Definition4.TYPE_209,
					Definition4.TYPE_210, Definition4.TYPE_211, Definition4.TYPE_212, Definition4.TYPE_213, Definition4.TYPE_214,
					Definition4.TYPE_215, Definition4.TYPE_216, Definition4.TYPE_217, Definition4.TYPE_218, Definition4.TYPE_219,
					Definition4.TYPE_220, Definition4.TYPE_221, Definition4.TYPE_222, Definition4.TYPE_223, Definition4.TYPE_224,
					Definition4.TYPE_225, Definition4.TYPE_226, Definition4.TYPE_227, Definition4.TYPE_228, Definition4.TYPE_229,
					Definition4.TYPE_230, Definition4.TYPE_231, Definition4.TYPE_232, Definition4.TYPE_233, Definition4.TYPE_234,
					Definition4.TYPE_235, Definition4.TYPE_236, Definition4.TYPE_237, Definition4.TYPE_238, Definition4.TYPE_239,
					Definition4.TYPE_240, Definition4.TYPE_241, Definition4.TYPE_242, Definition4.TYPE_243, Definition4.TYPE_244,
					Definition4.TYPE_245, Definition4.TYPE_246, Definition4.TYPE_247, Definition4.TYPE_248, Definition4.TYPE_249,
					Definition4.TYPE_250, Definition4.TYPE_251, Definition4.TYPE_252, Definition4.TYPE_253, Definition4.TYPE_254,
					Definition4.TYPE_255, Definition4.TYPE_256, Definition4.TYPE_257, Definition4.TYPE_258, Definition4.TYPE_259,
					Definition4.TYPE_260, Definition4.TYPE_261, Definition4.TYPE_262, Definition4.TYPE_263, Definition4.TYPE_264,
					Definition4.TYPE_265, Definition4.TYPE_266, Definition4.TYPE_267, Definition4.TYPE_268, Definition4.TYPE_269,
					Definition4.TYPE_270, Definition4.TYPE_271, Definition4.TYPE_272, Definition4.TYPE_273, Definition4.TYPE_274,
					Definition4.TYPE_275, Definition4.TYPE_276, Definition4.TYPE_277, Definition4.TYPE_278, Definition4.TYPE_279,
					Definition4.TYPE_280, Definition4.TYPE_281, Definition4.TYPE_282, Definition4.TYPE_283, Definition4.TYPE_284,
					Definition4.TYPE_285, Definition4.TYPE_286, Definition4.TYPE_287, Definition4.TYPE_288, Definition4.TYPE_289,
					Definition4.TYPE_290, Definition4.TYPE_291, Definition4.TYPE_292, Definition4.TYPE_293, Definition4.TYPE_294,
					Definition4.TYPE_295, Definition4.TYPE_296, Definition4.TYPE_297, Definition4.TYPE_298, Definition4.TYPE_299,
					Definition4.TYPE_300, Definition4.TYPE_301, Definition4.TYPE_302, Definition4.TYPE_303, Definition4.TYPE_304,
					Definition4.TYPE_305, Definition4.TYPE_306, Definition4.TYPE_307, Definition4.TYPE_308, Definition4.TYPE_309,
					Definition4.TYPE_310, Definition4.TYPE_311, Definition4.TYPE_312, Definition4.TYPE_313, Definition4.TYPE_314,
					Definition4.TYPE_315, Definition4.TYPE_316, Definition4.TYPE_317, Definition4.TYPE_318, Definition4.TYPE_319,
					Definition4.TYPE_320, Definition4.TYPE_321, Definition4.TYPE_322, Definition4.TYPE_323, Definition4.TYPE_324,
					Definition4.TYPE_325, Definition4.TYPE_326, Definition4.TYPE_327, Definition4.TYPE_328, Definition4.TYPE_329,
					Definition4.TYPE_330, Definition4.TYPE_331, Definition4.TYPE_332, Definition4.TYPE_333, Definition4.TYPE_334,
					Definition4.TYPE_335, Definition4.TYPE_336, Definition4.TYPE_337, Definition4.TYPE_338, Definition4.TYPE_339,
					Definition4.TYPE_340, Definition4.TYPE_341, Definition4.TYPE_342, Definition4.TYPE_343, Definition4.TYPE_344,
					Definition4.TYPE_345, Definition4.TYPE_346, Definition4.TYPE_347, Definition4.TYPE_348, Definition4.TYPE_349,
					Definition4.TYPE_350, Definition4.TYPE_351, Definition4.TYPE_352, Definition4.TYPE_353, Definition4.TYPE_354,
					Definition4.TYPE_355, Definition4.TYPE_356, Definition4.TYPE_357, Definition4.TYPE_358, Definition4.TYPE_359,
					Definition4.TYPE_360, Definition4.TYPE_361, Definition4.TYPE_362, Definition4.TYPE_363, Definition4.TYPE_364,
					Definition4.TYPE_365, Definition4.TYPE_366, Definition4.TYPE_367, Definition4.TYPE_368, Definition4.TYPE_369,
					Definition4.TYPE_370, Definition4.TYPE_371, Definition4.TYPE_372, Definition4.TYPE_373, Definition4.TYPE_374,
					Definition4.TYPE_375, Definition4.TYPE_376, Definition4.TYPE_377, Definition4.TYPE_378, Definition4.TYPE_379,
					Definition4.TYPE_380, Definition4.TYPE_381, Definition4.TYPE_382, Definition4.TYPE_383, Definition4.TYPE_384,
					Definition4.TYPE_385, Definition4.TYPE_386, Definition4.TYPE_387, Definition4.TYPE_388, Definition4.TYPE_389,
					Definition4.TYPE_390, Definition4.TYPE_391, Definition4.TYPE_392, Definition4.TYPE_393, Definition4.TYPE_394,
					Definition4.TYPE_395, Definition4.TYPE_396, Definition4.TYPE_397, Definition4.TYPE_398, Definition4.TYPE_399,
					Definition4.TYPE_400, Definition4.TYPE_401, Definition4.TYPE_402, Definition4.TYPE_403, Definition4.TYPE_404,
					Definition4.TYPE_405, Definition4.TYPE_406, Definition4.TYPE_407, Definition4.TYPE_408, Definition4.TYPE_409,
					Definition4.TYPE_410, Definition4.TYPE_411, Definition4.TYPE_412, Definition4.TYPE_413, Definition4.TYPE_414,
					Definition4.TYPE_415, Definition4.TYPE_416, Definition4.TYPE_417, Definition4.TYPE_418, Definition4.TYPE_419,
					Definition4.TYPE_420, Definition4.TYPE_421, Definition4.TYPE_422, Definition4.TYPE_423, Definition4.TYPE_424,
					Definition4.TYPE_425, Definition4.TYPE_426, Definition4.TYPE_427, Definition4.TYPE_428, Definition4.TYPE_429,
					Definition4.TYPE_430, Definition4.TYPE_431, Definition4.TYPE_432, Definition4.TYPE_433, Definition4.TYPE_434,
					Definition4.TYPE_435, Definition4.TYPE_436, Definition4.TYPE_437, Definition4.TYPE_438, Definition4.TYPE_439,
					Definition4.TYPE_440, Definition4.TYPE_441, Definition4.TYPE_442, Definition4.TYPE_443, Definition4.TYPE_444,
					Definition4.TYPE_445, Definition4.TYPE_446, Definition4.TYPE_447, Definition4.TYPE_448, Definition4.TYPE_449,
					Definition4.TYPE_450, Definition4.TYPE_451, Definition4.TYPE_452, Definition4.TYPE_453, Definition4.TYPE_454,
					Definition4.TYPE_455, Definition4.TYPE_456, Definition4.TYPE_457, Definition4.TYPE_458, Definition4.TYPE_459,
					Definition4.TYPE_460, Definition4.TYPE_461, Definition4.TYPE_462, Definition4.TYPE_463, Definition4.TYPE_464,
					Definition4.TYPE_465, Definition4.TYPE_466, Definition4.TYPE_467, Definition4.TYPE_468, Definition4.TYPE_469,
					Definition4.TYPE_470, Definition4.TYPE_471, Definition4.TYPE_472, Definition4.TYPE_473, Definition4.TYPE_474,
					Definition4.TYPE_475, Definition4.TYPE_476, Definition4.TYPE_477, Definition4.TYPE_478, Definition4.TYPE_479,
					Definition4.TYPE_480, Definition4.TYPE_481, Definition4.TYPE_482, Definition4.TYPE_483, Definition4.TYPE_484,
					Definition4.TYPE_485, Definition4.TYPE_486, Definition4.TYPE_487, Definition4.TYPE_488, Definition4.TYPE_489,
					Definition4.TYPE_490, Definition4.TYPE_491, Definition4.TYPE_492, Definition4.TYPE_493, Definition4.TYPE_494,
					Definition4.TYPE_495, Definition4.TYPE_496, Definition4.TYPE_497, Definition4.TYPE_498, Definition4.TYPE_499,
					Definition4.TYPE_500, Definition4.TYPE_501, Definition4.TYPE_502, Definition4.TYPE_503, Definition4.TYPE_504,
					Definition4.TYPE_505, Definition4.TYPE_506, Definition4.TYPE_507, Definition4.TYPE_508, Definition4.TYPE_509,
					Definition4.TYPE_510, Definition4.TYPE_511, Definition4.TYPE_512, Definition4.TYPE_513, Definition4.TYPE_514,
					Definition4.TYPE_515, Definition4.TYPE_516, Definition4.TYPE_517, Definition4.TYPE_518, Definition4.TYPE_519,
					Definition4.TYPE_520, Definition4.TYPE_521, Definition4.TYPE_522, Definition4.TYPE_523, Definition4.TYPE_524,
					Definition4.TYPE_525, Definition4.TYPE_526, Definition4.TYPE_527, Definition4.TYPE_528, Definition4.TYPE_529,
					Definition4.TYPE_530, Definition4.TYPE_531, Definition4.TYPE_532, Definition4.TYPE_533, Definition4.TYPE_534,
					Definition4.TYPE_535, Definition4.TYPE_536, Definition4.TYPE_537, Definition4.TYPE_538, Definition4.TYPE_539,
					Definition4.TYPE_540, Definition4.TYPE_541, Definition4.TYPE_542, Definition4.TYPE_543, Definition4.TYPE_544,
					Definition4.TYPE_545, Definition4.TYPE_546, Definition4.TYPE_547, Definition4.TYPE_548, Definition4.TYPE_549,
					Definition4.TYPE_550, Definition4.TYPE_551, Definition4.TYPE_552, Definition4.TYPE_553, Definition4.TYPE_554,
					Definition4.TYPE_555, Definition4.TYPE_556, Definition4.TYPE_557, Definition4.TYPE_558, Definition4.TYPE_559,
					Definition4.TYPE_560, Definition4.TYPE_561, Definition4.TYPE_562, Definition4.TYPE_563, Definition4.TYPE_564,
					Definition4.TYPE_565, Definition4.TYPE_566, Definition4.TYPE_567, Definition4.TYPE_568, Definition4.TYPE_569,
					Definition4.TYPE_570, Definition4.TYPE_571, Definition4.TYPE_572, Definition4.TYPE_573, Definition4.TYPE_574,
					Definition4.TYPE_575, Definition4.TYPE_576, Definition4.TYPE_577, Definition4.TYPE_578, Definition4.TYPE_579,
					Definition4.TYPE_580, Definition4.TYPE_581, Definition4.TYPE_582, Definition4.TYPE_583, Definition4.TYPE_584,
					Definition4.TYPE_585, Definition4.TYPE_586, Definition4.TYPE_587, Definition4.TYPE_588, Definition4.TYPE_589,
					Definition4.TYPE_590, Definition4.TYPE_591, Definition4.TYPE_592, Definition4.TYPE_593, Definition4.TYPE_594,
					Definition4.TYPE_595, Definition4.TYPE_596, Definition4.TYPE_597, Definition4.TYPE_598, Definition4.TYPE_599,
					Definition4.TYPE_600, Definition4.TYPE_601, Definition4.TYPE_602, Definition4.TYPE_603, Definition4.TYPE_604,
					Definition4.TYPE_605, Definition4.TYPE_606, Definition4.TYPE_607, Definition4.TYPE_608, Definition4.TYPE_609,
					Definition4.TYPE_610, Definition4.TYPE_611, Definition4.TYPE_612, Definition4.TYPE_613, Definition4.TYPE_614,
					Definition4.TYPE_615, Definition4.TYPE_616, Definition4.TYPE_617, Definition4.TYPE_618, Definition4.TYPE_619,
					Definition4.TYPE_620, Definition4.TYPE_621, Definition4.TYPE_622, Definition4.TYPE_623, Definition4.TYPE_624,
					Definition4.TYPE_625, Definition4.TYPE_626, Definition4.TYPE_627, Definition4.TYPE_628, Definition4.TYPE_629,
					Definition4.TYPE_630, Definition4.TYPE_631, Definition4.TYPE_632, Definition4.TYPE_633, Definition4.TYPE_634,
					Definition4.TYPE_635, Definition4.TYPE_636, Definition4.TYPE_637, Definition4.TYPE_638, Definition4.TYPE_639,
					Definition4.TYPE_640, Definition4.TYPE_641, Definition4.TYPE_642, Definition4.TYPE_643, Definition4.TYPE_644,
					Definition4.TYPE_645, Definition4.TYPE_646, Definition4.TYPE_647, Definition4.TYPE_648, Definition4.TYPE_649,
					Definition4.TYPE_650, Definition4.TYPE_651, Definition4.TYPE_652, Definition4.TYPE_653, Definition4.TYPE_654,
					Definition4.TYPE_655, Definition4.TYPE_656, Definition4.TYPE_657, Definition4.TYPE_658, Definition4.TYPE_659,
					Definition4.TYPE_660, Definition4.TYPE_661, Definition4.TYPE_662, Definition4.TYPE_663, Definition4.TYPE_664,
					Definition4.TYPE_665, Definition4.TYPE_666, Definition4.TYPE_667, Definition4.TYPE_668, Definition4.TYPE_669,
					Definition4.TYPE_670, Definition4.TYPE_671, Definition4.TYPE_672, Definition4.TYPE_673, Definition4.TYPE_674,
					Definition4.TYPE_675, Definition4.TYPE_676, Definition4.TYPE_677, Definition4.TYPE_678, Definition4.TYPE_679,
					Definition4.TYPE_680, Definition4.TYPE_681, Definition4.TYPE_682, Definition4.TYPE_683, Definition4.TYPE_684,
					Definition4.TYPE_685, Definition4.TYPE_686, Definition4.TYPE_687, Definition4.TYPE_688, Definition4.TYPE_689,
					Definition4.TYPE_690, Definition4.TYPE_691, Definition4.TYPE_692, Definition4.TYPE_693, Definition4.TYPE_694,
					Definition4.TYPE_695, Definition4.TYPE_696, Definition4.TYPE_697, Definition4.TYPE_698, Definition4.TYPE_699,
					Definition4.TYPE_700, Definition4.TYPE_701, Definition4.TYPE_702, Definition4.TYPE_703, Definition4.TYPE_704,
					Definition4.TYPE_705, Definition4.TYPE_706, Definition4.TYPE_707, Definition4.TYPE_708, Definition4.TYPE_709,
					Definition4.TYPE_710, Definition4.TYPE_711, Definition4.TYPE_712, Definition4.TYPE_713, Definition4.TYPE_714,
					Definition4.TYPE_715, Definition4.TYPE_716, Definition4.TYPE_717, Definition4.TYPE_718, Definition4.TYPE_719,
					Definition4.TYPE_720, Definition4.TYPE_721, Definition4.TYPE_722, Definition4.TYPE_723, Definition4.TYPE_724,
					Definition4.TYPE_725, Definition4.TYPE_726, Definition4.TYPE_727, Definition4.TYPE_728, Definition4.TYPE_729,
					Definition4.TYPE_730, Definition4.TYPE_731, Definition4.TYPE_732, Definition4.TYPE_733, Definition4.TYPE_734,
					Definition4.TYPE_735, Definition4.TYPE_736, Definition4.TYPE_737, Definition4.TYPE_738, Definition4.TYPE_739,
					Definition4.TYPE_740, Definition4.TYPE_741, Definition4.TYPE_742, Definition4.TYPE_743, Definition4.TYPE_744,
					Definition4.TYPE_745, Definition4.TYPE_746, Definition4.TYPE_747, Definition4.TYPE_748, Definition4.TYPE_749,
					Definition4.TYPE_750, Definition4.TYPE_751, Definition4.TYPE_752, Definition4.TYPE_753, Definition4.TYPE_754,
					Definition4.TYPE_755, Definition4.TYPE_756, Definition4.TYPE_757, Definition4.TYPE_758, Definition4.TYPE_759,
					Definition4.TYPE_760, Definition4.TYPE_761, Definition4.TYPE_762, Definition4.TYPE_763, Definition4.TYPE_764,
					Definition4.TYPE_765, Definition4.TYPE_766, Definition4.TYPE_767, Definition4.TYPE_768, Definition4.TYPE_769,
					Definition4.TYPE_770, Definition4.TYPE_771, Definition4.TYPE_772, Definition4.TYPE_773, Definition4.TYPE_774,
					Definition4.TYPE_775, Definition4.TYPE_776, Definition4.TYPE_777, Definition4.TYPE_778, Definition4.TYPE_779,
					Definition4.TYPE_780, Definition4.TYPE_781, Definition4.TYPE_782, Definition4.TYPE_783, Definition4.TYPE_784,
					Definition4.TYPE_785, Definition4.TYPE_786, Definition4.TYPE_787, Definition4.TYPE_788, Definition4.TYPE_789,
					Definition4.TYPE_790, Definition4.TYPE_791, Definition4.TYPE_792, Definition4.TYPE_793, Definition4.TYPE_794,
					Definition4.TYPE_795, Definition4.TYPE_796, Definition4.TYPE_797, Definition4.TYPE_798, Definition4.TYPE_799,
					Definition4.TYPE_800, Definition4.TYPE_801, Definition4.TYPE_802, Definition4.TYPE_803, Definition4.TYPE_804,
					Definition4.TYPE_805, Definition4.TYPE_806, Definition4.TYPE_807, Definition4.TYPE_808, Definition4.TYPE_809,
					Definition4.TYPE_810, Definition4.TYPE_811, Definition4.TYPE_812, Definition4.TYPE_813, Definition4.TYPE_814,
					Definition4.TYPE_815, Definition4.TYPE_816, Definition4.TYPE_817, Definition4.TYPE_818, Definition4.TYPE_819,
					Definition4.TYPE_820, Definition4.TYPE_821, Definition4.TYPE_822, Definition4.TYPE_823, Definition4.TYPE_824,
					Definition4.TYPE_825, Definition4.TYPE_826, Definition4.TYPE_827, Definition4.TYPE_828, Definition4.TYPE_829,
					Definition4.TYPE_830, Definition4.TYPE_831, Definition4.TYPE_832, Definition4.TYPE_833, Definition4.TYPE_834,
					Definition4.TYPE_835, Definition4.TYPE_836, Definition4.TYPE_837, Definition4.TYPE_838, Definition4.TYPE_839,
					Definition4.TYPE_840, Definition4.TYPE_841, Definition4.TYPE_842, Definition4.TYPE_843, Definition4.TYPE_844,
					Definition4.TYPE_845, Definition4.TYPE_846, Definition4.TYPE_847, Definition4.TYPE_848, Definition4.TYPE_849,
					Definition4.TYPE_850, Definition4.TYPE_851, Definition4.TYPE_852, Definition4.TYPE_853, Definition4.TYPE_854,
					Definition4.TYPE_855, Definition4.TYPE_856, Definition4.TYPE_857, Definition4.TYPE_858, Definition4.TYPE_859,
					Definition4.TYPE_860, Definition4.TYPE_861, Definition4.TYPE_862, Definition4.TYPE_863, Definition4.TYPE_864,
					Definition4.TYPE_865, Definition4.TYPE_866, Definition4.TYPE_867, Definition4.TYPE_868, Definition4.TYPE_869,
					Definition4.TYPE_870, Definition4.TYPE_871, Definition4.TYPE_872, Definition4.TYPE_873, Definition4.TYPE_874,
					Definition4.TYPE_875, Definition4.TYPE_876, Definition4.TYPE_877, Definition4.TYPE_878, Definition4.TYPE_879,
					Definition4.TYPE_880, Definition4.TYPE_881, Definition4.TYPE_882, Definition4.TYPE_883, Definition4.TYPE_884,
					Definition4.TYPE_885, Definition4.TYPE_886, Definition4.TYPE_887, Definition4.TYPE_888, Definition4.TYPE_889,
					Definition4.TYPE_890, Definition4.TYPE_891, Definition4.TYPE_892, Definition4.TYPE_893, Definition4.TYPE_894,
					Definition4.TYPE_895, Definition4.TYPE_896, Definition4.TYPE_897, Definition4.TYPE_898, Definition4.TYPE_899,
					Definition4.TYPE_900, Definition4.TYPE_901, Definition4.TYPE_902, Definition4.TYPE_903, Definition4.TYPE_904,
					Definition4.TYPE_905, Definition4.TYPE_906, Definition4.TYPE_907, Definition4.TYPE_908, Definition4.TYPE_909,
					Definition4.TYPE_910, Definition4.TYPE_911, Definition4.TYPE_912, Definition4.TYPE_913, Definition4.TYPE_914,
					Definition4.TYPE_915, Definition4.TYPE_916, Definition4.TYPE_917, Definition4.TYPE_918, Definition4.TYPE_919,
					Definition4.TYPE_920, Definition4.TYPE_921, Definition4.TYPE_922, Definition4.TYPE_923, Definition4.TYPE_924,
					Definition4.TYPE_925, Definition4.TYPE_926, Definition4.TYPE_927, Definition4.TYPE_928, Definition4.TYPE_929,
					Definition4.TYPE_930, Definition4.TYPE_931, Definition4.TYPE_932, Definition4.TYPE_933, Definition4.TYPE_934,
					Definition4.TYPE_935, Definition4.TYPE_936, Definition4.TYPE_937, Definition4.TYPE_938, Definition4.TYPE_939,
					Definition4.TYPE_940, Definition4.TYPE_941, Definition4.TYPE_942, Definition4.TYPE_943, Definition4.TYPE_944,
					Definition4.TYPE_945, Definition4.TYPE_946, Definition4.TYPE_947, Definition4.TYPE_948, Definition4.TYPE_949,
					Definition4.TYPE_950, Definition4.TYPE_951, Definition4.TYPE_952, Definition4.TYPE_953, Definition4.TYPE_954,
					Definition4.TYPE_955, Definition4.TYPE_956, Definition4.TYPE_957, Definition4.TYPE_958, Definition4.TYPE_959,
					Definition4.TYPE_960, Definition4.TYPE_961, Definition4.TYPE_962, Definition4.TYPE_963, Definition4.TYPE_964,
					Definition4.TYPE_965, Definition4.TYPE_966, Definition4.TYPE_967, Definition4.TYPE_968, Definition4.TYPE_969,
					Definition4.TYPE_970, Definition4.TYPE_971, Definition4.TYPE_972, Definition4.TYPE_973, Definition4.TYPE_974,
					Definition4.TYPE_975, Definition4.TYPE_976, Definition4.TYPE_977, Definition4.TYPE_978, Definition4.TYPE_979,
					Definition4.TYPE_980, Definition4.TYPE_981, Definition4.TYPE_982, Definition4.TYPE_983, Definition4.TYPE_984,
					Definition4.TYPE_985, Definition4.TYPE_986, Definition4.TYPE_987, Definition4.TYPE_988, Definition4.TYPE_989,
					Definition4.TYPE_990, Definition4.TYPE_991, Definition4.TYPE_992, Definition4.TYPE_993, Definition4.TYPE_994,
					Definition4.TYPE_995, Definition4.TYPE_996, Definition4.TYPE_997, Definition4.TYPE_998, Definition4.TYPE_999,
					Definition4.TYPE_1000, Definition4.TYPE_1001, Definition4.TYPE_1002, Definition4.TYPE_1003, Definition4.TYPE_1004,
					Definition4.TYPE_1005, Definition4.TYPE_1006, Definition4.TYPE_1007, Definition4.TYPE_1008, Definition4.TYPE_1009,
					Definition4.TYPE_1010, Definition4.TYPE_1011, Definition4.TYPE_1012, Definition4.TYPE_1013, Definition4.TYPE_1014,
					Definition4.TYPE_1015, Definition4.TYPE_1016, Definition4.TYPE_1017, Definition4.TYPE_1018, Definition4.TYPE_1019,
					Definition4.TYPE_1020, Definition4.TYPE_1021, Definition4.TYPE_1022, Definition4.TYPE_1023, Definition4.TYPE_1024,
					Definition4.TYPE_1025, Definition4.TYPE_1026, Definition4.TYPE_1027, Definition4.TYPE_1028, Definition4.TYPE_1029,
					Definition4.TYPE_1030, Definition4.TYPE_1031, Definition4.TYPE_1032, Definition4.TYPE_1033, Definition4.TYPE_1034,
					Definition4.TYPE_1035, Definition4.TYPE_1036, Definition4.TYPE_1037, Definition4.TYPE_1038, Definition4.TYPE_1039,
					Definition4.TYPE_1040, Definition4.TYPE_1041, Definition4.TYPE_1042, Definition4.TYPE_1043, Definition4.TYPE_1044,
					Definition4.TYPE_1045, Definition4.TYPE_1046, Definition4.TYPE_1047, Definition4.TYPE_1048, Definition4.TYPE_1049,
					Definition4.TYPE_1050, Definition4.TYPE_1051, Definition4.TYPE_1052, Definition4.TYPE_1053, Definition4.TYPE_1054,
					Definition4.TYPE_1055, Definition4.TYPE_1056, Definition4.TYPE_1057, Definition4.TYPE_1058, Definition4.TYPE_1059,
					Definition4.TYPE_1060, Definition4.TYPE_1061, Definition4.TYPE_1062, Definition4.TYPE_1063, Definition4.TYPE_1064,
					Definition4.TYPE_1065, Definition4.TYPE_1066, Definition4.TYPE_1067, Definition4.TYPE_1068, Definition4.TYPE_1069,
					Definition4.TYPE_1070, Definition4.TYPE_1071, Definition4.TYPE_1072, Definition4.TYPE_1073, Definition4.TYPE_1074,
					Definition4.TYPE_1075, Definition4.TYPE_1076, Definition4.TYPE_1077, Definition4.TYPE_1078, Definition4.TYPE_1079,
					Definition4.TYPE_1080, Definition4.TYPE_1081, Definition4.TYPE_1082, Definition4.TYPE_1083, Definition4.TYPE_1084,
					Definition4.TYPE_1085, Definition4.TYPE_1086, Definition4.TYPE_1087, Definition4.TYPE_1088, Definition4.TYPE_1089,
					Definition4.TYPE_1090, Definition4.TYPE_1091, Definition4.TYPE_1092, Definition4.TYPE_1093, Definition4.TYPE_1094,
					Definition4.TYPE_1095, Definition4.TYPE_1096, Definition4.TYPE_1097, Definition4.TYPE_1098, Definition4.TYPE_1099,
					Definition4.TYPE_1100, Definition4.TYPE_1101, Definition4.TYPE_1102, Definition4.TYPE_1103, Definition4.TYPE_1104,
					Definition4.TYPE_1105, Definition4.TYPE_1106, Definition4.TYPE_1107, Definition4.TYPE_1108, Definition4.TYPE_1109,
					Definition4.TYPE_1110, Definition4.TYPE_1111, Definition4.TYPE_1112, Definition4.TYPE_1113, Definition4.TYPE_1114,
					Definition4.TYPE_1115, Definition4.TYPE_1116, Definition4.TYPE_1117, Definition4.TYPE_1118, Definition4.TYPE_1119,
					Definition4.TYPE_1120, Definition4.TYPE_1121, Definition4.TYPE_1122, Definition4.TYPE_1123, Definition4.TYPE_1124,
					Definition4.TYPE_1125, Definition4.TYPE_1126, Definition4.TYPE_1127, Definition4.TYPE_1128, Definition4.TYPE_1129,
					Definition4.TYPE_1130, Definition4.TYPE_1131, Definition4.TYPE_1132, Definition4.TYPE_1133, Definition4.TYPE_1134,
					Definition4.TYPE_1135, Definition4.TYPE_1136, Definition4.TYPE_1137, Definition4.TYPE_1138, Definition4.TYPE_1139,
					Definition4.TYPE_1140, Definition4.TYPE_1141, Definition4.TYPE_1142, Definition4.TYPE_1143, Definition4.TYPE_1144,
					Definition4.TYPE_1145, Definition4.TYPE_1146, Definition4.TYPE_1147 };
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "yo.t(" + ')');
		}
	}

	/**
	 * True for exactly 0, 1 and 2. Every other value, including negatives, gives false.
	 */
	public static boolean isValidIndexType(int i, byte dummy) {
		try {
			// The three values are checked one by one, so adding a valid type means adding a
			// comparison here.
			return i == 0 || i == 1 || i == 2;
		} catch (RuntimeException runtimeexception) {
			 throw ErrorWrapper.wrapException(runtimeexception, "yo.h(" + ')');
		}
	}

}
