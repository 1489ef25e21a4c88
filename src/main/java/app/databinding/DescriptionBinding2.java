/*
 * Fills a description panel from one DescriptionDetailsMetaData. setDescription stores the model,
 * marks bit 0x1 dirty and requests a rebind. executeBindings later reads the model once and pushes
 * its title, HTML description, HTML metadata and dictionary data into the views. The four
 * guidelines and the bubble-info container are found by id, and the other five views by their
 * binding tags, all in a nine-slot array. invalidateAll marks bit 0x4 instead, and either bit
 * triggers the same full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ids.ActionIds;
import app.ids.ResourceIds;
import pl.draribex.mobile.tv.ui.gui.details.description.DescriptionDetailsMetaData;
import pl.draribex.mobile.tv.ui.gui.details.description.DictionariesUiModel;
import pl.draribex.mobile.tv.ui.gui.details.description.ui.DescriptionBubbleInfoContainer;
import pl.draribex.mobile.tv.ui.gui.details.description.ui.DictionariesRowsView;
import pl.draribex.mobile.tv.utils.binding.TextBindingsKt;

public class DescriptionBinding2 extends DescriptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIdMap;
    static {
        sViewIdMap = new SparseIntArray();
        // Id-mapped views take slots 5 to 8; slots 0 to 4 are the tagged views: root 0, title 1,
        // subtitle 2, text 3 and dictionaries 4.
        sViewIdMap.put(ResourceIds.description_top_guideline, 5);
        sViewIdMap.put(ResourceIds.description_start_guideline, 6);
        sViewIdMap.put(ResourceIds.description_bubble_info, 7);
        sViewIdMap.put(ResourceIds.description_end_guideline, 8);
    }

    public DescriptionBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewIdMap));
    }
    private DescriptionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (DictionariesRowsView) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (DescriptionBubbleInfoContainer) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            );
        // Only the five tagged views are cleared, once mapBindings has finished reading their
        // tags.
        this.text.setTag(null);
        this.dictionaries.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    public void setDescription(DescriptionDetailsMetaData description) {
        // The model is stored before the dirty bit is set, so the rebind the bit triggers reads
        // the new model.
        this.description = description;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered for the description property, then schedules
        // executeBindings; the views themselves change only there.
        notifyPropertyChanged(ActionIds.description);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a setDescription call during the
            // bind marks the binding dirty again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String descriptionMetadata = null;
        DictionariesUiModel descriptionDictionariesUi = null;
        java.lang.String descriptionDescription = null;
        java.lang.String descriptionTitle = null;
        java.lang.String descriptionDisplayScheduleAvailableTillText = null;
        List descriptionPlatformImages = null;

        // Mask 0x5 combines the setDescription bit 0x1 and the invalidateAll bit 0x4. Example:
        // after only setDescription the flags are 0x1, and 0x1 & 0x5 = 0x1, so the views refresh.
        // The initial all-ones value also passes.
        if ((dirtyFlags & 0x5L) != 0) {
        descriptionMetadata = null;
        descriptionDictionariesUi = null;
        descriptionDescription = null;
        descriptionTitle = null;
        descriptionDisplayScheduleAvailableTillText = null;
        descriptionPlatformImages = null;
        // description != null
        boolean descriptionJavaLangObjectNull = false;
        // description != null
        boolean descriptionJavaLangObjectNull1 = false;
        // description.metadata
        java.lang.String descriptionMetadata1 = null;
        // description
        DescriptionDetailsMetaData description = this.description;
        // description.dictionariesUi
        DictionariesUiModel descriptionDictionariesUi1 = null;
        // description.description
        java.lang.String descriptionDescription1 = null;
        // description.title
        java.lang.String descriptionTitle1 = null;
        // description.displayScheduleAvailableTillText
        java.lang.String descriptionDisplayScheduleAvailableTillText1 = null;
        // description.platformImages
        List descriptionPlatformImages1 = null;


        // Both checks test the single local copy of the model. When it is null, every value stays
        // null and the views are still set, with nulls, rather than skipped.
        descriptionJavaLangObjectNull = (description) != (null);
        descriptionJavaLangObjectNull1 = (description) != (null);
        if (descriptionJavaLangObjectNull) {

            descriptionMetadata1 = description.getMetadata();
            descriptionDictionariesUi1 = description.getDictionariesUi();
            descriptionDescription1 = description.getDescription();
            descriptionTitle1 = description.getTitle();
            descriptionDisplayScheduleAvailableTillText1 = description.getDisplayScheduleAvailableTillText();
            descriptionPlatformImages1 = description.getPlatformImages();
        }
        if (descriptionJavaLangObjectNull1) {
            descriptionMetadata = descriptionMetadata1;
            descriptionDictionariesUi = descriptionDictionariesUi1;
            descriptionDescription = descriptionDescription1;
            descriptionTitle = descriptionTitle1;
            descriptionDisplayScheduleAvailableTillText = descriptionDisplayScheduleAvailableTillText1;
            descriptionPlatformImages = descriptionPlatformImages1;
        }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Description and metadata go through setHtmlText, and the title through the plain
            // TextViewBindingAdapter.setText. The dictionaries view also receives the availability
            // text and the platform images.
            TextBindingsKt.setHtmlText(this.text, descriptionDescription);
            TextBindingsKt.setDictionaries(this.dictionaries, descriptionDictionariesUi, descriptionDisplayScheduleAvailableTillText, descriptionPlatformImages);
            TextViewBindingAdapter.setText(this.title, descriptionTitle);
            TextBindingsKt.setHtmlText(this.subtitle, descriptionMetadata);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction, because the flags start as all ones, until the first
            // executeBindings, and again after any setDescription or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
