/*
 * Abstract callback that receives a ViewHolder and a BaseNiceDialog so the implementer can look up
 * and set the dialog's views; it is Parcelable but carries no state, so CREATOR rebuilds it as an
 * anonymous subclass whose convertView does nothing.
 */
package com.talnelix.devices.dialog.basedialog;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ViewConvertListener implements Parcelable{
    /**
     * 根据holder找回控件，对其进行设置
     *
     * @param holder
     */
    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    public ViewConvertListener() {
    }

    protected ViewConvertListener(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ViewConvertListener> CREATOR = new Creator<ViewConvertListener>() {
        @Override
        public ViewConvertListener createFromParcel(Parcel in) {
            // Nothing was written to the parcel, so the rebuilt listener cannot recover the
            // caller's subclass and leaves the views unchanged.
            return new ViewConvertListener(in) {
                @Override
                protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                }
            };
        }

        @Override
        public ViewConvertListener[] newArray(int size) {
            return new ViewConvertListener[size];
        }
    };

    /**
     * Writes nothing, matching the empty Parcel constructor; fields of subclasses are not saved.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }
}
