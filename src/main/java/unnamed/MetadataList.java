/*
 * Locates the root table of a flatbuffer in a little-endian buffer and finds the table's fields
 * through its vtable. position holds the table's absolute index.
 */
package unnamed;

import java.nio.ByteBuffer;

/** The emoji font's metadata: a flatbuffer table in a little-endian buffer, starting at position. */
public final class MetadataList {
   public final ByteBuffer buffer;
   public final int position;

   /** Reads the root table of the flatbuffer that starts at the buffer's position. */
   public MetadataList(ByteBuffer buffer) {
      this.buffer = buffer;
      // The root offset is relative to where it is stored; for example, position 0 holding 12 puts
      // the table at 12.
      this.position = buffer.position() + buffer.getInt(buffer.position());
   }

   /** Where the field at the given vtable offset is, relative to position; 0 when it is absent. */
   public int offset(int vtableOffset) {
      // The table stores a signed offset back to its vtable, whose first short is the vtable's
      // size. A vtableOffset at or past that size means the field was not written.
      int vtable = position - buffer.getInt(position);
      return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
   }
}
