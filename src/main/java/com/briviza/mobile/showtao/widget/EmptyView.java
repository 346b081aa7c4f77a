/*
 * Puts a loading, empty and error overlay into the content view's parent, in the content view's
 * own slot. It then switches visibility between the content and one overlay view according to
 * mEmptyType. One of the bind methods must run before any show or setEmptyType call, because
 * changeViewState uses the views that bindView sets. Taps on the empty or error view report the
 * current type to the load-data listener. The type starts as loading, but nothing changes on
 * screen until a state is set.
 */
package com.briviza.mobile.showtao.widget;

import android.app.Activity;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briviza.mobile.showtao.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 数据的加载显示状态
 */
public class EmptyView implements View.OnClickListener {

    public static final int TYPE_EMPTY = 1;

    public static final int TYPE_LOADING = 2;

    public static final int TYPE_ERROR= 3;

    public static final int TYPE_COMPLETE= 4;

    private View mContentView;

    private View mEmptyLayout;

    private View mLoadingView;

    private View mEmptyView;

    private View mErrorView;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {

    }

    private int mEmptyType = TYPE_LOADING;

    @SuppressWarnings("unused")
    public void bind(Activity activity) {
        // The content view is the first child of the activity's android.R.id.content container.
        View content = activity.findViewById(android.R.id.content);
        bindView(0, content);
    }

    @SuppressWarnings("unused")
    public void bind(Fragment fragment) {
        View content = fragment.getView();
        // The content view is the first child of the parent of the fragment's root view, so the
        // fragment's view must already exist.
        bindView(0, content.getParent());
    }

    @SuppressWarnings("unused")
    public void bind(View view) {
        // The view's index in its parent decides where the overlay goes. If the view has no parent
        // or is not found, nothing is bound.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (null != parent) {
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (parent.getChildAt(i) == view) {
                    bindView(i, parent);
                    return;
                }
            }
        }
    }

    /**
     *
     * @param index index of content view
     * @param parentView parent of content view
     */
    private void bindView(int index, Object parentView) {
        ViewGroup parent = (ViewGroup) parentView;
        mContentView = parent.getChildAt(index);
        LayoutInflater inflater = LayoutInflater.from(mContentView.getContext());
        // The overlay is inflated without attaching, then inserted at the content's index with the
        // content's layout params, so it takes the same slot and size. The content moves to index
        // + 1.
        mEmptyLayout = inflater.inflate(R.layout.view_layout, parent, false);
        parent.addView(mEmptyLayout, index, mContentView.getLayoutParams());
        mLoadingView = mEmptyLayout.findViewById(R.id.viewLoading);
        mEmptyView = mEmptyLayout.findViewById(R.id.viewEmpty);
        mErrorView = mEmptyLayout.findViewById(R.id.viewError);
        mEmptyView.setOnClickListener(this);
        mErrorView.setOnClickListener(this);
        // The message view exists only after binding, so changeEmptyMessage does nothing before a
        // bind call.
        mEmptyTextView = (TextView) mEmptyView.findViewById(R.id.empty_message_view);
    }

    @SuppressWarnings("unused")
    public void showEmpty() {
        mEmptyType = TYPE_EMPTY;
        changeViewState();
    }

    @SuppressWarnings("unused")
    public void showLoading() {
        mEmptyType = TYPE_LOADING;
        changeViewState();
    }

    @SuppressWarnings("unused")
    public void showError() {
        mEmptyType = TYPE_ERROR;
        changeViewState();
    }

    @SuppressWarnings("unused")
    public void showContent() {
        mEmptyType = TYPE_COMPLETE;
        changeViewState();
    }

    private void changeViewState() {
        // Each case sets every view, so the result does not depend on the previous state. An
        // unknown type changes nothing.
        switch (mEmptyType) {
            case TYPE_EMPTY:
                mContentView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.VISIBLE);
                break;
            case TYPE_LOADING:
                mContentView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.VISIBLE);
                break;
            case TYPE_ERROR:
                mContentView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
                mEmptyLayout.setVisibility(View.VISIBLE);
                break;
            case TYPE_COMPLETE:
                mContentView.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                mErrorView.setVisibility(View.GONE);
                mLoadingView.setVisibility(View.GONE);
                // In the complete state the whole overlay is gone, so it takes no space beside the
                // content.
                mEmptyLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unused")
    public void setContentView(View contentView) {
        // Only the view whose visibility is switched changes here. The overlay stays where
        // bindView inserted it.
        mContentView = contentView;
    }

    @SuppressWarnings("unused")
    public void setEmptyType(@TYPE int emptyType) {
        // Any int is stored as it is, and a value outside the four constants leaves visibility
        // unchanged.
        mEmptyType = emptyType;
        changeViewState();
    }

    @SuppressWarnings("unused")
    public void changeEmptyMessage(@StringRes int textId) {
        if (mEmptyTextView != null) {
            mEmptyTextView.setText(textId);
        }
    }

    public void changeEmptyMessage(CharSequence message) {
        if (mEmptyTextView != null) {
            mEmptyTextView.setText(message);
        }
    }

    //加载空数据的TextView
    private TextView mEmptyTextView;

    @SuppressWarnings("unused")
    public void setOnLoadDataListener(OnLoadDataListener mOnLoadDataListener) {
        this.mOnLoadDataListener = mOnLoadDataListener;
    }

    private OnLoadDataListener mOnLoadDataListener;

    @Override
    public void onClick(View v) {
        if (mOnLoadDataListener != null) {
            // Only the empty and error views use this click handler, so the listener receives the
            // tapped view and whichever of those types is current.
            mOnLoadDataListener.onLoadData(v, mEmptyType);
        }
    }

    public interface OnLoadDataListener {
        void onLoadData(View v, @TYPE int emptyType);
    }
}
