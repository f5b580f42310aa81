package unnamed;

/**
 * A record that ModelLoader decodes from the model archive and caches by id or by region and
 * type. The loader stores on it the region it was looked up for. Its decoding is not shown by any
 * present line, so only that field is written.
 */
public class Model {

	ValueType2 region;
}
