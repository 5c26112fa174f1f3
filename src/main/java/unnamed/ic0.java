package unnamed;

import java.util.ArrayList;

/** A group of widgets that the layout solver solves together; a holds the widgets. */
public final class ic0 {
   public final ArrayList a = new ArrayList();
}
