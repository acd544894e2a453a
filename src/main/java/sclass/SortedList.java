/*
 * An ArrayList that re-sorts itself with its comparator after each add call; while no comparator
 * is set, sort leaves the list in insertion order.
 */
package sclass;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortedList extends ArrayList {
  private Comparator comparator;
  public SortedList(int initialCapacity) {
    super(initialCapacity);
  }

  public SortedList() {
    super();
  }

  public SortedList(Collection c) {
    super(c);
  }

  /**
   * Sorts the whole list on every insert and always returns true.
   */
  public boolean add(Object object) {
    super.add(object);
    sort();
    return true;
  }

  public List sort() {
    if (null != comparator) {
      Collections.sort(this, comparator);
    }

    return this;
  }

  public Comparator getComparator() {
    return comparator;
  }

  public void setComparator(Comparator comparator) {
    this.comparator = comparator;
  }
}
