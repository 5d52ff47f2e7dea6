/*
 * Encodes a non-empty string as a Data Matrix barcode bitmap. become runs the encoder stages over
 * the text to produce codewords, and encode pads them to the chosen symbol's capacity and appends
 * error correction. encode then places the codeword bits in a module grid, adds region borders and
 * scales the result into the requested size. The same class also picks config values by its type
 * field, provides the remote config manager and answers cast load requests with a fixed failure.
 * Its companion gathers static helpers for view bounds and focus, ASCII case, Compose state,
 * flows, serialization errors and type bounds.
 */
package metadata.resolve

import android.graphics.Rect
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidComposeView
import androidx.leanback.transition.c_2
import app.barcode.common.BitmapMatrix
import app.barcode.encoder.EncoderContext
import app.barcode.encoder.EncoderStage
import app.barcode.encoder.ErrorCorrection
import app.barcode.encoder.SymbolGrid
import app.barcode.encoder.SymbolInfo
import app.barcode.encoder.SymbolShape
import app.barcode.encoder.TextEncoder
import app.barcode.encoder.X12Encoder
import app.barcode.grid.ModuleMatrix
import app.barcode.writer.BarcodeFormat
import app.barcode.writer.Writer
import app.di.ErrorFactory
import app.di.ErrorResult
import cast.media.LoadRequest
import cast.queue.PlaybackError
import cast.queue.QueueLoadRequest
import channels.ChannelIdParser
import collection.MutableVector
import com.google.android.gms.cast.MediaError
import com.google.android.gms.internal.measurement.nb_2
import com.google.android.gms.internal.measurement.sc_2
import com.google.android.gms.internal.measurement.tc_2
import com.google.android.gms.internal.measurement.vc_2
import com.google.android.gms.internal.measurement.wc_2
import com.google.firebase.perf.config.RemoteConfigManager
import config.ConfigSource
import descriptors.TypeParameterDescriptor
import flows.ChannelFlow
import focus.FocusDirection
import focus.ScratchLocation
import kotlin.jvm.functions.Function0 as Action
import geometry.WindowBounds
import inject.Preconditions
import javadescriptors.TypeParameterList
import options.WriterOptions
import platform.RandomUtils
import app.di2.InstanceProvider
import providers.ProviderRegistry
import providers.SharedProvider
import kotlin.reflect.KClass
import androidx.compose.runtime.Composer
import runtime.DerivedState
import runtime.DerivedStates
import runtime.FlowProducer
import androidx.compose.runtime.MutableState
import runtime.SnapshotMutableState
import runtime.SnapshotPolicy
import runtime.StateObserver
import kotlinx.serialization.SerializationException
import stages.EncodingStage
import types.FlexibleType
import types.TVCardTileView
import types.TypeUsage
import types.Unit

/**
 * This can be used to encode the contents of supplied string as Data Matrix code.
 */
open class DataMatrixWriter(@JvmField val type: Int) : ConfigSource, Writer, InstanceProvider {

    /**
     * The options argument is not read; every writer built this way has type 7.
     */
    constructor(options: WriterOptions) : this(7)

    /**
     * Fetches the RemoteConfigManager singleton and passes it through Preconditions.checkNotNull
     * before returning it.
     */
    override fun get(): Any {
        val manager = RemoteConfigManager.getInstance()
        Preconditions.checkNotNull(manager)
        return manager
    }

    /**
     * Selects by type which source supplies the value: 14 and 15 cast a held object and call its
     * a(), while 13, 16, 17 and every other type call a method on nb_2.b.get(), converting the
     * result with toInt() except for 16; a writer built from WriterOptions (type 7) takes the else
     * branch.
     */
    override fun getConfigValue(): Any? {
        return when (type) {
            13 -> {
                ProviderRegistry.entries
                nb_2.b.get().q0().toInt()
            }
            14 -> (vc_2.b.a.a as wc_2).a()
            15 -> (sc_2.b.a.a as tc_2).a()
            16 -> {
                ProviderRegistry.entries
                nb_2.b.get().m()
            }
            17 -> {
                ProviderRegistry.entries
                nb_2.b.get().g().toInt()
            }
            else -> {
                ProviderRegistry.entries
                nb_2.b.get().l().toInt()
            }
        }
    }

