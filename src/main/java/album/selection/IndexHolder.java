/*
 * Mutable int box that lets code share and change an index by reference.
 */
package album.selection;

public class IndexHolder {
    public int index;

    public IndexHolder(int index){
        this.index = index;
    }
}
