/* Stand-in for the me.darkeet.android library (not served): a disk cache of Parcelable models. */
package me.darkeet.android.cache;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stores Parcelable models on disk, one file per key in the given directory. Each file holds the
 * marshalled bytes of a Parcel written with writeParcelable, so the entries outlive the process
 * and any ModelCache opened later on the same directory reads them.
 */
public class ModelCache {

    private final File mDirectory;

    public ModelCache(File directory) {
        mDirectory = directory;
    }

    public void put(String key, Parcelable value) throws IOException {
        Parcel parcel = Parcel.obtain();
        byte[] bytes;
        try {
            parcel.writeParcelable(value, 0);
            bytes = parcel.marshall();
        } finally {
            parcel.recycle();
        }
        if (!mDirectory.isDirectory() && !mDirectory.mkdirs()) {
            throw new IOException("Cannot create " + mDirectory);
        }
        FileOutputStream out = new FileOutputStream(new File(mDirectory, key));
        try {
            out.write(bytes);
        } finally {
            out.close();
        }
    }

    /**
     * Returns the model stored under the key, or null when there is none.
     */
    public Parcelable get(String key) throws IOException {
        File file = new File(mDirectory, key);
        if (!file.isFile()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(bytes);
        } finally {
            in.close();
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return parcel.readParcelable(ModelCache.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    public void remove(String key) {
        new File(mDirectory, key).delete();
    }
}
