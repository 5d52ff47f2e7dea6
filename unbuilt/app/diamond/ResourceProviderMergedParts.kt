/*
 * What the shrinker merged into ResourceProvider from library code: index 4, a Zipline QuickJs
 * holder's engine, read by its shrunk name, which no registry serves, so this waits in unbuilt/
 * while ResourceProvider builds without it.
 */
package app.diamond

class ResourceProviderMergedParts(@JvmField val index: Int, @JvmField val target: Any) : () -> Any? {

  override fun invoke(): Any? {
    when (index) {
      4 -> {
        return (target as e7.f_2).e
      }
    }
    return null
  }
}
