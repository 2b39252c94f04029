/*
 * Carries a name and a list of strings between Android components as a Parcelable.
 */
package com.talnelix.devices.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FileTraversal implements Parcelable {
    public String filename;
    public List<String> filecontent = new ArrayList<String>();

    /**
     * Rebuilds an instance by reading fields in the order writeToParcel wrote them: the string
     * first, then the list.
     */
    public static final Creator<FileTraversal> CREATOR = new Creator<FileTraversal>() {
        public FileTraversal createFromParcel(Parcel source) {
            FileTraversal mBook = new FileTraversal();
            mBook.filename = source.readString();
            mBook.filecontent = source.readArrayList(FileTraversal.class.getClassLoader());
            return mBook;
        }

        public FileTraversal[] newArray(int size) {
            return null;
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the read order in createFromParcel, or the name and list
     * come out wrong.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(filename);
        parcel.writeList(filecontent);
    }
}
