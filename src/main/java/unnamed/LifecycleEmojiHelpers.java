/*
 * Holds two static helpers. One wraps an adapter constructor as a one-element list. The other asks
 * the package manager for content providers that answer the emoji font action, and builds a
 * FontLoader for the first one belonging to a system app.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.provider.FontRequest;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.List;

/** Static helpers of the lifecycle and emoji pieces. */
public abstract class LifecycleEmojiHelpers {

   /** The callbacks of an observer class that has a generated adapter: that adapter's constructor alone. */
   public static List adapterCallbacks(Constructor adapterConstructor) {
      return Collections.singletonList(adapterConstructor);
   }

   /**
    * The first system app's provider that serves the emoji font (it answers the LOAD_EMOJI_FONT
    * action), with a loader for that font; null when the device has none.
    */
   public static FontProviderInfo findFontProvider(Context context) {
      Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
      for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(intent, 0)) {
         ProviderInfo provider = info.providerInfo;
         // Providers without application info, or from apps not flagged as system, are skipped, so
         // only a system app can supply the emoji font.
         if (provider != null && provider.applicationInfo != null
               && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            // The request names this provider's authority and package with a fixed query, so the
            // loader asks this provider alone.
            FontRequest request = new FontRequest(provider.authority, provider.packageName, "emojicompat-emoji-font");
            return new FontProviderInfo(new FontLoader(context, request));
         }
      }
      return null;
   }
}
