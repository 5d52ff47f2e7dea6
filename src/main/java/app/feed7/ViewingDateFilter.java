/*
 * Predicate that parses a ViewingStatus date with ProgramDetailsFormatter.parseIsoDate and keeps
 * the status when the parsed value is at least minDate, so equal values pass.
 */
package app.feed7;

import com.alrelio.raltetro.base.data.model.ViewingStatus;

import app.feed10.ProgramDetailsFormatter;

public final class ViewingDateFilter implements kotlin.jvm.functions.Function1 {
    public final long minDate;

    public ViewingDateFilter(long minDate) {
        this.minDate = minDate;
    }

    @Override
    public final Object invoke(Object status) {
        long date = ProgramDetailsFormatter.parseIsoDate(((ViewingStatus) status).getDate());
        return date >= minDate;
    }
}
