package app.counter

/** A count together with whether it is above zero, as CountResultSupplier hands it on. */
data class CountResult(val count: Int, val positive: Boolean)
