/*
 * Declares five integer state constants with the values 0 through 4.
 */
package seekbar;

public interface StateConstants {
  int STATE_0 = 0;
  int STATE_1 = 1;
  int STATE_2 = 2;
  int STATE_3 = 3;
  int STATE_4 = 4;
}
