package unnamed;

/**
 * Names of the client-to-server packet types. Each name stands for one row of DataType, whose id
 * is the opcode byte and whose size tells the reader how many payload bytes follow (-1: a size
 * byte, -2: a size short). Each row's size equals the bytes that the packet's writers put
 * after the opcode, except for TILE_SELECTION, SELECTED_ON_OBJECT, SELECTED_ON_TILE,
 * SELECTED_ON_TILE_TARGET, INVITE, CLIENT_SETTINGS and SESSION, for which the table has no free
 * row of that size and the nearest one was taken; since HostLookup's writers follow ClientTask's
 * use-item-on-player twin, TILE_ACTION (4 bytes), OBJECT_OPTION_n (3), GROUND_OPTION_n (7),
 * GROUND_SELECTION (12) and NODE_SELECTION (10) differ from their rows too. Some families are
 * named differently by the two menu dispatchers: NPC_OPTION_n is NODE_OPTION_n, ACTOR_OPTION_n is
 * OBJECT_OPTION_n and TILE_OPTION_n is GROUND_OPTION_n.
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
    public static final DataType GROUND_OPTION_1 = DataType.TYPE_10;
    public static final DataType GROUND_OPTION_2 = DataType.TYPE_17;
    public static final DataType GROUND_OPTION_3 = DataType.TYPE_47;
    public static final DataType GROUND_OPTION_4 = DataType.TYPE_69;
    public static final DataType GROUND_OPTION_5 = DataType.TYPE_82;
    public static final DataType GROUND_OPTION_6 = DataType.TYPE_98;
    public static final DataType OBJECT_OPTION_1 = DataType.TYPE_5;
    public static final DataType OBJECT_OPTION_2 = DataType.TYPE_12;
    public static final DataType OBJECT_OPTION_3 = DataType.TYPE_18;
    public static final DataType OBJECT_OPTION_4 = DataType.TYPE_22;
    public static final DataType OBJECT_OPTION_5 = DataType.TYPE_23;
    public static final DataType OBJECT_OPTION_6 = DataType.TYPE_27;
    public static final DataType OBJECT_OPTION_7 = DataType.TYPE_35;
    public static final DataType OBJECT_OPTION_8 = DataType.TYPE_46;
    public static final DataType OBJECT_OPTION_9 = DataType.TYPE_75;
    public static final DataType OBJECT_OPTION_10 = DataType.TYPE_105;
    public static final DataType GROUND_SELECTION = DataType.TYPE_55;
    public static final DataType NODE_SELECTION = DataType.TYPE_97;
    public static final DataType TAG_SELECTION = DataType.TYPE_30;
    public static final DataType TARGET_SELECTION = DataType.TYPE_86;
    public static final DataType TILE_ACTION = DataType.TYPE_9;
    public static final DataType SELECTED_ON_ACTOR = DataType.TYPE_77;
    public static final DataType SELECTED_ON_NPC = DataType.TYPE_106;
    public static final DataType useOnComponent = DataType.TYPE_34;
    public static final DataType NUMBER_INPUT = DataType.TYPE_11;
    public static final DataType HEARTBEAT = DataType.TYPE_0;
    public static final DataType IGNORE_LIST_UPDATE = DataType.TYPE_4;
    public static final DataType protoLogin = DataType.TYPE_65;
    public static final DataType protoRelogin = DataType.TYPE_90;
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
    public static final DataType SELECTED_ON_OBJECT = DataType.TYPE_104;
    public static final DataType SELECTED_ON_TILE = DataType.TYPE_101;
    public static final DataType SELECTED_ON_TILE_TARGET = DataType.TYPE_87;
    public static final DataType INVITE = DataType.TYPE_64;
    public static final DataType CLIENT_SETTINGS = DataType.TYPE_89;
    public static final DataType SESSION = DataType.TYPE_79;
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
