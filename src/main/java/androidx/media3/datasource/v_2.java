/*
 * Offsets the search bar's handwriting bounds horizontally only; top and bottom offsets stay zero.
 */
package androidx.media3.datasource;

import com.google.android.material.search.SearchBar;

public final class v_2 {
    public static void f(SearchBar searchBar, float left, float right) {
        searchBar.setHandwritingBoundsOffsets(left, 0.0F, right, 0.0F);
    }
}
