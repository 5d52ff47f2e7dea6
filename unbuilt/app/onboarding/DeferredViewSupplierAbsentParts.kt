/*
 * A case of DeferredViewSupplier that reads a lock view of a control view of the parental-control
 * manager; the manager has no such view and no class in the tree holds one under that name. No
 * file creates DeferredViewSupplier with this case, so it waits in unbuilt/.
 */
package app.onboarding

import app.service.ParentalControlManager

class DeferredViewSupplierAbsentParts(val kind: Int, val source: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        5 -> {
            (source as ParentalControlManager).controlView.lockView
        }
        else -> null
    }
}
