/*
 * Reports every finished page load to the activity, and acts on a waiting entry only once a loaded
 * URL contains "production-kitchen". In that case it swaps in a client with no entry, so later
 * loads only report, and posts a DelayedAction of kind 2 to the main thread one second later. That
 * action carries the entry, session and shiftName.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solvevo.produksivoice.MainActivity;

/**
 * The app's page client. Every finished page goes to MainActivity.onPageLoaded; with an entry
 * waiting (entry not null) the production page then runs the entry's closed-shift check once.
 */
public final class LoginPageClient extends WebViewClient {
   public final MainActivity activity;
   public final String shiftName;
   public final ProductEntry entry;
   public final String session;

   public LoginPageClient(MainActivity activity, String shiftName, ProductEntry entry, String session) {
      this.activity = activity;
      this.shiftName = shiftName;
      this.entry = entry;
      this.session = session;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      activity.onPageLoaded(url);
      if (entry != null && url != null && url.contains("production-kitchen")) {
         // The entry-less replacement is installed before the post, so a reload of the same page
         // cannot queue the action a second time.
         view.setWebViewClient(new LoginPageClient(activity, null, null, null));
         new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(2, entry, activity, session, shiftName), 1000L);
      }
   }
}
