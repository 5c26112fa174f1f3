/*
 * Holds the emoji metadata repository that a successful load hands to EmojiManager.
 */
package unnamed;

/** What EmojiManager works with once the metadata has loaded. */
public final class EmojiHelper {
   public final MetadataRepo metadataRepo;

   public EmojiHelper(MetadataRepo metadataRepo) {
      this.metadataRepo = metadataRepo;
   }
}
