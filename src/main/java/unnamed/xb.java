package unnamed;

import java.util.HashMap;

/** One widget's constraint: motion settings d, layout settings e and custom attributes g (name to pb). */
public final class xb {
   public final zb d = new zb();
   public final LayoutSpec e = new LayoutSpec();
   public final HashMap g = new HashMap();
}
