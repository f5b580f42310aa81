/*
 * Builds a fixed table of 178 OpCode rows, OP_0 to OP_177, each pairing an id equal to its number
 * with a per-row size. Many rows then get a second name, which is the same object held in another
 * field. Both ints are kept multiplied by odd constants, so code must undo the multiplication or
 * compare stored values with stored values. The static helpers read one selector byte and pass the
 * stream to one of three readers, or run script operations that pop ints from a ScriptState3
 * stack, consult shared registries, and push or store a result. Every helper but decodeMatcher
 * rethrows a RuntimeException wrapped by ErrorWrapper with a short tag.
 */
package unnamed;

public class OpCode {

	public static final OpCode OP_14;

	public static final OpCode OP_63;

	public static final OpCode OP_64;

	public static final OpCode OP_3;

	public static final OpCode OP_22;

	public static final OpCode OP_147;

	public static final OpCode OP_54;

	public static final OpCode OP_28;

	public static final OpCode OP_42;

	public static final OpCode OP_5;

	public static final OpCode OP_77;

	/**
	 * Stored as the id times 1363705881, with int overflow, so OP_5 holds 5 times that factor
	 * rather than 5. The factor is odd and therefore one-to-one over all ints, so two rows' stored
	 * opId values are equal exactly when their ids are.
	 */
	public final int opId;

	public static final OpCode OP_16;

	/**
	 * Holds the constructor's second argument, the row size, times -690274455. That factor is odd
	 * too, so equal stored values mean equal sizes. Sizes in the static block run from -2 up to
	 * 32.
	 */
	public final int opArg;

	public static final OpCode OP_31;

	public static final OpCode OP_0;

	public static final OpCode OP_1;

	public static final OpCode OP_2;

	public static final OpCode OP_4;

	public static final OpCode OP_6;

	public static final OpCode OP_7;

	public static final OpCode OP_8;

	public static final OpCode OP_9;

	public static final OpCode OP_10;

	public static final OpCode OP_11;

	public static final OpCode OP_12;

	public static final OpCode OP_13;

	public static final OpCode OP_15;

	public static final OpCode OP_17;

	public static final OpCode OP_18;

	public static final OpCode OP_19;

	public static final OpCode OP_20;

	public static final OpCode OP_21;

	public static final OpCode OP_23;

	public static final OpCode OP_24;

	public static final OpCode OP_25;

	public static final OpCode OP_26;

	public static final OpCode OP_27;

	public static final OpCode OP_29;

	public static final OpCode OP_30;

	public static final OpCode OP_32;

	public static final OpCode OP_33;

	public static final OpCode OP_34;

	public static final OpCode OP_35;

	public static final OpCode OP_36;

	public static final OpCode OP_37;

	public static final OpCode OP_38;

	public static final OpCode OP_39;

	public static final OpCode OP_40;

	public static final OpCode OP_41;

	public static final OpCode OP_43;

	public static final OpCode OP_44;

	public static final OpCode OP_45;

	public static final OpCode OP_46;

	public static final OpCode OP_47;

	public static final OpCode OP_48;

	public static final OpCode OP_49;

	public static final OpCode OP_50;

	public static final OpCode OP_51;

	public static final OpCode OP_52;

	public static final OpCode OP_53;

	public static final OpCode OP_55;

	public static final OpCode OP_56;

	public static final OpCode OP_57;

	public static final OpCode OP_58;

	public static final OpCode OP_59;

	public static final OpCode OP_60;

	public static final OpCode OP_61;

	public static final OpCode OP_62;

	public static final OpCode OP_65;

	public static final OpCode OP_66;

	public static final OpCode OP_67;

	public static final OpCode OP_68;

	public static final OpCode OP_69;

	public static final OpCode OP_70;

	public static final OpCode OP_71;

	public static final OpCode OP_72;

	public static final OpCode OP_73;

	public static final OpCode OP_74;

	public static final OpCode OP_75;

	public static final OpCode OP_76;

	public static final OpCode OP_78;

	public static final OpCode OP_79;

	public static final OpCode OP_80;

	public static final OpCode OP_81;

	public static final OpCode OP_82;

	public static final OpCode OP_83;

	public static final OpCode OP_84;

	public static final OpCode OP_85;

	public static final OpCode OP_86;

	public static final OpCode OP_87;

	public static final OpCode OP_88;

	public static final OpCode OP_89;

	public static final OpCode OP_90;

	public static final OpCode OP_91;

	public static final OpCode OP_92;

	public static final OpCode OP_93;

	public static final OpCode OP_94;

	public static final OpCode OP_95;

	public static final OpCode OP_96;

	public static final OpCode OP_97;

	public static final OpCode OP_98;

	public static final OpCode OP_99;

	public static final OpCode OP_100;

	public static final OpCode OP_101;

	public static final OpCode OP_102;

	public static final OpCode OP_103;

	public static final OpCode OP_104;

	public static final OpCode OP_105;

	public static final OpCode OP_106;

	public static final OpCode OP_107;

	public static final OpCode OP_108;

	public static final OpCode OP_109;

	public static final OpCode OP_110;

	public static final OpCode OP_111;

	public static final OpCode OP_112;

	public static final OpCode OP_113;

	public static final OpCode OP_114;

	public static final OpCode OP_115;

	public static final OpCode OP_116;

	public static final OpCode OP_117;

	public static final OpCode OP_118;

	public static final OpCode OP_119;

	public static final OpCode OP_120;

	public static final OpCode OP_121;

	public static final OpCode OP_122;

	public static final OpCode OP_123;

	public static final OpCode OP_124;

	public static final OpCode OP_125;

