// Stands in for androidx.databinding.ObservableField of the unserved androidx.databinding runtime;
// no registry reachable here serves it.
package androidx.databinding;

/** An observable reference: set() tells the callbacks when another object is stored. */
public class ObservableField<T> extends BaseObservable {
    private T mField;

    public ObservableField(T value) {
        mField = value;
    }

    public T get() {
        return mField;
    }

    public void set(T value) {
        if (value != mField) {
            mField = value;
            notifyChange();
        }
    }
}
