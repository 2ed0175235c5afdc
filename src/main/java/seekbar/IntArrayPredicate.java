package seekbar;

/**
 * Single-method test taking a primitive int array as its argument.
 */
public interface IntArrayPredicate {

  /**
   * Evaluates this predicate on the given argument.
   *
   * @param params the input int[]
   *
   * @return {@code true} if the input argument matches the predicate,
   *         otherwise {@code false}
   */
  boolean test(int[] params);
}
