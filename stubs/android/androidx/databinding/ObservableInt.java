// Stands in for androidx.databinding.ObservableInt of the unserved androidx.databinding runtime;
// no registry reachable here serves it.
package androidx.databinding;

/** An observable int: set() tells the callbacks when the value changes. */
public class ObservableInt extends BaseObservable {
    private int mValue;

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
