package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Character sets. */
public final class Encodings {
   public static final Charset utf8 = StandardCharsets.UTF_8;
}