    /**
     * Rejects empty contents, any format other than DATA_MATRIX and negative sizes; a width or
     * height of zero is accepted and yields an output exactly the size of the module matrix.
     */
    override fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int): BitmapMatrix {
        require(!contents.isEmpty()) { "Found empty contents" }

        if (format != BarcodeFormat.DATA_MATRIX) {
            throw IllegalArgumentException("" + format)
        }

        require(!(width < 0 || height < 0)) { "" + width + "" + height }

        // The same shape is passed to become and to SymbolInfo.lookup, so both choose from the
        // same set of symbols.
        val shape = SymbolShape.FORCE_NONE

        // first is the index of the stage that was active when encoding stopped, and second holds
        // the context with the codewords written so far.
        val encoders = become(contents, shape)
        val codewords = encoders.second.codewords
        val dataCodewordCount = codewords.length
        // Fits the symbol to the current codeword count, so capacity below is the data capacity of
        // that symbol.
        encoders.second.updateSymbolInfo(codewords.length)
        val capacity = encoders.second.symbolInfo.dataCapacity
        if (dataCodewordCount < capacity) { // then we know the encodation is done.
            // When encoding stops short of capacity, a closing codeword is written unless the
            // final stage index is 0, 4 or 5.
            if (encoders.first != 0 && encoders.first != 5 && encoders.first != 4) {
                encoders.second.emit('\u00fe')
            }
        }

        // Pad to the end of the symbol.
        if (codewords.length < capacity) {
            // The first padding codeword is a fixed value; each later one depends on its position,
            // as computed below.
            codewords.append('\u0081')
        }

        while (codewords.length < capacity) {
            // Position-dependent pad, e.g. with 4 codewords present the new one is at position 5:
            // rand = 5*149 % 253 = 239, pad = 369 > 254, so 239 - 124 = 115 is appended; at
            // position 2, rand = 45 and pad = 175 is kept.
            val rand = (codewords.length + 1) * 149 % 253
            var pad = rand + 130
            if (pad > 254) {
                pad = rand - 124
            }
            codewords.append(pad.toChar())
        }

        val codewords2 = codewords.toString()

        // The symbol is looked up again from the final length, and the require below fails if
        // padding did not end exactly on that symbol's data capacity.
        val symbolInfo = SymbolInfo.lookup(codewords2.length, shape, null, null)
        val dataCodewords = codewords2.length
        val blockWidth = symbolInfo.blockWidth
        val blockHeight = symbolInfo.blockHeight
        var blocks = 0
        val dataSize = symbolInfo.dataCapacity
        var errorSize = 0
        ErrorCorrection.table
        errorSize = symbolInfo.errorCodewords
        require(dataCodewords == dataSize) {
            "The number of codewords does not match the selected symbol"
        }
        // Data codewords occupy indices 0 until dataSize and error codewords follow them.
        val codewordsInt = StringBuilder(dataSize + errorSize)
        // All are written to the data region before any to the error region:
        codewordsInt.append(codewords2)

        blocks = symbolInfo.blockCount()
        // With a single block, the error codewords are computed over the whole data string and
        // appended after it.
        if (blocks == 1) {
            val ecc = ErrorCorrection.generate(errorSize, codewords2)
            codewordsInt.append(ecc)
        } else {
            // Extends the builder to dataSize + errorSize, its initial capacity, which the
            // appended data never exceeded, so error codewords can be placed at interleaved
            // indices with setCharAt; slots stay null chars until overwritten.
            codewordsInt.setLength(codewordsInt.capacity())
            val dataSizes = IntArray(blocks)
            val errorSizes = IntArray(blocks)
            for (i in 0 until blocks) {
                dataSizes[i] = symbolInfo.dataCodewordsPerBlock(i + 1)
                errorSizes[i] = symbolInfo.blockErrorCodewords
            }
            for (block in 0 until blocks) {
                val temp = StringBuilder(dataSizes[block])
                // Block b takes every blocks-th data codeword starting at b, e.g. with 2 blocks
                // and 6 data codewords, block 0 gets indices 0, 2, 4 and block 1 gets 1, 3, 5.
                for (d in block until dataSize step blocks) {
                    temp.append(codewords2[d])
                }
                val ecc = ErrorCorrection.generate(errorSizes[block], temp.toString())
                var pos = 0
                // The block's error codewords are interleaved the same way, at dataSize + b,
                // dataSize + b + blocks, and so on.
                for (e in block until errorSizes[block] * blocks step blocks) {
                    codewordsInt.setCharAt(dataSize + e, ecc[pos])
                    pos++
                }
            }
        }
        val codewords3 = codewordsInt.toString()
        var symbolWidth = symbolInfo.horizontalRegions() * blockWidth
        var symbolHeight = symbolInfo.verticalRegions() * blockHeight
        // The grid covers only the data area without borders; modules are read later as bytes[row
        // * stride + col].
        val grid = SymbolGrid(codewords3, symbolWidth, symbolHeight)

        // Placement starts at row 4, column 0, and codewordPos counts the codewords placed;
        // setModule takes a codeword index and a bit ordinal from 1 to 8 for one module.
        var row = 4
        var col = 0
        var codewordPos = 0
        val nrow = symbolHeight
        val ncol = symbolWidth
        val bytes = grid.data
        val stride = grid.stride
        do {
            // repeatedly first check for one of the special corner cases, then...
            if (row == nrow && col == 0) {
                // Each corner layout fires only at one start position, some only for certain
                // widths, and places one codeword whose 8 modules wrap across edges; e.g. ncol =
                // 12 gives ncol % 4 == 0 and ncol % 8 == 4, so at row nrow - 2 only the third
                // layout applies.
                grid.setModule(nrow - 1, 0, codewordPos, 1)
                grid.setModule(nrow - 1, 1, codewordPos, 2)
                grid.setModule(nrow - 1, 2, codewordPos, 3)
                grid.setModule(0, ncol - 2, codewordPos, 4)
                grid.setModule(0, ncol - 1, codewordPos, 5)
                grid.setModule(1, ncol - 1, codewordPos, 6)
                grid.setModule(2, ncol - 1, codewordPos, 7)
                grid.setModule(3, ncol - 1, codewordPos, 8)
                codewordPos++
            }
            if (row == nrow - 2 && col == 0 && ncol % 4 != 0) {
                grid.setModule(nrow - 3, 0, codewordPos, 1)
                grid.setModule(nrow - 2, 0, codewordPos, 2)
                grid.setModule(nrow - 1, 0, codewordPos, 3)
                grid.setModule(0, ncol - 4, codewordPos, 4)
                grid.setModule(0, ncol - 3, codewordPos, 5)
                grid.setModule(0, ncol - 2, codewordPos, 6)
                grid.setModule(0, ncol - 1, codewordPos, 7)
                grid.setModule(1, ncol - 1, codewordPos, 8)
                codewordPos++
            }
            if (row == nrow - 2 && col == 0 && ncol % 8 == 4) {
                grid.setModule(nrow - 3, 0, codewordPos, 1)
                grid.setModule(nrow - 2, 0, codewordPos, 2)
                grid.setModule(nrow - 1, 0, codewordPos, 3)
                grid.setModule(0, ncol - 2, codewordPos, 4)
                grid.setModule(0, ncol - 1, codewordPos, 5)
                grid.setModule(1, ncol - 1, codewordPos, 6)
                grid.setModule(2, ncol - 1, codewordPos, 7)
                grid.setModule(3, ncol - 1, codewordPos, 8)
                codewordPos++
            }
            if (row == nrow + 4 && col == 2 && ncol % 8 == 0) {
                grid.setModule(nrow - 1, 0, codewordPos, 1)
                grid.setModule(nrow - 1, ncol - 1, codewordPos, 2)
                grid.setModule(0, ncol - 3, codewordPos, 3)
                grid.setModule(0, ncol - 2, codewordPos, 4)
                grid.setModule(0, ncol - 1, codewordPos, 5)
                grid.setModule(1, ncol - 3, codewordPos, 6)
                grid.setModule(1, ncol - 2, codewordPos, 7)
                grid.setModule(1, ncol - 1, codewordPos, 8)
                codewordPos++
            }

            // sweep upward diagonally, inserting successive characters,...
            do {
                // A negative entry marks an empty module, so modules already filled by a corner
                // layout are not overwritten; positions outside the grid are skipped while the
                // sweep carries on.
                if (row < nrow && col >= 0 && bytes[row * stride + col] < 0) {
                    grid.placeCodeword(row, col, codewordPos++)
                }
                row -= 2
                col += 2
            } while (row >= 0 && col < ncol)
            // The upward sweep moves two rows up and two columns right per step until it leaves
            // the top or right edge, then shifts one row down and three columns right to start the
            // downward sweep.
            row += 1
            col += 3

            // and then sweep downward diagonally, inserting successive characters, ...
            do {
                if (row >= 0 && col < ncol && bytes[row * stride + col] < 0) {
                    grid.placeCodeword(row, col, codewordPos++)
                }
                row += 2
                col -= 2
            } while (row < nrow && col >= 0)
            // The downward sweep mirrors the upward one, then shifts three rows down and one
            // column right; the outer loop ends only once both row and column have passed the
            // grid.
            row += 3
            col += 1

            // ...until the entire image is scanned.
        } while (row < nrow || col < ncol)

        // Lastly, if the lower right corner is untouched, fill in fixed pattern
        if (bytes[(nrow - 1) * stride + ncol - 1] < 0) {
            // Only these two corner modules are set; the other two stay negative and end up light,
            // because only the value 1 is drawn as dark.
            bytes[(nrow - 1) * stride + ncol - 1] = 1
            bytes[(nrow - 2) * stride + ncol - 2] = 1
        }
        symbolWidth = symbolInfo.horizontalRegions() * blockWidth
        symbolHeight = symbolInfo.verticalRegions() * blockHeight

        // The top and bottom border rows span mappingWidth() columns, which must match the data
        // width plus one left and one right border column per region for the rows to line up.
        val symbolMatrixWidth = symbolInfo.mappingWidth()

        // Matrix with the data size + 2 for the finder patterns
        val scaledMatrixHeight = symbolHeight + symbolInfo.verticalRegions() * 2
        // For example, one vertical region with 8-row blocks gives 8 + 2 = 10 matrix rows.
        val mappingBitMatrix = ModuleMatrix(symbolMatrixWidth, scaledMatrixHeight)
        var matrixY = 0

        /* Zip up the rows & columns */
        for (symbolRow in 0 until symbolHeight) {
            // Write the top border, if needed
            if (symbolRow % blockHeight == 0) {
                var columnDst = 0
                for (i in 0 until symbolInfo.mappingWidth()) {
                    // The top border of each region alternates, dark at even columns.
                    mappingBitMatrix.setModule(columnDst, matrixY, i % 2 == 0)
                    columnDst++
                }
                matrixY++
            }
            var columnDst = 0
            for (symbolColumn in 0 until symbolWidth) {
                // Write the left border, if needed
                if (symbolColumn % blockWidth == 0) {
                    // The left border column of each region is solid dark.
                    mappingBitMatrix.setModule(columnDst, matrixY, true)
                    columnDst++
                }

                // Grid itself
                mappingBitMatrix.setModule(columnDst, matrixY, bytes[symbolRow * stride + symbolColumn].toInt() == 1)
                columnDst++

                // Write the right border, if needed
                if (symbolColumn % blockWidth == blockWidth - 1) {
                    // The right border of each region alternates by row, dark on even data rows.
                    mappingBitMatrix.setModule(columnDst, matrixY, symbolRow % 2 == 0)
                    columnDst++
                }
            }
            matrixY++
            if (symbolRow % blockHeight == blockHeight - 1) {
                var columnDst = 0
                for (i in 0 until symbolInfo.mappingWidth()) {
                    // The bottom border row after each region is solid dark.
                    mappingBitMatrix.setModule(columnDst, matrixY, true)
                    columnDst++
                }
                matrixY++
            }
        }

        // Scale the module matrix up into the requested output size, centered
        val matrixWidth = mappingBitMatrix.width
        // Scaling example: a 12x12 matrix at a requested 100x50 gives multiple = min(100/12,
        // 50/12) = 4, leftPadding = (100 - 48) / 2 = 26 and topPadding = (50 - 48) / 2 = 1.
        val outputWidth = Math.max(width, matrixWidth)
        val matrixHeight = mappingBitMatrix.height
        val outputHeight = Math.max(height, matrixHeight)
        val multiple = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight)
        var leftPadding = (outputWidth - matrixWidth * multiple) / 2
        var topPadding = (outputHeight - matrixHeight * multiple) / 2
        val output: BitmapMatrix
        // Padding is used only when both requested sizes fit; otherwise the output is the bare
        // matrix, and multiple is already 1 because the too-small side's ratio was matrix/matrix.
        if (height >= matrixHeight && width >= matrixWidth) {
            output = BitmapMatrix(width, height)
        } else {
            output = BitmapMatrix(matrixWidth, matrixHeight)
            leftPadding = 0
            topPadding = 0
        }
        val bits = output.bits
        // Cleared first so that only the squares drawn below are set.
        for (i in bits.indices) {
            bits[i] = 0
        }
        var inputY = 0
        var outputY = topPadding
        while (inputY < matrixHeight) {
            var outputX = leftPadding
            var inputX = 0
            while (inputX < matrixWidth) {
                if (mappingBitMatrix.get(inputX, inputY).toInt() == 1) {
                    // Each dark module fills a multiple-by-multiple square at its scaled position.
                    output.setRegion(outputX, outputY, multiple, multiple)
                }
                inputX++
                outputX += multiple
            }
            inputY++
            outputY += multiple
        }
        return output
    }

    /**
     * Runs the encoder stages over the message and returns the index of the last stage together with the context.
     */
    private fun become(msg: String, shape: SymbolShape): Pair<Int, EncoderContext> {
        // A stage's index in this array is both the value written to context.nextState to switch
        // to it and the value returned as first.
        val encoderStages = arrayOf<EncoderStage>(
            c_2(14),
            EncodingStage(8),
            TextEncoder(8),
            X12Encoder(8),
            ChannelIdParser(10),
            RandomUtils(10)
        )

        val context = EncoderContext(msg)
        context.shape = shape

        if (msg.startsWith("") && msg.endsWith("")) {
            context.emit('\u00ec')
            context.mode = 2
            context.pos += 7
        } else if (msg.startsWith("") && msg.endsWith("")) {
            context.emit('\u00ed')
            context.mode = 2
            context.pos += 7
        }

        // Main encoding loop:
        var current = 0
        // Each pass lets the current stage consume input; a stage asks for a switch by setting
        // nextState, which is reset to -1 so that each request is acted on once.
        while (context.hasMore()) {
            encoderStages[current].encode(context)
            val nextStage = context.nextState
            if (nextStage >= 0) {
                context.nextState = -1
                current = nextStage
            }
        }
        return Pair(current, context)
    }

    /**
     * Ignores the request and returns a failure built from a fixed MediaError with code 905 and
     * reason NOT_SUPPORTED.
     */
    open fun load(request: LoadRequest): ErrorResult {
        val error = MediaError("ERROR", 0L, 905, "NOT_SUPPORTED", null)
        return ErrorFactory.failed(PlaybackError(error))
    }

    /**
     * Returns the same fixed failure as load; neither id nor request is read.
     */
    open fun loadQueue(id: String, request: QueueLoadRequest): ErrorResult {
        val error = MediaError("ERROR", 0L, 905, "NOT_SUPPORTED", null)
        return ErrorFactory.failed(PlaybackError(error))
    }

    companion object {
        @JvmField
        var instance: SharedProvider? = null

        /** Bounds of [view] relative to [composeView], both measured in window coordinates. */
        @JvmStatic
        fun viewBounds(view: View, composeView: AndroidComposeView): WindowBounds {
            // The scratch array is shared and overwritten by each getLocationInWindow call, so
            // each pair of coordinates is copied out before the next call.
            val location = ScratchLocation.coordinates
            view.getLocationInWindow(location)
            val viewX = location[0]
            val viewY = location[1]
            composeView.getLocationInWindow(location)
            val composeX = location[0]
            val composeY = location[1]
            val left = (viewX - composeX).toFloat()
            val top = (viewY - composeY).toFloat()
            // For example, a view at (150, 300) inside a compose view at (100, 200) gives left 50
            // and top 100, with right and bottom offset by the view's size.
            return WindowBounds(left, top, view.width + left, view.height + top)
        }

        @JvmStatic
        fun String.capitalizeAscii(): String {
            if (length == 0) {
                return this
            }
            val first = this[0]
            // '{' follows 'z', so only an ASCII a–z first letter is uppercased: "abc" becomes
            // "Abc", while "ábc" or "1ab" is returned unchanged.
            if ('a' <= first && first < '{') {
                return StringBuilder(length).append(Character.toUpperCase(first)).append(this, 1, length).toString()
            }
            return this
        }

        @JvmStatic
        fun stateObservers(): MutableVector<StateObserver> {
            val holder = DerivedStates.observers
            var observers = holder.get()
            // The vector is created empty on first use and stored back, so later calls through the
            // same holder get the same vector.
            if (observers == null) {
                observers = MutableVector<StateObserver>(0, arrayOfNulls(0))
                holder.set(observers)
            }
            return observers
        }

        /**
         * Wraps the calculation in a new DerivedState with null as its second argument.
         */
        @JvmStatic
        fun <T> derivedState(calculation: Action<T>): DerivedState<T> {
            DerivedStates.levels
            return DerivedState(calculation, null)
        }

        @JvmStatic
        fun isFlexible(type: TVCardTileView) = type.unwrap() is FlexibleType

        @JvmStatic
        fun isAsciiUpperCaseAt(index: Int, string: String): Boolean {
            val c = string[index]
            // '[' follows 'Z', so only ASCII A–Z counts; the index must lie within the string or
            // String.get throws.
            return 'A' <= c && c < '['
        }

        /**
         * A FlexibleType yields its lower or upper bound, while a plain Unit is its own bound, so
         * getLowerBound and getUpperBound return the same type for it.
         */
        @JvmStatic
        fun TVCardTileView.getLowerBound(): Unit = when (val type = unwrap()) {
            is FlexibleType -> type.lowerBound
            is Unit -> type
        }

        @JvmStatic
        fun <T> createState(value: T): SnapshotMutableState<T> = SnapshotMutableState(value, SnapshotPolicy)

        /** Returns the remembered state, created on first use, after setting it to [value]. */
        @JvmStatic
        fun <T> rememberUpdated(value: T, composer: Composer): MutableState<T> {
            // The first call for this composition slot stores a new state; later calls reuse it
            // and overwrite its value every time, so anyone holding the state reads the latest
            // value.
            var stored = composer.rememberedValue()
            if (stored == Composer.Empty) {
                stored = createState(value)
                composer.updateRememberedValue(stored)
            }
            @Suppress("UNCHECKED_CAST")
            val state = stored as MutableState<T>
            state.value = value
            return state
        }

        /**
         * Moves focus into [view] in the given direction; for a view group the next focusable
         * child is searched from [rect] or from the currently focused child.
         */
        @JvmStatic
        fun requestFocusIn(view: View, direction: Int?, rect: Rect?): Boolean {
            if (direction == null) {
                return view.requestFocus()
            }
            if (view !is ViewGroup) {
                return view.requestFocus(direction!!, rect)
            }
            // A group that already holds focus itself reports success without moving focus.
            if (view.isFocused) {
                return true
            }
            // A focusable group with no focus inside takes focus itself rather than passing it to
            // a child.
            if (view.isFocusable && !view.hasFocus()) {
                return view.requestFocus(direction!!, rect)
            }
            if (view is AndroidComposeView) {
                return view.requestFocus(direction!!, rect)
            }
            if (rect != null) {
                // With a rect, the child found from that rect in the given direction is tried
                // first, and the group itself is the fallback.
                val next = FocusFinder.getInstance().findNextFocusFromRect(view, rect, direction!!)
                if (next != null) {
                    return next.requestFocus(direction, rect)
                }
                return view.requestFocus(direction, rect)
            }
            // Without a rect, the search starts from the focused descendant, or from no view when
            // nothing inside has focus.
            val focused = if (view.hasFocus()) view.findFocus() else null
            val next = FocusFinder.getInstance().findNextFocus(view, focused, direction!!)
            if (next != null) {
                return next.requestFocus(direction)
            }
            return view.requestFocus(direction)
        }

        @JvmStatic
        fun <T> producerFlow(block: Action<T>): ChannelFlow<T> {
            val producer = FlowProducer(null, block)
            return ChannelFlow(producer)
        }

        /**
         * Never returns normally: a null serialName produces the missing-discriminator message,
         * and otherwise the message names the serial name, the base class and what registration is
         * required.
         */
        @JvmStatic
        fun throwSerializerNotFound(baseClass: KClass<*>, serialName: String?) {
            val scope = "" + baseClass.name + "'"
            val message: String
            if (serialName == null) {
                message = android.support.v4.media.i_2.a(
                    '.',
                    "Class discriminator was missing and no default serializers were registered ", scope
                )
            } else {
                val builder = androidx.media3.common.m1_2.c(
                    "Serializer for subclass '", serialName, "' is not found ", scope,
                    ".\nCheck if class with serial name '"
                )
                android.support.v4.media.e_2.l(
                    builder, serialName,
                    "' exists and serializer is registered in a corresponding SerializersModule.\nTo be registered automatically, class '",
                    serialName, "' has to be '@Serializable', and the base class '"
                )
                message = builder.append(baseClass.name).append("' has to be sealed and '@Serializable'.").toString()
            }
            throw SerializationException(message)
        }

        /** Maps a focus direction to the matching Android view focus direction. */
        @JvmStatic
        fun toAndroidDirection(direction: Int): Int? {
            // Inverse of toFocusDirection for the six values handled: e.g. 5 maps to 33 and 33
            // back to FocusDirection(5), while 1 and 2 swap; any other input gives null.
            if (direction == 5) {
                return 33
            }
            if (direction == 6) {
                return 130
            }
            if (direction == 3) {
                return 17
            }
            if (direction == 4) {
                return 66
            }
            if (direction == 1) {
                return 2
            }
            if (direction == 2) {
                return 1
            }
            return null
        }

        /**
         * Builds attributes with default flexibility and no default type; the parameter named
         * boolean sets isForAnnotationParameter, and a null typeParameterList leaves
         * visitedTypeParameters null.
         */
        @JvmStatic
        fun TypeUsage.defaultAttributes(
            boolean: Boolean = false,
            isRaw: Boolean = false,
            typeParameterList: TypeParameterList? = null
        ) = JavaTypeAttributes(
            this,
            isRaw = isRaw,
            isForAnnotationParameter = boolean,
            @Suppress("UNCHECKED_CAST")
            visitedTypeParameters = typeParameterList?.let { c_2.B(it) as Set<TypeParameterDescriptor> }
        )

        /** Maps an Android view focus direction back to a focus direction. */
        @JvmStatic
        fun toFocusDirection(direction: Int): FocusDirection? {
            return when (direction) {
                1 -> FocusDirection(2)
                2 -> FocusDirection(1)
                17 -> FocusDirection(3)
                33 -> FocusDirection(5)
                66 -> FocusDirection(4)
                130 -> FocusDirection(6)
                else -> null
            }
        }

        @JvmStatic
        fun String.toLowerCaseAscii(): String {
            val builder = StringBuilder(length)
            for (i in 0 until length) {
                var c = this[i]
                // Only ASCII A–Z change and the length is kept: "ÀB-C" becomes "Àb-c".
                if ('A' <= c && c < '[') {
                    c = Character.toLowerCase(c)
                }
                builder.append(c)
            }
            return builder.toString()
        }

        @JvmStatic
        fun TVCardTileView.getUpperBound(): Unit = when (val type = unwrap()) {
            is FlexibleType -> type.upperBound
            is Unit -> type
        }

        /** Returns the value whose ordinal (value - 1) matches, or 1 if none does. */
        @JvmStatic
        fun valueForOrdinal(ordinal: Int): Int {
            // Ordinals 0 to 5 give 1 to 6, e.g. 3 gives 4; because the fallback is also 1, ordinal
            // 0 and any ordinal outside that range, such as 9 or -1, give the same result.
            val values = intArrayOf(1, 2, 3, 4, 5, 6)
            for (value in values) {
                if (value - 1 == ordinal) {
                    return value
                }
            }
            return 1
        }
    }
}