	public static final OpCode OP_126;

	public static final OpCode OP_127;

	public static final OpCode OP_128;

	public static final OpCode OP_129;

	public static final OpCode OP_130;

	public static final OpCode OP_131;

	public static final OpCode OP_132;

	public static final OpCode OP_133;

	public static final OpCode OP_134;

	public static final OpCode OP_135;

	public static final OpCode OP_136;

	public static final OpCode OP_137;

	public static final OpCode OP_138;

	public static final OpCode OP_139;

	public static final OpCode OP_140;

	public static final OpCode OP_141;

	public static final OpCode OP_142;

	public static final OpCode OP_143;

	public static final OpCode OP_144;

	public static final OpCode OP_145;

	public static final OpCode OP_146;

	public static final OpCode OP_148;

	public static final OpCode OP_149;

	public static final OpCode OP_150;

	public static final OpCode OP_151;

	public static final OpCode OP_152;

	public static final OpCode OP_153;

	public static final OpCode OP_154;

	public static final OpCode OP_155;

	public static final OpCode OP_156;

	public static final OpCode OP_157;

	public static final OpCode OP_158;

	public static final OpCode OP_159;

	public static final OpCode OP_160;

	public static final OpCode OP_161;

	public static final OpCode OP_162;

	public static final OpCode OP_163;

	public static final OpCode OP_164;

	public static final OpCode OP_165;

	public static final OpCode OP_166;

	public static final OpCode OP_167;

	public static final OpCode OP_168;

	public static final OpCode OP_169;

	public static final OpCode OP_170;

	public static final OpCode OP_171;

	public static final OpCode OP_172;

	public static final OpCode OP_173;

	public static final OpCode OP_174;

	public static final OpCode OP_175;

	public static final OpCode OP_176;

	public static final OpCode OP_177;

