package unnamed;

/**
 * Names of the client-to-server packet types. Each name stands for one row of DataType, whose id
 * is the opcode byte and whose size tells the reader how many payload bytes follow (-1: a size
 * byte, -2: a size short). Each row's size equals the bytes that the packet's writers put
 * after the opcode. RegionLocator's first-commit line names SESSION for its own packet, which writes a size
 * byte; it sends ITEM_REQUEST. The two
 * menu dispatchers (HostLookup and the copy in Flags2) send the same packet for the same action
 * code under different names: NPC_OPTION_n is NODE_OPTION_n, ACTOR_OPTION_n is OBJECT_OPTION_n,
 * TILE_OPTION_n is GROUND_OPTION_n and the SELECTED_ON_ names are the _SELECTION ones; the copy
 * sends actions 3 to 6, 1001 and 1002 as TAG_OPTION_n, the same body.
 * The table sizes the four selection packets. With the widths of ClientTask's real-name twin
 * (putIntMixed2, putShortPlus, putShortBE128), TILE_SELECTION writes 8 bytes plus twice the width
 * of the coordinate writer (HostLookup's writeMedium, the copy's writeShortValue); the table has no
 * 10- or 14-byte row, and four bytes would make TAG_SELECTION 19 (its item id's writer takes a byte
 * guard, 99, so it is four bytes too: putShortPlus's 27 calls all pass -1). So the coordinates, slot
 * and widget are two bytes, as in every other menu packet: putShortAt2, the one int-guarded
 * two-byte writer that is not HostLookup's writeShort or writeMedium2 (the ten calls' guards all lie
 * below -2.02e9, where putShortReversed's and putShortBE128's first-commit calls reach up to 9.5e8
 * and 4.7e8). TAG_SELECTION (17 bytes) and TILE_SELECTION (12) take the table's one row of each
 * size, GROUND_SELECTION (15) and NODE_SELECTION (11) rows of theirs; the ping reply that held the
 * 12-byte row writes nine (DataType.PING_REPLY).
 * protoLogin and protoRelogin are the walk packet of ResourceCache2.createPacket, which
 * Flags2.createMovePacket, buildWalkPacket and buildMoveOrderPacket build by the same steps (WALK_MODE_0
 * and WALK_MODE_1: the same fields, multipliers and flag guard, and no size byte), so the two -1
 * rows those names held carry RegionLocator's item request and DataType.MESSAGE.
 */
