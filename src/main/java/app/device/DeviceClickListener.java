/*
 * Turns a plain click on a device card into the row's item-clicked callback. It passes the bound
 * device and the card's row view holder, with null for the item view holder and the row.
 */
package app.device;

import android.view.View;

import androidx.leanback.widget.RowPresenter;

import com.alrelio.raltetro.auth.Device;

import app.ui5.ViewHolderWrapper;

public final class DeviceClickListener implements View.OnClickListener {
    public final ViewHolderWrapper cardHolder;
    public final Device device;

    public DeviceClickListener(Device device, ViewHolderWrapper cardHolder) {
        this.device = device;
        this.cardHolder = cardHolder;
    }

    @Override
    public final void onClick(View view) {
        RowPresenter.ViewHolder viewHolder = this.cardHolder;
        viewHolder.getOnItemViewClickedListener().onItemClicked(null, this.device, viewHolder, null);
    }
}
