/*
 * Mutable event record that holds seven related objects, each with its own getter and setter. It
 * marks itself as a data event of type "dataevent" by overriding two BaseEvent methods. Fields
 * start null and change only through the setters. Nothing is validated or derived, so each getter
 * returns whatever was last set, including null.
 */
package dataevent.model;

import eventdata.CompactCardBinding;
import eventdata.Flow2;
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaidProductsUseCase;
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsCacheUseCase;
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentsSettingsUseCase;
import eventdata.ScreenBackgroundItem;
import eventdata.Session;

public class DataEvent extends events.BaseEvent {
    private PaymentsCacheUseCase attributes;
    private PaidProductsUseCase source;
    private CompactCardBinding payload;
    private PaymentsSettingsUseCase context;
    private Session session;
    private ScreenBackgroundItem device;
    private Flow2 location;

    /**
     * Returns a constant true for every instance, regardless of which fields are set.
     */
    @Override
    public boolean isDataEvent() {
        return true;
    }

    public void setPayload(CompactCardBinding compactCardBinding) {
        this.payload = compactCardBinding;
    }

    /**
     * Returns a constant type string that does not vary with the payload or any other field.
     */
    @Override
    public String getType() {
        return "dataevent";
    }

    public Flow2 getLocation() {
        return this.location;
    }

    public ScreenBackgroundItem getDevice() {
        return this.device;
    }

    public PaymentsSettingsUseCase getContext() {
        return this.context;
    }

    public Session getSession() {
        return this.session;
    }

    public PaidProductsUseCase getSource() {
        return this.source;
    }

    public CompactCardBinding getPayload() {
        return this.payload;
    }

    public PaymentsCacheUseCase getAttributes() {
        return this.attributes;
    }

    public void setLocation(Flow2 flow2) {
        this.location = flow2;
    }

    public void setDevice(ScreenBackgroundItem screenBackgroundItem) {
        this.device = screenBackgroundItem;
    }

    public void setContext(PaymentsSettingsUseCase paymentsSettingsUseCase) {
        this.context = paymentsSettingsUseCase;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public void setSource(PaidProductsUseCase paidProductsUseCase) {
        this.source = paidProductsUseCase;
    }

    public void setAttributes(PaymentsCacheUseCase paymentsCacheUseCase) {
        this.attributes = paymentsCacheUseCase;
    }
}
