/*
 * Backs a list of editable product rows in which each row shows a ProductData's name, price and
 * stock in EditTexts and writes edits straight back into that same ProductData object. newView
 * inflates the row, onCreateViewHolder binds its widgets, and onBindViewHolder loads the item's
 * text and attaches a fresh watcher to each field. Tapping a row's delete view removes that
 * position from the list, redraws the list, and tells the optional PublishViewTask to drop its
 * entry at the same index.
 */
package com.briviza.mobile.showtao.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.model.ProductData;
import com.briviza.mobile.showtao.view.PublishViewTask;

import me.darkeet.android.adapter.BaseListAdapter;

public class ModelListAdapter extends BaseListAdapter<ProductData, ModelListAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * Optional; while it is null, a delete only changes the adapter's own list.
     */
    private PublishViewTask mPublishViewTask;

    public ModelListAdapter(Context context) {
        super(context);
    }

    public void setmPublishViewTask(PublishViewTask task) {
        this.mPublishViewTask = task;
    }

    @Override
    public ViewHolder onCreateViewHolder(View convertView, int itemViewType) {
        ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public View newView(LayoutInflater layoutInflater, ViewGroup parent, int itemViewType) {
        return layoutInflater.inflate(R.layout.adapter_model_list_item_view, parent, false);
    }


    @Override
    public void onBindViewHolder(View convertView, ViewHolder viewHolder, int position, int itemViewType) {
        ProductData data = getItem(position);
        // onClick reads this position back from the tag, and it is rewritten on each bind so a
        // recycled row's delete view points at its current item.
        viewHolder.idProductDeleteView.setTag(position);
        // The adapter itself is the one click listener shared by every row's delete view.
        viewHolder.idProductDeleteView.setOnClickListener(this);
        addTextChangedListener(viewHolder.idProductNameView, data);
        addTextChangedListener(viewHolder.idProductPriceView, data);
        addTextChangedListener(viewHolder.idProductStockView, data);
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer stored in onBindViewHolder, and toString then valueOf turns it
        // back into the index; for example, tag 2 removes item 2.
        int position = Integer.valueOf(v.getTag().toString());
        removeItem(position);
        // Redrawing rebinds every row and rewrites its tag, so rows below the deleted one now
        // carry indexes one lower.
        notifyDataSetChanged();
        if (mPublishViewTask != null) {
            // The task receives the same index as the list removal, so its own entries must stay
            // in step with the adapter's order.
            mPublishViewTask.removeProductViewTask(position);
        }
    }

    // The watcher kept in the tag is swapped out so a recycled view stops writing into its previous item.
    private void addTextChangedListener(EditText editText, ProductData data) {
        TextWatcher tag = (TextWatcher) editText.getTag();
        if (tag != null) {
            editText.setTag(null);
            editText.removeTextChangedListener(tag);
        }
        // setText runs while no watcher is attached, so loading the item's value here does not
        // write back into the data or into the previous item.
        switch (editText.getId()) {
            case R.id.id_product_name_view:
                editText.setText(data.getAttr_name());
                break;
            case R.id.id_product_price_view:
                editText.setText(data.getPrice());
                break;
            case R.id.id_product_stock_view:
                editText.setText(data.getStock());
                break;
        }
        tag = new OnTextChangedListener(editText, data);
        editText.addTextChangedListener(tag);
        // The watcher is kept in the EditText's own tag so the next bind can find and remove it;
        // this tag is separate from the delete view's position tag.
        editText.setTag(tag);
    }

    /**
     * Copies every text change of one field into one ProductData, choosing the setter from the
     * EditText's id in the same three cases that addTextChangedListener uses.
     */
    class OnTextChangedListener implements TextWatcher {

        final EditText mEditText;
        final ProductData mProductData;

        OnTextChangedListener(EditText editText, ProductData data) {
            this.mEditText = editText;
            this.mProductData = data;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An id outside the three cases matches no branch, so the edit is not stored.
            switch (mEditText.getId()) {
                case R.id.id_product_name_view:
                    mProductData.setAttr_name(s.toString());
                    break;
                case R.id.id_product_price_view:
                    mProductData.setPrice(s.toString());
                    break;
                case R.id.id_product_stock_view:
                    mProductData.setStock(s.toString());
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    static class ViewHolder {
        @Bind(R.id.id_product_name_view)
        EditText idProductNameView;
        @Bind(R.id.id_product_price_view)
        EditText idProductPriceView;
        @Bind(R.id.id_product_stock_view)
        EditText idProductStockView;
        @Bind(R.id.id_product_delete_view)
        TextView idProductDeleteView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
