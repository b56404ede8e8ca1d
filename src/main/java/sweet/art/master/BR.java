package sweet.art.master;

/**
 * A utility class to keep track of field references from generated classes.
 */
public class BR {
  /**
   * Id 0 is "_all"; InnerBrLookup maps it back to this name.
   */
  public static final int _all = 0;
}
