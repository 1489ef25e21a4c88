/*
 * Shows a mixed list of privacy-settings rows in a RecyclerView. Each PrivacySettingsItem subtype
 * maps to a view type number, each number creates a holder through that holder's companion
 * factory, and binding hands the holder the callbacks given to the adapter's constructor. Data
 * runs from the submitted list through getItemViewType, onCreateViewHolder and onBindViewHolder,
 * so the numbers in the first two must stay in step. Purpose and partner rows share one layout and
 * one binding routine, PurposeFactory.bind, and switch changes are both reported and written back
 * into the item. onViewRecycled detaches switch listeners so a reused holder stops reporting for
 * its previous item.
 */
package pl.galverex.androidtv.cmp.ui.privacysettings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.CardBinding
import databinding.ButtonBinding
import databinding.ContentPageTitleBinding
import databinding.FooterBinding
import databinding.ItemBridgeAdapter
import databinding.ItemListTitleBinding
import databinding.MainTitleBinding
import org.koin.core.component.KoinComponent
import pl.galverex.androidtv.cmp.ui.CmpLinkMovementMethod
import pl.galverex.androidtv.cmp.ui.privacysettings.PrivacySettingsItem.PurposeDetail
import pl.galverex.androidtv.cmp.ui.toSpannable

/**
 * Diffing is delegated to PrivacyItemDiffCallback through ListAdapter. Each callback reaches
 * exactly one kind of row. onHeaderBackBtnClick goes to MainTitle and onTitleBackBtnClick to
 * ContentPageTitle. Every ButtonItem gets onTrustedPartnersButtonClick. The four span callbacks
 * are fixed into MainTitle holders when they are created, not at bind time.
 */
