/*
 * Defines a fixed table of 120 rows, each pairing an id with a body size, and gives many rows a
 * second name through aliases that point at the same instances. The static initializer builds the
 * rows in declaration order, so every alias below finds its row already built. Three static
 * helpers also live here: pushField and pushValue work on the script state's stacks, and
 * sendCommand hands a number to Effects and sends what comes back. Each helper rethrows a
 * RuntimeException wrapped with its own tag.
 */
package unnamed;

public class DataType {

	/**
	 * Each row's id is the number in its name, from TYPE_0 to TYPE_119, with none skipped or
	 * repeated. The second argument is the body size, which ranges from -2 to 18 across the table;
	 * the negative values are read as the alias comment below explains.
	 */
	public static final DataType TYPE_0 = new DataType( 0, 0 );
	/**
	 * TYPE_1 is the first of the ten size -2 rows; the others are 13, 16, 33, 53, 66, 88, 92, 93
	 * and 111.
	 */
	public static final DataType TYPE_1 = new DataType( 1, -2 );
	public static final DataType TYPE_2 = new DataType( 2, 7 );
	public static final DataType TYPE_3 = new DataType( 3, 7 );
	/**
	 * TYPE_4 is one of six zero-size rows (0, 4, 65, 90, 96 and 108) and the only one of them
	 * without an alias below.
	 */
	public static final DataType TYPE_4 = new DataType( 4, 0 );
	public static final DataType TYPE_5 = new DataType( 5, 4 );
	public static final DataType TYPE_6 = new DataType( 6, 3 );
	public static final DataType TYPE_7 = new DataType( 7, -1 );
	public static final DataType TYPE_8 = new DataType( 8, -1 );
	public static final DataType TYPE_9 = new DataType( 9, 2 );
	public static final DataType TYPE_10 = new DataType( 10, 8 );
	public static final DataType TYPE_11 = new DataType( 11, 1 );
	public static final DataType TYPE_12 = new DataType( 12, 4 );
	/**
	 * TYPE_13 is package-private, unlike most rows, so code outside the package reaches it only as
	 * CHAT. TYPE_85 and TYPE_107 are the other two such rows; TYPE_107 is reachable as
	 * SIMPLE_ACTION, and TYPE_85 has no alias.
	 */
	static final DataType TYPE_13 = new DataType( 13, -2 );
	public static final DataType TYPE_14 = new DataType( 14, -1 );
	public static final DataType TYPE_15 = new DataType( 15, 9 );
	public static final DataType TYPE_16 = new DataType( 16, -2 );
	public static final DataType TYPE_17 = new DataType( 17, 8 );
	public static final DataType TYPE_18 = new DataType( 18, 4 );
	public static final DataType TYPE_19 = new DataType( 19, 3 );
	public static final DataType TYPE_20 = new DataType( 20, -1 );
	public static final DataType TYPE_21 = new DataType( 21, -1 );
	public static final DataType TYPE_22 = new DataType( 22, 4 );
	public static final DataType TYPE_23 = new DataType( 23, 4 );
	public static final DataType TYPE_24 = new DataType( 24, 1 );
	public static final DataType TYPE_25 = new DataType( 25, -1 );
	public static final DataType TYPE_26 = new DataType( 26, 5 );
	public static final DataType TYPE_27 = new DataType( 27, 4 );
	public static final DataType TYPE_28 = new DataType( 28, 7 );
	public static final DataType TYPE_29 = new DataType( 29, 6 );
	/**
	 * TYPE_30 and TYPE_52 are the two 15-byte rows, and neither has an alias.
	 */
	public static final DataType TYPE_30 = new DataType( 30, 15 );
	public static final DataType TYPE_31 = new DataType( 31, 7 );
	public static final DataType TYPE_32 = new DataType( 32, 3 );
	public static final DataType TYPE_33 = new DataType( 33, -2 );
	/**
	 * TYPE_34 and TYPE_67 are the only 16-byte rows, and both are named below, as itemSwap and
	 * STATUS_UPDATE.
	 */
	public static final DataType TYPE_34 = new DataType( 34, 16 );
	public static final DataType TYPE_35 = new DataType( 35, 4 );
	public static final DataType TYPE_36 = new DataType( 36, -1 );
	public static final DataType TYPE_37 = new DataType( 37, -1 );
	public static final DataType TYPE_38 = new DataType( 38, 1 );
	public static final DataType TYPE_39 = new DataType( 39, 3 );
	public static final DataType TYPE_40 = new DataType( 40, -1 );
	public static final DataType TYPE_41 = new DataType( 41, -1 );
	public static final DataType TYPE_42 = new DataType( 42, 1 );
	public static final DataType TYPE_43 = new DataType( 43, 9 );
	public static final DataType TYPE_44 = new DataType( 44, -1 );
	public static final DataType TYPE_45 = new DataType( 45, -1 );
	public static final DataType TYPE_46 = new DataType( 46, 4 );
	public static final DataType TYPE_47 = new DataType( 47, 8 );
	public static final DataType TYPE_48 = new DataType( 48, 3 );
	public static final DataType TYPE_49 = new DataType( 49, -1 );
	public static final DataType TYPE_50 = new DataType( 50, 3 );
	public static final DataType TYPE_51 = new DataType( 51, 3 );
	public static final DataType TYPE_52 = new DataType( 52, 15 );
	public static final DataType TYPE_53 = new DataType( 53, -2 );
	public static final DataType TYPE_54 = new DataType( 54, 7 );
	public static final DataType TYPE_55 = new DataType( 55, 11 );
	public static final DataType TYPE_56 = new DataType( 56, 6 );
	public static final DataType TYPE_57 = new DataType( 57, -1 );
	public static final DataType TYPE_58 = new DataType( 58, -1 );
	public static final DataType TYPE_59 = new DataType( 59, 6 );
	public static final DataType TYPE_60 = new DataType( 60, -1 );
	public static final DataType TYPE_61 = new DataType( 61, 2 );
	public static final DataType TYPE_62 = new DataType( 62, -1 );
	public static final DataType TYPE_63 = new DataType( 63, 7 );
	public static final DataType TYPE_64 = new DataType( 64, 3 );
	public static final DataType TYPE_65 = new DataType( 65, 0 );
	public static final DataType TYPE_66 = new DataType( 66, -2 );
	public static final DataType TYPE_67 = new DataType( 67, 16 );
	public static final DataType TYPE_68 = new DataType( 68, 9 );
	public static final DataType TYPE_69 = new DataType( 69, 8 );
	public static final DataType TYPE_70 = new DataType( 70, -1 );
	public static final DataType TYPE_71 = new DataType( 71, -1 );
	public static final DataType TYPE_72 = new DataType( 72, -1 );
	public static final DataType TYPE_73 = new DataType( 73, 1 );
	public static final DataType TYPE_74 = new DataType( 74, 9 );
	public static final DataType TYPE_75 = new DataType( 75, 4 );
	public static final DataType TYPE_76 = new DataType( 76, -1 );
	public static final DataType TYPE_77 = new DataType( 77, 12 );
	public static final DataType TYPE_78 = new DataType( 78, -1 );
	public static final DataType TYPE_79 = new DataType( 79, 3 );
	public static final DataType TYPE_80 = new DataType( 80, 3 );
	public static final DataType TYPE_81 = new DataType( 81, -1 );
	public static final DataType TYPE_82 = new DataType( 82, 8 );
	public static final DataType TYPE_83 = new DataType( 83, 3 );
	public static final DataType TYPE_84 = new DataType( 84, 9 );
	static final DataType TYPE_85 = new DataType( 85, 9 );
	public static final DataType TYPE_86 = new DataType( 86, 11 );
	/**
	 * TYPE_87 and TYPE_89 share the largest fixed size in the table, 18 bytes; only TYPE_87 has an
	 * alias.
	 */
	public static final DataType TYPE_87 = new DataType( 87, 18 );
	public static final DataType TYPE_88 = new DataType( 88, -2 );
	public static final DataType TYPE_89 = new DataType( 89, 18 );
	public static final DataType TYPE_90 = new DataType( 90, 0 );
	public static final DataType TYPE_91 = new DataType( 91, 3 );
	public static final DataType TYPE_92 = new DataType( 92, -2 );
	public static final DataType TYPE_93 = new DataType( 93, -2 );
	public static final DataType TYPE_94 = new DataType( 94, -1 );
	public static final DataType TYPE_95 = new DataType( 95, 3 );
	public static final DataType TYPE_96 = new DataType( 96, 0 );
	public static final DataType TYPE_97 = new DataType( 97, 9 );
	public static final DataType TYPE_98 = new DataType( 98, 8 );
	public static final DataType TYPE_99 = new DataType( 99, 7 );
	public static final DataType TYPE_100 = new DataType( 100, 3 );
	public static final DataType TYPE_101 = new DataType( 101, 8 );
	public static final DataType TYPE_102 = new DataType( 102, 3 );
	public static final DataType TYPE_103 = new DataType( 103, 2 );
	public static final DataType TYPE_104 = new DataType( 104, 9 );
	public static final DataType TYPE_105 = new DataType( 105, 4 );
	/**
	 * TYPE_106 is the only 17-byte row.
	 */
	public static final DataType TYPE_106 = new DataType( 106, 17 );
	static final DataType TYPE_107 = new DataType( 107, 1 );
	public static final DataType TYPE_108 = new DataType( 108, 0 );
	public static final DataType TYPE_109 = new DataType( 109, 8 );
	public static final DataType TYPE_110 = new DataType( 110, -1 );
	public static final DataType TYPE_111 = new DataType( 111, -2 );
	public static final DataType TYPE_112 = new DataType( 112, 3 );
	public static final DataType TYPE_113 = new DataType( 113, -1 );
	public static final DataType TYPE_114 = new DataType( 114, 3 );
	public static final DataType TYPE_115 = new DataType( 115, 8 );
	public static final DataType TYPE_116 = new DataType( 116, 8 );
	public static final DataType TYPE_117 = new DataType( 117, 2 );
	public static final DataType TYPE_118 = new DataType( 118, -1 );
	public static final DataType TYPE_119 = new DataType( 119, -1 );

