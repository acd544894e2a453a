/*
 * Assigns severity to event IDs by their position in two fixed ordered lists, and exposes the main
 * list's order so callers can walk events in display order. The static block builds both lists
 * once at class load; every level lookup finds an ID's index, then compares it with the current
 * index of a boundary ID, so the level depends only on list order. IDs in neither list come out as
 * level 0, the same as information events. main prints the main list sorted numerically with
 * SortedList.
 */
package sclass;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public class SortEpID {
  /**
   * Main ordering of 79 entries: indices 0 to 7 come before 0x5 and rate 2, 8 to 53 come before
   * 0x11 and rate 1, and 54 to 78 rate 0. final fixes only the reference, so adding or moving an
   * entry shifts levels.
   */
  public static final ArrayList sortMessages;
  /**
   * Second ordering of 25 IDs for getLastEventLevelFromID; 0x192 at index 17 and 0x191 at index 18
   * are its boundaries.
   */
  public static final ArrayList sortLastEvents ;
  static {
    //load sequence
    sortMessages = new ArrayList();
    sortMessages.add(new Integer(0x1));
    sortMessages.add(new Integer(0x2));
    sortMessages.add(new Integer(0x3));
    sortMessages.add(new Integer(0x4));
    sortMessages.add(new Integer(0xCD));
    sortMessages.add(new Integer(0xd1));
    sortMessages.add(new Integer(0xd0));
    sortMessages.add(new Integer(0xCF));
    //PSUs ,batteries
    sortMessages.add(new Integer(0x5));
    sortMessages.add(new Integer(0x10)); //BPS
    sortMessages.add(new Integer(0x7));
    sortMessages.add(new Integer(0x8));
    sortMessages.add(new Integer(0x2d));
    sortMessages.add(new Integer(0x9));
    sortMessages.add(new Integer(0xa));
    sortMessages.add(new Integer(0xc));
    sortMessages.add(new Integer(0xd));
    sortMessages.add(new Integer(0xb));
    sortMessages.add(new Integer(0xe));
    sortMessages.add(new Integer(0xf));

    sortMessages.add(new Integer(0x21));
    sortMessages.add(new Integer(0x23));
    sortMessages.add(new Integer(0x24));
    sortMessages.add(new Integer(0x2c));
    sortMessages.add(new Integer(0x25));
    sortMessages.add(new Integer(0x26));
    sortMessages.add(new Integer(0x27));
    sortMessages.add(new Integer(0x28));
    sortMessages.add(new Integer(0x29));
    sortMessages.add(new Integer(0x2a));
    sortMessages.add(new Integer(0x31));
    sortMessages.add(new Integer(0x32));
    sortMessages.add(new Integer(0x33));
    sortMessages.add(new Integer(0x22));
    sortMessages.add(new Integer(0x34));
    sortMessages.add(new Integer(0x35));
    sortMessages.add(new Integer(0x36));
    sortMessages.add(new Integer(0x37));
    sortMessages.add(new Integer(0x39));
    sortMessages.add(new Integer(0x3a));
    sortMessages.add(new Integer(0x38));
    sortMessages.add(new Integer(0x2b));

    sortMessages.add(new Integer(0xce));
    sortMessages.add(new Integer(0xcb));
    sortMessages.add(new Integer(0xcc));
    //Battery Pack
    sortMessages.add(new Integer(0x12d));
    sortMessages.add(new Integer(0x12f));
    sortMessages.add(new Integer(0x131));
    sortMessages.add(new Integer(0x133));
    sortMessages.add(new Integer(0x135));
    sortMessages.add(new Integer(0x137));
    sortMessages.add(new Integer(0x139));
    sortMessages.add(new Integer(0x13b));

    sortMessages.add(new Integer(0xd2));

    sortMessages.add(new Integer(0x11));
    sortMessages.add(new Integer(0x6));
    sortMessages.add(new Integer(0x12));
    sortMessages.add(new Integer(0x13));
    sortMessages.add(new Integer(0x14));
    sortMessages.add(new Integer(0x15));
    sortMessages.add(new Integer(0x16));
    sortMessages.add(new Integer(0x17));
    sortMessages.add(new Integer(0x18));
    sortMessages.add(new Integer(0x19));
    sortMessages.add(new Integer(0x1a));
    sortMessages.add(new Integer(0x1b));
    sortMessages.add(new Integer(0x1c));
    sortMessages.add(new Integer(0x1d));
    sortMessages.add(new Integer(0x1e));
    sortMessages.add(new Integer(0x1f));
    sortMessages.add(new Integer(0x20));

    sortMessages.add(new Integer(0x12e));
    sortMessages.add(new Integer(0x130));
    sortMessages.add(new Integer(0x132));
    sortMessages.add(new Integer(0x134));
    sortMessages.add(new Integer(0x136));
    sortMessages.add(new Integer(0x138));
    sortMessages.add(new Integer(0x13a));
    sortMessages.add(new Integer(0x13c));

    //Statistics
    sortLastEvents = new ArrayList();
    sortLastEvents.add(new Integer(0x1a2));
    sortLastEvents.add(new Integer(0x1a3));
    sortLastEvents.add(new Integer(0x1a4));
    sortLastEvents.add(new Integer(0x1a5));
    sortLastEvents.add(new Integer(0x1a6));
    sortLastEvents.add(new Integer(0x1a7));
    sortLastEvents.add(new Integer(0x1a8));
    sortLastEvents.add(new Integer(0x1a9));
    sortLastEvents.add(new Integer(0x1a1));
    sortLastEvents.add(new Integer(0x199));
    sortLastEvents.add(new Integer(0x19a));
    sortLastEvents.add(new Integer(0x19b));
    sortLastEvents.add(new Integer(0x19c));
    sortLastEvents.add(new Integer(0x19d));
    sortLastEvents.add(new Integer(0x19e));
    sortLastEvents.add(new Integer(0x19f));
    sortLastEvents.add(new Integer(0x1a0));
    sortLastEvents.add(new Integer(0x192));
    sortLastEvents.add(new Integer(0x191));
    sortLastEvents.add(new Integer(0x193));
    sortLastEvents.add(new Integer(0x194));
    sortLastEvents.add(new Integer(0x195));
    sortLastEvents.add(new Integer(0x196));
    sortLastEvents.add(new Integer(0x197));
    sortLastEvents.add(new Integer(0x198));

  }

  public SortEpID() {

  }


  /**
   * Example: 0xCD is at index 4, below 8, so level 2; 0x2d is at index 12, so level 1; 0x6 is at
   * index 55, so level 0.
   */
  public static int getEventLevelFromID(int epId) {
    int index = sortMessages.indexOf(new Integer(epId));
    return getEventLevelFromIndex(index);
  }

  /**
   * Takes a position, not an ID; any index other than -1 that is 54 or more, even past the end of
   * the list, returns 0.
   */
  public static int getEventLevelFromIndex(int index) {
    //unknown event
    if (index==-1) return 0;

    //if in last test results part, it's a bad event
    if (index<sortMessages.indexOf(new Integer(0x5))) {
      return 2;
    }
    //if in UPS part, it's a warning
    if (index<sortMessages.indexOf(new Integer(0x11))) {
      return 1;
    } else {
      //else it's an information event
      return 0;
    }
  }

  /**
   * Returns the ID at a position in the main order, or -1 when out of range; with getEventSize a
   * caller can visit indices 0 to 78 in load order.
   */
  public static int getEpIDFromIndex(int index) {
    if (index>=0 && index<sortMessages.size()) {
      return ( (Integer)sortMessages.get(index)).intValue();
    }
    return -1;
  }
  public static int getEventSize() {
    return sortMessages.size();
  }

  /**
   * Checks the main list first and uses its levels; only IDs missing there are rated by
   * sortLastEvents, where 0x1a1 (index 8) gives 2, 0x192 gives 1 and 0x195 (index 21) gives 0.
   */
  public static int getLastEventLevelFromID(int id) {
    int index = sortMessages.indexOf(new Integer(id));
    if (index == -1) {
      index = sortLastEvents.indexOf(new Integer(id));
      return SortEpID.getLastEventLevelFromIndex(index);
    }else return SortEpID.getEventLevelFromIndex(index);

  }

  private static int getLastEventLevelFromIndex(int index) {
    //unknown event
    if (index==-1) return 0;

    //if in last test results part, it's a bad event
    if (index<sortLastEvents.indexOf(new Integer(0x192))) {
      return 2;
    }
    //if in UPS part, it's a warning
    if (index<sortLastEvents.indexOf(new Integer(0x191))) {
      return 1;
    } else {
      //else it's an information event
      return 0;
    }
  }
  public static void main(String [] args) {
    final SortedList sortedList = new SortedList();
    Comparator comparator = new Comparator() {
      public int compare(Object thisObj, Object otherObj) {
        return ((Integer)thisObj).compareTo((Integer)otherObj);
      }
      public boolean equals(Object thisObj) {
        return false;
      }
    };
    // The comparator has to be set before sort(); while it is null, sort leaves the list as it is.
    sortedList.setComparator(comparator);
    // Only add is overridden to re-sort, so after addAll it is the explicit sort() that orders the
    // copy, while sortMessages keeps its own order. Output runs from Event Id=1 up to Event Id=316
    // (0x13c).
    sortedList.addAll(sortMessages);
    sortedList.sort();
    Iterator ir = sortedList.iterator();
    while (ir.hasNext()) {
      Integer sortedResult = (Integer)ir.next();
      System.out.println("Event Id="+sortedResult);
    }
  }
}
