package com.bartoszlipinski.recyclerviewheader;

/**
 * Stand-in for the RecyclerViewHeader library view, which no Maven registry serves. AayathActivity
 * only declares a field of this type and calls none of its members, so it has none.
 */
public class RecyclerViewHeader {
}
