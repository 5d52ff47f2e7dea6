package app.vellaro

import app.network.LoadResult
import com.alrelio.raltetro.npvr.model.Item

/** The rows of a loaded list; while loading or after an error the list shows no rows. */
class ItemListMapper : (LoadResult<List<Item>>) -> List<Item> {
    override fun invoke(result: LoadResult<List<Item>>): List<Item> = result.getOrNull().orEmpty()
}
