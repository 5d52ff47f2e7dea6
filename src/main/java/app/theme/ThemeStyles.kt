package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The Kotlin form of ThemeStyles.java (kept in unbuilt/: Java cannot call Compose's TextStyle
 * constructor, whose parameters are inline classes). The style is built once when the class loads
 * and shared by every user of it.
 */
object ThemeStyles {
    @JvmField
    val defaultStyle: Typography = Typography(
        bodyLarge = TextStyle(
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp,
            // lineHeight 24 with fontSize 16 gives a line height 1.5 times the font size.
            lineHeight = 24.sp,
            letterSpacing = 0.5.sp,
        ),
    )
}