	static {
		// Rows are built in id order, and each OP_n gets id n, so a row's field name always tells
		// its id. The size beside it is the only per-row datum; by the alias notes below, it is
		// the byte count the handler takes for that packet.
		OP_0 = new OpCode(0, 1);
		OP_1 = new OpCode(1, 9);
		OP_2 = new OpCode(2, -1);
		OP_3 = new OpCode(3, 6);
		OP_4 = new OpCode(4, 3);
		OP_5 = new OpCode(5, 4);
		OP_6 = new OpCode(6, -2);
		OP_7 = new OpCode(7, 4);
		OP_8 = new OpCode(8, 3);
		OP_9 = new OpCode(9, 2);
		OP_10 = new OpCode(10, -2);
		OP_11 = new OpCode(11, 3);
		OP_12 = new OpCode(12, 1);
		OP_13 = new OpCode(13, 3);
		OP_14 = new OpCode(14, -2);
		OP_15 = new OpCode(15, -1);
		OP_16 = new OpCode(16, 12);
		OP_17 = new OpCode(17, 1);
		OP_18 = new OpCode(18, -1);
		OP_19 = new OpCode(19, -2);
		OP_20 = new OpCode(20, 3);
		OP_21 = new OpCode(21, 20);
		OP_22 = new OpCode(22, 6);
		OP_23 = new OpCode(23, 4);
		OP_24 = new OpCode(24, -1);
		OP_25 = new OpCode(25, -2);
		OP_26 = new OpCode(26, 6);
		OP_27 = new OpCode(27, 6);
		// A size of 0, as here, means that by the alias notes no body bytes follow the id. Fifteen
		// rows in this block have size 0.
		OP_28 = new OpCode(28, 0);
		OP_29 = new OpCode(29, 3);
		OP_30 = new OpCode(30, 2);
		OP_31 = new OpCode(31, -1);
		OP_32 = new OpCode(32, 2);
		OP_33 = new OpCode(33, -1);
		OP_34 = new OpCode(34, 7);
		OP_35 = new OpCode(35, 5);
		OP_36 = new OpCode(36, -1);
		OP_37 = new OpCode(37, 19);
		OP_38 = new OpCode(38, 2);
		OP_39 = new OpCode(39, 0);
		OP_40 = new OpCode(40, 6);
		OP_41 = new OpCode(41, 4);
		OP_42 = new OpCode(42, 1);
		OP_43 = new OpCode(43, -2);
		OP_44 = new OpCode(44, -1);
		OP_45 = new OpCode(45, -2);
		OP_46 = new OpCode(46, -1);
		OP_47 = new OpCode(47, -2);
		OP_48 = new OpCode(48, 1);
		OP_49 = new OpCode(49, -2);
		OP_50 = new OpCode(50, 19);
		OP_51 = new OpCode(51, 9);
		OP_52 = new OpCode(52, -2);
		OP_53 = new OpCode(53, 10);
		OP_54 = new OpCode(54, 6);
		OP_55 = new OpCode(55, 5);
		OP_56 = new OpCode(56, 10);
		OP_57 = new OpCode(57, 1);
		OP_58 = new OpCode(58, 3);
		OP_59 = new OpCode(59, 4);
		OP_60 = new OpCode(60, 2);
		OP_61 = new OpCode(61, -2);
		OP_62 = new OpCode(62, 8);
		OP_63 = new OpCode(63, 0);
		OP_64 = new OpCode(64, 0);
		OP_65 = new OpCode(65, -1);
		OP_66 = new OpCode(66, 1);
		OP_67 = new OpCode(67, 2);
		OP_68 = new OpCode(68, 4);
		OP_69 = new OpCode(69, 18);
		OP_70 = new OpCode(70, -2);
		OP_71 = new OpCode(71, 6);
		OP_72 = new OpCode(72, 11);
		OP_73 = new OpCode(73, 23);
		OP_74 = new OpCode(74, -1);
		OP_75 = new OpCode(75, 2);
		OP_76 = new OpCode(76, 0);
		OP_77 = new OpCode(77, 22);
		OP_78 = new OpCode(78, 0);
		OP_79 = new OpCode(79, 2);
		OP_80 = new OpCode(80, -1);
		OP_81 = new OpCode(81, -2);
		OP_82 = new OpCode(82, -1);
		OP_83 = new OpCode(83, 8);
		OP_84 = new OpCode(84, -1);
		OP_85 = new OpCode(85, -2);
		OP_86 = new OpCode(86, 2);
		OP_87 = new OpCode(87, -2);
		OP_88 = new OpCode(88, 8);
		OP_89 = new OpCode(89, 8);
		OP_90 = new OpCode(90, 2);
		OP_91 = new OpCode(91, 28);
		OP_92 = new OpCode(92, -1);
		OP_93 = new OpCode(93, -2);
		OP_94 = new OpCode(94, -2);
		OP_95 = new OpCode(95, 10);
		OP_96 = new OpCode(96, -2);
		OP_97 = new OpCode(97, 3);
		OP_98 = new OpCode(98, 1);
		OP_99 = new OpCode(99, 0);
		OP_100 = new OpCode(100, 5);
		OP_101 = new OpCode(101, 2);
		OP_102 = new OpCode(102, 10);
		OP_103 = new OpCode(103, 10);
		OP_104 = new OpCode(104, 8);
		OP_105 = new OpCode(105, 10);
		OP_106 = new OpCode(106, -2);
		OP_107 = new OpCode(107, -1);
		OP_108 = new OpCode(108, 25);
		OP_109 = new OpCode(109, 10);
		OP_110 = new OpCode(110, 21);
		OP_111 = new OpCode(111, 8);
		OP_112 = new OpCode(112, 4);
		OP_113 = new OpCode(113, -1);
		OP_114 = new OpCode(114, 10);
		OP_115 = new OpCode(115, 6);
		OP_116 = new OpCode(116, -1);
		OP_117 = new OpCode(117, 25);
		OP_118 = new OpCode(118, -2);
		OP_119 = new OpCode(119, 29);
		OP_120 = new OpCode(120, 3);
		OP_121 = new OpCode(121, 8);
		// 32 is the largest size in the table, and only this row has it; AREA_SUBINTERFACE names
		// it below.
		OP_122 = new OpCode(122, 32);
		OP_123 = new OpCode(123, 4);
		OP_124 = new OpCode(124, 6);
		OP_125 = new OpCode(125, 0);
		OP_126 = new OpCode(126, 6);
		OP_127 = new OpCode(127, 3);
		OP_128 = new OpCode(128, 9);
		OP_129 = new OpCode(129, 12);
		OP_130 = new OpCode(130, 7);
		OP_131 = new OpCode(131, 0);
		OP_132 = new OpCode(132, 6);
		OP_133 = new OpCode(133, 4);
		OP_134 = new OpCode(134, 4);
		OP_135 = new OpCode(135, -2);
		OP_136 = new OpCode(136, -2);
		OP_137 = new OpCode(137, 14);
		OP_138 = new OpCode(138, 5);
		OP_139 = new OpCode(139, 0);
		OP_140 = new OpCode(140, 7);
		OP_141 = new OpCode(141, 6);
		OP_142 = new OpCode(142, -2);
		OP_143 = new OpCode(143, 8);
		OP_144 = new OpCode(144, 6);
		OP_145 = new OpCode(145, 10);
		OP_146 = new OpCode(146, -2);
		OP_147 = new OpCode(147, 0);
		OP_148 = new OpCode(148, -1);
		OP_149 = new OpCode(149, 2);
		OP_150 = new OpCode(150, 0);
		OP_151 = new OpCode(151, 3);
		OP_152 = new OpCode(152, -1);
		OP_153 = new OpCode(153, -2);
		OP_154 = new OpCode(154, 8);
		OP_155 = new OpCode(155, -1);
		OP_156 = new OpCode(156, 0);
		OP_157 = new OpCode(157, -2);
		OP_158 = new OpCode(158, 1);
		OP_159 = new OpCode(159, 8);
		OP_160 = new OpCode(160, -2);
		OP_161 = new OpCode(161, 1);
		OP_162 = new OpCode(162, 5);
		OP_163 = new OpCode(163, 0);
		OP_164 = new OpCode(164, -1);
		OP_165 = new OpCode(165, 8);
		OP_166 = new OpCode(166, -1);
		OP_167 = new OpCode(167, 6);
		OP_168 = new OpCode(168, -2);
		OP_169 = new OpCode(169, 0);
		OP_170 = new OpCode(170, -2);
		OP_171 = new OpCode(171, 8);
		OP_172 = new OpCode(172, 2);
		OP_173 = new OpCode(173, 6);
		OP_174 = new OpCode(174, -2);
		OP_175 = new OpCode(175, -1);
		OP_176 = new OpCode(176, 1);
		OP_177 = new OpCode(177, 2);
	}

