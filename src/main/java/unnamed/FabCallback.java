package unnamed;

/** A listener of a FloatingActionButton; FabKey tells keys apart by it. */
public interface FabCallback {
}
