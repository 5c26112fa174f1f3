/*
 * Turns a delete-surrounding-text request into a deletion of whole emoji. It works out the range
 * the request covers around the caret, widens that range to every ReplacementSpan it reaches, and
 * deletes the result inside a batch edit on the connection. Every false return comes before the
 * delete, so the editable is left untouched.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.style.ReplacementSpan;
import android.view.inputmethod.InputConnection;

/**
 * Deletes emoji whole. Emoji are drawn by ReplacementSpans, so a delete that reaches into one
 * widens to the whole span instead of leaving part of the emoji behind.
 */
public final class EmojiDeleteHelper {
   /** Which of the input helpers this is; 12 is the delete helper. */
   public final int id;

   public EmojiDeleteHelper(int id) {
      this.id = id;
   }

   /**
    * Deletes before/after characters (code points when inCodePoints) around a collapsed selection,
    * widened to whole spans. Returns false, deleting nothing, when no span is reached, the
    * selection is not collapsed, or the request is invalid.
    */
   public static boolean handleDeleteSurroundingText(InputConnection connection, Editable editable, int before, int after, boolean inCodePoints) {
      if (editable == null || before < 0 || after < 0) {
         return false;
      }
      int start = Selection.getSelectionStart(editable);
      int end = Selection.getSelectionEnd(editable);
      // Selection.getSelectionStart gives -1 when the text has no selection at all.
      if (start == -1 || start != end) {
         return false;
      }
      if (inCodePoints) {
         for (int n = 0; n < before && start > 0; n++) {
            // Stepping by code point keeps a surrogate pair together, and the loop stops at 0 even
            // if before asks for more.
            start -= Character.charCount(Character.codePointBefore(editable, start));
         }
         for (int n = 0; n < after && end < editable.length(); n++) {
            end += Character.charCount(Character.codePointAt(editable, end));
         }
      } else {
         // Here the counts are chars, clamped to the text: before 5 at caret 3 gives start 0.
         start = Math.max(start - before, 0);
         end = Math.min(end + after, editable.length());
      }
      ReplacementSpan[] spans = editable.getSpans(start, end, ReplacementSpan.class);
      if (spans.length == 0) {
         return false;
      }
      // Caret 5 with before 1 gives 4..5, and a span over 3..5 widens it to 3..5, so both chars of
      // the emoji go.
      for (ReplacementSpan span : spans) {
         start = Math.min(start, editable.getSpanStart(span));
         end = Math.max(end, editable.getSpanEnd(span));
      }
      connection.beginBatchEdit();
      editable.delete(start, end);
      connection.endBatchEdit();
      return true;
   }
}
