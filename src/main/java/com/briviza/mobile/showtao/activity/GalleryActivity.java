/*
 * Reads image paths from the external media store in one query at creation and lists them in a
 * grid, newest first. Tapping a cell toggles its path in mSelectedList, up to mLimit, then redraws
 * the grid so GalleryAdapter can mark picked cells and refreshes the Done label. Done returns the
 * selection in pick order.
 */
package com.briviza.mobile.showtao.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.briviza.mobile.showtao.R;
import com.briviza.mobile.showtao.base.BaseToolBarActivity;
import com.briviza.mobile.showtao.widget.EmptyView;

import java.util.ArrayList;

import me.darkeet.android.adapter.BaseListAdapter;
import me.darkeet.android.util.Toaster;

/**
 * Picks up to the "limit" extra of the device's photos (newest first) and returns their paths as
 * ArrayList "data" with RESULT_OK; leaving without Done returns RESULT_CANCELED.
 */
public class GalleryActivity extends BaseToolBarActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.id_gridview)
    GridView mGridView;

    @Bind(R.id.id_gallery_done_view)
    TextView mDoneView;

    private GalleryAdapter mListAdapter;
    /**
     * Paths in the order they were picked; the adapter reads it to decide which cells are
     * activated.
     */
    private final ArrayList<String> mSelectedList = new ArrayList<>();
    /**
     * Defaults to 1 when the caller sends no "limit".
     */
    private int mLimit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        mLimit = getIntent().getIntExtra("limit", 1);

        mListAdapter = new GalleryAdapter(this);
        // Only the DATA column is requested, so column 0 below is the file path; with no
        // selection, all external images are listed.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the grid empty, and the empty view then says so.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mListAdapter.addDataList(cursor.getString(0));
            }
            cursor.close();
        }
        mGridView.setAdapter(mListAdapter);
        mGridView.setOnItemClickListener(this);
        // Runs once before any pick, so Done starts disabled.
        updateDoneView();

        // This empty view has no load listener, since the photos are read once and there is
        // nothing to retry.
        EmptyView emptyView = new EmptyView();
        emptyView.bind(mGridView);
        if (mListAdapter.isEmpty()) {
            emptyView.showEmpty();
        } else {
            emptyView.showContent();
        }
    }

    /**
     * Done shows the count against the limit and can be tapped once a photo is picked.
     */
    private void updateDoneView() {
        mDoneView.setText(getString(R.string.string_gallery_done_text, mSelectedList.size(), mLimit));
        mDoneView.setEnabled(!mSelectedList.isEmpty());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = mListAdapter.getItem(position);
        // A tap on a picked photo removes it; otherwise it is added if room remains. Example: with
        // limit 3 and three picked, a fourth photo only shows the limit toast and the grid is not
        // redrawn.
        if (!mSelectedList.remove(path)) {
            if (mSelectedList.size() >= mLimit) {
                Toaster.show(this, getString(R.string.string_gallery_limit_text, mLimit));
                return;
            }
            mSelectedList.add(path);
        }
        mListAdapter.notifyDataSetChanged();
        updateDoneView();
    }

    @OnClick(R.id.id_gallery_done_view)
    public void onClick(View view) {
        Intent intent = new Intent();
        // Done is enabled only after at least one pick, so the list sent here is not empty.
        intent.putStringArrayListExtra("data", mSelectedList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * One photo per cell; a picked photo's cell is activated (framed in red).
     */
    private class GalleryAdapter extends BaseListAdapter<String, ImageView> {

        GalleryAdapter(Context context) {
            super(context);
        }

        @Override
        public ImageView onCreateViewHolder(View convertView, int itemViewType) {
            return (ImageView) convertView.findViewById(R.id.id_photo_imageView);
        }

        @Override
        public View newView(LayoutInflater inflater, ViewGroup parent, int itemViewType) {
            return inflater.inflate(R.layout.adapter_gallery_item_view, parent, false);
        }

        @Override
        public void onBindViewHolder(View convertView, ImageView imageView, int position, int itemViewType) {
            String path = getItem(position);
            // The activated state is recomputed each time the cell is bound, which is why
            // onItemClick calls notifyDataSetChanged.
            convertView.setActivated(mSelectedList.contains(path));
            // Glide center-crops the file into the recycled ImageView, replacing any earlier load
            // on that view.
            Glide.with(GalleryActivity.this).load(path).centerCrop().into(imageView);
        }
    }
}
