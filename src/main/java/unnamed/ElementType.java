package unnamed;

/**
 * The kinds of loading-screen element. HandlerFactory builds one handler per kind and tells the
 * kinds apart by reference, so the constants carry no state.
 *
 * They are the kinds that ComponentReader decodes (SceneRenderer) under the names that
 * HandlerFactory gives them; each config class hands out the kind it was decoded for. A name is
 * joined where a present handler's constructor takes the config of one decoded kind: TargetTracker
 * takes BitUtil's sprite descriptor, SceneLoader2 ColorBlender's text config, FrameRenderer World's
 * SizedTile (a bar filled in one colour), WidgetScrollbar XpTable's AbstractSprite (a bar drawn with
 * six sprites) and Widget DefinitionUtils' RecordDefinition (a fixed label). RotatingSpriteHandler
 * takes SpawnNpc, the SCENE_TYPE component: TargetTracker's sprite descriptor and one signed speed,
 * as the splash screen's SpinningImage is its ImageWidget with a signed angular speed.
 * ScriptCommandHandler's config is BLEND_MODE's: one colour, read as the decoded kinds read every
 * colour (a four-byte int); no present decoded class stores a value with the inverse of the
 * handler's colour multiplier (SLOT's KindValue, whose read takes an int guard as the nullable-id
 * reads do, where BLEND_MODE's takes the four-byte int's byte guard, does not).
 * CachedElementHandler, which takes no store, takes OFF_VIEW_MODE's SceneObjectDefinition, the one
 * unmapped decoded kind that names no file. SpriteHandler takes SLOT's KindValue (one sprite id).
 * The two kinds left are two more boxes (layout definitions): SCRIPT_STATE's ObjectDefinitionVariant,
 * the layout of PROGRESS_BAR's config with more values, is PROGRESS_TEXT, listed beside
 * PROGRESS_BAR; FILE_LOADER's SpriteOverlay, SPRITE_PROGRESS_BAR's six-sprite config with one more
 * value, is TIP_TEXT (ProgressTextHandler and TipTextHandler).
 */
public interface ElementType {

	ElementType SCRIPT_COMMAND = SceneRenderer.BLEND_MODE;
	ElementType CACHED = SceneRenderer.OFF_VIEW_MODE;
	ElementType TARGET_TRACKER = SceneRenderer.BIT_UTIL;
	ElementType SPRITE = SceneRenderer.SLOT;
	ElementType TEXT = SceneRenderer.DEFINITION_UTILS;
	ElementType PROGRESS_BAR = SceneRenderer.WORLD;
	ElementType PROGRESS_TEXT = SceneRenderer.SCRIPT_STATE;
	ElementType SPRITE_PROGRESS_BAR = SceneRenderer.XP_TABLE;
	ElementType ROTATING_SPRITE = SceneRenderer.SCENE_TYPE;
	ElementType TIP_TEXT = SceneRenderer.FILE_LOADER;
	ElementType SCENE_LOADER = SceneRenderer.CONFIG_DEFINITION;
}
