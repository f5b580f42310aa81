package unnamed;

/**
 * The mask that components draw through is ScriptOps5 (TimeUtil2.owner). This name is left only for
 * ModelEntity's three overrides, where it stands for TileGridBase (aev.fw is linkWithOffset, aff.fw).
 */
public class ClipRegion {
}
