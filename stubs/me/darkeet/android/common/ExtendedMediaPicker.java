/* Stand-in for the me.darkeet.android library (not served): a photo picker for an activity. */
package me.darkeet.android.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.darkeet.android.log.DebugLog;

/**
 * Lets the user take a photo or choose one from the gallery and reports the picked image as a
 * file path. showPickerView offers the two choices; the activity forwards its onActivityResult
 * here. A gallery pick is copied into the cache dir, so the reported path is always a plain file.
 */
public class ExtendedMediaPicker {

    private static final int REQUEST_CAMERA = 0x7a01;
    private static final int REQUEST_GALLERY = 0x7a02;

    private final Activity mActivity;
    private OnMediaPickerListener mOnMediaPickerListener;
    private File mCaptureFile;

    public ExtendedMediaPicker(Activity activity) {
        mActivity = activity;
    }

    public void setOnMediaPickerListener(OnMediaPickerListener listener) {
        mOnMediaPickerListener = listener;
    }

    public void showPickerView() {
        String[] items = {"Take a photo", "Choose from gallery"};
        new AlertDialog.Builder(mActivity)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            startCamera();
                        } else {
                            startGallery();
                        }
                    }
                })
                .show();
    }

    private void startCamera() {
        mCaptureFile = newCacheFile("capture");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCaptureFile));
        mActivity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void startGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Handles the results of the picker's own requests and ignores everything else, including
     * cancelled picks.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA && mCaptureFile != null) {
            notifySelected(mCaptureFile.getAbsolutePath());
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            File file = newCacheFile("picked");
            try {
                copy(data.getData(), file);
                notifySelected(file.getAbsolutePath());
            } catch (IOException e) {
                DebugLog.d("Copying the picked image failed: " + e);
            }
        }
    }

    private void notifySelected(String path) {
        if (mOnMediaPickerListener != null) {
            mOnMediaPickerListener.onSelectedMediaChanged(path);
        }
    }

    /**
     * A new file in the external cache dir, or in the internal one when there is no external
     * storage.
     */
    private File newCacheFile(String prefix) {
        File directory = mActivity.getExternalCacheDir();
        if (directory == null) {
            directory = mActivity.getCacheDir();
        }
        return new File(directory, prefix + "_" + System.currentTimeMillis() + ".jpg");
    }

    private void copy(Uri uri, File file) throws IOException {
        InputStream in = mActivity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("No stream for " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    public interface OnMediaPickerListener {

        void onSelectedMediaChanged(String path);
    }
}
