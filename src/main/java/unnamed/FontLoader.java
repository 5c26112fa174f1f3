/*
 * Fetches the font that a FontRequest names through FontsContract, memory-maps the file, and finds
 * the Emji map inside its OpenType meta table. load reads the executor under lock and runs the
 * whole read on it. It then hands the callback either a MetadataRepo wrapped in an EmojiHelper or
 * the thrown error. executor must be set before load is called.
 */
package unnamed;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.provider.FontRequest;
import android.provider.FontsContract;

import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.concurrent.Executor;

/** Reads the emoji metadata out of the font a provider serves, on the executor handed to it. */
public final class FontLoader implements MetadataLoader {
   /** OpenType table tag "meta" and its data map tag "Emji". */
   private static final int META = 0x6d657461, EMJI = 0x456d6a69;

   public final Object lock = new Object();
   /** Where the load runs; set under lock. */
   public Executor executor;
   private final Context context;
   private final FontRequest request;

   public FontLoader(Context context, FontRequest request) {
      this.context = context;
      this.request = request;
   }

   @Override
   public void load(ExecutorLoadCallback callback) {
      Executor runOn;
      synchronized (lock) {
         runOn = executor;
      }
      // Any failure inside the task, such as no font served or no metadata found, goes to onFailed
      // instead of escaping into the executor.
      runOn.execute(() -> {
         try {
            callback.loaded(new EmojiHelper(new MetadataRepo(readMetadata())));
         } catch (Throwable t) {
            callback.onFailed(t);
         }
      });
   }

   private MetadataList readMetadata() throws Exception {
      // fetchFonts blocks until the provider answers, and the null cancellation signal means the
      // call cannot be cancelled.
      FontsContract.FontFamilyResult result = FontsContract.fetchFonts(context, null, request);
      FontsContract.FontInfo[] fonts = result.getFonts();
      // Only the first font is used, and only when both the family status and that font's own
      // result code report success.
      if (result.getStatusCode() != FontsContract.FontFamilyResult.STATUS_OK || fonts.length == 0 || fonts[0].getResultCode() != 0) {
         throw new RuntimeException("The provider served no emoji font (status " + result.getStatusCode() + ")");
      }
      // The descriptor and stream close on return, yet the mapped buffer stays valid, since a
      // mapping does not depend on its channel.
      try (ParcelFileDescriptor fd = context.getContentResolver().openFileDescriptor(fonts[0].getUri(), "r");
           FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
         FileChannel channel = in.getChannel();
         // This buffer keeps ByteBuffer's default big-endian order, which the OpenType tables read
         // here use.
         ByteBuffer font = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
         // The table directory follows the 12-byte header; each record is tag, checksum, offset, length.
         for (int i = 0, tables = font.getShort(4) & 0xffff; i < tables; i++) {
            // Record i begins at 12 + 16 * i, so record 2 is at byte 44, and its offset field is 8
            // bytes further in.
            if (font.getInt(12 + 16 * i) != META) {
               continue;
            }
            // meta is now the table's absolute position in the file.
            int meta = font.getInt(12 + 16 * i + 8);
            // meta: version, flags, reserved, count, then maps of tag, offset (from meta), length.
            for (int j = 0, maps = font.getInt(meta + 12); j < maps; j++) {
               // Map records begin 16 bytes into the table and are 12 bytes each, so map 1 of a
               // table at 1000 is at 1028.
               int map = meta + 16 + 12 * j;
               if (font.getInt(map) == EMJI) {
                  // The map's offset counts from the table's start. slice makes that position
                  // index 0, and the slice is switched to little-endian for MetadataList.
                  font.position(meta + font.getInt(map + 4));
                  return new MetadataList(font.slice().order(ByteOrder.LITTLE_ENDIAN));
               }
            }
         }
         // Reached when the font has no meta table, or when none of its maps carries the Emji tag.
         throw new RuntimeException("The font has no emoji metadata");
      }
   }
}
