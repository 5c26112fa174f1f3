/*
 * Pairs a discovered provider with the MetadataLoader that will read its emoji font.
 */
package unnamed;

/** A font provider found on the device, with the loader that reads emoji metadata from its font. */
public final class FontProviderInfo {
   public final MetadataLoader loader;

   public FontProviderInfo(MetadataLoader loader) {
      this.loader = loader;
   }
}