	// The names that the packet handler (CacheHolder.processScript) compares with. Each points at the
	// entry whose size fits what its branch reads (but the ZONE_* names noted below); they come after
	// the static block, which sets OP_n.
	// A ZONE_* packet is one update read by Dispatcher3.handleOpcode, so its row's size is its kind's
	// (ZoneUpdate); processScript takes exactly the row's size off the socket, so any other size
	// shifts every later packet. ZONE_ANIMATE_LOC and ZONE_PROJECTILE hold the only rows of their
	// kinds' sizes (7: three rows for the three sevens; 21: one), ZONE_ADD_LOC (6) the 6-byte row
	// that no decided name held, and ZONE_GRAPHIC (10) the one 10-byte row that no 10-byte branch
	// held; ZONE_SOUND (9) and ZONE_REMOVE_LOC (2) fit no free row (their kinds are open), and
	// ZONE_MAP_EFFECT and ZONE_CUSTOMIZE_OBJECT, which have no kind, hold rows left over: not decided.
	// REGION_CHANGE reads a variable body (five bytes, then as many as its count byte says): it holds
	// the one variable row whose branch read a fixed size, CHECKSUM's, which reads 28 and takes the one
	// 28-byte row.
	public static final OpCode MOVE_COMPONENT = OP_62;
	/**
	 * Each alias here is the same object as the OP_n it copies, so testing against either name is
	 * one test. Retargeting an alias changes both the id it matches and the size the handler
	 * takes, so the new row's size must fit the branch. MOVE_COMPONENT and COMPONENT_VALUE both
	 * sit on size-8 rows, one of twelve rows of that size.
	 */
	public static final OpCode COMPONENT_VALUE = OP_83;
	/**
	 * VARBIT_LARGE sits on a 6-byte row and VARBIT_SMALL on a 3-byte one; swapping the two would
	 * swap the byte counts read for each name.
	 */
	public static final OpCode VARBIT_LARGE = OP_3;
	public static final OpCode VARBIT_SMALL = OP_4;
	/**
	 * REGION_LOAD's row, like INSTANCE_LOAD's OP_10, carries size -2.
	 */
	public static final OpCode REGION_LOAD = OP_6;
	/**
	 * GAME_MESSAGE's row has size -1, as do the rows named HEADER_TEXT, WIDGET_TEXT and OPEN_URL.
	 * Since -1 and -2 cannot be byte counts, their meaning is set where the size is read, not
	 * here, and moving such a name to a positive-size row changes how its body is framed.
	 */
	public static final OpCode GAME_MESSAGE = OP_2;
	public static final OpCode MOVE_SUBINTERFACE = OP_88;
	public static final OpCode PING = OP_89;
	public static final OpCode SET_ZONE = OP_8;
	/**
	 * Same split as the VARBIT pair: VARP_LARGE's OP_22 has size 6, and VARP_SMALL's OP_58 has
	 * size 3.
	 */
	public static final OpCode VARP_LARGE = OP_22;
	public static final OpCode HEADER_TEXT = OP_15;
	public static final OpCode INSTANCE_LOAD = OP_10;
	public static final OpCode CLEAR_INVENTORY = OP_11;
	/**
	 * PUBLIC_CHAT_MODE, PRIVATE_CHAT_MODE (OP_17), TRADE_CHAT_MODE (OP_42) and CHAT_MODE (OP_176)
	 * all sit on size-1 rows.
	 */
	public static final OpCode PUBLIC_CHAT_MODE = OP_0;
	public static final OpCode ENABLE_FEATURE = OP_18;
	public static final OpCode MOUSE_MODE = OP_12;
	public static final OpCode PLAY_MUSIC = OP_13;
	public static final OpCode ZONE_ADD_OBJECT = OP_35;
	public static final OpCode PLAY_JINGLE = OP_20;
	public static final OpCode EVENT_MASK = OP_14;
	public static final OpCode WIDGET_TEXT = OP_24;
	public static final OpCode ZONE_REMOVE_OBJECT = OP_29;
	/**
	 * The three scroll names differ only in row size: WIDGET_SCROLL's OP_104 has 8,
	 * WIDGET_SCROLL_INT's OP_71 has 6, and WIDGET_SCROLL_BYTE's OP_120 has 3.
	 */
	public static final OpCode WIDGET_SCROLL = OP_104;
	public static final OpCode ZONE_UPDATE_OBJECT = OP_34;
	public static final OpCode PRIVATE_CHAT_MODE = OP_17;
	public static final OpCode CLOSE_SUBINTERFACE = OP_5;
	public static final OpCode RESET_ANIMATIONS = OP_28;
	public static final OpCode ZONE_ADD_LOC = OP_27;
	public static final OpCode OPEN_URL = OP_31;
	public static final OpCode CHANNEL_MESSAGE = OP_19;
	public static final OpCode VARC_UPDATE = OP_33;
	public static final OpCode WIDGET_ITEM = OP_53;
	/**
	 * The sound-effect names use rows of different sizes: SOUND_EFFECT 8, SOUND_EFFECT_DELAYED 10,
	 * SOUND_EFFECT_AMBIENT 6 and SOUND_EFFECT_VOLUME 8. Only the last shares this row's size, so a
	 * swap between these two keeps the byte counts.
	 */
	public static final OpCode SOUND_EFFECT = OP_111;
	public static final OpCode VARP_SMALL = OP_58;
	public static final OpCode OPEN_URL_RAW = OP_36;
	public static final OpCode PRIVATE_MESSAGE = OP_25;
	public static final OpCode CLAN_MEMBER = OP_43;
	public static final OpCode REGION_CHANGE = OP_170;
	public static final OpCode CHAT_LOG = OP_44;
	public static final OpCode SET_MUSIC_TRACK = OP_9;
	public static final OpCode ARRAY_UPDATE = OP_45;
	public static final OpCode GRAPHICS_UPDATE = OP_47;
	/**
	 * WIDGET_EVENT_FLAGS's OP_16 and SPOT_ANIMATION's OP_129 are the only two rows of size 12.
	 */
	public static final OpCode WIDGET_EVENT_FLAGS = OP_16;
	public static final OpCode SPECIAL_VALUE = OP_30;
	public static final OpCode HINT_OFFSET = OP_32;
	public static final OpCode WIDGET_TOOLTIP = OP_46;
	public static final OpCode ZONE_REMOVE_LOC = OP_26;
	public static final OpCode ZONE_ANIMATE_LOC = OP_130;
	public static final OpCode STOP_SOUNDS = OP_39;
	public static final OpCode ZONE_PROJECTILE = OP_110;
	public static final OpCode WIDGET_PLAYER_MODEL = OP_23;
	public static final OpCode SOUND_EFFECT_DELAYED = OP_56;
	public static final OpCode IGNORE_LIST = OP_49;
	public static final OpCode TRADE_CHAT_MODE = OP_42;
	public static final OpCode HINT_POSITION = OP_41;
	public static final OpCode CLAN_UPDATE = OP_52;
	/**
	 * The subinterface names hold rows of the rarest sizes. LOC_SUBINTERFACE and NPC_SUBINTERFACE
	 * hold the only two rows of size 25. ENTITY_SUBINTERFACE holds the only 23, TILE_SUBINTERFACE
	 * the only 29, and AREA_SUBINTERFACE the only 32. Apart from the 25-byte pair, none of them
	 * can move to another row without changing its size.
	 */
	public static final OpCode LOC_SUBINTERFACE = OP_108;
	public static final OpCode MODEL_ZOOM = OP_1;
	public static final OpCode WIDGET_MIRROR = OP_100;
	/**
	 * Among the size-0 rows named here are RESET_VARPS, END_FRAME, LOGOUT, RESET_VARCS,
	 * CLEAR_VARCS, DISCONNECT and RESET_SESSION. Any of these can swap rows with another size-0
	 * name without changing how many bytes are read.
	 */
	public static final OpCode RESET_VARPS = OP_63;
	public static final OpCode WORLD_FLAGS = OP_38;
	public static final OpCode ZONE_GRAPHIC = OP_95;
	public static final OpCode INVENTORY_PARTIAL = OP_61;
	public static final OpCode CLAN_SETUP = OP_70;
	public static final OpCode PRIMARY_HOST = OP_65;
	public static final OpCode SHOW_MESSAGE = OP_74;
	public static final OpCode ARCHIVE_DATA = OP_81;
	/**
	 * OP_77 is the only size-22 row, one more than ZONE_PROJECTILE's 21.
	 */
	public static final OpCode PROJECTILE = OP_77;
	public static final OpCode WIDGET_SELF_MODEL = OP_59;
	public static final OpCode DISABLE_FEATURE = OP_80;
	public static final OpCode TOGGLE_STATE = OP_48;
	public static final OpCode SYSTEM_MESSAGE = OP_82;
	public static final OpCode RESET_COMPONENT = OP_60;
	public static final OpCode START_TASK = OP_68;
	public static final OpCode CLEAR_ZONE = OP_97;
	public static final OpCode PUBLIC_CHAT = OP_84;
	public static final OpCode PLAY_SONG = OP_67;
	public static final OpCode STOP_EFFECT = OP_75;
	public static final OpCode HOP_WORLD = OP_92;
	public static final OpCode LANGUAGE_MODE = OP_57;
	public static final OpCode PROMPT = OP_107;
	public static final OpCode QUEUED_UPDATE = OP_85;
	public static final OpCode WIDGET_TEXT_ALT = OP_113;
	public static final OpCode SPOT_ANIMATION = OP_129;
	public static final OpCode FRIEND_LIST = OP_87;
	public static final OpCode WORLD_STATE = OP_93;
	public static final OpCode ZONE_SOUND = OP_69;
	public static final OpCode END_FRAME = OP_64;
	public static final OpCode SOUND_EFFECT_AMBIENT = OP_40;
	public static final OpCode TILE_VALUE = OP_121;
	public static final OpCode STOP_MUSIC = OP_79;
	public static final OpCode UPDATE_STAT = OP_54;
	/**
	 * OP_137 is the only row of size 14.
	 */
	public static final OpCode HINT_ARROW = OP_137;
	public static final OpCode WIDGET_MODEL_PAIR = OP_102;
	public static final OpCode COMPONENT_COLOR = OP_143;
	public static final OpCode UPDATE_APPEARANCE = OP_94;
	public static final OpCode DISCARDED = OP_116;
	public static final OpCode LOGOUT = OP_76;
	public static final OpCode ZONE_MAP_EFFECT = OP_7;
	public static final OpCode WIDGET_HIDDEN = OP_138;
	public static final OpCode WIDGET_ROTATION = OP_51;
	public static final OpCode CHANNEL_NOTICE = OP_148;
	public static final OpCode SCRIPT_CALL = OP_96;
	public static final OpCode ZONE_REVEAL_OBJECT = OP_140;
	public static final OpCode TILE_SUBINTERFACE = OP_119;
	public static final OpCode RESET_VARCS = OP_78;
	public static final OpCode SET_TAB = OP_112;
	public static final OpCode WIDGET_SCROLL_BYTE = OP_120;
	public static final OpCode SET_VOLUMES = OP_123;
	public static final OpCode RUN_ROOT_SCRIPTS = OP_99;
	/**
	 * OP_72 is the only row of size 11.
	 */
	public static final OpCode POSITIONAL_SOUND = OP_72;
	/**
	 * OPEN_ROOT's OP_37 and NPC_MODEL_COLORS's OP_50 are the only two rows of size 19.
	 */
	public static final OpCode OPEN_ROOT = OP_37;
	public static final OpCode UPDATE_TIMER = OP_66;
	public static final OpCode RATING = OP_86;
	public static final OpCode WIDGET_POSITION = OP_154;
	public static final OpCode WIDGET_FLAGS = OP_127;
	/**
	 * OP_21 is the only row of size 20.
	 */
	public static final OpCode ZONE_MERGE_LOC = OP_21;
	public static final OpCode CHANNEL_UPDATE = OP_106;
	public static final OpCode NPC_SUBINTERFACE = OP_117;
	public static final OpCode CLEAR_OVERHEADS = OP_125;
	public static final OpCode WIDGET_SCROLL_INT = OP_71;
	public static final OpCode MODEL_ANIMATION = OP_115;
	public static final OpCode RESET_CONNECTION = OP_131;
	public static final OpCode WIDGET_MODEL = OP_159;
	public static final OpCode FADE_MUSIC = OP_124;
	public static final OpCode WIDGET_SPRITE = OP_126;
	public static final OpCode ENTITY_SUBINTERFACE = OP_73;
	public static final OpCode CHANNEL_FULL = OP_118;
	public static final OpCode DISPLAY_STATE = OP_98;
	public static final OpCode SOUND_EFFECT_VOLUME = OP_165;
	public static final OpCode OVERLAY = OP_152;
	public static final OpCode ENERGY = OP_158;
	public static final OpCode WIDGET_EFFECT = OP_162;
	public static final OpCode WIDGET_TARGET_FLAGS = OP_103;
	public static final OpCode WIDGET_NPC_MODEL = OP_171;
	public static final OpCode CLEAR_VARCS = OP_139;
	public static final OpCode OPTION_FLAG = OP_161;
	public static final OpCode MODEL_ROTATION = OP_105;
	public static final OpCode PLAIN_MESSAGE = OP_155;
	public static final OpCode RELOAD_WIDGET = OP_90;
	public static final OpCode DISCONNECT = OP_147;
	public static final OpCode NPC_RECOLOR = OP_128;
	public static final OpCode AREA_SUBINTERFACE = OP_122;
	public static final OpCode GRAPHIC_EFFECT = OP_132;
	public static final OpCode ZONE_CUSTOMIZE_LOC = OP_164;
	public static final OpCode REFRESH_DISPLAY = OP_150;
	public static final OpCode WIDGET_ANIMATION = OP_133;
	public static final OpCode COMPONENT_OBJECT = OP_141;
	public static final OpCode WEIGHT = OP_101;
	public static final OpCode SET_MUSIC_VOLUME = OP_149;
	public static final OpCode FRIEND_LIST_LOADED = OP_156;
	public static final OpCode SPAWN_GRAPHIC = OP_144;
	public static final OpCode SECONDARY_HOST = OP_166;
	public static final OpCode WIDGET_COLOR = OP_167;
	public static final OpCode SELECT_ITEM = OP_134;
	public static final OpCode PRIVATE_MESSAGE_EXTRA = OP_135;
	public static final OpCode CHANNEL_QUICK_MESSAGE = OP_136;
	public static final OpCode PLAYER_OPTION = OP_175;
	public static final OpCode CLAN_CHANNEL_FULL = OP_142;
	public static final OpCode HINT_ICON = OP_172;
	public static final OpCode PRIVATE_QUICK_MESSAGE = OP_146;
	public static final OpCode LOC_ANIMATION = OP_109;
	public static final OpCode ZONE_BATCH = OP_153;
	public static final OpCode SET_SOUND_MODE = OP_163;
	public static final OpCode RUN_SCRIPT = OP_157;
	public static final OpCode CHAT_MODE = OP_176;
	public static final OpCode PRIVATE_QUICK_MESSAGE_EXTRA = OP_160;
	public static final OpCode NPC_MODEL_COLORS = OP_50;
	public static final OpCode INVENTORY_FULL = OP_168;
	public static final OpCode RESET_SESSION = OP_169;
	public static final OpCode ZONE_CUSTOMIZE_OBJECT = OP_55;
	public static final OpCode WIDGET_ITEM_MODEL = OP_114;
	public static final OpCode AMBIENT_AREA = OP_177;
	public static final OpCode CAMERA_SHAKE = OP_173;
	public static final OpCode CHECKSUM = OP_91;
	public static final OpCode PLAYER_LOOK = OP_174;
	/**
	 * The color names again differ by row size: WIDGET_COLOR's OP_167 has 6, WIDGET_COLOR_BYTE's
	 * OP_151 has 3, and COMPONENT_COLOR's OP_143 has 8.
	 */
	public static final OpCode WIDGET_COLOR_BYTE = OP_151;
	public static final OpCode WIDGET_MODEL_PACKED = OP_145;

