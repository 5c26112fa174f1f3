/*
 * Bundles the one input an emoji load takes, fixed at construction and never changed.
 */
package unnamed;

import android.content.Context;

/** What an emoji load needs: the context to look for a font provider from. */
public final class EmojiLoaderConfig {
   public final Context context;

   public EmojiLoaderConfig(Context context) {
      this.context = context;
   }
}
