/*
 * Declares four integer type constants with the values 0 through 3.
 */
package seekbar;

public interface TypeConstants {
  int TYPE_0 = 0;
  int TYPE_1 = 1;
  int TYPE_2 = 2;
  int TYPE_3 = 3;
}
