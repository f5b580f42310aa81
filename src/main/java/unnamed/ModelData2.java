package unnamed;

/**
 * A config record loaded by id through a ModelCache2, which creates it empty, sets its owner and
 * then decodes it. The record format is not shown by any present line, so decode, finish and the
 * decoded fields are not written.
 */
public class ModelData2 {

	/** The cache that loaded this record. */
	ModelCache2 owner;
}
