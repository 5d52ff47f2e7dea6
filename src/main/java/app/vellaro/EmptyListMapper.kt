package app.vellaro

import com.alrelio.raltetro.npvr.model.Item
import app.network.LoadResult

// Replaces an empty successful list with a single placeholder item.
class EmptyListMapper : (LoadResult<List<Item>>) -> LoadResult<List<Item>> {
    override fun invoke(result: LoadResult<List<Item>>): LoadResult<List<Item>> {
        // Only an empty success list is replaced; errors and a null success value pass through
        // unchanged.
        return if (result is LoadResult.Success && result.getOrNull()?.isEmpty() == true)
            LoadResult.Success(listOf(Item(Item.Companion.Kind.EMPTY)))
        else
            result
    }
}