	/**
	 * Returns a new 178-element array on each call, listing OP_0 to OP_177 in order, so element n
	 * is the row with id n. A caller may change the array without touching the static fields.
	 */
	public static OpCode[] values() {
		return new OpCode[]{
				OP_0, OP_1, OP_2, OP_3, OP_4, OP_5, OP_6, OP_7, OP_8, OP_9, OP_10, OP_11, OP_12, OP_13, OP_14,
				OP_15, OP_16, OP_17, OP_18, OP_19, OP_20, OP_21, OP_22, OP_23, OP_24, OP_25, OP_26, OP_27, OP_28,
				OP_29, OP_30, OP_31, OP_32, OP_33, OP_34, OP_35, OP_36, OP_37, OP_38, OP_39, OP_40, OP_41, OP_42,
				OP_43, OP_44, OP_45, OP_46, OP_47, OP_48, OP_49, OP_50, OP_51, OP_52, OP_53, OP_54, OP_55, OP_56,
				OP_57, OP_58, OP_59, OP_60, OP_61, OP_62, OP_63, OP_64, OP_65, OP_66, OP_67, OP_68, OP_69, OP_70,
				OP_71, OP_72, OP_73, OP_74, OP_75, OP_76, OP_77, OP_78, OP_79, OP_80, OP_81, OP_82, OP_83, OP_84,
				OP_85, OP_86, OP_87, OP_88, OP_89, OP_90, OP_91, OP_92, OP_93, OP_94, OP_95, OP_96, OP_97, OP_98,
				OP_99, OP_100, OP_101, OP_102, OP_103, OP_104, OP_105, OP_106, OP_107, OP_108, OP_109, OP_110,
				OP_111, OP_112, OP_113, OP_114, OP_115, OP_116, OP_117, OP_118, OP_119, OP_120, OP_121, OP_122,
				OP_123, OP_124, OP_125, OP_126, OP_127, OP_128, OP_129, OP_130, OP_131, OP_132, OP_133, OP_134,
				OP_135, OP_136, OP_137, OP_138, OP_139, OP_140, OP_141, OP_142, OP_143, OP_144, OP_145, OP_146,
				OP_147, OP_148, OP_149, OP_150, OP_151, OP_152, OP_153, OP_154, OP_155, OP_156, OP_157, OP_158,
				OP_159, OP_160, OP_161, OP_162, OP_163, OP_164, OP_165, OP_166, OP_167, OP_168, OP_169, OP_170,
				OP_171, OP_172, OP_173, OP_174, OP_175, OP_176, OP_177
		};
	}

