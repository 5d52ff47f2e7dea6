/*
 * Builds an age-rating picker in Compose: a vertical list where each option is a circle marker on
 * a connecting line, with a label beside it. AgeOptionList turns each rating into an AgeOption.
 * AgeOption places an AgeOptionRow, which draws the line segments and the AgeOptionBox circle,
 * next to the rating's text. The selected option and every option after it are drawn filled, so
 * the fill runs from the selection to the end. InfoBanner is a separate bordered row with an info
 * icon and a line of text.
 */
package access

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.alrelio.raltetro.R

/**
 * Wraps PageListContent in a Surface, passing description as its title and info as its caption;
 * the selected index and the callback pass through unchanged.
 */
@Composable
fun AgeSelector(
    modifier: Modifier = Modifier,
    description: String,
    ageRatings: ArrayList<Int>,
    info: String,
    selectedIndex: Int,
    onAgeSelected: (Int) -> Unit
) {
    Surface {
        PageListContent(
            title = description,
            items = ageRatings,
            selected = selectedIndex,
            onSelected = onAgeSelected,
            caption = info
        )
    }
}

/**
 * Aligns the row's contents by position in the list: the first option to the top, the last to the
 * bottom, and the rest to the centre, so the markers line up with the connecting line.
 */
@Composable
fun AgeOption(
    modifier: Modifier = Modifier,
    age: Int,
    selected: Boolean,
    afterSelected: Boolean,
    isFirstItem: Boolean,
    isLastItem: Boolean,
    onClick: () -> Unit
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalAlignment = if (isFirstItem) {
            Alignment.Top
        } else if (isLastItem) {
            Alignment.Bottom
        } else {
            Alignment.CenterVertically
        }
    ) {
        AgeOptionRow(
            selected = selected,
            afterSelected = afterSelected,
            isFirstItem = isFirstItem,
            isLastItem = isLastItem,
            onClick = onClick
        )

        // Keeps the label 10dp to the right of the marker column.
        Spacer(modifier = Modifier.width(10.dp))

        // Age 0 means no restriction; other ages are stored negated
        val text = if (age == 0) {
            LocalContext.current.getString(R.string.s_parental_rating_all_audiences)
        } else {
            // A stored -12, for example, passes 12 as the format argument.
            LocalContext.current.getString(
                R.string.s_age_restriction_raw,
                -age
            )
        }
        Text(
            text = text,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

/**
 * Emits one AgeOption per rating; a click reports the option's index in ratings, not its age
 * value.
 */
@Composable
fun AgeOptionList(
    modifier: Modifier = Modifier,
    ratings: ArrayList<Int>,
    selectedIndex: Int,
    onAgeSelected: (Int) -> Unit,
) {
    Column {
        ratings.forEachIndexed { index, rating ->
            val isSelected = index == selectedIndex
            // For selectedIndex 1 in four items, indexes 2 and 3 are after the selection. The -1
            // check is needed because every index is greater than -1, which would mark all items
            // as after when nothing is selected.
            val afterSelected = selectedIndex != -1 && index > selectedIndex

            AgeOption(
                age = rating,
                selected = isSelected,
                afterSelected = afterSelected,
                isFirstItem = index == 0,
                isLastItem = index == ratings.lastIndex,
                onClick = { onAgeSelected(index) }
            )
        }
    }
}

/**
 * The end rows are 30dp tall and the middle rows 40dp. The first row has no segment above its
 * circle and the last has none below, so the line runs only between the first and last markers.
 */
@Composable
fun AgeOptionRow(
    selected: Boolean,
    afterSelected: Boolean,
    isFirstItem: Boolean,
    isLastItem: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .width(25.dp)
            .height(if (isFirstItem || isLastItem) 30.dp else 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (!isFirstItem) VerticalDivider(modifier = Modifier.weight(1f), thickness = 1.dp)
        // The selected circle grows from 20dp to 25dp, and later options are filled without
        // growing.
        AgeOptionBox(
            modifier = Modifier.size(if (!selected) 20.dp else 25.dp),
            selected = afterSelected || selected,
            onClick = onClick
        )
        if (!isLastItem) VerticalDivider(modifier = Modifier.weight(1f), thickness = 1.dp)
    }

}

/**
 * Draws an outlined circle in borderColor. The fill fades in normally but fades out over 5ms, so
 * clearing it looks almost instant.
 */
@Composable
fun AgeOptionBox(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onClick: () -> Unit,
    borderColor: Color = MaterialTheme.colorScheme.primary
) {
    Box(
        modifier
            .border(2.dp, borderColor, CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        AnimatedVisibility(
            visible = selected,
            enter = fadeIn(),
            exit = fadeOut(tween(durationMillis = 5))
        ) {
            // Draws the fill in the same colour as the border.
            AnimatedVisibilityContent(borderColor)
        }
    }
}

@Composable
fun InfoBanner(
    modifier: Modifier = Modifier,
    text: String
) {
    val borderColor = MaterialTheme.colorScheme.outline
    val shape = RoundedCornerShape(10.dp)

    // The caller's modifier comes first, so the 8dp padding is applied inside the border.
    Row(
        modifier = Modifier
            .then(modifier)
            .border(1.dp, borderColor, shape)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The icon has no content description because the text beside it carries the message.
        Icon(
            imageVector = Icons.Outlined.Info,
            contentDescription = null,
            modifier = Modifier.size(30.dp)
        )

        Spacer(modifier = Modifier.width(10.dp))

        Text(
            text = text,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
