package unnamed;

/** The base class of fragments; a layout may name only its subclasses in a fragment tag. */
public class BaseFragment {
}
