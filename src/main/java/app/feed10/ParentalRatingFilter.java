/*
 * Filters feed items by the minimum age of their parental rating. The rating is resolved from the
 * item's ParentalGuidance using the stored MainApplication and whether the location is a game.
 * When the filter is disabled it matches nothing.
 */
package app.feed10;

import app.core.MainApplication;
import com.alrelio.raltetro.base.data.model.FeedItemLocationContext;
import com.alrelio.raltetro.base.data.model.ParentalGuidance;
import com.alrelio.raltetro.base.data.model.ParentalRating;

public final class ParentalRatingFilter implements com.alrelio.raltetro.base.data.model.FeedItemLocationFilter {
    public final boolean enabled;
    public final MainApplication guidance;
    public final int threshold;

    public ParentalRatingFilter(boolean enabled, MainApplication guidance,
                                int threshold) {

        this.enabled = enabled;
        this.guidance = guidance;
        this.threshold = threshold;
    }

    @Override
    public final boolean matches(FeedItemLocationContext context) {

        if (this.enabled) {
            ParentalGuidance guidance = context.getFeedItem().getParentalGuidance();
            ParentalRating rating;
            if (guidance != null)
            {
                boolean isGame = context.getLocationRef().isGame();
                rating = guidance.resolveRating(this.guidance, isGame);
            }
            else
            {
                rating = null;
            }

            Integer ratingAge;
            int age;
            // A missing guidance, rating or minimum age counts as age 0.
            if (rating != null && (ratingAge = rating.getMinimumAge()) != null) {
                age = ratingAge;
            } else {
                age = 0;
            }

            int threshold = this.threshold;
            // The sign of threshold picks the test: 12 matches ages 12 and up (16 passes, 0
            // fails), -12 matches ages under 12 (0 passes, 16 fails), and 0 matches every item.
            if (threshold < 0 ? age < Math.abs(threshold) : age >= threshold) {
                return true;
            }
        }

        return false;
    }
}
