package app.vellaro

import app.network.LoadResult
import com.alrelio.raltetro.npvr.model.Item

/**
 * The checked rows of a loaded list (none while loading or after an error): what the delete
 * button counts and DeleteAllCheckedCoroutine deletes.
 */
class ItemListMapper : (LoadResult<List<Item>>) -> List<Item> {
    override fun invoke(result: LoadResult<List<Item>>): List<Item> = result.getOrNull().orEmpty().filter { it.checked }
}