	/**
	 * Same contents and order as values(), in its own fresh array on each call.
	 */
	public static OpCode[] valuesCopy() {
		return new OpCode[]{
				OP_0, OP_1, OP_2, OP_3, OP_4, OP_5, OP_6, OP_7, OP_8, OP_9, OP_10, OP_11, OP_12, OP_13, OP_14,
				OP_15, OP_16, OP_17, OP_18, OP_19, OP_20, OP_21, OP_22, OP_23, OP_24, OP_25, OP_26, OP_27, OP_28,
				OP_29, OP_30, OP_31, OP_32, OP_33, OP_34, OP_35, OP_36, OP_37, OP_38, OP_39, OP_40, OP_41, OP_42,
				OP_43, OP_44, OP_45, OP_46, OP_47, OP_48, OP_49, OP_50, OP_51, OP_52, OP_53, OP_54, OP_55, OP_56,
				OP_57, OP_58, OP_59, OP_60, OP_61, OP_62, OP_63, OP_64, OP_65, OP_66, OP_67, OP_68, OP_69, OP_70,
				OP_71, OP_72, OP_73, OP_74, OP_75, OP_76, OP_77, OP_78, OP_79, OP_80, OP_81, OP_82, OP_83, OP_84,
				OP_85, OP_86, OP_87, OP_88, OP_89, OP_90, OP_91, OP_92, OP_93, OP_94, OP_95, OP_96, OP_97, OP_98,
				OP_99, OP_100, OP_101, OP_102, OP_103, OP_104, OP_105, OP_106, OP_107, OP_108, OP_109, OP_110,
				OP_111, OP_112, OP_113, OP_114, OP_115, OP_116, OP_117, OP_118, OP_119, OP_120, OP_121, OP_122,
				OP_123, OP_124, OP_125, OP_126, OP_127, OP_128, OP_129, OP_130, OP_131, OP_132, OP_133, OP_134,
				OP_135, OP_136, OP_137, OP_138, OP_139, OP_140, OP_141, OP_142, OP_143, OP_144, OP_145, OP_146,
				OP_147, OP_148, OP_149, OP_150, OP_151, OP_152, OP_153, OP_154, OP_155, OP_156, OP_157, OP_158,
				OP_159, OP_160, OP_161, OP_162, OP_163, OP_164, OP_165, OP_166, OP_167, OP_168, OP_169, OP_170,
				OP_171, OP_172, OP_173, OP_174, OP_175, OP_176, OP_177
		};
	}

