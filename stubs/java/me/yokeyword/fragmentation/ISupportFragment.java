// Stand-in for Fragmentation (not served): the fragment type its calls take.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
