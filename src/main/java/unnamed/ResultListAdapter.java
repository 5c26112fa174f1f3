/*
 * Builds every row from scratch for the SummaryRow at a position, and enables only rows whose
 * layak text is non-empty. A filled row shows a detail line with Layak, Reject and a computed
 * total; an empty row shows a placeholder. Pixel sizes come from host.dp, while new views use
 * activity as their context.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevo.produksivoice.MainActivity;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * One card per SummaryRow: the product is the title, then Layak and Reject. A row with an empty
 * Layak is dimmed and disabled.
 */
public final class ResultListAdapter extends BaseAdapter {

   public final List items;

   public final MainActivity activity;

   public final int horizontalPadding;

   public final int verticalPadding;

   public final MainActivity host;

   public ResultListAdapter (List items, MainActivity activity, int horizontalPadding, int verticalPadding, MainActivity host) {
      super();
      this.items = items;
      this.activity = activity;
      this.horizontalPadding = horizontalPadding;
      this.verticalPadding = verticalPadding;
      this.host = host;
   }

   /**
    * Returning false makes the list ask isEnabled for each position, so rows with an empty layak
    * cannot be selected.
    */
   public final boolean areAllItemsEnabled() {
      return false;
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   @Override
   public final Object getItem(int position) {
      return this.items.get(position);
   }

   @Override
   public final long getItemId(int position) {
      return (long)position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      List items = this.items;
      String layak = ((SummaryRow)items.get(position)).layak;
      // layak must be non-null, or the length call throws.
      boolean empty = layak.length() == 0;
      MainActivity activity = this.activity;
      // convertView is never reused; a new root and card are built on every call.
      LinearLayout root = new LinearLayout(activity);
      root.setOrientation(LinearLayout.VERTICAL);
      int horizontalPadding = this.horizontalPadding;
      int verticalPadding = this.verticalPadding;
      root.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
      LinearLayout card = new LinearLayout(activity);
      card.setOrientation(LinearLayout.VERTICAL);
      card.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
      card.setFocusable(false);
      card.setClickable(false);
      GradientDrawable bg = new GradientDrawable();
      bg.setColor(Color.parseColor(empty ? "#08FFFFFF" : "#1AFFFFFF"));
      bg.setCornerRadius((float) this.host.dp(8));
      card.setBackground(bg);
      TextView header = new TextView(activity);
      SummaryRow entry = (SummaryRow)this.items.get(position);
      // Only filled rows get the trailing arrow after the product name.
      CharSequence headerText = empty ? entry.product : (entry.product + "  →");
      header.setText(headerText);
      header.setTextSize(16.0F);
      header.setTypeface(null, Typeface.BOLD);
      header.setTextColor(Color.parseColor(empty ? "#47FFFFFF" : "#FFFFFFFF"));
      header.setFocusable(false);
      header.setClickable(false);
      card.addView(header);
      TextView detail = new TextView(activity);
      if (empty) {
         detail.setText("Belum diinput");
         detail.setTextColor(Color.parseColor("#47FFFFFF"));
      } else {
         // Spaces become non-breaking spaces so each label and its value wrap as one unit.
         String layakText = StringsKt.replace("Layak:\u00a0" + ((SummaryRow)this.items.get(position)).layak, ' ', '\u00a0', false);
         String rejectText = StringsKt.replace("Reject:\u00a0" + ((SummaryRow)this.items.get(position)).reject, ' ', '\u00a0', false);
         Object value = ((SummaryRow)this.items.get(position)).layak;
         String layakValue = (String)value;
         value = ((SummaryRow)this.items.get(position)).reject;
         String rejectValue = (String)value;
         // Total = numeric part of Layak + numeric part of Reject, keeping Layak's unit
         Regex pattern = new Regex("([0-9.,]+)\\s*(.*)");
         String text = StringsKt.trim(layakValue).toString();
         value = null;
         MatchResult layakMatch = pattern.find(text, 0);
         text = StringsKt.trim(rejectValue).toString();
         MatchResult rejectMatch = pattern.find(text, 0);
         if (layakMatch != null) {
            String digits = layakMatch.getGroupValues().get(1);
            if (digits != null) {
               // Dots and commas are both dropped before parsing, so "1.250" reads as 1250 and
               // "2,5" becomes 25.
               digits = StringsKt.replace(StringsKt.replace(digits, ".", "", false), ",", "", false);
               // Digits that overflow an int, or a run made only of separators, make toIntOrNull
               // return null, and the total is then shown as -.
               Integer parsed = StringsKt.toIntOrNull(digits);
               if (parsed != null) {
                  int layakCount = parsed;
                  if (rejectMatch != null) {
                     digits = rejectMatch.getGroupValues().get(1);
                     if (digits != null) {
                        rejectValue = StringsKt.replace(StringsKt.replace(digits, ".", "", false), ",", "", false);
                        parsed = StringsKt.toIntOrNull(rejectValue);
                        value = parsed;
                     }
                  }

                  // A missing or unparsable Reject counts as 0 rather than hiding the total; for
                  // example, Layak "1.200 kg" with Reject "abc" gives "1.200 kg".
                  int rejectCount;
                  if (value instanceof Integer) {
                     rejectCount = (Integer)value;
                  } else {
                     rejectCount = 0;
                  }

                  String unit = StringsKt.trim(layakMatch.getGroupValues().get(2)).toString();
                  // The Indonesian format groups thousands with dots, so 1200 + 50 prints as
                  // 1.250.
                  NumberFormat nf = NumberFormat.getNumberInstance(Locale.forLanguageTag("id-ID"));
                  text = nf.format(layakCount + rejectCount);
                  // The unit comes only from Layak; the unit part of Reject is never read.
                  if (unit.length() != 0) {
                     text = text + " " + unit;
                  }
               } else {
                  text = "-";
               }
            } else {
               text = "-";
            }
         } else {
            text = "-";
         }

         // The three parts are joined with middle dots, and the Total part also gets non-breaking
         // spaces.
         layakText = layakText + " · " + rejectText + " · " + StringsKt.replace("Total:\u00a0".concat(text), ' ', '\u00a0', false);
         detail.setText(layakText);
         detail.setTextColor(Color.parseColor("#BBFFFFFF"));
      }

      detail.setTextSize(14.0F);
      detail.setLineSpacing((float)this.host.dp(3), 1.0F);
      detail.setPadding(0, this.host.dp(6), 0, 0);
      detail.setFocusable(false);
      detail.setClickable(false);
      card.addView(detail);
      root.addView(card);
      return root;
   }

   /**
    * Uses the same emptiness test as getView.
    */
   public final boolean isEnabled(int position) {
      Object item = this.items.get(position);
      String layak = ((SummaryRow)item).layak;
      return layak.length() > 0;
   }
}
