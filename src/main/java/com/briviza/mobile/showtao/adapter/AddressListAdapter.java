/*
 * Shows saved addresses in a RecyclerView, one row per AddressData, and sends row taps to an
 * optional EditAddressTask. Binding stores the row's AddressData as the tag of both clickable
 * views, so the click handler reads the item back from the tapped view instead of tracking
 * positions. A tap on the right-side menu view asks for deletion by address id, and a tap on the
 * content view passes the whole item back. Clicks are dropped while no task is set.
 */
package com.briviza.mobile.showtao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.AddressData;
import com.briviza.mobile.showtao.view.EditAddressTask;

import me.darkeet.android.adapter.BaseRecyclerAdapter;

public class AddressListAdapter extends BaseRecyclerAdapter<AddressData, RecyclerView.ViewHolder> {
    /**
     * May stay null; onClick checks it before every use, so setting it is optional.
     */
    private EditAddressTask mEditAddressTask;

    public AddressListAdapter(Context context) {
        super(context);
    }

    public void
    setmEditAddressTask(EditAddressTask mEditAddressTask) {
        this.mEditAddressTask = mEditAddressTask;
    }

    @Override
    public AddressData getItem(int position) {
        return getDataList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from the address id rather than the position, so an item keeps its id when
        // rows shift.
        return getItem(position).getAddress_id();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_address_list_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(View view, RecyclerView.ViewHolder holder, int position, int type) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        AddressData addressData = getItem(position);
        // Tags are rewritten on every bind, so a recycled row carries the item it currently shows
        // when clicked.
        viewHolder.mContentView.setTag(addressData);
        viewHolder.mDeleteTextView.setTag(addressData);
        viewHolder.mUserNameTextView.setText(addressData.getAddress_user());
        viewHolder.mUserPhoneTextView.setText(addressData.getAddress_phone());
        viewHolder.mUserAddressTextView.setText(addressData.getAddress_text());
        // GONE rather than INVISIBLE, so rows that are not the default reserve no space for the
        // marker.
        viewHolder.mDefaultImageView.setVisibility(addressData.is_default() ? View.VISIBLE : View.GONE);
    }

    /**
     * Non-static so that onClick can reach the adapter's mEditAddressTask.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.smContentView)
        View mContentView;

        @Bind(R.id.id_default_itemView)
        ImageView mDefaultImageView;

        @Bind(R.id.id_userName_textView)
        TextView mUserNameTextView;
        @Bind(R.id.id_userPhone_textView)
        TextView mUserPhoneTextView;
        @Bind(R.id.id_userAddress_textView)
        TextView mUserAddressTextView;

        @Bind(R.id.smMenuViewRight)
        TextView mDeleteTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.smMenuViewRight, R.id.smContentView})
        public void onClick(View view) {
            if (mEditAddressTask != null) {
                AddressData addressData = (AddressData) view.getTag();
                // Only the two bound ids are handled; any other id does nothing.
                switch (view.getId()) {
                    case R.id.smMenuViewRight:
                        mEditAddressTask.deleteAddressTask(addressData.getAddress_id());
                        break;

                    case R.id.smContentView:
                        mEditAddressTask.callBackItemClick(addressData);
                        break;
                }
            }
        }
    }
}