	// The names the senders use, each on the type whose size matches the body it writes
	// (-1: a size byte first, -2: a size short first). They keep off the rows PacketType names,
	// except where no free row of the size is left (itemSwap shares
	// PacketType.useOnComponent's; playerTarget is PacketType.TARGET_SELECTION, the same five
	// fields in the same order; COORD_UPDATE and COORD_UPDATE_ALT are PacketType.protoLogin and
	// protoRelogin). KEEP_ALIVE and KIND_DEFAULT are both the empty
	// keep-alive, PacketType.HEARTBEAT; FRIEND_MESSAGE and chatType send the same two strings.
	public static final DataType KEEP_ALIVE = TYPE_0;
	/**
	 * An alias is the same object as its row, so KEEP_ALIVE == KIND_DEFAULT == TYPE_0 holds and ==
	 * tests against either name agree. The aliases must stay below the rows, because a static
	 * field read before its initializer has run is still null.
	 */
	public static final DataType KIND_DEFAULT = TYPE_0;
	public static final DataType SIGNAL = TYPE_96;
	public static final DataType STATE_PACKET = TYPE_108;
	public static final DataType closeAll = TYPE_65;
	public static final DataType handshake = TYPE_90;
	/**
	 * LOGGING_STATE, OPTION_SELECT, SETTING and SIMPLE_ACTION all name one-byte rows (38, 42, 73
	 * and 107 each have size 1). TYPE_11 and TYPE_24 are the one-byte rows left without a name.
	 */
	public static final DataType LOGGING_STATE = TYPE_38;
	public static final DataType OPTION_SELECT = TYPE_42;
	public static final DataType SETTING = TYPE_73;
	public static final DataType SIMPLE_ACTION = TYPE_107;
	/**
	 * valuePacket, intInputPacket and requestType take three of the four two-byte rows; TYPE_9 is
	 * the fourth.
	 */
	public static final DataType valuePacket = TYPE_61;
	public static final DataType intInputPacket = TYPE_103;
	public static final DataType requestType = TYPE_117;
	/**
	 * playerSelection is the only alias on a three-byte row, although the table holds seventeen of
	 * them.
	 */
	public static final DataType playerSelection = TYPE_51;
	/**
	 * CAMERA_ROTATION down to PERFORMANCE_REPORT all sit on four-byte rows: 5, 12, 18, 22, 23, 27
	 * and 35 each have size 4. Rows 46, 75 and 105 are the four-byte rows without a name.
	 */
	public static final DataType CAMERA_ROTATION = TYPE_5;
	public static final DataType MAP_FLAG = TYPE_12;
	public static final DataType MUSIC_FINISHED = TYPE_18;
	public static final DataType MUSIC_PLAYING = TYPE_22;
	public static final DataType RECONNECT = TYPE_23;
	public static final DataType commandType = TYPE_27;
	public static final DataType PERFORMANCE_REPORT = TYPE_35;
	/**
	 * TYPE_26 is the only five-byte row in the table.
	 */
	public static final DataType COORD_UPDATE = TYPE_26;
	/**
	 * CLIENT_SESSION and windowStatus name two of the three six-byte rows (29 and 56); TYPE_59 is
	 * the third.
	 */
	public static final DataType CLIENT_SESSION = TYPE_29;
	public static final DataType windowStatus = TYPE_56;
	/**
	 * TYPE_2 is one of seven seven-byte rows: 2, 3, 28, 31, 54, 63 and 99.
	 */
	public static final DataType actionPacket = TYPE_2;
	/**
	 * TYPE_55 and TYPE_86 are the two eleven-byte rows, and only TYPE_86 is named.
	 */
	public static final DataType playerTarget = TYPE_86;
	// Nine bytes: the frame rate as one byte and the two ints echoed (CacheHolder); the one 12-byte
	// row is PacketType.TILE_SELECTION's.
	public static final DataType PING_REPLY = TYPE_104;
	public static final DataType STATUS_UPDATE = TYPE_67;
	public static final DataType itemSwap = TYPE_34;
	public static final DataType COORD_UPDATE_ALT = TYPE_87;
	/**
	 * From ADD_FRIEND through commandPacket, and MESSAGE too, every alias lands on a size -1 row.
	 * chatType and FRIEND_MESSAGE are one row, so a check against either name matches both.
	 */
	public static final DataType ADD_FRIEND = TYPE_40;
	public static final DataType CHAT_STRING = TYPE_41;
	public static final DataType CLIENT_INFO = TYPE_44;
	public static final DataType CONSOLE_COMMAND = TYPE_45;
	public static final DataType INPUT_EVENTS = TYPE_49;
	public static final DataType INTERFACE_STATE = TYPE_57;
	public static final DataType SEND_MESSAGE = TYPE_36;
	public static final DataType SESSION = TYPE_58;
	public static final DataType SESSION_LABEL = TYPE_60;
	public static final DataType SOCIAL = TYPE_62;
	public static final DataType STRING_PACKET = TYPE_70;
	public static final DataType SURFACE_UPDATE = TYPE_71;
	public static final DataType addFriendType = TYPE_72;
	public static final DataType chatType = TYPE_76;
	public static final DataType entryUpdate = TYPE_78;
	public static final DataType removeName = TYPE_81;
	public static final DataType statusPacket = TYPE_94;
	public static final DataType stringPair = TYPE_110;
	public static final DataType textPacket = TYPE_113;
	public static final DataType widgetAction = TYPE_118;
	public static final DataType FRIEND_MESSAGE = TYPE_76;
	public static final DataType commandPacket = TYPE_119;
	/**
	 * BINARY, CHAT, REPORT, STRING_FLAGS and CLICK_EVENTS, with PUBLIC_CHAT below, all name size
	 * -2 rows. Rows 88, 92, 93 and 111 are the size -2 rows left unnamed.
	 */
	public static final DataType BINARY = TYPE_1;
	public static final DataType CHAT = TYPE_13;
	// The public chat (dr.sendPublicChat): a size short, then its body; no sender held a row for it,
	// and this is the first of the size-short rows that none sends.
	public static final DataType PUBLIC_CHAT = TYPE_16;
	// Only ClientSession.sendMessage sends MESSAGE now, and it writes a size byte: a -1 row, the one
	// the walk copies in Flags2 held before they were seen to be the walk packet (PacketType.WALK_MODE_0).
	public static final DataType MESSAGE = TYPE_7;
	public static final DataType REPORT = TYPE_33;
	public static final DataType STRING_FLAGS = TYPE_53;
	public static final DataType CLICK_EVENTS = TYPE_66;
	/**
	 * Both fields hold the constructor argument multiplied by a fixed constant, so the stored
	 * field is not the number written in the table above.
	 */
	final int id;
	final int size;
	/**
	 * This field is static and is not assigned anywhere in this class.
	 */
	public static ParamDefinition converter;