	/**
	 * Same contents and order as values() and valuesCopy(), again a fresh array per call.
	 */
	public static OpCode[] valuesAlt() {
		return new OpCode[]{
				OP_0, OP_1, OP_2, OP_3, OP_4, OP_5, OP_6, OP_7, OP_8, OP_9, OP_10, OP_11, OP_12, OP_13, OP_14,
				OP_15, OP_16, OP_17, OP_18, OP_19, OP_20, OP_21, OP_22, OP_23, OP_24, OP_25, OP_26, OP_27, OP_28,
				OP_29, OP_30, OP_31, OP_32, OP_33, OP_34, OP_35, OP_36, OP_37, OP_38, OP_39, OP_40, OP_41, OP_42,
				OP_43, OP_44, OP_45, OP_46, OP_47, OP_48, OP_49, OP_50, OP_51, OP_52, OP_53, OP_54, OP_55, OP_56,
				OP_57, OP_58, OP_59, OP_60, OP_61, OP_62, OP_63, OP_64, OP_65, OP_66, OP_67, OP_68, OP_69, OP_70,
				OP_71, OP_72, OP_73, OP_74, OP_75, OP_76, OP_77, OP_78, OP_79, OP_80, OP_81, OP_82, OP_83, OP_84,
				OP_85, OP_86, OP_87, OP_88, OP_89, OP_90, OP_91, OP_92, OP_93, OP_94, OP_95, OP_96, OP_97, OP_98,
				OP_99, OP_100, OP_101, OP_102, OP_103, OP_104, OP_105, OP_106, OP_107, OP_108, OP_109, OP_110,
				OP_111, OP_112, OP_113, OP_114, OP_115, OP_116, OP_117, OP_118, OP_119, OP_120, OP_121, OP_122,
				OP_123, OP_124, OP_125, OP_126, OP_127, OP_128, OP_129, OP_130, OP_131, OP_132, OP_133, OP_134,
				OP_135, OP_136, OP_137, OP_138, OP_139, OP_140, OP_141, OP_142, OP_143, OP_144, OP_145, OP_146,
				OP_147, OP_148, OP_149, OP_150, OP_151, OP_152, OP_153, OP_154, OP_155, OP_156, OP_157, OP_158,
				OP_159, OP_160, OP_161, OP_162, OP_163, OP_164, OP_165, OP_166, OP_167, OP_168, OP_169, OP_170,
				OP_171, OP_172, OP_173, OP_174, OP_175, OP_176, OP_177
		};
	}

