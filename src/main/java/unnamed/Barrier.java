package unnamed;

import java.util.HashMap;

/** A barrier: a helper widget at the outermost edge of its widgets on side w0 (0 left, 1 right, 2 top, 3 bottom) plus margin y0; x0 counts gone widgets too. */
public final class Barrier extends HelperWidget {
   public int w0;
   public boolean x0;
   public int y0;

   @Override
   public void g(ec other, HashMap map) {
      super.g(other, map);
      Barrier source = (Barrier)other;
      this.w0 = source.w0;
      this.x0 = source.x0;
      this.y0 = source.y0;
   }
}