	/**
	 * The constructor is package-private, so rows beyond the table above can only be built inside
	 * this package.
	 */
	DataType( int id, int size ) {
	      try {
	         this.id = id * -861137811;
	         this.size = size * 471278917;
	      } catch (RuntimeException e) {
	         throw ErrorWrapper.wrap( e, "lg.<init>(" + ')' );
	      }
	   }

	/**
	 * Takes one int off the int stack and uses it as an index into state.compositor.entries. It
	 * then advances the object stack pointer and stores that entry's label in the slot just below
	 * the new position. An index past the entries array, or a null entry, throws, and the
	 * exception is rethrown wrapped with the lg.zi tag.
	 */
	static final void pushField(ScriptState3 state, int unused) {
	      try {
	         int offset = state.intStack[ ( state.intSp -= -1276300559) * 1459453457 ];
	         state.objStack[ ( state.objSp += 815084649 ) * -15492135 - 1 ] = state.compositor.entries[offset].label;
	      } catch (RuntimeException e) {
	         throw ErrorWrapper.wrap( e, "lg.zi(" + ')' );
	      }
	   }

	/**
	 * Pushes the local player's view radius onto the int stack. The pointer moves the opposite way
	 * from pushField's, and the value is written to the slot below the new position. A null
	 * localPlayer surfaces as a NullPointerException wrapped with the lg.wm tag.
	 */
	static final void pushValue(ScriptState3 state, byte unused) {
		try {
			state.intStack[ (state.intSp -= 1276300559) * 1459453457 - 1 ] = ClientState.localPlayer.getViewRadius((short)-952);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap( e, "lg.wm(" + ')' );
		}
	}

	/**
	 * Calls Effects.getCachedAmp with the fixed first argument 15 and the given number, then calls
	 * send on the result. The byte parameter is ignored. A null result, or a failure inside send,
	 * is rethrown wrapped with the lg.af tag.
	 */
	public static void sendCommand(int commmand, byte unused) {
      try {
         Effects.getCachedAmp( 15, commmand ).send( -1473396917 );
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap( e, "lg.af(" + ')' );
      }
   }
}
