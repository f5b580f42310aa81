package unnamed;

/**
 * Incoming packet types that the login machine tells apart. The first game packet carries the
 * player-info init followed by a map rebuild; specialType marks the instance form of that rebuild
 * (posted with OpFlags.COLOR_ONLY), any other type is the plain region form (OpFlags.NONE), as
 * CacheHolder.processScript tells INSTANCE_LOAD from REGION_LOAD.
 */
public class PacketTypes {
    public static OpCode specialType = OpCode.INSTANCE_LOAD;
}
