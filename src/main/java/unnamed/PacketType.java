package unnamed;

/**
 * Names of the client-to-server packet types. Each name stands for one row of DataType, whose id
 * is the opcode byte and whose size tells the reader how many payload bytes follow (-1: a size
 * byte, -2: a size short). Each row's size equals the bytes that the packet's writers put
 * after the opcode, except for TAG_SELECTION, TILE_SELECTION, GROUND_SELECTION, NODE_SELECTION
 * and CLIENT_SETTINGS, whose writers still include methods of open width (see BitStream), and
 * SESSION, which RegionLocator also names for a packet with its own size byte. The two menu
 * dispatchers (HostLookup and the copy in Flags2) send the same packet for the same action code
 * under different names: NPC_OPTION_n is NODE_OPTION_n, ACTOR_OPTION_n is OBJECT_OPTION_n,
 * TILE_OPTION_n is GROUND_OPTION_n and the SELECTED_ON_ names are the _SELECTION ones; the copy's
 * OBJECT_OPTION_1..6 (actions 3 to 6, 1001, 1002) write what HostLookup sends as TAG_OPTION_n.
 * protoLogin and protoRelogin are the walk packet of ResourceCache2.createPacket, which
 * Flags2.createMovePacket builds by the same steps.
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
    public static final DataType GROUND_SELECTION = DataType.TYPE_55;
    public static final DataType NODE_SELECTION = DataType.TYPE_97;
    public static final DataType TAG_SELECTION = DataType.TYPE_30;
    public static final DataType TARGET_SELECTION = DataType.TYPE_86;
    public static final DataType TILE_ACTION = DataType.TYPE_46;
    public static final DataType SELECTED_ON_ACTOR = TARGET_SELECTION;
    public static final DataType SELECTED_ON_NPC = NODE_SELECTION;
    public static final DataType useOnComponent = DataType.TYPE_34;
    public static final DataType NUMBER_INPUT = DataType.TYPE_11;
    public static final DataType HEARTBEAT = DataType.TYPE_0;
    public static final DataType IGNORE_LIST_UPDATE = DataType.TYPE_4;
    public static final DataType protoLogin = DataType.COORD_UPDATE;
    public static final DataType protoRelogin = DataType.COORD_UPDATE_ALT;
    public static final DataType WALK_MODE_0 = DataType.TYPE_7;
    public static final DataType WALK_MODE_1 = DataType.TYPE_8;
    public static final DataType ERROR = DataType.TYPE_14;
    public static final DataType NAME_REQUEST = DataType.TYPE_20;
    public static final DataType PRIVATE_MESSAGE = DataType.TYPE_21;
    public static final DataType SCRIPT_EVENT = DataType.TYPE_25;
    public static final DataType SEND_MESSAGE = DataType.TYPE_36;
    public static final DataType STRING_MESSAGE = DataType.TYPE_37;
    public static final DataType LOGOUT = DataType.TYPE_24;
    public static final DataType TILE_SELECTION = DataType.TYPE_52;
    public static final DataType SELECTED_ON_OBJECT = TAG_SELECTION;
    public static final DataType SELECTED_ON_TILE = TILE_SELECTION;
    public static final DataType SELECTED_ON_TILE_TARGET = GROUND_SELECTION;
    public static final DataType INVITE = DataType.TYPE_75;
    public static final DataType CLIENT_SETTINGS = DataType.TYPE_89;
    public static final DataType SESSION = DataType.TYPE_105;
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
