/*
 * Wraps a loaded MetadataList; the reference never changes after construction.
 */
package unnamed;

/** The loaded emoji metadata. */
public final class MetadataRepo {
   public final MetadataList metadataList;

   public MetadataRepo(MetadataList metadataList) {
      this.metadataList = metadataList;
   }
}
