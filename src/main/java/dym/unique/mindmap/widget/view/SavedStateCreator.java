/*
 * Parcelable creator that rebuilds BtnTabView.SavedState objects from a parcel, and allocates
 * typed arrays of them when the framework unparcels saved state.
 */
package dym.unique.mindmap.widget.view;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<BtnTabView.SavedState> {
    @Override
    public BtnTabView.SavedState createFromParcel(Parcel parcel) {
        return new BtnTabView.SavedState(parcel);
    }

    @Override
    public BtnTabView.SavedState[] newArray(int i) {
        return new BtnTabView.SavedState[i];
    }
}