	/**
	 * Both fields are multiplied only here, so a raw id or size never compares equal to a stored
	 * one unless it is first multiplied the same way. For example, new OpCode(0, 0) stores 0 in
	 * both fields, because any factor times 0 is 0.
	 */
	OpCode(int opId, int opArg) {
		try {
			this.opId = 1363705881 * opId;
			this.opArg = -690274455 * opArg;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("lj.<init>(").append(')').toString());
		}
	}

	/**
	 * decode under the name that the definition decoders call.
	 */
	public static Matcher decodeMatcher(ByteStream stream, byte encoding) {
		return decode(stream, encoding);
	}

	/**
	 * Consumes exactly one selector byte before dispatching. When that byte matches none of BETA,
	 * ALPHA or GAMMA and null comes back, the stream has still moved past it. Otherwise the chosen
	 * reader consumes the rest of the record.
	 */
	public static Matcher decode(ByteStream stream, byte encoding) {
		try {
			// readUnsignedByte gives 0 to 255, and findByValue turns that into a CharCodec. The
			// tests below compare by identity, so any result other than the three constants falls
			// through to null.
			CharCodec codec = EnumKind.findByValue(stream.readUnsignedByte((byte)-1), 1008799721);
			if(codec == CharCodec.BETA) {
				return Channel.readEnvelope(stream, (byte)125);
			} else if(CharCodec.ALPHA == codec) {
				return ResultBuilderB.readIntPair(stream, -675714926);
			} else if(codec == CharCodec.GAMMA) {
				return TileCell.readIntArray(stream, -1739051432);
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("lj.t(").append(')').toString());
		}
	}

	/**
	 * Pops a definition id and a key and pushes one value: the entry paired with the first match,
	 * or -1. The real depth therefore drops by one overall.
	 */
	static final void pushMapValue(ScriptState3 state, int ignored) {
		try {
			// Subtracting 1742366178 lowers the real depth by two, so intStack[sp] is the
			// definition id and sp+1 is the key above it.
			state.intSp -= 1742366178;
			SortKeyComparator map = StructRegistry.definitions.lookup(state.intStack[1459453457 * state.intSp], -1441410990);
			int key = state.intStack[state.intSp * 1459453457 + 1];
			int value = -1;

			// Scans the first count entries in order, where count is kept multiplied, hence the
			// factor, and the first match wins. With firstValues {5, 7, 5}, values {10, 20, 30}
			// and key 5 the result is 10; with key 9 it stays -1. Both arrays must hold at least
			// count entries.
			for(int i = 0; i < -1977802421 * map.count; ++i) {
				if(map.firstValues[i] == key) {
					value = map.values[i];
					break;
				}
			}

			// Raises the real depth by one and writes at that depth minus one, which is the slot
			// the definition id came from.
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("lj.uv(").append(')').toString());
		}
	}

	/**
	 * Replaces the component id on top of the stack with the decoded id of the Actor that
	 * findComponent returns, or -1 when it returns null; the depth is unchanged.
	 */
	static final void pushComponentIndex(ScriptState3 state, int flags) {
		try {
			// Subtracting -1276300559 lowers the real depth by one, so this reads the top int.
			int componentId = state.intStack[(state.intSp -= -1276300559) * 1459453457];
			Actor actor = BitUtil.lookupEntry(componentId, -2013895537);
			// componentId >>> 16 takes the upper 16 bits as the frameBuffers index, so 0x00050003
			// gives index 5. Because the shift is unsigned, a negative id yields an index of 32768
			// or more, never a negative one.
			Actor found = ActorFilter.findComponent(LookupTables.frameBuffers[componentId >>> 16], actor, (short)-16128);
			state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = null == found ? -1 : -1301034373 * found.id;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("lj.rm(").append(')').toString());
		}
	}

	/**
	 * Pops two ints: an index into StackOps.shortTable, then a value that packHsl converts.
	 * Nothing is pushed back.
	 */
	static final void popToStorage(ScriptState3 state, int ignored) {
		try {
			state.intSp -= 1742366178;
			// The short cast keeps only the low 16 bits of packHsl's result.
			StackOps.shortTable[state.intStack[1459453457 * state.intSp]] = (short)ChunkWriter.packHsl(state.intStack[1 + state.intSp * 1459453457], -71644881);
			// After the store, objectLoader is flushed and then reset, sharedCache is reset, and
			// cleanup runs, in that order.
			CollisionCache.objectLoader.flush(-570360284);
			CollisionCache.objectLoader.reset(-2124254289);
			ClientHooksAlt.sharedCache.reset((byte)24);
			ClientCleanup.cleanup((byte)112);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("lj.ahs(").append(')').toString());
		}
	}
}
