/*
 * Wraps an editor's InputConnection so that requests to delete text around the cursor go first to
 * EmojiDeleteHelper, working on the TextView's editable text. Only when the helper reports that it
 * did not handle a request does the call reach the wrapped connection. When an EmojiManager
 * instance exists and its load state is 1, the constructor also writes a metadata version and a
 * replace-all flag of false into the EditorInfo extras that the input method receives.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final EmojiDeleteHelper mDeleteHelper;
    public final TextView mTextView;

    public EmojiInputConnection(EditorInfo outAttrs, InputConnection connection, TextView textView) {
        // Passing false makes this wrapper immutable, so the target connection given here cannot
        // be swapped later.
        super(connection, false);
        this.mDeleteHelper = new EmojiDeleteHelper(12);
        this.mTextView = textView;
        if (EmojiManager.instance != null) {
            EmojiManager emojiManager = EmojiManager.get();
            if (emojiManager.getLoadState() == 1) {
                if (outAttrs == null) {
                    return;
                }
                // A fresh EditorInfo may carry no extras, so a Bundle is created before any value
                // is put into it.
                if (outAttrs.extras == null) {
                    outAttrs.extras = new Bundle();
                }
                EmojiHelper helper = emojiManager.helper;
                helper.getClass();
                Bundle bundle = outAttrs.extras;
                MetadataList metadataList = helper.metadataRepo.metadataList;
                // An offset of 0 means the field is absent, and version 0 is written. Otherwise
                // the int is read from the buffer at that offset plus the list's position.
                int offset = metadataList.offset(4);
                bundle.putInt("android.support.text.emoji.emojiCompat_metadataVersion", offset != 0 ? metadataList.buffer.getInt(offset + metadataList.position) : 0);
                outAttrs.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
            }
        }
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        Editable editable = this.mTextView.getEditableText();
        this.mDeleteHelper.getClass();
        // The || short-circuits, so super runs only when the helper returns false. The final
        // argument is false here and true in the code-point variant below; it is the only
        // difference between the two calls.
        return EmojiDeleteHelper.handleDeleteSurroundingText(this, editable, beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        Editable editable = this.mTextView.getEditableText();
        this.mDeleteHelper.getClass();
        return EmojiDeleteHelper.handleDeleteSurroundingText(this, editable, beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
