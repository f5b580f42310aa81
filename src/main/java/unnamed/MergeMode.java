package unnamed;

/**
 * How ObjectDefinition6.merge fills a definition from a base and a source: COPY takes the model,
 * view and colours from the base; DERIVE names the result from the source and divides its size;
 * MERGE and APPLY take most fields from the source. Only reference identity tells them apart.
 */
public class MergeMode {
   static final MergeMode COPY = new MergeMode();
   static final MergeMode DERIVE = new MergeMode();
   static final MergeMode MERGE = new MergeMode();
   static final MergeMode APPLY = new MergeMode();

   MergeMode() {
   }
}
