// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a line
// chart view that draws its series, limit lines and legend, with only the members the app's player
// debug view calls. Touch, drag and zoom are not offered; their settings are kept and ignored.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float extraTopOffset;
    private boolean dragEnabled = true;
    private boolean touchEnabled = true;
    private boolean pinchZoom;
    private LineData data;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(20f);
    }

    public Description getDescription() { return description; }
    public Legend getLegend() { return legend; }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public float getExtraTopOffset() { return extraTopOffset; }
    public void setExtraTopOffset(float offset) { extraTopOffset = offset; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public LineData getData() { return data; }
    public void setData(LineData data) { this.data = data; }

    /** Takes the data's new bounds; the next draw uses them. */
    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing and returns, where MPAndroidChart draws its "no
        // chart data" text in the view.
        if (data == null) return;
        float legendHeight = legend.isEnabled() ? paint.getTextSize() * 1.5f : 0f;
        float top = extraTopOffset;
        float bottom = getHeight() - legendHeight;
        // With no axis minimum set, this stub starts the y axis at 0, where MPAndroidChart takes
        // the lowest value in the data.
        float yMin = Float.isNaN(axisLeft.getAxisMinimum()) ? 0f : axisLeft.getAxisMinimum();
        float yMax = Float.isNaN(axisLeft.getAxisMaximum()) ? data.getYMax() : axisLeft.getAxisMaximum();
        float xMin = data.getXMin();
        float xMax = data.getXMax();
        if (bottom <= top || yMax <= yMin || xMax <= xMin) return;
        float xScale = getWidth() / (xMax - xMin);
        float yScale = (bottom - top) / (yMax - yMin);

        // Only the left axis's limit lines are drawn here; MPAndroidChart also draws those of its
        // other axes.
        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = bottom - (line.getLimit() - yMin) * yScale;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth());
            canvas.drawLine(0f, y, getWidth(), y, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(line.getTextColor());
            canvas.drawText(line.getLabel(), 4f, y - 4f, paint);
        }
        float legendX = 0f;
        // Every mode but STEPPED is drawn as straight segments, and the circle, value and fill
        // settings are ignored, unlike MPAndroidChart, which draws them.
        for (ILineDataSet set : data.getDataSets()) {
            LineDataSet lineSet = set instanceof LineDataSet ? (LineDataSet) set : null;
            boolean stepped = lineSet != null && lineSet.getMode() == LineDataSet.Mode.STEPPED;
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntry(i);
                float x = (e.getX() - xMin) * xScale;
                float y = bottom - (e.getY() - yMin) * yScale;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    if (stepped) path.lineTo(x, bottom - (set.getEntry(i - 1).getY() - yMin) * yScale);
                    path.lineTo(x, y);
                }
            }
            paint.setColor(lineSet != null ? lineSet.getColor() : axisLeft.getTextColor());
            paint.setStrokeWidth(lineSet != null ? lineSet.getLineWidth() : 1f);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
            if (legend.isEnabled()) {
                float size = paint.getTextSize();
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(legendX, getHeight() - size, legendX + size, getHeight(), paint);
                paint.setColor(legend.getTextColor());
                canvas.drawText(set.getLabel(), legendX + size * 1.5f, getHeight() - 2f, paint);
                legendX += size * 2f + paint.measureText(set.getLabel());
            }
        }
    }
}
