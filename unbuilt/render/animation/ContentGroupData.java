/*
 * Builds two lists from a list of ShapeKeyframeData, filled in index order: a ShapeData from each
 * item's points.hints, and each item's shapeValue.toValue(). The list itself is kept in
 * keyframeData. The no-argument constructor leaves all three fields null.
 */
package render.animation;

import content.ShapeKeyframeData;

import java.util.ArrayList;
import java.util.List;

public final class ContentGroupData {
    public Object keyframeData;
    public final Object paths;
    public Object shapeValues;

    public ContentGroupData(List list) {
        this.keyframeData = list;
        this.paths = new ArrayList<>(list.size());
        this.shapeValues = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            ((ArrayList) this.paths).add(new ShapeData((List) ((ShapeKeyframeData) list.get(i)).points.hints));
            ((ArrayList) this.shapeValues).add(((ShapeKeyframeData) list.get(i)).shapeValue.toValue());
        }
    }

    public ContentGroupData() {
        this.paths = null;
    }
}
