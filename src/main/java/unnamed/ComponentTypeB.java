package unnamed;

/**
 * The var kind whose values are strings (CacheAccessor serves string reads of the clan table only
 * for vars of this kind): of the kinds a var definition can name (SampleQueue.getKinds, the codes
 * its unsigned byte reaches), the one that StateKind.getKind gives ValueType.STRING for.
 */
class ComponentTypeB {

	static final StateKind stringType = StateKind.KIND_THREE;
}
