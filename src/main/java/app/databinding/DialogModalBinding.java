/*
 * Binds a ModalDialogUiModel to a modal dialog layout. The model's title and message go through an
 * HTML text setter, while the two buttons get fixed labels from string resources. Two dirty bits
 * drive executeBindings: setModal raises bit 0x1 and invalidateAll sets bit 0x2. Button labels
 * depend on no variable, so they are written only on a full rebind; title and message are written
 * whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ids.ActionIds;
import app.ids.ResourceIds;
import app.ids.ResourceIds2;
import com.google.android.material.button.MaterialButton;
import pl.draribex.mobile.tv.ui.gui.dialog.modal.ModalDialogUiModel;
import pl.draribex.mobile.tv.utils.binding.TextBindingsKt;

public class DialogModalBinding extends DialogModalBindingBase {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(ResourceIds.dialogIcon, 5);
        // The icon and container are found by id into slots 5 and 6. The tagged views fill slots 0
        // to 4: root 0, title 1, message 2, negative button 3, positive button 4.
        VIEW_IDS.put(ResourceIds.container, 6);
    }

    public DialogModalBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
    }

    private DialogModalBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[6], (MaterialButton) bindings[4], (MaterialButton) bindings[3], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the binding tags the library used to find these views; the icon and container had
        // none, so they are skipped.
        this.rootLayout.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.message.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModal(@Nullable ModalDialogUiModel modal) {
        this.modal = modal;
        // The bit is raised under the same lock that executeBindings uses to copy and clear the
        // flags.
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(ActionIds.modal);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String modalMessage = null;
        ModalDialogUiModel modal = this.modal;
        String modalTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (modal != null) {
                    modalMessage = modal.getMessage();
                    modalTitle = modal.getTitle();
                }
        }
        // Example: a setModal call after the first pass leaves the flags at 1; 1 & 2 = 0 skips the
        // button labels, while 1 & 3 = 1 rewrites title and message. If setModal runs before the
        // first pass, the flags are 3 and both blocks run.
        if ((dirtyFlags & 0x2L) != 0) {

            TextBindingsKt.setTranslatedButtonText(this.positiveButton, this.positiveButton.getResources().getString(ResourceIds2.modalPositiveButton));
            TextBindingsKt.setTranslatedButtonText(this.negativeButton, this.negativeButton.getResources().getString(ResourceIds2.modalNegativeButton));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingsKt.setHtmlText(this.message, modalMessage);
            TextBindingsKt.setHtmlText(this.title, modalTitle);
        }
    }

    // dirty flag
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

}
