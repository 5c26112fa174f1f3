/*
 * Keeps username and password both in the ValuePair base and in named final fields, so callers can
 * read them either way.
 */
package unnamed;

/** A login kept for automatic login: a pair of username and password. */
public final class SavedAccount extends ValuePair {
   public final String username;
   public final String password;

   public SavedAccount(String username, String password) {
      super(username, password);
      this.username = username;
      this.password = password;
   }
}