internal class PrivacySettingsAdapter(
    private val onTrustedPartnersButtonClick: () -> Unit,
    private val onHeaderBackBtnClick: () -> Unit,
    private val onTitleBackBtnClick: () -> Unit,
    private val onPurposeClick: (PurposeDetail) -> Unit,
    private val onPurposeConsentChanged: (PrivacySettingsItem.PurposeItem, Boolean) -> Unit,
    private val onPurposeLegitimateInterestChanged: (PrivacySettingsItem.PurposeItem, Boolean) -> Unit,
    private val onPartnerClick: (PrivacySettingsItem.PartnerItem) -> Unit,
    private val onPartnerConsentChanged: (PrivacySettingsItem.PartnerItem, Boolean) -> Unit,
    private val onPartnerLegitimateInterestChanged: (PrivacySettingsItem.PartnerItem, Boolean) -> Unit,
    private val onVendorSpanClick: () -> Unit,
    private val onCustomVendorSpanClick: () -> Unit,
    private val onSettingsSpanClick: () -> Unit,
    private val onOtherSpanClick: (destination: String) -> Unit,
) : ListAdapter<PrivacySettingsItem, RecyclerView.ViewHolder>(PrivacyItemDiffCallback()) {

    /**
     * Numbers run from 0 to 9 and must equal the branches of onCreateViewHolder. For example, a
     * PurposeItem yields 4, and 4 creates a PurposeViewHolder. Changing one side only would give a
     * holder whose cast fails in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so adding a PrivacySettingsItem subtype will not compile until it
        // gets a number here.
        return when (getItem(position)) {
            is PrivacySettingsItem.MainTitle -> 0
            is PrivacySettingsItem.ContentPageTitle -> 1
            is PrivacySettingsItem.ItemListTitle -> 2
            is PrivacySettingsItem.ButtonItem -> 3
            is PrivacySettingsItem.PurposeItem -> 4
            is PrivacySettingsItem.ActivePurposeItem -> 5
            is PrivacySettingsItem.NoConsentPurposeItem -> 6
            is PrivacySettingsItem.PartnerItem -> 7
            is PrivacySettingsItem.HtmlItem -> 8
            is PrivacySettingsItem.NullItem -> 9
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds because the holder was created from the view type of an item of the same
        // subtype. A holder of the wrong class for an item would throw ClassCastException here.
        when (holder) {
            is MainTitleViewHolder -> {
                holder.bind(getItem(position) as PrivacySettingsItem.MainTitle, onHeaderBackBtnClick)
            }
            is ContentPageTitleViewHolder -> {
                holder.bind(getItem(position) as PrivacySettingsItem.ContentPageTitle, onTitleBackBtnClick)
            }
            is ItemListTitleViewHolder -> {
                holder.bind(getItem(position) as PrivacySettingsItem.ItemListTitle)
            }
            is ButtonViewHolder -> {
                // The button's text comes from the item, but the click always goes to
                // onTrustedPartnersButtonClick, whatever that text is.
                val item = getItem(position) as PrivacySettingsItem.ButtonItem
                holder.bind(item, onTrustedPartnersButtonClick)
            }
            is PurposeViewHolder -> {
                // The two change callbacks have the same type, so they are passed by name;
                // swapping them positionally would still compile but report consent as legitimate
                // interest.
                holder.bind(
                    getItem(position) as PrivacySettingsItem.PurposeItem,
                    onPurposeClick = onPurposeClick,
                    onPurposeLegitimateInterestChanged = onPurposeLegitimateInterestChanged,
                    onPurposeConsentChanged = onPurposeConsentChanged,
                )
            }
            is ActivePurposeViewHolder -> {
                holder.bind(getItem(position) as PrivacySettingsItem.ActivePurposeItem, onPurposeClick)
            }
            is NoConsentPurposeViewHolder -> {
                holder.bind(getItem(position) as PrivacySettingsItem.NoConsentPurposeItem, onPurposeClick)
            }
            is PartnerViewHolder -> {
                holder.bind(
                    getItem(position) as PrivacySettingsItem.PartnerItem,
                    onPartnerClick,
                    onPartnerLegitimateInterestChanged,
                    onPartnerConsentChanged
                )
            }
            is HtmlViewHolder -> {
                holder.bind(getItem(position) as PrivacySettingsItem.HtmlItem)
            }
            else -> {
                // no need to do anything for FooterViewHolder
            }
        }
    }

    /**
     * The default implementation calls the two-argument onBindViewHolder, so payloads are ignored
     * and every partial change becomes a full rebind of the row.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * View type 9 comes from PrivacySettingsItem.NullItem and is shown as the footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // An unknown number throws instead of returning a holder, because RecyclerView requires a
        // non-null holder here. MainTitle is the only holder that receives callbacks at creation,
        // and it keeps them for its whole lifetime.
        return when (viewType) {
            0 -> MainTitleViewHolder.factory.create(
                parent,
                onVendorSpanClick,
                onCustomVendorSpanClick,
                onSettingsSpanClick,
                onOtherSpanClick
            )
            1 -> ContentPageTitleViewHolder.factory.create(parent)
            2 -> ItemListTitleViewHolder.factory.create(parent)
            3 -> ButtonViewHolder.factory.create(parent)
            4 -> PurposeViewHolder.factory.create(parent)
            5 -> ActivePurposeViewHolder.factory.create(parent)
            6 -> NoConsentPurposeViewHolder.factory.create(parent)
            7 -> PartnerViewHolder.factory.create(parent)
            8 -> HtmlViewHolder.factory.create(parent)
            9 -> FooterViewHolder.factory.create(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is PurposeViewHolder -> {
                // Removing the listeners first means the next bind's isChecked assignment cannot
                // call back with the previous item. This matters most when the next item has a
                // null value: bind then hides that switch and does not replace its listener.
                holder.binding.legitimateInterestSwitch.setOnCheckedChangeListener(null)
                holder.binding.consentSwitch.setOnCheckedChangeListener(null)
            }
            is PartnerViewHolder -> {
                holder.binding.legitimateInterestSwitch.setOnCheckedChangeListener(null)
                holder.binding.consentSwitch.setOnCheckedChangeListener(null)
            }
            else -> {
                // no need to do anything for other items
            }
        }
        // The superclass call comes after the cleanup.
        super.onViewRecycled(holder)
    }

    class HtmlViewHolder private constructor(
        private val binding: CardBinding
    ) : BaseViewHolder(binding.root) {

        /**
         * FROM_HTML_MODE_COMPACT separates block elements with single line breaks rather than
         * blank lines.
         */
        fun bind(item: PrivacySettingsItem.HtmlItem) {
            val purposeTextView = binding.htmlText
            purposeTextView.text = HtmlCompat.fromHtml(
                item.html,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            // A TextView only reacts to clicks on link spans when it has a movement method;
            // without one the links render but do nothing. A new instance is installed on every
            // bind.
            purposeTextView.movementMethod = CmpLinkMovementMethod()
        }

        /**
         * One factory instance per holder class is shared by every adapter, since it lives in the
         * companion object.
         */
        companion object {
            val factory = HtmlFactory()
        }
        class HtmlFactory {
            fun create(parent: ViewGroup): HtmlViewHolder {
                val binding = CardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return HtmlViewHolder(binding)
            }
        }
    }

    /**
     * The four span callbacks are stored per holder at creation, while the back-button callback
     * arrives with each bind.
     */
    class MainTitleViewHolder private constructor(
        private val binding: MainTitleBinding,
        private val vendorSpanClick: () -> Unit,
        private val customVendorSpanClick: () -> Unit,
        private val settingsSpanClick: () -> Unit,
        private val otherSpanClick: (destination: String) -> Unit,
    ) : BaseViewHolder(binding.root), KoinComponent {

        fun bind(item: PrivacySettingsItem.MainTitle, onBackBtnClick: () -> Unit) {
            // The four span callbacks are handed to toSpannable, which turns the item's
            // explanation into the text shown below; otherSpanClick is the one that takes a
            // destination string.
            val spannable = item.explanation.toSpannable(
                vendorSpanClick,
                customVendorSpanClick,
                settingsSpanClick,
                otherSpanClick,
            )
            binding.explanationText.text = spannable
            binding.explanationText.movementMethod = CmpLinkMovementMethod()

            val backBtn = binding.backButton
            // INVISIBLE keeps the button's space, so the title text does not shift between items
            // with and without a back button. ContentPageTitle uses GONE instead.
            backBtn.visibility = if (item.hasBackBtn) View.VISIBLE else View.INVISIBLE
            if (item.hasBackBtn) {
                backBtn.setOnClickListener { onBackBtnClick() }
            } else {
                // Clearing the listener drops the callback left by an earlier item that had a back
                // button.
                backBtn.setOnClickListener(null)
            }
        }

        companion object {
            val factory = MainTitleFactory()
        }
        class MainTitleFactory {
            fun create(
                parent: ViewGroup,
                onVendorSpanClick: () -> Unit,
                onCustomVendorSpanClick: () -> Unit,
                onSettingsSpanClick: () -> Unit,
                onOtherSpanClick: (destination: String) -> Unit,
            ): MainTitleViewHolder {
                val binding = MainTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return MainTitleViewHolder(
                    binding = binding,
                    vendorSpanClick = onVendorSpanClick,
                    customVendorSpanClick = onCustomVendorSpanClick,
                    settingsSpanClick = onSettingsSpanClick,
                    otherSpanClick = onOtherSpanClick
                )
            }
        }
    }

    class ContentPageTitleViewHolder private constructor(
        private val binding: ContentPageTitleBinding
    ) : BaseViewHolder(binding.root) {

        fun bind(item: PrivacySettingsItem.ContentPageTitle, onBackBtnClick: () -> Unit) {
            binding.title.text = item.text
            if (item.hasBackBtn) {
                binding.backButton.visibility = View.VISIBLE
                binding.backButton.setOnClickListener { onBackBtnClick() }
            } else {
                // GONE removes the button's space, so the title takes the full width.
                binding.backButton.visibility = View.GONE
            }
        }

        companion object {
            val factory = ContentPageTitleFactory()
        }
        class ContentPageTitleFactory {
            fun create(parent: ViewGroup): ContentPageTitleViewHolder {
                val binding = ContentPageTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ContentPageTitleViewHolder(binding)
            }
        }
    }

    class ItemListTitleViewHolder private constructor(
        private val binding: ItemListTitleBinding
    ) : BaseViewHolder(binding.root) {

        fun bind(item: PrivacySettingsItem.ItemListTitle) {
            binding.title.text = item.text
        }

        companion object {
            val factory = ItemListTitleFactory()
        }
        class ItemListTitleFactory {
            fun create(parent: ViewGroup): ItemListTitleViewHolder {
                val binding = ItemListTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ItemListTitleViewHolder(binding)
            }
        }
    }

    class ButtonViewHolder private constructor(
        private val binding: ButtonBinding
    ) : BaseViewHolder(binding.root) {

        fun bind(item: PrivacySettingsItem.ButtonItem, onClick: () -> Unit) {
            val button = binding.button
            button.text = item.text
            // A new listener replaces the previous one on every bind, so a reused holder always
            // calls the current callback.
            button.setOnClickListener { onClick() }
        }

        companion object {
            val factory = ButtonFactory()
        }
        class ButtonFactory {
            fun create(parent: ViewGroup): ButtonViewHolder {
                val binding = ButtonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ButtonViewHolder(binding)
            }
        }
    }

    /**
     * binding is public, unlike in the other holders, so onViewRecycled can reach the two
     * switches.
     */
    class PurposeViewHolder private constructor(
        val binding: ItemBridgeAdapter
    ) : BaseViewHolder(binding.root) {

        fun bind(
            item: PrivacySettingsItem.PurposeItem,
            onPurposeClick: (PurposeDetail) -> Unit,
            onPurposeLegitimateInterestChanged: (PrivacySettingsItem.PurposeItem, Boolean) -> Unit,
            onPurposeConsentChanged: (PrivacySettingsItem.PurposeItem, Boolean) -> Unit
        ) {
            // The lambdas ignore the id argument and use the captured item instead. Each callback
            // runs before the item field is updated. For example, turning consent off calls
            // onPurposeConsentChanged(item, false) while item.consent is still true, then stores
            // false. If the same item object is bound again later, its switch shows the stored
            // value.
            factory.bind(
                binding,
                item.id,
                item.text,
                item.legitimateInterest,
                item.consent,
                onNameClick = {
                    onPurposeClick(item.purposeDetail)
                },
                onLegitimateInterestChanged = { _: Int, checked: Boolean ->
                    onPurposeLegitimateInterestChanged(item, checked)
                    item.legitimateInterest = checked
                },
                onConsentChanged = { _: Int, checked: Boolean ->
                    onPurposeConsentChanged(item, checked)
                    item.consent = checked
                }
            )
        }

        companion object {
            val factory = PurposeFactory()
        }
        /**
         * Besides creating purpose holders, this factory holds the binding routine that partner
         * rows reuse.
         */
        class PurposeFactory {
            /**
             * For each switch, a null value hides it, and true or false shows it with that state.
             */
            fun bind(
                binding: ItemBridgeAdapter,
                id: Int,
                name: String,
                legitimateInterest: Boolean?,
                consent: Boolean?,
                onNameClick: (id: Int) -> Unit,
                onLegitimateInterestChanged: (id: Int, checked: Boolean) -> Unit,
                onConsentChanged: (id: Int, checked: Boolean) -> Unit
            ) {
                binding.nameText.text = name
                binding.nameText.setOnClickListener { onNameClick(id) }
                if (legitimateInterest != null) {
                    binding.legitimateInterestSwitch.visibility = View.VISIBLE
                    // The checked state is set before the listener is attached, so showing the
                    // initial value does not report a change. This relies on onViewRecycled having
                    // removed any earlier listener.
                    binding.legitimateInterestSwitch.isChecked = legitimateInterest
                    binding.legitimateInterestSwitch.setOnCheckedChangeListener { _, isChecked ->
                        onLegitimateInterestChanged(id, isChecked)
                        // Turning legitimate interest off also clears consent. If consent was on
                        // and its switch has a listener, that listener fires too. For example,
                        // with both on, switching legitimate interest off reports (id, false) for
                        // legitimate interest and then (id, false) for consent. If consent was
                        // already off, nothing more is reported, because CompoundButton only
                        // notifies on an actual change.
                        if (!isChecked) {
                            binding.consentSwitch.isChecked = false
                        }
                    }
                } else {
                    // The hidden switch keeps whatever listener it had; onViewRecycled is what
                    // clears one left by an earlier item.
                    binding.legitimateInterestSwitch.visibility = View.GONE
                }
                if (consent != null) {
                    binding.consentSwitch.visibility = View.VISIBLE
                    binding.consentSwitch.isChecked = consent
                    binding.consentSwitch.setOnCheckedChangeListener { _, isChecked ->
                        onConsentChanged(id, isChecked)
                    }
                } else {
                    binding.consentSwitch.visibility = View.GONE
                }
            }

            fun create(parent: ViewGroup): PurposeViewHolder {
                val binding = ItemBridgeAdapter.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return PurposeViewHolder(binding)
            }
        }
    }

    /**
     * Holders are pooled per view type, so this layout is never reused by a purpose or partner
     * row. That is why the switches are only hidden and the indicator only shown, never reset.
     */
    class ActivePurposeViewHolder private constructor(
        private val binding: ItemBridgeAdapter
    ) : BaseViewHolder(binding.root) {

        fun bind(
            item: PrivacySettingsItem.ActivePurposeItem,
            onPurposeClick: (PurposeDetail) -> Unit
        ) {
            binding.nameText.text = item.text
            binding.nameText.setOnClickListener { onPurposeClick(item.purposeDetail) }
            binding.legitimateInterestSwitch.visibility = View.GONE
            binding.consentSwitch.visibility = View.GONE
            binding.activeIndicator.visibility = View.VISIBLE
        }

        companion object {
            val factory = ActivePurposeFactory()
        }
        class ActivePurposeFactory {
            fun create(parent: ViewGroup): ActivePurposeViewHolder {
                val binding = ItemBridgeAdapter.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ActivePurposeViewHolder(binding)
            }
        }
    }

    class NoConsentPurposeViewHolder private constructor(
        private val binding: ItemBridgeAdapter
    ) : BaseViewHolder(binding.root) {

        /**
         * As with the active variant, the per-type pool means the hidden switches never need to be
         * shown again here. The row only offers the name click.
         */
        fun bind(item: PrivacySettingsItem.NoConsentPurposeItem, onPurposeClick: (PurposeDetail) -> Unit) {
            binding.nameText.text = item.text
            binding.nameText.setOnClickListener { onPurposeClick(item.purposeDetail) }
            binding.consentSwitch.visibility = View.GONE
            binding.legitimateInterestSwitch.visibility = View.GONE
        }

        companion object {
            val factory = NoConsentPurposeFactory()
        }
        class NoConsentPurposeFactory {
            fun create(parent: ViewGroup): NoConsentPurposeViewHolder {
                val binding = ItemBridgeAdapter.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return NoConsentPurposeViewHolder(binding)
            }
        }
    }

    class PartnerViewHolder private constructor(
        val binding: ItemBridgeAdapter
    ) : BaseViewHolder(binding.root) {

        fun bind(
            item: PrivacySettingsItem.PartnerItem,
            onPartnerClick: (PrivacySettingsItem.PartnerItem) -> Unit,
            onPartnerLegitimateInterestChanged: (PrivacySettingsItem.PartnerItem, Boolean) -> Unit,
            onPartnerConsentChanged: (PrivacySettingsItem.PartnerItem, Boolean) -> Unit
        ) {
            // Partner rows use the purpose binding routine, including the rule that clearing
            // legitimate interest also clears consent. The name click passes the whole item rather
            // than a detail. As with purposes, each callback sees the item before its field is
            // updated.
            PurposeViewHolder.factory.bind(
                binding,
                item.id,
                item.text,
                item.legitimateInterest,
                item.consent,
                onNameClick = {
                    onPartnerClick(item)
                },
                onLegitimateInterestChanged = { _: Int, checked: Boolean ->
                    onPartnerLegitimateInterestChanged(item, checked)
                    item.legitimateInterest = checked
                },
                onConsentChanged = { _: Int, checked: Boolean ->
                    onPartnerConsentChanged(item, checked)
                    item.consent = checked
                }
            )
        }

        companion object {
            val factory = PartnerFactory()
        }
        class PartnerFactory {
            fun create(parent: ViewGroup): PartnerViewHolder {
                val binding = ItemBridgeAdapter.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return PartnerViewHolder(binding)
            }
        }
    }

    /**
     * The footer has no bind step; the adapter skips it in onBindViewHolder, so its inflated
     * layout is shown as is.
     */
    class FooterViewHolder private constructor(private val binding: FooterBinding) :
        BaseViewHolder(binding.root) {

        companion object {
            val factory = FooterFactory()
        }
        class FooterFactory {
            fun create(parent: ViewGroup): FooterViewHolder {
                val binding = FooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return FooterViewHolder(binding)
            }
        }
    }

    /**
     * Common supertype for the holders declared here.
     */
    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
