/*
 * Pairs a TileData with the coroutine scope and display flags that a tile is bound with. Equality
 * covers all six properties, so two wrappers around equal tile data still differ when the scope or
 * any flag differs.
 */
package app.tile

import kotlinx.coroutines.CoroutineScope

class TileDataWithScope(
    @JvmField
    val tileData: TileData,
    val scope: CoroutineScope,
    @JvmField
    val showChannelLogo: Boolean,
    val showChannelNumber: Boolean,
    val disableLockImage: Boolean,
    val contentImageType: String?
) {
    override fun equals(other: Any?) = (other === this) ||
        (other is TileDataWithScope &&
            tileData == other.tileData &&
            scope == other.scope &&
            showChannelLogo == other.showChannelLogo &&
            showChannelNumber == other.showChannelNumber &&
            disableLockImage == other.disableLockImage &&
            contentImageType == other.contentImageType)

    /**
     * Folds the fields in the same order as equals, multiplying by 31 each step; a null
     * contentImageType adds 0.
     */
    override fun hashCode(): Int {
        var result = tileData.hashCode()
        result = 31 * result + scope.hashCode()
        result = 31 * result + showChannelLogo.hashCode()
        result = 31 * result + showChannelNumber.hashCode()
        result = 31 * result + disableLockImage.hashCode()
        result = 31 * result + (contentImageType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TileDataWithScope(tileData=$tileData, scope=$scope, showChannelLogo=$showChannelLogo, " +
            "showChannelNumber=$showChannelNumber, disableLockImage=$disableLockImage, " +
            "contentImageType=$contentImageType)"
    }
}
