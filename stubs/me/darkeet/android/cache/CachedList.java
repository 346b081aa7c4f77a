/* Stand-in for the me.darkeet.android library (not served): a Parcelable list for the cache. */
package me.darkeet.android.cache;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of Parcelable items that is itself Parcelable, so it can be stored in a ModelCache. It
 * parcels the element class name and the items, and reads the items back with that class's
 * loader.
 */
public class CachedList<T extends Parcelable> implements Parcelable {

    private final Class<? extends Parcelable> mClass;
    private final ArrayList<T> mList = new ArrayList<T>();

    public CachedList(Class<? extends Parcelable> clazz) {
        mClass = clazz;
    }

    public void addAll(List<T> list) {
        mList.addAll(list);
    }

    public List<T> getList() {
        return mList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mClass.getName());
        dest.writeList(mList);
    }

    public static final Creator<CachedList<?>> CREATOR = new Creator<CachedList<?>>() {
        @Override
        public CachedList<?> createFromParcel(Parcel source) {
            String className = source.readString();
            Class<? extends Parcelable> clazz;
            try {
                clazz = Class.forName(className, false, CachedList.class.getClassLoader())
                        .asSubclass(Parcelable.class);
            } catch (ClassNotFoundException e) {
                throw new BadParcelableException(e);
            }
            CachedList<Parcelable> cachedList = new CachedList<Parcelable>(clazz);
            source.readList(cachedList.mList, clazz.getClassLoader());
            return cachedList;
        }

        @Override
        public CachedList<?>[] newArray(int size) {
            return new CachedList<?>[size];
        }
    };
}
