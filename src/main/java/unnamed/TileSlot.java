package unnamed;

/**
 * One per-model render slot of a TileGridBase (its tileObjects, which TileGridBase.allocObjects
 * fills): the pick record that a model draw hands to the device (Model2.draw, RenderDevice.renderDecor).
 */
public class TileSlot extends Transform {
}
