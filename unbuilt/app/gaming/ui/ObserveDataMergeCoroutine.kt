/*
 * Takes the stored selection and the connection state as two sources. It then passes them, with an
 * ObserveDeviceSuspendLambda transform and a DeviceStateCollector wrapped by h0_2.a, to wv.m_2.a.
 */
package app.gaming.ui

import vv.h0_2

suspend fun observeDataMergeCoroutine(activity: GameStartingBaseActivity) {
    val selection = activity.viewModel.repository.selectionStore.getSelection()
    val connectionState = activity.viewModel.repository.connectionState
    val transform = ObserveDeviceSuspendLambda(3, null)
    val collector = h0_2.a(DeviceStateCollector(activity, activity))
    wv.m_2.a(collector, vv.k0_2.a, vv.j0_2(transform, null), arrayOf(selection, connectionState))
}
