package unnamed;

/**
 * The entry a TerrainLoader hands out by entry id (ClientState2.lookupDefinition). No present line
 * reads a member of it, so it carries none yet.
 */
public class LocDef {
}