public class PacketType {
    public static final DataType TAG_OPTION_1 = DataType.TYPE_15;
    public static final DataType TAG_OPTION_2 = DataType.TYPE_43;
    public static final DataType TAG_OPTION_3 = DataType.TYPE_68;
    public static final DataType TAG_OPTION_4 = DataType.TYPE_74;
    public static final DataType TAG_OPTION_5 = DataType.TYPE_84;
    public static final DataType TAG_OPTION_6 = DataType.TYPE_85;
    public static final DataType NODE_OPTION_1 = DataType.TYPE_6;
    public static final DataType NODE_OPTION_2 = DataType.TYPE_19;
    public static final DataType NODE_OPTION_3 = DataType.TYPE_32;
    public static final DataType NODE_OPTION_4 = DataType.TYPE_39;
    public static final DataType NODE_OPTION_5 = DataType.TYPE_48;
    public static final DataType NODE_OPTION_6 = DataType.TYPE_50;
    public static final DataType GROUND_OPTION_1 = DataType.TYPE_3;
    public static final DataType GROUND_OPTION_2 = DataType.TYPE_28;
    public static final DataType GROUND_OPTION_3 = DataType.TYPE_31;
    public static final DataType GROUND_OPTION_4 = DataType.TYPE_54;
    public static final DataType GROUND_OPTION_5 = DataType.TYPE_63;
    public static final DataType GROUND_OPTION_6 = DataType.TYPE_99;
    public static final DataType OBJECT_OPTION_1 = DataType.TYPE_64;
    public static final DataType OBJECT_OPTION_2 = DataType.TYPE_79;
    public static final DataType OBJECT_OPTION_3 = DataType.TYPE_80;
    public static final DataType OBJECT_OPTION_4 = DataType.TYPE_83;
    public static final DataType OBJECT_OPTION_5 = DataType.TYPE_91;
    public static final DataType OBJECT_OPTION_6 = DataType.TYPE_95;
    public static final DataType OBJECT_OPTION_7 = DataType.TYPE_100;
    public static final DataType OBJECT_OPTION_8 = DataType.TYPE_102;
    public static final DataType OBJECT_OPTION_9 = DataType.TYPE_112;
    public static final DataType OBJECT_OPTION_10 = DataType.TYPE_114;
    public static final DataType GROUND_SELECTION = DataType.TYPE_30;
    public static final DataType NODE_SELECTION = DataType.TYPE_55;
    public static final DataType TAG_SELECTION = DataType.TYPE_106;
    public static final DataType TARGET_SELECTION = DataType.TYPE_86;
    public static final DataType TILE_ACTION = DataType.TYPE_46;
    public static final DataType SELECTED_ON_ACTOR = TARGET_SELECTION;
    public static final DataType SELECTED_ON_NPC = NODE_SELECTION;
    public static final DataType useOnComponent = DataType.TYPE_34;
    public static final DataType NUMBER_INPUT = DataType.TYPE_9; // two bytes (putShortPlus): the one free 2-byte row
    public static final DataType HEARTBEAT = DataType.TYPE_0;
    public static final DataType IGNORE_LIST_UPDATE = DataType.TYPE_4;
    public static final DataType protoLogin = DataType.COORD_UPDATE;
    public static final DataType protoRelogin = DataType.COORD_UPDATE_ALT;
    public static final DataType WALK_MODE_0 = protoLogin;
    public static final DataType WALK_MODE_1 = protoRelogin;
    public static final DataType ERROR = DataType.TYPE_14;
    public static final DataType NAME_REQUEST = DataType.TYPE_20;
    public static final DataType PRIVATE_MESSAGE = DataType.TYPE_21;
    public static final DataType SCRIPT_EVENT = DataType.TYPE_25;
    public static final DataType SEND_MESSAGE = DataType.TYPE_36;
    public static final DataType STRING_MESSAGE = DataType.TYPE_37;
    public static final DataType LOGOUT = DataType.TYPE_24;
    public static final DataType TILE_SELECTION = DataType.TYPE_77;
    public static final DataType SELECTED_ON_OBJECT = TAG_SELECTION;
    public static final DataType SELECTED_ON_TILE = TILE_SELECTION;
    public static final DataType SELECTED_ON_TILE_TARGET = GROUND_SELECTION;
    public static final DataType INVITE = DataType.TYPE_75;
    public static final DataType CLIENT_SETTINGS = DataType.TYPE_89;
    public static final DataType SESSION = DataType.TYPE_105;
    // RegionLocator's item request: a size byte, then its body (RegionLocator names it SESSION).
    public static final DataType ITEM_REQUEST = DataType.TYPE_8;
    public static final DataType NPC_OPTION_1 = NODE_OPTION_1;
    public static final DataType NPC_OPTION_2 = NODE_OPTION_2;
    public static final DataType NPC_OPTION_3 = NODE_OPTION_3;
    public static final DataType NPC_OPTION_4 = NODE_OPTION_4;
    public static final DataType NPC_OPTION_5 = NODE_OPTION_5;
    public static final DataType NPC_OPTION_6 = NODE_OPTION_6;
    public static final DataType ACTOR_OPTION_1 = OBJECT_OPTION_1;
    public static final DataType ACTOR_OPTION_2 = OBJECT_OPTION_2;
    public static final DataType ACTOR_OPTION_3 = OBJECT_OPTION_3;
    public static final DataType ACTOR_OPTION_4 = OBJECT_OPTION_4;
    public static final DataType ACTOR_OPTION_5 = OBJECT_OPTION_5;
    public static final DataType ACTOR_OPTION_6 = OBJECT_OPTION_6;
    public static final DataType ACTOR_OPTION_7 = OBJECT_OPTION_7;
    public static final DataType ACTOR_OPTION_8 = OBJECT_OPTION_8;
    public static final DataType ACTOR_OPTION_9 = OBJECT_OPTION_9;
    public static final DataType ACTOR_OPTION_10 = OBJECT_OPTION_10;
    public static final DataType TILE_OPTION_1 = GROUND_OPTION_1;
    public static final DataType TILE_OPTION_2 = GROUND_OPTION_2;
    public static final DataType TILE_OPTION_3 = GROUND_OPTION_3;
    public static final DataType TILE_OPTION_4 = GROUND_OPTION_4;
    public static final DataType TILE_OPTION_5 = GROUND_OPTION_5;
    public static final DataType TILE_OPTION_6 = GROUND_OPTION_6;
}
