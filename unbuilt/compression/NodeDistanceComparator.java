/*
 * Orders path nodes by ascending bitCount, so cheaper nodes come first.
 */
package compression;

import java.util.Comparator;

public final class NodeDistanceComparator implements Comparator<PathNode> {
    @Override public int compare(PathNode o1, PathNode o2) {
        return o1.bitCount - o2.bitCount;
    }
}
